/*
 * Fills KabaoActivity's commonTopBar field from the view with id common_topbar and fails while
 * being built if that view is missing; unbind nulls the field once and throws on a repeat call.
 */
package com.priraro.livefit.mvp.ui.device;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priraro.livefit.R;
import com.priraro.livefit.widget.layout.CommonTopBar;

public class KabaoActivity_ViewBinding implements Unbinder {
  private KabaoActivity target;

  public KabaoActivity_ViewBinding(KabaoActivity target) {
    // Uses the window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  public KabaoActivity_ViewBinding(KabaoActivity target, View source) {
    this.target = target;

    target.commonTopBar = Utils.findRequiredViewAsType(source, R.id.common_topbar, "field 'commonTopBar'", CommonTopBar.class);
  }

  @Override
  public void unbind() {
    KabaoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTopBar = null;
  }
}
