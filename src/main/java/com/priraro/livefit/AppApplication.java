/*
 * Acts as the process-wide application object. When the process starts it sets up logging, the
 * database, crash reporting, the ECG algorithm proxy and the shared Bluetooth handles. After that
 * it holds mutable device and connection state that other code reads and writes through
 * getInstance(). onCreate fixes the order of setup, and some steps run only in the process whose
 * name matches the package. The ECG proxy sends its commands out as local broadcasts, so it relies
 * on a receiver for BleService.ACTION_SEND_DATA_TO_BLE. Static helpers empty the pictures and
 * downloads folders whose paths onCreate records.
 */
package com.priraro.livefit;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Environment;

import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.amap.apis.utils.core.api.AMapUtilCoreApi;
import com.jalvavan.proxy.controller.EcgDspProxy;
import com.jalvavan.proxy.util.CommandUtil;
import com.jalvavan.proxy.util.SampleRateUtil;
import com.priraro.livefit.db.DaoMaster;
import com.priraro.livefit.db.DaoSession;
import com.priraro.livefit.jieli.WatchManagerTest;
import com.priraro.livefit.mvp.model.entity.FirmwareInfo;
import com.priraro.livefit.service.BleService;
import com.priraro.livefit.util.AppUtils;
import com.priraro.livefit.util.HttpUtil;
import com.priraro.livefit.util.SDCardUtils;
import com.priraro.livefit.util.SPUtils;
import com.priraro.livefit.util.SettingUtils;
import com.priraro.livefit.util.ThreadPoolUtil;
import com.priraro.themvp.base.BaseApplication;
import com.jieli.component.utils.ToastUtil;
import com.jieli.jl_filebrowse.bean.FileStruct;
import com.jieli.jl_filebrowse.bean.Folder;
import com.jieli.jl_filebrowse.bean.SDCardBean;
import com.jieli.jl_rcsp.util.JL_Log;
import com.tencent.bugly.crashreport.CrashReport;
import com.xuexiang.xui.XUI;

import org.greenrobot.greendao.database.Database;

import java.io.File;

import timber.log.Timber;

public class AppApplication extends BaseApplication {
    public static boolean isInitOTAOK = false;
    public static Boolean isGooglePlay = false;
    public static File mFilePath, playmFilePath;
    /**
     * Returns the instance stored in onCreate, so it returns null if called before onCreate has
     * run.
     */
    public static AppApplication getInstance() {
        return mInstance;
    }

    private static AppApplication mInstance;


    /**
     * Write this through setDeviceFuncs so the registered callback fires; assigning the field
     * directly skips the callback.
     */
    public int deviceFuncs;
    /**
     * Starts at 132 until other code overwrites it, and is read through getRealMtu.
     */
    public int mtu = 132;

    public boolean isCharging;
    public int batteryPercent;
    public String firmwareVersion = "";

    //共同属性
    public int isota = 0;
    public int screenType;
    public int productionType = 1;
    public FirmwareInfo mFirmwareInfo;
    public boolean isRefreshing = true, isConnected;
    public BluetoothAdapter mBluetoothAdapter;
    public BluetoothManager bluetoothManager;
    public FileStruct fileStruct;
    public Folder currentFolder;
    public SDCardBean sdCardBean;
    public String macAddress, productId, mPath, fileName;

    public String thirdPartKey = "YOUR_THIRD_PART_KEY";
    public String thirdPartName = "魔豆";
    public String thirdPartUid = "md123";
    public String thirdPartNickname= "MoDou";
    public String thirdPartHeadImage= "1";
    public static final int valueReturn = 2;
    public static final int voidReturn = 1;

    private BleService mBleService;
    private DaoSession daoSession;
    private static final String DB_NAME = "livefit_db.db";
    /**
     * Holds only one callback, because addUPDeviceCallback replaces any earlier one instead of
     * adding to a list.
     */
    private UPDeviceCallback upDeviceCallback;

    public WatchManagerTest watchManagerTest;

    public FragmentManager getSupportFragmentManager = null;

    public boolean isUpdate = true;
    public boolean isUpdate2 = true;
    public boolean isDialog = true;

    public interface UPDeviceCallback {
        void onDevice();
    }

    /**
     * Subtracts 6 from mtu and clamps the result at 20. For example, the default 132 gives 126,
     * while an mtu of 23 gives 17, which is raised to 20.
     */
    public int getRealMtu() {
        return Math.max(20, mtu - 6);
    }

    public int protocalVersion;
    public int phone_state;

    @Override
    public void onCreate() {
        HttpUtil.httpUtil = new HttpUtil();
        XUI.init(this);
        super.onCreate();
        mInstance = this;
        String processName = AppUtils.getProcessName(this, android.os.Process.myPid());
        String packageName = AppUtils.getAppPackageName(this);

        bluetoothManager = mInstance.getSystemService(BluetoothManager.class);
        mBluetoothAdapter = getInstance().bluetoothManager.getAdapter();

        // Only the main process, whose name equals the package name, loads the saved MAC address,
        // opens the database and plants the Timber tree. In any other process getDaoSession
        // returns null and macAddress stays null.
        if (packageName.equals(processName)) {
            macAddress = SPUtils.getString(getApplicationContext(), "MAC_ADDRESS");
            initDatabase();
            Timber.plant(new Timber.DebugTree());
        }
        ToastUtil.init(mInstance);
        // 初始化线程池
        ThreadPoolUtil.initThreadPool();

        // The object is created before logging is set up, but initTest runs only after initJiliLog
        // has configured both log modules.
        watchManagerTest = new WatchManagerTest();

        initJiliLog();

        getInstance().watchManagerTest.initTest(getInstance());


        // 这个设置字体不随系统设置而改变
        Resources res = super.getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        // A Configuration after setToDefaults has a font scale of 1.0, and applying it is how text
        // size stops following the system setting.
        res.updateConfiguration(config, res.getDisplayMetrics());
        initEcgDspProxy();

        // 获取应用当前的语言
        AppApplication.getInstance().language = SettingUtils.systemLanguage(this);

        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);

        // Both paths go into static fields that deleteDir reads later.
        picturesPath =SDCardUtils.getSDCradFilesDir(this,Environment.DIRECTORY_PICTURES);
        downloadPath =SDCardUtils.getSDCradFilesDir(this,Environment.DIRECTORY_DOWNLOADS);
        AMapUtilCoreApi.setCollectInfoEnable(false);
    }
    private void initJiliLog() {
        JL_Log.setTagPrefix("health");
        JL_Log.configureLog(this, false, false);
        com.jieli.jl_bt_ota.util.JL_Log.setLog(true);
        System.out.println("开启日志打印");
        // Hands every log line from the OTA library to JL_Log.addLogOutput, so both log modules
        // share one output.
        com.jieli.jl_bt_ota.util.JL_Log.setLogOutput(JL_Log::addLogOutput);

        System.out.println("结束日志打印");
    }



    /**
     * 初始化数据库
     */
    private void initDatabase() {
        // Opens or creates the named database file once here and keeps the session built from it
        // for getDaoSession.
        DaoMaster.DevOpenHelper mHelper = new DaoMaster.DevOpenHelper(this, DB_NAME);
        Database db = mHelper.getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        daoSession = daoMaster.newSession();
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }

    public BleService getBleService() {
        return mBleService;
    }

    public void setBleService(BleService bleService) {
        mBleService = bleService;
    }


    private void initEcgDspProxy() {
        // Keeps the shared proxy in a static field. Its command sink wraps each command in a local
        // broadcast of type COMM_DATA, which reaches only receivers registered with
        // LocalBroadcastManager in this process.
        ecgDspProxy = EcgDspProxy.getInstance();
        // The ECG chip's commands go to the watch as ordinary frames.
        ecgDspProxy.setCommandInterface(command -> LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(BleService.ACTION_SEND_DATA_TO_BLE)
                .putExtra(BleService.EXTRA_TYPE, BleService.COMM_DATA).putExtra(BleService.EXTRA_VALUE, command)));
        // The algorithm library is initialised first, and only then are the sample rate, gain and
        // reverse flag set on it.
        ecgDspProxy.dspInit(SampleRateUtil.SAMPLE_RATE_256);//初始化心电算法库
        ecgDspProxy.setSampleRate(CommandUtil.COMMAND_SAMPLE_RATE_256);//设置采样率
        // Shifting 1024 right by six bits gives a gain of 16.
        ecgDspProxy.setGain(1024 >> 6);//设置增益
        ecgDspProxy.setReverse(0);
    }

    /**
     * Stores the value, then calls onDevice synchronously on the calling thread if a callback is
     * registered.
     */
    public void setDeviceFuncs(int deviceFuncs) {
        this.deviceFuncs = deviceFuncs;
        if (upDeviceCallback != null) upDeviceCallback.onDevice();
    }

    public void addUPDeviceCallback(UPDeviceCallback callback) {
        this.upDeviceCallback = callback;
    }
    /**
     * Assigned in initEcgDspProxy during onCreate and null until then.
     */
    public static EcgDspProxy ecgDspProxy;

    public String language = "";
    private static String downloadPath, picturesPath;

    static {
        // Loads the native library when the class is first initialised; if the library cannot be
        // found, class initialisation fails with UnsatisfiedLinkError.
        System.loadLibrary("hello4.1.0");
    }

    /**
     * Requires onCreate to have set both paths first, because new File with a null string throws
     * NullPointerException.
     */
    public static void deleteDir() {
        deleteDirWihtFile(new File(picturesPath));
        deleteDirWihtFile(new File(downloadPath));
    }
    /**
     * Deletes files at every depth but leaves the directories themselves in place. A null, missing
     * or non-directory argument returns at once.
     */
    public static void deleteDirWihtFile(File dir) {
        if(dir==null||!dir.exists()||!dir.isDirectory()) {
            return;
        }
        File[] files = dir.listFiles();
        for (File file : files) {
            if (file.isFile()) {
                file.delete();
            } else if (file.isDirectory()) {
                deleteDirWihtFile(file);
            }
        }
    }

}
