/*
 * Sets HomeBoView's barChartView, tv_time and tv_value fields to views found by id under a source
 * view, and clears them again in unbind.
 */
package com.priraro.livefit.widget.layout;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priraro.livefit.R;
import com.priraro.livefit.widget.view.BarChartView;

public class HomeBoView_ViewBinding implements Unbinder {
  private HomeBoView target;

  @UiThread
  public HomeBoView_ViewBinding(HomeBoView target) {
    // The target itself is the root searched for the ids.
    this(target, target);
  }

  @UiThread
  public HomeBoView_ViewBinding(HomeBoView target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is of another type; the quoted field name goes into
    // that error message.
    target.barChartView = Utils.findRequiredViewAsType(source, R.id.barChartView, "field 'barChartView'", BarChartView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_value = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tv_value'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeBoView target = this.target;
    // unbind may run only once; a second call finds target cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barChartView = null;
    target.tv_time = null;
    target.tv_value = null;
  }
}
