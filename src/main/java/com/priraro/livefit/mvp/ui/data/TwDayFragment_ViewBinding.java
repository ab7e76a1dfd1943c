/*
 * Uses ButterKnife to connect TwDayFragment's eight view fields to views found by id inside the
 * given source view. unbind nulls them all again.
 */
package com.priraro.livefit.mvp.ui.data;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.priraro.livefit.R;
import com.priraro.livefit.widget.view.TimeClickView;

public class TwDayFragment_ViewBinding implements Unbinder {
  private TwDayFragment target;

  /**
   * source must contain all eight ids; each lookup throws if an id is missing or the view has
   * another type.
   */
  public TwDayFragment_ViewBinding(TwDayFragment target, View source) {
    this.target = target;

    target.timeClickView = Utils.findRequiredViewAsType(source, R.id.timeClickView, "field 'timeClickView'", TimeClickView.class);
    target.chart = Utils.findRequiredViewAsType(source, R.id.lineChartView, "field 'chart'", LineChart.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textView'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.tv_bp_value = Utils.findRequiredViewAsType(source, R.id.tv_bp_value, "field 'tv_bp_value'", TextView.class);
    target.cardView1 = Utils.findRequiredViewAsType(source, R.id.cardView1, "field 'cardView1'", CardView.class);
    target.cardView2 = Utils.findRequiredViewAsType(source, R.id.cardView2, "field 'cardView2'", CardView.class);
    // The average text field is bound to the id tv_min_bp_value, matching its @BindView in the
    // fragment.
    target.tv_avg_bp_value = Utils.findRequiredViewAsType(source, R.id.tv_min_bp_value, "field 'tv_avg_bp_value'", TextView.class);
  }

  @Override
  public void unbind() {
    TwDayFragment target = this.target;
    // Calling unbind twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind, any code that reads these fields sees null.
    target.timeClickView = null;
    target.chart = null;
    target.textView = null;
    target.recycler = null;
    target.tv_bp_value = null;
    target.cardView1 = null;
    target.cardView2 = null;
    target.tv_avg_bp_value = null;
  }
}
