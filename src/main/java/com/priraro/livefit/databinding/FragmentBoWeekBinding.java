/*
 * Holds typed references to the views of the fragment_bo_week layout, whose root is a ScrollView,
 * so callers reach the bar chart, the time-click view and three name/value text pairs without
 * repeated lookups. Both inflate overloads lead into bind. bind looks up each required view
 * beneath the root and then either builds the instance through the private constructor or throws,
 * naming the first absent ID. Every field is final, so a built instance never changes which views
 * it points at.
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

/**
 * 周血氧
 */
public final class FragmentBoWeekBinding implements ViewBinding {
  /**
   * The layout's top-level view; kept private and exposed only through getRoot.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final BarChartView barChartView;

  @NonNull
  public final TimeClickView timeClickView;

  @NonNull
  public final TextView tvBoName;

  @NonNull
  public final TextViewFont tvBoValue;

  @NonNull
  public final TextView tvMaxBoName;

  @NonNull
  public final TextViewFont tvMaxBoValue;

  @NonNull
  public final TextView tvMinBoName;

  @NonNull
  public final TextViewFont tvMinBoValue;

  /**
   * Only bind calls this, after every lookup has succeeded, so each field is non-null for the
   * object's whole life.
   */
  private FragmentBoWeekBinding(@NonNull ScrollView rootView, @NonNull BarChartView barChartView,
      @NonNull TimeClickView timeClickView, @NonNull TextView tvBoName,
      @NonNull TextViewFont tvBoValue, @NonNull TextView tvMaxBoName,
      @NonNull TextViewFont tvMaxBoValue, @NonNull TextView tvMinBoName,
      @NonNull TextViewFont tvMinBoValue) {
    this.rootView = rootView;
    this.barChartView = barChartView;
    this.timeClickView = timeClickView;
    this.tvBoName = tvBoName;
    this.tvBoValue = tvBoValue;
    this.tvMaxBoName = tvMaxBoName;
    this.tvMaxBoValue = tvMaxBoValue;
    this.tvMinBoName = tvMinBoName;
    this.tvMinBoValue = tvMinBoValue;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBoWeekBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params from, and the root is
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBoWeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed so that parent only supplies layout params; attaching is done by hand
    // below, so the view handed to bind is the layout root and not the parent.
    View root = inflater.inflate(R.layout.fragment_bo_week, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true makes this call throw, so callers that
      // attach must pass a container.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBoWeekBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Each step sets id before its lookup, so a break leaves id on the view that failed; because
    // views are checked in this order, a layout lacking both tv_bo_value and tv_min_bo_value
    // reports tv_bo_value.
    missingId: {
      id = R.id.barChartView;
      // findChildViewById searches the root's descendants rather than the root itself, and
      // assigning to a typed local casts the result, so a view of the wrong class fails with
      // ClassCastException.
      BarChartView barChartView = ViewBindings.findChildViewById(rootView, id);
      if (barChartView == null) {
        break missingId;
      }

      id = R.id.timeClickView;
      TimeClickView timeClickView = ViewBindings.findChildViewById(rootView, id);
      if (timeClickView == null) {
        break missingId;
      }

      id = R.id.tv_bo_name;
      TextView tvBoName = ViewBindings.findChildViewById(rootView, id);
      if (tvBoName == null) {
        break missingId;
      }

      id = R.id.tv_bo_value;
      TextViewFont tvBoValue = ViewBindings.findChildViewById(rootView, id);
      if (tvBoValue == null) {
        break missingId;
      }

      id = R.id.tv_max_bo_name;
      TextView tvMaxBoName = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxBoName == null) {
        break missingId;
      }

      id = R.id.tv_max_bo_value;
      TextViewFont tvMaxBoValue = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxBoValue == null) {
        break missingId;
      }

      id = R.id.tv_min_bo_name;
      TextView tvMinBoName = ViewBindings.findChildViewById(rootView, id);
      if (tvMinBoName == null) {
        break missingId;
      }

      id = R.id.tv_min_bo_value;
      TextViewFont tvMinBoValue = ViewBindings.findChildViewById(rootView, id);
      if (tvMinBoValue == null) {
        break missingId;
      }

      // The cast needs the layout root to be a ScrollView, and it only runs once all eight views
      // have been found.
      return new FragmentBoWeekBinding((ScrollView) rootView, barChartView, timeClickView,
          tvBoName, tvBoValue, tvMaxBoName, tvMaxBoValue, tvMinBoName, tvMinBoValue);
    }
    // getResourceName returns the package:type/entry form, for example
    // com.priraro.livefit:id/tv_max_bo_name, which becomes the end of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
