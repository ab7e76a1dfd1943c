/*
 * Shows a member's screen made of a title bar, an AMap MapView and a column of text views and an
 * image that UiUtil lays out from the "user" JSON passed in the intent, and reports the device's
 * position once. onCreate sets up the location client and starts it. The listener stops it on the
 * first callback, shows the address in textView10 on success, and posts the id of the user saved
 * in SPUtils together with the address and coordinates to "ModelUser/addOrUpdate" under tag 2. The
 * title bar's add action opens a popup that either opens MemberActiviy or sends a delete request
 * under tag 1, and handler closes the screen when that reply has code 200. The lifecycle overrides
 * forward to the MapView, and onDestroy also releases the location client.
 */
package com.priraro.livefit.mvp.ui.data;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSONObject;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMapException;
import com.amap.api.maps.MapView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.priraro.livefit.R;
import com.priraro.livefit.adapt.MessageEvent;
import com.priraro.livefit.util.HttpUtil;
import com.priraro.livefit.util.SPUtils;
import com.priraro.livefit.util.UiUtil;
import com.jieli.component.utils.ToastUtil;
import com.xuexiang.xui.adapter.simple.AdapterItem;
import com.xuexiang.xui.adapter.simple.XUISimpleAdapter;
import com.xuexiang.xui.utils.XToastUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.dialog.bottomsheet.BottomSheet;
import com.xuexiang.xui.widget.popupwindow.popup.XUISimplePopup;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import org.greenrobot.eventbus.EventBus;

public class Assistant1_Location_Activity extends AppCompatActivity {

    /**
     * The thirteen text views and imageView are created in onCreate before the layout exists and
     * are handed to UiUtil, which places them. Of these, only textView10 is written in this class,
     * with the address of a successful fix.
     */
    private TextView textView1;
    private TextView textView2;
    private TextView textView3;
    private TextView textView4;
    private TextView textView5;
    private TextView textView6;
    private TextView textView7;
    private TextView textView8;
    private TextView textView9;
    private TextView textView10;
    private TextView textView11;
    private TextView textView12;
    private TextView textView13;
    private ImageView imageView;
    /**
     * Set to this as the first step of onCreate and used as the Context for every view built
     * there, including those made before super.onCreate runs.
     */
    private Activity  activity;
    private LinearLayout linearLayout;

    //声明mMapView对象
    private MapView mMapView;
    //声明AMapLocationClient类对象
    private AMapLocationClient locationClient = null;
    //声明AMapLocationClientOption对象
    private AMapLocationClientOption locationOption = null;
    /**
     * Holds the address of the most recent successful fix and is written only by locationListener.
     */
    private String localPath;

    public Assistant1_Location_Activity() throws AMapException {
    }



    public static final String URL_H5LOCATION = "file:///android_asset/sdkLoc.html";

    //声明定位回调监听
    AMapLocationListener locationListener = new AMapLocationListener() {
        // Runs on each fix the client delivers, but it stops the client first. Because
        // startLocation is only called from onCreate, each screen handles one callback, even
        // though the option asks for continuous updates every 2000 ms.
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            if (amapLocation != null) {
                stopLocation();
                // The report built here goes to standard output only. Nothing in it is shown on
                // screen.
                StringBuffer sb = new StringBuffer();
                if (amapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                    //解析定位结果
                    sb.append("定位成功\n");
                    sb.append("定位类型: " + amapLocation.getLocationType() + "\n");
                    sb.append("经    度    : " + amapLocation.getLongitude() + "\n");
                    sb.append("纬    度    : " + amapLocation.getLatitude() + "\n");
                    sb.append("精    度    : " + amapLocation.getAccuracy() + "米\n");
                    sb.append("提供者    : " + amapLocation.getProvider() + "\n");

                    sb.append("速    度    : " + amapLocation.getSpeed() + "米/秒\n");
                    sb.append("角    度    : " + amapLocation.getBearing() + "\n");
                    // 获取当前提供定位服务的卫星个数
                    sb.append("星    数    : " + amapLocation.getSatellites() + "\n");
                    sb.append("国    家    : " + amapLocation.getCountry() + "\n");
                    sb.append("省            : " + amapLocation.getProvince() + "\n");
                    sb.append("市            : " + amapLocation.getCity() + "\n");
                    sb.append("城市编码 : " + amapLocation.getCityCode() + "\n");
                    sb.append("区            : " + amapLocation.getDistrict() + "\n");
                    sb.append("区域 码   : " + amapLocation.getAdCode() + "\n");
                    sb.append("地    址    : " + amapLocation.getAddress() + "\n");
                    sb.append("兴趣点    : " + amapLocation.getPoiName() + "\n");
                } else {
                    //定位失败
                    sb.append("定位失败" + "\n");
                    sb.append("错误码:" + amapLocation.getErrorCode() + "\n");
                    sb.append("错误信息:" + amapLocation.getErrorInfo() + "\n");
                    sb.append("错误描述:" + amapLocation.getLocationDetail() + "\n");
                }
                // The quality report is appended for both success and failure, so failed fixes
                // still log the WIFI, GPS and network details.
                sb.append("***定位质量报告***").append("\n");
                sb.append("* WIFI开关：").append(amapLocation.getLocationQualityReport().isWifiAble() ? "开启" : "关闭").append("\n");
                sb.append("* GPS星数：").append(amapLocation.getLocationQualityReport().getGPSSatellites()).append("\n");
                sb.append("* 网络类型：" + amapLocation.getLocationQualityReport().getNetworkType()).append("\n");
                sb.append("* 网络耗时：" + amapLocation.getLocationQualityReport().getNetUseTime()).append("\n");
                sb.append("****************").append("\n");
                String result = sb.toString();
                System.out.println("result====" + result);

                amapLocation.getAddress();
                System.out.println("code=====" + amapLocation.getAdCode());
                // Only a successful fix sets localPath and textView10, so a failed one leaves the
                // address shown before.
                if (amapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                    localPath = amapLocation.getAddress();
                    textView10.setText(amapLocation.getAddress());
                }

                JSONObject jso = JSONObject.parseObject(SPUtils.getString(Assistant1_Location_Activity.this, "user"));
                Integer id = jso.getInteger("id");

                // The payload is built even for a failed fix but is sent only on success. For
                // example, with id 5 it looks like
                // {"id":5,"addr":"...","longitude":"116.39","latitude":"39.9"}, because the
                // coordinates are stored as strings rather than numbers.
                JSONObject jso1 = new JSONObject();
                jso1.put("id",id);
                jso1.put("addr",amapLocation.getAddress());
                jso1.put("longitude",String.valueOf(amapLocation.getLongitude()));
                jso1.put("latitude", String.valueOf(amapLocation.getLatitude()));
                System.out.println("json===" + jso1);

                if (amapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                    // The reply comes back to handler with what == 2, and handler only prints it.
                    HttpUtil.postJsonAndToken(Assistant1_Location_Activity.this,"ModelUser/addOrUpdate",jso1,handler,2);
                }


            } else {
                System.out.println("result====定位失败");

            }

        }
    };
    /**
     * This handler receives the replies to tag 1 (delete member) and tag 2 (location upload) and
     * prints them. On a tag 1 reply with code 200 it reports the deletion and closes the screen.
     * It is created with the activity, so it uses the looper of the thread that builds the
     * activity.
     */
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            System.out.println("msg===" + msg);
            // A tag 2 reply, or a tag 1 reply whose code is not 200, is only printed and leaves
            // the screen open. msg.obj is cast to JSONObject, so HttpUtil must deliver a
            // JSONObject there.
            if (msg.what == 1 && ((JSONObject) msg.obj).getInteger("code") == 200) {
                ToastUtil.showToastShort(getString(R.string.Successfully_deleted));
                // The id is read again from the intent's "user" extra, so it is the same member
                // whose fid went out in the delete request.
                EventBus.getDefault().post(new MessageEvent("大家好",JSONObject.parseObject(getIntent().getStringExtra("user")).getInteger("id"),MessageEvent.typeEnum3));
                finish();
            }
        }
    };

    /**
     * 启动定位
     */
    private void startLocation(){
        // The option is applied again before the client starts. If initLocation failed and
        // locationClient is still null, the resulting exception is caught and printed, and no
        // location arrives.
        try {
            //开始定位
            System.out.println("开始定位");
            //设置定位参数
            locationClient.setLocationOption(locationOption);
            // 启动定位
            locationClient.startLocation();

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // The map is destroyed before the location client. destroyLocation then clears both
        // location fields.
        super.onDestroy();
        //在activity执行onDestroy时执行mMapView.onDestroy()，销毁地图
        mMapView.onDestroy();
        destroyLocation();
    }

    /**
     * 销毁定位
     */
    private void destroyLocation(){
        // The null check covers a client that was never built because initLocation threw, and it
        // also makes a second call do nothing after the fields have been cleared.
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
     */
    private void stopLocation(){
        // Called from the listener before the result is read. Any exception is printed and the
        // callback continues to parse the fix.
        try {
            // 停止定位
            locationClient.stopLocation();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The client is built on the application context rather than the activity. Any failure is
     * printed and can leave locationClient null, a case that startLocation, stopLocation and
     * destroyLocation all tolerate.
     */
    private void initLocation(){
        try {
            //初始化client
            locationClient = new AMapLocationClient(this.getApplicationContext());
            locationOption = getDefaultOption();
            //设置定位参数
            locationClient.setLocationOption(locationOption);
            // 设置定位监听
            locationClient.setLocationListener(locationListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 默认的定位参数
     */
    private AMapLocationClientOption getDefaultOption(){
        // Builds a high-accuracy, continuous, address-returning option with a 30000 ms request
        // timeout and a 2000 ms interval. It is applied both in initLocation and again in
        // startLocation.
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        //可选，设置定位模式，可选的模式有高精度、仅设备、仅网络。默认为高精度模式
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //可选，设置是否gps优先，只在高精度模式下有效。默认关闭
        mOption.setGpsFirst(false);
        //可选，设置请求超时时间，默认为30秒，在仅设备模式下无效
        mOption.setHttpTimeOut(30000);
        //可选，设置定位间隔。默认为2秒
        mOption.setInterval(2000);
        //可选，设置是否返回逆地理地址信息。默认是true
        mOption.setNeedAddress(true);
        //可选，设置是否单次定位。默认是false
        mOption.setOnceLocation(false);
        //可选，设置是否等待设备wifi刷新，如果设置为true,会自动变为单次定位，持续定位时不要使用
        mOption.setOnceLocationLatest(false);
        mOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn);
        // This is a static setter, so it sets the protocol for every AMapLocationClientOption in
        // the process, not only for mOption.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);
        //可选，设置是否使用传感器。默认是false
        mOption.setSensorEnable(false);
        //可选，设置是否开启wifi扫描。默认为true，如果设置为false会同时停止主动刷新，停止以后完全依赖于系统刷新，定位位置可能存在重复。
        mOption.setWifiScan(true);
        //可选，设置是否使用缓存定位，默认为true
        mOption.setLocationCacheEnable(true);
        //可选，设置逆地理信息的语言，默认值为默认语言（根据所在地区选择语言）
        mOption.setGeoLanguage(AMapLocationClientOption.GeoLanguage.DEFAULT);

        return mOption;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // All views are created before super.onCreate, using activity as the context. textView10
        // therefore already exists by the time the location callback can write to it.
        activity=this;
        textView1=new TextView(activity);
        textView2=new TextView(activity);
        textView3=new TextView(activity);
        textView4=new TextView(activity);
        textView5=new TextView(activity);
        textView6=new TextView(activity);
        textView7=new TextView(activity);
        textView8=new TextView(activity);
        textView9=new TextView(activity);
        textView10=new TextView(activity);
        textView11=new TextView(activity);
        textView12=new TextView(activity);
        textView13=new TextView(activity);
        imageView=new ImageView(activity);

        Intent intentFromCreate = getIntent();
        // The member's JSON from the intent is used for the delete request's fid and by UiUtil to
        // fill the layout. If the extra is missing, user would be null.
        JSONObject user = JSONObject.parseObject(intentFromCreate.getStringExtra("user"));


        super.onCreate(savedInstanceState);
        //标题栏，点击左侧图片返回到上一页
        TitleBar titleBar = new TitleBar(activity);
        titleBar.setTitle(getString(R.string.He_and_me));
        titleBar.setBackgroundColor(0xFFFFFFFF);//以16进制表示 0xAARRGGBB，
        titleBar.setLeftImageResource(R.drawable.ic_back);
        titleBar.setTitleColor(Color.parseColor("#1A1A1A"));


        titleBar.setLeftVisible(true);
        // setLeftClickListener returns the TitleBar, which is why the addAction call can be
        // chained onto it.
        titleBar.setLeftClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                })
                .addAction(new TitleBar.ImageAction(R.drawable.icon_add) {
                    @Override
                    public void performAction(View view) {
                        // The list order fixes the popup positions: 0 is member management and 1
                        // is delete member, matching the branches in onItemClick.
                        List<AdapterItem> dataList = new ArrayList<>();
                        AdapterItem item = new AdapterItem(getString(R.string.Member_management));
                        item.setIcon(ContextCompat.getDrawable(activity, R.drawable.icon_member_management));
                        dataList.add(item);
                        AdapterItem item1 = new AdapterItem(getString(R.string.Delete_member));
                        item1.setIcon(ContextCompat.getDrawable(activity, R.drawable.icon_add_new_friend));
                        dataList.add(item1);


                        new XUISimplePopup<>(activity, dataList).create(1000).create(
                                new XUISimplePopup.OnPopupItemClickListener() {
                                    @Override
                                    public void onItemClick(XUISimpleAdapter adapter, AdapterItem item, int position) {
                                        if (position==0){
                                            Intent intent = new Intent(activity, MemberActiviy.class);
                                            activity.startActivity(intent);
                                        }else if (position==1){
                                            // The success toast, the event and finish wait for
                                            // the reply, in handler. The event carries the member
                                            // id so other screens can drop that member.
                                            HttpUtil.getAndToken(Assistant1_Location_Activity.this,
                                                    "userFriend/delModelUserFriend?fid="+user.getInteger("id"),handler,1);

                                        }
                                    }
                                }).showDown(view);
                    }
                });
        //高德地图
        initLocation();

         // Location starts before the MapView and the content view exist. The listener only needs
         // textView10, which is created above.
         startLocation();
        //拿到mapView的引用，此时需要将地图显示到MapView上。需要调用MapView.onCreate() ，在onCreate时回调此方法。
        mMapView = new MapView(activity);
        //在activity执行onCreate时执行mMapView.onCreate(savedInstanceState)，创建地图

        mMapView.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(activity);
        // UiUtil returns the root view that holds the title bar, the map, the text views, the
        // image and the empty layout.
        setContentView(UiUtil.getLinearLayoutAndAdd33(activity,user,titleBar,mMapView,null,textView1,textView2,
                textView3,textView4,textView5,textView6,textView7,textView8,textView9,textView10,textView11,textView12,textView13,imageView,layout));

    }


    /**
     * Shows a bottom sheet with three fixed items. Tapping one dismisses the sheet and shows a
     * one-based toast, so position 0 shows "Item 1".
     */
    private void showSimpleBottomSheetList() {
        new BottomSheet.BottomListSheetBuilder(this)
                .setTitle("标题")
                .addItem("Item 1")
                .addItem("Item 2")
                .addItem("Item 3")
                .setIsCenter(true)
                .setOnSheetItemClickListener((dialog, itemView, position, tag) -> {
                    dialog.dismiss();
                    XToastUtils.toast("Item " + (position + 1));
                })
                .build()
                .show();
    }



    /**
     * Builds a vertical cell 400 px high with margins of 19, 10, 10 and 0 px. It holds a
     * circle-cropped avatar loaded by Glide from img, falling back to icon_default_avatar on
     * error, and the name centered below it.
     */
    public LinearLayout getLinearLayout(String name,String img){
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);


        LinearLayout.LayoutParams  getLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, 400);
        getLayout.setMargins(19, 10,10, 0);

        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setLayoutParams(getLayout);


        ImageView imageView = new ImageView(this);

        imageView.setAdjustViewBounds(true);    //调整边界
        imageView.setMinimumWidth(UiUtil.dip2px(this, 46));  //最小宽度
        imageView.setMinimumHeight(UiUtil.dip2px(this, 46));  //最小高度
        // Android honors the maximum height only when adjustViewBounds is true, which is set
        // above, so the avatar stays at most 46 dp high and keeps its aspect ratio.
        imageView.setMaxHeight(UiUtil.dip2px(this, 46));  //最大高度
        imageView.setMinimumWidth(UiUtil.dip2px(this, 46));  //最小宽度


        Glide.with(this).load(img).fitCenter().error(R.drawable.icon_default_avatar).apply(RequestOptions.bitmapTransform(new CropCircleTransformation())).into(imageView);
        TextView textView = new TextView(this);
     textView.setText(name);
        textView.setTextSize(14);
        textView.setGravity(Gravity.CENTER_HORIZONTAL);
        linearLayout.addView(imageView);
        linearLayout.addView(textView);


        return linearLayout;
    }
    /**
     * Same cell as getLinearLayout, except that img is a drawable resource id and no error
     * drawable is set.
     */
    public LinearLayout getLinearLayout1(String name,int img){
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);


        LinearLayout.LayoutParams  getLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,400);
        getLayout.setMargins(19, 10,10, 0);

        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setOrientation(LinearLayout.VERTICAL);

        linearLayout.setLayoutParams(getLayout);


        ImageView imageView = new ImageView(this);


        imageView.setAdjustViewBounds(true);    //调整边界
        imageView.setMinimumWidth(UiUtil.dip2px(this, 46));  //最小宽度
        imageView.setMinimumHeight(UiUtil.dip2px(this, 46));  //最小高度
        imageView.setMaxHeight(UiUtil.dip2px(this, 46));  //最大高度
        imageView.setMinimumWidth(UiUtil.dip2px(this, 46));  //最小宽度


        Glide.with(this).load(img).fitCenter().apply(RequestOptions.bitmapTransform(new CropCircleTransformation())).into(imageView);
        TextView textView = new TextView(this);
        textView.setText(name);
        textView.setTextSize(14);
        textView.setGravity(Gravity.CENTER_HORIZONTAL);
        linearLayout.addView(imageView);
        linearLayout.addView(textView);


        return linearLayout;
    }

    @Override
    protected void onResume() {
        // The MapView resumes drawing along with the activity.
        super.onResume();
        //在activity执行onResume时执行mMapView.onResume() ，重新绘制加载地图
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        // The MapView pauses drawing along with the activity.
        super.onPause();
        //在activity执行onPause时执行mMapView.onPause() ，暂停地图的绘制
        mMapView.onPause();
    }

    /**
     * 调用MapView.onSaveInstanceState(Bundle)方法保存地图当时的状态。
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the MapView store its state in the same bundle that onCreate later passes to
        // mMapView.onCreate.
        mMapView.onSaveInstanceState(outState);
    }


}
