/*
 * Looks up five views of an Xt1Fragment's inflated layout by ID and stores them in its fields,
 * then clears them all on unbind. Each lookup throws if the ID is missing or the view has another
 * type, so the layout must already hold every one of them when the constructor runs.
 */
package com.priraro.livefit.mvp.ui.data;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.priraro.livefit.R;
import com.priraro.livefit.widget.view.TimeClickView;

public class Xt1Fragment_ViewBinding implements Unbinder {
  private Xt1Fragment target;

  public Xt1Fragment_ViewBinding(Xt1Fragment target, View source) {
    this.target = target;

    target.timeClickView = Utils.findRequiredViewAsType(source, R.id.timeClickView, "field 'timeClickView'", TimeClickView.class);
    // Here R.id.barChartView is bound as a LineChart, while the week and month fragments bind the
    // same ID as XtBarChartView, so each layout must hold the matching type.
    target.chart = Utils.findRequiredViewAsType(source, R.id.barChartView, "field 'chart'", LineChart.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textView'", TextView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.baseline, "field 'linearLayout'", LinearLayout.class);
    target.layout3 = Utils.findRequiredViewAsType(source, R.id.layout3, "field 'layout3'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    Xt1Fragment target = this.target;
    // target is nulled before the fields are cleared, so a second unbind throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timeClickView = null;
    target.chart = null;
    target.textView = null;
    target.linearLayout = null;
    target.layout3 = null;
  }
}
