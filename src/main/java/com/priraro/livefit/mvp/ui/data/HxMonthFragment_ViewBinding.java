/*
 * Binds the five view fields of HxMonthFragment from a root view and clears them again. The
 * constructor looks up each id under the root and casts it to the field's type. unbind nulls the
 * same five fields and may run only once per binding.
 */
package com.priraro.livefit.mvp.ui.data;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priraro.livefit.R;
import com.priraro.livefit.widget.view.BarChartView;
import com.priraro.livefit.widget.view.TimeClickView;

public class HxMonthFragment_ViewBinding implements Unbinder {
  private HxMonthFragment target;

  public HxMonthFragment_ViewBinding(HxMonthFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view has
    // another type, so the layout and the field types must agree.
    target.timeClickView = Utils.findRequiredViewAsType(source, R.id.timeClickView, "field 'timeClickView'", TimeClickView.class);
    target.barChartView = Utils.findRequiredViewAsType(source, R.id.barChartView, "field 'barChartView'", BarChartView.class);
    target.tv_avg_hr_value = Utils.findRequiredViewAsType(source, R.id.tv_avg_hx_value, "field 'tv_avg_hr_value'", TextView.class);
    target.tv_rest_hr_value = Utils.findRequiredViewAsType(source, R.id.tv_rest_hx_value, "field 'tv_rest_hr_value'", TextView.class);
    target.tv_recent_hr_value = Utils.findRequiredViewAsType(source, R.id.tv_recent_hx_value, "field 'tv_recent_hr_value'", TextView.class);
  }

  @Override
  public void unbind() {
    HxMonthFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so this binding no longer refers to the fragment.
    this.target = null;

    target.timeClickView = null;
    target.barChartView = null;
    target.tv_avg_hr_value = null;
    target.tv_rest_hr_value = null;
    target.tv_recent_hr_value = null;
  }
}
