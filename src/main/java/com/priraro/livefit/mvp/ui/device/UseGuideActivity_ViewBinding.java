/*
 * Finds the required common_topbar view in the given root, or in the activity's decor view when no
 * root is passed, and stores it in UseGuideActivity. A missing or wrongly typed view fails at bind
 * time. unbind clears the field once; a second call throws IllegalStateException.
 */
package com.priraro.livefit.mvp.ui.device;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priraro.livefit.R;
import com.priraro.livefit.widget.layout.CommonTopBar;

public class UseGuideActivity_ViewBinding implements Unbinder {
  private UseGuideActivity target;

  @UiThread
  public UseGuideActivity_ViewBinding(UseGuideActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UseGuideActivity_ViewBinding(UseGuideActivity target, View source) {
    this.target = target;

    target.commonTopBar = Utils.findRequiredViewAsType(source, R.id.common_topbar, "field 'commonTopBar'", CommonTopBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UseGuideActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTopBar = null;
  }
}
