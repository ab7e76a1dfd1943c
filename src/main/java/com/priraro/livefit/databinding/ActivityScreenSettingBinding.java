/*
 * Binds the screen-setting layout to typed fields. inflate turns the layout resource into a view
 * tree and passes its root to bind, which looks up three ItemRelativeLayout rows by id and keeps
 * them, with the root, in final fields. Lookups run in a fixed order, and the first absent id ends
 * bind with a NullPointerException naming that id, so a returned binding never holds a null view.
 * Callers that already own the view tree can call bind directly and skip inflation.
 */
package com.priraro.livefit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.priraro.livefit.R;
import com.priraro.livefit.widget.layout.ItemRelativeLayout;

public final class ActivityScreenSettingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ItemRelativeLayout irScreenLightDuration;

  @NonNull
  public final ItemRelativeLayout irScreenLightGrade;

  @NonNull
  public final ItemRelativeLayout irUphandLightScreen;

  private ActivityScreenSettingBinding(@NonNull FrameLayout rootView,
      @NonNull ItemRelativeLayout irScreenLightDuration,
      @NonNull ItemRelativeLayout irScreenLightGrade,
      @NonNull ItemRelativeLayout irUphandLightScreen) {
    this.rootView = rootView;
    this.irScreenLightDuration = irScreenLightDuration;
    this.irScreenLightGrade = irScreenLightGrade;
    this.irUphandLightScreen = irUphandLightScreen;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScreenSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScreenSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching. The inflater then uses parent only to build
    // the root's layout params and returns the layout root rather than parent; attachment happens
    // through addView below.
    View root = inflater.inflate(R.layout.activity_screen_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScreenSettingBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so it can be reported.
    int id;
    missingId: {
      id = R.id.ir_screen_light_duration;
      ItemRelativeLayout irScreenLightDuration = ViewBindings.findChildViewById(rootView, id);
      if (irScreenLightDuration == null) {
        break missingId;
      }

      id = R.id.ir_screen_light_grade;
      ItemRelativeLayout irScreenLightGrade = ViewBindings.findChildViewById(rootView, id);
      if (irScreenLightGrade == null) {
        break missingId;
      }

      id = R.id.ir_uphand_light_screen;
      ItemRelativeLayout irUphandLightScreen = ViewBindings.findChildViewById(rootView, id);
      if (irUphandLightScreen == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout; any other root class throws
      // ClassCastException here.
      return new ActivityScreenSettingBinding((FrameLayout) rootView, irScreenLightDuration,
          irScreenLightGrade, irUphandLightScreen);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
