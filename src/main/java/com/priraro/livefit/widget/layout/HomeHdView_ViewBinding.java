/*
 * Assigns HomeHdView's lineChart, tv_time and tv_value fields from views looked up by id under a
 * source view, and nulls them again in unbind.
 */
package com.priraro.livefit.widget.layout;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priraro.livefit.R;
import com.priraro.livefit.widget.view.LineChartView;

public class HomeHdView_ViewBinding implements Unbinder {
  private HomeHdView target;

  @UiThread
  public HomeHdView_ViewBinding(HomeHdView target) {
    // Passes the target as its own source, so the ids are searched within it.
    this(target, target);
  }

  @UiThread
  public HomeHdView_ViewBinding(HomeHdView target, View source) {
    this.target = target;

    // Throws when the id is not found or the view is not a LineChartView; the quoted field name
    // appears in that message.
    target.lineChart = Utils.findRequiredViewAsType(source, R.id.lineChart, "field 'lineChart'", LineChartView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_value = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tv_value'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeHdView target = this.target;
    // Guards against a repeated unbind, which would otherwise act on a cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lineChart = null;
    target.tv_time = null;
    target.tv_value = null;
  }
}
