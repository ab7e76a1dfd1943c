/*
 * Wraps the activity_auto_measure_hr_setting layout: a FrameLayout root with four
 * ItemRelativeLayout rows. Callers reach it through inflate or by passing an existing view to
 * bind. bind looks up ir_end_time, ir_hr_auto_measure, ir_interval_time and ir_start_time in that
 * order and constructs the binding only after all four are found, so its fields are never null.
 * getRoot returns the FrameLayout that bind was given.
 */
package com.priraro.livefit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.priraro.livefit.R;
import com.priraro.livefit.widget.layout.ItemRelativeLayout;

public final class ActivityAutoMeasureHrSettingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ItemRelativeLayout irEndTime;

  @NonNull
  public final ItemRelativeLayout irHrAutoMeasure;

  @NonNull
  public final ItemRelativeLayout irIntervalTime;

  @NonNull
  public final ItemRelativeLayout irStartTime;

  private ActivityAutoMeasureHrSettingBinding(@NonNull FrameLayout rootView,
      @NonNull ItemRelativeLayout irEndTime, @NonNull ItemRelativeLayout irHrAutoMeasure,
      @NonNull ItemRelativeLayout irIntervalTime, @NonNull ItemRelativeLayout irStartTime) {
    this.rootView = rootView;
    this.irEndTime = irEndTime;
    this.irHrAutoMeasure = irHrAutoMeasure;
    this.irIntervalTime = irIntervalTime;
    this.irStartTime = irStartTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAutoMeasureHrSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attach, which leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAutoMeasureHrSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here whatever attachToParent says. The root is added by hand below so that
    // bind works on the layout root.
    View root = inflater.inflate(R.layout.activity_auto_measure_hr_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAutoMeasureHrSettingBinding bind(@NonNull View rootView) {
    int id;
    // Each failure breaks to the error path with id naming the view. For example, if
    // ir_interval_time is absent, ir_start_time is never searched and the message names
    // ir_interval_time.
    missingId: {
      id = R.id.ir_end_time;
      ItemRelativeLayout irEndTime = ViewBindings.findChildViewById(rootView, id);
      if (irEndTime == null) {
        break missingId;
      }

      id = R.id.ir_hr_auto_measure;
      ItemRelativeLayout irHrAutoMeasure = ViewBindings.findChildViewById(rootView, id);
      if (irHrAutoMeasure == null) {
        break missingId;
      }

      id = R.id.ir_interval_time;
      ItemRelativeLayout irIntervalTime = ViewBindings.findChildViewById(rootView, id);
      if (irIntervalTime == null) {
        break missingId;
      }

      id = R.id.ir_start_time;
      ItemRelativeLayout irStartTime = ViewBindings.findChildViewById(rootView, id);
      if (irStartTime == null) {
        break missingId;
      }

      // Casting to FrameLayout means bind accepts only a FrameLayout root; any other type throws
      // ClassCastException.
      return new ActivityAutoMeasureHrSettingBinding((FrameLayout) rootView, irEndTime,
          irHrAutoMeasure, irIntervalTime, irStartTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
