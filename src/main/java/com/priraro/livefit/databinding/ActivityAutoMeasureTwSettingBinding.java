/*
 * Wraps the activity_auto_measure_tw_setting layout: a FrameLayout root with two
 * ItemRelativeLayout rows, irHrAutoMeasure and irIntervalTime. inflate creates the tree
 * unattached, adds it to parent when asked, and passes the root to bind. bind finds both rows by
 * ID in that order and builds the binding only when both are present.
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

public final class ActivityAutoMeasureTwSettingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ItemRelativeLayout irHrAutoMeasure;

  @NonNull
  public final ItemRelativeLayout irIntervalTime;

  private ActivityAutoMeasureTwSettingBinding(@NonNull FrameLayout rootView,
      @NonNull ItemRelativeLayout irHrAutoMeasure, @NonNull ItemRelativeLayout irIntervalTime) {
    this.rootView = rootView;
    this.irHrAutoMeasure = irHrAutoMeasure;
    this.irIntervalTime = irIntervalTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAutoMeasureTwSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAutoMeasureTwSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attach false makes inflate return the layout root, which bind needs. parent only
    // shapes layout params here and must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.activity_auto_measure_tw_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAutoMeasureTwSettingBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out with id still set, so the thrown message names that view. A missing
    // ir_hr_auto_measure stops the search before ir_interval_time is checked.
    missingId: {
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

      return new ActivityAutoMeasureTwSettingBinding((FrameLayout) rootView, irHrAutoMeasure,
          irIntervalTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
