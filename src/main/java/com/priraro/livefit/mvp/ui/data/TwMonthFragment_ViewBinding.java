/*
 * Looks up the month fragment's views by id when constructed, and nulls those fields again on
 * unbind.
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

public class TwMonthFragment_ViewBinding implements Unbinder {
  private TwMonthFragment target;

  /**
   * Each lookup throws if the id is missing or the view is not of the given class. The average
   * text field takes the view with id tv_min_bp_value.
   */
  public TwMonthFragment_ViewBinding(TwMonthFragment target, View source) {
    this.target = target;

    target.timeClickView = Utils.findRequiredViewAsType(source, R.id.timeClickView, "field 'timeClickView'", TimeClickView.class);
    target.barChartView = Utils.findRequiredViewAsType(source, R.id.barChartView, "field 'barChartView'", TwBarChartView.class);
    target.tv_bp_value = Utils.findRequiredViewAsType(source, R.id.tv_bp_value, "field 'tv_bp_value'", TextView.class);
    target.tv_avg_bp_value = Utils.findRequiredViewAsType(source, R.id.tv_min_bp_value, "field 'tv_avg_bp_value'", TextView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textView'", TextView.class);
    target.cardView1 = Utils.findRequiredViewAsType(source, R.id.cardView1, "field 'cardView1'", CardView.class);
    target.cardView2 = Utils.findRequiredViewAsType(source, R.id.cardView2, "field 'cardView2'", CardView.class);
  }

  /**
   * target is cleared first, so a second unbind throws IllegalStateException instead of running
   * twice. Nulling the fields drops the fragment's references to its views.
   */
  @Override
  public void unbind() {
    TwMonthFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timeClickView = null;
    target.barChartView = null;
    target.tv_bp_value = null;
    target.tv_avg_bp_value = null;
    target.textView = null;
    target.cardView1 = null;
    target.cardView2 = null;
  }
}
