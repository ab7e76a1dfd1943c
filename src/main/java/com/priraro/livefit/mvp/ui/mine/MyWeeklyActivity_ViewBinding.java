/*
 * Butter Knife binding for MyWeeklyActivity. The constructor finds the top bar, date label, step
 * and sleep text views and bar chart by id under a root view and stores them in the activity's
 * fields. unbind sets each of those fields back to null. No click listeners are attached, so
 * unbind has nothing to detach.
 */
package com.priraro.livefit.mvp.ui.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priraro.livefit.R;
import com.priraro.livefit.widget.layout.CommonTopBar;
import com.priraro.livefit.widget.view.BarChartView;

public class MyWeeklyActivity_ViewBinding implements Unbinder {
  private MyWeeklyActivity target;

  /**
   * Uses the window's decor view as root, so the activity's content view must already be set or
   * the required lookups fail.
   */
  public MyWeeklyActivity_ViewBinding(MyWeeklyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyWeeklyActivity_ViewBinding(MyWeeklyActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, with the field name in
    // the message.
    target.commonTopBar = Utils.findRequiredViewAsType(source, R.id.common_topbar, "field 'commonTopBar'", CommonTopBar.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_step_statistics = Utils.findRequiredViewAsType(source, R.id.tv_step_statistics, "field 'tv_step_statistics'", TextView.class);
    target.barChartView = Utils.findRequiredViewAsType(source, R.id.barChartView, "field 'barChartView'", BarChartView.class);
    target.tv_sleep_statistics = Utils.findRequiredViewAsType(source, R.id.tv_sleep_statistics, "field 'tv_sleep_statistics'", TextView.class);
    target.tv_deep_sleep = Utils.findRequiredViewAsType(source, R.id.tv_deep_sleep, "field 'tv_deep_sleep'", TextView.class);
    target.tv_light_sleep = Utils.findRequiredViewAsType(source, R.id.tv_light_sleep, "field 'tv_light_sleep'", TextView.class);
    target.tv_wakeup = Utils.findRequiredViewAsType(source, R.id.tv_wakeup, "field 'tv_wakeup'", TextView.class);
    target.tv_sleep_start_time = Utils.findRequiredViewAsType(source, R.id.tv_sleep_start_time, "field 'tv_sleep_start_time'", TextView.class);
  }

  @Override
  public void unbind() {
    MyWeeklyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing target first makes a repeated unbind fail at the check above instead of running
    // twice.
    this.target = null;

    target.commonTopBar = null;
    target.tv_date = null;
    target.tv_step_statistics = null;
    target.barChartView = null;
    target.tv_sleep_statistics = null;
    target.tv_deep_sleep = null;
    target.tv_light_sleep = null;
    target.tv_wakeup = null;
    target.tv_sleep_start_time = null;
  }
}
