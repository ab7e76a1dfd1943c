/*
 * Wraps the inflated activity_bf_setting layout, a LinearLayout root with five ItemRelativeLayout
 * rows, in an object whose public final fields give typed access to those rows. Callers get an
 * instance from either inflate overload, both of which end in bind, or by calling bind on a view
 * they have already inflated. bind looks up each child id in a fixed order. It builds the binding
 * only when every reference is non-null, and otherwise throws an exception naming the first id it
 * could not find.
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

import com.priraro.livefit.R;
import com.priraro.livefit.widget.layout.ItemRelativeLayout;

public final class ActivityBfSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ItemRelativeLayout irHdl;

  @NonNull
  public final ItemRelativeLayout irLdl;

  @NonNull
  public final ItemRelativeLayout irTc;

  @NonNull
  public final ItemRelativeLayout irTg;

  @NonNull
  public final ItemRelativeLayout irUnitSetting;

  private ActivityBfSettingBinding(@NonNull LinearLayout rootView, @NonNull ItemRelativeLayout irHdl,
      @NonNull ItemRelativeLayout irLdl, @NonNull ItemRelativeLayout irTc,
      @NonNull ItemRelativeLayout irTg, @NonNull ItemRelativeLayout irUnitSetting) {
    this.rootView = rootView;
    this.irHdl = irHdl;
    this.irLdl = irLdl;
    this.irTc = irTc;
    this.irTg = irTg;
    this.irUnitSetting = irUnitSetting;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBfSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBfSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout params can be resolved against it, but attach is
    // always false here; attaching is done by hand below, so a true flag with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_bf_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBfSettingBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is a single exit. Each null lookup breaks out while id still holds the id
    // that failed: if ir_hdl is found but ir_ldl is not, the message names ir_ldl and the later
    // ids are never searched.
    missingId: {
      id = R.id.ir_hdl;
      ItemRelativeLayout irHdl = ViewBindings.findChildViewById(rootView, id);
      if (irHdl == null) {
        break missingId;
      }

      id = R.id.ir_ldl;
      ItemRelativeLayout irLdl = ViewBindings.findChildViewById(rootView, id);
      if (irLdl == null) {
        break missingId;
      }

      id = R.id.ir_tc;
      ItemRelativeLayout irTc = ViewBindings.findChildViewById(rootView, id);
      if (irTc == null) {
        break missingId;
      }

      id = R.id.ir_tg;
      ItemRelativeLayout irTg = ViewBindings.findChildViewById(rootView, id);
      if (irTg == null) {
        break missingId;
      }

      id = R.id.ir_unit_setting;
      ItemRelativeLayout irUnitSetting = ViewBindings.findChildViewById(rootView, id);
      if (irUnitSetting == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, and only after all five
      // children were found.
      return new ActivityBfSettingBinding((LinearLayout) rootView, irHdl, irLdl, irTc, irTg,
          irUnitSetting);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
