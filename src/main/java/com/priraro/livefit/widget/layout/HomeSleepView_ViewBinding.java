/*
 * Binds HomeSleepView's progressBar, tv_time, tv_hour_value and tv_min_value fields to views found
 * by id under a source view, and sets all four back to null in unbind.
 */
package com.priraro.livefit.widget.layout;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priraro.livefit.R;
import com.priraro.livefit.widget.view.HorizontalProgressBar;

public class HomeSleepView_ViewBinding implements Unbinder {
  private HomeSleepView target;

  @UiThread
  public HomeSleepView_ViewBinding(HomeSleepView target) {
    // Uses the target as the root in which the ids are searched.
    this(target, target);
  }

  @UiThread
  public HomeSleepView_ViewBinding(HomeSleepView target, View source) {
    this.target = target;

    // Throws if the id is absent or the view is not a HorizontalProgressBar; the quoted field name
    // is used in that error text.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", HorizontalProgressBar.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_hour_value = Utils.findRequiredViewAsType(source, R.id.tv_hour_value, "field 'tv_hour_value'", TextView.class);
    target.tv_min_value = Utils.findRequiredViewAsType(source, R.id.tv_min_value, "field 'tv_min_value'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeSleepView target = this.target;
    // Only the first unbind succeeds; later calls throw because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops this view's references to its children.
    target.progressBar = null;
    target.tv_time = null;
    target.tv_hour_value = null;
    target.tv_min_value = null;
  }
}
