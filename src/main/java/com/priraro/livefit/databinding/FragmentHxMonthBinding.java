/*
 * Wraps the fragment_hx_month layout, whose root is a ScrollView, and keeps direct references to a
 * BarChartView, a TimeClickView and six text views. An instance comes either from inflate, which
 * builds the view tree and passes it to bind, or from bind on a tree the caller already has. bind
 * looks up each child by id in a fixed order and constructs the object only when all eight are
 * found. As a result, every public field is non-null for the life of the binding.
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

public final class FragmentHxMonthBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as ScrollView.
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
   * Private, so bind is the only caller; it receives views that have already passed their null
   * checks and just stores them.
   */
  private FragmentHxMonthBinding(@NonNull ScrollView rootView, @NonNull BarChartView barChartView,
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
  public static FragmentHxMonthBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container layout parameters are applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHxMonthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent with attach set to false lets the inflater build the root's layout parameters
    // from parent without adding it; the add happens below. parent must be non-null when
    // attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_hx_month, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHxMonthBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the id of the view that was not
    // found.
    int id;
    // Each lookup either succeeds or breaks out of this labeled block, and only a complete set
    // reaches the return. When several views are missing, the order decides which id is reported.
    missingId: {
      id = R.id.barChartView;
      // findChildViewById searches the views beneath rootView, not rootView itself. A view with
      // this id but another type fails the assignment with ClassCastException instead of yielding
      // null.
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

      // A root that is not a ScrollView throws ClassCastException here.
      return new FragmentHxMonthBinding((ScrollView) rootView, barChartView, timeClickView,
          tvAvgHxValue, tvHxName, tvRecentHxName, tvRecentHxValue, tvRestHxName, tvRestHxValue);
    }
    // Reached only through a break. Example: if tv_rest_hx_name is absent, the first six lookups
    // pass and id is left as R.id.tv_rest_hx_name. The message then ends with that resource name
    // in package:id/tv_rest_hx_name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
