/*
 * Connects SleepDayFragment's view fields to an inflated layout. The constructor looks up each id
 * under source and assigns the result with a type check, and unbind clears the same fields so the
 * fragment stops holding the views.
 */
package com.priraro.livefit.mvp.ui.data;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priraro.livefit.R;
import com.priraro.livefit.widget.view.TimeClickView;

public class SleepDayFragment_ViewBinding implements Unbinder {
  private SleepDayFragment target;

  public SleepDayFragment_ViewBinding(SleepDayFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when the id is absent or has another type,
    // so the layout must contain all eight views.
    target.timeClickView = Utils.findRequiredViewAsType(source, R.id.timeClickView, "field 'timeClickView'"
        , TimeClickView.class);
    target.sleepBlockView= Utils.findRequiredViewAsType(source, R.id.layout, "field 'sleepBlockView'"
        , RelativeLayout.class);
    target.sleepBlockView2= Utils.findRequiredViewAsType(source, R.id.layout2, "field 'sleepBlockView2'"
        , LinearLayout.class);
    target.tv_hour= Utils.findRequiredViewAsType(source, R.id.tv_hour, "field 'tv_hour'"
        , TextView.class);
    target.tv_min= Utils.findRequiredViewAsType(source, R.id.tv_min, "field 'tv_min'"
        , TextView.class);
    target.tv_deep_sleep_time= Utils.findRequiredViewAsType(source, R.id.tv_deep_sleep_time, "field 'tv_deep_sleep_time'"
        , TextView.class);
    target.tv_light_sleep_time= Utils.findRequiredViewAsType(source, R.id.tv_light_sleep_time, "field 'tv_light_sleep_time'"
        , TextView.class);
    target.tv_wakeup_time= Utils.findRequiredViewAsType(source, R.id.tv_wakeup_time, "field 'tv_wakeup_time'"
        , TextView.class);
  }

  @Override
  public void unbind() {
    SleepDayFragment target = this.target;
    // A second unbind throws. target is nulled before the fields, so this guard catches any repeat
    // call.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.timeClickView = null;
    target.sleepBlockView = null;
    target.sleepBlockView2 = null;
    target.tv_hour = null;
    target.tv_min = null;
    target.tv_deep_sleep_time = null;
    target.tv_light_sleep_time = null;
    target.tv_wakeup_time = null;
  }
}
