/*
 * Gives typed access to the views of the fragment_step_day layout: a ScrollView root with a bar
 * chart, a time picker, and name, value and unit text fields for steps, distance, calories and
 * target. The inflate overloads build the tree and hand its root to bind. bind can also be called
 * directly on an existing tree. bind resolves all eleven children before the private constructor
 * runs, so every public field of a returned binding is non-null. Any missing child stops the
 * process with an exception naming the first absent id.
 */
package com.priraro.livefit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.priraro.livefit.R;
import com.priraro.livefit.widget.view.BarChartView;
import com.priraro.livefit.widget.view.TextViewFont;
import com.priraro.livefit.widget.view.TimeClickView;

public final class FragmentStepDayBinding implements ViewBinding {
  /**
   * getRoot returns this as a ScrollView, narrowing the View type ViewBinding requires.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final BarChartView barChartView;

  @NonNull
  public final TimeClickView timeClickView;

  @NonNull
  public final TextView tvCalName;

  @NonNull
  public final TextViewFont tvCalValue;

  @NonNull
  public final TextView tvDistanceName;

  @NonNull
  public final TextView tvDistanceUnit;

  @NonNull
  public final TextViewFont tvDistanceValue;

  @NonNull
  public final TextView tvStepName;

  @NonNull
  public final TextViewFont tvStepValue;

  @NonNull
  public final TextView tvTargetName;

  @NonNull
  public final TextViewFont tvTargetValue;

  /**
   * Eleven views plus the root; the argument order matches the field order and the order of
   * lookups in bind.
   */
  private FragmentStepDayBinding(@NonNull ScrollView rootView,
      @NonNull BarChartView barChartView, @NonNull TimeClickView timeClickView,
      @NonNull TextView tvCalName, @NonNull TextViewFont tvCalValue,
      @NonNull TextView tvDistanceName, @NonNull TextView tvDistanceUnit,
      @NonNull TextViewFont tvDistanceValue, @NonNull TextView tvStepName,
      @NonNull TextViewFont tvStepValue, @NonNull TextView tvTargetName,
      @NonNull TextViewFont tvTargetValue) {
    // Each field is assigned exactly once here, so later code reads fixed references.
    this.rootView = rootView;
    this.barChartView = barChartView;
    this.timeClickView = timeClickView;
    this.tvCalName = tvCalName;
    this.tvCalValue = tvCalValue;
    this.tvDistanceName = tvDistanceName;
    this.tvDistanceUnit = tvDistanceUnit;
    this.tvDistanceValue = tvDistanceValue;
    this.tvStepName = tvStepName;
    this.tvStepValue = tvStepValue;
    this.tvTargetName = tvTargetName;
    this.tvTargetValue = tvTargetValue;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent and no attaching; the root gets no container layout
   * params.
   */
  @NonNull
  public static FragmentStepDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStepDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given so layout params for the root come from it, but attachment is left to
    // the branch below.
    View root = inflater.inflate(R.layout.fragment_step_day, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView may come from any source, but it must be a ScrollView carrying all eleven ids, or
   * this method throws.
   */
  @NonNull
  public static FragmentStepDayBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Lookups stop at the first null, so the reported id depends on this order; with tv_cal_name
      // and tv_target_value both absent, only tv_cal_name is named.
      id = R.id.barChartView;
      BarChartView barChartView = ViewBindings.findChildViewById(rootView, id);
      if (barChartView == null) {
        break missingId;
      }

      id = R.id.timeClickView;
      TimeClickView timeClickView = ViewBindings.findChildViewById(rootView, id);
      if (timeClickView == null) {
        break missingId;
      }

      id = R.id.tv_cal_name;
      TextView tvCalName = ViewBindings.findChildViewById(rootView, id);
      if (tvCalName == null) {
        break missingId;
      }

      id = R.id.tv_cal_value;
      // Assigning to TextViewFont casts whatever view carries this id; a view of another class
      // throws ClassCastException here rather than the missing-view error.
      TextViewFont tvCalValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCalValue == null) {
        break missingId;
      }

      id = R.id.tv_distance_name;
      TextView tvDistanceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDistanceName == null) {
        break missingId;
      }

      id = R.id.tv_distance_unit;
      TextView tvDistanceUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvDistanceUnit == null) {
        break missingId;
      }

      id = R.id.tv_distance_value;
      TextViewFont tvDistanceValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDistanceValue == null) {
        break missingId;
      }

      id = R.id.tv_step_name;
      TextView tvStepName = ViewBindings.findChildViewById(rootView, id);
      if (tvStepName == null) {
        break missingId;
      }

      id = R.id.tv_step_value;
      TextViewFont tvStepValue = ViewBindings.findChildViewById(rootView, id);
      if (tvStepValue == null) {
        break missingId;
      }

      id = R.id.tv_target_name;
      TextView tvTargetName = ViewBindings.findChildViewById(rootView, id);
      if (tvTargetName == null) {
        break missingId;
      }

      id = R.id.tv_target_value;
      TextViewFont tvTargetValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTargetValue == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeeded; the cast requires the layout root to be a
      // ScrollView.
      return new FragmentStepDayBinding((ScrollView) rootView, barChartView, timeClickView,
          tvCalName, tvCalValue, tvDistanceName, tvDistanceUnit, tvDistanceValue, tvStepName,
          tvStepValue, tvTargetName, tvTargetValue);
    }
    // id still holds the lookup that failed, so for a missing tv_distance_unit the message ends
    // with package:id/tv_distance_unit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
