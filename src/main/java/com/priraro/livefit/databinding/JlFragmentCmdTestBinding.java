/*
 * Holds typed references to the fourteen views of the jl_fragment_cmd_test layout under a
 * LinearLayout root, so callers reach them as fields instead of looking each one up. Both inflate
 * overloads end in bind, which is the only caller of the private constructor. bind resolves every
 * view by id and either returns a complete binding or throws, naming the first id it could not
 * find, so no field of a returned binding is null.
 */
package com.priraro.livefit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.priraro.livefit.R;

public final class JlFragmentCmdTestBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; bind casts the view it is given to LinearLayout, so binding a
   * root of any other type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCleanLog;

  @NonNull
  public final Button btnExerciseCmd;

  @NonNull
  public final Button btnGetHealthCmd;

  @NonNull
  public final Button btnGetHealthSettingCmd;

  @NonNull
  public final Button btnGetSensorCmd;

  @NonNull
  public final Button btnSendWeather;

  @NonNull
  public final Button btnSetHealthSettingCmd;

  @NonNull
  public final EditText etHealthSettingLtv;

  @NonNull
  public final EditText etHealthSettingMask;

  @NonNull
  public final EditText etMask;

  @NonNull
  public final EditText etSensorType;

  @NonNull
  public final EditText etSubMask;

  @NonNull
  public final Spinner spinnerExercise;

  @NonNull
  public final TextView tvCmdLog;

  private JlFragmentCmdTestBinding(@NonNull LinearLayout rootView, @NonNull Button btnCleanLog,
      @NonNull Button btnExerciseCmd, @NonNull Button btnGetHealthCmd,
      @NonNull Button btnGetHealthSettingCmd, @NonNull Button btnGetSensorCmd,
      @NonNull Button btnSendWeather, @NonNull Button btnSetHealthSettingCmd,
      @NonNull EditText etHealthSettingLtv, @NonNull EditText etHealthSettingMask,
      @NonNull EditText etMask, @NonNull EditText etSensorType, @NonNull EditText etSubMask,
      @NonNull Spinner spinnerExercise, @NonNull TextView tvCmdLog) {
    this.rootView = rootView;
    this.btnCleanLog = btnCleanLog;
    this.btnExerciseCmd = btnExerciseCmd;
    this.btnGetHealthCmd = btnGetHealthCmd;
    this.btnGetHealthSettingCmd = btnGetHealthSettingCmd;
    this.btnGetSensorCmd = btnGetSensorCmd;
    this.btnSendWeather = btnSendWeather;
    this.btnSetHealthSettingCmd = btnSetHealthSettingCmd;
    this.etHealthSettingLtv = etHealthSettingLtv;
    this.etHealthSettingMask = etHealthSettingMask;
    this.etMask = etMask;
    this.etSensorType = etSensorType;
    this.etSubMask = etSubMask;
    this.spinnerExercise = spinnerExercise;
    this.tvCmdLog = tvCmdLog;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root is not attached anywhere and its XML layout params are
   * dropped, since the inflater has no container to build them for; the caller adds getRoot() to a
   * hierarchy itself.
   */
  @NonNull
  public static JlFragmentCmdTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent goes to the inflater only so the root's layout params are built for it; attachment is
   * done by hand with addView when attachToParent is true, so parent must be non-null in that
   * case.
   */
  @NonNull
  public static JlFragmentCmdTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.jl_fragment_cmd_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks each view up among rootView's children in a fixed order and stops at the first one that
   * is absent. For example, if btn_clean_log exists but btn_exercise_cmd does not, id still holds
   * R.id.btn_exercise_cmd when the block is left, and that name goes into the exception; only the
   * first missing view is ever reported.
   */
  @NonNull
  public static JlFragmentCmdTestBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // A single break from any failed lookup jumps past the return to the error code, so the lines
    // after this block run only on failure.
    missingId: {
      id = R.id.btn_clean_log;
      Button btnCleanLog = ViewBindings.findChildViewById(rootView, id);
      if (btnCleanLog == null) {
        break missingId;
      }

      id = R.id.btn_exercise_cmd;
      Button btnExerciseCmd = ViewBindings.findChildViewById(rootView, id);
      if (btnExerciseCmd == null) {
        break missingId;
      }

      id = R.id.btn_get_health_cmd;
      Button btnGetHealthCmd = ViewBindings.findChildViewById(rootView, id);
      if (btnGetHealthCmd == null) {
        break missingId;
      }

      id = R.id.btn_get_health_setting_cmd;
      Button btnGetHealthSettingCmd = ViewBindings.findChildViewById(rootView, id);
      if (btnGetHealthSettingCmd == null) {
        break missingId;
      }

      id = R.id.btn_get_sensor_cmd;
      Button btnGetSensorCmd = ViewBindings.findChildViewById(rootView, id);
      if (btnGetSensorCmd == null) {
        break missingId;
      }

      id = R.id.btn_send_weather;
      Button btnSendWeather = ViewBindings.findChildViewById(rootView, id);
      if (btnSendWeather == null) {
        break missingId;
      }

      id = R.id.btn_set_health_setting_cmd;
      Button btnSetHealthSettingCmd = ViewBindings.findChildViewById(rootView, id);
      if (btnSetHealthSettingCmd == null) {
        break missingId;
      }

      id = R.id.et_health_setting_ltv;
      EditText etHealthSettingLtv = ViewBindings.findChildViewById(rootView, id);
      if (etHealthSettingLtv == null) {
        break missingId;
      }

      id = R.id.et_health_setting_mask;
      EditText etHealthSettingMask = ViewBindings.findChildViewById(rootView, id);
      if (etHealthSettingMask == null) {
        break missingId;
      }

      id = R.id.et_mask;
      EditText etMask = ViewBindings.findChildViewById(rootView, id);
      if (etMask == null) {
        break missingId;
      }

      id = R.id.et_sensor_type;
      EditText etSensorType = ViewBindings.findChildViewById(rootView, id);
      if (etSensorType == null) {
        break missingId;
      }

      id = R.id.et_sub_mask;
      EditText etSubMask = ViewBindings.findChildViewById(rootView, id);
      if (etSubMask == null) {
        break missingId;
      }

      id = R.id.spinner_exercise;
      Spinner spinnerExercise = ViewBindings.findChildViewById(rootView, id);
      if (spinnerExercise == null) {
        break missingId;
      }

      id = R.id.tv_cmd_log;
      TextView tvCmdLog = ViewBindings.findChildViewById(rootView, id);
      if (tvCmdLog == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded; this cast is why the layout root must be
      // a LinearLayout.
      return new JlFragmentCmdTestBinding((LinearLayout) rootView, btnCleanLog, btnExerciseCmd,
          btnGetHealthCmd, btnGetHealthSettingCmd, btnGetSensorCmd, btnSendWeather,
          btnSetHealthSettingCmd, etHealthSettingLtv, etHealthSettingMask, etMask, etSensorType,
          etSubMask, spinnerExercise, tvCmdLog);
    }
    // Turns the numeric id into its resource name, of the form package:id/entry, so the message
    // names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Because bind throws here, a layout that lacks a view fails when the binding is created, not
    // later when that field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
