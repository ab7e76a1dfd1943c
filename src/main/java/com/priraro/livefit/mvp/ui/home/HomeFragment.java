/*
 * Runs the home screen of a companion app for a wearable device: a pull-to-refresh sync, a weather
 * label and a two-column grid of health cards. A refresh posts SYNC_DEVICE_DATA to the handler,
 * which calls sendSyncDataCommand. Each syncOneDayDataFinish callback calls it again, one day per
 * call. After the last day it asks for sport data, and syncSportDataFinish posts STOP_REFRESH,
 * which makes the presenter reload from the DAOs; updateMeasureData then ends the spinner. The
 * flags isRefreshing, isConnected, deviceFuncs and isUpdate on AppApplication are shared with the
 * rest of the app. The card list is built in setAdapt, rebuilt from the device's function bits in
 * onDevice and time-stamped by EventBus events.
 */
package com.priraro.livefit.mvp.ui.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.priraro.livefit.AppApplication;
import com.priraro.livefit.Constant;
import com.priraro.livefit.R;
import com.priraro.livefit.adapt.MessageEvent;
import com.priraro.livefit.db.CurrentDataEntryDao;
import com.priraro.livefit.db.DBEntryDao;
import com.priraro.livefit.db.SportEntryDao;
import com.priraro.livefit.di.component.DaggerHomeComponent;
import com.priraro.livefit.manager.CommandManager;
import com.priraro.livefit.manager.WeatherInfoManager;
import com.priraro.livefit.mvp.contract.HomeContract;
import com.priraro.livefit.mvp.model.entity.CurrentDataEntry;
import com.priraro.livefit.mvp.model.entity.DBEntry;
import com.priraro.livefit.mvp.model.entity.FirmwareInfo;
import com.priraro.livefit.mvp.model.entity.SportEntry;
import com.priraro.livefit.mvp.presenter.HomePresenter;
import com.priraro.livefit.mvp.ui.adapter.HomeAdapt;
import com.priraro.livefit.mvp.ui.data.BfActivity;
import com.priraro.livefit.mvp.ui.data.BoDataActivity;
import com.priraro.livefit.mvp.ui.data.BpDataActivity;
import com.priraro.livefit.mvp.ui.data.HrDataActivity;
import com.priraro.livefit.mvp.ui.data.HxDataActivity;
import com.priraro.livefit.mvp.ui.data.JingqiDataActivity;
import com.priraro.livefit.mvp.ui.data.SleepActivity;
import com.priraro.livefit.mvp.ui.data.SportDataActivity;
import com.priraro.livefit.mvp.ui.data.TwDataActivity;
import com.priraro.livefit.mvp.ui.data.UADataActivity;
import com.priraro.livefit.mvp.ui.data.WeatherInfoActivity;
import com.priraro.livefit.mvp.ui.data.XtDataActivity;
import com.priraro.livefit.mvp.ui.data.YlDataActivity;
import com.priraro.livefit.mvp.ui.device.FirmwareUpdateActivity;
import com.priraro.livefit.mvp.ui.device.ScanDeviceActivity;
import com.priraro.livefit.mvp.ui.home.entity.HomeEntity2;
import com.priraro.livefit.util.HttpUtil;
import com.priraro.livefit.util.SPUtils;
import com.priraro.livefit.util.TimeUtils;
import com.priraro.livefit.util.ToastUtils;
import com.priraro.livefit.widget.layout.HomeBoView;
import com.priraro.livefit.widget.layout.HomeBpView;
import com.priraro.livefit.widget.layout.HomeHrView;
import com.priraro.livefit.widget.layout.HomeSleepView;
import com.priraro.livefit.widget.layout.HomeSportView;
import com.priraro.livefit.widget.layout.HomeStepView;
import com.priraro.themvp.base.BaseMvpFragment;
import com.priraro.themvp.di.component.AppComponent;
import com.jieli.jl_dialog.Jl_Dialog;
import com.jieli.jl_rcsp.util.JL_Log;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

/**
 * Serves as the presenter's view through HomeContract.View and, through UPDeviceCallback, receives
 * onDevice after init registers it with AppApplication.
 */
public class HomeFragment extends BaseMvpFragment<HomePresenter> implements HomeContract.View, AppApplication.UPDeviceCallback {

    @BindView(R.id.homeStepView)
    HomeStepView homeStepView;
    @BindView(R.id.homeSportView)
    HomeSportView homeSportView;
    @BindView(R.id.homeHrView)
    HomeHrView homeHrView;
    @BindView(R.id.homeBpView)
    HomeBpView homeBpView;
    @BindView(R.id.homeSleepView)
    HomeSleepView homeSleepView;
    @BindView(R.id.homeBoView)
    HomeBoView homeBoView;
    @BindView(R.id.rv_home)
    RecyclerView rvHome;
    @BindView(R.id.tv_connect_state)
    TextView tv_connect_state;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.tv_weather_temp)
    TextView tv_weather_temp;

    /**
     * Makes the handler ask the presenter to reload stored data, which ends a refresh cycle.
     */
    private final static int STOP_REFRESH = 1;
    /**
     * The delay set while a device sync runs. The handler compares against it to
     * tell a sync refresh from a plain one.
     */
    private final static int REFRESH_DELAY_TIME = 3000;

    /**
     * Makes the handler copy weatherCode and liveTemp into the weather label on the handler's
     * thread.
     */
    private final static int UPDATE_WEATHER = 2;

    /**
     * Makes the handler send the next step of the per-day device sync.
     */
    private final static int SYNC_DEVICE_DATA = 3;

    /**
     * 同步数据的天跨度
     */
    private final static int SYNC_DAY_COUNT = 27;

    /**
     * Holds either 1000 or REFRESH_DELAY_TIME. Besides the delay, the value is read as a flag when
     * STOP_REFRESH is handled, so it must be set before that message fires.
     */
    private long refresh_completed_delay = 1000;

    /**
     * Set in init before autoRefresh runs, because the refresh listener and sendSyncDataCommand
     * use it at once.
     */
    private CommandManager mManager;

    private HomeAdapt homeAdapt;

    private MainActivity mainActivity;
    /**
     * 当前同步数据的天数
     */
    private int syncingDayPosition = 0;
    /**
     * Inclusive upper bound for syncingDayPosition, so one sync sends syncDayCount + 1 day
     * requests before the sport request.
     */
    private int syncDayCount = SYNC_DAY_COUNT;
    /**
     * 上次同步操作的数据时间戳
     */
    private long latestSyncDataTime;

    /**
     * Filled by updateWeather. A liveTemp of 0 is shown as "--" by updateTempUnit.
     */
    private int weatherCode;
    private int liveTemp;
    private boolean isTempC;

    /**
     * These DAOs are filled by the Dagger injection in setupFragmentComponent and passed to the
     * presenter on STOP_REFRESH.
     */
    @Inject
    SportEntryDao sportEntryDao;
    @Inject
    DBEntryDao dbEntryDao;

    @Inject
    CurrentDataEntryDao currentDataEntryDao;

    /**
     * The no-argument Handler binds to the Looper of the thread that creates the fragment, so
     * every case below runs on that thread, one message at a time.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case STOP_REFRESH:
                    // The presenter may not be injected yet. In that case the message is dropped
                    // and no reload happens.
                    if (mPresenter != null) {
                        //设备同步中（延迟为3秒）时不传入实时数据Dao
                        mPresenter.syncLoadData(refresh_completed_delay == REFRESH_DELAY_TIME ? null : currentDataEntryDao, dbEntryDao, sportEntryDao);
                    }
                    break;
                case UPDATE_WEATHER:
                    setUpdateWeather();
                    break;
                case SYNC_DEVICE_DATA:
                    sendSyncDataCommand();
                    break;
            }
        }
    };

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        // Builds the Dagger component with this fragment as the view and injects the @Inject
        // fields, so the DAOs are null until this runs.
        DaggerHomeComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be MainActivity. Any other activity throws ClassCastException here, and
        // onClick later reads its presenter through this field.
        mainActivity = (MainActivity) context;
    }

    @Override
    public View getContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return (LinearLayout) inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    public void init() {
        // Registration lets setEvent receive MessageEvent; onDestroy undoes it.
        EventBus.getDefault().register(this);

        // "slzq" holds JSON with keys "1", "2" and "3", each an array of date strings.
        String slzq = SPUtils.getString(mContext, "slzq");
        JSONObject slzq1 = JSONObject.parseObject(slzq);
        if (slzq1 != null) {
            JSONArray jsonArray = slzq1.getJSONArray("1");
            JSONArray jsonArray2 = slzq1.getJSONArray("2");
            JSONArray jsonArray3 = slzq1.getJSONArray("3");

            // Today's date is formatted as yyyy-MM-dd so that it can match the stored strings
            // exactly.
            SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd");
            String format = format1.format(new Date());

            // The type is the first key whose array holds today, checked in the order 1, 2, 3, and
            // 0 when none does. For example, if only array "2" holds today's string, type is 2.
            byte type = 0;
            if (jsonArray.contains(format)) {
                type = 1;
            } else if (jsonArray2.contains(format)) {
                type = 2;
            } else if (jsonArray3.contains(format)) {
                type = 3;
            } else {
                type = 0;
            }

            System.out.println("format===" + format);
            System.out.println("jsonArray" + jsonArray);
            System.out.println("type===" + type);

            // The chosen type is sent to the device on every init, even when it is 0.
            CommandManager.getInstance(mContext).sendSyncZlzqDataCommand(type);
        }
        // Celsius is the default when the preference was never saved.
        isTempC = SPUtils.getBoolean(mContext, "is_temp_c", true);
        mManager = CommandManager.getInstance(mContext);
        // If connected, the listener syncs the clock, works out how many days to fetch and starts
        // the chain at once. STOP_REFRESH is then scheduled 3 s later. If not connected, only a 1
        // s reload from the database is scheduled.
        refreshLayout.setOnRefreshListener(refreshLayout1 -> {
            AppApplication.getInstance().isRefreshing = true;
            if (AppApplication.getInstance().isConnected) {
                mManager.sendSyncTimeCommand();
                syncDayCount = getSyncDayCount();
                handler.sendEmptyMessage(SYNC_DEVICE_DATA);
                // This is set after the SYNC_DEVICE_DATA post, which is still fine: both messages
                // run later on the handler, and STOP_REFRESH reads the value only when it fires.
                refresh_completed_delay = REFRESH_DELAY_TIME;
            } else {
                refresh_completed_delay = 1000;
            }
            handler.sendEmptyMessageDelayed(STOP_REFRESH, refresh_completed_delay);
        });

        //初始化刷新
        refreshLayout.autoRefresh();
        //更新连接状态标题
        onConnectChange(AppApplication.getInstance().isConnected);

        // After this, the application can call onDevice on this fragment; onDestroy replaces the
        // registration with null.
        AppApplication.getInstance().addUPDeviceCallback(this);

        // Builds a default card set before the device's function bits are known. onDevice later
        // replaces it.
        setAdapt();
    }

    //根据设置创建适配器
    private void setAdapt() {

        // These are the "MM/dd HH:mm" stamps that setEvent last saved; an empty string is used
        // when none exists.
        String yundongdata = SPUtils.getString(mContext, "yundongdata", "");
        String shuimiandata = SPUtils.getString(mContext, "shuimiandata", "");

        // The last argument is the type key that setDate matches: 0 sport, 3 breathing, 5 sleep.
        // Cards with -1 are never stamped.
        homeEntity2s.add(new HomeEntity2(getString(R.string.sport), yundongdata, getString(R.string.start_moving), R.drawable.yundong_background, R.drawable.icon_yundong, SportDataActivity.class, 0));
        homeEntity2s.add(new HomeEntity2(getString(R.string.hx), "", getString(R.string.health_observation), R.drawable.huxi_background, R.drawable.huxi_icon, HxDataActivity.class, 3));
        homeEntity2s.add(new HomeEntity2(getString(R.string.sleep), shuimiandata, getString(R.string.fall_asleep_quickly), R.drawable.sleep_background, R.drawable.icon_sleep, SleepActivity.class, 5));
        homeEntity2s.add(new HomeEntity2(getString(R.string.pressure), "0", getString(R.string.pressure_detection_decompression_and_relaxation), 0, R.drawable.small_icon_yali, YlDataActivity.class, -1));
        homeEntity2s.add(new HomeEntity2(getString(R.string.temperature), "0", getString(R.string.body_temperature_monitoring), 0, R.drawable.small_icon_tiwen, TwDataActivity.class, -1));
        homeEntity2s.add(new HomeEntity2(getString(R.string.physiological_cycle), "0", getString(R.string.menstrual_records_prediction_of_easy_pregnancy_period), 0, R.drawable.small_icon_shenglizhouqi, JingqiDataActivity.class, -1));


        homeAdapt = new HomeAdapt(homeEntity2s, getContext());

        // Two columns laid out vertically; cards of different heights pack under each other.
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        rvHome.setAdapter(homeAdapt);
        rvHome.setLayoutManager(manager);
        // onDevice can add at most 12 cards, so a cache of 14 keeps every card view alive without
        // rebinding.
        rvHome.setItemViewCacheSize(14);
        rvHome.setNestedScrollingEnabled(false);
    }

    /**
     * 获取需要同步数据的天数，最多同步27天之前的数据
     */
    private int getSyncDayCount() {
        // Resets the cursor so that each new sync starts again from the earliest day.
        syncingDayPosition = 0;
        // If no timestamp is stored for this MAC, the default is 27 days ago. The 1000L makes the
        // product a long: 27*24*3600*1000 = 2,332,800,000, which is more than Integer.MAX_VALUE.
        long defaultTime = System.currentTimeMillis() - (SYNC_DAY_COUNT * 24 * 3600 * 1000L);
        // The key includes the device MAC, so each device keeps its own last sync time.
        latestSyncDataTime = SPUtils.getLong(mContext, "latest_sync_data_time_" + AppApplication.getInstance().macAddress, defaultTime);
        // Measures from the start of that day, not the exact time. For example, a last sync
        // yesterday at 22:00 and now 09:00 gives 33 hours, and integer division makes that 1 day.
        long intervalTime = System.currentTimeMillis() - TimeUtils.getStartTimeStampOfDay(new Date(latestSyncDataTime));
        int temp = (int) (intervalTime / (24 * 3600 * 1000));
        // Caps the span at 27 even when the stored time is older.
        if (temp > SYNC_DAY_COUNT) {
            temp = SYNC_DAY_COUNT;
        }
        return temp;
    }

    /**
     * Performs one step of the sync chain. With syncDayCount 2, the calls send day 2, day 1 and
     * day 0 (the cursor goes 0→3), and the fourth call sends the sport request. The sleep command
     * goes out on every call.
     */
    public void sendSyncDataCommand() {
        Log.e("HomeFragment", "syncingDayPosition:" + syncingDayPosition);
        // Real-time data and measurement history are asked for only once, on the first step of
        // each chain.
        if (syncingDayPosition == 0) {
            //同步一次实时数据
            mManager.sendSyncCurrentDataCommand();
            //同步一次体检历史数据
            mManager.sendHrBpBoMeasureCommand();
        }

        // The day argument counts down from syncDayCount to 0, so the oldest day comes first. Once
        // the cursor passes syncDayCount, the sport summary is asked for since latestSyncDataTime,
        // in seconds.
        if (syncingDayPosition <= syncDayCount) { //未同步完所有详细数据
            //按天同步详细数据，从最早的一天开始
            mManager.syncDetailDataByDayPosition(syncDayCount - syncingDayPosition);

            syncingDayPosition++;
        } else {
            //最后同步总的运动数据
            mManager.sendSyncSportDataCommand(latestSyncDataTime/1000);

        }

        // This runs on every step, including the final sport step.
        Log.e("HomeFragment", "sendSyncSleepDataCommand:start");
        //同步睡眠数据，无论今日是否有睡眠数据都同步
        mManager.sendSyncSleepDataCommand();
    }

    /**
     * Tapping the device name either reports that a device is already bound or opens scanning.
     * Tapping the temperature opens the weather details.
     */
    @OnClick({R.id.tv_connect_state, R.id.tv_weather_temp})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_connect_state:
                if (AppApplication.getInstance().isConnected) {
                    showMessage(getString(R.string.binded_device));
                } else {
                    startAct(ScanDeviceActivity.class);
                }
                break;

            case R.id.tv_weather_temp:
                // The weather list is passed inside a Bundle under "bundle", not as a direct
                // extra.
                Intent intent = new Intent(mContext, WeatherInfoActivity.class);
                Bundle bundle = new Bundle();
                try {
                    // If the host has no presenter or the presenter has no list, the exception
                    // is logged. The weather screen still opens, without the list.
                    bundle.putSerializable("weatherInfoList", mainActivity.mPresenter.weatherEntries);
                } catch (Exception e) {
                    Timber.e("" + e.getMessage());
                }
                intent.putExtra("bundle", bundle);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.showSingleToast(mContext, message);
    }

    @Override
    public void onConnectChange(boolean isConnected) {
        String mDeviceName = SPUtils.getString(mContext, "DEVICE_NAME_");
        String mac_address = SPUtils.getString(mContext, "MAC_ADDRESS");

        if (TextUtils.isEmpty(mac_address)) {
            tv_connect_state.setText(R.string.unconnect_device);
        } else {
            if (TextUtils.isEmpty(mDeviceName)) {
                tv_connect_state.setText(getString(R.string.without_device_name));
            } else {
                // A name with the "GJ" prefix is shown without its first two characters; for
                // example, "GJ-Band" becomes "-Band".
                if (mDeviceName.startsWith("GJ")) {
                    tv_connect_state.setText(mDeviceName.substring(2));
                } else {
                    tv_connect_state.setText(mDeviceName);
                }
            }
        }
        isShowLayout(isConnected);
    }

    /**
     * 设备断开时重置更新标记
     */
    private void isShowLayout(boolean isShow) {
        // On disconnect, isUpdate is set so that the next onDevice rebuilds the cards and requests
        // firmware info again. The firmware info is dropped as well.
        if (!isShow) {
            isUpdate = true;
            //当设备未连接，清除固件信息
            AppApplication.getInstance().mFirmwareInfo = null;
        }

    }

    @Override
    public void onServicesDiscovered() {
        // If no refresh is running, a pull-to-refresh is started 1.5 s later and its listener
        // starts the sync. Otherwise the refresh is already running, so only the day count is
        // worked out and the sync chain is posted.
        if (!AppApplication.getInstance().isRefreshing) {

            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The view field may be null by the time the delayed task runs, and any error
                    // from autoRefresh is ignored.
                    if (refreshLayout != null) {
                        try {
                            refreshLayout.autoRefresh();
                        } catch (Exception e) {

                        }

                    }

                }
            }, 1500);
        } else {
            syncDayCount = getSyncDayCount();
            handler.sendEmptyMessageDelayed(SYNC_DEVICE_DATA, 1500);
        }
    }

    @Override
    public void onSyncingData() {
        // Shows the spinner unless a refresh is already running. Setting the delay to
        // REFRESH_DELAY_TIME also makes STOP_REFRESH pass null for the real-time DAO.
        if (!AppApplication.getInstance().isRefreshing) {
            refreshLayout.autoRefresh();
        }
        refresh_completed_delay = REFRESH_DELAY_TIME;
        // Removing the pending message first means repeated calls push one STOP_REFRESH forward
        // instead of stacking several.
        handler.removeMessages(STOP_REFRESH);
        handler.sendEmptyMessageDelayed(STOP_REFRESH, refresh_completed_delay);
    }

    @Override
    public void updateRealTimeData(CurrentDataEntry currentDataEntry) {
        // A null entry is ignored. The step view is updated, then the totals are posted to the
        // server only when a "user" JSON with an id is stored.
        if (currentDataEntry != null) {
            homeStepView.setData(currentDataEntry);

            String user = SPUtils.getString(mContext, "user");
            JSONObject parse = JSONObject.parseObject(user);

            System.out.println("data=====" + currentDataEntry.getCal() + "==" + currentDataEntry.getDistance() + "==" + currentDataEntry.getStep());

            if (parse != null) {
                JSONObject object = new JSONObject();
                object.put("id", parse.getInteger("id"));
                object.put("step", String.valueOf(currentDataEntry.getStep()));
                object.put("mileage", String.valueOf(currentDataEntry.getDistance()));
                object.put("quantityOfHeat", String.valueOf(currentDataEntry.getCal()));
                // Values are sent as strings. The handler's switch has no case for 0, so a message
                // with what 0 does nothing there.
                HttpUtil.postJsonAndToken(mContext, "ModelUser/addOrUpdate", object, handler, 0);
            }
        }
    }


    @Override
    public void syncOneDayDataFinish() {
        // Each finished day triggers the next step, so the chain runs until sendSyncDataCommand
        // reaches its sport branch.
        sendSyncDataCommand();
    }

    @Override
    public void syncSportDataFinish() {
        // The end of the sport sync triggers the database reload at once, without waiting for a
        // delayed STOP_REFRESH.
        handler.sendEmptyMessage(STOP_REFRESH);
    }

    @Override
    public void updateMeasureUnit(boolean metric) {
        homeStepView.setMeasureUnit(metric);
        homeSportView.setMeasureUnit(metric);
    }

    @Override
    public void updateTempUnit(boolean isTempC) {
        // liveTemp 0 shows "--". Otherwise Fahrenheit is liveTemp*1.8+32; for example, 25 gives
        // "77.0℉", while Celsius shows the integer, as in "25°C".
        this.isTempC = isTempC;
        if (isTempC) {
            if (liveTemp == 0) {
                tv_weather_temp.setText("--°C");
            } else {
                tv_weather_temp.setText(String.format(Locale.ROOT, "%d°C", liveTemp));
            }
        } else {
            if (liveTemp == 0) {
                tv_weather_temp.setText("--℉");
            } else {
                tv_weather_temp.setText(String.format(Locale.ROOT, "%.1f℉", (liveTemp * 1.8f) + 32f));
            }
        }
    }

    @Override
    public void updateTargetStepCount(int targetStepCount) {
        homeStepView.setTargetStepCount(targetStepCount);
    }

    @Override
    public void updateTargetSportDistance(float targetSportDistance) {
        homeSportView.setTargetSportDistance(targetSportDistance);
    }

    @Override
    public void updateStepAndSleepData(CurrentDataEntry currentDataEntry) {
        // Only the step view gets the entry; this method does not touch any sleep view.
        homeStepView.setData(currentDataEntry);

    }

    @Override
    public void updateMeasureData(List<DBEntry> data) {


        // The spinner is stopped only when a refresh set the flag. The flag is cleared so that
        // later measurement updates leave the layout alone.
        if (AppApplication.getInstance().isRefreshing) {
            AppApplication.getInstance().isRefreshing = false;
            Log.e("MainPresenter", "AppApplication.getInstance().productId:" + AppApplication.getInstance().productId);

            refreshLayout.finishRefresh();
        }
    }

    /**
     * Sets up library logging with the tag prefix "health" and forwards each line from the connect
     * library's log into the other library's log outputs.
     */
    private void initJiliLog() {
        JL_Log.setTagPrefix("health");
        JL_Log.configureLog(mContext, true, true);
        com.jieli.bluetooth_connect.util.JL_Log.setLog(true);
        com.jieli.bluetooth_connect.util.JL_Log.setLogOutput(new com.jieli.bluetooth_connect.util.JL_Log.ILogOutput() {
            @Override
            public void output(String msg) {
                JL_Log.addLogOutput(msg);
            }
        });
    }

    @Override
    public void updateWeather(int weatherCode, int liveTemp) {
        // The values are stored and the redraw is left to the handler, so drawing happens on the
        // handler's Looper rather than on the caller's thread.
        this.weatherCode = weatherCode;
        this.liveTemp = liveTemp;
        handler.sendEmptyMessage(UPDATE_WEATHER);

    }

    @Override
    public void clearPhoneData() {
        homeStepView.setData(null);
    }

    /**
     * Unlike updateTempUnit, a liveTemp of 0 is printed as "0°C" or "32.0℉". The label is skipped
     * if the view is null.
     */
    private void setUpdateWeather() {
        if (tv_weather_temp != null) {
            if (isTempC) {
                tv_weather_temp.setText(String.format(Locale.ROOT, "%d°C", liveTemp));
            } else {
                tv_weather_temp.setText(String.format(Locale.ROOT, "%.1f℉", (liveTemp * 1.8f) + 32f));
            }
            Drawable drawable = WeatherInfoManager.getWeatherIcon(mContext.getApplicationContext(), weatherCode);
            // setCompoundDrawables draws nothing unless bounds are set, so the icon's own minimum
            // size is used.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv_weather_temp.setCompoundDrawables(drawable, null, null, null);
        }
    }

    /**
     * Each time the fragment is shown again, the same slzq lookup as in init is repeated, so the
     * device gets today's type after the date changes.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Timber.i("onHiddenChanged:" + hidden);
        if (!hidden) {
            String slzq = SPUtils.getString(mContext, "slzq");
            Timber.i("string====" + slzq);
            JSONObject slzq1 = JSONObject.parseObject(slzq);
            if (slzq1 != null) {
                JSONArray jsonArray = slzq1.getJSONArray("1");
                JSONArray jsonArray2 = slzq1.getJSONArray("2");
                JSONArray jsonArray3 = slzq1.getJSONArray("3");

                SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd");
                String format = format1.format(new Date());

                byte type = 0;
                if (jsonArray.contains(format)) {
                    type = 1;
                } else if (jsonArray2.contains(format)) {
                    type = 2;
                } else if (jsonArray3.contains(format)) {
                    type = 3;
                }

                System.out.println("format===" + format);
                System.out.println("jsonArray" + jsonArray);
                System.out.println("jsonArray2" + jsonArray2);
                System.out.println("jsonArray3" + jsonArray3);
                System.out.println("type===" + type);

                CommandManager.getInstance(mContext).sendSyncZlzqDataCommand(type);
            }
        }
    }

    /**
     * Runs on the main thread. The event type picks which card gets the current "MM/dd HH:mm"
     * stamp and which preference key stores it: 5 blood pressure, 6 blood oxygen, 7 heart rate, 8
     * sport, 9 sleep.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setEvent(MessageEvent messageEvent) {
        SimpleDateFormat format1 = new SimpleDateFormat("MM/dd HH:mm");
        String format = format1.format(new Date());
        Log.d("TAG", "onCreate: ===========执行");
        if (messageEvent.getType() == MessageEvent.typeEnum5) {
            System.out.println("更新血压时间");
            // Card type 2 matches the blood pressure card that onDevice adds. The stamp is saved
            // so that a rebuild shows it again.
            setDate(format, 2);
            SPUtils.putString(mContext, "xueyadata", format);
        } else if (messageEvent.getType() == MessageEvent.typeEnum6) {
            System.out.println("更新血氧时间");
            SPUtils.putString(mContext, "xueyangdata", format);
            setDate(format, 1);
        } else if (messageEvent.getType() == MessageEvent.typeEnum7) {
            System.out.println("更新心率时间");
            SPUtils.putString(mContext, "lvdata", format);
            setDate(format, 4);
        } else if (messageEvent.getType() == MessageEvent.typeEnum8) {
            System.out.println("更新运动数据");
            SPUtils.putString(mContext, "yundongdata", format);
            setDate(format, 0);
        } else if (messageEvent.getType() == MessageEvent.typeEnum9) {
            System.out.println("更新睡眠数据");
            SPUtils.putString(mContext, "shuimiandata", format);
            setDate(format, 5);
        }
        System.out.println("更新时间");
    }

    /**
     * Card data for the grid. It is filled by setAdapt, cleared and refilled by onDevice, and
     * edited in place by setDate.
     */
    private List<HomeEntity2> homeEntity2s = new ArrayList<>();

    /**
     * Updates only the first card whose type equals the argument and redraws that one item. If the
     * device has no such card, nothing changes; -1 cards never match.
     */
    private void setDate(String format, int type) {

        if (homeEntity2s.size() > 0) {
            for (int i = 0; i < homeEntity2s.size(); i++) {
                HomeEntity2 homeEntity2 = homeEntity2s.get(i);
                if (homeEntity2.getType() > -1) {
                    if (homeEntity2.getType() == type) {
                        homeEntity2.setDate(format);
                        homeEntity2s.set(i, homeEntity2);
                        homeAdapt.notifyItemChanged(i);
                        break;
                    }
                }
            }
        }

    }

    /**
     * Runs on the UI thread and only when isUpdate is set and the device reports some function
     * bits. It clears isUpdate, so later calls do nothing until a disconnect sets it again.
     */
    @Override
    public void onDevice() {

        getActivity().runOnUiThread(() -> {
            if (isUpdate && AppApplication.getInstance().deviceFuncs > 0) {
                if (homeEntity2s.size() > 0) {
                    homeEntity2s.clear();
                }
                isUpdate = false;


                Log.d("", "onDevice: " + AppApplication.getInstance().deviceFuncs);

                //运动时间
                String yundongdata = SPUtils.getString(mContext, "yundongdata", "");
                //血氧时间
                String xueyangdata = SPUtils.getString(mContext, "xueyangdata", "");
                //血压时间
                String xueyadata = SPUtils.getString(mContext, "xueyadata", "");
                //心率时间
                String lvdata = SPUtils.getString(mContext, "lvdata", "");
                //睡眠时间
                String shuimiandata = SPUtils.getString(mContext, "shuimiandata", "");

                // Cards are added in a fixed order, one per set bit. For example, a device with
                // only the sport and sleep bits gets two cards, of types 0 and 5.
                if ((AppApplication.getInstance().deviceFuncs & Constant.FuncConstants.FUNC_SPORT) > 0) {
                    homeEntity2s.add(new HomeEntity2(getString(R.string.sport), yundongdata, getString(R.string.start_moving), R.drawable.yundong_background, R.drawable.icon_yundong, SportDataActivity.class, 0));
                }
                if ((AppApplication.getInstance().deviceFuncs & Constant.FuncConstants.FUNC_BLOOD_OXYGEN) > 0) {
                    //血氧
                    homeEntity2s.add(new HomeEntity2(getString(R.string.blood_oxygen), xueyangdata, getString(R.string.blood_oxygen_detection), R.drawable.xueyang_background, R.drawable.icon_xueyang, BoDataActivity.class, 1));
                }
                if ((AppApplication.getInstance().deviceFuncs & Constant.FuncConstants.FUNC_BLOOD_PRESSURE) > 0) {
                    //血压
                    homeEntity2s.add(new HomeEntity2(getString(R.string.blood_pressure), xueyadata, getString(R.string.blood_pressure_detection), R.drawable.xueya_background, R.drawable.icon_xueya, BpDataActivity.class, 2));
                }
                if ((AppApplication.getInstance().deviceFuncs & Constant.FuncConstants.FUNC_BREATHE) > 0) {
                    //呼吸
                    homeEntity2s.add(new HomeEntity2(getString(R.string.hx), "", getString(R.string.health_observation), R.drawable.huxi_background, R.drawable.huxi_icon, HxDataActivity.class, 3));
                }
                if ((AppApplication.getInstance().deviceFuncs & Constant.FuncConstants.FUNC_HEART_RATE) > 0) {
                    //心率
                    homeEntity2s.add(new HomeEntity2(getString(R.string.heart_rate), lvdata, getString(R.string.heart_rate_interpretation), R.drawable.xinlv_background, R.drawable.icon_xinlv, HrDataActivity.class, 4));
                }
                if ((AppApplication.getInstance().deviceFuncs & Constant.FuncConstants.FUNC_SLEEP) > 0) {
                    //睡眠
                    homeEntity2s.add(new HomeEntity2(getString(R.string.sleep), shuimiandata, getString(R.string.fall_asleep_quickly), R.drawable.sleep_background, R.drawable.icon_sleep, SleepActivity.class, 5));
                }
                // The step view takes taps only when the device has the step function.
                if ((AppApplication.getInstance().deviceFuncs & Constant.FuncConstants.FUNC_STEP) == 0) {
                    homeStepView.setClickable(false);
                } else {
                    homeStepView.setClickable(true);
                }
                // The blood sugar card also appears when productId contains "160F", whatever the
                // function bit says.
                if ((AppApplication.getInstance().deviceFuncs & Constant.FuncConstants.FUNC_BLOOD_SUGAR) > 0 || AppApplication.getInstance().productId.contains("160F")) {
                    //血糖
                    homeEntity2s.add(new HomeEntity2(getString(R.string.blood_sugar), "0", getString(R.string.blood_glucose_monitoring_diet_and_exercise_analysis), 0, R.drawable.small_icon_xuetang, XtDataActivity.class, -1));
                }
                if ((AppApplication.getInstance().deviceFuncs & Constant.FuncConstants.FUNC_PRESSURE) > 0) {
                    //压力
                    homeEntity2s.add(new HomeEntity2(getString(R.string.pressure), "0", getString(R.string.pressure_detection_decompression_and_relaxation), 0, R.drawable.small_icon_yali, YlDataActivity.class, -1));
                }
                if ((AppApplication.getInstance().deviceFuncs & Constant.FuncConstants.FUNC_TEMP) > 0) {
                    //体温
                    homeEntity2s.add(new HomeEntity2(getString(R.string.temperature), "0", getString(R.string.body_temperature_monitoring), 0, R.drawable.small_icon_tiwen, TwDataActivity.class, -1));
                }
                if ((AppApplication.getInstance().deviceFuncs & Constant.FuncConstants.FUNC_PHYSIOLOGY) > 0) {
                    //月经周期
                    homeEntity2s.add(new HomeEntity2(getString(R.string.physiological_cycle), "0", getString(R.string.menstrual_records_prediction_of_easy_pregnancy_period), 0, R.drawable.small_icon_shenglizhouqi, JingqiDataActivity.class, -1));
                }
                if ((AppApplication.getInstance().deviceFuncs & Constant.FuncConstants.FUNC_URIC) > 0) {
                    //尿酸
                    homeEntity2s.add(new HomeEntity2(getString(R.string.uric_acid), "0", getString(R.string.uric_acid_content), 0, R.drawable.uric_acid, UADataActivity.class, -1));
                }
                if ((AppApplication.getInstance().deviceFuncs & Constant.FuncConstants.FUNC_BLOOD_FAT) > 0) {
                    //血脂
                    homeEntity2s.add(new HomeEntity2(getString(R.string.blood_fat), "0", getString(R.string.blood_fat_content), 0, R.drawable.blood_fat, BfActivity.class, -1));
                }
                // The rebuilt list goes to the adapter in one call, replacing the default set from
                // setAdapt.
                homeAdapt.setHomeEntity2s(homeEntity2s);

                // A firmware check follows each rebuild, and updateFirmwareInfo may then prompt
                // for an upgrade.
                mPresenter.requestFirmwareInfo(mActivity);
            }

        });

    }

    @Override
    public void updateSportData(List<SportEntry> datas) {

    }

    @Override
    public void updateFirmwareInfo(FirmwareInfo firmwareInfo) {
        // Prompts only when the server version is greater than the "firmwareVersion" stored in
        // preferences.
        if (null != firmwareInfo) {
            Integer firmwareVersion = SPUtils.getInt(mActivity, "firmwareVersion");
            if (firmwareInfo.getVersion() > firmwareVersion) {
                showNotifyDialog(mActivity.getString(R.string.upgrade_title));
            }
        }
    }

    /**
     * Built lazily and set back to null on dismiss, so the next prompt builds a fresh dialog.
     */
    private Jl_Dialog mNotifyDialog;

    private void showNotifyDialog(String content) {
        // A dialog is never built or shown for an activity that is finishing or destroyed.
        if (mActivity.isDestroyed() || mActivity.isFinishing())
            return;
        if (mNotifyDialog == null) {
            mNotifyDialog = Jl_Dialog.builder()
                    .width(0.9f)
                    .cancel(false)
                    .title(getString(R.string.tips))
                    .content(content)
                    .left(getString(R.string.cancel))
                    .leftColor(getResources().getColor(R.color.text_secondary_disable_color))
                    .leftClickListener((v, nDialog) -> {
                        dismissNotifyDialog();
                    })
                    .right(getString(R.string.sure))
                    .rightColor(getResources().getColor(R.color.auxiliary_error))
                    .rightClickListener((v, nDialog) -> {
                        dismissNotifyDialog();
                        startAct(FirmwareUpdateActivity.class);
                    })
                    .build();
        }

        // Shows the prompt only if it is not already showing, the app holds a fragment manager and
        // the app-wide isUpdate flag is set. Clearing the flag first limits the prompt to once per
        // setting of that flag.
        if (!mNotifyDialog.isShow() && AppApplication.getInstance().getSupportFragmentManager != null && AppApplication.getInstance().isUpdate) {
            AppApplication.getInstance().isUpdate = false;
            mNotifyDialog.show(AppApplication.getInstance().getSupportFragmentManager, "notify_update_resource");
        }
    }

    private void dismissNotifyDialog() {
        if (mActivity.isDestroyed() || mActivity.isFinishing())
            return;
        if (mNotifyDialog != null) {
            if (mNotifyDialog.isShow()) {
                mNotifyDialog.dismiss();
            }
            // Dropped even when it was not showing, so the next showNotifyDialog starts from a new
            // builder.
            mNotifyDialog = null;
        }
    }

    /**
     * A fragment-level flag, separate from AppApplication's isUpdate. It starts true so that the
     * first onDevice builds the device-specific cards.
     */
    private boolean isUpdate = true;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the EventBus registration made in init, if it is still present.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Passing null removes the device callback registered in init.
        AppApplication.getInstance().addUPDeviceCallback(null);
    }
}
