/*
 * Binds DialRecommendFragment's scrollView field from the fragment's root view and clears it in
 * unbind.
 */
package com.priraro.livefit.mvp.ui.device;

import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priraro.livefit.R;

public class DialRecommendFragment_ViewBinding implements Unbinder {
  private DialRecommendFragment target;

  @UiThread
  public DialRecommendFragment_ViewBinding(DialRecommendFragment target, View source) {
    this.target = target;

    // The field is read from the id recyclerView22 and cast to ScrollView, so that id must name a
    // ScrollView or the lookup throws.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.recyclerView22, "field 'scrollView'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DialRecommendFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollView = null;
  }
}
