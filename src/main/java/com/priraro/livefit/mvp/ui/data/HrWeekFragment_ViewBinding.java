/*
 * Looks up seven views of an HrWeekFragment in an inflated root by id, casts each to its field's
 * type and assigns it, then clears them again on unbind. The binding holds the fragment only
 * between the constructor and the first unbind.
 */
package com.priraro.livefit.mvp.ui.data;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priraro.livefit.R;
import com.priraro.livefit.widget.view.BarChartView;
import com.priraro.livefit.widget.view.TimeClickView;

public class HrWeekFragment_ViewBinding implements Unbinder {
  /**
   * This is null after unbind, and that null marks the binding as cleared.
   */
  private HrWeekFragment target;

  @UiThread
  public HrWeekFragment_ViewBinding(HrWeekFragment target, View source) {
    this.target = target;

    // The quoted name identifies the field in the IllegalStateException that
    // findRequiredViewAsType throws when the id is missing from source. Every lookup below follows
    // the same rule, so a layout missing any of these ids fails at bind time rather than later.
    target.timeClickView = Utils.findRequiredViewAsType(source, R.id.timeClickView, "field 'timeClickView'", TimeClickView.class);
    target.barChartView = Utils.findRequiredViewAsType(source, R.id.barChartView, "field 'barChartView'", BarChartView.class);
    target.tv_avg_hr_value = Utils.findRequiredViewAsType(source, R.id.tv_avg_hr_value, "field 'tv_avg_hr_value'", TextView.class);
    target.tv_rest_hr_value = Utils.findRequiredViewAsType(source, R.id.tv_rest_hr_value, "field 'tv_rest_hr_value'", TextView.class);
    target.tv_min_hr_value = Utils.findRequiredViewAsType(source, R.id.tv_min_hr_value, "field 'tv_min_hr_value'", TextView.class);
    target.tv_max_hr_value = Utils.findRequiredViewAsType(source, R.id.tv_max_hr_value, "field 'tv_max_hr_value'", TextView.class);
    target.tv_recent_hr_value = Utils.findRequiredViewAsType(source, R.id.tv_recent_hr_value, "field 'tv_recent_hr_value'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HrWeekFragment target = this.target;
    // A second unbind call fails here instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are cleared, so this binding no longer
    // keeps the fragment reachable.
    this.target = null;

    // Only the seven fields assigned in the constructor are reset.
    target.timeClickView = null;
    target.barChartView = null;
    target.tv_avg_hr_value = null;
    target.tv_rest_hr_value = null;
    target.tv_min_hr_value = null;
    target.tv_max_hr_value = null;
    target.tv_recent_hr_value = null;
  }
}
