/*
 * ButterKnife binding for SleepWeekFragment. The constructor resolves each view id in the root
 * view and writes it into the fragment's matching field. unbind nulls those fields and the stored
 * target, and a second call throws.
 */
package com.priraro.livefit.mvp.ui.data;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priraro.livefit.R;
import com.priraro.livefit.widget.view.BarChartView;
import com.priraro.livefit.widget.view.TimeClickView;

public class SleepWeekFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; set to null on unbind to detect a repeated call.
   */
  private SleepWeekFragment target;

  public SleepWeekFragment_ViewBinding(SleepWeekFragment target, View source) {
    this.target = target;

    // Throws, naming the quoted field, when the layout lacks the id or the view has another type.
    target.timeClickView = Utils.findRequiredViewAsType(source, R.id.timeClickView, "field 'timeClickView'", TimeClickView.class);
    target.barChartView = Utils.findRequiredViewAsType(source, R.id.barChartView, "field 'barChartView'", BarChartView.class);
    target.tv_hour = Utils.findRequiredViewAsType(source, R.id.tv_hour, "field 'tv_hour'", TextView.class);
    target.tv_min = Utils.findRequiredViewAsType(source, R.id.tv_min, "field 'tv_min'", TextView.class);
    target.tv_deep_sleep_time = Utils.findRequiredViewAsType(source, R.id.tv_deep_sleep_time, "field 'tv_deep_sleep_time'", TextView.class);
    target.tv_light_sleep_time = Utils.findRequiredViewAsType(source, R.id.tv_light_sleep_time, "field 'tv_light_sleep_time'", TextView.class);
    target.tv_wakeup_time = Utils.findRequiredViewAsType(source, R.id.tv_wakeup_time, "field 'tv_wakeup_time'", TextView.class);
    target.tv_sleep_start_time = Utils.findRequiredViewAsType(source, R.id.tv_sleep_start_time, "field 'tv_sleep_start_time'", TextView.class);
  }

  @Override
  public void unbind() {
    SleepWeekFragment target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every bound view so the fragment stops referencing the destroyed view tree.
    target.timeClickView = null;
    target.barChartView = null;
    target.tv_hour = null;
    target.tv_min = null;
    target.tv_deep_sleep_time = null;
    target.tv_light_sleep_time = null;
    target.tv_wakeup_time = null;
    target.tv_sleep_start_time = null;
  }
}
