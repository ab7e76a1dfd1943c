/*
 * ButterKnife binding for YlWeekFragment. The constructor looks up each annotated view in the
 * inflated layout by id, casts it to the field's type and assigns it. unbind nulls those fields
 * once so the fragment stops holding its views.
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

public class YlWeekFragment_ViewBinding implements Unbinder {
  private YlWeekFragment target;

  public YlWeekFragment_ViewBinding(YlWeekFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, naming the
    // field in the message.
    target.timeClickView = Utils.findRequiredViewAsType(source, R.id.timeClickView, "field 'timeClickView'", TimeClickView.class);
    target.barChartView = Utils.findRequiredViewAsType(source, R.id.barChartView, "field 'barChartView'", YlBarChartView.class);
    target.textView  = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textView'", TextView.class);
    target.tv_bp_value  = Utils.findRequiredViewAsType(source, R.id.tv_bp_value, "field 'tv_bp_value'", TextView.class);
    // The view with id tv_min_bp_value is bound to tv_avg_bp_value, which updateDatas fills with
    // the average.
    target.tv_avg_bp_value = Utils.findRequiredViewAsType(source, R.id.tv_min_bp_value, "field 'tv_avg_bp_value'", TextView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.baseline, "field 'linearLayout'", LinearLayout.class);


  }

  @Override
  public void unbind() {
    YlWeekFragment target = this.target;
    // A second unbind fails here, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so this binding drops its own reference to the fragment.
    this.target = null;

    target.timeClickView = null;
    target.barChartView  = null;
    target.textView = null;
    target.tv_bp_value = null;
    target.tv_avg_bp_value = null;
    target.linearLayout = null;

  }
}
