/*
 * Binds the views that BFDayFragment reads from its inflated layout, and clears them again. The
 * constructor looks up four required views by id and stores them on the fragment; the baseline id
 * fills the field named linearLayout. unbind drops its own fragment reference first and then nulls
 * the same four fields, so it can succeed only once.
 */
package com.priraro.livefit.mvp.ui.data;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priraro.livefit.R;
import com.priraro.livefit.widget.view.BpLineChartView;
import com.priraro.livefit.widget.view.TimeClickView;

public class BFDayFragment_ViewBinding implements Unbinder {
  private BFDayFragment target;

  public BFDayFragment_ViewBinding(BFDayFragment target, View source) {
    this.target = target;

    target.timeClickView = Utils.findRequiredViewAsType(source, R.id.timeClickView, "field 'timeClickView'", TimeClickView.class);
    target.lineChartView = Utils.findRequiredViewAsType(source, R.id.lineChartView, "field 'lineChartView'", BpLineChartView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.baseline, "field 'linearLayout'", LinearLayout.class);
    target.layout3 = Utils.findRequiredViewAsType(source, R.id.layout3, "field 'layout3'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BFDayFragment target = this.target;
    // A second unbind finds target already null and throws, so a double release shows up at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timeClickView = null;
    target.lineChartView = null;
    target.linearLayout = null;
    target.layout3 = null;
  }
}
