/*
 * Binds the fragment_hr_week layout to typed fields. inflate builds the layout and bind resolves a
 * bar chart, a time view and ten text views under the root, in a fixed order. The private
 * constructor is reached only when all of them exist, so every field of a returned binding is
 * non-null. A missing view ends bind with a NullPointerException naming the first absent id.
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

public final class FragmentHrWeekBinding implements ViewBinding {
  /**
   * Exposed through getRoot; bind casts its argument to ScrollView, so the layout's top element
   * must be one.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Looked up under R.id.barChartView; the public view fields are final and set only in the
   * constructor.
   */
  @NonNull
  public final BarChartView barChartView;

  @NonNull
  public final TimeClickView timeClickView;

  @NonNull
  public final TextViewFont tvAvgHrValue;

  @NonNull
  public final TextView tvHrName;

  @NonNull
  public final TextView tvMaxHrName;

  @NonNull
  public final TextViewFont tvMaxHrValue;

  @NonNull
  public final TextView tvMinHrName;

  @NonNull
  public final TextViewFont tvMinHrValue;

  @NonNull
  public final TextView tvRecentHrName;

  @NonNull
  public final TextViewFont tvRecentHrValue;

  @NonNull
  public final TextView tvRestHrName;

  @NonNull
  public final TextViewFont tvRestHrValue;

  /**
   * Called only from bind after every lookup succeeded, so all arguments are non-null.
   */
  private FragmentHrWeekBinding(@NonNull ScrollView rootView, @NonNull BarChartView barChartView,
      @NonNull TimeClickView timeClickView, @NonNull TextViewFont tvAvgHrValue,
      @NonNull TextView tvHrName, @NonNull TextView tvMaxHrName,
      @NonNull TextViewFont tvMaxHrValue, @NonNull TextView tvMinHrName,
      @NonNull TextViewFont tvMinHrValue, @NonNull TextView tvRecentHrName,
      @NonNull TextViewFont tvRecentHrValue, @NonNull TextView tvRestHrName,
      @NonNull TextViewFont tvRestHrValue) {
    this.rootView = rootView;
    this.barChartView = barChartView;
    this.timeClickView = timeClickView;
    this.tvAvgHrValue = tvAvgHrValue;
    this.tvHrName = tvHrName;
    this.tvMaxHrName = tvMaxHrName;
    this.tvMaxHrValue = tvMaxHrValue;
    this.tvMinHrName = tvMinHrName;
    this.tvMinHrValue = tvMinHrValue;
    this.tvRecentHrName = tvRecentHrName;
    this.tvRecentHrValue = tvRecentHrValue;
    this.tvRestHrName = tvRestHrName;
    this.tvRestHrValue = tvRestHrValue;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHrWeekBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment; without a parent, the inflater cannot build layout
    // parameters for the root from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHrWeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the inflated root, not the parent; the parent,
    // when given, still determines the root's layout parameters.
    View root = inflater.inflate(R.layout.fragment_hr_week, parent, false);
    // true only works with a non-null parent, because addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHrWeekBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each null result breaks out of this labeled block at once, so later views are not searched
    // and id still holds the id that was not found.
    missingId: {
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

      id = R.id.tv_avg_hr_value;
      TextViewFont tvAvgHrValue = ViewBindings.findChildViewById(rootView, id);
      if (tvAvgHrValue == null) {
        break missingId;
      }

      id = R.id.tv_hr_name;
      TextView tvHrName = ViewBindings.findChildViewById(rootView, id);
      if (tvHrName == null) {
        break missingId;
      }

      id = R.id.tv_max_hr_name;
      TextView tvMaxHrName = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxHrName == null) {
        break missingId;
      }

      id = R.id.tv_max_hr_value;
      TextViewFont tvMaxHrValue = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxHrValue == null) {
        break missingId;
      }

      id = R.id.tv_min_hr_name;
      TextView tvMinHrName = ViewBindings.findChildViewById(rootView, id);
      if (tvMinHrName == null) {
        break missingId;
      }

      id = R.id.tv_min_hr_value;
      TextViewFont tvMinHrValue = ViewBindings.findChildViewById(rootView, id);
      if (tvMinHrValue == null) {
        break missingId;
      }

      id = R.id.tv_recent_hr_name;
      TextView tvRecentHrName = ViewBindings.findChildViewById(rootView, id);
      if (tvRecentHrName == null) {
        break missingId;
      }

      id = R.id.tv_recent_hr_value;
      TextViewFont tvRecentHrValue = ViewBindings.findChildViewById(rootView, id);
      if (tvRecentHrValue == null) {
        break missingId;
      }

      id = R.id.tv_rest_hr_name;
      TextView tvRestHrName = ViewBindings.findChildViewById(rootView, id);
      if (tvRestHrName == null) {
        break missingId;
      }

      id = R.id.tv_rest_hr_value;
      TextViewFont tvRestHrValue = ViewBindings.findChildViewById(rootView, id);
      if (tvRestHrValue == null) {
        break missingId;
      }

      // Reached only when all twelve views were found; the cast throws ClassCastException for a
      // root that is not a ScrollView.
      return new FragmentHrWeekBinding((ScrollView) rootView, barChartView, timeClickView,
          tvAvgHrValue, tvHrName, tvMaxHrName, tvMaxHrValue, tvMinHrName, tvMinHrValue,
          tvRecentHrName, tvRecentHrValue, tvRestHrName, tvRestHrValue);
    }
    // Example: if timeClickView is missing, the block breaks at the second lookup with id equal to
    // R.id.timeClickView, and the message ends with a name such as
    // com.priraro.livefit:id/timeClickView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
