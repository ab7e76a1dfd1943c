/*
 * Butter Knife binding for SportFragment: stores the tab layout, pager and two text views in the
 * fragment, and wires three icons to the fragment's single onClick, which has to tell them apart
 * by the clicked view. The icons are kept in fields of this binding, not the fragment, only so
 * unbind can detach their listeners afterwards.
 */
package com.priraro.livefit.mvp.ui.home;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.priraro.livefit.R;

public class SportFragment_ViewBinding implements Unbinder {
  private SportFragment target;

  private View ivSettingView;

  private View ivSportStartView;

  private View ivTargetView;

  @UiThread
  public SportFragment_ViewBinding(final SportFragment target, View source) {
    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.tv_sport_name = Utils.findRequiredViewAsType(source, R.id.tv_sport_name, "field 'tv_sport_name'", TextView.class);
    target.tv_distance_value = Utils.findRequiredViewAsType(source, R.id.tv_distance_value, "field 'tv_distance_value'", TextView.class);
    // The description names the handler, so a missing id reports which method needed the view.
    view = Utils.findRequiredView(source, R.id.iv_setting, "method 'onClick'");
    ivSettingView = view;
    // DebouncingOnClickListener ignores a click that arrives before the main thread has re-enabled
    // clicks, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_sport_start, "method 'onClick'");
    ivSportStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_target, "method 'onClick'");
    ivTargetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SportFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.tv_sport_name = null;
    target.tv_distance_value = null;

    // Listeners are removed before the references are dropped; each anonymous listener holds
    // target, so leaving them would keep the fragment reachable from its views.
    ivSettingView.setOnClickListener(null);
    ivSettingView = null;
    ivSportStartView.setOnClickListener(null);
    ivSportStartView = null;
    ivTargetView.setOnClickListener(null);
    ivTargetView = null;
  }
}
