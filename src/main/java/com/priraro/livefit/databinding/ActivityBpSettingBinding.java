/*
 * Binds the activity_bp_setting layout, a LinearLayout root with three ItemRelativeLayout rows
 * exposed as public final fields. Inflation and binding are split. The inflate overloads create
 * the view tree and optionally add it to a parent. bind, also usable on an existing view, resolves
 * irDiastolic, irSystolic and irUnitSetting in that order and fails fast with the name of the
 * first id that is absent.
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

public final class ActivityBpSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ItemRelativeLayout irDiastolic;

  @NonNull
  public final ItemRelativeLayout irSystolic;

  @NonNull
  public final ItemRelativeLayout irUnitSetting;

  private ActivityBpSettingBinding(@NonNull LinearLayout rootView,
      @NonNull ItemRelativeLayout irDiastolic, @NonNull ItemRelativeLayout irSystolic,
      @NonNull ItemRelativeLayout irUnitSetting) {
    this.rootView = rootView;
    this.irDiastolic = irDiastolic;
    this.irSystolic = irSystolic;
    this.irUnitSetting = irUnitSetting;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBpSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBpSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and then calling addView keeps the returned object the
    // inflated root itself, not the parent, so bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.activity_bp_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBpSettingBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order sets which id is reported. For example, if ir_systolic and ir_unit_setting are
    // both missing, only ir_systolic appears in the message, because the break happens at the
    // first null.
    missingId: {
      id = R.id.ir_diastolic;
      ItemRelativeLayout irDiastolic = ViewBindings.findChildViewById(rootView, id);
      if (irDiastolic == null) {
        break missingId;
      }

      id = R.id.ir_systolic;
      ItemRelativeLayout irSystolic = ViewBindings.findChildViewById(rootView, id);
      if (irSystolic == null) {
        break missingId;
      }

      id = R.id.ir_unit_setting;
      ItemRelativeLayout irUnitSetting = ViewBindings.findChildViewById(rootView, id);
      if (irUnitSetting == null) {
        break missingId;
      }

      // All three references are non-null at this point; the LinearLayout cast is the last check
      // that can fail.
      return new ActivityBpSettingBinding((LinearLayout) rootView, irDiastolic, irSystolic,
          irUnitSetting);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
