/*
 * Binds the month fragment's picker, bar chart, baseline and bottom-bar views by id, and clears
 * them again. findRequiredViewAsType stops binding if a view is missing or has another type. The
 * baseline id fills linearLayout. unbind nulls its own reference before the fields, so a second
 * call throws.
 */
package com.priraro.livefit.mvp.ui.data;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priraro.livefit.R;
import com.priraro.livefit.widget.view.BarChartView;
import com.priraro.livefit.widget.view.TimeClickView;

public class BFMonthFragment_ViewBinding implements Unbinder {
  private BFMonthFragment target;

  public BFMonthFragment_ViewBinding(BFMonthFragment target, View source) {
    this.target = target;

    target.timeClickView = Utils.findRequiredViewAsType(source, R.id.timeClickView, "field 'timeClickView'", TimeClickView.class);
    target.barChartView = Utils.findRequiredViewAsType(source, R.id.barChartView, "field 'barChartView'", BarChartView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.baseline, "field 'linearLayout'", LinearLayout.class);
    target.layout3 = Utils.findRequiredViewAsType(source, R.id.layout3, "field 'layout3'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BFMonthFragment target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timeClickView = null;
    target.barChartView = null;
    target.linearLayout = null;
    target.layout3 = null;
  }
}
