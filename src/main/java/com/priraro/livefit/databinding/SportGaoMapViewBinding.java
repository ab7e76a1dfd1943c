/*
 * Binds the sport_gao_map_view layout, a ConstraintLayout root holding two ImageViews, a MapView
 * and three TextViewFont fields. inflate builds the tree and passes it to bind. bind casts the
 * root, finds the six children by id in a fixed order, and throws naming the first one absent;
 * only a complete set reaches the private constructor.
 */
package com.priraro.livefit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.amap.api.maps.MapView;
import com.priraro.livefit.R;
import com.priraro.livefit.widget.view.TextViewFont;

public final class SportGaoMapViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMap;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivLocation;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final TextViewFont tvCal;

  @NonNull
  public final TextViewFont tvDuration;

  @NonNull
  public final TextViewFont tvSpeed;

  private SportGaoMapViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMap, @NonNull ImageView ivClose, @NonNull ImageView ivLocation,
      @NonNull MapView mapView, @NonNull TextViewFont tvCal, @NonNull TextViewFont tvDuration,
      @NonNull TextViewFont tvSpeed) {
    this.rootView = rootView;
    this.clMap = clMap;
    this.ivClose = ivClose;
    this.ivLocation = ivLocation;
    this.mapView = mapView;
    this.tvCal = tvCal;
    this.tvDuration = tvDuration;
    this.tvSpeed = tvSpeed;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SportGaoMapViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SportGaoMapViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params for it; attachment happens below
    // and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.sport_gao_map_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SportGaoMapViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Casting first means a root of another type fails with ClassCastException before any child
      // lookup runs.
      ConstraintLayout clMap = (ConstraintLayout) rootView;

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_location;
      ImageView ivLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivLocation == null) {
        break missingId;
      }

      // This id resource is named mapView, unlike the snake_case ids around it, so it is
      // referenced as R.id.mapView.
      id = R.id.mapView;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.tv_cal;
      TextViewFont tvCal = ViewBindings.findChildViewById(rootView, id);
      if (tvCal == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextViewFont tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_speed;
      TextViewFont tvSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed == null) {
        break missingId;
      }

      return new SportGaoMapViewBinding((ConstraintLayout) rootView, clMap, ivClose, ivLocation,
          mapView, tvCal, tvDuration, tvSpeed);
    }
    // id still holds the last id tried, which is the one whose lookup returned null. For example,
    // a layout lacking tv_cal reports that name, and tv_duration and tv_speed are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
