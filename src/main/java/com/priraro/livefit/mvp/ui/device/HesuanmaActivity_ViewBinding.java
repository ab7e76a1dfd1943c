/*
 * Looks up HesuanmaActivity's top bar by the common_topbar id and stores it in the activity's
 * commonTopBar field; unbind nulls that field and throws if called a second time.
 */
package com.priraro.livefit.mvp.ui.device;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priraro.livefit.R;
import com.priraro.livefit.widget.layout.CommonTopBar;

public class HesuanmaActivity_ViewBinding implements Unbinder {
  private HesuanmaActivity target;

  public HesuanmaActivity_ViewBinding(HesuanmaActivity target) {
    // With no root given, views are searched in the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public HesuanmaActivity_ViewBinding(HesuanmaActivity target, View source) {
    this.target = target;

    target.commonTopBar = Utils.findRequiredViewAsType(source, R.id.common_topbar, "field 'commonTopBar'", CommonTopBar.class);
  }

  @Override
  public void unbind() {
    HesuanmaActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTopBar = null;
  }
}
