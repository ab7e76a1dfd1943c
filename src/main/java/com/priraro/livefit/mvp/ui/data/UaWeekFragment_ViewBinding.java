/*
 * Binds four views of a UaWeekFragment layout into the fragment's fields and later clears them.
 * The constructor looks up each id in the given source view, and unbind nulls the same four
 * fields. The linearLayout field is filled from the baseline id. Unbind may run only once per
 * binding object.
 */
package com.priraro.livefit.mvp.ui.data;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priraro.livefit.R;
import com.priraro.livefit.widget.view.BarChartView;
import com.priraro.livefit.widget.view.TimeClickView;

public class UaWeekFragment_ViewBinding implements Unbinder {
  private UaWeekFragment target;

  /**
   * Butterknife's findRequiredViewAsType throws when an id is absent from source or has another
   * type. Any such failure stops construction, so source must be the fragment's inflated layout.
   */
  public UaWeekFragment_ViewBinding(UaWeekFragment target, View source) {
    this.target = target;

    target.timeClickView = Utils.findRequiredViewAsType(source, R.id.timeClickView, "field 'timeClickView'", TimeClickView.class);
    target.barChartView = Utils.findRequiredViewAsType(source, R.id.barChartView, "field 'barChartView'", BarChartView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.baseline, "field 'linearLayout'", LinearLayout.class);
    target.layout3 = Utils.findRequiredViewAsType(source, R.id.layout3, "field 'layout3'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    UaWeekFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timeClickView = null;
    target.barChartView = null;
    target.linearLayout = null;
    target.layout3 = null;
  }
}
