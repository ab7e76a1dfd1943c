/*
 * Connects BpWeekFragment's annotated fields and its onClick method to views under the given root.
 * The time view, chart and three text views are required lookups assigned to the fragment. btn_bd
 * has no field and only gets a debouncing listener that forwards to target.onClick. unbind clears
 * the fields and that listener once, and a second call throws IllegalStateException.
 */
package com.priraro.livefit.mvp.ui.data;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priraro.livefit.R;
import com.priraro.livefit.widget.view.BarChartView;
import com.priraro.livefit.widget.view.TimeClickView;

public class BpWeekFragment_ViewBinding implements Unbinder {
  private BpWeekFragment target;

  private View viewBtnBd;

  public BpWeekFragment_ViewBinding(final BpWeekFragment target, View source) {
    this.target = target;

    View view;
    target.timeClickView = Utils.findRequiredViewAsType(source, R.id.timeClickView, "field 'timeClickView'", TimeClickView.class);
    target.barChartView = Utils.findRequiredViewAsType(source, R.id.barChartView, "field 'barChartView'", BarChartView.class);
    target.tv_avg_bp_value = Utils.findRequiredViewAsType(source, R.id.tv_avg_bp_value, "field 'tv_avg_bp_value'", TextView.class);
    target.tv_min_bp_value = Utils.findRequiredViewAsType(source, R.id.tv_min_bp_value, "field 'tv_min_bp_value'", TextView.class);
    target.tv_max_bp_value = Utils.findRequiredViewAsType(source, R.id.tv_max_bp_value, "field 'tv_max_bp_value'", TextView.class);
    // The button is kept only in viewBtnBd, so that unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.btn_bd, "method 'onClick'");
    viewBtnBd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BpWeekFragment target = this.target;
    // A null target means the bindings were already cleared, which stops the cleanup from running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timeClickView = null;
    target.barChartView = null;
    target.tv_avg_bp_value = null;
    target.tv_min_bp_value = null;
    target.tv_max_bp_value = null;

    viewBtnBd.setOnClickListener(null);
    viewBtnBd = null;
  }
}
