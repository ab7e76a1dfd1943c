/*
 * Shows a screen that tracks the device's own location and shows health figures for the user's
 * friends, built entirely in code through UiUtil.getLinearLayoutAndAdd33. onCreate makes the text
 * views, starts an AMap location client and asks the server for the friend list. Each successful
 * fix writes its address into addressView and posts the address and coordinates to
 * "ModelUser/addOrUpdate". The friend list comes back through the main-thread handler as a row of
 * avatar tiles. Tapping a tile copies that friend's figures into the shared text views. EventBus
 * events remove a tile by friend id or insert a new one, using layoutsById and the rule that the
 * invite tile stays last in friendsLayout.
 */
package com.priraro.livefit.mvp.ui.data;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.MapView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.priraro.livefit.R;
import com.priraro.livefit.adapt.MessageEvent;
import com.priraro.livefit.adapt.MyListAdapt2;
import com.priraro.livefit.mvp.ui.home.LoginActivity;
import com.priraro.livefit.util.HttpUtil;
import com.priraro.livefit.util.SPUtils;
import com.priraro.livefit.util.UiUtil;
import com.jieli.component.utils.ToastUtil;
import com.xuexiang.xui.utils.DensityUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.popupwindow.popup.XUIListPopup;

import java.time.Duration;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.util.HashMap;
import java.util.Map;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Assistant_Location_Activity extends AppCompatActivity {
    public static final String URL_H5LOCATION = "file:///android_asset/sdkLoc.html";
    /**
     * Set to this at the start of onCreate; the popup, handler and tile code use it for intents
     * and for dp conversion.
     */
    private Activity activity;
    /**
     * Null until initLocation builds it, and null again after destroyLocation; startLocation and
     * stopLocation catch the exception a null client would raise.
     */
    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption = null;
    /**
     * Made in onCreate after location has started; onResume, onPause, onSaveInstanceState and
     * onDestroy all forward to it and assume it exists.
     */
    private MapView mMapView;
    /**
     * These views are made in onCreate before any location or network callback can write to them,
     * and then passed to UiUtil to be placed on screen; the location listener and every friend
     * tile's click handler rewrite their text.
     */
    private TextView heartRateView;
    private TextView addressView;
    private TextView calorieView;
    private TextView mileageView;
    private TextView bloodOxygenView;
    private TextView textView24;
    private TextView textView25;
    private TextView textView26;
    private TextView bloodPressureView;
    private TextView stepView;
    private TextView sleepView;
    private TextView pressureView;
    private TextView bloodSugarView;
    private TextView respiratoryRateView;
    private TextView nameView;
    private TextView lastSeenView;
    /**
     * Holds one tile per friend followed by the invite tile, which is added last; the typeEnum4
     * branch of setEvent relies on that last position.
     */
    private LinearLayout friendsLayout;
    private ImageView avatarView;
    /**
     * Holds the address of the latest successful fix; failed fixes leave it unchanged.
     */
    private String localPath;
    /**
     * Maps a friend id to that friend's tile so a removal event can find the view. A repeated id
     * replaces the map entry, so a later removal reaches only the newest tile for that id.
     */
    private Map<Integer, LinearLayout> layoutsById;
    /**
     * Handles each location result from the client built in initLocation, on success and on
     * failure alike.
     */
    AMapLocationListener locationListener = new AMapLocationListener() {

        @Override
        public void onLocationChanged(AMapLocation location) {
            // A null result is only printed; nothing on screen changes and nothing is posted.
            if (null != location) {
                //解析定位结果
                stopLocation();
                // The text built here is only printed to standard output; the screen uses
                // location.getAddress() directly below.
                StringBuffer sb = new StringBuffer();
                if (location.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                    sb.append("定位成功" + "\n");
                    sb.append("定位类型: " + location.getLocationType() + "\n");
                    sb.append("经    度    : " + location.getLongitude() + "\n");
                    sb.append("纬    度    : " + location.getLatitude() + "\n");
                    sb.append("精    度    : " + location.getAccuracy() + "米" + "\n");
                    sb.append("提供者    : " + location.getProvider() + "\n");

                    sb.append("速    度    : " + location.getSpeed() + "米/秒" + "\n");
                    sb.append("角    度    : " + location.getBearing() + "\n");
                    // 获取当前提供定位服务的卫星个数
                    sb.append("星    数    : " + location.getSatellites() + "\n");
                    sb.append("国    家    : " + location.getCountry() + "\n");
                    sb.append("省            : " + location.getProvince() + "\n");
                    sb.append("市            : " + location.getCity() + "\n");
                    sb.append("城市编码 : " + location.getCityCode() + "\n");
                    sb.append("区            : " + location.getDistrict() + "\n");
                    sb.append("区域 码   : " + location.getAdCode() + "\n");
                    sb.append("地    址    : " + location.getAddress() + "\n");
                    sb.append("兴趣点    : " + location.getPoiName() + "\n");
                } else {
                    //定位失败
                    sb.append("定位失败" + "\n");
                    sb.append("错误码:" + location.getErrorCode() + "\n");
                    sb.append("错误信息:" + location.getErrorInfo() + "\n");
                    sb.append("错误描述:" + location.getLocationDetail() + "\n");
                }
                // The quality report is read for failed fixes too, so the library must supply it
                // in both cases.
                sb.append("***定位质量报告***").append("\n");
                sb.append("* WIFI开关：").append(location.getLocationQualityReport().isWifiAble() ? "开启" : "关闭").append("\n");
                sb.append("* GPS星数：").append(location.getLocationQualityReport().getGPSSatellites()).append("\n");
                sb.append("* 网络类型：" + location.getLocationQualityReport().getNetworkType()).append("\n");
                sb.append("* 网络耗时：" + location.getLocationQualityReport().getNetUseTime()).append("\n");
                sb.append("****************").append("\n");

                //解析定位结果，
                String result = sb.toString();
                System.out.println("result===="+result);
                location.getAddress();
                System.out.println("code====="+location.getAdCode());

                // Only a successful fix shows its address here and is posted below, so a failed
                // one leaves the address shown before.
                if (location.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                    localPath = location.getAddress();
                    addressView.setText(location.getAddress());
                }
                // The request body is built on every non-null result but sent only on success.
                // Precondition: the "user" preference must hold a JSON object with an integer id,
                // because the parsed object is used without a null check.
                JSONObject json = new JSONObject();
                JSONObject user = JSONObject.parseObject(SPUtils.getString(Assistant_Location_Activity.this,"user"));
                json.put("id", user.getInteger("id"));
                json.put("addr", location.getAddress());
                json.put("longitude", String.valueOf(location.getLongitude()));
                json.put("latitude", String.valueOf(location.getLatitude()));
                System.out.println("json==="+json);
                if (location.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                    // The reply comes back with code 2; handleMessage only prints it, since its
                    // only branch is for code 5.
                    HttpUtil.postJsonAndToken(Assistant_Location_Activity.this, "ModelUser/addOrUpdate", json, handler, 2);
                }
            } else {
                System.out.println("result====定位失败");
            }
        }
    };

    /**
     * 开始定位
     *
     */
    private void startLocation() {
        // Any exception, including the one from a client left null by a failed initLocation, is
        // printed and swallowed, so the screen still opens without location.
        try {
            System.out.println("开始定位");
            //设置定位参数
            locationClient.setLocationOption(locationOption);
            // 启动定位
            locationClient.startLocation();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // The guard avoids unregistering twice; registration happens at the start of onCreate.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
        // The map view and the location client are torn down after super.onDestroy;
        // destroyLocation also clears both location fields.
        mMapView.onDestroy();
        destroyLocation();
    }


    /**
     * 销毁定位
     */
    private void destroyLocation() {
        // The null check lets this run more than once, as it does from initLocation and again from
        // onDestroy.
        if (null != locationClient) {
            /**
             * 如果AMapLocationClient是在当前Activity实例化的，
             * 在Activity的onDestroy中一定要执行AMapLocationClient的onDestroy
             */
            locationClient.onDestroy();
            locationClient = null;
            locationOption = null;
        }
    }

    /**
     * 停止定位
     *
     */
    private void stopLocation () {
        // Called from the listener on the first result; exceptions are printed so a missing client
        // does not crash the callback.
        try {
            // 停止定位
            locationClient.stopLocation();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 初始化定位参数
     *
     */
    private void initLocation () {
        // A client made by an earlier call is destroyed first. If the constructor throws,
        // locationClient stays null and the failure is only printed.
        destroyLocation();
        try {
            //初始化client
            locationClient = new AMapLocationClient(getApplicationContext());
            // 设置定位参数
            locationOption = getDefaultOption();
            // The option is set here and again in startLocation; both pass the same object from
            // getDefaultOption.
            locationClient.setLocationOption(locationOption);
            // 设置定位监听
            locationClient.setLocationListener(locationListener);
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * 默认的定位参数
     *
     */
    private AMapLocationClientOption getDefaultOption() {
        // Builds a new option object on each call. The 2000 ms interval only matters until the
        // listener's first stopLocation, and the 30000 ms timeout bounds each network lookup.
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//设置定位模式为高精度
        mOption.setGpsFirst(false);//设置不优先使用gps
        mOption.setHttpTimeOut(30000);//设置网络请求超时时间为30秒
        mOption.setInterval(2000);//设置定位间隔为2秒
        mOption.setNeedAddress(true);//设置返回逆地理地址信息
        mOption.setOnceLocation(false);//设置为持续定位
        mOption.setOnceLocationLatest(false);//设置不等待wifi刷新
        mOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn);//设置定位场景为签到
        // Called on the class rather than on mOption, so the protocol setting is not carried by
        // the returned option object.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);//设置网络请求的协议为HTTP
        mOption.setSensorEnable(false);//设置不使用传感器
        mOption.setWifiScan(true); //设置开启wifi扫描
        mOption.setLocationCacheEnable(true); //设置使用缓存定位
        mOption.setGeoLanguage(AMapLocationClientOption.GeoLanguage.DEFAULT);//设置逆地理信息的语言为默认语言
        return mOption;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registered before any view exists; the typeEnum4 branch of setEvent assumes
        // friendsLayout is set, which happens later in this method.
        EventBus.getDefault().register(this);
        layoutsById=new HashMap<>();
        activity = this;
        // The display views are made before initLocation, so a quick location callback always
        // finds addressView non-null.
        heartRateView = new TextView(activity);
        bloodOxygenView = new TextView(activity);
        bloodPressureView = new TextView(activity);
        sleepView = new TextView(activity);
        pressureView = new TextView(activity);
        bloodSugarView = new TextView(activity);
        respiratoryRateView = new TextView(activity);
        nameView = new TextView(activity);
        lastSeenView = new TextView(activity);
        addressView = new TextView(activity);
        stepView = new TextView(activity);
        calorieView = new TextView(activity);
        mileageView = new TextView(activity);
        avatarView = new ImageView(activity);
        //初始化定位
        initLocation();
        //开始定位
        startLocation();
        // super.onCreate runs only after the first location client has started.
        super.onCreate(savedInstanceState);
        TitleBar titleBar = new TitleBar(activity);
        titleBar.setTitle(getString(R.string.He_and_me));
        titleBar.setBackgroundColor(Color.WHITE);
        titleBar.setLeftImageResource(R.drawable.ic_back);
        titleBar.setTitleColor(Color.parseColor("#1A1A1A"));
        titleBar.setLeftVisible(true);

        // The four menu items are added in a fixed order, and the click handler below maps
        // positions 0 to 3 to screens in that same order, so reordering one means reordering the
        // other.
        MyListAdapt2 listAdapt2 = new MyListAdapt2();
        listAdapt2.activity = this;
        JSONArray jsonArray = new JSONArray();
        JSONObject json = new JSONObject();
        json.put("name", getString(R.string.Member_management));
        json.put("image", R.drawable.icon_member_management);
        JSONObject json1 = new JSONObject();
        json1.put("name", getString(R.string.Invite_new_members));
        json1.put("image", R.drawable.icon_add_new_friend);
        JSONObject json2 = new JSONObject();
        json2.put("name", getString(R.string.My_QR_code));
        json2.put("image", R.drawable.icon_qr_code);
        JSONObject json3 = new JSONObject();
        json3.put("name", getString(R.string.Service_description));
        json3.put("image", R.drawable.icon_about2);
        jsonArray.add(json);
        jsonArray.add(json1);
        jsonArray.add(json2);
        jsonArray.add(json3);
        listAdapt2.jsonArrays = jsonArray;
        // The popup is 150 dp wide and 200 dp tall; each choice closes it before the new screen
        // opens.
        XUIListPopup mListPopup = new XUIListPopup<>(this, listAdapt2);
        mListPopup.create(DensityUtils.dp2px(this, 150), DensityUtils.dp2px(this, 200), (parent, view, position, id) -> {
            System.out.println("position" + position);
            mListPopup.dismiss();
            if (position == 0) {
                Intent intent = new Intent(activity, MemberActiviy.class);
                activity.startActivity(intent);
            } else if (position == 1) {
                Intent intent = new Intent(activity, InviteActiviy.class);
                activity.startActivity(intent);
            } else if (position == 2) {
                Intent intent = new Intent(activity, MyQrActiviy.class);
                activity.startActivity(intent);
            } else if (position == 3) {
                Intent intent = new Intent(activity, ServiceDescriptionActiviy.class);
                activity.startActivity(intent);
            }
        });
        // The left arrow finishes this screen; the add icon opens the menu popup below the icon.
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        })
                .addAction(new TitleBar.ImageAction(R.drawable.icon_add) {
                    @Override
                    public void performAction(View view) {
                        mListPopup.showDown(view);
                    }
                });
        //初始化定位
        initLocation();
        //开始定位
        startLocation();
        // The init and start calls just before this destroy the first client through initLocation
        // and start a new one, so results after this point come from the second client.
        mMapView = new MapView(activity);
        // Passes the saved state to the map view; its other lifecycle calls depend on this having
        // run.
        mMapView.onCreate(savedInstanceState);

        // The stored user is parsed again and passed to UiUtil, which lays out the user's own
        // header.
        JSONObject user = JSONObject.parseObject(SPUtils.getString(activity, "user"));
        System.out.println("js===="+user);
        // The friends row spans the full width, with 10 dp above it and 18 dp below.
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams2.setMargins(0, UiUtil.dip2px(activity, 10), 0, UiUtil.dip2px(activity, 18));
        HorizontalScrollView horizontalScrollView = new HorizontalScrollView(activity);
        horizontalScrollView.setLayoutParams(layoutParams2);
        friendsLayout = new LinearLayout(activity);

        LinearLayout linearLayout =
                UiUtil.getLinearLayoutAndAdd33(activity, user, titleBar, mMapView, horizontalScrollView, heartRateView,
                        bloodOxygenView, bloodPressureView, sleepView, pressureView,
                        bloodSugarView, respiratoryRateView, nameView, lastSeenView,
                        addressView, stepView, calorieView, mileageView, avatarView,
                        friendsLayout);

        // The content view is set before the friend list request, so friendsLayout is already on
        // screen when tiles arrive.
        setContentView(linearLayout);
        // Code 5 selects the friend-list branch in handleMessage.
        HttpUtil.getAndToken(this, "userFriend/getModelUserFriendList", handler, 5);
    }

    /**
     * Builds one friend tile: a 46 dp circular avatar with a default image if loading fails, and
     * the name centred below it in orange, with a 19 dp left margin. Used for both the server list
     * and tiles added by event.
     */
    public LinearLayout getLinearLayout(String nameText, String url) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        int dip2px = UiUtil.dip2px(this, 19);
        layoutParams.setMargins(dip2px, 0, 0, 0);

        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setOrientation(LinearLayout.VERTICAL);


        linearLayout.setLayoutParams(layoutParams);
        ImageView imageView2 = new ImageView(this);


        imageView2.setAdjustViewBounds(true);
        imageView2.setMinimumWidth(UiUtil.dip2px(this, 46));
        imageView2.setMinimumHeight(UiUtil.dip2px(this, 46));
        imageView2.setMaxHeight(UiUtil.dip2px(this, 46));
        imageView2.setMinimumWidth(UiUtil.dip2px(this, 46));

        Glide.with(this)
                .load(url)
                .fitCenter()
                .error(R.drawable.icon_default_avatar)
                .apply(RequestOptions.bitmapTransform(new CropCircleTransformation()))
                .into(imageView2);

        // These fixed 46 by 46 dp layout params decide the avatar's final size.
        imageView2.setLayoutParams(new LinearLayout.LayoutParams(UiUtil.dip2px(this, 46), UiUtil.dip2px(this, 46)));
        LinearLayout.LayoutParams textViewLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        // Uses the activity field instead of this; both refer to the same instance once onCreate
        // has run.
        textViewLayoutParams.setMargins(0, UiUtil.dip2px(activity, 3), 0, 0);
        // 设置对齐方式为居中
        textViewLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        TextView textView2 = new TextView(this);
        textView2.setText(nameText);
        textView2.setLayoutParams(textViewLayoutParams);

        textView2.setTextSize(14);
        textView2.setTextColor(Color.parseColor("#FF8845"));
        textView2.setGravity(Gravity.CENTER_HORIZONTAL);
        linearLayout.addView(imageView2);
        linearLayout.addView(textView2);
        return linearLayout;
    }

    /**
     * Like getLinearLayout, but the image is a drawable resource id and has no error fallback. Its
     * margins (19, 10, 10, 0) and 400 height are raw pixels, not dp.
     */
    public LinearLayout getLinearLayout1(String nameText, int url) {
        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, 400);
        layoutParams.setMargins(19, 10, 10, 0);

        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setOrientation(LinearLayout.VERTICAL);


        linearLayout.setLayoutParams(layoutParams);
        ImageView imageView2 = new ImageView(this);


        imageView2.setAdjustViewBounds(true);
        imageView2.setMinimumWidth(UiUtil.dip2px(this, 46));
        imageView2.setMinimumHeight(UiUtil.dip2px(this, 46));
        imageView2.setMaxHeight(UiUtil.dip2px(this, 46));
        imageView2.setMinimumWidth(UiUtil.dip2px(this, 46));

        Glide.with(this)
                .load(url)
                .fitCenter()
                .apply(RequestOptions.bitmapTransform(new CropCircleTransformation()))
                .into(imageView2);

        TextView textView2 = new TextView(this);
        textView2.setText(nameText);

        textView2.setTextSize(14);
        textView2.setGravity(Gravity.CENTER_HORIZONTAL);
        linearLayout.addView(imageView2);
        linearLayout.addView(textView2);
        return linearLayout;
    }


    /**
     * The map view must follow the activity's resume and pause so it draws only while visible.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    /**
     * Lets the map view store its own state in the same bundle that onCreate later gives back to
     * it.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }


    /**
     * Bound to the main looper, so its messages run on the UI thread and can change views
     * directly.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            System.out.println("msg====" + msg);
            // Only the friend-list reply is handled; other codes are just printed above.
            if (msg.what == 5) {

                JSONObject jsonObject = (JSONObject) msg.obj;
                // A 401 sends the user to login and closes this screen. The reply must contain
                // "code", since the Integer is unboxed for the comparison.
                if (jsonObject.getInteger("code") == 401) {
                    ToastUtil.showToastShort(getString(R.string.Please_log_in_first));
                    Intent intent = new Intent(activity, LoginActivity.class);
                    activity.startActivity(intent);
                    finish();
                } else {
                    JSONArray data = jsonObject.getJSONArray("data");
                    System.out.println("data6=====" + data);
                    // With no data array, no friend tiles are built, but the invite tile below is
                    // still added.
                    if (data != null)
                        for (int i = 0; i < data.size(); i++) {
                            // Kept in a per-iteration variable so each tile's click handler reads
                            // its own friend's record.
                            JSONObject json = data.getJSONObject(i);
                            // Each entry must carry a modelUser object; the tile shows its name
                            // and avatarUrl.
                            LinearLayout linearLayout = getLinearLayout(data.getJSONObject(i).
                                            getJSONObject("modelUser").getString("name"),
                                    data.getJSONObject(i).
                                            getJSONObject("modelUser").getString("avatarUrl"));
                            linearLayout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    System.out.println("ttt=====" + String.valueOf(json));
                                    // A tap overwrites every shared display view with this
                                    // friend's values, so the screen always shows the last friend
                                    // tapped.
                                    nameView.setText(json.getJSONObject("modelUser").getString("name"));
                                    addressView.setText(json.getJSONObject("modelUser").getString("addr"));

                                    heartRateView.setText(json.getJSONObject("modelUser").getString("heartRate"));
                                    bloodOxygenView.setText(json.getJSONObject("modelUser").getString("bloodOxygen"));
                                    bloodPressureView.setText(json.getJSONObject("modelUser").getString("bloodPressure"));
                                    // sleep is a count of minutes: 452 gives 452 / 60 = 7 hours
                                    // and 452 % 60 = 32 minutes. A non-numeric value throws
                                    // NumberFormatException from parseLong.
                                    if (!TextUtils.isEmpty(json.getJSONObject("modelUser").getString("sleep"))) {
                                        long hour = Long.parseLong(json.getJSONObject("modelUser").getString("sleep")) / 60;
                                        long min = Long.parseLong(json.getJSONObject("modelUser").getString("sleep")) % 60;
                                        System.out.println("time====" + Long.parseLong(json.getJSONObject("modelUser").getString("sleep")));
                                        System.out.println("time====" + hour);
                                        System.out.println("time====" + min);
                                        sleepView.setText(getString(R.string.hour_min_2d, hour, min));

                                    } else {
                                        // An empty or missing sleep value shows as 0 hours 0
                                        // minutes.
                                        sleepView.setText(getString(R.string.hour_min_2d, 0, 0));
                                    }
                                    pressureView.setText(json.getJSONObject("modelUser").getString("pressure"));
                                    bloodSugarView.setText(json.getJSONObject("modelUser").getString("bloodSugar"));
                                    respiratoryRateView.setText(json.getJSONObject("modelUser").getString("respiratoryRate"));
                                    stepView.setText(json.getJSONObject("modelUser").getString("step"));
                                    calorieView.setText(json.getJSONObject("modelUser").getString("quantityOfHeat"));
                                    mileageView.setText(json.getJSONObject("modelUser").getString("mileage"));
                                    Glide.with(Assistant_Location_Activity.this)
                                            .load(json.getJSONObject("modelUser").getString("avatarUrl"))
                                            .fitCenter()
                                            .error(R.drawable.icon_default_avatar)
                                            .apply(RequestOptions.bitmapTransform(new CropCircleTransformation()))
                                            .into(avatarView);


                                    // The upload time and now are both read as wall-clock time
                                    // at UTC+8, so the gap is the real elapsed time whatever the
                                    // device zone. addrUploadTime must be present,
                                    // because the result of getDate is dereferenced directly.
                                    LocalDateTime fileDateTime = LocalDateTime.ofInstant(json.getJSONObject("modelUser").getDate("addrUploadTime").toInstant(), ZoneId.ofOffset("GMT", ZoneOffset.ofHours(8)));
                                    // 获取当前时间
                                    LocalDateTime currentTime = LocalDateTime.now(ZoneId.ofOffset("GMT", ZoneOffset.ofHours(8)));
                                    // 计算时间间隔
                                    Duration duration = Duration.between(fileDateTime, currentTime);


                                    // 获取时间间隔的小时和分钟
                                    long hours = duration.toMinutes() / 60;
                                    // The full minute count reaches the text, so a gap of 135
                                    // minutes shows 135.
                                    int minutes = (int) duration.toMinutes();
                                    // An empty distance is shown as "0"; the minute count is
                                    // formatted the same way in both branches.
                                    if(TextUtils.isEmpty(json.getJSONObject("modelUser").getString("distance"))) {
                                        lastSeenView.setText(String.format(getString(R.string.Minutes_ago), minutes, "0"));
                                    }else {
                                        lastSeenView.setText(String.format(getString(R.string.Minutes_ago), minutes, json.getJSONObject("modelUser").getString("distance")));
                                    }
                                }
                            });
                            // The tile is keyed by the friend's modelUser id so a later typeEnum3
                            // event can remove it.
                            layoutsById.put(data.getJSONObject(i).
                                    getJSONObject("modelUser").getInteger("id"), linearLayout);
                            friendsLayout.addView(linearLayout);
                        }
                    // Added after every friend tile, so the invite tile is the last child of
                    // friendsLayout.
                    LinearLayout linearLayout1 = UiUtil.getLinearLayout1(activity, activity.getString(R.string.Invite), R.drawable.icon_add_friend);
                    linearLayout1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(activity, InviteActiviy.class);
                            activity.startActivity(intent);
                        }
                    });
                    friendsLayout.addView(linearLayout1);
                }
            }
        }
    };
    /**
     * Runs on the main thread, so the branches below can change friendsLayout directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setEvent(MessageEvent messageEvent) {
        // typeEnum3 removes the tile whose friend id equals the event code.
        if (messageEvent.getType() == MessageEvent.typeEnum3) {

            Log.d("TAG", "通知删除本地成员: ===========执行" + messageEvent.getCode());
            friendsLayout.removeView(layoutsById.get(messageEvent.getCode()));
        } else if (messageEvent.getType() == MessageEvent.typeEnum4) {

            // For typeEnum4 the message is a flat user JSON, read without the modelUser wrapper
            // the server list uses.
            JSONObject jsonObject = JSONObject.parseObject(messageEvent.getMessage());
            LinearLayout linearLayout = getLinearLayout(jsonObject.getString("name"),
                    jsonObject.getString("avatarUrl"));
            linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    nameView.setText(jsonObject.getString("name"));
                    addressView.setText(jsonObject.getString("addr"));

                    heartRateView.setText(jsonObject.getString("heartRate"));
                    bloodOxygenView.setText(jsonObject.getString("bloodOxygen"));
                    bloodPressureView.setText(jsonObject.getString("bloodPressure"));
                    // Same minute split as the server-list tiles: 95 gives 1 hour 35 minutes.
                    if (!TextUtils.isEmpty(jsonObject.getString("sleep"))) {
                        long hour = Long.parseLong(jsonObject.getString("sleep")) / 60;
                        long min = Long.parseLong(jsonObject.getString("sleep")) % 60;
                        System.out.println("time====" + Long.parseLong(jsonObject.getString("sleep")));
                        System.out.println("time====" + hour);
                        System.out.println("time====" + min);
                        sleepView.setText(getString(R.string.hour_min_2d, hour, min));

                    } else {
                        sleepView.setText(getString(R.string.hour_min_2d, 0, 0));
                    }
                    pressureView.setText(jsonObject.getString("pressure"));
                    bloodSugarView.setText(jsonObject.getString("bloodSugar"));
                    respiratoryRateView.setText(jsonObject.getString("respiratoryRate"));
                    stepView.setText(jsonObject.getString("step"));
                    calorieView.setText(jsonObject.getString("quantityOfHeat"));
                    mileageView.setText(jsonObject.getString("mileage"));
                    Glide.with(Assistant_Location_Activity.this)
                            .load(jsonObject.getString("avatarUrl"))
                            .fitCenter()
                            .error(R.drawable.icon_default_avatar)
                            .apply(RequestOptions.bitmapTransform(new CropCircleTransformation()))
                            .into(avatarView);

                    // As in the server-list tiles, addrUploadTime must be present, and both times
                    // are read at UTC+8.
                    LocalDateTime fileDateTime = LocalDateTime.ofInstant(jsonObject.getDate("addrUploadTime").toInstant(), ZoneId.ofOffset("GMT", ZoneOffset.ofHours(8)));
                    // 获取当前时间
                    LocalDateTime currentTime = LocalDateTime.now(ZoneId.ofOffset("GMT", ZoneOffset.ofHours(8)));
                    // 计算时间间隔
                    Duration duration = Duration.between(fileDateTime, currentTime);


                    // 获取时间间隔的小时和分钟
                    long hours = duration.toMinutes() / 60;
                    int minutes = (int) duration.toMinutes();

                    // An empty distance is shown as "0".
                    if(TextUtils.isEmpty(jsonObject.getString("distance"))) {
                        lastSeenView.setText(String.format(getString(R.string.Minutes_ago), minutes, "0"));
                    }else {
                        lastSeenView.setText(String.format(getString(R.string.Minutes_ago), minutes, jsonObject.getString("distance")));
                    }

                }
            });
            // Registered under the new user's id so a later removal event can find this tile.
            layoutsById.put(jsonObject.getInteger("id"), linearLayout);
            // Inserts just before the last child. With three friends plus the invite tile, the
            // count is 4, so the new tile goes to index 3, ahead of the invite tile. If the row is
            // still empty, the index is -1, which adds the tile at the end.
            friendsLayout.addView(linearLayout, friendsLayout.getChildCount() - 1);
        }
    }
}
