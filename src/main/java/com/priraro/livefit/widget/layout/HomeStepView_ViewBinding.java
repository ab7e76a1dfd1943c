/*
 * Binds seven views found under a source view into fields of a HomeStepView, and clears them again
 * on unbind. The two-argument constructor looks up each view by id. The one-argument form uses the
 * target itself as the source, so the views must already be inside the HomeStepView. Every field
 * set here is nulled in unbind.
 */
package com.priraro.livefit.widget.layout;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priraro.livefit.R;
import com.priraro.livefit.widget.view.ProgressWheel;

public class HomeStepView_ViewBinding implements Unbinder {
  private HomeStepView target;

  public HomeStepView_ViewBinding(HomeStepView target) {
    this(target, target);
  }

  public HomeStepView_ViewBinding(HomeStepView target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given class. The quoted
    // string names the field in that error message.
    target.progressWheel = Utils.findRequiredViewAsType(source, R.id.progressWheel, "field 'progressWheel'", ProgressWheel.class);
    target.tv_step_value = Utils.findRequiredViewAsType(source, R.id.tv_step_value, "field 'tv_step_value'", TextView.class);
    target.tv_distance_value = Utils.findRequiredViewAsType(source, R.id.tv_distance_value, "field 'tv_distance_value'", TextView.class);
    target.tv_target_value = Utils.findRequiredViewAsType(source, R.id.tv_target_value, "field 'tv_target_value'", TextView.class);
    target.tv_cal_value = Utils.findRequiredViewAsType(source, R.id.tv_cal_value, "field 'tv_cal_value'", TextView.class);
    target.tv_distance_unit = Utils.findRequiredViewAsType(source, R.id.tv_distance_unit, "field 'tv_distance_unit'", TextView.class);
    target.tv_percent = Utils.findRequiredViewAsType(source, R.id.tv_percent, "field 'tv_percent'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeStepView target = this.target;
    // Because target is cleared before the fields, a second unbind call throws here instead of
    // silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressWheel = null;
    target.tv_step_value = null;
    target.tv_distance_value = null;
    target.tv_target_value = null;
    target.tv_cal_value = null;
    target.tv_distance_unit = null;
    target.tv_percent = null;
  }
}
