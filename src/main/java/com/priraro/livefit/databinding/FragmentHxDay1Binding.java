/*
 * Binds the fragment_hx_day1 layout to typed fields. inflate builds the layout and bind looks up a
 * line chart, a time view and six text views under the root before constructing the binding.
 * Because the private constructor is reached only after every lookup succeeds, all fields of a
 * returned binding are non-null. The first id that cannot be found stops bind with a
 * NullPointerException naming it.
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
import com.priraro.livefit.widget.view.LineChartView;
import com.priraro.livefit.widget.view.TextViewFont;
import com.priraro.livefit.widget.view.TimeClickView;

public final class FragmentHxDay1Binding implements ViewBinding {
  /**
   * Exposed through getRoot; bind casts the root to ScrollView, so the layout's top element must
   * be one.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LineChartView lineChartView;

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
   * Only bind calls this, after each of the eight lookups returned a view.
   */
  private FragmentHxDay1Binding(@NonNull ScrollView rootView,
      @NonNull LineChartView lineChartView, @NonNull TimeClickView timeClickView,
      @NonNull TextViewFont tvAvgHxValue, @NonNull TextView tvHxName,
      @NonNull TextView tvRecentHxName, @NonNull TextViewFont tvRecentHxValue,
      @NonNull TextView tvRestHxName, @NonNull TextViewFont tvRestHxValue) {
    this.rootView = rootView;
    this.lineChartView = lineChartView;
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
  public static FragmentHxDay1Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the caller adds getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHxDay1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that the returned view is the layout root that bind
    // searches, not the parent; a given parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.fragment_hx_day1, parent, false);
    // true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHxDay1Binding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run in field order; the first null result breaks out of this block, skipping the
    // rest, with id left at the missing view's id.
    missingId: {
      id = R.id.lineChartView;
      LineChartView lineChartView = ViewBindings.findChildViewById(rootView, id);
      if (lineChartView == null) {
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

      // Reached only when all eight views were found; a root that is not a ScrollView makes this
      // cast throw ClassCastException.
      return new FragmentHxDay1Binding((ScrollView) rootView, lineChartView, timeClickView,
          tvAvgHxValue, tvHxName, tvRecentHxName, tvRecentHxValue, tvRestHxName, tvRestHxValue);
    }
    // Example: if tv_recent_hx_value is absent, the sixth lookup breaks out, id equals
    // R.id.tv_recent_hx_value, and the message names it, such as
    // com.priraro.livefit:id/tv_recent_hx_value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
