/*
 * Connects StepDayFragment's seven view fields to views in an inflated layout and later releases
 * them. The constructor looks up each view by id in the source view. unbind clears the same fields
 * and can run only once.
 */
package com.priraro.livefit.mvp.ui.data;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priraro.livefit.R;
import com.priraro.livefit.widget.view.BarChartView;
import com.priraro.livefit.widget.view.TimeClickView;

public class StepDayFragment_ViewBinding implements Unbinder {
  private StepDayFragment target;

  public StepDayFragment_ViewBinding(StepDayFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the field in the message, if the id is missing or the view has
    // another type. The layout must therefore contain all seven ids with matching view classes.
    target.timeClickView = Utils.findRequiredViewAsType(source, R.id.timeClickView, "field 'timeClickView'", TimeClickView.class);
    target.barChartView = Utils.findRequiredViewAsType(source, R.id.barChartView, "field 'barChartView'", BarChartView.class);
    target.tv_step_value = Utils.findRequiredViewAsType(source, R.id.tv_step_value, "field 'tv_step_value'", TextView.class);
    target.tv_distance_value = Utils.findRequiredViewAsType(source, R.id.tv_distance_value, "field 'tv_distance_value'", TextView.class);
    target.tv_distance_unit = Utils.findRequiredViewAsType(source, R.id.tv_distance_unit, "field 'tv_distance_unit'", TextView.class);
    target.tv_cal_value = Utils.findRequiredViewAsType(source, R.id.tv_cal_value, "field 'tv_cal_value'", TextView.class);
    target.tv_target_value = Utils.findRequiredViewAsType(source, R.id.tv_target_value, "field 'tv_target_value'", TextView.class);
  }

  @Override
  public void unbind() {
    StepDayFragment target = this.target;
    // The target reference is cleared before the fields, so a second unbind reaches this check and
    // throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field stops the fragment from keeping the old view tree after its view is
    // gone.
    target.timeClickView = null;
    target.barChartView = null;
    target.tv_step_value = null;
    target.tv_distance_value = null;
    target.tv_distance_unit = null;
    target.tv_cal_value = null;
    target.tv_target_value = null;
  }
}
