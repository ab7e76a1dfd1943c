/*
 * Wraps the view tree of the fragment_device layout in one object whose final fields point at the
 * views a screen works with, so callers reach each view through a field. Both inflate overloads
 * build the tree from R.layout.fragment_device and pass its root to bind, the one place where
 * views are located and checked. bind looks up each required id in a fixed order inside a labelled
 * block. It either returns a fully populated binding through the private constructor or throws,
 * naming the first id it could not find. Once built, the object only holds references; it keeps no
 * other state and changes nothing in the views.
 */
package com.priraro.livefit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.priraro.livefit.R;
import com.priraro.livefit.widget.layout.ItemLeftDrawableLayout;
import com.priraro.livefit.widget.view.TextViewFont;

/**
 * Final with a private constructor, so instances come only from bind or from the inflate overloads
 * that call it.
 */
public final class FragmentDeviceBinding implements ViewBinding {
  /**
   * The root handed to bind, held as ScrollView because bind casts it; every public field below
   * refers to a view inside it.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Each public field holds the view that bind found under the matching R.id. None can be null,
   * because the private constructor is reached only after every lookup in bind succeeded.
   */
  @NonNull
  public final TextView addDevice;

  @NonNull
  public final ImageView imgHotWatch1;

  @NonNull
  public final ImageView imgHotWatch2;

  @NonNull
  public final ImageView imgHotWatch3;

  @NonNull
  public final RelativeLayout irAutoSync;

  @NonNull
  public final TextView irBandTakePhoto;

  @NonNull
  public final ItemLeftDrawableLayout irClockReminder;

  @NonNull
  public final ItemLeftDrawableLayout irDisturb;

  @NonNull
  public final TextView irFindDevice;

  @NonNull
  public final ItemLeftDrawableLayout irFirmwareUpdate;

  @NonNull
  public final ItemLeftDrawableLayout irHrAutoMeasure;

  @NonNull
  public final ItemLeftDrawableLayout irMsgReminder;

  @NonNull
  public final ItemLeftDrawableLayout irRestoreFactory;

  @NonNull
  public final ItemLeftDrawableLayout irSedentaryReminder;

  @NonNull
  public final ItemLeftDrawableLayout irTimeSystem;

  @NonNull
  public final ItemLeftDrawableLayout irVibrateSetting;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivAutoSyncSwitch;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final LinearLayout layout55;

  @NonNull
  public final LinearLayout llGames;

  @NonNull
  public final LinearLayout llStatueConnect;

  @NonNull
  public final LinearLayout llStatueUnconnect;

  @NonNull
  public final ItemLeftDrawableLayout tvAddContact;

  @NonNull
  public final TextView tvAppMarket;

  @NonNull
  public final TextView tvBatteryLevel;

  @NonNull
  public final TextViewFont tvCalValue;

  @NonNull
  public final LinearLayout tvConnectLayout;

  @NonNull
  public final TextView tvConnectState;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvDialSetting;

  @NonNull
  public final TextView tvDianzishu;

  @NonNull
  public final TextViewFont tvDistanceValue;

  @NonNull
  public final TextView tvMingpian;

  @NonNull
  public final TextView tvMoreGames;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPhoto;

  @NonNull
  public final TextView tvQianbao;

  @NonNull
  public final ItemLeftDrawableLayout tvScreenSetting;

  @NonNull
  public final TextViewFont tvStepValue;

  @NonNull
  public final TextView tvUnconnect;

  @NonNull
  public final TextView tvYinyue;

  @NonNull
  public final TextView tvluyin;

  /**
   * Only bind calls this, passing views positionally in exactly this order. Many parameters share
   * the type TextView or ItemLeftDrawableLayout, so swapping two arguments would still compile but
   * point fields at the wrong views.
   */
  private FragmentDeviceBinding(@NonNull ScrollView rootView, @NonNull TextView addDevice,
      @NonNull ImageView imgHotWatch1, @NonNull ImageView imgHotWatch2,
      @NonNull ImageView imgHotWatch3, @NonNull RelativeLayout irAutoSync,
      @NonNull TextView irBandTakePhoto, @NonNull ItemLeftDrawableLayout irClockReminder,
      @NonNull ItemLeftDrawableLayout irDisturb, @NonNull TextView irFindDevice,
      @NonNull ItemLeftDrawableLayout irFirmwareUpdate,
      @NonNull ItemLeftDrawableLayout irHrAutoMeasure, @NonNull ItemLeftDrawableLayout irMsgReminder,
      @NonNull ItemLeftDrawableLayout irRestoreFactory,
      @NonNull ItemLeftDrawableLayout irSedentaryReminder,
      @NonNull ItemLeftDrawableLayout irTimeSystem, @NonNull ItemLeftDrawableLayout irVibrateSetting,
      @NonNull ImageView ivAdd, @NonNull ImageView ivAutoSyncSwitch, @NonNull ImageView ivLogo,
      @NonNull LinearLayout layout55, @NonNull LinearLayout llGames,
      @NonNull LinearLayout llStatueConnect, @NonNull LinearLayout llStatueUnconnect,
      @NonNull ItemLeftDrawableLayout tvAddContact, @NonNull TextView tvAppMarket,
      @NonNull TextView tvBatteryLevel, @NonNull TextViewFont tvCalValue,
      @NonNull LinearLayout tvConnectLayout, @NonNull TextView tvConnectState,
      @NonNull TextView tvDeviceName, @NonNull TextView tvDialSetting, @NonNull TextView tvDianzishu,
      @NonNull TextViewFont tvDistanceValue, @NonNull TextView tvMingpian,
      @NonNull TextView tvMoreGames, @NonNull TextView tvName, @NonNull TextView tvPhoto,
      @NonNull TextView tvQianbao, @NonNull ItemLeftDrawableLayout tvScreenSetting,
      @NonNull TextViewFont tvStepValue, @NonNull TextView tvUnconnect, @NonNull TextView tvYinyue,
      @NonNull TextView tvluyin) {
    // Plain reference assignments with no change to any view, so creating the binding has no
    // visible effect on the layout.
    this.rootView = rootView;
    this.addDevice = addDevice;
    this.imgHotWatch1 = imgHotWatch1;
    this.imgHotWatch2 = imgHotWatch2;
    this.imgHotWatch3 = imgHotWatch3;
    this.irAutoSync = irAutoSync;
    this.irBandTakePhoto = irBandTakePhoto;
    this.irClockReminder = irClockReminder;
    this.irDisturb = irDisturb;
    this.irFindDevice = irFindDevice;
    this.irFirmwareUpdate = irFirmwareUpdate;
    this.irHrAutoMeasure = irHrAutoMeasure;
    this.irMsgReminder = irMsgReminder;
    this.irRestoreFactory = irRestoreFactory;
    this.irSedentaryReminder = irSedentaryReminder;
    this.irTimeSystem = irTimeSystem;
    this.irVibrateSetting = irVibrateSetting;
    this.ivAdd = ivAdd;
    this.ivAutoSyncSwitch = ivAutoSyncSwitch;
    this.ivLogo = ivLogo;
    this.layout55 = layout55;
    this.llGames = llGames;
    this.llStatueConnect = llStatueConnect;
    this.llStatueUnconnect = llStatueUnconnect;
    this.tvAddContact = tvAddContact;
    this.tvAppMarket = tvAppMarket;
    this.tvBatteryLevel = tvBatteryLevel;
    this.tvCalValue = tvCalValue;
    this.tvConnectLayout = tvConnectLayout;
    this.tvConnectState = tvConnectState;
    this.tvDeviceName = tvDeviceName;
    this.tvDialSetting = tvDialSetting;
    this.tvDianzishu = tvDianzishu;
    this.tvDistanceValue = tvDistanceValue;
    this.tvMingpian = tvMingpian;
    this.tvMoreGames = tvMoreGames;
    this.tvName = tvName;
    this.tvPhoto = tvPhoto;
    this.tvQianbao = tvQianbao;
    this.tvScreenSetting = tvScreenSetting;
    this.tvStepValue = tvStepValue;
    this.tvUnconnect = tvUnconnect;
    this.tvYinyue = tvYinyue;
    this.tvluyin = tvluyin;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the same instance on every call, the view to add to a container or hand to the host.
    return rootView;
  }

  /**
   * With a null parent the inflater cannot turn the root's layout_ attributes into LayoutParams,
   * so whoever later adds the root to a container supplies the params.
   */
  @NonNull
  public static FragmentDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attachToRoot false lets the inflater build LayoutParams for the
    // root from the parent's type without adding it. It also makes inflate return the layout root
    // itself rather than parent, which is what bind must receive for its cast and lookups.
    View root = inflater.inflate(R.layout.fragment_device, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is attached before bind runs, so if bind throws here the root has already been
    // added to parent when attachToParent was true.
    return bind(root);
  }

  /**
   * Views are looked up among the root's descendants with ViewBindings.findChildViewById, which
   * does not match the root itself. Checks run in the order written, so a layout lacking several
   * views reports only the earliest one. For example, if both ir_disturb and tv_name were absent,
   * the message would name ir_disturb, since it is checked first.
   */
  @NonNull
  public static FragmentDeviceBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // Each failed lookup breaks out past the return to the exception code. Only falling through
    // every check reaches the constructor, which replaces a deep chain of nested ifs.
    missingId: {
      // id is reassigned before each lookup, so at any break it holds exactly the id whose lookup
      // just returned null.
      id = R.id.add_device;
      // The result type is inferred from the declared local, so a view found under this id but of
      // a different class fails with ClassCastException on this assignment rather than with the
      // missing-view exception.
      TextView addDevice = ViewBindings.findChildViewById(rootView, id);
      if (addDevice == null) {
        break missingId;
      }

      id = R.id.img_hot_watch1;
      ImageView imgHotWatch1 = ViewBindings.findChildViewById(rootView, id);
      if (imgHotWatch1 == null) {
        break missingId;
      }

      id = R.id.img_hot_watch2;
      ImageView imgHotWatch2 = ViewBindings.findChildViewById(rootView, id);
      if (imgHotWatch2 == null) {
        break missingId;
      }

      id = R.id.img_hot_watch3;
      ImageView imgHotWatch3 = ViewBindings.findChildViewById(rootView, id);
      if (imgHotWatch3 == null) {
        break missingId;
      }

      id = R.id.ir_auto_sync;
      RelativeLayout irAutoSync = ViewBindings.findChildViewById(rootView, id);
      if (irAutoSync == null) {
        break missingId;
      }

      id = R.id.ir_band_take_photo;
      TextView irBandTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (irBandTakePhoto == null) {
        break missingId;
      }

      id = R.id.ir_clock_reminder;
      ItemLeftDrawableLayout irClockReminder = ViewBindings.findChildViewById(rootView, id);
      if (irClockReminder == null) {
        break missingId;
      }

      id = R.id.ir_disturb;
      ItemLeftDrawableLayout irDisturb = ViewBindings.findChildViewById(rootView, id);
      if (irDisturb == null) {
        break missingId;
      }

      id = R.id.ir_find_device;
      TextView irFindDevice = ViewBindings.findChildViewById(rootView, id);
      if (irFindDevice == null) {
        break missingId;
      }

      id = R.id.ir_firmware_update;
      ItemLeftDrawableLayout irFirmwareUpdate = ViewBindings.findChildViewById(rootView, id);
      if (irFirmwareUpdate == null) {
        break missingId;
      }

      id = R.id.ir_hr_auto_measure;
      ItemLeftDrawableLayout irHrAutoMeasure = ViewBindings.findChildViewById(rootView, id);
      if (irHrAutoMeasure == null) {
        break missingId;
      }

      id = R.id.ir_msg_reminder;
      ItemLeftDrawableLayout irMsgReminder = ViewBindings.findChildViewById(rootView, id);
      if (irMsgReminder == null) {
        break missingId;
      }

      id = R.id.ir_restore_factory;
      ItemLeftDrawableLayout irRestoreFactory = ViewBindings.findChildViewById(rootView, id);
      if (irRestoreFactory == null) {
        break missingId;
      }

      id = R.id.ir_sedentary_reminder;
      ItemLeftDrawableLayout irSedentaryReminder = ViewBindings.findChildViewById(rootView, id);
      if (irSedentaryReminder == null) {
        break missingId;
      }

      id = R.id.ir_time_system;
      ItemLeftDrawableLayout irTimeSystem = ViewBindings.findChildViewById(rootView, id);
      if (irTimeSystem == null) {
        break missingId;
      }

      id = R.id.ir_vibrate_setting;
      ItemLeftDrawableLayout irVibrateSetting = ViewBindings.findChildViewById(rootView, id);
      if (irVibrateSetting == null) {
        break missingId;
      }

      id = R.id.iv_add;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.iv_auto_sync_switch;
      ImageView ivAutoSyncSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivAutoSyncSwitch == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.layout55;
      LinearLayout layout55 = ViewBindings.findChildViewById(rootView, id);
      if (layout55 == null) {
        break missingId;
      }

      id = R.id.ll_games;
      LinearLayout llGames = ViewBindings.findChildViewById(rootView, id);
      if (llGames == null) {
        break missingId;
      }

      id = R.id.ll_statue_connect;
      LinearLayout llStatueConnect = ViewBindings.findChildViewById(rootView, id);
      if (llStatueConnect == null) {
        break missingId;
      }

      id = R.id.ll_statue_unconnect;
      LinearLayout llStatueUnconnect = ViewBindings.findChildViewById(rootView, id);
      if (llStatueUnconnect == null) {
        break missingId;
      }

      id = R.id.tv_add_contact;
      ItemLeftDrawableLayout tvAddContact = ViewBindings.findChildViewById(rootView, id);
      if (tvAddContact == null) {
        break missingId;
      }

      id = R.id.tv_app_market;
      TextView tvAppMarket = ViewBindings.findChildViewById(rootView, id);
      if (tvAppMarket == null) {
        break missingId;
      }

      id = R.id.tv_battery_level;
      TextView tvBatteryLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvBatteryLevel == null) {
        break missingId;
      }

      id = R.id.tv_cal_value;
      TextViewFont tvCalValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCalValue == null) {
        break missingId;
      }

      id = R.id.tv_connect_layout;
      LinearLayout tvConnectLayout = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectLayout == null) {
        break missingId;
      }

      id = R.id.tv_connect_state;
      TextView tvConnectState = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectState == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_dial_setting;
      TextView tvDialSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvDialSetting == null) {
        break missingId;
      }

      id = R.id.tvDianzishu;
      TextView tvDianzishu = ViewBindings.findChildViewById(rootView, id);
      if (tvDianzishu == null) {
        break missingId;
      }

      id = R.id.tv_distance_value;
      TextViewFont tvDistanceValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDistanceValue == null) {
        break missingId;
      }

      id = R.id.tv_mingpian;
      TextView tvMingpian = ViewBindings.findChildViewById(rootView, id);
      if (tvMingpian == null) {
        break missingId;
      }

      id = R.id.tv_more_games;
      TextView tvMoreGames = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreGames == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPhoto;
      TextView tvPhoto = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoto == null) {
        break missingId;
      }

      id = R.id.tv_qianbao;
      TextView tvQianbao = ViewBindings.findChildViewById(rootView, id);
      if (tvQianbao == null) {
        break missingId;
      }

      id = R.id.tv_screen_setting;
      ItemLeftDrawableLayout tvScreenSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvScreenSetting == null) {
        break missingId;
      }

      id = R.id.tv_step_value;
      TextViewFont tvStepValue = ViewBindings.findChildViewById(rootView, id);
      if (tvStepValue == null) {
        break missingId;
      }

      id = R.id.tv_unconnect;
      TextView tvUnconnect = ViewBindings.findChildViewById(rootView, id);
      if (tvUnconnect == null) {
        break missingId;
      }

      id = R.id.tvYinyue;
      TextView tvYinyue = ViewBindings.findChildViewById(rootView, id);
      if (tvYinyue == null) {
        break missingId;
      }

      // Last lookup; once it passes, every local is non-null, which is what the constructor's
      // @NonNull parameters rely on.
      id = R.id.tvluyin;
      TextView tvluyin = ViewBindings.findChildViewById(rootView, id);
      if (tvluyin == null) {
        break missingId;
      }

      // The cast requires the root element of fragment_device to be a ScrollView; another root
      // type throws ClassCastException here, after all lookups have succeeded. Arguments must stay
      // in the constructor's parameter order.
      return new FragmentDeviceBinding((ScrollView) rootView, addDevice, imgHotWatch1,
          imgHotWatch2, imgHotWatch3, irAutoSync, irBandTakePhoto, irClockReminder, irDisturb,
          irFindDevice, irFirmwareUpdate, irHrAutoMeasure, irMsgReminder, irRestoreFactory,
          irSedentaryReminder, irTimeSystem, irVibrateSetting, ivAdd, ivAutoSyncSwitch, ivLogo,
          layout55, llGames, llStatueConnect, llStatueUnconnect, tvAddContact, tvAppMarket,
          tvBatteryLevel, tvCalValue, tvConnectLayout, tvConnectState, tvDeviceName, tvDialSetting,
          tvDianzishu, tvDistanceValue, tvMingpian, tvMoreGames, tvName, tvPhoto, tvQianbao,
          tvScreenSetting, tvStepValue, tvUnconnect, tvYinyue, tvluyin);
    }
    // Reached only through a break. getResourceName turns the integer id into its
    // package:type/entry name, so the message identifies the view by its layout name rather than a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure surfaces as NullPointerException with no partial binding returned, so a caller that
    // wants to survive a layout mismatch must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
