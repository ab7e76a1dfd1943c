/*
 * Butter Knife binding for YlMonthFragment. The constructor looks up six views by id in the
 * inflated source view and assigns them to the fragment's annotated fields; a missing view or one
 * of the wrong type makes the lookup throw. unbind nulls those same fields and clears its target,
 * so calling unbind a second time throws IllegalStateException.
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

public class YlMonthFragment_ViewBinding implements Unbinder {
  private YlMonthFragment target;

  public YlMonthFragment_ViewBinding(YlMonthFragment target, View source) {
    this.target = target;

    target.timeClickView = Utils.findRequiredViewAsType(source, R.id.timeClickView, "field 'timeClickView'", TimeClickView.class);
    target.barChartView = Utils.findRequiredViewAsType(source, R.id.barChartView, "field 'barChartView'", YlBarChartView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textView'", TextView.class);
    target.tv_bp_value = Utils.findRequiredViewAsType(source, R.id.tv_bp_value, "field 'tv_bp_value'", TextView.class);
    // The R.id.tv_min_bp_value view lands in the tv_avg_bp_value field, which updateDatas fills
    // with the average.
    target.tv_avg_bp_value = Utils.findRequiredViewAsType(source, R.id.tv_min_bp_value, "field 'tv_avg_bp_value'", TextView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.baseline, "field 'linearLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    YlMonthFragment target = this.target;
    // The target is cleared below, so a second call reaches this check and fails.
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
