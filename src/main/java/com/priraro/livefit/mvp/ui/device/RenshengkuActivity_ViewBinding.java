/*
 * Butter Knife binding for RenshengkuActivity: finds the top bar, the view pager and the tab
 * layout under the root view, throwing if one is absent or of another type, and unbind sets all
 * three fields back to null.
 */
package com.priraro.livefit.mvp.ui.device;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.priraro.livefit.R;
import com.priraro.livefit.widget.layout.CommonTopBar;

public class RenshengkuActivity_ViewBinding implements Unbinder {
  private RenshengkuActivity target;

  @UiThread
  public RenshengkuActivity_ViewBinding(RenshengkuActivity target) {
    // The one-argument form binds against the window's decor view, which holds the content set by
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RenshengkuActivity_ViewBinding(RenshengkuActivity target, View source) {
    this.target = target;

    target.commonTopBar = Utils.findRequiredViewAsType(source, R.id.common_topbar, "field 'commonTopBar'", CommonTopBar.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RenshengkuActivity target = this.target;
    // Unbinding twice throws, since the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTopBar = null;
    target.viewPager = null;
    target.tabLayout = null;
  }
}
