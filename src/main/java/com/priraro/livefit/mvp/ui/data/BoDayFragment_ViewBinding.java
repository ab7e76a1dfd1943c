/*
 * Looks up the time control, bar chart and three value labels by id under a given view and assigns
 * them to BoDayFragment's fields. A missing view or one of another type throws during binding.
 * unbind clears the fields and can be called only once.
 */
package com.priraro.livefit.mvp.ui.data;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priraro.livefit.R;
import com.priraro.livefit.widget.view.BarChartView;
import com.priraro.livefit.widget.view.TimeClickView;

public class BoDayFragment_ViewBinding implements Unbinder {
  private BoDayFragment target;

  /**
   * There is only a source-view constructor here, so the caller has to pass in the fragment's
   * inflated root view.
   */
  public BoDayFragment_ViewBinding(BoDayFragment target, View source) {
    this.target = target;

    target.timeClickView = Utils.findRequiredViewAsType(source, R.id.timeClickView, "field 'timeClickView'", TimeClickView.class);
    target.barChartView = Utils.findRequiredViewAsType(source, R.id.barChartView, "field 'barChartView'", BarChartView.class);
    target.tv_bo_value = Utils.findRequiredViewAsType(source, R.id.tv_bo_value, "field 'tv_bo_value'", TextView.class);
    target.tv_min_bo_value = Utils.findRequiredViewAsType(source, R.id.tv_min_bo_value, "field 'tv_min_bo_value'", TextView.class);
    target.tv_max_bo_value = Utils.findRequiredViewAsType(source, R.id.tv_max_bo_value, "field 'tv_max_bo_value'", TextView.class);
  }

  @Override
  public void unbind() {
    BoDayFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw at the check above.
    this.target = null;

    target.timeClickView = null;
    target.barChartView = null;
    target.tv_bo_value = null;
    target.tv_min_bo_value = null;
    target.tv_max_bo_value = null;
  }
}
