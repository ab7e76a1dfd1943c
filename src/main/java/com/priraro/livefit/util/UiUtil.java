/*
 * Builds Android view trees in code for a health app's screens. These include avatar chips, a
 * friend map page with a tap-to-open health card, day pickers with arrow buttons, glucose, uric
 * acid and blood lipid info panels, and friend list rows. The larger builders put together the
 * small helpers here (getLinearLayoutAndAdd, getLinearLayout33/34, getLinearLayoutAndAdd34/35,
 * getTableLinear, the card makers) and size most things through dip2px. TextViews supplied by the
 * caller are styled and attached into the new trees, so the caller keeps them to update values
 * later. The only instance state is width and height, which getUi fills from the connected watch.
 */
package com.priraro.livefit.util;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.MyLocationStyle;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.priraro.livefit.AppApplication;
import com.priraro.livefit.R;
import com.priraro.livefit.mvp.model.entity.DialEntry;
import com.priraro.livefit.mvp.ui.data.Assistant1_Location_Activity;
import com.priraro.livefit.mvp.ui.data.BfSettingActivity;
import com.priraro.livefit.mvp.ui.data.UaSettingActivity;
import com.priraro.livefit.mvp.ui.data.XtSettingActivity;
import com.priraro.livefit.mvp.ui.device.DialActivity;
import com.priraro.livefit.widget.view.CircleColorView;
import com.jieli.jl_rcsp.model.response.ExternalFlashMsgResponse;
import com.jieli.jl_rcsp.tool.DeviceStatusManager;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.dialog.materialdialog.DialogAction;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.util.Calendar;
import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

/**
 * Nearly every member is static; an instance only carries the screen width and height that getUi
 * puts into it.
 */
public class UiUtil {
  /**
   * Screen size in pixels as reported for the connected device, or the 360 defaults from getUi.
   * Both are boxed, so a UiUtil made with new and never set returns null from the getters.
   */
  private Integer height;
  private Integer width;


  /**
   * Shows a one-button dialog with data as its message. On a thread that already has a Looper,
   * such as the main thread, myLooper() is non-null, ownLooper stays false and the method returns
   * right after show(). On a thread without one, the call blocks until the dialog is dismissed.
   */
  public static void showDialog(Activity activity,String data) {
    // Records whether this call created the Looper, so that only that case runs the loop and later
    // quits it; quitting a Looper this call did not create would end that thread's message loop.
    boolean ownLooper = false;
    if (Looper.myLooper() == null) {
      // The dialog needs a Looper on the calling thread, because Android's Dialog creates a
      // Handler and Handler creation throws on a thread that never called Looper.prepare().
      Looper.prepare();
      ownLooper = true;
    }
    MaterialDialog dialog = UiUtil.showDialogBuild(activity,data).show();
    // Looper.loop() runs this thread's message queue and returns only after the looper quits,
    // which dismissing the dialog does. It runs only on a thread that had no Looper before.
    if (ownLooper) {
      // The Looper is captured before loop() blocks, so the dismiss listener ends this exact loop.
      // quitSafely still delivers messages that are already due, which lets the dismiss work
      // finish first.
      final Looper looper = Looper.myLooper();
      dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
        @Override
        public void onDismiss(DialogInterface d) {
          looper.quitSafely();
        }
      });
      Looper.loop();
    }
  }
  /**
   * Returns an unshown builder, so callers can add more settings before show(). The message is
   * data, and the single positive button only dismisses the dialog. The Context has to be able to
   * host a dialog window, which on Android normally means an Activity rather than the application
   * context.
   */
  public static MaterialDialog.Builder showDialogBuild(Context appCompatActivity,String data){
    return  new MaterialDialog.Builder(appCompatActivity)
      .content(data)
      .positiveText(
        "确定")
      .onPositive(new MaterialDialog.SingleButtonCallback() {
        @Override
        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
          dialog.dismiss();
        }
      });
  }
  /**
   * Returns a double, not an int, from min up to but not including max + 1. The arguments may come
   * in either order: (5, 2) gives min 2, max 5 and a value from 2.0 to just under 6.0. Any
   * negative argument returns -1 at once, and callers can test for that, since with both inputs
   * non-negative a real result is never below zero.
   */
  public static double getRandom(int x,int y){
    if(x<0||y<0){
      return  -1;
    }
    int max = Math.max(x, y);
    int min = Math.min(x, y);
    return (Math.random() * (max - min + 1) + min);
  }
  /**
   * Same rule for floats, so the + 1 widening applies here too: (1.5f, 0.5f) yields values from
   * 0.5 to just under 2.5. A negative input returns -1.
   */
  public static double getRandom(float x,float y){
    if(x<0||y<0){
      return  -1;
    }
    float max = Math.max(x, y);
    float min = Math.min(x, y);
    return (Math.random() * (max - min + 1) + min);
  }
  /**
   * Builds a vertical chip with a circular avatar above an orange name label. A null or empty
   * images string loads the bundled icon_default_avatar2. Any other string goes to Glide as the
   * image source, and no error drawable is set for that request.
   */
  public static LinearLayout getLinearLayout(Activity activity, String name, String images) {
    // The chip height 400 and its margins are raw pixels, while the avatar inside is sized in dp
    // through dip2px. The chip's size on screen and the avatar's therefore scale differently
    // across display densities.
    LinearLayout.LayoutParams mw400 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, 400);
    mw400.setMargins(19, 10, 10, 0);
    LinearLayout linearLayout = new LinearLayout(activity);
    linearLayout.setOrientation(LinearLayout.VERTICAL);
    linearLayout.setLayoutParams(mw400);
    ImageView imageView = new ImageView(activity);
    // adjustViewBounds keeps the bitmap's aspect ratio, and the equal 46 dp minimum and maximum
    // heights fix the avatar's height at 46 dp whatever the size of the source image.
    imageView.setAdjustViewBounds(true);
    imageView.setMinimumWidth(UiUtil.dip2px(activity, 46));
    imageView.setMinimumHeight(UiUtil.dip2px(activity, 46));
    imageView.setMaxHeight(UiUtil.dip2px(activity, 46));
    imageView.setMinimumWidth(UiUtil.dip2px(activity, 46));
    if (TextUtils.isEmpty(images)) {
      Glide.with(activity)
        .load(R.drawable.icon_default_avatar2)
        .fitCenter()
        .apply(RequestOptions.bitmapTransform(new CropCircleTransformation()))
        .into(imageView);
    } else {
      Glide.with(activity)
        .load(images)
        .fitCenter()
        .apply(RequestOptions.bitmapTransform(new CropCircleTransformation()))
        .into(imageView);
    }
    TextView textView = new TextView(activity);
    textView.setText(name);
    // The label gets a 3 dp gap under the avatar. Full width plus CENTER_HORIZONTAL gravity
    // centres the name beneath the image.
    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    lp.setMargins(0, dip2px(activity, 3), 0, 0);
    textView.setTextColor(Color.parseColor("#FF8845"));
    textView.setTextSize(14);
    textView.setGravity(Gravity.CENTER_HORIZONTAL);
    textView.setLayoutParams(lp);
    linearLayout.addView(imageView);
    linearLayout.addView(textView);
    return linearLayout;
  }
  /**
   * Builds and returns the whole friend map screen. From the top it holds the title bar, the
   * optional horizontal scroll strip, then a map with a rounded card pinned to its bottom that
   * shows avatar, name, upload time and address. Tapping the card opens a dialog with step,
   * calorie and mileage columns and seven vital-sign rows. Every view passed in is attached into a
   * new parent here, so each must be detached first, because Android throws IllegalStateException
   * when adding a view that already has a parent. A null object leaves the passed TextViews' text
   * as the caller set it.
   */
  public static LinearLayout getLinearLayoutAndAdd33(Activity activity, JSONObject object, TitleBar titleBar, MapView mMapView, HorizontalScrollView horizontalScrollView, TextView heartRate, TextView oxygen, TextView bloodPressure, TextView sleep, TextView pressure, TextView bloodSugar, TextView respiratoryRate, TextView userName, TextView time, TextView addr, TextView step, TextView calories, TextView mililage, ImageView avatarImageView, LinearLayout scrollLinear) {
    final AMap aMap = mMapView.getMap();
    //定位
    MyLocationStyle myLocationStyle = new MyLocationStyle();//初始化定位蓝点样式类

    // The interval is in milliseconds, so the location dot is refreshed every 2 seconds once
    // locating is enabled.
    myLocationStyle.interval(2000);
    aMap.setMyLocationStyle(myLocationStyle);//设置定位蓝点的Style
    aMap.setMyLocationEnabled(true);// 设置为true表示启动显示定位蓝点，false表示隐藏定位蓝点并不进行定位，默认是false。
    myLocationStyle.myLocationType(0);
    myLocationStyle.showMyLocation(true);

    //标题
    LinearLayout conlayout = new LinearLayout(activity);
    conlayout.setOrientation(LinearLayout.VERTICAL);
    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    // scrollLinear is the caller's strip. It is forced to full width and horizontal orientation
    // here, before it is placed inside horizontalScrollView further down.
    scrollLinear.setLayoutParams(layoutParams);
    scrollLinear.setOrientation(LinearLayout.HORIZONTAL);
    //底部
    CardView viewCard = new CardView(activity);
    // A card 150 dp tall. Its ALIGN_PARENT_BOTTOM rule only works because it is later added to the
    // RelativeLayout mapContent. The side margins are raw 50 px and the bottom margin is 26 dp.
    RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, UiUtil.dip2px(activity, 150));
    layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
    layoutParams1.setMargins(50, 0, 50, UiUtil.dip2px(activity, 26));
    viewCard.setLayoutParams(layoutParams1);
    viewCard.setRadius(50);
    avatarImageView.setAdjustViewBounds(true);
    avatarImageView.setMinimumWidth(UiUtil.dip2px(activity, 34));
    avatarImageView.setMinimumHeight(UiUtil.dip2px(activity, 34));
    avatarImageView.setMaxHeight(UiUtil.dip2px(activity, 34));
    avatarImageView.setMinimumWidth(UiUtil.dip2px(activity, 34));
    // The add-friend icon is shown first. When object is non-null, Glide replaces it with the
    // avatarUrl image, or with icon_default_avatar if that load fails.
    avatarImageView.setImageResource(R.drawable.icon_add_friend);
    // A key missing from object makes getString return null, and setText(null) shows an empty
    // label rather than throwing.
    if (object != null) {
      Glide.with(activity)
        .load(object.getString("avatarUrl")).fitCenter()
        .error(R.drawable.icon_default_avatar).apply(RequestOptions.bitmapTransform(new CropCircleTransformation()))
        .into(avatarImageView);
      userName.setText(object.getString("name"));
      userName.setTextSize(16);
      addr.setText(object.getString("addr"));
      addr.setTextSize(13);
    }
    LinearLayout.LayoutParams workLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    workLp.setMargins(15, 13, 0, 0);
    userName.setTextSize(16);
    userName.setSingleLine(false);
    // lp21 is set on userName before its margin changes, and the change still counts because both
    // refer to the same object. The name ends up 8 dp to the right of the avatar.
    LinearLayout.LayoutParams lp21 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
    userName.setLayoutParams(lp21);
    lp21.setMargins(UiUtil.dip2px(activity, 8), 0, 0, 0);
    userName.setGravity(Gravity.CENTER_VERTICAL);
    LinearLayout childLinear = new LinearLayout(activity);
    childLinear.setOrientation(LinearLayout.HORIZONTAL);

    childLinear.addView(avatarImageView);
    childLinear.addView(userName);
    LinearLayout.LayoutParams worklp1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    worklp1.setMargins(15, 16, 0, 0);
    LinearLayout.LayoutParams wap = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    wap.setMargins(15, 7, 0, 0);
    //底部layout
    LinearLayout bottomLinearLayout = new LinearLayout(activity);
    // This layout gets setLayoutParams three times (here, then wap, then wap2). Only wap2 stays in
    // effect, giving 15 dp side margins and 16 dp top and bottom margins inside the card.
    bottomLinearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
    bottomLinearLayout.setOrientation(LinearLayout.VERTICAL);
    bottomLinearLayout.setLayoutParams(wap);
    bottomLinearLayout.setMinimumHeight(UiUtil.dip2px(activity, 400));
    bottomLinearLayout.addView(childLinear);
    LinearLayout.LayoutParams wap1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    wap1.setMargins(0, UiUtil.dip2px(activity, 13), 0, 0);
    // Children stack in the order they are added: the avatar and name row, then time, then addr,
    // with gaps of 13 dp and 7 dp above the last two.
    time.setLayoutParams(wap1);
    bottomLinearLayout.addView(time);


    LinearLayout.LayoutParams wap3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    wap3.setMargins(0, UiUtil.dip2px(activity, 7), 0, 0);
    addr.setLayoutParams(wap3);
    bottomLinearLayout.addView(addr);

    LinearLayout.LayoutParams wap2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    wap2.setMargins(UiUtil.dip2px(activity, 15), UiUtil.dip2px(activity, 16), UiUtil.dip2px(activity, 15), UiUtil.dip2px(activity, 16));
    bottomLinearLayout.setLayoutParams(wap2);
    viewCard.addView(bottomLinearLayout);
    //健康指数

    LinearLayout heartRateLinearLayout = getLinearLayout34(activity.getString(R.string.Times_per_minute), heartRate, activity);
    LinearLayout oxygenLinearLayout = getLinearLayout34("%", oxygen, activity);
    LinearLayout bloodPressureLinearLayout = getLinearLayout34(activity.getString(R.string.Millimeter_pump_column), bloodPressure, activity);
    LinearLayout sleepLinearLayout = getLinearLayout34("", sleep, activity);
    LinearLayout pressureLinearLayout = getLinearLayout34("", pressure, activity);
    LinearLayout bloodSugarLinearLayout = getLinearLayout34("mmol/L", bloodSugar, activity);
    LinearLayout respiratoryRateLinearLayout = getLinearLayout34(activity.getString(R.string.time), respiratoryRate, activity);
    if (object != null) {
      heartRate.setText(object.getString("heartRate"));
      oxygen.setText(object.getString("bloodOxygen"));
      bloodPressure.setText(object.getString("bloodPressure"));
      sleep.setText(object.getString("sleep"));
      pressure.setText(object.getString("pressure"));
      bloodSugar.setText(object.getString("bloodSugar"));
      respiratoryRate.setText(object.getString("respiratoryRate"));
      // addrUploadTime has to be present whenever object is non-null. Otherwise getDate returns
      // null and toInstant() throws NullPointerException. The instant is turned into wall-clock
      // time at UTC+8.
      LocalDateTime utcDateTime = LocalDateTime.ofInstant(object.getDate("addrUploadTime").toInstant(), ZoneId.ofOffset("GMT", ZoneOffset.ofHours(8)));
      // now() is taken at the same UTC+8 offset, so the two wall-clock times line up whatever
      // the device's zone is.
      LocalDateTime nowDateTime = LocalDateTime.now(ZoneId.ofOffset("GMT", ZoneOffset.ofHours(8)));
      Duration duration = Duration.between(utcDateTime, nowDateTime);
      System.out.println("dur===" + duration.toMinutes());
      // Example: an upload 135 minutes ago gives 2 here and 135 in minutesAgo.
      long toHoursPart = duration.toMinutes() / 60;
      // The full minute count reaches the label below, so 135 minutes shows as 135.
      int minutesAgo = (int) duration.toMinutes();

      // A null or empty distance fills the second placeholder with 0. Minutes_ago receives the
      // minute count first and the distance second, so its format string must take them in that
      // order.
      if (TextUtils.isEmpty(object.getString("distance"))) {
        time.setText(String.format(activity.getString(R.string.Minutes_ago), minutesAgo, "0"));
      } else {
        time.setText(String.format(activity.getString(R.string.Minutes_ago), minutesAgo, object.getString("distance")));
      }
    }

    // This row is added first to the dialog content and is given no children in this method.
    LinearLayout heartLinearLayout = new LinearLayout(activity);


    // Step, calories and mileage are filled before they are wrapped, so a null object leaves them
    // showing whatever text the caller gave them.
    if (object != null) {
      step.setText(object.getString("step"));
      calories.setText(object.getString("quantityOfHeat"));
      mililage.setText(object.getString("mileage"));
    }
    // Each column is a value above a label, with column weight 1 and width 0, so the three columns
    // split the grid width equally.
    LinearLayout stepLinearLayout33 = getLinearLayout33(activity.getString(R.string.step_count), step, activity);
    LinearLayout caloriesLinearLayout33 = getLinearLayout33(activity.getString(R.string.heat), calories, activity);
    LinearLayout mililageLinearLayout33 = getLinearLayout33(activity.getString(R.string.mileage), mililage, activity);
    LinearLayout.LayoutParams stepLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    stepLp.setMargins(0, UiUtil.dip2px(activity, 41), 0, 0);
    // One row by three columns; the three addView calls fill the columns from left to right.
    GridLayout gridLayout = getGridLayout(activity, 1, 3);
    gridLayout.setColumnCount(3);
    gridLayout.addView(stepLinearLayout33);
    gridLayout.addView(caloriesLinearLayout33);
    gridLayout.addView(mililageLinearLayout33);


    heartLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
    heartLinearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    LinearLayout.LayoutParams layoutParams5 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    LinearLayout bottomLinearLayout3 = new LinearLayout(activity);
    bottomLinearLayout3.addView(heartLinearLayout);
    bottomLinearLayout3.setLayoutParams(layoutParams5);
    bottomLinearLayout3.setOrientation(LinearLayout.VERTICAL);
    //步数热量里程
    bottomLinearLayout3.addView(gridLayout);

    // Dividers from getLinearLayoutAndAdd35 and metric rows alternate. Each metric row has a 1 px
    // black line above it, so the dialog reads divider, heart rate, divider, blood oxygen, and so
    // on down to respiratory rate.
    LinearLayout linearLayout = getLinearLayoutAndAdd35(activity);
    // Each row shows an icon, the metric name above its value row, and on the right a reference
    // text. That text joins the Reference_value string, literal numbers and a unit string, and
    // sits above the normal label.
    LinearLayout linearLayoutAndAdd34 = getLinearLayoutAndAdd34(activity, activity.getString(R.string.heart_rate), heartRateLinearLayout, activity.getString(R.string.Reference_value) +
      "40-160" +
      activity.getString(R.string.Times_per_minute), activity.getString(R.string.normal), R.drawable.icon_wht_hr);
    LinearLayout linearLayout1 = getLinearLayoutAndAdd35(activity);

    LinearLayout linearLayoutAndAdd341 = getLinearLayoutAndAdd34(activity, activity.getString(R.string.blood_oxygen), oxygenLinearLayout, activity.getString(R.string.Reference_value) + "90-99%", activity.getString(R.string.normal), R.drawable.icon_blood_oxygen);
    LinearLayout linearLayout2 = getLinearLayoutAndAdd35(activity);

    LinearLayout bloodPressurelinearLayoutAndAdd34 = getLinearLayoutAndAdd34(activity, activity.getString(R.string.blood_pressure), bloodPressureLinearLayout, activity.getString(R.string.Reference_value) + "90-139/60-89" + activity.getString(R.string.Millimeter_pump_column), activity.getString(R.string.normal), R.drawable.icon_blood_pressure);

    LinearLayout linearLayout3 = getLinearLayoutAndAdd35(activity);
    LinearLayout sleepLayoutAndAdd34 = getLinearLayoutAndAdd34(activity, activity.getString(R.string.sleep), sleepLinearLayout,
      activity.getString(R.string.Reference_value) + "6-12" + activity.getString(R.string.hour),
      activity.getString(R.string.normal), R.drawable.icon_sleep2);
    LinearLayout linearLayout35 = getLinearLayoutAndAdd35(activity);
    LinearLayout bloodSugarlinearLayoutAndAdd34 = getLinearLayoutAndAdd34(activity, activity.getString(R.string.blood_sugar), bloodSugarLinearLayout, activity.getString(R.string.Reference_value) + "mmol/L", activity.getString(R.string.normal), R.drawable.icon_blood_sugar1);
    LinearLayout linearLayout33 = getLinearLayoutAndAdd35(activity);

    LinearLayout pressureLayoutAndLayoutAndAdd34 = getLinearLayoutAndAdd34(activity, activity.getString(R.string.pressure), pressureLinearLayout, activity.getString(R.string.Reference_value) + "1-79", activity.getString(R.string.normal), R.drawable.icon_pressure);

    LinearLayout linearLayout331 = getLinearLayoutAndAdd35(activity);

    LinearLayout respiratoryRateLayoutAndLayoutAndAdd34 = getLinearLayoutAndAdd34(activity, activity.getString(R.string.hx), respiratoryRateLinearLayout, activity.getString(R.string.Reference_value) + "10-40", activity.getString(R.string.normal), R.drawable.icon_breath);
    // Only the last row gets a 15 dp bottom margin, leaving space under the end of the dialog
    // content. Replacing its params also resets the 12 px left margin to the same 12 px given
    // here.
    LinearLayout.LayoutParams layoutParams4 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    layoutParams4.setMargins(12, 0, 0, UiUtil.dip2px(activity, 15));
    respiratoryRateLayoutAndLayoutAndAdd34.setLayoutParams(layoutParams4);
    bottomLinearLayout3.addView(linearLayout);
    bottomLinearLayout3.addView(linearLayoutAndAdd34);
    bottomLinearLayout3.addView(linearLayout1);
    bottomLinearLayout3.addView(linearLayoutAndAdd341);

    bottomLinearLayout3.addView(linearLayout2);
    bottomLinearLayout3.addView(bloodPressurelinearLayoutAndAdd34);
    bottomLinearLayout3.addView(linearLayout3);
    bottomLinearLayout3.addView(sleepLayoutAndAdd34);
    bottomLinearLayout3.addView(linearLayout35);
    bottomLinearLayout3.addView(bloodSugarlinearLayoutAndAdd34);
    bottomLinearLayout3.addView(linearLayout33);
    bottomLinearLayout3.addView(pressureLayoutAndLayoutAndAdd34);
    bottomLinearLayout3.addView(linearLayout331);
    bottomLinearLayout3.addView(respiratoryRateLayoutAndLayoutAndAdd34);

    // Every tap builds a new MaterialDialog around the same bottomLinearLayout3 object. Passing
    // true to customView wraps that content in a scroll view, so the long list of rows can scroll.
    viewCard.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        new MaterialDialog.Builder(activity)
          .customView(bottomLinearLayout3, true)
          .build()
          .show();
      }
    });

    //顶部标题侧滑
    conlayout.addView(titleBar);
    // The title bar goes first. The scroll strip is inserted only when a HorizontalScrollView was
    // passed; otherwise scrollLinear is configured above but never placed in this tree.
    if (horizontalScrollView != null) {
      horizontalScrollView.addView(scrollLinear);

      conlayout.addView(horizontalScrollView);
    }
    // mapContent is a RelativeLayout so that viewCard's ALIGN_PARENT_BOTTOM rule takes effect. The
    // map is added before the card, so the card draws on top of it.
    RelativeLayout mapContent = new RelativeLayout(activity);
    mapContent.addView(mMapView);

    ImageView mapAvatar = new ImageView(activity);
    mapAvatar.setAdjustViewBounds(true);
    mapAvatar.setMinimumWidth(UiUtil.dip2px(activity, 46));
    mapAvatar.setMinimumHeight(UiUtil.dip2px(activity, 46));
    mapAvatar.setMaxHeight(UiUtil.dip2px(activity, 46));
    mapAvatar.setMinimumWidth(UiUtil.dip2px(activity, 46));
    Glide.with(activity)
      .load(R.drawable.icon_default_avatar)
      .fitCenter().error(R.drawable.icon_default_avatar)
      .apply(RequestOptions.bitmapTransform(new CropCircleTransformation()))
      .into(mapAvatar);
    mapContent.addView(viewCard);
    // Full height lets the map area take the space left under the title bar and the scroll strip
    // in the vertical conlayout.
    mapContent.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
    conlayout.addView(mapContent);
    conlayout.setBackgroundColor(Color.WHITE);

    return conlayout;
  }

  /**
   * Builds the same avatar-over-label chip as getLinearLayout, with these differences:
   * wrap-content height, a 19 dp left margin, the default text colour, and an image loaded from a
   * drawable resource id. icon_default_avatar is shown if that resource fails to load.
   */
  public static LinearLayout getLinearLayout1(Activity activity, String name, int drawable) {
    LinearLayout.LayoutParams mw400 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    mw400.setMargins(UiUtil.dip2px(activity, 19), 0, 10, 0);
    LinearLayout linearLayout = new LinearLayout(activity);
    linearLayout.setOrientation(LinearLayout.VERTICAL);
    linearLayout.setLayoutParams(mw400);
    ImageView imageView = new ImageView(activity);
    imageView.setAdjustViewBounds(true);
    imageView.setMinimumWidth(UiUtil.dip2px(activity, 46));
    imageView.setMinimumHeight(UiUtil.dip2px(activity, 46));
    imageView.setMaxHeight(UiUtil.dip2px(activity, 46));
    imageView.setMinimumWidth(UiUtil.dip2px(activity, 46));
    Glide.with(activity)
      .load(drawable).fitCenter().error(R.drawable.icon_default_avatar)
      .apply(RequestOptions.bitmapTransform(new CropCircleTransformation()))
      .into(imageView);
    LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    lp1.setMargins(0, UiUtil.dip2px(activity, 3), 0, 0);
    TextView textView = new TextView(activity);
    textView.setText(name);
    textView.setTextSize(14);
    textView.setGravity(Gravity.CENTER_HORIZONTAL);
    textView.setLayoutParams(lp1);
    linearLayout.addView(imageView);
    linearLayout.addView(textView);
    return linearLayout;
  }

  /**
   * Wraps the given views, in argument order, in a new LinearLayout with the given orientation.
   * Null layoutParams leaves the params unset, so the parent it later joins supplies defaults. An
   * empty varargs list returns an empty layout, and a view that already has a parent makes addView
   * throw.
   */
  public static LinearLayout getLinearLayoutAndAdd(Context appCompatActivity, int orientation, ViewGroup.MarginLayoutParams layoutParams, View... view) {
    LinearLayout bottomLinearLayout3 = new LinearLayout(appCompatActivity);
    bottomLinearLayout3.setOrientation(orientation);
    if (layoutParams != null) {
      bottomLinearLayout3.setLayoutParams(layoutParams);
    }

    for (View views : view) {
      bottomLinearLayout3.addView(views);
    }
    return bottomLinearLayout3;
  }

  /**
   * Builds a legend row: a 10 dp dot in the given colour, the text, then the caller's value view.
   * The caller's textView gets new full-width params with a 6 px left margin and END gravity,
   * replacing any params it had.
   */
  public static LinearLayout getLinearLayoutAndAddYl(Context mContext, String text, TextView textView, Integer color) {
    LinearLayout linearLayout = new LinearLayout(mContext);
    linearLayout.setOrientation(LinearLayout.HORIZONTAL);
    CircleColorView circleColorView = new CircleColorView(mContext);
    circleColorView.setCircleColor(color);
    LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(dip2px(mContext, 10), dip2px(mContext, 10));
    layoutParams1.gravity = Gravity.CENTER_VERTICAL;
    circleColorView.setLayoutParams(layoutParams1);
    TextView content = new TextView(mContext);
    content.setText(text);
    LinearLayout.LayoutParams layoutParams11 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    layoutParams11.setMargins(6, 0, 0, 0);
    textView.setGravity(Gravity.RIGHT);
    textView.setLayoutParams(layoutParams11);
    linearLayout.addView(circleColorView);
    linearLayout.addView(content);
    linearLayout.addView(textView);
    return linearLayout;
  }

  /**
   * Same as getLinearLayoutAndAdd but adds no children, so the caller fills the layout afterwards.
   */
  public static LinearLayout getLinearLayout(Context appCompatActivity, int orientation, ViewGroup.MarginLayoutParams layoutParams) {
    LinearLayout bottomLinearLayout3 = new LinearLayout(appCompatActivity);
    bottomLinearLayout3.setOrientation(orientation);
    if (layoutParams != null) {
      bottomLinearLayout3.setLayoutParams(layoutParams);
    }

    return bottomLinearLayout3;
  }

  /**
   * Stacks the caller's value view above a centred label and gives the column GridLayout params.
   * Width 0 with column weight 1 lets GridLayout split the spare width evenly among such columns.
   * These params only take effect when the result is added to a GridLayout.
   */
  public static LinearLayout getLinearLayout33(String name, TextView textView21, Activity activity) {
    textView21.setGravity(Gravity.CENTER_HORIZONTAL);
    TextView textView31 = new TextView(activity);
    textView31.setText(name);
    textView31.setGravity(Gravity.CENTER_HORIZONTAL);
    LinearLayout linearLayout51 = new LinearLayout(activity);
    linearLayout51.setOrientation(LinearLayout.VERTICAL);
    linearLayout51.addView(textView21);
    linearLayout51.addView(textView31);
    GridLayout.LayoutParams layoutParams51 = new GridLayout.LayoutParams();
    layoutParams51.columnSpec = GridLayout.spec(GridLayout.UNDEFINED, 1f);
    layoutParams51.width = 0;
    linearLayout51.setLayoutParams(layoutParams51);
    linearLayout51.setGravity(Gravity.CENTER_HORIZONTAL);
    return linearLayout51;
  }

  /**
   * Places the caller's value, resized to 18 sp, next to a 12 sp unit label. With an empty name
   * the unit label has no text and takes no visible space.
   */
  public static LinearLayout getLinearLayout34(String name, TextView textView1, Activity activity) {
    textView1.setTextSize(18);
    TextView textViewUnit1 = new TextView(activity);
    textViewUnit1.setTextSize(12);
    textViewUnit1.setText(name);
    LinearLayout linearLayout5 = new LinearLayout(activity);
    linearLayout5.setOrientation(LinearLayout.HORIZONTAL);
    linearLayout5.addView(textView1);
    linearLayout5.addView(textViewUnit1);
    return linearLayout5;
  }

  /**
   * Wraps view in a card with a 13 px radius. It also sets weight 1 on the caller's params object
   * itself, so anyone else holding that object sees the change.
   */
  public static CardView getCardView(Context appCompatActivity, LinearLayout view, LinearLayout.LayoutParams c) {
    CardView c11 = new CardView(appCompatActivity);
    c11.addView(view);
    c11.setRadius(13f);
    c.weight = 1;
    c11.setLayoutParams(c);
    return c11;
  }

  /**
   * Returns an empty, flat card (elevation 0) with a 13 dp radius. Weight 1 makes it share its
   * LinearLayout parent's space, with raw 30 px margins; the caller adds the children.
   */
  public static CardView getCardView3(Context mContext) {
    CardView c1 = new CardView(mContext);
    c1.setRadius(UiUtil.dip2px(mContext, 13));
    c1.setCardElevation(0);
    c1.setMaxCardElevation(0);
    LinearLayout.LayoutParams c11 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
    c11.weight = 1;
    c11.setMargins(30, 30, 30, 30);
    c1.setLayoutParams(c11);
    c1.setPadding(8, 14, 8, 14);
    return c1;
  }

  /**
   * Builds a flat card 100 dp tall with a bold title above grey text and an optional icon on the
   * right. With arrow null, no icon image is set and the card background becomes fully
   * transparent.
   */
  public static CardView getCardView2(Context appCompatActivity, String title, String context, Integer arrow) {
    CardView c1 = new CardView(appCompatActivity);
    c1.setRadius(dip2px(appCompatActivity, 18));

    LinearLayout.LayoutParams bc = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    LinearLayout linearLayout1 = new LinearLayout(appCompatActivity);
    c1.setCardElevation(0);
    c1.setMaxCardElevation(0);
    bc.setMargins(16, 0, 16, 0);

    linearLayout1.setLayoutParams(bc);
    bc.weight = 1.0f;
    linearLayout1.setOrientation(LinearLayout.VERTICAL);
    TextView textView1 = new TextView(appCompatActivity);
    textView1.setText(title);
    textView1.setTextSize(16);
    textView1.getPaint().setFakeBoldText(true);
    textView1.setTextColor(Color.parseColor("#000000"));
    TextView context1 = new TextView(appCompatActivity);
    context1.setText(context);
    context1.setWidth(dip2px(appCompatActivity, 13));
    context1.setSingleLine(false);
    context1.setTextSize(12);
    context1.setTextColor(Color.parseColor("#999999"));
    linearLayout1.addView(textView1);
    linearLayout1.addView(context1);
    ImageView arrowImageView = new ImageView(appCompatActivity);
    if (arrow != null) {
      arrowImageView.setImageResource(arrow);
    } else {
      c1.setBackgroundColor(Color.parseColor("#00000000"));
    }
    LinearLayout.LayoutParams lp11 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
    lp11.setMargins(16, 13, 14, 13);
    LinearLayout linearLayout2 = new LinearLayout(appCompatActivity);
    lp11.gravity = Gravity.CENTER_VERTICAL;
    linearLayout2.setLayoutParams(lp11);
    linearLayout2.setGravity(Gravity.CENTER_VERTICAL);
    linearLayout2.setOrientation(LinearLayout.HORIZONTAL);
    linearLayout2.addView(linearLayout1);
    linearLayout2.addView(arrowImageView);
    LinearLayout.LayoutParams clp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dip2px(appCompatActivity, 100));
    clp.setMargins(16, 0, 16, 0);
    clp.weight = 1;
    c1.setLayoutParams(clp);
    c1.addView(linearLayout2);
    return c1;
  }

  /**
   * Returns a fixed card whose caption, large range value and unit all come from literal strings.
   * Its height is a raw 200 px, and getCardView gives it weight 1.
   */
  public static CardView getCardView1(Context mContext) {
    TextView tip1 = new TextView(mContext);
    tip1.setText("呼吸频率范围");
    tip1.setTextColor(Color.parseColor("#999999"));
    tip1.setTextSize(14);
    TextView value1 = new TextView(mContext);
    value1.setText("15-19");
    value1.setTextSize(25);
    value1.setTextColor(Color.parseColor("#000000"));
    TextView unit1 = new TextView(mContext);
    unit1.setText("次/分钟");
    unit1.setTextSize(14);
    unit1.setTextColor(Color.parseColor("#999999"));
    LinearLayout ll2 = getLinearLayoutAndAdd(mContext, LinearLayout.HORIZONTAL, null, value1, unit1);
    LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    lp2.setMargins(13, 7, 0, 0);
    lp2.gravity = Gravity.CENTER_HORIZONTAL;
    LinearLayout linearLayout = getLinearLayoutAndAdd(mContext, LinearLayout.VERTICAL, lp2, tip1, ll2);
    linearLayout.setGravity(Gravity.CENTER_HORIZONTAL);

    LinearLayout.LayoutParams lp3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    lp3.setMargins(5, 7, 5, 0);
    LinearLayout.LayoutParams c11 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, 200);
    c11.setMargins(0, 0, 5, 0);
    CardView cardView = getCardView(mContext, linearLayout, c11);
    return cardView;
  }

  /**
   * Converts dp to pixels using the screen density and rounds by adding 0.5 before the int cast.
   * At density 2.75, 46 dp gives 126.5 + 0.5 = 127 px. The cast truncates toward zero, so for
   * negative input, -1 dp at density 2 gives -2 + 0.5 = -1.5 and then -1.
   */
  public static int dip2px(Context context, float dpValue) {
    final float scale = context.getResources().getDisplayMetrics().density;
    return (int) (dpValue * scale + 0.5f);
  }

  /**
   * TypedValue applies the user's font scale (scaledDensity) as well as density, then the cast
   * truncates. For example, 14 sp at a scaled density of 3.3 gives 46.2, so 46 px.
   */
  public static int sp2px(Context context, int spVal) {
    return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spVal,
      context.getResources().getDisplayMetrics());
  }

  /**
   * 获取时间
   */
  public static LinearLayout getTime(Context mContext, TextView textView, String formart) {
    // Builds a day picker column. A row holds the left arrow, the date label and the right arrow;
    // under it sit a grey current-time line and then the caller's value view with a unit label.
    TextView textView123 = new TextView(mContext);
    LinearLayout.LayoutParams marginLayoutParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    marginLayoutParams1.setMargins(31, 23, 31, 0);
    LinearLayout.LayoutParams l1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
    l1.gravity = Gravity.START;
    l1.weight = 1;
    ImageView left = new ImageView(mContext);
    left.setLayoutParams(l1);
    left.setAdjustViewBounds(true);
    left.setImageResource(R.drawable.icon_l);
    // Both arrow listeners capture this one Calendar, so any change DateUtil makes to it from one
    // arrow is seen by the other. The label shows only what each DateUtil call returns.
    Calendar currentDay = DateUtil.getCurrentDay();

    // formart is a SimpleDateFormat pattern. An invalid pattern throws IllegalArgumentException
    // here, before any view is returned. The same formatter is used for the first label and for
    // every arrow tap.
    SimpleDateFormat dateFormat = new SimpleDateFormat(formart);
    left.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Calendar calendar = DateUtil.getLastDay(currentDay);
        String str = dateFormat.format(calendar.getTime());
        textView123.setText(str);
      }
    });
    ImageView right = new ImageView(mContext);
    // l1 is the same object already set on left, so this END gravity applies to left as well. Both
    // arrows share full height and weight 1.
    l1.gravity = Gravity.END;
    right.setLayoutParams(l1);
    right.setImageResource(R.drawable.icon_r);

    // The label starts at today's date from a fresh DateUtil call, formatted with the same pattern
    // the arrows use.
    String date = dateFormat.format(DateUtil.getCurrentDay().getTime());
    right.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Calendar calendar = DateUtil.getNextDay(currentDay);
        String str = dateFormat.format(calendar.getTime());
        textView123.setText(str);
      }
    });
    textView123.setText(date);
    textView123.setTextColor(Color.parseColor("#000000"));
    textView123.setTextSize(16);
    LinearLayout.LayoutParams l2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    l2.weight = 1;
    l2.gravity = Gravity.CENTER_HORIZONTAL;
    textView123.setGravity(Gravity.CENTER_HORIZONTAL);
    textView123.setLayoutParams(l2);
    LinearLayout linearLayout1 = getLinearLayoutAndAdd(mContext, LinearLayout.HORIZONTAL, marginLayoutParams1, left, textView123, right);
    TextView textView21 = new TextView(mContext);
    textView21.setText(DateUtil.getCurrentMin());
    textView21.setTextColor(Color.parseColor("#9D9D9D"));
    LinearLayout.LayoutParams l3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    l3.setMargins(0, 16, 0, 0);
    textView21.setTextSize(12);
    textView21.setLayoutParams(l3);
    textView123.setGravity(Gravity.CENTER_HORIZONTAL);
    textView21.setGravity(Gravity.CENTER_HORIZONTAL);
    // The caller's textView is given the initial text 20 at 30 sp in black and is placed before a
    // fixed unit label.
    textView.setText("20");
    textView.setTextSize(30);
    textView.setTextColor(Color.parseColor("#000000"));
    TextView textView31 = new TextView(mContext);
    textView31.setTextColor(Color.parseColor("#000000"));
    textView31.setText("次/分钟");
    textView31.setTextSize(14);
    LinearLayout linearLayout3 = getLinearLayoutAndAdd(mContext, LinearLayout.HORIZONTAL, null, textView, textView31);
    linearLayout3.setGravity(Gravity.CENTER_HORIZONTAL);
    // The final column holds the arrow row, the time line and the value row, all centred
    // horizontally.
    LinearLayout linearLayout = getLinearLayoutAndAdd(mContext, LinearLayout.VERTICAL, null, linearLayout1, textView21, linearLayout3);
    linearLayout.setGravity(Gravity.CENTER_HORIZONTAL);
    return linearLayout;
  }

  /**
   * Same layout and behaviour as getTime, except the date pattern is a fixed month-and-day format
   * instead of one supplied by the caller.
   */
  public static LinearLayout getTime2(Context mContext, TextView textView) {
    TextView textView123 = new TextView(mContext);
    LinearLayout.LayoutParams marginLayoutParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    marginLayoutParams1.setMargins(31, 23, 31, 0);
    LinearLayout.LayoutParams l1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
    l1.gravity = Gravity.START;
    l1.weight = 1;
    ImageView left = new ImageView(mContext);
    left.setLayoutParams(l1);
    left.setAdjustViewBounds(true);
    left.setImageResource(R.drawable.icon_l);
    Calendar currentDay = DateUtil.getCurrentDay();

    SimpleDateFormat dateFormat = new SimpleDateFormat("MM月dd日");
    left.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Calendar calendar = DateUtil.getLastDay(currentDay);
        String str = dateFormat.format(calendar.getTime());
        textView123.setText(str);
      }
    });
    ImageView right = new ImageView(mContext);
    l1.gravity = Gravity.END;
    right.setLayoutParams(l1);
    right.setImageResource(R.drawable.icon_r);

    String date = dateFormat.format(DateUtil.getCurrentDay().getTime());
    right.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Calendar calendar = DateUtil.getNextDay(currentDay);
        String str = dateFormat.format(calendar.getTime());
        textView123.setText(str);
      }
    });
    textView123.setText(date);
    textView123.setTextColor(Color.parseColor("#000000"));
    textView123.setTextSize(16);
    LinearLayout.LayoutParams l2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    l2.weight = 1;
    l2.gravity = Gravity.CENTER_HORIZONTAL;
    textView123.setGravity(Gravity.CENTER_HORIZONTAL);
    textView123.setLayoutParams(l2);
    LinearLayout linearLayout1 = getLinearLayoutAndAdd(mContext, LinearLayout.HORIZONTAL, marginLayoutParams1, left, textView123, right);
    TextView textView21 = new TextView(mContext);
    textView21.setText(DateUtil.getCurrentMin());
    textView21.setTextColor(Color.parseColor("#9D9D9D"));
    LinearLayout.LayoutParams l3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    l3.setMargins(0, 16, 0, 0);
    textView21.setTextSize(12);
    textView21.setLayoutParams(l3);
    textView123.setGravity(Gravity.CENTER_HORIZONTAL);
    textView21.setGravity(Gravity.CENTER_HORIZONTAL);
    textView.setText("20");
    textView.setTextSize(30);
    textView.setTextColor(Color.parseColor("#000000"));
    TextView textView31 = new TextView(mContext);
    textView31.setTextColor(Color.parseColor("#000000"));
    textView31.setText("次/分钟");
    textView31.setTextSize(14);
    LinearLayout linearLayout3 = getLinearLayoutAndAdd(mContext, LinearLayout.HORIZONTAL, null, textView, textView31);
    linearLayout3.setGravity(Gravity.CENTER_HORIZONTAL);
    LinearLayout linearLayout = getLinearLayoutAndAdd(mContext, LinearLayout.VERTICAL, null, linearLayout1, textView21, linearLayout3);
    linearLayout.setGravity(Gravity.CENTER_HORIZONTAL);
    return linearLayout;
  }

  /**
   * Produces the same tree as getTime2. The notes on the shared Calendar and the shared l1 params
   * apply to its arrows as well.
   */
  public static LinearLayout getTime3(Context mContext, TextView textView) {
    TextView textView123 = new TextView(mContext);
    LinearLayout.LayoutParams marginLayoutParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    marginLayoutParams1.setMargins(31, 23, 31, 0);
    LinearLayout.LayoutParams l1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
    l1.gravity = Gravity.START;
    l1.weight = 1;
    ImageView left = new ImageView(mContext);
    left.setLayoutParams(l1);
    left.setAdjustViewBounds(true);
    left.setImageResource(R.drawable.icon_l);
    Calendar currentDay = DateUtil.getCurrentDay();

    SimpleDateFormat dateFormat = new SimpleDateFormat("MM月dd日");
    left.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Calendar calendar = DateUtil.getLastDay(currentDay);
        String str = dateFormat.format(calendar.getTime());
        textView123.setText(str);
      }
    });
    ImageView right = new ImageView(mContext);
    l1.gravity = Gravity.END;
    right.setLayoutParams(l1);
    right.setImageResource(R.drawable.icon_r);

    String date = dateFormat.format(DateUtil.getCurrentDay().getTime());
    right.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Calendar calendar = DateUtil.getNextDay(currentDay);
        String str = dateFormat.format(calendar.getTime());
        textView123.setText(str);
      }
    });
    textView123.setText(date);
    textView123.setTextColor(Color.parseColor("#000000"));
    textView123.setTextSize(16);
    LinearLayout.LayoutParams l2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    l2.weight = 1;
    l2.gravity = Gravity.CENTER_HORIZONTAL;
    textView123.setGravity(Gravity.CENTER_HORIZONTAL);
    textView123.setLayoutParams(l2);
    LinearLayout linearLayout1 = getLinearLayoutAndAdd(mContext, LinearLayout.HORIZONTAL, marginLayoutParams1, left, textView123, right);
    TextView textView21 = new TextView(mContext);
    textView21.setText(DateUtil.getCurrentMin());
    textView21.setTextColor(Color.parseColor("#9D9D9D"));
    LinearLayout.LayoutParams l3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    l3.setMargins(0, 16, 0, 0);
    textView21.setTextSize(12);
    textView21.setLayoutParams(l3);
    textView123.setGravity(Gravity.CENTER_HORIZONTAL);
    textView21.setGravity(Gravity.CENTER_HORIZONTAL);
    textView.setText("20");
    textView.setTextSize(30);
    textView.setTextColor(Color.parseColor("#000000"));
    TextView textView31 = new TextView(mContext);
    textView31.setTextColor(Color.parseColor("#000000"));
    textView31.setText("次/分钟");
    textView31.setTextSize(14);
    LinearLayout linearLayout3 = getLinearLayoutAndAdd(mContext, LinearLayout.HORIZONTAL, null, textView, textView31);
    linearLayout3.setGravity(Gravity.CENTER_HORIZONTAL);
    LinearLayout linearLayout = getLinearLayoutAndAdd(mContext, LinearLayout.VERTICAL, null, linearLayout1, textView21, linearLayout3);
    linearLayout.setGravity(Gravity.CENTER_HORIZONTAL);
    return linearLayout;
  }


  /**
   * Builds a section header with a title on the left and a clickable "more" label with a next
   * arrow on the right, each taking half the row through weight 1. Tapping the right part starts
   * DialActivity with list inside a Bundle stored under the key list, and type as an Integer
   * extra.
   */
  public static LinearLayout getHead(Context mContext, String textvlue, String more, List<DialEntry> list, Integer type) {
    TextView textView = new TextView(mContext);
    LinearLayout.LayoutParams lt = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dip2px(mContext, 25));
    lt.weight = 1;
    textView.setTextColor(Color.parseColor("#222222"));
    textView.setText(textvlue);
    textView.setTextSize(18);
    textView.setGravity(Gravity.START);
    textView.setLayoutParams(lt);

    TextView des = new TextView(mContext);
    LinearLayout.LayoutParams lt2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dip2px(mContext, 22));
    lt2.weight = 1;
    lt2.gravity = Gravity.END;
    des.setTextColor(Color.parseColor("#575757"));
    des.setTextSize(14);
    des.setText(more);
    des.setGravity(Gravity.END);
    ImageView imageView = new ImageView(mContext);
    imageView.setImageResource(R.drawable.icon_next);
    LinearLayout linearLayout = new LinearLayout(mContext);
    LinearLayout.LayoutParams linearLayoutLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    linearLayoutLp.setMargins(19, 32, 13, 0);
    linearLayout.setLayoutParams(linearLayoutLp);
    linearLayout.setOrientation(LinearLayout.HORIZONTAL);
    linearLayout.addView(textView);
    LinearLayout moreLayout = new LinearLayout(mContext);
    moreLayout.setOrientation(LinearLayout.HORIZONTAL);
    moreLayout.addView(des);
    moreLayout.addView(imageView);
    moreLayout.setGravity(Gravity.END);
    moreLayout.setLayoutParams(lt2);
    moreLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        Intent intent = new Intent(mContext, DialActivity.class);
        Bundle bundle = new Bundle();
        // The cast needs the list object to be Serializable, which ArrayList is. Otherwise
        // ClassCastException is thrown at tap time; a null list passes the cast as null.
        bundle.putSerializable("list", (Serializable) list);
        intent.putExtra("list", bundle);
        intent.putExtra("type", type);
        mContext.startActivity(intent);
      }
    });
    linearLayout.addView(moreLayout);
    return linearLayout;
  }

  /**
   * row and col are unboxed into the setters, so passing null throws NullPointerException.
   */
  public static GridLayout getGridLayout(Context mContext, Integer row, Integer col) {
    GridLayout gridLayout5 = new GridLayout(mContext);
    gridLayout5.setRowCount(row);
    gridLayout5.setColumnCount(col);
    return gridLayout5;
  }

  /**
   * Builds one metric row: an icon centred vertically, the name above the caller's value layout,
   * and a right-hand column with the sort and remark texts aligned to the end. value is attached
   * here and must not already have a parent. icon is unboxed into setImageResource, so it must not
   * be null.
   */
  public static LinearLayout getLinearLayoutAndAdd34(Activity activity, String name, LinearLayout value, String sort, String remark, Integer icon) {
    LinearLayout linearLayout = new LinearLayout(activity);
    linearLayout.setOrientation(LinearLayout.HORIZONTAL);

    LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    layoutParams3.gravity = Gravity.CENTER_VERTICAL;
    ImageView imageView = new ImageView(activity);
    imageView.setImageResource(icon);
    imageView.setLayoutParams(layoutParams3);
    LinearLayout linearLayout1 = new LinearLayout(activity);
    TextView name1 = new TextView(activity);
    name1.setText(name);
    name1.setTextSize(15);
    LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    layoutParams2.setMargins(8, 0, 0, 0);
    linearLayout1.setOrientation(LinearLayout.VERTICAL);
    linearLayout1.addView(name1);
    linearLayout1.addView(value);
    linearLayout1.setLayoutParams(layoutParams2);
    LinearLayout linearLayout2 = new LinearLayout(activity);
    linearLayout2.setOrientation(LinearLayout.VERTICAL);

    TextView sort1 = new TextView(activity);
    sort1.setText(sort);
    sort1.setTextSize(11);
    sort1.setGravity(Gravity.END);
    TextView remark1 = new TextView(activity);
    remark1.setText(remark);
    remark1.setTextSize(11);
    remark1.setGravity(Gravity.END);
    // The right column takes full width to fill whatever the icon and name column leave, and that
    // lets END gravity push its texts to the right edge.
    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
    layoutParams.setMargins(8, 0, 0, 0);
    layoutParams.gravity = Gravity.END;
    linearLayout2.addView(sort1);
    linearLayout2.addView(remark1);
    linearLayout2.setGravity(Gravity.CENTER_VERTICAL);
    linearLayout2.setLayoutParams(layoutParams);
    linearLayout.addView(imageView);
    linearLayout.addView(linearLayout1);
    linearLayout.addView(linearLayout2);
    LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    layoutParams1.setMargins(12, 0, 0, 0);
    linearLayout.setLayoutParams(layoutParams1);
    return linearLayout;

  }

  /**
   * Returns a black strip 1 px high across the full width, with 15 dp above and below, that
   * separates the metric rows.
   */
  public static LinearLayout getLinearLayoutAndAdd35(Activity activity) {
    LinearLayout linearLayout3 = new LinearLayout(activity);
    linearLayout3.setOrientation(LinearLayout.HORIZONTAL);
    linearLayout3.setBackgroundColor(Color.BLACK);
    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
    layoutParams.setMargins(0, UiUtil.dip2px(activity, 15), 0, UiUtil.dip2px(activity, 15));
    linearLayout3.setLayoutParams(layoutParams);

    return linearLayout3;
  }

  /**
   * Builds a table row of four cells with 14 sp dark grey text. All four cells share one
   * LayoutParams with weight 1, so they split the row evenly, and each starts 5 dp in from its
   * left neighbour.
   */
  public static TableRow getTableLinear(Context mContext, String name, String name1, String name2, String name3) {
    TableRow tableRow = new TableRow(mContext);
    TableRow.LayoutParams layoutParams = new TableRow.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    layoutParams.weight = 1;
    layoutParams.setMargins(UiUtil.dip2px(mContext, 5), 0, 0, 0);
    TextView textView = new TextView(mContext);
    textView.setLayoutParams(layoutParams);
    textView.setText(name);
    textView.setTextSize(14);
    textView.setTextColor(Color.parseColor("#333333"));
    TextView textView1 = new TextView(mContext);
    textView1.setText(name1);
    textView1.setTextSize(14);
    textView1.setTextColor(Color.parseColor("#333333"));
    textView1.setLayoutParams(layoutParams);
    TextView textView2 = new TextView(mContext);
    textView2.setText(name2);
    textView2.setTextSize(14);
    textView2.setTextColor(Color.parseColor("#333333"));
    textView2.setLayoutParams(layoutParams);
    TextView textView3 = new TextView(mContext);
    textView3.setText(name3);
    textView3.setLayoutParams(layoutParams);
    textView3.setTextSize(14);
    textView3.setTextColor(Color.parseColor("#333333"));
    tableRow.addView(textView);
    tableRow.addView(textView1);
    tableRow.addView(textView2);
    tableRow.addView(textView3);
    // These TableLayout params give each row a 20 dp gap above it once the row is added to a
    // TableLayout.
    TableLayout.LayoutParams tlp = new TableLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    tlp.setMargins(0, UiUtil.dip2px(mContext, 20), 0, 0);
    tableRow.setLayoutParams(tlp);
    return tableRow;
  }

  /**
   * Builds a weighted card with a grey caption above the caller's value and a fixed mmol/L unit.
   * Weight 1 with a 9 dp right margin lets two such cards share one horizontal row.
   */
  public static CardView getCardView(Context mContext, String xt, String orientation, TextView xtValue) {
    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
    TextView tip = new TextView(mContext);
    tip.setText(xt);
    tip.setGravity(Gravity.CENTER_HORIZONTAL);
    tip.setTextColor(Color.parseColor("#999999"));
    tip.setTextSize(14);
    xtValue.setTextSize(14);
    xtValue.setTextColor(Color.parseColor("#000000"));
    TextView xtUnit = new TextView(mContext);
    xtUnit.setText("mmol/L");
    xtUnit.setTextSize(14);
    xtUnit.setTextColor(Color.parseColor("#999999"));
    LinearLayout linearLayoutxt = new LinearLayout(mContext);
    linearLayoutxt.setOrientation(LinearLayout.VERTICAL);
    linearLayoutxt.addView(tip);
    LinearLayout xtUnitValue = new LinearLayout(mContext);

    xtUnitValue.setGravity(Gravity.CENTER_HORIZONTAL);
    xtUnitValue.setLayoutParams(layoutParams);
    xtUnitValue.addView(xtValue);
    xtUnitValue.addView(xtUnit);
    LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    layoutParams1.setMargins(dip2px(mContext, 20), dip2px(mContext, 20), dip2px(mContext, 20), dip2px(mContext, 20));

    linearLayoutxt.addView(xtUnitValue);
    linearLayoutxt.setLayoutParams(layoutParams1);
    LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

    layoutParams2.setMargins(0, 0, dip2px(mContext, 9), 0);
    layoutParams2.weight = 1;
    CardView cardView = new CardView(mContext);
    cardView.setLayoutParams(layoutParams2);
    cardView.setRadius(dip2px(mContext, 13));
    cardView.addView(linearLayoutxt);
    cardView.setOutlineSpotShadowColor(Color.WHITE);
    return cardView;
  }

  /**
   * Fills two containers owned by the caller. parent gets the calibration button and an empty
   * card. linearLayoutBottom gets, in order, the recent-value card, the range and average cards,
   * the threshold table card and the advice card. xtRecent, xtAvg and xtRange are attached here,
   * so none may already have a parent, and linearLayoutBottom's own params are replaced with ones
   * that have 20 dp side margins.
   */
  public static void setXtLayout(Activity mContext, LinearLayout parent, TextView xtRecent, TextView xtAvg, LinearLayout linearLayoutBottom, TextView xtRange) {

    Button button = new Button(mContext);
    button.setText(mContext.getString(R.string.Blood_glucose_calibration));
    button.setBackgroundColor(Color.parseColor("#FC676E"));
    button.setBackgroundResource(R.drawable.btu);
    // Each tap starts XtSettingActivity with no extras.
    button.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Intent intent = new Intent(mContext, XtSettingActivity.class);
        mContext.startActivity(intent);
      }
    });
    LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UiUtil.dip2px(mContext, 50));
    layoutParams2.setMargins(UiUtil.dip2px(mContext, 18), UiUtil.dip2px(mContext, 41), UiUtil.dip2px(mContext, 18), 0);
    button.setLayoutParams(layoutParams2);
    parent.addView(button);
    // layoutParams20 is one object shared by cardView, recently, des, suggestion, linearLayout44
    // and cardView4. Editing it changes the top margin of all of them at once.
    LinearLayout.LayoutParams layoutParams20 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    layoutParams20.setMargins(0, UiUtil.dip2px(mContext, 20), 0, 0);
    CardView cardView = new CardView(mContext);
    cardView.setLayoutParams(layoutParams20);

    cardView.setRadius(UiUtil.dip2px(mContext, 15));
    CardView recently = new CardView(mContext);
    recently.setLayoutParams(layoutParams20);
    recently.setOutlineSpotShadowColor(Color.WHITE);
    recently.setRadius(UiUtil.dip2px(mContext, 15));

    CardView des = new CardView(mContext);
    des.setLayoutParams(layoutParams20);
    des.setRadius(UiUtil.dip2px(mContext, 15));
    des.setOutlineSpotShadowColor(Color.WHITE);
    CardView suggestion = new CardView(mContext);
    suggestion.setLayoutParams(layoutParams20);
    suggestion.setOutlineSpotShadowColor(Color.WHITE);
    suggestion.setRadius(UiUtil.dip2px(mContext, 15));
    parent.addView(cardView);
    LinearLayout.LayoutParams layoutParams21 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
    TextView title = new TextView(mContext);
    title.setText(mContext.getString(R.string.Recent_blood_sugar));
    title.setLayoutParams(layoutParams21);
    title.setGravity(Gravity.CENTER_VERTICAL);
    title.setTextSize(14);
    title.setTextColor(Color.parseColor("#999999"));
    LinearLayout linearLayout1 = new LinearLayout(mContext);
    linearLayout1.setOrientation(LinearLayout.VERTICAL);

    LinearLayout linearLayout2 = new LinearLayout(mContext);
    linearLayout2.setOrientation(LinearLayout.HORIZONTAL);
    xtRecent.setTextSize(25);
    xtRecent.setGravity(Gravity.END);
    xtRecent.setTextColor(Color.parseColor("#000000"));
    TextView mmolUnit = new TextView(mContext);
    // Weight 1 with END gravity makes the value and unit fill the rest of the row and sit at its
    // right edge, opposite the title.
    LinearLayout.LayoutParams layoutParams2333 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    layoutParams2333.gravity = Gravity.CENTER_VERTICAL;
    layoutParams2333.weight = 1;
    mmolUnit.setText("mmol/L");
    mmolUnit.setTextColor(Color.parseColor("#999999"));
    LinearLayout linearLayout4313 = new LinearLayout(mContext);
    linearLayout4313.setOrientation(LinearLayout.HORIZONTAL);
    linearLayout4313.addView(xtRecent);
    linearLayout4313.addView(mmolUnit);
    linearLayout4313.setLayoutParams(layoutParams2333);

    linearLayout4313.setGravity(Gravity.END);
    mmolUnit.setGravity(Gravity.END);
    linearLayout2.addView(title);
    linearLayout2.addView(linearLayout4313);
    LinearLayout.LayoutParams linearLayout2layoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    linearLayout2layoutParams2.setMargins(UiUtil.dip2px(mContext, 20), UiUtil.dip2px(mContext, 20), UiUtil.dip2px(mContext, 20), UiUtil.dip2px(mContext, 20));
    linearLayout2.setLayoutParams(linearLayout2layoutParams2);
    recently.addView(linearLayout2);
    recently.setOutlineSpotShadowColor(Color.WHITE);
    linearLayoutBottom.addView(recently);
    CardView cardView1 = getCardView(mContext, mContext.getString(R.string.Blood_glucose_range),
      "0", xtRange);
    CardView cardView2 = getCardView(mContext, mContext.getString(R.string.Average_blood_sugar_value), "5.3", xtAvg);


    LinearLayout linearLayout44 = new LinearLayout(mContext);
    linearLayout44.setOrientation(LinearLayout.HORIZONTAL);
    linearLayout44.addView(cardView1);
    linearLayout44.addView(cardView2);
    linearLayout44.setLayoutParams(layoutParams20);
    linearLayoutBottom.addView(linearLayout44);
    TableLayout tableLayout = new TableLayout(mContext);

    // The first row holds the column headings. The next five rows give the ideal, acceptable and
    // bad limits for each meal time as literal text.
    TableRow tableRow = getTableLinear(mContext, mContext.getString(R.string.status), mContext.getString(R.string.
      ideal), mContext.getString(R.string.acceptable), mContext.getString(R.string.bad));
    TableRow tableRow1 = getTableLinear(mContext, mContext.getString(R.string.fasting), "4.4-6.1", "<=7.0", ">7.0");
    TableRow tableRow2 = getTableLinear(mContext, mContext.getString(R.string.before_lunch), "4.4-7.0",
      "<=8.2", ">8.2");
    TableRow tableRow3 = getTableLinear(mContext, mContext.getString(R.string.after_lunch), "4.4-8.0",
      "<=10.0", ">10.0");
    TableRow tableRow4 = getTableLinear(mContext, mContext.getString(R.string.before_dinner), "4.0-7.0",
      "<=8.2",
      ">8.2");
    TableRow tableRow5 = getTableLinear(mContext, mContext.getString(R.string.after_dinner), "4.4-7.0",
      "<=8.2", ">8.2");
    tableLayout.addView(tableRow);
    tableLayout.addView(tableRow1);
    tableLayout.addView(tableRow2);
    tableLayout.addView(tableRow3);
    tableLayout.addView(tableRow4);
    tableLayout.addView(tableRow5);
    TextView p = new TextView(mContext);
    p.setText(mContext.getString(R.string.Fasting_blood_glucose));
    p.setTextSize(12);
    p.setLineHeight(dip2px(mContext, 25));

    GridLayout gridLayout5 = new GridLayout(mContext);
    gridLayout5.setRowCount(6);
    gridLayout5.setColumnCount(4);
    LinearLayout linearLayout5 = new LinearLayout(mContext);
    linearLayout5.setOrientation(LinearLayout.VERTICAL);
    CardView cardView4 = new CardView(mContext);
    cardView4.setLayoutParams(layoutParams20);
    cardView4.setOutlineSpotShadowColor(Color.WHITE);
    cardView4.setRadius(UiUtil.dip2px(mContext, 15));
    LinearLayout.LayoutParams layoutParams4 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    layoutParams4.setMargins(UiUtil.dip2px(mContext, 20), 0, UiUtil.dip2px(mContext, 20), UiUtil.dip2px(mContext, 20));

    tableLayout.setLayoutParams(layoutParams4);
    cardView4.addView(tableLayout);

    // linearLayout2layoutParams2 is shared as well. Both linearLayout5 and p use it, which gives
    // the advice text a 20 dp margin on every side inside its card.
    linearLayout5.setLayoutParams(linearLayout2layoutParams2);
    p.setLayoutParams(linearLayout2layoutParams2);
    suggestion.addView(p);
    linearLayoutBottom.addView(cardView4);
    linearLayoutBottom.addView(suggestion);
    LinearLayout.LayoutParams marginParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    marginParams2.setMargins(0, UiUtil.dip2px(mContext, 20), 0, UiUtil.dip2px(mContext, 20));

    LinearLayout.LayoutParams marginParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    marginParams.setMargins(UiUtil.dip2px(mContext, 20), 0, UiUtil.dip2px(mContext, 20), 0);
    linearLayoutBottom.setLayoutParams(marginParams);


    CardView cardView12 = new CardView(mContext);
    cardView12.setOutlineSpotShadowColor(Color.WHITE);
    cardView12.setRadius(UiUtil.dip2px(mContext, 14));
    cardView12.setCardBackgroundColor(Color.parseColor("#F6F6F6"));
    LinearLayout.LayoutParams marginParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    marginParams1.setMargins(UiUtil.dip2px(mContext, 54), UiUtil.dip2px(mContext, 12), UiUtil.dip2px(mContext, 54), 0);
    cardView12.setLayoutParams(marginParams1);
  }

  public static CardView getCardView4(Context mContext, String xt, TextView xtValue) {
    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
    TextView tip = new TextView(mContext);
    tip.setText(xt);
    tip.setGravity(Gravity.CENTER_HORIZONTAL);
    tip.setTextColor(Color.parseColor("#999999"));
    tip.setTextSize(14);
    xtValue.setTextSize(14);
    xtValue.setTextColor(Color.parseColor("#000000"));
    TextView xtUnit = new TextView(mContext);
    xtUnit.setText("umol/L");
    xtUnit.setTextSize(14);
    xtUnit.setTextColor(Color.parseColor("#999999"));
    LinearLayout linearLayoutxt = new LinearLayout(mContext);
    linearLayoutxt.setOrientation(LinearLayout.VERTICAL);
    linearLayoutxt.addView(tip);
    LinearLayout xtUnitValue = new LinearLayout(mContext);

    xtUnitValue.setGravity(Gravity.CENTER_HORIZONTAL);
    xtUnitValue.setLayoutParams(layoutParams);
    xtUnitValue.addView(xtValue);
    xtUnitValue.addView(xtUnit);
    LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    layoutParams1.setMargins(dip2px(mContext, 20), dip2px(mContext, 20), dip2px(mContext, 20), dip2px(mContext, 20));

    linearLayoutxt.addView(xtUnitValue);
    linearLayoutxt.setLayoutParams(layoutParams1);
    LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

    layoutParams2.setMargins(0, 0, dip2px(mContext, 9), 0);
    layoutParams2.weight = 1;
    CardView cardView = new CardView(mContext);
    cardView.setLayoutParams(layoutParams2);
    cardView.setRadius(dip2px(mContext, 13));
    cardView.addView(linearLayoutxt);
    cardView.setOutlineSpotShadowColor(Color.WHITE);
    return cardView;

  }

  /**
   * Follows the same scheme as setXtLayout, for uric acid. parent gets the button and an empty
   * card. linearLayoutBottom gets the min and max cards side by side, then two text cards, each
   * with a bold title above body text. xtRecent is only styled here and is not placed in either
   * container.
   */
  public static void setUALayout(Activity mContext, LinearLayout parent, TextView xtRecent, TextView xtMin, LinearLayout linearLayoutBottom, TextView xtMax) {


    Button button = new Button(mContext);
    button.setText(mContext.getString(R.string.urea_calibration));
    button.setBackgroundResource(R.drawable.btu3);

    button.setOnClickListener(new View.OnClickListener() {

      @Override

      public void onClick(View v) {

        Intent intent = new Intent(mContext, UaSettingActivity.class);
        mContext.startActivity(intent);
      }
    });
    LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UiUtil.dip2px(mContext, 50));
    layoutParams2.setMargins(UiUtil.dip2px(mContext, 18), UiUtil.dip2px(mContext, 41), UiUtil.dip2px(mContext, 18), 0);
    button.setLayoutParams(layoutParams2);
    parent.addView(button);
    LinearLayout.LayoutParams layoutParams20 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    layoutParams20.setMargins(0, UiUtil.dip2px(mContext, 20), 0, 0);
    CardView cardView = new CardView(mContext);
    cardView.setLayoutParams(layoutParams20);

    cardView.setRadius(UiUtil.dip2px(mContext, 15));
    CardView recently = new CardView(mContext);
    recently.setLayoutParams(layoutParams20);
    recently.setRadius(UiUtil.dip2px(mContext, 15));
    recently.setOutlineSpotShadowColor(Color.WHITE);


    CardView des = new CardView(mContext);
    des.setLayoutParams(layoutParams20);
    des.setOutlineSpotShadowColor(Color.WHITE);
    des.setRadius(UiUtil.dip2px(mContext, 15));
    parent.addView(cardView);
    LinearLayout.LayoutParams layoutParams21 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
    TextView title = new TextView(mContext);
    title.setText(mContext.getString(R.string.Recent_blood_sugar));
    title.setLayoutParams(layoutParams21);
    title.setGravity(Gravity.CENTER_VERTICAL);
    title.setTextSize(14);
    title.setTextColor(Color.parseColor("#999999"));
    LinearLayout linearLayout1 = new LinearLayout(mContext);
    linearLayout1.setOrientation(LinearLayout.VERTICAL);

    xtRecent.setTextSize(25);
    xtRecent.setGravity(Gravity.END);
    xtRecent.setTextColor(Color.parseColor("#000000"));

    LinearLayout.LayoutParams linearLayout2layoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    linearLayout2layoutParams2.setMargins(UiUtil.dip2px(mContext, 20), UiUtil.dip2px(mContext, 20), UiUtil.dip2px(mContext, 20), UiUtil.dip2px(mContext, 20));

    // getCardView4 is the umol/L counterpart of getCardView, so these two cards label their values
    // in umol/L.
    CardView cardView1 = getCardView4(mContext, mContext.getString(R.string.min_uric_acid),
      xtMin);
    CardView cardView2 = getCardView4(mContext, mContext.getString(R.string.mx_uric_acid), xtMax);
    LinearLayout linearLayout44 = new LinearLayout(mContext);
    linearLayout44.setOrientation(LinearLayout.HORIZONTAL);
    linearLayout44.addView(cardView1);
    linearLayout44.addView(cardView2);
    linearLayout44.setLayoutParams(layoutParams20);
    linearLayoutBottom.addView(linearLayout44);

    // lpp1 gives both body texts a 20 dp gap under their titles.
    LinearLayout.LayoutParams lpp1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    lpp1.setMargins(0, UiUtil.dip2px(mContext, 20), 0, 0);
    TextView blood_uric_acid_content1 = new TextView(mContext);
    blood_uric_acid_content1.setText(mContext.getString(R.string.uric_acid_title));
    blood_uric_acid_content1.setTextSize(16);
    blood_uric_acid_content1.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    blood_uric_acid_content1.setTextColor(mContext.getResources().getColor(R.color.black));
    TextView blood_uric_acid_content2 = new TextView(mContext);
    blood_uric_acid_content2.setText(mContext.getString(R.string.uric_acid_content2));
    blood_uric_acid_content2.setTextSize(12);
    blood_uric_acid_content2.setLineHeight(dip2px(mContext, 25));
    blood_uric_acid_content2.setTextColor(mContext.getResources().getColor(R.color.black));
    blood_uric_acid_content2.setLayoutParams(lpp1);
    LinearLayout linearLayoutUricacid = new LinearLayout(mContext);
    // linearLayoutUricacidlp is shared by both text blocks: 20 dp at the sides and bottom, 10 dp
    // at the top.
    LinearLayout.LayoutParams linearLayoutUricacidlp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    linearLayoutUricacidlp.setMargins(UiUtil.dip2px(mContext, 20), UiUtil.dip2px(mContext, 10), UiUtil.dip2px(mContext, 20), UiUtil.dip2px(mContext, 20));
    linearLayoutUricacid.setLayoutParams(linearLayoutUricacidlp);
    linearLayoutUricacid.setOrientation(LinearLayout.VERTICAL);
    linearLayoutUricacid.addView(blood_uric_acid_content1);
    linearLayoutUricacid.addView(blood_uric_acid_content2);
    //分两段
    TextView blood_uric_acid_content1_1 = new TextView(mContext);
    blood_uric_acid_content1_1.setText(mContext.getString(R.string.uric_acid_title2));
    blood_uric_acid_content1_1.setTextSize(16);
    blood_uric_acid_content1_1.setLineHeight(dip2px(mContext, 25));
    blood_uric_acid_content1_1.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    blood_uric_acid_content1_1.setTextColor(mContext.getResources().getColor(R.color.black));
    TextView blood_uric_acid_content3_2 = new TextView(mContext);
    blood_uric_acid_content3_2.setText(mContext.getString(R.string.uric_acid_content3));
    blood_uric_acid_content3_2.setTextSize(12);
    blood_uric_acid_content3_2.setLineHeight(dip2px(mContext, 25));
    blood_uric_acid_content3_2.setTextColor(mContext.getResources().getColor(R.color.black));
    blood_uric_acid_content3_2.setLayoutParams(lpp1);
    LinearLayout linearLayoutUricacid1 = new LinearLayout(mContext);
    linearLayoutUricacid1.setLayoutParams(linearLayoutUricacidlp);
    linearLayoutUricacid1.setOrientation(LinearLayout.VERTICAL);
    linearLayoutUricacid1.addView(blood_uric_acid_content1_1);
    linearLayoutUricacid1.addView(blood_uric_acid_content3_2);
    GridLayout gridLayout5 = new GridLayout(mContext);
    gridLayout5.setRowCount(6);
    gridLayout5.setColumnCount(4);
    LinearLayout linearLayout5 = new LinearLayout(mContext);
    linearLayout5.setOrientation(LinearLayout.VERTICAL);
    CardView cardView4 = new CardView(mContext);
    cardView4.setLayoutParams(layoutParams20);
    cardView4.setOutlineSpotShadowColor(Color.WHITE);
    cardView4.setRadius(UiUtil.dip2px(mContext, 15));
    cardView4.addView(linearLayoutUricacid);

    linearLayout5.setLayoutParams(linearLayout2layoutParams2);
    des.addView(linearLayoutUricacid1);
    linearLayoutBottom.addView(cardView4);
    linearLayoutBottom.addView(des);
    LinearLayout.LayoutParams marginParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    marginParams2.setMargins(0, UiUtil.dip2px(mContext, 20), 0, UiUtil.dip2px(mContext, 20));

    LinearLayout.LayoutParams marginParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    marginParams.setMargins(UiUtil.dip2px(mContext, 20), 0, UiUtil.dip2px(mContext, 20), 0);
    linearLayoutBottom.setLayoutParams(marginParams);


    CardView cardView12 = new CardView(mContext);
    cardView12.setOutlineSpotShadowColor(Color.WHITE);
    cardView12.setRadius(UiUtil.dip2px(mContext, 14));
    cardView12.setCardBackgroundColor(Color.parseColor("#F6F6F6"));
    LinearLayout.LayoutParams marginParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    marginParams1.setMargins(UiUtil.dip2px(mContext, 54), UiUtil.dip2px(mContext, 12), UiUtil.dip2px(mContext, 54), 0);
    cardView12.setLayoutParams(marginParams1);
  }

  /**
   * Blood lipid version of the same scheme. parent gets the button and an empty card.
   * linearLayoutBottom gets a recent card with no content, then the threshold table card, then the
   * description card. xtValue is styled to 25 sp but not placed in either container.
   */
  public static void setBFLayout(Activity mContext, LinearLayout parent, TextView xtValue, LinearLayout linearLayoutBottom) {


    Button button = new Button(mContext);
    button.setText(mContext.getString(R.string.blood_lipid_calibration));
    button.setBackgroundColor(Color.parseColor("#FC676E"));
    button.setBackgroundResource(R.drawable.btu4);

    button.setOnClickListener(new View.OnClickListener() {

      @Override

      public void onClick(View v) {

        Intent intent = new Intent(mContext, BfSettingActivity.class);
        mContext.startActivity(intent);
      }
    });
    LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UiUtil.dip2px(mContext, 50));
    layoutParams2.setMargins(UiUtil.dip2px(mContext, 18), UiUtil.dip2px(mContext, 41), UiUtil.dip2px(mContext, 18), 0);
    button.setLayoutParams(layoutParams2);
    parent.addView(button);
    LinearLayout.LayoutParams layoutParams20 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    layoutParams20.setMargins(0, UiUtil.dip2px(mContext, 20), 0, 0);
    CardView cardView = new CardView(mContext);
    cardView.setLayoutParams(layoutParams20);

    cardView.setRadius(UiUtil.dip2px(mContext, 15));
    CardView recently = new CardView(mContext);
    recently.setLayoutParams(layoutParams20);
    recently.setRadius(UiUtil.dip2px(mContext, 15));
    recently.setOutlineSpotShadowColor(Color.WHITE);


    CardView des = new CardView(mContext);
    des.setLayoutParams(layoutParams20);
    des.setOutlineSpotShadowColor(Color.WHITE);
    des.setRadius(UiUtil.dip2px(mContext, 15));
    parent.addView(cardView);
    LinearLayout.LayoutParams layoutParams21 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);

    LinearLayout linearLayout1 = new LinearLayout(mContext);
    linearLayout1.setOrientation(LinearLayout.VERTICAL);

    xtValue.setTextSize(25);
    xtValue.setGravity(Gravity.END);
    xtValue.setTextColor(Color.parseColor("#000000"));

    LinearLayout.LayoutParams linearLayout2layoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    linearLayout2layoutParams2.setMargins(UiUtil.dip2px(mContext, 20), UiUtil.dip2px(mContext, 20), UiUtil.dip2px(mContext, 20), UiUtil.dip2px(mContext, 20));


    recently.setOutlineSpotShadowColor(Color.WHITE);
    linearLayoutBottom.addView(recently);

    LinearLayout.LayoutParams linearLayoutBloodLipidslp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    linearLayoutBloodLipidslp.setMargins(UiUtil.dip2px(mContext, 20), UiUtil.dip2px(mContext, 10), UiUtil.dip2px(mContext, 20), UiUtil.dip2px(mContext, 20));
    LinearLayout linearLayoutBloodLipids = new LinearLayout(mContext);
    linearLayoutBloodLipids.setOrientation(LinearLayout.VERTICAL);
    linearLayoutBloodLipids.setLayoutParams(linearLayoutBloodLipidslp);
    TextView blood_content_1 = new TextView(mContext);
    blood_content_1.setText(mContext.getString(R.string.blood_fat));
    blood_content_1.setTextSize(16);
    blood_content_1.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    blood_content_1.setTextColor(mContext.getResources().getColor(R.color.black));
    TextView blood_content_2 = new TextView(mContext);
    blood_content_2.setText(mContext.getString(R.string.blood_fat_content2));
    blood_content_2.setTextSize(12);
    blood_content_2.setLineHeight(dip2px(mContext, 25));
    blood_content_2.setTextColor(mContext.getResources().getColor(R.color.black));
    // blood_content_2 reuses the shared layoutParams20, so its 20 dp top gap follows any change to
    // that object.
    blood_content_2.setLayoutParams(layoutParams20);
    linearLayoutBloodLipids.addView(blood_content_1);
    linearLayoutBloodLipids.addView(blood_content_2);

    //分两段
    LinearLayout blood_fat_lineLayout = new LinearLayout(mContext);
    blood_fat_lineLayout.setOrientation(LinearLayout.VERTICAL);
    blood_fat_lineLayout.setLayoutParams(linearLayoutBloodLipidslp);
    LinearLayout.LayoutParams layoutParamsBlood_fat = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    layoutParamsBlood_fat.setMargins(0, UiUtil.dip2px(mContext, 10), 0, 0);
    TextView blood_fat_1 = new TextView(mContext);
    blood_fat_1.setText(mContext.getString(R.string.uric_acid_title2));
    blood_fat_1.setTextSize(16);
    blood_fat_1.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    blood_fat_1.setTextColor(mContext.getResources().getColor(R.color.black));
    TableLayout tableLayout = new TableLayout(mContext);
    // A header row is followed by four lipid rows whose bounds are literal strings, shown exactly
    // as written, including the brackets and the ≥ signs.
    TableRow tableRow = getTableLinear(mContext, mContext.getString(R.string.status), mContext.getString(R.string.
      ideal), mContext.getString(R.string.too_high), mContext.getString(R.string.too_high));
    TableRow tableRow1 = getTableLinear(mContext, "TC", "[2.8-5.17)", "[5.17-5.8)", "≥5.8");
    TableRow tableRow2 = getTableLinear(mContext, "TG", "<1.7", "[1.7-2.2)", " ≥2.2");
    TableRow tableRow3 = getTableLinear(mContext, "HDL-C", "≥2.08", "[1.04-2.08", "<1.04 ");
    TableRow tableRow4 = getTableLinear(mContext, "LDL-C", "<2.58", "[2.58-3.36)", " ≥3.36");
    tableLayout.addView(tableRow);
    tableLayout.addView(tableRow1);
    tableLayout.addView(tableRow2);
    tableLayout.addView(tableRow3);
    tableLayout.addView(tableRow4);
    TextView blood_fat_2 = new TextView(mContext);
    blood_fat_2.setText(mContext.getString(R.string.blood_fat_unit));
    blood_fat_2.setTextSize(12);
    blood_fat_2.setLineHeight(dip2px(mContext, 25));
    blood_fat_2.setTextColor(mContext.getResources().getColor(R.color.black));
    // layoutParamsBlood_fat puts a 10 dp gap between the table and the unit note under it.
    blood_fat_2.setLayoutParams(layoutParamsBlood_fat);
    blood_fat_lineLayout.addView(blood_fat_1);
    blood_fat_lineLayout.addView(tableLayout);
    blood_fat_lineLayout.addView(blood_fat_2);
    LinearLayout linearLayout5 = new LinearLayout(mContext);
    linearLayout5.setOrientation(LinearLayout.VERTICAL);
    CardView cardView4 = new CardView(mContext);
    cardView4.setLayoutParams(layoutParams20);
    cardView4.setOutlineSpotShadowColor(Color.WHITE);
    cardView4.setRadius(UiUtil.dip2px(mContext, 15));
    cardView4.addView(blood_fat_lineLayout);
    linearLayout5.setLayoutParams(linearLayout2layoutParams2);
    des.addView(linearLayoutBloodLipids);
    linearLayoutBottom.addView(cardView4);
    linearLayoutBottom.addView(des);
    LinearLayout.LayoutParams marginParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    marginParams2.setMargins(0, UiUtil.dip2px(mContext, 20), 0, UiUtil.dip2px(mContext, 20));

    LinearLayout.LayoutParams marginParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    marginParams.setMargins(UiUtil.dip2px(mContext, 20), 0, UiUtil.dip2px(mContext, 20), 0);
    linearLayoutBottom.setLayoutParams(marginParams);


    CardView cardView12 = new CardView(mContext);
    cardView12.setOutlineSpotShadowColor(Color.WHITE);
    cardView12.setRadius(UiUtil.dip2px(mContext, 14));
    cardView12.setCardBackgroundColor(Color.parseColor("#F6F6F6"));
    LinearLayout.LayoutParams marginParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    marginParams1.setMargins(UiUtil.dip2px(mContext, 54), UiUtil.dip2px(mContext, 12), UiUtil.dip2px(mContext, 54), 0);
    cardView12.setLayoutParams(marginParams1);
  }

  public void setWidth(Integer width) {
    this.width = width;
  }

  public void setHeight(Integer height) {
    this.height = height;
  }

  public Integer getHeight() {
    return height;
  }

  public Integer getWidth() {
    return width;
  }

  /**
   * Looks up the external flash info for the connected watch and copies its screen width and
   * height into a new UiUtil. The chain from AppApplication to the connected device must be
   * non-null all the way, or this call throws NullPointerException.
   */
  public static UiUtil getUi() {
    DeviceStatusManager manager = DeviceStatusManager.getInstance();
    ExternalFlashMsgResponse externalFlashMsgResponse = manager.getExtFlashMsg(AppApplication.getInstance().
      watchManagerTest.getWatchManager().getConnectedDevice());
    int width = 360;
    int height = 360;
    // When the manager has no info for that device, the result keeps the 360 by 360 defaults.
    if (externalFlashMsgResponse != null) {
      width = externalFlashMsgResponse.getScreenWidth();
      height = externalFlashMsgResponse.getScreenHeight();
    }
    UiUtil ui = new UiUtil();
    ui.setWidth(width);
    ui.setHeight(height);
    return ui;
  }

  /**
   * Builds a friend-request row: a 50 dp avatar, the username above the name, and on the right the
   * caller's button, relabelled with the agree string and 80 dp wide. object must be non-null. The
   * button's click handling stays with the caller.
   */
  public static LinearLayout getLinearLayout5(JSONObject object,Activity activity,Button delete) {
    ImageView avatarImageView=new ImageView(activity);
    LinearLayout.LayoutParams params11=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
    params11.setMargins(UiUtil.dip2px(activity,13),UiUtil.dip2px(activity,13),UiUtil.dip2px(activity,13),0);
    avatarImageView.setAdjustViewBounds(true);
    avatarImageView.setMinimumWidth(UiUtil.dip2px(activity,50));
    avatarImageView.setMinimumHeight(UiUtil.dip2px(activity,50));
    avatarImageView.setMaxHeight(UiUtil.dip2px(activity,50));
    avatarImageView.setMinimumWidth(UiUtil.dip2px(activity,50));
    avatarImageView.setImageResource(R.drawable.icon_add_friend);
    // The add-friend icon shows until Glide finishes, and a failed load of avatarUrl shows
    // icon_default_avatar instead.
    Glide.with(activity)
      .load(object.getString("avatarUrl")).fitCenter()
      .error(R.drawable.icon_default_avatar).apply(RequestOptions.bitmapTransform(new CropCircleTransformation()))
      .into(avatarImageView);
    LinearLayout.LayoutParams lp1=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);

    LinearLayout linearLayout=new LinearLayout(activity);
    linearLayout.setOrientation(LinearLayout.VERTICAL);
    System.out.println("username===="+object);
    TextView userName=new TextView(activity);
    userName.setText(object.getString("username"));
    TextView remark=new TextView(activity);
    remark.setText(object.getString("name"));
    linearLayout.addView(userName);
    linearLayout.addView(remark);
    // Weight 1 gives the text column all the width left after the avatar and the button. The 13
    // top margin is in raw pixels, while the left margin is 10 dp.
    lp1.setMargins(dip2px(activity,10),13,0,0);
    LinearLayout infoContainer=new LinearLayout(activity);
    lp1.weight=1;
    linearLayout.setLayoutParams(lp1);
    infoContainer.setOrientation(LinearLayout.HORIZONTAL);
    infoContainer.addView(avatarImageView);
    infoContainer.addView(linearLayout);
    LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
    params.setMargins(dip2px(activity,15),dip2px(activity,13),dip2px(activity,15),dip2px(activity,13));
    infoContainer.setLayoutParams(params);
    LinearLayout.LayoutParams button=new LinearLayout.LayoutParams(dip2px(activity,80),LinearLayout.LayoutParams.WRAP_CONTENT);
    button.gravity= Gravity.CENTER_VERTICAL;
    delete.setText(activity.getString(R.string.agree));
    delete.setLayoutParams(button);
    infoContainer.addView(delete);

    return infoContainer;
  }

  /**
   * Builds a friend card 75 dp tall with a 14 dp gap above it, holding an avatar followed by the
   * username above the name. A null or empty avatarUrl loads icon_default_avatar2 directly;
   * otherwise the URL is loaded with no error fallback.
   */
  public static CardView getLinearLayout7(JSONObject object, Activity activity) {
    ImageView avatarImageView=new ImageView(activity);
    LinearLayout.LayoutParams params11=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
    params11.setMargins(UiUtil.dip2px(activity,13),UiUtil.dip2px(activity,13),UiUtil.dip2px(activity,13),0);
    avatarImageView.setAdjustViewBounds(true);
    avatarImageView.setMinimumWidth(UiUtil.dip2px(activity,50));
    avatarImageView.setMinimumHeight(UiUtil.dip2px(activity,50));
    avatarImageView.setMaxHeight(UiUtil.dip2px(activity,50));
    avatarImageView.setMinimumWidth(UiUtil.dip2px(activity,50));
    avatarImageView.setImageResource(R.drawable.icon_add_friend);
    if(TextUtils.isEmpty(object.getString("avatarUrl"))) {
      Glide.with(activity)
        .load(R.drawable.icon_default_avatar2).fitCenter()
        .apply(RequestOptions.bitmapTransform(new CropCircleTransformation()))
        .into(avatarImageView);
    }else{
      Glide.with(activity)
        .load(object.getString("avatarUrl")).fitCenter()
        .apply(RequestOptions.bitmapTransform(new CropCircleTransformation()))
        .into(avatarImageView);

    }
    LinearLayout.LayoutParams lp1=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);

    LinearLayout linearLayout=new LinearLayout(activity);
    linearLayout.setOrientation(LinearLayout.VERTICAL);
    System.out.println("username===="+object);
    TextView userName=new TextView(activity);
    userName.setText(object.getString("username"));
    TextView remark=new TextView(activity);
    remark.setText(object.getString("name"));
    linearLayout.addView(userName);
    linearLayout.addView(remark);
    lp1.setMargins(dip2px(activity,10),13,0,0);
    LinearLayout infoContainer=new LinearLayout(activity);
    lp1.weight=1;
    linearLayout.setLayoutParams(lp1);
    infoContainer.setOrientation(LinearLayout.HORIZONTAL);
    infoContainer.addView(avatarImageView);
    infoContainer.addView(linearLayout);
    LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
    params.setMargins(dip2px(activity,15),dip2px(activity,13),dip2px(activity,15),dip2px(activity,13));
    infoContainer.setLayoutParams(params);
    CardView cardView=new CardView(activity);
    cardView.addView(infoContainer);
    LinearLayout.LayoutParams params1=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,UiUtil.dip2px(activity,75));
    params1.setMargins(0,dip2px(activity,14),0,0);
    cardView.setLayoutParams(params1);
    cardView.setCardBackgroundColor(Color.WHITE);
    cardView.setRadius(dip2px(activity,15));
    cardView.setOutlineSpotShadowColor(Color.WHITE);
    return cardView;
  }

  /**
   * Builds a tappable friend row with an avatar, the username above the name, and a next arrow.
   * Tapping it starts Assistant1_Location_Activity.
   */
  public static LinearLayout getLinearLayout6(JSONObject object, Activity activity) {

    ImageView avatarImageView=new ImageView(activity);
    avatarImageView.setAdjustViewBounds(true);
    avatarImageView.setMinimumWidth(UiUtil.dip2px(activity,50));
    avatarImageView.setMinimumHeight(UiUtil.dip2px(activity,50));
    avatarImageView.setMaxHeight(UiUtil.dip2px(activity,50));
    avatarImageView.setMinimumWidth(UiUtil.dip2px(activity,50));
    avatarImageView.setImageResource(R.drawable.icon_add_friend);
    Glide.with(activity)
      .load(object.getString("avatarUrl")).fitCenter()
      .error(R.drawable.icon_default_avatar).apply(RequestOptions.bitmapTransform(new CropCircleTransformation()))
      .into(avatarImageView);
    LinearLayout.LayoutParams lp1=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);

    LinearLayout linearLayout=new LinearLayout(activity);
    linearLayout.setOrientation(LinearLayout.VERTICAL);
    System.out.println("username===="+object);
    TextView userName=new TextView(activity);
    userName.setText(object.getString("username"));
    TextView remark=new TextView(activity);
    remark.setText(object.getString("name"));
    linearLayout.addView(userName);
    linearLayout.addView(remark);
    lp1.setMargins(dip2px(activity,13),0,0,0);
    LinearLayout infoContainer=new LinearLayout(activity);
    lp1.weight=1;
    // Weight 1 with CENTER_VERTICAL lets the text column fill the space between the avatar and the
    // arrow and sit level with them.
    lp1.gravity= Gravity.CENTER_VERTICAL;
    linearLayout.setLayoutParams(lp1);
    infoContainer.setOrientation(LinearLayout.HORIZONTAL);
    infoContainer.addView(avatarImageView);
    ImageView arrowImageView=new ImageView(activity);
    arrowImageView.setImageResource(R.drawable.icon_next);
    LinearLayout.LayoutParams rl=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
    rl.gravity= Gravity.CENTER_VERTICAL;
    arrowImageView.setLayoutParams(rl);
    infoContainer.addView(linearLayout);
    infoContainer.addView(arrowImageView);
    infoContainer.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Intent intent = new Intent(activity, Assistant1_Location_Activity.class);
        // toString on a fastjson JSONObject produces its JSON text, so the whole object passes as
        // one string extra under user.
        intent.putExtra("user", object.toString());
        activity.startActivity(intent);
      }
    });
    LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
    params.setMargins(0,dip2px(activity,13),0,dip2px(activity,13));
    infoContainer.setLayoutParams(params);
    System.out.println("添加子元素");
    return infoContainer;
  }
}
