/*
 * Binds BpMonthFragment's chart, selector and text fields to an inflated layout and forwards
 * btn_bd clicks to the fragment's onClick. unbind nulls those fields and removes the listener, and
 * it may run only once per binding.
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

public class BpMonthFragment_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which then serves as the marker that the bindings are cleared.
   */
  private BpMonthFragment target;

  /**
   * Stored so that unbind can remove the listener from the same button.
   */
  private View btnBdView;

  public BpMonthFragment_ViewBinding(final BpMonthFragment target, View source) {
    this.target = target;

    View view;
    // Every lookup is required, so a layout that lacks one of these ids or has a view of a
    // different type throws here.
    target.timeClickView = Utils.findRequiredViewAsType(source, R.id.timeClickView, "field 'timeClickView'", TimeClickView.class);
    target.barChartView = Utils.findRequiredViewAsType(source, R.id.barChartView, "field 'barChartView'", BarChartView.class);
    target.tv_avg_bp_value = Utils.findRequiredViewAsType(source, R.id.tv_avg_bp_value, "field 'tv_avg_bp_value'", TextView.class);
    target.tv_min_bp_value = Utils.findRequiredViewAsType(source, R.id.tv_min_bp_value, "field 'tv_min_bp_value'", TextView.class);
    target.tv_max_bp_value = Utils.findRequiredViewAsType(source, R.id.tv_max_bp_value, "field 'tv_max_bp_value'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_bd, "method 'onClick'");
    btnBdView = view;
    // Repeated quick taps are suppressed before the click reaches the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BpMonthFragment target = this.target;
    // Calling unbind twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timeClickView = null;
    target.barChartView = null;
    target.tv_avg_bp_value = null;
    target.tv_min_bp_value = null;
    target.tv_max_bp_value = null;

    // Removing the listener drops the button's reference to the fragment held by the anonymous
    // listener.
    btnBdView.setOnClickListener(null);
    btnBdView = null;
  }
}
