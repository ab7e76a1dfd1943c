/*
 * Fills HomeSportView's three TextView fields and its HorizontalProgressBar field from a view tree
 * by id, and clears them again in unbind. The constructor must run before those fields are read.
 * After unbind the binding no longer holds the target, so a second unbind throws.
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

public class HomeSportView_ViewBinding implements Unbinder {
  private HomeSportView target;

  @UiThread
  public HomeSportView_ViewBinding(HomeSportView target) {
    // Uses the target itself as the root to search, so every id must be inside HomeSportView's own
    // hierarchy.
    this(target, target);
  }

  @UiThread
  public HomeSportView_ViewBinding(HomeSportView target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view found has a different
    // type.
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_value = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tv_value'", TextView.class);
    target.tv_unit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tv_unit'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", HorizontalProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeSportView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields are nulled, so any repeat call fails at the check
    // above.
    this.target = null;

    target.tv_time = null;
    target.tv_value = null;
    target.tv_unit = null;
    target.progressBar = null;
  }
}
