/*
 * Binds DialRecommendFragment1's two recycler views and the more row by id under the fragment's
 * root view, and nulls all three in unbind. Each lookup throws when the id is missing or the view
 * type differs.
 */
package com.priraro.livefit.mvp.ui.device;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priraro.livefit.R;

public class DialRecommendFragment1_ViewBinding implements Unbinder {
  private DialRecommendFragment1 target;

  @UiThread
  public DialRecommendFragment1_ViewBinding(DialRecommendFragment1 target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.recyclerView1 = Utils.findRequiredViewAsType(source, R.id.recyclerView1, "field 'recyclerView1'", RecyclerView.class);
    // The more row is bound as a LinearLayout, so the view with id ll_more must be one.
    target.llMore = Utils.findRequiredViewAsType(source, R.id.ll_more, "field 'llMore'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DialRecommendFragment1 target = this.target;
    // A repeat call throws, since the target was already dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.recyclerView1 = null;
    target.llMore = null;
  }
}
