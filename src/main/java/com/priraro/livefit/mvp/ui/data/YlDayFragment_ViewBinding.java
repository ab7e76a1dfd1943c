/*
 * Connects YlDayFragment's view fields to views found by id in an inflated layout, and clears them
 * again. The constructor looks up each required view and casts it to the field's type, failing if
 * an id is absent or the view has another type. unbind nulls the same fields and may be called
 * only once per binding.
 */
package com.priraro.livefit.mvp.ui.data;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priraro.livefit.R;
import com.priraro.livefit.widget.view.TimeClickView;
import com.priraro.livefit.widget.view.YlBarChartView;

public class YlDayFragment_ViewBinding implements Unbinder {
  private YlDayFragment target;

  public YlDayFragment_ViewBinding(YlDayFragment target, View source) {
    this.target = target;

    target.timeClickView = Utils.findRequiredViewAsType(source, R.id.timeClickView, "field 'timeClickView'", TimeClickView.class);
    target.barChartView = Utils.findRequiredViewAsType(source, R.id.barChartView, "field 'barChartView'", YlBarChartView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textView'", TextView.class);
    target.tv_bp_value = Utils.findRequiredViewAsType(source, R.id.tv_bp_value, "field 'tv_bp_value'", TextView.class);
    // The tv_avg_bp_value field is filled from id tv_min_bp_value, so the average text appears in
    // that view.
    target.tv_avg_bp_value = Utils.findRequiredViewAsType(source, R.id.tv_min_bp_value, "field 'tv_avg_bp_value'", TextView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.baseline, "field 'linearLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    YlDayFragment target = this.target;
    // A second unbind throws here, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timeClickView = null;
    target.barChartView = null;
    target.textView = null;
    target.tv_bp_value = null;
    target.tv_avg_bp_value = null;
    target.linearLayout = null;
  }
}
