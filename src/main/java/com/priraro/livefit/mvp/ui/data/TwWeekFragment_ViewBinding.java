/*
 * Binds TwWeekFragment's seven view fields to views found by id under the given root and releases
 * them again on unbind. The constructor must run after the layout is inflated, because every
 * lookup is required. unbind nulls the same fields and refuses a second call.
 */
package com.priraro.livefit.mvp.ui.data;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priraro.livefit.R;
import com.priraro.livefit.widget.view.TimeClickView;
import com.priraro.livefit.widget.view.TwBarChartView;

public class TwWeekFragment_ViewBinding implements Unbinder {
  private TwWeekFragment target;

  public TwWeekFragment_ViewBinding(TwWeekFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view is not of the
    // given class; the quoted field name appears in that error.
    target.timeClickView = Utils.findRequiredViewAsType(source, R.id.timeClickView, "field 'timeClickView'", TimeClickView.class);
    target.barChartView = Utils.findRequiredViewAsType(source, R.id.barChartView, "field 'barChartView'", TwBarChartView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textView'", TextView.class);
    target.tv_bp_value = Utils.findRequiredViewAsType(source, R.id.tv_bp_value, "field 'tv_bp_value'", TextView.class);
    // The average text field is tied to id tv_min_bp_value.
    target.tv_avg_bp_value = Utils.findRequiredViewAsType(source, R.id.tv_min_bp_value, "field 'tv_avg_bp_value'", TextView.class);
    target.cardView1 = Utils.findRequiredViewAsType(source, R.id.cardView1, "field 'cardView1'", CardView.class);
    target.cardView2 = Utils.findRequiredViewAsType(source, R.id.cardView2, "field 'cardView2'", CardView.class);
  }

  @Override
  public void unbind() {
    TwWeekFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timeClickView = null;
    target.barChartView = null;
    target.textView = null;
    target.tv_bp_value = null;
    target.tv_avg_bp_value = null;
    target.cardView1 = null;
    target.cardView2 = null;
  }
}
