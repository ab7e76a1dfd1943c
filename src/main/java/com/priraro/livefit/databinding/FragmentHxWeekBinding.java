/*
 * Wraps the fragment_hx_week layout, rooted in a ScrollView, and keeps a BarChartView, a
 * TimeClickView and six text views as public final fields. inflate creates the tree and delegates
 * to bind. bind resolves the eight children one by one in a fixed order and builds the binding
 * only if none is missing, so the fields are never null once an instance exists.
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

public final class FragmentHxWeekBinding implements ViewBinding {
  /**
   * Private, and returned by getRoot with the ScrollView type.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final BarChartView barChartView;

  @NonNull
  public final TimeClickView timeClickView;

  @NonNull
  public final TextViewFont tvAvgHxValue;

  @NonNull
  public final TextView tvHxName;

  @NonNull
  public final TextView tvRecentHxName;

  @NonNull
  public final TextViewFont tvRecentHxValue;

  @NonNull
  public final TextView tvRestHxName;

  @NonNull
  public final TextViewFont tvRestHxValue;

  /**
   * Private, so only bind creates instances, and only after every lookup has returned a view.
   */
  private FragmentHxWeekBinding(@NonNull ScrollView rootView, @NonNull BarChartView barChartView,
      @NonNull TimeClickView timeClickView, @NonNull TextViewFont tvAvgHxValue,
      @NonNull TextView tvHxName, @NonNull TextView tvRecentHxName,
      @NonNull TextViewFont tvRecentHxValue, @NonNull TextView tvRestHxName,
      @NonNull TextViewFont tvRestHxValue) {
    this.rootView = rootView;
    this.barChartView = barChartView;
    this.timeClickView = timeClickView;
    this.tvAvgHxValue = tvAvgHxValue;
    this.tvHxName = tvHxName;
    this.tvRecentHxName = tvRecentHxName;
    this.tvRecentHxValue = tvRecentHxValue;
    this.tvRestHxName = tvRestHxName;
    this.tvRestHxValue = tvRestHxValue;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHxWeekBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout parameters from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHxWeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by the addView below rather than by the inflater, and parent must
    // not be null when it is true.
    View root = inflater.inflate(R.layout.fragment_hx_week, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHxWeekBinding bind(@NonNull View rootView) {
    // Always names the lookup in progress, so after a break it identifies the missing view.
    int id;
    // A failed lookup jumps past the return to the error code below the block. Lookups run in
    // field order, so the first absent id in that order is the one reported.
    missingId: {
      id = R.id.barChartView;
      // The search covers descendants of rootView but not rootView itself; a matching id on a view
      // of a different type throws ClassCastException at this assignment.
      BarChartView barChartView = ViewBindings.findChildViewById(rootView, id);
      if (barChartView == null) {
        break missingId;
      }

      id = R.id.timeClickView;
      TimeClickView timeClickView = ViewBindings.findChildViewById(rootView, id);
      if (timeClickView == null) {
        break missingId;
      }

      id = R.id.tv_avg_hx_value;
      TextViewFont tvAvgHxValue = ViewBindings.findChildViewById(rootView, id);
      if (tvAvgHxValue == null) {
        break missingId;
      }

      id = R.id.tv_hx_name;
      TextView tvHxName = ViewBindings.findChildViewById(rootView, id);
      if (tvHxName == null) {
        break missingId;
      }

      id = R.id.tv_recent_hx_name;
      TextView tvRecentHxName = ViewBindings.findChildViewById(rootView, id);
      if (tvRecentHxName == null) {
        break missingId;
      }

      id = R.id.tv_recent_hx_value;
      TextViewFont tvRecentHxValue = ViewBindings.findChildViewById(rootView, id);
      if (tvRecentHxValue == null) {
        break missingId;
      }

      id = R.id.tv_rest_hx_name;
      TextView tvRestHxName = ViewBindings.findChildViewById(rootView, id);
      if (tvRestHxName == null) {
        break missingId;
      }

      id = R.id.tv_rest_hx_value;
      TextViewFont tvRestHxValue = ViewBindings.findChildViewById(rootView, id);
      if (tvRestHxValue == null) {
        break missingId;
      }

      // Requires the layout root to be a ScrollView, otherwise ClassCastException.
      return new FragmentHxWeekBinding((ScrollView) rootView, barChartView, timeClickView,
          tvAvgHxValue, tvHxName, tvRecentHxName, tvRecentHxValue, tvRestHxName, tvRestHxValue);
    }
    // Example: if barChartView is absent, the break happens at the first check with id equal to
    // R.id.barChartView. The exception text then ends with that name in package:id/barChartView
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
