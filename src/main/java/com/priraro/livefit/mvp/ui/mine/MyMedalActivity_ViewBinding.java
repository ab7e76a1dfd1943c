/*
 * Butter Knife binding for MyMedalActivity with a single field. The constructor looks up the top
 * bar in the decor view or in a given root, and unbind nulls it once, throwing if called again.
 */
package com.priraro.livefit.mvp.ui.mine;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priraro.livefit.R;
import com.priraro.livefit.widget.layout.CommonTopBar;

public class MyMedalActivity_ViewBinding implements Unbinder {
  private MyMedalActivity target;

  public MyMedalActivity_ViewBinding(MyMedalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyMedalActivity_ViewBinding(MyMedalActivity target, View source) {
    this.target = target;

    target.commonTopBar = Utils.findRequiredViewAsType(source, R.id.common_topbar, "field 'commonTopBar'", CommonTopBar.class);
  }

  @Override
  public void unbind() {
    MyMedalActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTopBar = null;
  }
}
