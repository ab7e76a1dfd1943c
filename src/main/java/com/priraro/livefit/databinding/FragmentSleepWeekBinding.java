/*
 * Gives typed access to the views of the fragment_sleep_week layout: a ScrollView root with a bar
 * chart, a time picker and sleep text fields. Callers get an instance through inflate, which
 * builds the tree and then calls bind, or through bind on a tree they inflated themselves. bind
 * resolves all eight children first and constructs the object only when none is missing. Every
 * public field is therefore non-null for the life of the binding.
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

public final class FragmentSleepWeekBinding implements ViewBinding {
  /**
   * Kept private; callers reach it through getRoot, which returns it as a ScrollView.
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
   * Only bind calls this, after all lookups have returned views.
   */
  private FragmentSleepWeekBinding(@NonNull ScrollView rootView,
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
   * Delegates with a null parent, so the root has no layout params from a container and is not
   * attached.
   */
  @NonNull
  public static FragmentSleepWeekBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSleepWeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is supplied only for layout params; attachment is left to the explicit addView
    // below.
    View root = inflater.inflate(R.layout.fragment_sleep_week, parent, false);
    // Calling with attachToParent true and a null parent fails with NullPointerException on
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of a tree laid out like fragment_sleep_week; the final cast fails on
   * any root that is not a ScrollView.
   */
  @NonNull
  public static FragmentSleepWeekBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // The first lookup that returns null stops the block, so later ids are never checked; with
      // tv_hour and tv_min both absent, the error names tv_hour.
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

      // Only reached when all eight views were found.
      return new FragmentSleepWeekBinding((ScrollView) rootView, barChartView, timeClickView,
          tvDeepSleepTime, tvHour, tvLightSleepTime, tvMin, tvSleepStartTime, tvWakeupTime);
    }
    // Turns the stored int id into its resource name, such as package:id/tv_min, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
