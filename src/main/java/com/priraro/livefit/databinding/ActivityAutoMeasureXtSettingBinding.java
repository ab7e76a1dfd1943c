/*
 * Wraps the activity_auto_measure_xt_setting layout, whose FrameLayout root contains two
 * ItemRelativeLayout rows. bind resolves ir_hr_auto_measure and then ir_interval_time under the
 * root, and calls the private constructor only when both exist. Otherwise it throws a
 * NullPointerException carrying the missing view's resource name. inflate creates the tree before
 * calling bind.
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

public final class ActivityAutoMeasureXtSettingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ItemRelativeLayout irHrAutoMeasure;

  @NonNull
  public final ItemRelativeLayout irIntervalTime;

  private ActivityAutoMeasureXtSettingBinding(@NonNull FrameLayout rootView,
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
  public static ActivityAutoMeasureXtSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root comes back unattached and without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAutoMeasureXtSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and adding afterwards means bind receives this layout's root whether or
    // not attachToParent is set.
    View root = inflater.inflate(R.layout.activity_auto_measure_xt_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAutoMeasureXtSettingBinding bind(@NonNull View rootView) {
    int id;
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

      // The FrameLayout cast fails with ClassCastException for a root of another type, before the
      // constructor runs.
      return new ActivityAutoMeasureXtSettingBinding((FrameLayout) rootView, irHrAutoMeasure,
          irIntervalTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
