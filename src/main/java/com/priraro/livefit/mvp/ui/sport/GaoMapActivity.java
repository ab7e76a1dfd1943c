/*
 * Records an outdoor run, walk or ride on an AMap map. Once location permission is granted, it
 * sets up the map, starts the presenter's timer and asks for location fixes every 5 seconds. Each
 * accepted fix draws a line segment, adds the straight-line distance to the running total,
 * recalculates calories and refreshes the labels through updateUI, which the timer also calls. The
 * start, pause and stop buttons switch isSportting and the timer, and stop writes a SportEntry
 * with the path through the DAO. The map view has to get each lifecycle call, and onPause also
 * tears down the location client.
 */
package com.priraro.livefit.mvp.ui.sport;

import android.Manifest;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.maps.model.animation.Animation;
import com.amap.api.maps.model.animation.ScaleAnimation;
import com.priraro.livefit.AppApplication;
import com.priraro.livefit.R;
import com.priraro.livefit.db.SportEntryDao;
import com.priraro.livefit.di.component.DaggerGaoMapComponent;
import com.priraro.livefit.mvp.contract.MapContract;
import com.priraro.livefit.mvp.model.entity.SportEntry;
import com.priraro.livefit.mvp.presenter.MapPresenter;
import com.priraro.livefit.util.PermissionUtils;
import com.priraro.livefit.util.SPUtils;
import com.priraro.livefit.util.SettingUtils;
import com.priraro.livefit.util.ToastUtils;
import com.priraro.livefit.widget.dialog.CommDialog;
import com.priraro.livefit.widget.layout.CommonTopBar;
import com.priraro.themvp.base.BaseMvpActivity;
import com.priraro.themvp.di.component.AppComponent;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import timber.log.Timber;

public class GaoMapActivity extends BaseMvpActivity<MapPresenter> implements MapContract.View, LocationSource, AMapLocationListener {

    //高德地图相关
    @BindView(R.id.mapView)
    MapView mapView;
    /**
     * Stays null until initMap runs after permission is granted.
     */
    private AMap aMap = null;

    /**
     * The map supplies this in activate and deactivate clears it; fixes are ignored while it is
     * null.
     */
    private OnLocationChangedListener mListener;
    private AMapLocationClient mLocationClient;
    private AMapLocationClientOption mLocationOption;

    @BindView(R.id.common_topbar)
    CommonTopBar commonTopBar;

    @BindView(R.id.cl_map)
    ConstraintLayout cl_map;

    @BindView(R.id.tv_distance_value)
    TextView tv_distance_value;

    @BindView(R.id.tv_distance_name)
    TextView tv_distance_name;

    @BindView(R.id.tv_speed)
    TextView tv_speed;

    @BindView(R.id.tv_speed_2)
    TextView tv_speed_2;

    @BindView(R.id.tv_cal)
    TextView tv_cal;

    @BindView(R.id.tv_cal_2)
    TextView tv_cal_2;


    @BindView(R.id.tv_duration)
    TextView tv_duration;

    @BindView(R.id.tv_duration_2)
    TextView tv_duration_2;

    @BindView(R.id.cl_control)
    ConstraintLayout cl_control;

    @BindView(R.id.iv_lock)
    ImageView iv_lock;
    /**
     * While true, it blocks the pause and show-map buttons.
     */
    private boolean isLocked;

    @BindView(R.id.iv_sport_start)
    ImageView iv_sport_start;

    @BindView(R.id.iv_sport_stop)
    ImageView iv_sport_stop;

    @BindView(R.id.iv_sport_pause)
    ImageView iv_sport_pause;

    @BindView(R.id.iv_show_map)
    ImageView iv_show_map;

    //0=室外跑步，1=室外步行，2=室外骑行
    private int sportType;
    /**
     * sportType is read from the "sportType" extra with a default of 0, and it indexes a
     * three-name array, so it must be 0, 1 or 2.
     */
    private SportEntryDao sportEntryDao;

    /**
     * Only startAnim creates this set.
     */
    private AnimatorSet set;
    private Marker growMarker=null;

    /**
     * Gates both the location handling and leaving the screen.
     */
    private boolean isSportting;
    /**
     * The last value passed to updateUI; its mm:ss formatting treats it as seconds.
     */
    private long duration;
    /**
     * Meters, summed from straight-line segments between accepted fixes.
     */
    private float distance;
    private float calories;
    /**
     * The last accepted point, used as the start of the next segment and as the recenter target.
     */
    private LatLng tempLatLng;
    //所有经纬度
    private List<LatLng> points=new ArrayList<>();
    private boolean isFirstLocation = true;

    /**
     * True means metric. It comes from the "is_metric" preference and defaults to true.
     */
    private boolean isGongZhi;

    //开始位置
    private LatLng startLatLng;
    /**
     * The start marker is added on the first fix that differs from the starting point, not on the
     * starting fix itself.
     */
    private boolean isAddStartLocation;

    private CommDialog commDialog;
    private int satellites;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerGaoMapComponent //如找不到该类, 请编译一下项目
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int getContentView(Bundle savedInstanceState) {
        return R.layout.activity_gao_map;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The map view needs the saved state before anything else touches it.
        mapView.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent!=null){
            sportType = intent.getIntExtra("sportType", 0);
        }
        //创建sportEntryDao数据库对象
        sportEntryDao = AppApplication.getInstance().getDaoSession().getSportEntryDao();
        //获取存储的单位
        isGongZhi = SPUtils.getBoolean(this,"is_metric",true);

        //设置距离名称
        String[] s = {getString(R.string.run),getString(R.string.walk),getString(R.string.cycling)};
        String distanceName = s[sportType];
        //上面如果上面的单位是公制，就并入km，否则就是英制单位miles
        tv_distance_name.setText(String.format(Locale.ROOT,getString(R.string.distance_name_s),distanceName, isGongZhi ?"km":"miles"));
    }

    @Override
    protected void initTopbar() {
        commonTopBar.setTvTitle(getString(R.string.sporting));
        commonTopBar.setTitleColor(Color.BLACK);
        // The top-bar back arrow is refused while sporting, the same as the hardware back key in
        // onKeyDown.
        commonTopBar.setLeftImage(R.drawable.ic_back, o -> {
            if (isSportting){
                showMessage(getString(R.string.sporting_pause));
                return;
            }
            finish();
        });
    }

    @Override
    public void init() {
        // The dialog is built before initPermission because that method may show it right away.
        commDialog = new CommDialog.Builder(GaoMapActivity.this)
                .setDialogGravity(Gravity.CENTER)
                .setTitle(getString(R.string.permission_description))
                .setMessage(getString(R.string.permission_context))
                .setPositiveButton(getString(R.string.sure), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        mPresenter.requestPermissions();
                        commDialog.dismiss();
                    }
                })
                .setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        commDialog.dismiss();
                    }
                })
                .create();
        initPermission();
    }

    // 初始化地图
    private void initMap() {
        // The map is fetched lazily so that repeated calls reuse the same instance.
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        //设置相关属性-UI部分
        UiSettings uiSettings = aMap.getUiSettings();
        // Registering this activity as the location source makes the map call activate once
        // my-location is enabled; that call is what starts the location client.
        aMap.setLocationSource(this);// 设置定位监听
        aMap.setMyLocationEnabled(true);// 可触发定位并显示当前位置

        uiSettings.setMyLocationButtonEnabled(false);// 隐藏定位按钮
        uiSettings.setScaleControlsEnabled(false); //隐藏比例尺
        uiSettings.setZoomControlsEnabled(false); //控制放大级别按钮显示
        uiSettings.setLogoBottomMargin(-100);


        aMap.moveCamera(CameraUpdateFactory.zoomTo(16));

        //设置地图语言
        if ("zh".equals(SettingUtils.systemLanguage(this))){
            aMap.setMapLanguage(AMap.CHINESE);
        }else {
            aMap.setMapLanguage(AMap.ENGLISH);
        }
    }

    //开始按钮和结束按钮的动画
    private void startAnim() {
        // Pausing shows start and stop again, then slides them 130 px apart from the center over
        // 200 ms, so they don't overlap.
        iv_sport_stop.setVisibility(View.VISIBLE);
        iv_sport_start.setVisibility(View.VISIBLE);
        iv_sport_pause.setVisibility(View.GONE);

        set = new AnimatorSet();

        //创建属性动画对象
        ObjectAnimator animator = ObjectAnimator.ofFloat(iv_sport_stop, "translationX", 0.0f, -130f);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(iv_sport_start, "translationX",0.0f, 130f);
        set.playTogether(animator,animator2);
        //定义持续时间
        set.setDuration(200);
        //动画开始
        set.start();

    }

    //存储运动数据
    private void saveData(){
        // Duration, distance and calories are truncated to ints, so 1234.9 m is stored as 1234.
        SportEntry entry = new SportEntry();

        entry.setSource(0);
        entry.setSportType(sportType);

        //获取当前时间的时间戳
        entry.setTimeInMillis(System.currentTimeMillis());

        entry.setSportDuration((int)duration);
        entry.setDistance((int) distance);
        entry.setCal((int)calories);
        entry.setCal((int)calories);

        // AMap points are copied into the app's own LatLng type before being stored on the entry.
        if (points!=null&&!points.isEmpty()){
            //保存高德地图经纬度
            ArrayList<com.priraro.livefit.mvp.model.entity.LatLng> list = new ArrayList<>();
            for (LatLng latLng : points) {
                list.add(new com.priraro.livefit.mvp.model.entity.LatLng(latLng.latitude,latLng.longitude));
            }
            entry.setPathLine(list);
        }

        // A zero-distance session is still inserted; the toast only tells the user there is no
        // path.
        if (distance==0){
            ToastUtils.showSingleToast(this,getString(R.string.without_sport_path));
        }
        sportEntryDao.insert(entry);
    }

    /**
     * All seven controls share this handler and switch on the view id.
     */
    @OnClick({R.id.iv_lock,R.id.iv_sport_start,R.id.iv_sport_stop,R.id.iv_sport_pause,R.id.iv_show_map,R.id.iv_close,R.id.iv_location})
    public void onClick(View view){
        switch (view.getId()){
            //锁屏按钮
            case R.id.iv_lock:
                int src;
                // The icon shows the action that the next tap will perform.
                isLocked = !isLocked;
                if (isLocked){
                    src = R.drawable.icon_jiesuo;
                }else {
                    src = R.drawable.icon_suoding;
                }
                iv_lock.setImageResource(src);
                break;
                //开始按钮
            case R.id.iv_sport_start:
                // Resumes after a pause: the timer and fix handling restart, and the pause button
                // replaces start and stop.
                isSportting=true;
                mPresenter.startTimer();
                iv_sport_start.setVisibility(View.GONE);
                iv_sport_stop.setVisibility(View.GONE);
                iv_sport_pause.setVisibility(View.VISIBLE);
                break;
                //暂停按钮
            case R.id.iv_sport_pause:
                if (isLocked){
                    showMessage(getString(R.string.please_unlock));
                    return ;
                }

                isSportting = false;
                mPresenter.stopTimer();
                startAnim();
                break;
                //结束按钮，停止定位并保存
            case R.id.iv_sport_stop:
                    // Stop is only visible after a pause, so isSportting is already false here and
                    // leaving the screen is allowed.
                    mPresenter.stopTimer();
                    iv_sport_start.setVisibility(View.GONE);
                    iv_sport_stop.setVisibility(View.GONE);
                    saveData();
                    // Cancels the separating animation in case it is still running when stop is
                    // tapped.
                    set.cancel();

                    if (mLocationClient != null) {
                        // Only stops location requests; the client itself is destroyed in
                        // deactivate.
                        mLocationClient.stopLocation(); // 停止定位
                    }
                break;
                //点击地图按钮
            case R.id.iv_show_map:
                if (isLocked){
                    showMessage(getString(R.string.please_unlock));
                    return ;
                }
                cl_control.setVisibility(View.GONE);
                cl_map.setVisibility(View.VISIBLE);
                break;
                //地图界面点击关闭，停止动画
            case R.id.iv_close:
                cl_control.setVisibility(View.VISIBLE);
                cl_map.setVisibility(View.GONE);
                if (aMap != null) {
                    aMap.stopAnimation();
                }
                break;
                //镜头移回当前位置
            case R.id.iv_location:
                // Before the first fix there is no position to move the camera to.
                if (tempLatLng==null){
                    return;
                }
                aMap.animateCamera(CameraUpdateFactory.changeLatLng(tempLatLng));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //在activity执行onResume时必须调用mapView. onResume ()，实现地图生命周期管理;
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        //在activity执行onPause时必须调用mapView. onPause ()，实现地图生命周期管理;
        mapView.onPause();
        // Destroys the location client whenever the activity pauses, so no fixes arrive in the
        // background.
        deactivate();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //在activity执行onSaveInstanceState时必须调用mapView. onSaveInstanceState (outState)，实现地图生命周期管理;
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        //在activity执行onDestroy时必须调用mapView. onDestroy ()，实现地图生命周期管理;
        mapView.onDestroy();
        // Stops the timer so it no longer calls updateUI on a destroyed activity.
        mPresenter.stopTimer();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false swallows the back key while a session is running.
        if (keyCode == KeyEvent.KEYCODE_BACK && isSportting){
            showMessage(getString(R.string.sporting_pause));
            return false;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionUtils.onRequestPermissionsResult(this,requestCode,permissions,grantResults);
    }

    // 权限允许成功了
    @Override
    public void onPermissionGranted() {
        // Tracking and the timer start as soon as permission is granted, without a tap on start.
        initMap(); //创建地图
        mPresenter.startTimer();    //启动开始时间
        isSportting = true;
    }

    /**
     * Can be called from the timer and from onLocationChanged. The fields are updated here and the
     * labels are set on the UI thread. For example, duration 125 shows "02:05", and 2500 m shows
     * "2.50" in metric or 2500/1609 → "1.55" in miles. Pace is always per km: 600 s over 2000 m
     * gives 300 s/km → "5'00''".
     */
    @Override
    public void updateUI(long duration) {
        this.duration = duration;

        runOnUiThread(()->{
            String format = String.format(Locale.ROOT, "%02d:%02d", duration / 60, duration % 60);
            tv_duration.setText(format);
            tv_duration_2.setText(format);
            tv_distance_value.setText(String.format(Locale.ROOT,"%.2f", distance / (isGongZhi?1000:1609f)));
            tv_cal.setText(String.valueOf((int) (calories)));
            tv_cal_2.setText(String.valueOf((int) (calories)));
            if (distance!=0){
                String minutesPerKm = String.format(Locale.ROOT,"%d'%02d''", (int)((1000 * duration / distance / 60)), (int)((1000 * duration / distance) % 60));
                tv_speed.setText(minutesPerKm);
                tv_speed_2.setText(minutesPerKm);
            }else {
                tv_speed.setText("0'00''");
                tv_speed_2.setText("0'00''");
            }
        });

    }

    @Override
    public void showMessage(String message) {
        ToastUtils.showSingleToast(this,message);
    }

    // 激活定位
    @Override
    public void activate(OnLocationChangedListener listener) {
        // The listener is replaced on every call, but a client is only created when none exists.
        mListener = listener;
        if (mLocationClient == null) {
            try {
                mLocationClient = new AMapLocationClient(this); //初始化定位
                mLocationOption = new AMapLocationClientOption();//初始化定位参数
                mLocationOption.setGpsFirst(true);// 设置是否优先返回GPS定位结果
                // Asks for a fix every 5000 ms, with GPS results preferred, in high-accuracy mode.
                mLocationOption.setInterval(5000);
                mLocationOption.setOnceLocation(false);// 设置是否单次定位
                mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);// 设置定位模式为高精度模式、低功耗模式或仅用设备模式
                mLocationClient.setLocationListener(this); //设置定位监听
                mLocationClient.setLocationOption(mLocationOption); //设置定位参数
                mLocationClient.startLocation();//启动定位、
            } catch (Exception e) {
                Log.e("GaoMapActivity", "activate",e);
                e.printStackTrace();
            }
        }
    }

    // 停止定位
    @Override
    public void deactivate() {
        // Clearing the listener makes onLocationChanged ignore any late fixes.
        mListener = null;
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        mLocationClient = null;
    }

    //定位监听
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Fixes are dropped while paused, but tempLatLng is kept. The first fix after resuming is
        // measured from the last point before the pause, so ground covered while paused counts as
        // one straight segment.
        if (!isSportting || mListener == null || aMapLocation == null ) {
            return;
        }
        if (aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {

            satellites = aMapLocation.getSatellites();
            Timber.i("satellites:"+satellites);
            //首次定位之后，卫星数少于5个时忽略该点
            if (isFirstLocation || (satellites>=5)){
                LatLng latLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                // The first fix only sets the start and last points and centers the map; it adds
                // no distance.
                if (isFirstLocation){
                    isFirstLocation = false;
                    tempLatLng = latLng;
                    startLatLng = latLng;
                    mListener.onLocationChanged(aMapLocation);
                    points.add(latLng);
                }
                //如果不是第一个定位，并与上一点不相同，就更新距离
                if (!isFirstLocation && !latLng.equals(tempLatLng)) {
                    if (!isAddStartLocation){
                        //增加起点图标
                        addGrowMarker(startLatLng);
                        isAddStartLocation = true;
                    }
                    mListener.onLocationChanged(aMapLocation);
                    //绘制路线
                    drawPolyline(tempLatLng,latLng);
                    //距离
                    distance += AMapUtils.calculateLineDistance(tempLatLng, latLng);
                    //卡路里
                    calories = ((distance/1000f)*60*1.036f);
                    //更新界面
                    updateUI(duration);
                    //更新上一个位置
                    tempLatLng = latLng;
                    //添加当前位置到轨迹点
                    points.add(latLng);
                }
            }
        } else {
            String errText = "定位失败:" + aMapLocation.getErrorCode()+ "," + aMapLocation.getErrorInfo();
            Timber.e("errText:" + errText);
            showMessage(getString(R.string.location_fail));
        }
    }

    //生成路线
    private void drawPolyline(LatLng oldLatLng, LatLng newLatLng) {
        // Each segment is added as its own 10-px polyline instead of extending one line.
        aMap.addPolyline(new PolylineOptions()
                .add(oldLatLng,newLatLng)
                .width(10)
                .color(getResources().getColor(R.color.stepGreen)));
    }

    //添加标记
    public void addGrowMarker(LatLng latlng) {
        // Only the first call adds a marker; later calls do nothing.
        if (growMarker == null) {
            MarkerOptions markerOptions = new MarkerOptions()
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_map_path_go))
                    .position(latlng)
                    .anchor(0.5f, 0.5f);

            growMarker = aMap.addMarker(markerOptions);
            startGrowAnimation();

        }
    }
    //标记点动画
    private void startGrowAnimation () {
        if(growMarker !=null){
            // The marker grows from zero to full size around its center over 2000 ms.
            Animation animation = new ScaleAnimation(0,1,0,1);
            animation.setInterpolator(new LinearInterpolator());
            //整个移动所需要的时间
            animation.setDuration(2000);
            //设置动画
            growMarker.setAnimation(animation);
            //开始动画
            growMarker.startAnimation();
        }
    }

    //初始化地图权限
    private void initPermission() {
        //先判断权限
        if ((PermissionUtils.checkPermission(this,Manifest.permission.ACCESS_COARSE_LOCATION)) ||
                (PermissionUtils.checkPermission(this,Manifest.permission.ACCESS_FINE_LOCATION))){
            //如果需要提示
            if (AppApplication.getInstance().isDialog){
                //仅中英文环境显示权限说明弹窗
                if (AppApplication.getInstance().language.equals("en") || AppApplication.getInstance().language.equals("zh")){
                    // The explanation dialog is shown only when one of the location permission
                    // checks returns true, the app flags that the dialog is needed, and the
                    // language is English or Chinese. The dialog requests permissions only if the
                    // user confirms it. Every other path requests them directly.
                    commDialog.show();
                }else {
                    mPresenter.requestPermissions();
                }
            }else {
                mPresenter.requestPermissions();
            }
        }else {
            mPresenter.requestPermissions();
        }
    }

    /**
     * Gives the presenter this activity as the host for permission requests and other activity
     * work.
     */
    @Override
    public AppCompatActivity getActivity() {
        return this;
    }
}
