/*
 * Connects BoWeekFragment's five view fields to views found under a given root, and clears them on
 * unbind, which may run only once.
 */
package com.priraro.livefit.mvp.ui.data;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priraro.livefit.R;
import com.priraro.livefit.widget.view.BarChartView;
import com.priraro.livefit.widget.view.TimeClickView;

public class BoWeekFragment_ViewBinding implements Unbinder {
  private BoWeekFragment target;

  public BoWeekFragment_ViewBinding(BoWeekFragment target, View source) {
    this.target = target;

    // Each lookup requires a view with this id and type; the quoted field name appears in the
    // error raised if it is absent.
    target.timeClickView = Utils.findRequiredViewAsType(source, R.id.timeClickView, "field 'timeClickView'", TimeClickView.class);
    target.barChartView = Utils.findRequiredViewAsType(source, R.id.barChartView, "field 'barChartView'", BarChartView.class);
    target.tv_bo_value = Utils.findRequiredViewAsType(source, R.id.tv_bo_value, "field 'tv_bo_value'", TextView.class);
    target.tv_min_bo_value = Utils.findRequiredViewAsType(source, R.id.tv_min_bo_value, "field 'tv_min_bo_value'", TextView.class);
    target.tv_max_bo_value = Utils.findRequiredViewAsType(source, R.id.tv_max_bo_value, "field 'tv_max_bo_value'", TextView.class);
  }

  @Override
  public void unbind() {
    BoWeekFragment target = this.target;
    // target is cleared first, so a second unbind finds null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releasing the fields drops the fragment's references to the old view tree.
    target.timeClickView = null;
    target.barChartView = null;
    target.tv_bo_value = null;
    target.tv_min_bo_value = null;
    target.tv_max_bo_value = null;
  }
}
