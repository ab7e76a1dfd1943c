/*
 * Binds the dial detail activity's top bar into its commonTopBar field, and clears that field on
 * unbind. A second unbind throws IllegalStateException.
 */
package com.priraro.livefit.mvp.ui.device;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priraro.livefit.R;
import com.priraro.livefit.widget.layout.CommonTopBar;

public class DialDetailActivity_ViewBinding implements Unbinder {
  private DialDetailActivity target;

  @UiThread
  public DialDetailActivity_ViewBinding(DialDetailActivity target) {
    // With no source given, the search runs from the activity window's decor view, which covers
    // the whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DialDetailActivity_ViewBinding(DialDetailActivity target, View source) {
    this.target = target;

    // Fails if the layout has no view with this id or the view is not a CommonTopBar.
    target.commonTopBar = Utils.findRequiredViewAsType(source, R.id.common_topbar, "field 'commonTopBar'", CommonTopBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DialDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTopBar = null;
  }
}
