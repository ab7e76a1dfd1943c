/*
 * Links the main screen to a Bluetooth wearable, the local database, the network and the phone
 * itself. Byte packets from the BLE service arrive as local broadcasts and are routed by their
 * command byte in parseDatas. They become stored rows, saved settings, alarms, media keys or
 * EventBus events that the UI reacts to. Once the device's services are discovered, a delayed
 * handler message runs sendCommand2Device, which pushes time, user, language, reminder and clock
 * settings to the device. Location lookups at start, on regained connectivity and every hour feed
 * a chain of asynchronous weather requests whose result is posted and sent to the device. State is
 * shared through AppApplication fields and a static instance, and most methods rely on the DAOs
 * and managers that onCreate sets first.
 */
package com.priraro.livefit.mvp.presenter;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;

import androidx.core.app.ActivityCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.fastjson.JSONObject;
import com.android.internal.telephony.ITelephony;
import com.priraro.livefit.AppApplication;
import com.priraro.livefit.R;
import com.priraro.livefit.adapt.MessageEvent;
import com.priraro.livefit.db.ClockEntryDao;
import com.priraro.livefit.db.CurrentDataEntryDao;
import com.priraro.livefit.db.DBEntryDao;
import com.priraro.livefit.db.DaoSession;
import com.priraro.livefit.db.SleepOriginalEntryDao;
import com.priraro.livefit.db.SportEntryDao;
import com.priraro.livefit.db.StepEntryDao;
import com.priraro.livefit.db.UserEntryDao;
import com.priraro.livefit.manager.CommandManager;
import com.priraro.livefit.manager.DataManager;
import com.priraro.livefit.manager.UpdateManager;
import com.priraro.livefit.manager.WeatherInfoManager;
import com.priraro.livefit.mvp.contract.MainContract;
import com.priraro.livefit.mvp.model.entity.BaseEvent;
import com.priraro.livefit.mvp.model.entity.ClockEntry;
import com.priraro.livefit.mvp.model.entity.CurrentDataEntry;
import com.priraro.livefit.mvp.model.entity.DBEntry;
import com.priraro.livefit.mvp.model.entity.SleepOriginalEntry;
import com.priraro.livefit.mvp.model.entity.SportEntry;
import com.priraro.livefit.mvp.model.entity.StepEntry;
import com.priraro.livefit.mvp.model.entity.TwEntry;
import com.priraro.livefit.mvp.model.entity.UserEntry;
import com.priraro.livefit.mvp.model.entity.WeatherEntry;
import com.priraro.livefit.mvp.model.entity.XtEntry;
import com.priraro.livefit.mvp.model.entity.YlEntry;
import com.priraro.livefit.mvp.ui.home.MainActivity;
import com.priraro.livefit.network.OkHttpManager;
import com.priraro.livefit.service.BleService;
import com.priraro.livefit.util.AppUtils;
import com.priraro.livefit.util.CommDialogUtils;
import com.priraro.livefit.util.ConvertUtils;
import com.priraro.livefit.util.DaoUtil;
import com.priraro.livefit.util.DataUtils;
import com.priraro.livefit.util.HttpUtil;
import com.priraro.livefit.util.PermissionUtils;
import com.priraro.livefit.util.SPUtils;
import com.priraro.livefit.util.SettingUtils;
import com.priraro.livefit.util.TimeUtils;
import com.priraro.livefit.util.VibrationUtils;
import com.priraro.themvp.di.scope.ActivityScope;
import com.priraro.themvp.mvp.BasePresenter;
import com.jieli.jl_rcsp.util.CHexConver;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;

import timber.log.Timber;

/**
 * Presenter scoped to one activity. onCreate publishes it through the static mainPresenter, so
 * getInstance returns whichever instance was created most recently. The receivers, timer and
 * handler it owns are released in onDestroy.
 */
@ActivityScope
public class MainPresenter extends BasePresenter<MainContract.Model, MainContract.View> {

    /**
     * Log directory and file name, copied from AppApplication in onCreate. saveString is the only
     * reader and appends to mPath + fileName, so mPath is expected to end with a path separator.
     */
    private static String fileName;
    private static String mPath;
    /**
     * Last downloaded update package. It is static so the callbacks in requestPermissions and
     * grant can install it after the user returns from a settings screen. It stays null until the
     * listener in checkAppUpdate receives a file.
     */
    public static File apkFile;

    /**
     * Read as a platform vibration pattern (an initial delay, then alternating on and off times),
     * this gives four 3-second buzzes with 1-second pauses, 15,000 ms in all. That matches the
     * STOP_ALARM delay scheduled when the alarm starts.
     */
    private long[] vibrateTimes = new long[]{0, 3000, 1000, 3000, 1000, 3000, 1000, 3000};
    /**
     * Handler message code that runs sendCommand2Device. It is also passed, together with the
     * handler, to HttpUtil.postJsonAndToken, so any message that call sends back with this code
     * would rerun the whole command batch.
     */
    private static final int SEND_COMMAND_TO_DEVICE = 0x01;
    /**
     * Wait in milliseconds between DEVICE_SERVICES_DISCOVERED and the start of the command batch.
     */
    private static final int SEND_COMMAND_TO_DEVICE_DELAY = 1500;
    /**
     * STOP_ALARM and REQUEST_INSTALL_PERMISSION_CODE share the value 2 but are used in separate
     * places: one as a handler message code and one as a permission request code. They therefore
     * never collide.
     */
    private static final int STOP_ALARM = 2;
    private static final int REQUEST_INSTALL_PERMISSION_CODE = 2;

    /**
     * Created without an explicit Looper, so it binds to the thread that constructs the presenter
     * and handles both message codes there. onDestroy drops any messages still queued here through
     * removeCallbacksAndMessages.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SEND_COMMAND_TO_DEVICE:  // 获取电量【0x03】、名称设备信息【0x04】、同步时间【0x01】
                    sendCommand2Device();
                    break;
                case STOP_ALARM:
                    stopAlarm();
                    break;
            }

        }
    };

    /**
     * %1$s is longitude and %2$s latitude; in the weather URLs %3$s is the language code from
     * language2.
     */
    // The weather service as "host:port"; the system property livefit.weather points it at this machine.
    private static String weatherHost = System.getProperty("livefit.weather");
    /**
     * Reverse geocoding request. limit=1 caps the answer at one place, which is why getCITY reads
     * only index 0 of the returned array.
     */
    private static String CITY_URL = (weatherHost == null ? "https://api.openweathermap.org" : "http://" + weatherHost) + "/geo/1.0/reverse?lon=%1$s&lat=%2$s&limit=1&appid=YOUR_OPENWEATHER_APP_ID";
    /**
     * Current conditions for a coordinate. units=metric returns temp in degrees Celsius, and
     * currentWeather reads weather[0].id, main.temp and main.humidity from the reply.
     */
    private static String OPEN_WEATHER_URL = (weatherHost == null ? "https://api.openweathermap.org" : "http://" + weatherHost) + "/data/2.5/weather?lon=%1$s&lat=%2$s&lang=%3$s&appid=YOUR_OPENWEATHER_APP_ID&exclude=current&units=metric";
    /**
     * Multi-day forecast in time steps. getOpenWeather requests this one first and asks for
     * OPEN_WEATHER_URL only after weatherList has folded the forecast into per-day entries.
     */
    private static String OPEN_WEATHER_URL2 = (weatherHost == null ? "https://api.openweathermap.org" : "http://" + weatherHost) + "/data/2.5/forecast?lon=%1$s&lat=%2$s&lang=%3$s&appid=YOUR_OPENWEATHER_APP_ID&exclude=current&units=metric";
    /**
     * City name in the language chosen by language2. getCITY writes it on an OkHttp callback
     * thread, and it is copied into each WeatherEntry. It stays null until a reverse lookup
     * succeeds.
     */
    private String city;
    /**
     * Hourly weather timer. Null means none is running, which lets startTimer refuse to start a
     * second one and makes a repeated stopTimer call harmless.
     */
    private Timer timer = null;
    /**
     * 60 * 60 * 1000 = 3,600,000 ms, one hour. It is used both as the first delay and as the
     * period, so the first timed refresh comes an hour after onCreate.
     */
    private static final long QUERY_WEATHER_INTERVAL = 60 * 60 * 1000;
    /**
     * Set in onCreate and never cleared here. getInstance therefore returns null before the first
     * onCreate and the most recently created presenter afterwards.
     */
    public static MainPresenter mainPresenter;

    /**
     * Per-day weather list with today at index 0. weatherList swaps in a freshly built list.
     * currentWeather then writes the live reading into its first entry before the whole list goes
     * to the device.
     */
    public ArrayList<WeatherEntry> weatherEntries;
    private CommandManager mManager;
    private ClockEntryDao clockEntryDao;
    private UserEntryDao userEntryDao;
    private CurrentDataEntryDao currentDataEntryDao;
    private StepEntryDao stepEntryDao;
    private DBEntryDao dbEntryDao;
    private SleepOriginalEntryDao sleepOriginalEntryDao;
    private SportEntryDao sportEntryDao;
    /**
     * Created in checkAppUpdate. The CHECK_APP_UPDATE handler checks it for null, so an event
     * arriving while it is unset is ignored.
     */
    private UpdateManager updateManager;
    private AppApplication application;

    /**
     * Dependency injection supplies the model and view. All other setup waits for the ON_CREATE
     * lifecycle event.
     */
    @Inject
    public MainPresenter(MainContract.Model model, MainContract.View rootView) {
        super(model, rootView);
    }

    /**
     * Static access for code that holds no reference to the presenter; see mainPresenter for when
     * this returns null.
     */
    public static MainPresenter getInstance() {
        return mainPresenter;
    }

    /**
     * Opting in to EventBus is what lets onEventMainThread receive DEVICE_SERVICES_DISCOVERED and
     * CHECK_APP_UPDATE.
     */
    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * Runs on the observed lifecycle's ON_CREATE event. Nothing else in the class sets mManager or
     * the DAOs, so packet parsing and command sending depend on this having run.
     */
    @OnLifecycleEvent(value = Lifecycle.Event.ON_CREATE)
    void onCreate() {
        // Sets the static instance and paths, registers both receivers, starts a first location
        // lookup on a worker thread, starts the hourly timer, checks for an app update, then fetches
        // the remaining DAOs.
        mainPresenter = this;
        // The command manager is bound to the activity, and sendCommand2Device uses it for every
        // outgoing command.
        mManager = CommandManager.getInstance(mRootView.getActivity());
        DaoSession daoSession = AppApplication.getInstance().getDaoSession();
        clockEntryDao = daoSession.getClockEntryDao();
        userEntryDao = daoSession.getUserEntryDao();
        mPath = AppApplication.getInstance().mPath;
        fileName = AppApplication.getInstance().fileName;
        registerReceiver();
        // language2 must be set before the first getCITY call, because it selects both the
        // local_names key and the lang parameter. sendCommand2Device later overwrites it from the
        // system language.
        language2 = DataUtils.getLanguage2(mRootView.getActivity());
        // getLocation runs on its own short-lived thread here. The HTTP requests it triggers are
        // queued asynchronously by OkHttp either way, so no caller waits on the network.
        new Thread(new Runnable() {
            @Override
            public void run() {
                getLocation();
            }
        }).start();
        startTimer();
        checkAppUpdate();
        application = AppApplication.getInstance();
        currentDataEntryDao = application.getDaoSession().getCurrentDataEntryDao();
        stepEntryDao = application.getDaoSession().getStepEntryDao();
        dbEntryDao = application.getDaoSession().getDBEntryDao();
        sleepOriginalEntryDao = application.getDaoSession().getSleepOriginalEntryDao();
        sportEntryDao = application.getDaoSession().getSportEntryDao();
    }

    /**
     * The BLE receiver is registered through LocalBroadcastManager, so it hears only broadcasts
     * sent inside this process. The connectivity receiver is registered on the activity because
     * CONNECTIVITY_ACTION is a system broadcast. onDestroy unregisters each one the same way it
     * was registered.
     */
    private void registerReceiver() {
        try {
            Log.e("MainPresenter", "registerReceiver OK");
            LocalBroadcastManager.getInstance(mRootView.getActivity()).registerReceiver(bleStatusChangeReceiver, makeGattUpdateIntentFilter());
            mRootView.getActivity().registerReceiver(netStatusChangeReceiver, makeConnectivityIntentFilter());
        } catch (Exception e) {
            e.getStackTrace();
        }
    }

    /**
     * These action strings must match exactly what the BLE service broadcasts.
     * ACTION_DATA_AVAILABLE is expected to carry the packet bytes in the receive_data extra that
     * bleStatusChangeReceiver reads.
     */
    private IntentFilter makeGattUpdateIntentFilter() {
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ACTION_DATA_AVAILABLE");
        intentFilter.addAction("ACTION_GATT_CONNECTED");
        intentFilter.addAction("ACTION_GATT_DISCONNECTED");
        intentFilter.addAction("ACTION_GATT_SERVICES_DISCOVERED");
        return intentFilter;
    }

    private IntentFilter makeConnectivityIntentFilter() {
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        return intentFilter;
    }


    /**
     * Starts an update check with argument 0 at startup; the CHECK_APP_UPDATE event later uses 1.
     * It also registers what happens to a downloaded package. A store build sends the user to the
     * store page, and other builds install the file directly or first ask for the unknown-sources
     * permission.
     */
    private void checkAppUpdate() {
        updateManager = new UpdateManager(mRootView.getActivity(), mRootView);
        //检查版本
        updateManager.checkUpdate(0);
        updateManager.setDownloadApkCompletedListener(apkFile -> {
            if (null == apkFile){
                return;
            }
            // Store builds ignore the downloaded file and open the app's store listing, limited by
            // setPackage to the package named on the intent.
            if (AppApplication.isGooglePlay){
                //去应用市场更新
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.priraro.livefit.google"));
                intent.setPackage("com.android.vending");
                mRootView.getActivity().startActivity(intent);

            }else {
                // From Android 8.0 each app needs its own install-unknown-apps grant, and
                // canRequestPackageInstalls reports whether it already has one. Without the grant,
                // this package's settings screen opens with request code 10086. The file is kept
                // in apkFile for the install that follows.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    MainPresenter.apkFile = apkFile;
                    Log.e("checkAppUpdate", "apk_file:" + apkFile.getAbsolutePath());
                    try {
                        if (mRootView.getActivity().getPackageManager().canRequestPackageInstalls()) {
                            AppUtils.installApp(mRootView.getActivity(), apkFile);
                        } else {
                            Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
                                    Uri.parse("package:" + mRootView.getActivity().getPackageName()));
                            intent.putExtra("data", apkFile);
                            mRootView.getActivity().startActivityForResult(intent, 10086);
                        }
                    } catch (Exception e) {
                        Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
                                Uri.parse("package:" + mRootView.getActivity().getPackageName()));
                        intent.putExtra("data", apkFile);
                        mRootView.getActivity().startActivityForResult(intent, 10086);
                    }
                } else {
                    // Below Android 8.0 there is no per-app grant, so the package is installed
                    // straight away.
                    AppUtils.installApp(mRootView.getActivity(), apkFile);
                }
            }
        });
    }

    /**
     * Requests the permissions in p under requestCode. For the install code, the callbacks install
     * apkFile on grant and only log on denial. For any other code, both grant and denial end in
     * appBackstageManagement, which clears the first-run whitelist flag.
     */
    public void requestPermissions(final String[] p, final int requestCode) {

        for (String s : p) {
            System.out.println("p===" + s);
        }

        PermissionUtils.requestPermissions(mRootView.getActivity(), requestCode, p, new PermissionUtils.OnPermissionListener() {
            @Override
            public void onPermissionGranted() {
                if (requestCode == REQUEST_INSTALL_PERMISSION_CODE) {
                    Log.e("onPermissionGranted", "REQUEST_INSTALL_PERMISSION_CODE");
                    AppUtils.installApp(mRootView.getActivity(), apkFile);
                } else {
                    appBackstageManagement();
                }
            }

            @Override
            public void onPermissionDenied(String[] deniedPermissions) {
                for (String s : deniedPermissions) {
                    System.out.println("拒绝" + s);
                }

                if (requestCode == REQUEST_INSTALL_PERMISSION_CODE) {
                    Log.e("onPermissionDenied", "REQUEST_INSTALL_PERMISSION_CODE");
                } else {
                    appBackstageManagement();
                }
            }
        });
    }

    /**
     * Acts on requestCode at once, before asking: the install code installs apkFile immediately,
     * and any other code clears the whitelist flag. It then requests p and repeats the same action
     * in both callbacks, so one call can perform the action twice.
     */
    public void grant(final String[] p, final int requestCode) {
        if (requestCode == REQUEST_INSTALL_PERMISSION_CODE) {
            Log.e("onPermissionGranted", "REQUEST_INSTALL_PERMISSION_CODE");
            AppUtils.installApp(mRootView.getActivity(), apkFile);
        }else if (requestCode != REQUEST_INSTALL_PERMISSION_CODE){
            appBackstageManagement();
            ActivityCompat.checkSelfPermission(mRootView.getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION);
        }
        PermissionUtils.requestPermissions(mRootView.getActivity(), requestCode, p, new PermissionUtils.OnPermissionListener() {
            @Override
            public void onPermissionGranted() {
                if (requestCode == REQUEST_INSTALL_PERMISSION_CODE) {
                    Log.e("onPermissionGranted", "REQUEST_INSTALL_PERMISSION_CODE");
                    AppUtils.installApp(mRootView.getActivity(), apkFile);
                }else if (requestCode != REQUEST_INSTALL_PERMISSION_CODE){
                    appBackstageManagement();
                    ActivityCompat.checkSelfPermission(mRootView.getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION);
                }
            }

            @Override
            public void onPermissionDenied(String[] deniedPermissions) {
                if (requestCode == REQUEST_INSTALL_PERMISSION_CODE) {
                    Log.e("onPermissionDenied", "REQUEST_INSTALL_PERMISSION_CODE");
                }else if (requestCode != REQUEST_INSTALL_PERMISSION_CODE){
                    appBackstageManagement();
                    ActivityCompat.checkSelfPermission(mRootView.getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION);
                }
            }
        });
    }

    /**
     * On Android 6.0 and later, opens the battery-optimization exemption request. This happens
     * only while the app is not exempt and the IS_FIRST_WHITELIST_REMIND flag, which defaults to
     * true, is still set.
     */
    private void isIgnoringBatteryOptimizations() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean isFirst = SPUtils.getBoolean(mRootView.getActivity(), SPUtils.IS_FIRST_WHITELIST_REMIND, true);
            if (!SettingUtils.isIgnoringBatteryOptimizations(mRootView.getActivity()) && isFirst) {
                isFirst = SPUtils.getBoolean(mRootView.getActivity(), SPUtils.IS_FIRST_WHITELIST_REMIND, false);
                requestIgnoreBatteryOptimizations();
            }
        }
    }

    /**
     * resolveActivity guards against devices with no screen for this intent, where startActivity
     * would throw ActivityNotFoundException. Any other failure to start is printed and ignored.
     */
    private void requestIgnoreBatteryOptimizations() {
        Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
        intent.setData(Uri.parse("package:" + mRootView.getActivity().getPackageName()));
        if (mRootView.getActivity().getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
            try {
                mRootView.getActivity().startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();

            }
        }
    }

    /**
     * 应用后台管理
     */
    private void appBackstageManagement() {
        // Reads the first-run flag with a default of true and writes false the first time. After
        // any permission callback has run, isIgnoringBatteryOptimizations no longer prompts.
        boolean isFirst = SPUtils.getBoolean(mRootView.getActivity(), SPUtils.IS_FIRST_WHITELIST_REMIND, true);
        if (isFirst) {
            SPUtils.putBoolean(mRootView.getActivity(), SPUtils.IS_FIRST_WHITELIST_REMIND, false);
        }
    }

    /**
     * On confirm, opens this app's details page in settings, again only if some activity resolves
     * the intent. The dialog is dismissed either way.
     */
    private void showAppBackstageManagementDialog() {
        CommDialogUtils.showCommDialog(mRootView.getActivity(),
                mRootView.getActivity().getString(R.string.app_backstage_management),
                mRootView.getActivity().getString(R.string.app_backstage_management_desc),
                mRootView.getActivity().getString(R.string.sure), mRootView.getActivity().getString(R.string.cancel),
                (dialog, which) -> {
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.fromParts("package", mRootView.getActivity().getPackageName(), null));
                    if (mRootView.getActivity().getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null){
                        try {
                            mRootView.getActivity().startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    dialog.dismiss();
                });
    }

    /**
     * Order matters here. Pending SEND_COMMAND_TO_DEVICE and STOP_ALARM messages are dropped
     * first, so a playing alarm would lose its scheduled stop and is stopped explicitly. The
     * receivers and timer are released before the base class tears down.
     */
    @Override
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        if (isPlayer) {
            stopAlarm();
        }
        LocalBroadcastManager.getInstance(mRootView.getActivity()).unregisterReceiver(bleStatusChangeReceiver);
        mRootView.getActivity().unregisterReceiver(netStatusChangeReceiver);
        stopTimer();
        super.onDestroy();
    }

    @Subscribe
    public void onEventMainThread(BaseEvent baseEvent) {
        BaseEvent.EventType eventType = baseEvent.getEventType();
        switch (eventType) {
            case DEVICE_SERVICES_DISCOVERED:
                // Each discovery event queues its own message, so two events within 1500 ms run
                // the command batch twice.
                handler.sendEmptyMessageDelayed(SEND_COMMAND_TO_DEVICE, SEND_COMMAND_TO_DEVICE_DELAY);
                break;
            case CHECK_APP_UPDATE:
                // Checks requested through an event pass 1, while the check in checkAppUpdate
                // passes 0. What the argument means is decided by UpdateManager.
                if (null != updateManager) {
                    updateManager.checkUpdate(1);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Sends the full settings batch to a connected device. It returns at once while
     * AppApplication.isConnected is false, and the disconnect broadcast sets that flag to false.
     */
    public void sendCommand2Device() {
        Timber.i("同步指令：sendCommand2Device");
        if (!AppApplication.getInstance().isConnected) {
            return;
        }
        // Time sync, battery and device information go first. parseDatas decodes battery under
        // command byte 3 and device information under command byte 4.
        mManager.sendSyncTimeCommand();   // 同步时间
        mManager.getBatteryCommand();
        mManager.getDeviceInfoCommand();


        // The user profile is read from row 1. With an empty table, null is passed to
        // sendUserInfoCommand, which must cope with it.
        UserEntry userEntry = null;
        if (userEntryDao.count() != 0) {
            userEntry = userEntryDao.loadByRowId(1);
        }
        mManager.sendUserInfoCommand(userEntry);   // 发送用户信息
        mManager.sendSedentaryReminderCommand();  // 久坐提醒
        mManager.sendDisturbModeCommand();        // 免打扰模式
        // TIME_SYSTEM defaults to 0 when it has never been saved.
        int timeSystem = SPUtils.getInt(mRootView.getActivity(), "TIME_SYSTEM", 0);
        mManager.sendTimeSystemCommand(timeSystem);     // 时间制
        // language2 starts as en and is replaced only for some languages; it drives the weather
        // lang parameter and the local_names key. For example, ko, hi, lo and km get their own
        // device codes but leave language2 at en. in, the legacy Java code for Indonesian, becomes
        // id, and any language not listed sends device code 0.
        language2 = "en";
        String language = SettingUtils.systemLanguage(mRootView.getActivity());
        if ("zh".equals(language)) {
            mManager.sendLanuageCommand(1);
            language2 = "zh";
        } else if ("es".equals(language)) {
            mManager.sendLanuageCommand(2);

            language2 = language;
        } else if ("fr".equals(language)) {
            mManager.sendLanuageCommand(3);
            language2 = language;
        } else if ("pt".equals(language)) {
            mManager.sendLanuageCommand(4);
            language2 = language;
        } else if ("ja".equals(language)) {
            mManager.sendLanuageCommand(5);
            language2 = language;
        } else if ("de".equals(language)) {
            mManager.sendLanuageCommand(6);
            language2 = language;
        } else if ("nl".equals(language)) {
            mManager.sendLanuageCommand(7);
            language2 = "nl";
        } else if ("ru".equals(language)) {
            mManager.sendLanuageCommand(8);
            language2 = language;
        } else if ("pl".equals(language)) {
            mManager.sendLanuageCommand(9);
            language2 = language;
        } else if ("tr".equals(language)) {
            mManager.sendLanuageCommand(10);
            language2 = language;
        } else if ("th".equals(language)) {
            mManager.sendLanuageCommand(14);
            language2 = language;
        } else if ("ar".equals(language)) {
            mManager.sendLanuageCommand(15);
            language2 = language;
        } else if ("it".equals(language)) {
            mManager.sendLanuageCommand(17);
            language2 = language;
        } else if ("ko".equals(language)) {
            mManager.sendLanuageCommand(18);
        } else if ("uk".equals(language)) {
            mManager.sendLanuageCommand(19);
            language2 = language;
        } else if ("hi".equals(language)) {
            mManager.sendLanuageCommand(20);
        } else if ("in".equals(language)) {
            mManager.sendLanuageCommand(21);
            language2 = "id";
        } else if ("fa".equals(language)) {
            mManager.sendLanuageCommand(22);
            language2 = language;
        } else if ("vi".equals(language)) {
            mManager.sendLanuageCommand(23);
            language2 = language;
        } else if ("lo".equals(language)) {
            mManager.sendLanuageCommand(24);
        } else if ("km".equals(language)) {
            mManager.sendLanuageCommand(25);
        } else {
            mManager.sendLanuageCommand(0);
        }


        // The vibration count defaults to 3 and automatic sync defaults to false. Both preference
        // keys are read exactly as spelled.
        int vibrateCount = SPUtils.getInt(mRootView.getActivity(), "vibrate_count", 3);
        mManager.sendVibrateCountCommand(vibrateCount);   // 震动次数
        mManager.sendScreenSettingsCommand();   //发送屏幕设置指令
        // 自动同步数据
        boolean isAutoSyncData = SPUtils.getBoolean(mRootView.getActivity(),
                "is_auto_sync_daya", false);
        mManager.sendAutoSyncDataCommand(isAutoSyncData);
        mManager.sendMeasureDataCommand();
        // All stored clock entries go to the device in one command, so an empty table sends an
        // empty list.
        List<ClockEntry> clockEntries = clockEntryDao.loadAll();
        mManager.sendClockReminderCommand(clockEntries);
        // A fresh location and weather lookup follows each batch, so weather reaches the device
        // soon after it connects.
        new Thread(new Runnable() {
            @Override
            public void run() {
                getLocation();
            }
        }).start();
    }

    /**
     * Routes one packet by its bytes: value[0] equal to 0xbb marks a game packet, and otherwise
     * value[1] is the command. Only a length of at least 2 is checked up front, so each branch
     * relies on the device sending enough bytes. NumberFormatException is wrapped and rethrown,
     * and other exceptions, such as an index past the end of a short packet, reach the receiver
     * unchanged.
     */
    public void parseDatas(byte[] value) {
        try {
            if (null == value || value.length < 2) {
                return;
            }
            System.out.println("value[1]=====" + value[1]);
            // Masking with 0xff compares the unsigned byte, because a Java byte holding 0xbb is
            // negative.
            if ((value[0] & 0xff) == 0xbb) {
                onParseGame(value);
            } else if (value[1] == 3) {
                // Battery percent is value[3] read as unsigned, and value[4] equal to 1 means
                // charging.
                AppApplication.getInstance().batteryPercent = value[3] & 0xff;
                AppApplication.getInstance().isCharging = value[4] == 1;
                EventBus.getDefault().post(new BaseEvent(BaseEvent.EventType.UPDATE_BETTERY_LEVEL));
            } else if (value[1] == 4) {
                Timber.i("values[1] == 0x04" + CHexConver.byte2HexStr(value));
                // value[3] equal to 0xff selects the second product-id layout. Both layouts share
                // the feature, version and screen bytes.
                if ((value[3] & 0xff) != 0xff) {
                    // The product id is built in four parts. First the 16-bit number from value[5]
                    // (low byte) and value[6] (high byte), then value[4] as a character, then
                    // value[3] as two hex digits, all upper-cased. Example: 0x2C, 0x01 give 44 +
                    // 256 = 300, 0x41 gives A and 0x0b gives 0b, so the id is 300A0B.
                    AppApplication.getInstance().productId = String.format(Locale.ROOT, "%1$d%2$c%3$02x",
                            (value[5] & 0xff) + (value[6] & 0xff) * 256, value[4] & 0xff, value[3] & 0xff).toUpperCase();
                    SPUtils.putString(mRootView.getActivity(), "productId", AppApplication.getInstance().productId);

                    // 设备功能
                    int deviceFuncs = (value[7] & 0xff) + ((value[8] & 0xff) << 8) + ((value[9] & 0xff) << 16) + ((value[10] & 0xff) << 24);
                    AppApplication.getInstance().setDeviceFuncs(deviceFuncs);
                    // The version number is zero-padded to four digits and dotted twice, then the
                    // leading pair loses its zero. Example: 503 becomes 0503, then 05.03, then
                    // 05.0.3, then 5.0.3. The setting stores 503 as an int.
                    String data = String.format("%04d", ConvertUtils.low2BytesToInt(value[11], value[12]));
                    StringBuffer sb = new StringBuffer();
                    sb.append(data);
                    sb.insert(2, ".");
                    sb.insert(4, ".");
                    sb.replace(0, 2, "" + Integer.valueOf(sb.substring(0, 2)));
                    AppApplication.getInstance().firmwareVersion = sb.toString();
                    SPUtils.putInt(mRootView.getActivity(), "firmwareVersion", Integer.parseInt(data));

                    AppApplication.getInstance().screenType = value[13] & 0xff;
                    EventBus.getDefault().post(new BaseEvent(BaseEvent.EventType.UPDATE_DEVICE_INFO));
                } else {


                    System.out.println("value15====" + value[15] + "==" + Integer.toHexString(value[15]));
                    System.out.println("value16====" + value[16] + "==" + Integer.toHexString(value[16]));
                    // In this layout the id ends with value[15] and value[16] in hex, without zero
                    // padding. So 0x0a and 0x3c give A3C rather than 0A3C, and the packet needs at
                    // least 17 bytes.
                    String prod = String.format(Locale.ROOT, "%1$d%2$c", (value[5] & 0xff) + (value[6] & 0xff) * 256, value[4] & 0xff).toUpperCase()
                            + (Integer.toHexString(value[15] & 0xff) + Integer.toHexString(value[16] & 0xff)).toUpperCase();

                    System.out.println("prod====" + prod);
                    AppApplication.getInstance().productId = prod;
                    SPUtils.putString(mRootView.getActivity(), "productId", AppApplication.getInstance().productId);
                    // 设备功能
                    int deviceFuncs = (value[7] & 0xff) + ((value[8] & 0xff) << 8) + ((value[9] & 0xff) << 16) + ((value[10] & 0xff) << 24);
                    AppApplication.getInstance().setDeviceFuncs(deviceFuncs);
                    String data = String.format("%04d", ConvertUtils.low2BytesToInt(value[11], value[12]));
                    StringBuffer sb = new StringBuffer();
                    sb.append(data);
                    sb.insert(2, ".");
                    sb.insert(4, ".");
                    sb.replace(0, 2, "" + Integer.valueOf(sb.substring(0, 2)));
                    AppApplication.getInstance().firmwareVersion = sb.toString();
                    SPUtils.putInt(mRootView.getActivity(), "firmwareVersion", Integer.parseInt(data));
                    AppApplication.getInstance().screenType = value[13] & 0xff;
                    EventBus.getDefault().post(new BaseEvent(BaseEvent.EventType.UPDATE_DEVICE_INFO));
                }

                // localmusic is taken from value[9], the same byte that forms the third byte of
                // the feature mask. It is saved and posted for both layouts.
                int i = value[9] & 0xff;
                System.out.println("i=====" + i);
                SPUtils.putInt(mRootView.getActivity(), "localmusic", i);
                EventBus.getDefault().post(new MessageEvent("大家好", i, MessageEvent.typeEnum1));

            } else if (value[1] == 9) {
                // value[3] equal to 1 starts ringing and vibration. isPlayer stops a repeated
                // packet from starting a second player or queuing another stop, and the alarm
                // stops itself after 15,000 ms. value[3] equal to 2 asks the UI to take a photo.
                if (value[3] == 1) {
                    if (!isPlayer) {
                        startAlarm();
                        handler.sendEmptyMessageDelayed(STOP_ALARM, 15000);
                    }
                } else if (value[3] == 2) {
                    EventBus.getDefault().post(new BaseEvent(BaseEvent.EventType.TAKE_PHOTO));
                }
            } else if (value[1] == 0x23) {
                // 媒体控制
                if (audioManager == null) {
                    audioManager = (AudioManager) mRootView.getActivity().getSystemService(Context.AUDIO_SERVICE);
                }
                if (value[2] == 1) {
                    sendMediaButton(KeyEvent.KEYCODE_MEDIA_PAUSE);
                } else if (value[2] == 2) {
                    sendMediaButton(KeyEvent.KEYCODE_MEDIA_PLAY);
                } else if (value[2] == 3) {
                    sendMediaButton(KeyEvent.KEYCODE_MEDIA_PREVIOUS);
                } else if (value[2] == 4) {
                    sendMediaButton(KeyEvent.KEYCODE_MEDIA_NEXT);
                } else if (value[2] == 5) {
                    adjustVolume(AudioManager.ADJUST_RAISE);
                } else if (value[2] == 6) {
                    adjustVolume(AudioManager.ADJUST_LOWER);
                }
            } else if (value[1] == (byte) 0x91) {
                EventBus.getDefault().post(new BaseEvent(BaseEvent.EventType.SYNC_ONE_DAY_DATA_FINISH));
            } else if (value[1] == (byte) 0x93) {
                EventBus.getDefault().post(new BaseEvent(BaseEvent.EventType.SYNC_SPORT_DATA_FINISH));
            } else if (value[1] == (byte) 0x41) {
                EventBus.getDefault().post(new BaseEvent(BaseEvent.EventType.ERASE_FLASH_SUCCESSED));
            } else if (value[1] == 0x1d) {
                int phone_state = AppApplication.getInstance().phone_state;
            } else if (value[1] == (byte) 0x2b) {
                // The reading is built as text from two signed bytes: the integer part, then the
                // fraction digits. 36 and 5 give 36.5, but 36 and 50 give 36.50, which is also
                // 36.5. A negative fraction byte yields text like 36.-5, which parseFloat rejects
                // with NumberFormatException.
                byte b1 = value[4];
                byte b2 = value[5];
                TwEntry twEntry = new TwEntry();
                twEntry.setMacAddress(AppApplication.getInstance().macAddress);
                String valu = b1 + "." + b2;
                twEntry.setValue(Float.parseFloat(valu));
                System.out.println("value====" + valu);
                twEntry.setTimeInMillis(System.currentTimeMillis());
                AppApplication.getInstance().getDaoSession().getTwEntryDao().insert(twEntry);
            } else if (value[1] == (byte) 0x2a) {
                byte b1 = value[4];
                System.out.println("压力数据===" + b1);
                YlEntry ylEntry = new YlEntry();
                ylEntry.setMacAddress(AppApplication.getInstance().macAddress);
                ylEntry.setValue(String.valueOf(b1));
                ylEntry.setTimeInMillis(System.currentTimeMillis());
                AppApplication.getInstance().getDaoSession().getYlEntryDao().insert(ylEntry);
                JSONObject jsonData = new JSONObject();
                jsonData.put("type2", 6);
                jsonData.put("value", String.valueOf(b1));
                HttpUtil.postJsonAndToken(mRootView.getActivity(), "userRecord/addOrUpdate", jsonData, handler, SEND_COMMAND_TO_DEVICE);
            } else if (value[1] == (byte) 0x2c) {
                byte b1 = value[4];  //整数
                byte b2 = value[5];  //小数
                XtEntry xtEntry = new XtEntry();
                xtEntry.setMacAddress(AppApplication.getInstance().macAddress);
                String valu = b1 + "." + b2;
                xtEntry.setValue(valu);
                xtEntry.setType(1);   //详细记录
                System.out.println("value0x2c====" + valu);
                long currentTimeMillis = System.currentTimeMillis();
                xtEntry.setTimeInMillis(currentTimeMillis);
                AppApplication.getInstance().getDaoSession().getXtEntryDao().insert(xtEntry);

                // Minute and second are zeroed once and only the hour changes after that. Each
                // boundary therefore keeps the current millisecond.
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.HOUR_OF_DAY, 8);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
                long tt1 = calendar.getTimeInMillis();
                calendar.set(Calendar.HOUR_OF_DAY, 10);
                long tt2 = calendar.getTimeInMillis();
                calendar.set(Calendar.HOUR_OF_DAY, 12);
                long tt3 = calendar.getTimeInMillis();
                calendar.set(Calendar.HOUR_OF_DAY, 14);
                long tt4 = calendar.getTimeInMillis();
                calendar.set(Calendar.HOUR_OF_DAY, 19);
                long tt5 = calendar.getTimeInMillis();
                calendar.set(Calendar.HOUR_OF_DAY, 21);
                long tt6 = calendar.getTimeInMillis();
                System.out.println("data=====" + calendar.getTimeInMillis());

                XtEntry xtEntry1 = new XtEntry();
                xtEntry1.setMacAddress(AppApplication.getInstance().macAddress);
                xtEntry1.setType(2);
                // Example: at 11:30 the first test that passes is the one for 12:00, so xtz3 is
                // used, with a default of 6. From 21:00 on, no branch matches.
                if (currentTimeMillis < tt1) {
                    xtEntry1.setValue(SPUtils.getString(mRootView.getActivity(), "xtz1", "6"));
                } else if (currentTimeMillis < tt2) {
                    xtEntry1.setValue(SPUtils.getString(mRootView.getActivity(), "xtz2", "6"));
                } else if (currentTimeMillis < tt3) {
                    xtEntry1.setValue(SPUtils.getString(mRootView.getActivity(), "xtz3", "6"));
                } else if (currentTimeMillis < tt4) {
                    xtEntry1.setValue(SPUtils.getString(mRootView.getActivity(), "xtz4", "6"));
                } else if (currentTimeMillis < tt5) {
                    xtEntry1.setValue(SPUtils.getString(mRootView.getActivity(), "xtz5", "6"));
                } else if (currentTimeMillis < tt6) {
                    xtEntry1.setValue(SPUtils.getString(mRootView.getActivity(), "xtz6", "6"));
                }
                xtEntry1.setTimeInMillis(currentTimeMillis);
                // The slot row is stored only when a slot matched, because the value stays unset
                // from 21:00 on.
                if (!TextUtils.isEmpty(xtEntry1.getValue())) {
                    AppApplication.getInstance().getDaoSession().getXtEntryDao().insert(xtEntry1);
                }
                JSONObject jsonData = new JSONObject();
                jsonData.put("type2", 7);
                jsonData.put("value", valu);
                HttpUtil.postJsonAndToken(mRootView.getActivity(), "userRecord/addOrUpdate", jsonData, handler, SEND_COMMAND_TO_DEVICE);
            } else if (value[1] == 0x2e) {
                byte status = value[3];
                byte maxdb = value[4];
                byte maxhr = value[5];
                byte mindb = value[6];
                byte minhr = value[7];
                byte avghr = value[8];
            } else if (value[1] == (byte) 0x2f) {
                byte land = value[3];

                boolean isOpen = false;
                if (value[4] == 1) {
                    isOpen = true;
                }
                System.out.println("设置消息提醒===" + land);
                if (land == 1) {
                    SPUtils.putBoolean(mRootView.getActivity(),
                            "IS_OPEN_SEDENTARY_REMINDER", isOpen);
                } else if (land == 3) {
                    SPUtils.putBoolean(mRootView.getActivity(),
                            "IS_OPEN_SEDENTARY_REMINDER4", isOpen);
                } else if (land == 4) {
                    SPUtils.putBoolean(mRootView.getActivity(),
                            "IS_OPEN_SEDENTARY_REMINDER5", isOpen);
                } else if (land == 6) {
                    SPUtils.putBoolean(mRootView.getActivity(),
                            "IS_OPEN_SEDENTARY_REMINDER6", isOpen);
                } else if (land == 7) {
                    SPUtils.putBoolean(mRootView.getActivity(),
                            "IS_OPEN_SEDENTARY_REMINDER8", isOpen);
                } else if (land == 8) {
                    SPUtils.putBoolean(mRootView.getActivity(),
                            "IS_OPEN_SEDENTARY_REMINDER2", isOpen);
                }

            } else if (value[1] == 0x7f) {
                byte land = value[3];
                byte height = value[4];
                byte weight = value[5];
            } else if (value[1] == 0x43) {
                // The MTU is value[3] read as unsigned. It is stored and SEND0X44 is posted, and a
                // later 0x44 packet in turn posts START.
                int mtu = value[3] & 0xff;
                Timber.i("value3====" + (value[3] & 0xff));

                AppApplication.getInstance().mtu = mtu;
                EventBus.getDefault().post(new BaseEvent(BaseEvent.EventType.SEND0X44));
            } else if (value[1] == 0x44) {
                Timber.e("收到0x44");
                EventBus.getDefault().post(new BaseEvent(BaseEvent.EventType.START));
            } else if (value[1] == 0x45) {
                Timber.e("接收到了0x45，" + ConvertUtils.bytes2HexString(value));

                // START follows 0x45 only for product ids containing 132. Every 0x45 packet then
                // wakes all threads waiting on BleService.name.
                if (AppApplication.getInstance().productId.contains("132")) {
                    EventBus.getDefault().post(new BaseEvent(BaseEvent.EventType.START));
                }

                // notifyAll requires holding the monitor. Without this synchronized block it would
                // throw IllegalMonitorStateException.
                synchronized (BleService.name) {
                    BleService.name.notifyAll();
                }
            } else if (value[1] == 0x46) {
                if (value[3] == 0) {
                    DaoUtil.updateLight(mRootView.getActivity(), 7);
                }
            } else if (value[1] == 0x47) {
                if (value[3] == 1) {
                    Timber.i("安装成功=====");
                } else {
                    Timber.i("失败=====");
                }
            } else if (value[1] == 0x1a) {
                // Brightness grade and duration are stored from signed bytes, so values above 127
                // are saved as negative numbers. value[8] sets the raise-to-light switch only when
                // it is 0 or 1, and any other value leaves the setting unchanged.
                SPUtils.putInt(mRootView.getActivity(), "SCREEN_LIGHT_GRADE", value[3]);
                SPUtils.putInt(mRootView.getActivity(), "SCREEN_LIGHT_DURATION", value[4]);
                System.out.println("设置抬手亮屏===");

                if (value[8] == 0) {
                    SPUtils.putBoolean(mRootView.getActivity(), "SCREEN_UPHAND_LINGHT_SWITCH", false);
                } else if (1 == value[8]) {
                    SPUtils.putBoolean(mRootView.getActivity(), "SCREEN_UPHAND_LINGHT_SWITCH", true);
                }
            } else if (value[1] == 0x27) {
                // 【0x27】更新ECG功能
                if (value[3] == 0x01) {
                    // value[3] selects the ECG step. 1 and 2 call the registered callback and do
                    // nothing if none is set. 4 forwards raw samples unless value[4] is 0xBB, and
                    // 5 and 6 only log.
                    if (mECGCallback != null) {
                        mECGCallback.startECG();
                    }
                } else if (value[3] == 0x02) {
                    if (mECGCallback != null) {
                        mECGCallback.endEcg();
                    }
                } else if (value[3] == 0x04) {
                    // 耳机返回原始数据
                    if (value.length >= 5) {
                        if ((value[4] & 0xff) != 0xBB) {
                            // ECG数据
                            AppApplication.getInstance().ecgDspProxy.parseEcgRawData(value);
                        }
                    }
                } else if (value[3] == 0x05) {
                    Log.d("", "0x05: ");
                } else if (value[3] == 0x06) {
                    Log.d("", "0x06: ");
                }


            } else if (value[1] == (byte) (0x05) || value[1] == (byte) (0x11) || value[1] == (byte) (0x13)
                    || value[1] == (byte) (0x12) || value[1] == (byte) (0x10)) {
                // 0x05:实时计步  0x11:计步详细数据（常规）0x13:运动详细数据
                // 0x12:心率、血压、血氧详细数据  0x10:睡眠质量详细数据
                Log.d("", "parseDatas: ");
                // A command byte that matches none of the branches above is dropped without
                // effect.
                parseDevData(value);
            }
        } catch (NumberFormatException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Stores the detailed data commands. SYNCING_DATA is posted first for every packet. Any
     * exception is printed and swallowed, so a short or malformed packet loses only itself.
     */
    private void parseDevData(byte[] value) {
        try {
            EventBus.getDefault().post(new BaseEvent(BaseEvent.EventType.SYNCING_DATA));
            Timber.d("接收数据：" + ConvertUtils.bytes2HexString(value));
            System.out.println("array===" + Arrays.toString(value));
            if (value[1] == 0x05) {  // 实时计步
                // Unlike the detail commands, real-time data has its timestamp at bytes 3 to 6 and
                // its counters from byte 7 on. Byte 15 is not read.
                long timeInMillis = TimeUtils.getTimeInMillisByBytes(value[3], value[4], value[5], value[6]);  // 时间戳
                String date = TimeUtils.getYYYYMMdd(timeInMillis);  // 日期(形如：20180811)
                int step = ConvertUtils.low3BytesToInt(value[7], value[8], value[9]);   // 当前时间步数
                int distance = ConvertUtils.low3BytesToInt(value[10], value[11], value[12]);  // 当前时间距离
                int cal = ConvertUtils.low2BytesToInt(value[13], value[14]);  // 当前时间卡路里
                Log.e("0x05", "step：" + step +
                        "，distance：" + distance + "，cal：" + cal);

                int totalSleepTime = ConvertUtils.low2BytesToInt(value[16], value[17]);  // 总睡眠时长
                int deepSleepTime = ConvertUtils.low2BytesToInt(value[18], value[19]);  // 深睡时长

                /**
                 *  保存实时数据
                 */
                CurrentDataEntry currentDataEntry = currentDataEntryDao.queryBuilder()
                        .where(CurrentDataEntryDao.Properties.MacAddress.eq(application.macAddress),
                                CurrentDataEntryDao.Properties.Date.eq(date))
                        .unique();
                // One row per MAC and day, since .unique() expects at most one match.
                if (currentDataEntry == null) {
                    currentDataEntry = new CurrentDataEntry();
                    currentDataEntry.setMacAddress(application.macAddress);
                    currentDataEntry.setDate(date);
                    currentDataEntry.setStep(step);
                    currentDataEntry.setDistance(distance);
                    currentDataEntry.setCal(cal);
                    currentDataEntry.setTotalSleepTime(totalSleepTime);
                    currentDataEntry.setDeepSleepTime(deepSleepTime);
                    currentDataEntryDao.insert(currentDataEntry);
                    Timber.i("保存实时数据 currentDataEntry:" + currentDataEntry.toString());
                } else {
                    currentDataEntry.setStep(step);
                    currentDataEntry.setDistance(distance);
                    currentDataEntry.setCal(cal);

                    currentDataEntry.setTotalSleepTime(totalSleepTime);
                    currentDataEntry.setDeepSleepTime(deepSleepTime);
                    currentDataEntryDao.update(currentDataEntry);
                    Timber.i("更新实时数据 currentDataEntry:" + currentDataEntry.toString());
                }
                // The saved sync point is one day before the packet's time, 24 * 3600 * 1000 =
                // 86,400,000 ms earlier, stored under a separate key for each MAC address.
                long lastTime = timeInMillis - 24 * 3600 * 1000;
                SPUtils.putLong(mRootView.getActivity(), "latest_sync_data_time_" +
                        AppApplication.getInstance().macAddress, lastTime);  // 同步的数据 最新
                // The new or updated row travels with UPDATE_REAL_TIME_DATA, so the UI gets it
                // without a query.
                BaseEvent baseEvent = new BaseEvent(BaseEvent.EventType.UPDATE_REAL_TIME_DATA);
                baseEvent.setObject(currentDataEntry);
                EventBus.getDefault().post(baseEvent);
            } else if (value[1] == 0x11) {   // 计步详细数据（常规）
                // Detail packets carry the timestamp at bytes 2 to 5. Rows are keyed by MAC
                // address plus the minute-level measure time.
                long timeInMillis = TimeUtils.getTimeInMillisByBytes(value[2], value[3], value[4], value[5]);  // 时间戳
                String measureTime = TimeUtils.getYYYYMMddHHmm(timeInMillis);  // 测量时间
                int step = ConvertUtils.low2BytesToInt(value[6], value[7]);   // 当前时间步数
                int distance = ConvertUtils.low2BytesToInt(value[8], value[9]);  // 当前时间距离
                int cal = ConvertUtils.low2BytesToInt(value[10], value[11]);  // 当前时间卡路里
                Log.e("0x11", "measureTime：" + measureTime + "，step：" + step +
                        "，distance：" + distance + "，cal：" + cal);

                /**
                 * 保存计步详细数据
                 */
                if (step != 0) {
                    StepEntry stepEntry = stepEntryDao.queryBuilder()
                            .where(StepEntryDao.Properties.MacAddress.eq(application.macAddress),
                                    StepEntryDao.Properties.MeasureTime.eq(measureTime))
                            .unique();
                    if (stepEntry == null) {
                        stepEntry = new StepEntry();
                        stepEntry.setMacAddress(application.macAddress);
                        stepEntry.setTimeInMillis(timeInMillis);
                        stepEntry.setMeasureTime(measureTime);
                        stepEntry.setStep(step);
                        stepEntry.setDistance(distance);
                        stepEntry.setCal(cal);
                        stepEntryDao.insert(stepEntry);
                        Timber.i("保存计步详细数据 stepEntry：" + stepEntry.toString());
                    } else {
                        stepEntry.setStep(step);
                        stepEntry.setDistance(distance);
                        stepEntry.setCal(cal);
                        stepEntryDao.update(stepEntry);
                        Timber.i("更新计步详细数据 stepEntry：" + stepEntry.toString());
                    }
                }

                int heartRate = value[16] & 0xff;
                int systolic = value[17] & 0xff;
                int diastolic = value[18] & 0xff;
                int Blood = value[19] & 0xff;
                // A vitals row is written when any of the four values is non-zero. On update only
                // positive values overwrite. Example: with 72 stored, a packet with heart rate 0
                // and systolic 120 keeps 72 and sets 120.
                if (heartRate != 0 || systolic != 0 || diastolic != 0 || Blood != 0) { // 心率、血压、血氧
                    DBEntry dbEntry = dbEntryDao.queryBuilder()
                            .where(DBEntryDao.Properties.MacAddress.eq(application.macAddress),
                                    DBEntryDao.Properties.MeasureTime.eq(measureTime))
                            .unique();
                    if (dbEntry == null) {
                        dbEntry = new DBEntry();
                        dbEntry.setMacAddress(application.macAddress);
                        dbEntry.setTimeInMillis(timeInMillis);
                        dbEntry.setMeasureTime(measureTime);
                        dbEntry.setHeartRate(heartRate);
                        dbEntry.setSystolic(systolic);
                        dbEntry.setDiastolic(diastolic);
                        dbEntry.setBloodOxygen(Blood);
                        dbEntryDao.insert(dbEntry);
                        Timber.i("保存心率、血压、血氧数据 dbEntry：" + dbEntry.toString());
                    } else {
                        if (systolic > 0) {
                            dbEntry.setSystolic(systolic);
                        }
                        if (diastolic > 0) {
                            dbEntry.setDiastolic(diastolic);
                        }
                        if (Blood > 0) {
                            dbEntry.setBloodOxygen(Blood);
                        }
                        if (heartRate > 0) {
                            dbEntry.setHeartRate(heartRate);
                        }
                        dbEntryDao.update(dbEntry);
                        Timber.i("更新心率、血压、血氧数据 dbEntry：" + dbEntry.toString());
                    }
                }

                /**
                 * 当天数据同步结束
                 */
                String dataFinishedTime = TimeUtils.getDataFinishedTime(timeInMillis);
                // When this record's minute equals the end-of-day time that TimeUtils gives for
                // its date, the day counts as fully synced.
                if (dataFinishedTime.equals(measureTime)) {
                    Timber.i("当天数据同步完成：" + measureTime);
                    EventBus.getDefault().post(new BaseEvent(BaseEvent.EventType.SYNC_ONE_DAY_DATA_FINISH));
                }

            } else if (value[1] == 0x12) {   // 心率、血压、血氧详细数据
                long timeInMillis = TimeUtils.getTimeInMillisByBytes(value[2], value[3], value[4], value[5]);  // 时间戳
                String measureTime = TimeUtils.getYYYYMMddHHmm(timeInMillis);  // 测量时间
                int heartRate = value[6] & 0xff;
                int systolic = value[7] & 0xff;
                int diastolic = value[8] & 0xff;
                int Blood = value[9] & 0xff;
                if (heartRate != 0 || systolic != 0 || diastolic != 0 || Blood != 0) { // 心率、血压、血氧
                    DBEntry dbEntry = dbEntryDao.queryBuilder()
                            .where(DBEntryDao.Properties.MacAddress.eq(application.macAddress),
                                    DBEntryDao.Properties.MeasureTime.eq(measureTime))
                            .unique();
                    if (dbEntry == null) {
                        dbEntry = new DBEntry();
                        dbEntry.setMacAddress(application.macAddress);
                        dbEntry.setTimeInMillis(timeInMillis);
                        dbEntry.setMeasureTime(measureTime);
                        dbEntry.setHeartRate(heartRate);
                        dbEntry.setSystolic(systolic);
                        dbEntry.setDiastolic(diastolic);
                        dbEntry.setBloodOxygen(Blood);
                        dbEntryDao.insert(dbEntry);
                        EventBus.getDefault().post(new MessageEvent("大家好", 8, MessageEvent.typeEnum5));
                        EventBus.getDefault().post(new MessageEvent("大家好", 8, MessageEvent.typeEnum6));
                        EventBus.getDefault().post(new MessageEvent("大家好", 8, MessageEvent.typeEnum7));
                        System.out.println("0x12保存心率、血压、血氧数据 dbEntry：" + dbEntry.toString());
                    }
                    if (dbEntry != null) {
                        // Blood pressure is gated on diastolic alone. Systolic is written, even
                        // when it is 0, as long as diastolic is positive.
                        if (diastolic > 0) {
                            dbEntry.setSystolic(systolic);
                            dbEntry.setDiastolic(diastolic);
                            JSONObject jsonData = new JSONObject();
                            jsonData.put("type2", 3);
                            jsonData.put("value", systolic + "/" + diastolic);
                            HttpUtil.postJsonAndToken(mRootView.getActivity(), "userRecord/addOrUpdate", jsonData, handler, SEND_COMMAND_TO_DEVICE);
                        }
                        if (Blood > 0) {
                            dbEntry.setBloodOxygen(Blood);
                            JSONObject jsonData = new JSONObject();
                            jsonData.put("type2", 4);
                            jsonData.put("value", String.valueOf(Blood));
                            HttpUtil.postJsonAndToken(mRootView.getActivity(), "userRecord/addOrUpdate", jsonData, handler, SEND_COMMAND_TO_DEVICE);
                        }
                        if (heartRate > 0) {
                            dbEntry.setHeartRate(heartRate);
                            JSONObject jsonData = new JSONObject();
                            jsonData.put("type2", 2);
                            jsonData.put("value", String.valueOf(heartRate));
                            HttpUtil.postJsonAndToken(mRootView.getActivity(), "userRecord/addOrUpdate", jsonData, handler, SEND_COMMAND_TO_DEVICE);
                        }
                        dbEntryDao.update(dbEntry);
                    }
                }
            } else if (value[1] == 0x13) {   // 运动详细数据
                long timeInMillis = TimeUtils.getTimeInMillisByBytes(value[2], value[3], value[4], value[5]);  // 时间戳
                String measureTime = TimeUtils.getYYYYMMddHHmm(timeInMillis);  // 测量时间
                // Duration arrives in minutes and is kept in seconds, so a count of 30 becomes
                // 1800. A zero duration ends processing here, with no row and no finish event.
                int sportDuration = ConvertUtils.low2BytesToInt(value[7], value[8]) * 60;
                if (sportDuration == 0) {
                    return;
                }

                // The sport type is read as a signed byte, so codes above 127 are stored as
                // negative numbers.
                int sportType = value[6];   // 运动类型
                int step = ConvertUtils.low3BytesToInt(value[9], value[10], value[11]);   // 当前时间步数
                int distance = ConvertUtils.low3BytesToInt(value[12], value[13], value[14]);  // 当前时间距离
                int cal = ConvertUtils.low2BytesToInt(value[15], value[16]);  // 当前时间卡路里

                boolean hasGps = value[17] == 0x01;
                /**
                 * 保存运动详细数据
                 */
                SportEntry sportEntry = sportEntryDao.queryBuilder()
                        .orderDesc(SportEntryDao.Properties.TimeInMillis)
                        .where(SportEntryDao.Properties.MacAddress.eq(application.macAddress),
                                SportEntryDao.Properties.MeasureTime.eq(measureTime),
                                SportEntryDao.Properties.Source.eq(1))
                        .unique();
                if (sportEntry == null) {
                    sportEntry = new SportEntry();
                    sportEntry.setMacAddress(application.macAddress);
                    sportEntry.setTimeInMillis(timeInMillis);
                    sportEntry.setMeasureTime(measureTime);
                    sportEntry.setSource(1);
                    sportEntry.setSportType(sportType);
                    sportEntry.setSportDuration(sportDuration);
                    sportEntry.setStep(step);
                    sportEntry.setDistance(distance);
                    sportEntry.setCal(cal);
                    sportEntry.setHasGps(hasGps);
                    sportEntryDao.save(sportEntry);
                    Timber.i("运动数据保存成功");
                } else {
                    sportEntry.setTimeInMillis(timeInMillis);
                    sportEntry.setSportType(sportType);
                    sportEntry.setSportDuration(sportDuration);
                    sportEntry.setStep(step);
                    sportEntry.setDistance(distance);
                    sportEntry.setCal(cal);
                    sportEntry.setHasGps(hasGps);
                    sportEntryDao.update(sportEntry);
                    Timber.i("运动数据更新成功" + sportEntry.toString());
                }
                EventBus.getDefault().post(new MessageEvent("大家好", 8, MessageEvent.typeEnum8));
                EventBus.getDefault().post(new BaseEvent(BaseEvent.EventType.SYNC_SPORT_DATA_FINISH));
            } else if (value[1] == 0x10) {   // 睡眠质量详细数据
                EventBus.getDefault().post(new MessageEvent("大家好", 8, MessageEvent.typeEnum9));
                Timber.d("接收睡眠数据：" + ConvertUtils.bytes2HexString(value));

                // Sleep layout: length at bytes 3 and 4, year as an offset from 2000, month and
                // day at bytes 5 to 7. Three-byte groups of state, hour and minute follow from
                // byte 8. Example: length 27 gives (27 - 3) / 3 = 8 groups and the loop runs 7
                // times. Each group ends where the next begins, so the last group only supplies an
                // end time.
                int lenth = ConvertUtils.low2BytesToInt(value[3], value[4]); // 数据包长度
                int year = (value[5] & 0xff) + 2000; // 年
                int month = value[6] & 0xff; //月份
                int day = value[7] & 0xff; // 日期
                int count = (lenth - 3) / 3;
                System.out.println("有多少组====" + count);
                List<SleepOriginalEntry> sleepOriginalEntries = new ArrayList<>();
                long sumSleep = 0;
                for (int i = 0; i < count - 1; i++) {
                    byte ss = value[8 + i * 3]; // 睡眠状态
                    byte hh = value[8 + i * 3 + 1]; // 小时
                    byte mm = value[8 + i * 3 + 2]; // 分钟

                    System.out.println("state====" + ss);
                    System.out.println("hour====" + hh);
                    System.out.println("min====" + mm);

                    byte hhb = hh;
                    byte mmb = mm;

                    if (value[8 + i * 3 + 3] < value.length) {
                        hhb = value[8 + i * 3 + 3 + 1];
                        mmb = value[8 + i * 3 + 3 + 2];
                    }

                    String startTime = year + "-" + month + "-" + day + " " + hh + ":" + mm;
                    String endTime = year + "-" + month + "-" + day + " " + hhb + ":" + mmb;
                    long tt1 = TimeUtils.string2Milliseconds(startTime, new SimpleDateFormat("yyyy-MM-dd HH:mm"));
                    long tt2 = TimeUtils.string2Milliseconds(endTime, new SimpleDateFormat("yyyy-MM-dd HH:mm"));
                    // An end before its start means the segment crossed midnight under one date,
                    // for example 23:30 to 00:15. When TimeUtils.isDay agrees, the start moves to
                    // the previous day and earlier entries shift back one day. Otherwise the end
                    // is clamped to the start, giving a zero-length segment.
                    if (tt2 < tt1) {
                        boolean day2 = TimeUtils.isDay(tt1, tt2);
                        if (day2) {
                            // With day 1, day - 1 is 0, which the default lenient SimpleDateFormat
                            // reads as the last day of the previous month.
                            String startTime2 = year + "-" + month + "-" + (day - 1) + " " + hh + ":" + mm;
                            tt1 = TimeUtils.string2Milliseconds(startTime2, new SimpleDateFormat("yyyy-MM-dd HH:mm"));
                            if (sleepOriginalEntries.size() > 0) {
                                sleepOriginalEntries = sleepOriginalEntriesDay(sleepOriginalEntries, tt2);
                            }
                        } else {
                            tt2 = tt1;
                        }
                    }
                    DataManager.getSleepQualitys(value[12], value[13], value[14], value[15]);
                    SleepOriginalEntry sleepOriginalEntry = new SleepOriginalEntry();
                    sleepOriginalEntry.setMacAddress(application.macAddress);
                    sleepOriginalEntry.setTimeInMillis(tt1);
                    // Start and end are stored as millisecond strings, and the sleep sum below
                    // parses them back with Long.parseLong.
                    sleepOriginalEntry.setMeasureTime(String.valueOf(tt1));
                    sleepOriginalEntry.setState(String.valueOf(ss));
                    sleepOriginalEntry.setNextState(String.valueOf(tt2));
                    sleepOriginalEntry.setNextMeasureTime(String.valueOf(tt2));
                    sleepOriginalEntries.add(sleepOriginalEntry);
                    // 状态 0 不计入睡眠时长
                    if (!sleepOriginalEntry.getState().equals("0")) {
                        sumSleep = sumSleep + Long.parseLong(sleepOriginalEntry.getNextMeasureTime())
                                - Long.parseLong(sleepOriginalEntry.getMeasureTime());
                    }
                }
                // The night's date is the calendar day of the last entry's start, reduced to
                // midnight by formatting and parsing. Existing rows for that day are deleted
                // before the new ones go in. Syncing the same night again therefore replaces it
                // rather than doubling it.
                if (sleepOriginalEntries.size() > 0) {
                    SimpleDateFormat format2 = new SimpleDateFormat("yyyy-MM-dd");
                    long time1 = 0;
                    try {
                        Date dateText1 = format2.parse(format2.format(Long.valueOf(sleepOriginalEntries.get(sleepOriginalEntries.size() - 1).getTimeInMillis())));
                        time1 = dateText1.getTime();
                    } catch (ParseException e) {
                        throw new RuntimeException(e);
                    }
                    List<SleepOriginalEntry> oneDaySleepDatas = DataManager.getInstance().getOneDaySleepDatas2(sleepOriginalEntryDao, application.macAddress, time1);
                    if (oneDaySleepDatas != null && !oneDaySleepDatas.isEmpty()) {
                        for (int i = 0; i < oneDaySleepDatas.size(); i++) {
                            sleepOriginalEntryDao.delete(oneDaySleepDatas.get(i));
                        }
                    }

                    for (int i = 0; i < sleepOriginalEntries.size(); i++) {
                        sleepOriginalEntryDao.insert(sleepOriginalEntries.get(i));
                    }
                }

                // Converts milliseconds to whole minutes, truncating: 5,400,000 ms becomes 5400 s,
                // then 90 minutes. An empty batch leaves the table untouched but still uploads 0
                // as record type 1.
                sumSleep = sumSleep / 1000;
                sumSleep = sumSleep / 60;
                JSONObject jsonData = new JSONObject();
                jsonData.put("type2", 1);
                jsonData.put("value", String.valueOf(sumSleep));
                HttpUtil.postJsonAndToken(mRootView.getActivity(), "userRecord/addOrUpdate", jsonData, handler, SEND_COMMAND_TO_DEVICE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Moves each entry's start and end back by 86,400,000 ms and sets its next state to
     * timeInMillis. Entries are changed in place, so the returned list holds the same objects as
     * the list passed in.
     */
    private List<SleepOriginalEntry> sleepOriginalEntriesDay(List<SleepOriginalEntry> sleepOriginalEntries, long timeInMillis) {
        List<SleepOriginalEntry> sleepOriginalEntries2 = new ArrayList<>();
        for (int i = 0; i < sleepOriginalEntries.size(); i++) {
            SleepOriginalEntry sleepOriginalEntry = sleepOriginalEntries.get(i);
            long tim = sleepOriginalEntry.getTimeInMillis();
            long diretime = 24 * 3600 * 1000;
            long tim2 = tim - diretime;
            long todou2 = Long.parseLong(sleepOriginalEntry.getNextMeasureTime());
            long todou3 = todou2 - diretime;

            sleepOriginalEntry.setTimeInMillis(tim2);
            sleepOriginalEntry.setMeasureTime(String.valueOf(tim2));
            sleepOriginalEntry.setNextMeasureTime(String.valueOf(todou3));
            sleepOriginalEntry.setNextState(String.valueOf(timeInMillis));


            sleepOriginalEntries2.add(sleepOriginalEntry);
        }
        return sleepOriginalEntries2;
    }

    /**
     * Plays the default ringtone on loop and vibrates in the vibrateTimes pattern. If no player
     * can be created, only the vibration happens. The catch around prepare() keeps start()
     * reachable if preparing fails.
     */
    private void startAlarm() {
//声音
        mMediaPlayer = MediaPlayer.create(mRootView.getActivity(), getSystemDefaultRingtoneUri());
        if (mMediaPlayer != null) {
            mMediaPlayer.setLooping(true);
            try {
                mMediaPlayer.prepare();
            } catch (Exception e) {
                e.printStackTrace();
            }
            mMediaPlayer.start();
        }
        //震动
        VibrationUtils.Vibrate(mRootView.getActivity(), vibrateTimes, false);
        isPlayer = true;
    }

    /**
     * Reads the user's current default ringtone setting rather than a bundled sound.
     */
    private Uri getSystemDefaultRingtoneUri() {
        return RingtoneManager.getActualDefaultRingtoneUri(mRootView.getActivity(), RingtoneManager.TYPE_RINGTONE);
    }

    /**
     * True from startAlarm until stopAlarm; the 0x09 branch and onDestroy read it.
     */
    private boolean isPlayer;
    /**
     * Language code for the weather requests and the local_names key. It stays empty until
     * onCreate sets it.
     */
    private String language2 = "";

    /**
     * Releases the player only while it is playing, then stops vibration and clears isPlayer in
     * every case. It runs from the STOP_ALARM message or from onDestroy.
     */
    private void stopAlarm() {
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        VibrationUtils.StopVibrate();
        isPlayer = false;
    }


    private MediaPlayer mMediaPlayer;
    private AudioManager audioManager;


    /**
     * Connect loads the MAC address from settings so that stored rows can be tagged with it.
     * Disconnect clears the connection flag, the battery level and the firmware version. Service
     * discovery posts the event that schedules the command batch, and data broadcasts go to
     * parseDatas.
     */
    private final BroadcastReceiver bleStatusChangeReceiver = new BroadcastReceiver() {
        @Override
        //接收信息
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            if ("ACTION_GATT_CONNECTED".equals(action)) {
                Timber.i("bleStatusChangeReceiver===" + "已连接");
                // macAddress must be set before packets are stored, because the DAO queries and
                // new rows use it.
                AppApplication.getInstance().macAddress = SPUtils.getString(context, "MAC_ADDRESS");
                BaseEvent event = new BaseEvent(BaseEvent.EventType.DEVICE_CONNECT_STATE_CHANGE);
                event.setObject(true);
                EventBus.getDefault().post(event);
            } else if ("ACTION_GATT_DISCONNECTED".equals(action)) {
                System.out.println("bleStatusChangeReceiver===" + "未连接");
                /**
                 * 断开连接
                 */
                AppApplication.getInstance().isConnected = false;  // 是否连接成功
                AppApplication.getInstance().batteryPercent = 0;  // 电量
                AppApplication.getInstance().firmwareVersion = "";  // 固件版本
                BaseEvent event = new BaseEvent(BaseEvent.EventType.DEVICE_CONNECT_STATE_CHANGE);
                event.setObject(false);
                EventBus.getDefault().post(event);
            } else if ("ACTION_GATT_SERVICES_DISCOVERED".equals(action)) {
                System.out.println("bleStatusChangeReceiver===" + "发现服务");
                Timber.i("ACTION_GATT_SERVICES_DISCOVERED");
                EventBus.getDefault().post(new BaseEvent(BaseEvent.EventType.DEVICE_SERVICES_DISCOVERED));
            } else if ("ACTION_DATA_AVAILABLE".equals(action)) {
                byte[] value = intent.getByteArrayExtra("receive_data");
                System.out.println("获取手环数据====" + CHexConver.byte2HexStr(value));
                parseDatas(value);//分析数据
            }
        }
    };

    /**
     * Runs getLocation on the main thread whenever the active network reports connected, so
     * weather refreshes once connectivity returns. Losing the network triggers nothing.
     */
    private final BroadcastReceiver netStatusChangeReceiver = new BroadcastReceiver() {
        @Override
        //接收信息
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
                ConnectivityManager connMgr = (ConnectivityManager) context
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo activeNetworkInfo = connMgr.getActiveNetworkInfo();
                if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                    getLocation();
                }
            }
        }
    };

    /**
     * Sends a full press, a down event followed by its up copy, to whichever app holds media
     * focus. It does nothing until the 0x23 branch has fetched audioManager.
     */
    private void sendMediaButton(int keyCode) {
        if (audioManager == null) {
            return;
        }
        KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, keyCode);
        audioManager.dispatchMediaKeyEvent(event);
        audioManager.dispatchMediaKeyEvent(KeyEvent.changeAction(event, KeyEvent.ACTION_UP));
    }

    /**
     * Changes the music stream by one step and shows the system volume panel.
     */
    private void adjustVolume(int direction) {
        if (audioManager != null) {
            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, direction, AudioManager.FLAG_SHOW_UI);
        }
    }

    /**
     * Gets the telephony binder through reflection on ServiceManager.getService and invokes
     * endCall on it by name. Any failure along the way is printed and ignored.
     */
    private void endCall() {
        try {
            Class clsTelephony;
            IBinder b;
            clsTelephony = Class.forName("android.os.ServiceManager");
            Method mBinder = clsTelephony.getMethod("getService", String.class);
            b = (IBinder) mBinder.invoke(null, Context.TELEPHONY_SERVICE);
            if (b != null) {
                ITelephony itelephony = ITelephony.Stub.asInterface(b);
                if (itelephony != null) {
                    itelephony.getClass().getMethod("endCall").invoke(itelephony);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Uses the last cached GPS fix, not a new one, to start the city lookup. Either fine or coarse
     * permission passes the check. With no cached fix the location is null, the resulting
     * exception is caught, and no weather request goes out. Callers include a worker thread, the
     * timer thread and the connectivity receiver.
     */
    public void getLocation() {
        try {
            if (ActivityCompat.checkSelfPermission(mRootView.getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(mRootView.getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                Log.e("定位", "无权限");
                return;
            }
            LocationManager locationManager = (LocationManager) mRootView.getActivity().getSystemService(Context.LOCATION_SERVICE);
            @SuppressLint("MissingPermission") Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            String lon = String.valueOf(location.getLongitude());
            String lat = String.valueOf(location.getLatitude());
            getCITY(lon, lat);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asynchronous reverse lookup whose callback runs on an OkHttp thread. It takes the first
     * place's name from local_names under language2. getString throws when that language is
     * missing, and then no weather request follows. The weather calls use the coordinates returned
     * by the lookup, not the phone's own.
     */
    private void getCITY(String lon, String lat) {
        Request request = new Request.Builder()
                .url(String.format(CITY_URL, lon, lat))
                .get()
                .build();
        OkHttpClient okHttpClient = OkHttpManager.getOkHttpClient();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
               Timber.e("onFailure:" + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    ResponseBody body = response.body();
                    String rsp = body.string();
                    // An empty body ends the chain, and weather is tried again on the next
                    // trigger.
                    if (rsp.isEmpty()) {
                        return;
                    }
                    JSONArray jsonArray = new JSONArray(rsp);
                    if (jsonArray.length() > 0) {
                        org.json.JSONObject jsonObject = jsonArray.getJSONObject(0);
                        org.json.JSONObject local_names = jsonObject.getJSONObject("local_names");
                        String city = local_names.getString(language2);
                        String lon2 = jsonObject.getString("lon");
                        String lat2 = jsonObject.getString("lat");
                        MainPresenter.this.city = city;
                        getOpenWeather(lon2, lat2, true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * isBool2 true fetches the forecast and, on success, chains to the current-conditions call
     * with false. Within one chain, currentWeather therefore runs after weatherList. Any error is
     * only logged, and the previous weather stays in place.
     */
    private void getOpenWeather(String lon, String lat, boolean isBool2) {
        Request request = null;
        if (isBool2) {
            request = new Request.Builder()
                    .url(String.format(OPEN_WEATHER_URL2, lon, lat, language2))
                    .get()
                    .build();
        } else {
            request = new Request.Builder()
                    .url(String.format(OPEN_WEATHER_URL, lon, lat, language2))
                    .get()
                    .build();
        }
        OkHttpClient okHttpClient = OkHttpManager.getOkHttpClient();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Timber.e("onFailure:" + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    ResponseBody body = response.body();
                    org.json.JSONObject jsonObject = new org.json.JSONObject(body.string());
                    // org.json getInt also accepts a numeric string, so a cod sent as "200" passes
                    // this test as well.
                    if (jsonObject.getInt("cod") == 200) {
                        if (isBool2) {
                            weatherList(jsonObject);
                            getOpenWeather(lon, lat, false);
                        } else {
                            currentWeather(jsonObject);
                        }
                    } else {
                        Log.d("", "出错当天气: ");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Folds forecast steps into one entry per day. The first step of a date fixes the date and
     * weather code, and later steps of the same date only widen max and min. Example: steps at
     * 12:00 (20/15) and 15:00 (23/14) give one entry of 23/14 with the 12:00 code. Steps must
     * arrive in time order, because a date seen again after another date starts a new entry.
     */
    private synchronized void weatherList(org.json.JSONObject jsonObject) {
        try {
            JSONArray jsonArray = jsonObject.getJSONArray("list");
            if (null == jsonArray && jsonArray.length() == 0) {
                return;
            }
            int len = jsonArray.length();
            // Each fetch folds into a list of its own and hands it on once done, so a fetch running
            // at the same time never clears the list that this one is folding into.
            ArrayList<WeatherEntry> weatherEntries = new ArrayList<>(len);  // 可预测的一次性分配

            String lastDate = "";
            int data_max = 0;
            int data_min = 0;

            for (int i = 0; i < len; i++) {
                org.json.JSONObject one = jsonArray.getJSONObject(i);
                // dt is in seconds; multiplying by 1000 gives the milliseconds TimeUtils needs for
                // the local date.
                long dt = one.getLong("dt");  // 单位：s
                String dtText = TimeUtils.getYYYYMMdd(dt * 1000L);

                org.json.JSONObject main = one.getJSONObject("main");
                // getInt truncates decimal temperatures, so 19.8 becomes 19.
                int temp_max = main.getInt("temp_max");
                int temp_min = main.getInt("temp_min");

                boolean unable = true;
                if (!lastDate.isEmpty() && lastDate.equals(dtText)) {
                    if (temp_max > data_max) {
                        data_max = temp_max;
                    }
                    if (temp_min < data_min) {
                        data_min = temp_min;
                    }
                    unable = false;

                } else {
                    data_max = temp_max;
                    data_min = temp_min;
                    lastDate = dtText;
                    unable = true;
                }
                if (unable) {
                    JSONArray weatherArray = one.getJSONArray("weather");
                    int weatherCode = weatherArray.getJSONObject(0).getInt("id");

                    WeatherEntry weatherEntry = new WeatherEntry();
                    weatherEntry.setCity(city);
                    weatherEntry.setDate(lastDate);
                    weatherEntry.setWeatherCode(WeatherInfoManager.getWeatherCode(weatherCode));
                    weatherEntry.setMaxTemp(data_max);
                    weatherEntry.setMinTemp(data_min);
                    weatherEntries.add(weatherEntry);

                } else {
                    int size = weatherEntries.size() - 1;
                    WeatherEntry weatherEntry = weatherEntries.get(size);
                    weatherEntry.setMaxTemp(data_max);
                    weatherEntry.setMinTemp(data_min);
                    weatherEntries.set(size, weatherEntry);
                }
            }
            // currentWeather is synchronized on the presenter as well, so it reads the list only
            // after this assignment has completed.
            this.weatherEntries = weatherEntries;
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Merges live conditions into today's entry. Index 0 is taken out, given the city, weather
     * code, current temperature and humidity, and put back at index 0, keeping its forecast max
     * and min. With no forecast yet, a new entry without a date is used. The entry is posted to
     * the UI and the whole list is sent to the device.
     */
    private synchronized void currentWeather(org.json.JSONObject jsonObject) {
        try {
            JSONArray weatherArray = jsonObject.getJSONArray("weather");
            // An empty weather array leaves the code at 0, which still goes through
            // getWeatherCode.
            int weatherCode = 0;
            if (weatherArray.length() > 0) {
                weatherCode = weatherArray.getJSONObject(0).getInt("id");
            }
            weatherCode = WeatherInfoManager.getWeatherCode(weatherCode);
            org.json.JSONObject main = jsonObject.getJSONObject("main");
            int temp = main.getInt("temp");
            String humidityText = main.getString("humidity");
            int humidity = TextUtils.isEmpty(humidityText) ? 0 : Integer.parseInt(humidityText);

            if (null == weatherEntries) {
                weatherEntries = new ArrayList<>();
            }
            WeatherEntry weatherEntry = null;
            if (!weatherEntries.isEmpty() && weatherEntries.size() > 0) {
                weatherEntry = weatherEntries.get(0);
                weatherEntries.remove(0);
            } else {
                weatherEntry = new WeatherEntry();
            }
            weatherEntry.setCity(city);
            weatherEntry.setWeatherCode(weatherCode);
            weatherEntry.setLiveTemp(temp);
            weatherEntry.setHumidity(humidity);

            if (weatherEntries.size() > 0) {
                weatherEntries.add(0, weatherEntry);
            } else {
                weatherEntries.add(weatherEntry);
            }

            BaseEvent baseEvent = new BaseEvent(BaseEvent.EventType.UPDATE_WEATHER_INFO);
            baseEvent.setObject(weatherEntry);
            EventBus.getDefault().post(baseEvent);

            // The cast requires the view to be MainActivity. Otherwise the ClassCastException
            // passes this catch and is caught by the one in getOpenWeather.
            CommandManager.getInstance((MainActivity)mRootView).sendWeatherCommand(weatherEntries);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The guard keeps one timer per presenter. The TimerTask runs getLocation on the timer's own
     * thread.
     */
    private void startTimer() {
        if (null != timer) {
            return;
        }
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                getLocation();
            }
        }, QUERY_WEATHER_INTERVAL, QUERY_WEATHER_INTERVAL);
    }

    /**
     * Setting the field to null lets a later startTimer create a new timer, since a cancelled
     * Timer cannot be scheduled again.
     */
    private void stopTimer() {
        if (null != timer) {
            timer.cancel();
            timer = null;
        }
    }


    /**
     * Receives decoded game packets: movement on two axes and throw speed.
     */
    public interface GamesCallback {
        void onGames(int xMoveDistance, int yMoveDistance, int speedThrow);
    }

    /**
     * Single listener; addGamesCallback replaces any earlier one.
     */
    private GamesCallback mGamesCallback;

    public void addGamesCallback(GamesCallback gamesCallback) {
        mGamesCallback = gamesCallback;
    }

    /**
     * Decodes three little-endian 16-bit values from bytes 1 and 2, 3 and 4, and 5 and 6. A value
     * counts as negative only when both of its bytes have the top bit set. For example, 0xFE, 0xFF
     * gives -2, 0x10, 0x00 gives 16, and 0x10, 0xFF gives 65296. The callback runs on the thread
     * that parsed the packet.
     */
    private void onParseGame(byte[] value) {

        System.out.println("value[1]=====" + value[1]);
        System.out.println("value[2]=====" + value[2]);

        System.out.println("value[3]=====" + value[3]);
        System.out.println("value[4]=====" + value[4]);


        System.out.println("value[5]=====" + value[5]);
        System.out.println("value[6]=====" + value[6]);

        int xMoveDistance;
        if (value[1] < 0 && value[2] < 0) {
            xMoveDistance = getIntPaser(value, 1, 2);
        } else {
            xMoveDistance = getIntPaser1(value, 1, 2);
        }
        Log.d("", "xMoveDistance: " + xMoveDistance);

        int yMoveDistance;
        if (value[3] < 0 && value[4] < 0) {
            yMoveDistance = getIntPaser(value, 3, 2);
        } else {
            yMoveDistance = getIntPaser1(value, 3, 2);
        }
        Log.d("", "yMoveDistance: " + yMoveDistance);

        int speedThrow;
        if (value[5] < 0 && value[6] < 0) {
            speedThrow = getIntPaser(value, 5, 2);
        } else {
            speedThrow = getIntPaser1(value, 5, 2);
        }
        Log.d("", "speedThrow: " + speedThrow);

        if (mGamesCallback != null) {
            mGamesCallback.onGames(xMoveDistance, yMoveDistance, speedThrow);
        }

    }

    public interface ECGCallback {
        void startECG();

        void onECG(List<Integer> value);

        void endEcg();
    }

    private ECGCallback mECGCallback;

    /**
     * Single ECG listener. A new call replaces the old one, and passing null detaches it.
     */
    public void addECGCallback(ECGCallback ECGCallback) {
        mECGCallback = ECGCallback;
    }

    /**
     * Sign-extends a two-byte little-endian value: the bytes are reversed, written as hex and
     * prefixed with FFFF. Example: 0xFE, 0xFF becomes FFFE, then FFFFFFFE, which intValue turns
     * into -2. The reversing loop always copies two bytes, so length must be 2.
     */
    private int getIntPaser(byte[] src, int position, int length) {
        byte[] bytes = new byte[length];
        System.arraycopy(src, position, bytes, 0, length);
        //高低位互换
        byte[] dest = new byte[length];
        for (int i = 0; i < 2; i++) {
            dest[i] = bytes[length - i - 1];
        }

        String string = "FFFF" + CHexConver.byte2HexStr(dest).replace(" ", "");
        return new BigInteger(string, 16).intValue();
    }

    /**
     * Builds an unsigned little-endian value starting from the last byte. Example: 0x34, 0x12
     * gives 0x12, then 0x1234 = 4660. The long result is cut to an int, so lengths up to 3 stay
     * exact.
     */
    private int getIntPaser1(byte[] src, int position, int length) {
        byte[] bytes = new byte[length];
        System.arraycopy(src, position, bytes, 0, length);

        long value = 0;
        for (int i = length; i > 0; i--) {
            value = (value << 8) | (bytes[i - 1] & 0xFF);
        }
        return (int) value;
    }


    //写入到另外的
    private static void writeTxtToFile(String strcontent, String filePath, String fileName) {
        //生成文件夹之后，再生成文件，不然会出错
        makeFilePath(filePath, fileName);

        // filePath and fileName are joined without a separator, so filePath must end with one.
        String strFilePath = filePath + fileName;
        // 每次写入时，都换行写
        String strContent = strcontent + "\r\n";
        try {
            File file = new File(strFilePath);
            if (!file.exists()) {
                Log.d("TestFile", "Create the file:" + strFilePath);
                file.getParentFile().mkdirs();
                file.createNewFile();
            }
            // rwd mode writes content synchronously to storage on each write. Seeking to the
            // current length makes every call append to the file.
            RandomAccessFile raf = new RandomAccessFile(file, "rwd");
            raf.seek(file.length());
            raf.write(strContent.getBytes());
            raf.close();
        } catch (Exception e) {
            Log.e("TestFile", "Error on write File:" + e);
        }
    }

    // 生成文件
    private static File makeFilePath(String filePath, String fileName) {
        // Creates one directory level, then the file if it is absent. Creation errors are printed,
        // and the File object is returned either way.
        File file = null;
        makeRootDirectory(filePath);
        try {
            file = new File(filePath + fileName);
            if (!file.exists()) {
                file.createNewFile();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file;
    }

    // 生成文件夹
    private static void makeRootDirectory(String filePath) {
        File file = null;
        try {
            file = new File(filePath);
            if (!file.exists()) {
                // mkdir creates only the last level, so a missing parent leaves the directory
                // uncreated; the mkdirs call in writeTxtToFile covers that case.
                file.mkdir();
            }
        } catch (Exception e) {
            Log.i("error:", e + "");
        }
    }

    /**
     * Appends one line per packet to the file set up in onCreate: a timestamp with milliseconds, a
     * tab, then the bytes in hex.
     */
    private static void saveString(byte[] value) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss S");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        writeTxtToFile(sdf.format(curDate) + ":\t" + (CHexConver.byte2HexStr(value)), mPath, fileName);

    }
}
