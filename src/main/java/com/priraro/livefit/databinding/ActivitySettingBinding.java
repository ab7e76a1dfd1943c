/*
 * Binds the general settings layout, rooted in a FrameLayout, to five ItemRelativeLayout rows and
 * one TextView. inflate loads the layout and hands its root to bind. bind looks each view up by id
 * in a fixed order and stops at the first missing one with a NullPointerException naming it. Only
 * when all six are found does the private constructor store them, so every public field of a
 * returned binding is set.
 */
package com.priraro.livefit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.priraro.livefit.R;
import com.priraro.livefit.widget.layout.ItemRelativeLayout;

public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ItemRelativeLayout accountCancellation;

  @NonNull
  public final ItemRelativeLayout irClearCache;

  @NonNull
  public final ItemRelativeLayout irMapEngine;

  @NonNull
  public final ItemRelativeLayout irUnitSetting;

  @NonNull
  public final ItemRelativeLayout irWhitelist;

  @NonNull
  public final TextView logouttext;

  private ActivitySettingBinding(@NonNull FrameLayout rootView,
      @NonNull ItemRelativeLayout accountCancellation,
      @NonNull ItemRelativeLayout irClearCache, @NonNull ItemRelativeLayout irMapEngine,
      @NonNull ItemRelativeLayout irUnitSetting, @NonNull ItemRelativeLayout irWhitelist,
      @NonNull TextView logouttext) {
    this.rootView = rootView;
    this.accountCancellation = accountCancellation;
    this.irClearCache = irClearCache;
    this.irMapEngine = irMapEngine;
    this.irUnitSetting = irUnitSetting;
    this.irWhitelist = irWhitelist;
    this.logouttext = logouttext;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is consulted only for layout params here; adding the root to it is left to the
    // attachToParent branch.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so it can be reported.
    int id;
    missingId: {
      // Lookups run alphabetically by id. With ir_map_engine and logouttext both missing, the
      // exception names ir_map_engine alone.
      id = R.id.account_cancellation;
      ItemRelativeLayout accountCancellation = ViewBindings.findChildViewById(rootView, id);
      if (accountCancellation == null) {
        break missingId;
      }

      id = R.id.ir_clear_cache;
      ItemRelativeLayout irClearCache = ViewBindings.findChildViewById(rootView, id);
      if (irClearCache == null) {
        break missingId;
      }

      id = R.id.ir_map_engine;
      ItemRelativeLayout irMapEngine = ViewBindings.findChildViewById(rootView, id);
      if (irMapEngine == null) {
        break missingId;
      }

      id = R.id.ir_unit_setting;
      ItemRelativeLayout irUnitSetting = ViewBindings.findChildViewById(rootView, id);
      if (irUnitSetting == null) {
        break missingId;
      }

      id = R.id.ir_whitelist;
      ItemRelativeLayout irWhitelist = ViewBindings.findChildViewById(rootView, id);
      if (irWhitelist == null) {
        break missingId;
      }

      id = R.id.logouttext;
      // The view type is checked by a cast at this assignment. A view with this id that is not a
      // TextView raises ClassCastException, not the missing-view NullPointerException.
      TextView logouttext = ViewBindings.findChildViewById(rootView, id);
      if (logouttext == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new ActivitySettingBinding((FrameLayout) rootView, accountCancellation, irClearCache,
          irMapEngine, irUnitSetting, irWhitelist, logouttext);
    }
    // Reached only via a break, with id still holding the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
