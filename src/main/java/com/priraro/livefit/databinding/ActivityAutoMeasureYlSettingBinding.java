/*
 * Wraps the activity_auto_measure_yl_setting layout: a FrameLayout root and two ItemRelativeLayout
 * rows found by ID. Instances come only from bind, since the constructor is private. bind creates
 * one only after finding ir_hr_auto_measure and ir_interval_time in turn, so both public fields
 * are set for the binding's whole life.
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

public final class ActivityAutoMeasureYlSettingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ItemRelativeLayout irHrAutoMeasure;

  @NonNull
  public final ItemRelativeLayout irIntervalTime;

  private ActivityAutoMeasureYlSettingBinding(@NonNull FrameLayout rootView,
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
  public static ActivityAutoMeasureYlSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAutoMeasureYlSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind gets the root itself. When attachToParent is true, the
    // root is added to parent next, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_auto_measure_yl_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAutoMeasureYlSettingBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block by break skips the constructor. id keeps the last ID tried, so a missing
    // ir_interval_time is the one named.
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

      return new ActivityAutoMeasureYlSettingBinding((FrameLayout) rootView, irHrAutoMeasure,
          irIntervalTime);
    }
    // getResourceName converts that ID into the view's full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
