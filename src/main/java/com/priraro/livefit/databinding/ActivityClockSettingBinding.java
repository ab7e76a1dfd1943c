/*
 * Binds the activity_clock_setting layout: a LinearLayout root with one ItemRelativeLayout row and
 * two WheelView pickers exposed as public final fields. Callers inflate through the inflate
 * overloads or call bind on an existing view. bind resolves ir_cycle, then wv_hour, then wv_min.
 * It builds the binding only when all three exist, and otherwise throws with the resource name of
 * the first one missing.
 */
package com.priraro.livefit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.contrarywind.view.WheelView;
import com.priraro.livefit.R;
import com.priraro.livefit.widget.layout.ItemRelativeLayout;

public final class ActivityClockSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ItemRelativeLayout irCycle;

  @NonNull
  public final WheelView wvHour;

  @NonNull
  public final WheelView wvMin;

  private ActivityClockSettingBinding(@NonNull LinearLayout rootView,
      @NonNull ItemRelativeLayout irCycle, @NonNull WheelView wvHour, @NonNull WheelView wvMin) {
    this.rootView = rootView;
    this.irCycle = irCycle;
    this.wvHour = wvHour;
    this.wvMin = wvMin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityClockSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attachment, leaving the root detached and without
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClockSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; attaching is done below with addView so the
    // root, not the parent, is passed to bind.
    View root = inflater.inflate(R.layout.activity_clock_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityClockSettingBinding bind(@NonNull View rootView) {
    int id;
    // The three lookups run in order and stop at the first null. For example, if wv_hour is
    // missing, the message names wv_hour even if wv_min is also missing.
    missingId: {
      id = R.id.ir_cycle;
      ItemRelativeLayout irCycle = ViewBindings.findChildViewById(rootView, id);
      if (irCycle == null) {
        break missingId;
      }

      id = R.id.wv_hour;
      WheelView wvHour = ViewBindings.findChildViewById(rootView, id);
      if (wvHour == null) {
        break missingId;
      }

      id = R.id.wv_min;
      WheelView wvMin = ViewBindings.findChildViewById(rootView, id);
      if (wvMin == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; the LinearLayout cast is the last step that
      // can throw.
      return new ActivityClockSettingBinding((LinearLayout) rootView, irCycle, wvHour, wvMin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
