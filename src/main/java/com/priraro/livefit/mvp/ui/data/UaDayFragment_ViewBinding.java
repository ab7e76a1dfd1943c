/*
 * Binds UaDayFragment's chart, time picker and two layout containers by id under the given root
 * and nulls them on unbind. Every lookup is required, so a layout missing any of these ids makes
 * binding throw. A second unbind throws because target is already cleared.
 */
package com.priraro.livefit.mvp.ui.data;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priraro.livefit.R;
import com.priraro.livefit.widget.view.BpLineChartView;
import com.priraro.livefit.widget.view.TimeClickView;

public class UaDayFragment_ViewBinding implements Unbinder {
  private UaDayFragment target;

  public UaDayFragment_ViewBinding(UaDayFragment target, View source) {
    this.target = target;

    target.timeClickView = Utils.findRequiredViewAsType(source, R.id.timeClickView, "field 'timeClickView'", TimeClickView.class);
    target.lineChartView = Utils.findRequiredViewAsType(source, R.id.lineChartView, "field 'lineChartView'", BpLineChartView.class);
    // The linearLayout field is bound to the view with id baseline.
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.baseline, "field 'linearLayout'", LinearLayout.class);
    target.layout3 = Utils.findRequiredViewAsType(source, R.id.layout3, "field 'layout3'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    UaDayFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timeClickView = null;
    target.lineChartView = null;
    target.linearLayout = null;
    target.layout3 = null;
  }
}
