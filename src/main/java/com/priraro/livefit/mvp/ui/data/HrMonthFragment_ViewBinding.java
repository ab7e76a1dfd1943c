/*
 * ButterKnife Unbinder for HrMonthFragment. The constructor finds the time picker, the bar chart
 * and five text views by id in the inflated view and stores them in the fragment's fields. unbind
 * clears all seven fields and the stored target.
 */
package com.priraro.livefit.mvp.ui.data;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priraro.livefit.R;
import com.priraro.livefit.widget.view.BarChartView;
import com.priraro.livefit.widget.view.TimeClickView;

public class HrMonthFragment_ViewBinding implements Unbinder {
  private HrMonthFragment target;

  public HrMonthFragment_ViewBinding(HrMonthFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field when the id is absent from
    // the layout or the view has the wrong type.
    target.timeClickView = Utils.findRequiredViewAsType(source, R.id.timeClickView, "field 'timeClickView'", TimeClickView.class);
    target.barChartView = Utils.findRequiredViewAsType(source, R.id.barChartView, "field 'barChartView'", BarChartView.class);
    target.tv_avg_hr_value = Utils.findRequiredViewAsType(source, R.id.tv_avg_hr_value, "field 'tv_avg_hr_value'", TextView.class);
    target.tv_rest_hr_value = Utils.findRequiredViewAsType(source, R.id.tv_rest_hr_value, "field 'tv_rest_hr_value'", TextView.class);
    target.tv_min_hr_value = Utils.findRequiredViewAsType(source, R.id.tv_min_hr_value, "field 'tv_min_hr_value'", TextView.class);
    target.tv_max_hr_value = Utils.findRequiredViewAsType(source, R.id.tv_max_hr_value, "field 'tv_max_hr_value'", TextView.class);
    target.tv_recent_hr_value = Utils.findRequiredViewAsType(source, R.id.tv_recent_hr_value, "field 'tv_recent_hr_value'", TextView.class);
  }

  @Override
  public void unbind() {
    HrMonthFragment target = this.target;
    // Only one unbind is allowed; target is nulled first, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timeClickView = null;
    target.barChartView = null;
    target.tv_avg_hr_value = null;
    target.tv_rest_hr_value = null;
    target.tv_min_hr_value = null;
    target.tv_max_hr_value = null;
    target.tv_recent_hr_value = null;
  }
}
