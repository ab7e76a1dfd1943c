/*
 * Binds the ua setting screen to typed fields: a LinearLayout root with two ItemRelativeLayout
 * rows, one for the unit setting and one for the uric acid entry. inflate builds the tree from the
 * layout resource and hands it to bind. bind finds both rows by id in order and throws a
 * NullPointerException carrying the first missing id's resource name. getRoot returns the
 * LinearLayout, and callers act on the rows through the public fields.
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

public final class ActivityUaSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Both rows share the ItemRelativeLayout type, so only their ids tell them apart during bind.
   */
  @NonNull
  public final ItemRelativeLayout irUnitSetting;

  @NonNull
  public final ItemRelativeLayout irUricAcid;

  private ActivityUaSettingBinding(@NonNull LinearLayout rootView,
      @NonNull ItemRelativeLayout irUnitSetting, @NonNull ItemRelativeLayout irUricAcid) {
    this.rootView = rootView;
    this.irUnitSetting = irUnitSetting;
    this.irUricAcid = irUricAcid;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUaSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUaSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets the parent supply layout parameters. The addView below then
    // attaches, and that needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_ua_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUaSettingBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported.
    int id;
    missingId: {
      // The unit setting row is checked first, so a layout missing both rows reports
      // ir_unit_setting.
      id = R.id.ir_unit_setting;
      ItemRelativeLayout irUnitSetting = ViewBindings.findChildViewById(rootView, id);
      if (irUnitSetting == null) {
        break missingId;
      }

      id = R.id.ir_uric_acid;
      ItemRelativeLayout irUricAcid = ViewBindings.findChildViewById(rootView, id);
      if (irUricAcid == null) {
        break missingId;
      }

      return new ActivityUaSettingBinding((LinearLayout) rootView, irUnitSetting, irUricAcid);
    }
    // id still names the lookup that returned null, and getResourceName produces the readable form
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
