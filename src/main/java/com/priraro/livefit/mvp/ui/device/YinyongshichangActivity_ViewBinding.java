/*
 * Looks up the required common_topbar view in the given root, or in the activity's decor view by
 * default, and stores it in YinyongshichangActivity's field. A missing view or a wrong type fails
 * at bind time. unbind sets the field to null and can run only once; a second call throws
 * IllegalStateException.
 */
package com.priraro.livefit.mvp.ui.device;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priraro.livefit.R;
import com.priraro.livefit.widget.layout.CommonTopBar;

public class YinyongshichangActivity_ViewBinding implements Unbinder {
  private YinyongshichangActivity target;

  @UiThread
  public YinyongshichangActivity_ViewBinding(YinyongshichangActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YinyongshichangActivity_ViewBinding(YinyongshichangActivity target, View source) {
    this.target = target;

    target.commonTopBar = Utils.findRequiredViewAsType(source, R.id.common_topbar, "field 'commonTopBar'", CommonTopBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YinyongshichangActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTopBar = null;
  }
}
