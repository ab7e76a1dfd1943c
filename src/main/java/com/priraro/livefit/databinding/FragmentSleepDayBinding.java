/*
 * Gives typed access to the views of the fragment_sleep_day layout. Callers either use an inflate
 * overload, which builds the view tree and hands its root to bind, or call bind on a tree they
 * already have. bind looks up each required child by id and only then calls the private
 * constructor, so every public field is set once and is never null afterwards. If any child is
 * missing, bind throws instead of returning a partial binding.
 */
package com.priraro.livefit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.priraro.livefit.R;
import com.priraro.livefit.widget.view.TextViewFont;
import com.priraro.livefit.widget.view.TimeClickView;

public final class FragmentSleepDayBinding implements ViewBinding {
  /**
   * Root of the tree; getRoot returns it as its concrete ScrollView type rather than as a plain
   * View.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final LinearLayout layout2;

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
  public final TextView tvWakeupTime;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private FragmentSleepDayBinding(@NonNull ScrollView rootView, @NonNull RelativeLayout layout,
      @NonNull LinearLayout layout2, @NonNull TimeClickView timeClickView,
      @NonNull TextView tvDeepSleepTime, @NonNull TextViewFont tvHour,
      @NonNull TextView tvLightSleepTime, @NonNull TextViewFont tvMin,
      @NonNull TextView tvWakeupTime) {
    this.rootView = rootView;
    this.layout = layout;
    this.layout2 = layout2;
    this.timeClickView = timeClickView;
    this.tvDeepSleepTime = tvDeepSleepTime;
    this.tvHour = tvHour;
    this.tvLightSleepTime = tvLightSleepTime;
    this.tvMin = tvMin;
    this.tvWakeupTime = tvWakeupTime;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays
   * detached.
   */
  @NonNull
  public static FragmentSleepDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSleepDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root from that container, while
    // false keeps the root detached until the check below.
    View root = inflater.inflate(R.layout.fragment_sleep_day, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree whose root is a ScrollView holding these ids; any other root type makes the
   * cast before the constructor throw ClassCastException.
   */
  @NonNull
  public static FragmentSleepDayBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Lookups run in field order, so when several views are missing the error names the first
      // one in this sequence, for example layout before layout2.
      id = R.id.layout;
      RelativeLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.layout2;
      LinearLayout layout2 = ViewBindings.findChildViewById(rootView, id);
      if (layout2 == null) {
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

      id = R.id.tv_wakeup_time;
      TextView tvWakeupTime = ViewBindings.findChildViewById(rootView, id);
      if (tvWakeupTime == null) {
        break missingId;
      }

      return new FragmentSleepDayBinding((ScrollView) rootView, layout, layout2, timeClickView,
          tvDeepSleepTime, tvHour, tvLightSleepTime, tvMin, tvWakeupTime);
    }
    // id still holds the failed lookup; for a missing tv_min the message ends with its full
    // package:id/tv_min resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
