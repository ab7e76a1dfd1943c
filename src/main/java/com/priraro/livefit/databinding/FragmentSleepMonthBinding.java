/*
 * Gives typed access to the views of the fragment_sleep_month layout, a ScrollView root holding a
 * bar chart, a time picker and several sleep text fields. The two inflate overloads build the tree
 * and pass it to bind. bind can also be called directly on an existing tree. bind finds all eight
 * children before the private constructor runs, so every public field of a returned object is
 * non-null. A missing child ends the process with an exception that names its id.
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

public final class FragmentSleepMonthBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, whose ScrollView return type narrows the View required by
   * ViewBinding.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final BarChartView barChartView;

  @NonNull
  public final TimeClickView timeClickView;

  @NonNull
  public final TextView tvDeepSleepTime;

  @NonNull
  public final TextViewFont tvHour;

  @NonNull
  public final TextView tvLightSleepTime;

  @NonNull
  public final TextViewFont tvMin;

  @NonNull
  public final TextView tvSleepStartTime;

  @NonNull
  public final TextView tvWakeupTime;

  /**
   * Reached only from bind, once every lookup has succeeded.
   */
  private FragmentSleepMonthBinding(@NonNull ScrollView rootView,
      @NonNull BarChartView barChartView, @NonNull TimeClickView timeClickView,
      @NonNull TextView tvDeepSleepTime, @NonNull TextViewFont tvHour,
      @NonNull TextView tvLightSleepTime, @NonNull TextViewFont tvMin,
      @NonNull TextView tvSleepStartTime, @NonNull TextView tvWakeupTime) {
    this.rootView = rootView;
    this.barChartView = barChartView;
    this.timeClickView = timeClickView;
    this.tvDeepSleepTime = tvDeepSleepTime;
    this.tvHour = tvHour;
    this.tvLightSleepTime = tvLightSleepTime;
    this.tvMin = tvMin;
    this.tvSleepStartTime = tvSleepStartTime;
    this.tvWakeupTime = tvWakeupTime;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and no attaching.
   */
  @NonNull
  public static FragmentSleepMonthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSleepMonthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false here, and the root is added by hand below, so that
    // inflation itself never attaches it.
    View root = inflater.inflate(R.layout.fragment_sleep_month, parent, false);
    // Precondition: parent must not be null when attachToParent is true, otherwise addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup returns the view typed as the local variable; a view with a matching id but a
   * different class throws ClassCastException at that assignment.
   */
  @NonNull
  public static FragmentSleepMonthBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // The order of these lookups decides which id is reported: if both barChartView and
      // tv_wakeup_time are absent, only barChartView appears in the message.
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

      id = R.id.tv_deep_sleep_time;
      TextView tvDeepSleepTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDeepSleepTime == null) {
        break missingId;
      }

      id = R.id.tv_hour;
      TextViewFont tvHour = ViewBindings.findChildViewById(rootView, id);
      if (tvHour == null) {
        break missingId;
      }

      id = R.id.tv_light_sleep_time;
      TextView tvLightSleepTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLightSleepTime == null) {
        break missingId;
      }

      id = R.id.tv_min;
      TextViewFont tvMin = ViewBindings.findChildViewById(rootView, id);
      if (tvMin == null) {
        break missingId;
      }

      id = R.id.tv_sleep_start_time;
      TextView tvSleepStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSleepStartTime == null) {
        break missingId;
      }

      id = R.id.tv_wakeup_time;
      TextView tvWakeupTime = ViewBindings.findChildViewById(rootView, id);
      if (tvWakeupTime == null) {
        break missingId;
      }

      // The cast needs the layout root to be a ScrollView.
      return new FragmentSleepMonthBinding((ScrollView) rootView, barChartView, timeClickView,
          tvDeepSleepTime, tvHour, tvLightSleepTime, tvMin, tvSleepStartTime, tvWakeupTime);
    }
    // The message uses the resource name of the id that failed, such as
    // package:id/tv_sleep_start_time, not its raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
