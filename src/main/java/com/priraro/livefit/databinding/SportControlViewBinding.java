/*
 * Binds the inflated sport_control_view layout to typed view references. inflate builds the view
 * tree and passes it to bind, which looks up each required child by id and hands the set to the
 * private constructor; getRoot returns the top ConstraintLayout. The root is cast to
 * ConstraintLayout and serves as both rootView and clControl, so those two fields hold the same
 * object. Lookups run in a fixed order and stop at the first missing id, whose resource name is
 * put into the thrown exception's message.
 */
package com.priraro.livefit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.priraro.livefit.R;
import com.priraro.livefit.widget.view.TextViewFont;

public final class SportControlViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clControl;

  @NonNull
  public final FrameLayout flControl;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final ImageView ivShowMap;

  @NonNull
  public final ImageView ivSportPause;

  @NonNull
  public final ImageView ivSportStart;

  @NonNull
  public final ImageView ivSportStop;

  @NonNull
  public final TextViewFont tvCal2;

  @NonNull
  public final TextView tvDistanceName;

  @NonNull
  public final TextViewFont tvDistanceValue;

  @NonNull
  public final TextViewFont tvDuration2;

  @NonNull
  public final TextViewFont tvSpeed2;

  /**
   * Private so that instances come only from bind, and only after every child view has been found
   * non-null.
   */
  private SportControlViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clControl, @NonNull FrameLayout flControl, @NonNull ImageView ivLock,
      @NonNull ImageView ivShowMap, @NonNull ImageView ivSportPause,
      @NonNull ImageView ivSportStart, @NonNull ImageView ivSportStop,
      @NonNull TextViewFont tvCal2, @NonNull TextView tvDistanceName,
      @NonNull TextViewFont tvDistanceValue, @NonNull TextViewFont tvDuration2,
      @NonNull TextViewFont tvSpeed2) {
    this.rootView = rootView;
    this.clControl = clControl;
    this.flControl = flControl;
    this.ivLock = ivLock;
    this.ivShowMap = ivShowMap;
    this.ivSportPause = ivSportPause;
    this.ivSportStart = ivSportStart;
    this.ivSportStop = ivSportStop;
    this.tvCal2 = tvCal2;
    this.tvDistanceName = tvDistanceName;
    this.tvDistanceValue = tvDistanceValue;
    this.tvDuration2 = tvDuration2;
    this.tvSpeed2 = tvSpeed2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SportControlViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SportControlViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater and attaches by hand below. The parent is still given so
    // that the root's layout params are generated for it. When attachToParent is true the parent
    // must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.sport_control_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SportControlViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The cast happens before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException rather than the missing-view error.
      ConstraintLayout clControl = (ConstraintLayout) rootView;

      // Each step sets id before searching, so a break leaves it naming the view that failed. A
      // view found under the id but of another class fails the generic cast on assignment with
      // ClassCastException instead.
      id = R.id.fl_control;
      FrameLayout flControl = ViewBindings.findChildViewById(rootView, id);
      if (flControl == null) {
        break missingId;
      }

      id = R.id.iv_lock;
      ImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.iv_show_map;
      ImageView ivShowMap = ViewBindings.findChildViewById(rootView, id);
      if (ivShowMap == null) {
        break missingId;
      }

      id = R.id.iv_sport_pause;
      ImageView ivSportPause = ViewBindings.findChildViewById(rootView, id);
      if (ivSportPause == null) {
        break missingId;
      }

      id = R.id.iv_sport_start;
      ImageView ivSportStart = ViewBindings.findChildViewById(rootView, id);
      if (ivSportStart == null) {
        break missingId;
      }

      id = R.id.iv_sport_stop;
      ImageView ivSportStop = ViewBindings.findChildViewById(rootView, id);
      if (ivSportStop == null) {
        break missingId;
      }

      id = R.id.tv_cal_2;
      TextViewFont tvCal2 = ViewBindings.findChildViewById(rootView, id);
      if (tvCal2 == null) {
        break missingId;
      }

      id = R.id.tv_distance_name;
      TextView tvDistanceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDistanceName == null) {
        break missingId;
      }

      id = R.id.tv_distance_value;
      TextViewFont tvDistanceValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDistanceValue == null) {
        break missingId;
      }

      id = R.id.tv_duration_2;
      TextViewFont tvDuration2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration2 == null) {
        break missingId;
      }

      id = R.id.tv_speed_2;
      TextViewFont tvSpeed2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed2 == null) {
        break missingId;
      }

      return new SportControlViewBinding((ConstraintLayout) rootView, clControl, flControl, ivLock,
          ivShowMap, ivSportPause, ivSportStart, ivSportStop, tvCal2, tvDistanceName,
          tvDistanceValue, tvDuration2, tvSpeed2);
    }
    // Example: if fl_control and iv_lock are found but iv_show_map is not, id still holds
    // R.id.iv_show_map and the message names it; the later views are never searched.
    // getResourceName yields the package:type/entry form of the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
