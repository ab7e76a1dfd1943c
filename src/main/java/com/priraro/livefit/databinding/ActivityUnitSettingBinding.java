/*
 * Binds the unit setting screen to typed fields: a LinearLayout root with two RadioGroups, one for
 * the measure unit and one for the temperature unit. inflate builds the tree from the layout
 * resource and delegates to bind. bind finds both groups by id in order and throws a
 * NullPointerException naming the first id it cannot find. Callers read and change the selections
 * through the two public RadioGroup fields.
 */
package com.priraro.livefit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.priraro.livefit.R;

public final class ActivityUnitSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Exposed as the group rather than its individual buttons. Reading or setting the checked button
   * goes through RadioGroup's own API.
   */
  @NonNull
  public final RadioGroup rgMeasureUnit;

  @NonNull
  public final RadioGroup rgTempUnit;

  private ActivityUnitSettingBinding(@NonNull LinearLayout rootView,
      @NonNull RadioGroup rgMeasureUnit, @NonNull RadioGroup rgTempUnit) {
    this.rootView = rootView;
    this.rgMeasureUnit = rgMeasureUnit;
    this.rgTempUnit = rgTempUnit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUnitSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUnitSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses the parent only for layout parameters. The addView below attaches the view
    // and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_unit_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUnitSettingBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported.
    int id;
    missingId: {
      // The measure unit group is looked up before the temperature group, which sets the id
      // reported when both are missing.
      id = R.id.rg_measure_unit;
      RadioGroup rgMeasureUnit = ViewBindings.findChildViewById(rootView, id);
      if (rgMeasureUnit == null) {
        break missingId;
      }

      id = R.id.rg_temp_unit;
      RadioGroup rgTempUnit = ViewBindings.findChildViewById(rootView, id);
      if (rgTempUnit == null) {
        break missingId;
      }

      return new ActivityUnitSettingBinding((LinearLayout) rootView, rgMeasureUnit, rgTempUnit);
    }
    // id still holds the id of the group whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
