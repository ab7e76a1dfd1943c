/*
 * Binds the sport-data layout, a LinearLayout root, to fourteen views. These are a back ImageView,
 * a RecyclerView, a SegmentControl, a TimeClickView, name and value text views for calories,
 * distance (plus a unit), duration and sport count, and a sport-name TextView. inflate loads the
 * layout and always ends in bind, which resolves each view by id in alphabetical order and stops
 * at the first absent one with a NullPointerException naming it. The private constructor runs only
 * after all fourteen lookups succeed, so none of the public final fields is ever null on a
 * returned binding.
 */
package com.priraro.livefit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.priraro.livefit.R;
import com.priraro.livefit.widget.view.SegmentControl;
import com.priraro.livefit.widget.view.TextViewFont;
import com.priraro.livefit.widget.view.TimeClickView;

public final class ActivitySportDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final SegmentControl segmentControl;

  @NonNull
  public final TimeClickView timeClickView;

  /**
   * Name and unit labels are plain TextView; the value fields beside them are typed TextViewFont.
   */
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
  public final TextView tvDurationName;

  @NonNull
  public final TextViewFont tvDurationValue;

  @NonNull
  public final TextView tvSportCountName;

  @NonNull
  public final TextViewFont tvSportCountValue;

  @NonNull
  public final TextView tvSportName;

  /**
   * Private and called only from bind after every lookup has passed; it just copies the fourteen
   * references into fields.
   */
  private ActivitySportDataBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull RecyclerView recycler, @NonNull SegmentControl segmentControl,
      @NonNull TimeClickView timeClickView, @NonNull TextView tvCalName,
      @NonNull TextViewFont tvCalValue, @NonNull TextView tvDistanceName,
      @NonNull TextView tvDistanceUnit, @NonNull TextViewFont tvDistanceValue,
      @NonNull TextView tvDurationName, @NonNull TextViewFont tvDurationValue,
      @NonNull TextView tvSportCountName, @NonNull TextViewFont tvSportCountValue,
      @NonNull TextView tvSportName) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.recycler = recycler;
    this.segmentControl = segmentControl;
    this.timeClickView = timeClickView;
    this.tvCalName = tvCalName;
    this.tvCalValue = tvCalValue;
    this.tvDistanceName = tvDistanceName;
    this.tvDistanceUnit = tvDistanceUnit;
    this.tvDistanceValue = tvDistanceValue;
    this.tvDurationName = tvDurationName;
    this.tvDurationValue = tvDurationValue;
    this.tvSportCountName = tvSportCountName;
    this.tvSportCountValue = tvSportCountValue;
    this.tvSportName = tvSportName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root passed to bind, the same view inflate produced.
    return rootView;
  }

  @NonNull
  public static ActivitySportDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySportDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the result is the layout root; parent, if given, only supplies
    // layout params.
    View root = inflater.inflate(R.layout.activity_sport_data, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySportDataBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so it can be reported.
    int id;
    missingId: {
      // Lookups go alphabetically by id, from iv_back to tv_sport_name. If tv_cal_value and
      // tv_sport_name are both missing, only tv_cal_value is named, because bind stops at the
      // first gap.
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.recycler;
      // The binding only finds the RecyclerView; its adapter and layout manager are not set here
      // and stay the caller's job.
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.segmentControl;
      SegmentControl segmentControl = ViewBindings.findChildViewById(rootView, id);
      if (segmentControl == null) {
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
      // The field type is enforced by a cast at this assignment: a view under tv_cal_value that is
      // not a TextViewFont throws ClassCastException rather than the missing-view exception. The
      // same holds for the other three TextViewFont lookups.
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

      id = R.id.tv_duration_name;
      TextView tvDurationName = ViewBindings.findChildViewById(rootView, id);
      if (tvDurationName == null) {
        break missingId;
      }

      id = R.id.tv_duration_value;
      TextViewFont tvDurationValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDurationValue == null) {
        break missingId;
      }

      id = R.id.tv_sport_count_name;
      TextView tvSportCountName = ViewBindings.findChildViewById(rootView, id);
      if (tvSportCountName == null) {
        break missingId;
      }

      id = R.id.tv_sport_count_value;
      TextViewFont tvSportCountValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSportCountValue == null) {
        break missingId;
      }

      id = R.id.tv_sport_name;
      TextView tvSportName = ViewBindings.findChildViewById(rootView, id);
      if (tvSportName == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; another root class throws ClassCastException here.
      return new ActivitySportDataBinding((LinearLayout) rootView, ivBack, recycler, segmentControl,
          timeClickView, tvCalName, tvCalValue, tvDistanceName, tvDistanceUnit, tvDistanceValue,
          tvDurationName, tvDurationValue, tvSportCountName, tvSportCountValue, tvSportName);
    }
    // Reached only through a break, so id holds the id whose lookup returned null; getResourceName
    // gives its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
