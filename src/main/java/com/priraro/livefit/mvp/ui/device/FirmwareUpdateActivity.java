/*
 * Drives the firmware update screen for a BLE wearable. It shows the installed version and the
 * server's version, and on tap checks battery level, OTA library readiness and whether the server
 * version is newer before starting a background service. Two update engines report back to this
 * screen. The JL path is driven through UpgradeViewModel2 and its shared OTA-state LiveData, and
 * the Realtek path is driven through GattDfuAdapter and mDfuHelperCallback. Both update the same
 * progress views and share the isUpdating flag, which blocks a second start and back navigation.
 * DownloadOtaTask fetches the firmware file into otaFile and then calls startOta, which picks the
 * engine from the stored product id.
 */
package com.priraro.livefit.mvp.ui.device;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.priraro.livefit.AppApplication;
import com.priraro.livefit.R;
import com.priraro.livefit.di.component.DaggerFirmwareUpdateComponent;
import com.priraro.livefit.jieli.ui.upgrade.OtaState;
import com.priraro.livefit.jieli.ui.upgrade.UpgradeViewModel2;
import com.priraro.livefit.manager.CommandManager;
import com.priraro.livefit.mvp.contract.FirmwareUpdateContract;
import com.priraro.livefit.mvp.model.entity.BaseEvent;
import com.priraro.livefit.mvp.model.entity.FirmwareInfo;
import com.priraro.livefit.mvp.presenter.FirmwareUpdatePresenter;
import com.priraro.livefit.service.BackGroundService;
import com.priraro.livefit.service.BleService;
import com.priraro.livefit.util.SDCardUtils;
import com.priraro.livefit.util.SPUtils;
import com.priraro.livefit.util.ToastUtils;
import com.priraro.livefit.widget.layout.CommonTopBar;
import com.priraro.livefit.widget.view.ProgressWheel;
import com.priraro.themvp.base.BaseMvpActivity;
import com.priraro.themvp.di.component.AppComponent;
import com.jieli.jl_bt_ota.model.response.TargetInfoResponse;
import com.jieli.jl_bt_ota.util.JL_Log;
import com.realsil.sdk.dfu.model.DfuConfig;
import com.realsil.sdk.dfu.model.DfuProgressInfo;
import com.realsil.sdk.dfu.model.OtaDeviceInfo;
import com.realsil.sdk.dfu.model.Throughput;
import com.realsil.sdk.dfu.support.DfuHelperImpl;
import com.realsil.sdk.dfu.utils.DfuAdapter;
import com.realsil.sdk.dfu.utils.GattDfuAdapter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import timber.log.Timber;

/**
 * Function: 固件升级
 */
public class FirmwareUpdateActivity extends BaseMvpActivity<FirmwareUpdatePresenter> implements FirmwareUpdateContract.View {

    private static final String TAG = "FirmwareUpdateActivity";
    @BindView(R.id.common_topbar)
    CommonTopBar commonTopBar;
    @BindView(R.id.tv_version)
    TextView tv_version;
    @BindView(R.id.tv_update_state)
    public TextView tv_update_state;
    @BindView(R.id.progressWheel)
    ProgressWheel progressWheel;
    @BindView(R.id.tv_update)
    TextView tv_update;

    /**
     * Message codes for the main-thread handler: CONNECT_DEVICE reconnects BLE after a Realtek
     * success, and GET_FIRMWARE_INFO_COMPLETED shows the server version.
     */
    private static final int CONNECT_DEVICE = 1; //连接设备
    private static final int GET_FIRMWARE_INFO_COMPLETED = 2; // 成功获取固件信息

    /**
     * Static so the target device address stays readable without a reference to this activity; it
     * is set just before the background update service starts.
     */
    public static String address;

    /**
     * True from the update tap until a stop, failure or success callback; while set, the back
     * buttons and key only show a wait toast.
     */
    private boolean isUpdating;

    /**
     * Downloaded firmware file; its name depends on product id and URL extension, and startOta
     * passes its path to the chosen engine.
     */
    private File otaFile;
    private int update_progress;
    private String service_firmware_version;// 服务器返回的固件版本
    private String download_firmware_url;// 固件下载链接
    /**
     * Realtek DFU adapter, initialized in init with mDfuHelperCallback and aborted and closed in
     * onDestroy.
     */
    private GattDfuAdapter dfuHelper;
    private DfuConfig dfuConfig;
    /**
     * Cached when the DFU state callback reports 1024, and cleared on success or failure; startOta
     * takes the protocol type from it, or 0 when it is null.
     */
    protected OtaDeviceInfo mOtaDeviceInfo;
    /**
     * Points to the live screen; it is set in init and cleared in onDestroy only if it still
     * refers to that instance.
     */
    public static FirmwareUpdateActivity firmwareUpdateActivity;
    /**
     * JL OTA view model; it must report isInitOK and a non-null device info before an update may
     * start.
     */
    private UpgradeViewModel2 mViewModel;

    /**
     * Applies one JL OTA state to the screen, the same way as the observer in observeCallback, for
     * callers that hold a state directly. Working states show a whole percentage, and every stop
     * state clears isUpdating. A successful stop resets the app-wide isota flag and shows success,
     * while failed and cancelled stops both go through otaFailed.
     */
    public void otacall(OtaState otaState) {
        JL_Log.d(TAG,  "-observe- " + otaState);
        switch (otaState.getState()) {
            case OtaState.OTA_STATE_START: {
                if (otaState.getOtaType() == 3) {
                    getString(R.string.update_resource_tips, otaState.getOtaIndex(), otaState.getOtaTotal());
                } else {
                    getString(R.string.ota_checking_upgrade_file);
                }
                break;
            }
            case OtaState.OTA_STATE_WORKING: {// 升级进度
                // The float progress is rounded and capped, so a value of 99.6 rounds to 100 and
                // shows as 100.
                int progress = Math.round(otaState.getOtaProgress());
                if (progress >= 100) {
                    progress = 100;
                } else {
                    progress = Math.round(otaState.getOtaProgress()) % 100;
                }
                tv_update_state.setText(String.format(Locale.ROOT, getString(R.string.updating_d), progress));
                progressWheel.setProgress(progress);

                break;
            }
            case OtaState.OTA_STATE_STOP: {
                getString(R.string.ota_upgrade_failed);
                isUpdating=false;
                switch (otaState.getStopResult()) {
                    case OtaState.OTA_RESULT_SUCCESS: {
                        AppApplication.getInstance().isota = 0;
                        getString(R.string.ota_complete);
                        tv_update_state.setText(R.string.upgrade_succeed);

                        break;
                    }
                    case OtaState.OTA_RESULT_FAILED: {
                        otaFailed();
                        break;
                    }
                    case OtaState.OTA_RESULT_CANCEL: {
                        getString(R.string.ota_upgrade_cancel);
                        otaFailed();
                        break;
                    }
                }
                break;
            }
        }
    }

    private void observeCallback() {
        // Observes the static state LiveData with this activity as lifecycle owner, so updates
        // stop when the screen is destroyed; runOnUiThread keeps the view changes on the main
        // thread.
        UpgradeViewModel2.mOtaStateMLD.observe(this, otaState -> runOnUiThread(() -> {
            JL_Log.d(TAG,  "-observe- " + otaState);
            switch (otaState.getState()) {
                case OtaState.OTA_STATE_START: {
                    if (otaState.getOtaType() == 3) {
                        getString(R.string.update_resource_tips, otaState.getOtaIndex(), otaState.getOtaTotal());
                    } else {
                        getString(R.string.ota_checking_upgrade_file);
                    }
                    break;
                }
                case OtaState.OTA_STATE_WORKING: {// 升级进度
                    int progress = Math.round(otaState.getOtaProgress());
                    if (progress >= 100) {
                        progress = 100;
                    } else {
                        progress = Math.round(otaState.getOtaProgress()) % 100;
                    }
                    tv_update_state.setText(String.format(Locale.ROOT, getString(R.string.updating_d), progress));
                    progressWheel.setProgress(progress);

                    break;
                }
                case OtaState.OTA_STATE_STOP: {
                    getString(R.string.ota_upgrade_failed);
                    isUpdating = false;
                    switch (otaState.getStopResult()) {
                        case OtaState.OTA_RESULT_SUCCESS: {
                            AppApplication.getInstance().isota = 0;
                            getString(R.string.ota_complete);
                            tv_update_state.setText(R.string.upgrade_succeed);

                            break;
                        }
                        case OtaState.OTA_RESULT_FAILED: {
                            otaFailed();
                            break;
                        }
                        case OtaState.OTA_RESULT_CANCEL: {
                            getString(R.string.ota_upgrade_cancel);
                            otaFailed();
                            break;
                        }
                    }
                    break;
                }
            }
        }));
    }

    /**
     * 格式化OTA状态信息和百分比进度
     *
     * @param msg      OTA返回的状态信息
     * @param progress 进度
     * @return msg + progress%
     */
    private String getOtaMessage(String msg, int progress) {
        // Returns, for example, "Updating\t\t42%" for ("Updating", 42); the doubled percent sign
        // prints a literal percent.
        return String.format(Locale.getDefault(), "%s\t\t%d%%", msg,
                progress);
    }
    private String getOtaMessage(String msg) {
        return msg;
    }

    /**
     * Compares dotted versions numerically after stripping every character except digits and dots.
     * A missing or empty segment counts as 0, so "V1.2" equals "1.2.0" and "1.2.10" is greater
     * than "1.2.9". Returns 1, -1 or 0.
     */
    private static int compareVersion(String v1, String v2) {
        String[] a = v1.replaceAll("[^0-9.]", "").split("\\.");
        String[] b = v2.replaceAll("[^0-9.]", "").split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            long x = i < a.length && !a[i].isEmpty() ? Long.parseLong(a[i]) : 0;
            long y = i < b.length && !b[i].isEmpty() ? Long.parseLong(b[i]) : 0;
            if (x != y) return x > y ? 1 : -1;
        }
        return 0;
    }

    @Override
    public void initTopbar() {
        commonTopBar.setTvTitle(getString(R.string.firmware_update));
        // While an update runs, leaving is refused; otherwise the app-wide isota flag is cleared
        // before closing.
        commonTopBar.setLeftImage(R.drawable.ic_back, view -> {
            if (isUpdating) {
                showMessage(getString(R.string.updating_wait));
            } else {
                AppApplication.getInstance().isota = 0;
                finish();
            }
        });
        commonTopBar.setBackgroundColor(Color.GREEN);
    }

    @Override
    public void init() {
        Log.e(TAG, "PATH:" + getExternalFilesDir("").getAbsolutePath());
        // The observer is attached right after the view model is created, so JL OTA states posted
        // to the shared LiveData reach this screen.
        mViewModel = new UpgradeViewModel2(this);
        observeCallback();
        firmwareUpdateActivity = this;
        EventBus.getDefault().register(this);
        dfuHelper = GattDfuAdapter.getInstance(this);
        // The init result is only logged; startOta later reports failure through otaFailed if the
        // adapter cannot start.
        boolean ret = dfuHelper.initialize(mDfuHelperCallback);
        Timber.d("dfu init. ret:" + ret);
        // When the device version is still unknown, a connected device is asked for its info; the
        // UPDATE_DEVICE_INFO event later fills tv_version.
        if (TextUtils.isEmpty(AppApplication.getInstance().firmwareVersion)) {
            if (AppApplication.getInstance().isConnected) {
                CommandManager.getInstance(this).getDeviceInfoCommand();
            }
        } else {
            tv_version.setText(String.format(Locale.ROOT, "V%s", AppApplication.getInstance().firmwareVersion));
        }
        // Reuses firmware info cached in the application and otherwise asks the presenter, which
        // answers through updateFirmwareInfo.
        if (AppApplication.getInstance().mFirmwareInfo != null) {
            updateFirmwareInfo(AppApplication.getInstance().mFirmwareInfo);
        } else {
            mPresenter.request_firmware_info();
        }
        // isUpdate stays false while this screen is open and is set back to true in onDestroy.
        AppApplication.getInstance().isUpdate = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (dfuHelper != null) {
            // Any running Realtek transfer is aborted before the adapter is closed.
            dfuHelper.abort();
            dfuHelper.close();
        }
        if (mViewModel != null) {
            mViewModel.release();
        }
        AppApplication.getInstance().isUpdate = true;
        if (firmwareUpdateActivity == this) {
            firmwareUpdateActivity = null;
        }
    }

    @Override
    public void updateFirmwareInfo(FirmwareInfo info) {// 获取到服务器固件升级信息后
        if (info != null) {// 有升级操作
            System.out.println("firm===" + info);
            download_firmware_url = info.getUrl();// 固件下载链接
            // Turns the integer version into dotted form. For 123, the padded text is "0123",
            // becomes "01.23" and then "01.2.3", and the leading "01" is replaced by "1", giving
            // "1.2.3".
            String str = String.format("%04d", info.getVersion());
            StringBuffer buffer = new StringBuffer();
            buffer.append(str);
            buffer.insert(2, ".");
            buffer.insert(4, ".");
            buffer.replace(0, 2, "" + Integer.valueOf(buffer.substring(0, 2)));
            service_firmware_version = buffer.toString();// 服务器返回的固件版本
            // The label is updated through the main-looper handler, so this method may be called
            // from any thread.
            handler.sendEmptyMessage(GET_FIRMWARE_INFO_COMPLETED);
        } else {
            service_firmware_version = AppApplication.getInstance().firmwareVersion;
        }
    }

    /**
     * Main-looper handler. It applies the server version to tv_version and, after a Realtek
     * success, performs the delayed BLE reconnect.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case CONNECT_DEVICE:
                    // Reconnects to the saved MAC address only if the link is still down after the
                    // delay.
                    if (!AppApplication.getInstance().isConnected) {
                        AppApplication.getInstance().getBleService().connect(AppApplication.getInstance().macAddress, true);
                    }
                    break;
                case GET_FIRMWARE_INFO_COMPLETED:
                    tv_version.setText(String.format(Locale.ROOT, "V%s", service_firmware_version));
                    break;
            }
        }
    };

    @OnClick({R.id.iv_back, R.id.tv_update})
    public void onClick(View v) {
        // The update button either closes the screen once it reads as success or runs the
        // pre-update checks in order: re-entry, battery, OTA library and version.
        switch (v.getId()) {
            case R.id.iv_back:
                if (isUpdating) {
                    showMessage(getString(R.string.updating_wait));
                } else {
                    finish();
                }
                break;
            case R.id.tv_update:
                // isota is set to 1 before any check; only the success-text path resets it here.
                AppApplication.getInstance().isota = 1;
                if (getString(R.string.upgrade_succeed).equals(tv_update.getText().toString())) {
                    AppApplication.getInstance().isota = 0;
                    finish();
                } else {
                    if (isUpdating)  return;
                    // Set before the checks so a second tap returns at once; each rejecting branch
                    // clears it again.
                    isUpdating = true;
                    // The battery limit of 35 percent applies only once isUpdate2 is set, which
                    // happens after a Realtek success.
                    if (AppApplication.getInstance().batteryPercent < 35&& AppApplication.getInstance().isUpdate2) {
                        System.out.println("电量过低");
                        showMessage(getString(R.string.low_battery_level));
                        isUpdating = false;
                        return;
                    }
                    System.out.println("开始固件升级" + mViewModel.isInitOK());
                    if (!mViewModel.isInitOK()) {
                        System.out.println("没有初始化isInitOTAOK");
                        showMessage("Please wait for the ota lib to initialize.");
                        isUpdating = false;
                        return;
                    }
                    // Both isInitOK and a non-null device info are required, because the JL
                    // library must have read the target before an update.
                    TargetInfoResponse deviceInfo = mViewModel.getDeviceInfo();
                    System.out.println("deviceInfo"+deviceInfo);
                    if (deviceInfo == null) {
                        System.out.println("没有初始化ota");
                        showMessage("Please wait for the ota lib to initialize.");
                        isUpdating = false;
                        return;
                    }
                    System.out.println("deviceInfo" + service_firmware_version + "===" + AppApplication.getInstance().firmwareVersion);
                    // An update starts only when the server version is known and strictly newer.
                    // The device address is kept in the static field and in SharedPreferences, and
                    // a background service is started; isUpdating stays true until a callback ends
                    // it.
                    if (!TextUtils.isEmpty(service_firmware_version)
                            && compareVersion(service_firmware_version, AppApplication.getInstance().firmwareVersion) > 0) {// 有新版本固件
                        address = BleService.myDevice.getAddress();
                        SPUtils.putString(this, "address", BleService.myDevice.getAddress());
                        System.out.println("开始固件升级");
                        Intent intentService = new Intent(FirmwareUpdateActivity.this, BackGroundService.class);
                        startService(intentService);
                    } else {
                        showMessage(getString(R.string.latest_firmware));
                        isUpdating = false;
                    }
                }
                break;
        }
    }

    /**
     * Handles EventBus events. UPDATE_DEVICE_INFO, which answers the request made in init,
     * refreshes the version label from the application's firmwareVersion.
     */
    @Subscribe
    public void onEventMainThread(BaseEvent event) {
        switch (event.getEventType()) {
            case UPDATE_DEVICE_INFO:
                tv_version.setText(String.format(Locale.ROOT, "V%s", AppApplication.getInstance().firmwareVersion));
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed while updating, so returning true keeps the activity open;
        // other keys use the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {//拦截返回键
            if (isUpdating) {
                showMessage(getString(R.string.updating_wait));
            } else {
                return super.onKeyDown(keyCode, event);
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    /**
     * Callbacks from the Realtek DFU adapter; the numeric states are matched exactly as the
     * adapter reports them.
     */
    private DfuAdapter.DfuHelperCallback mDfuHelperCallback = new DfuAdapter.DfuHelperCallback() {
        @Override
        public void onStateChanged(int oldState) {
            super.onStateChanged(oldState);
            Timber.d("onStateChanged status:" + oldState);
            switch (oldState) {
                case 1024:
                    // Caches the device info that startOta reads for the protocol type.
                    mOtaDeviceInfo = dfuHelper.getOtaDeviceInfo();
                    break;
                case 2049:
                case 2050:
                    // These states count as a failure only while an update is in progress, so they
                    // do not reset an idle screen.
                    if (isUpdating) {
                        otaFailed();
                    }
                    break;
            }
        }

        @Override
        public void onProcessStateChanged(int oldProcessState, Throughput throughput) {
            super.onProcessStateChanged(oldProcessState, throughput);
            Timber.d("onProcessStateChanged status:" + oldProcessState + ", message:" + getString(DfuHelperImpl.getProgressStateResId(oldProcessState)));
            switch (oldProcessState) {
                // Process state 258 is treated as success. The state is reset on the UI thread, a
                // reconnect is scheduled 2 seconds later, and isUpdate2 is set so the battery
                // check applies to later taps.
                case 258:
                    runOnUiThread(() -> {
                        isUpdating = false;
                        mOtaDeviceInfo = null;
                        tv_update_state.setText(R.string.upgrade_succeed);
                        // 发送延迟消息后重连
                        handler.sendEmptyMessageDelayed(CONNECT_DEVICE, 2*1000);
                        AppApplication.getInstance().isUpdate2=true;
                    });
                    break;
            }
        }

        @Override
        public void onProgressChanged(DfuProgressInfo progressInfo) {
            super.onProgressChanged(progressInfo);
            Timber.d("onProgressChanged");
            if (progressInfo != null) {
                Timber.d("dfuProgressInfo:" + progressInfo.toString());
                int progress = progressInfo.getProgress();
                // Shows the adapter's integer progress on the same label and wheel that the JL
                // path uses.
                tv_update_state.setText(String.format(Locale.ROOT, getString(R.string.updating_d), progress));
                progressWheel.setProgress(progress);
            }
        }

        @Override
        public void onError(int type, int code) {
            super.onError(type, code);
            Timber.e("onError type:" + type + ", code:" + code);
            // Any adapter error shows the failure UI and re-enables the retry button.
            runOnUiThread(() -> {
                otaFailed();
            });
        }
    };

    /**
     * 下载升级文件
     */
    @SuppressLint("StaticFieldLeak")
    public class DownloadOtaTask extends AsyncTask<Void, Integer, Void> {
        //doInBackground方法内部执行后台任务,不可在此方法内修改UI
        //onProgressUpdate方法用于更新进度信息
        //onPreExecute会在doInBackground执行前被调用
        //onPostExecute 当doInBackground完成后，系统会自动调用onPostExecute方法，并将doInBackground方法返回的值传给该方法
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The button text switches to the downloading label before the background transfer
            // begins.
            tv_update.setText(getString(R.string.downloading));
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // Downloads download_firmware_url into otaFile and reports percentages through
            // publishProgress. A non-200 response or any exception shows failure on the UI thread.
            InputStream in = null;
            FileOutputStream out = null;
            HttpURLConnection connection = null;
            try {
                Timber.d("download_firmware_url:"+ download_firmware_url);
                URL url = new URL(download_firmware_url);
                connection = (HttpURLConnection) url.openConnection();
                // Requests an uncompressed body, so the reported content length matches the bytes
                // counted in the loop.
                connection.setRequestProperty("Accept-Encoding", "identity");
                connection.setRequestMethod("GET");
                connection.connect();
                int responseCode = connection.getResponseCode();
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    int length = connection.getContentLength();
                    Timber.d("length:" + length);
                    int download = 0;
                    in = connection.getInputStream();
                    String path = SDCardUtils.getSDCradCacheDir(FirmwareUpdateActivity.this, "");
                    String productId = SPUtils.getString(FirmwareUpdateActivity.this, "productId");
                    // Product ids containing "F" keep the URL's extension (.ufw, .buf or .zip);
                    // every other product saves to ota.bin.
                    if (productId != null && productId.contains("F")) {
                        if (download_firmware_url.toLowerCase().contains(".ufw")) {
                            otaFile = new File(path, "ota.ufw");
                        } else if (download_firmware_url.toLowerCase().contains(".buf")) {
                            otaFile = new File(path, "ota.buf");
                        } else if (download_firmware_url.toLowerCase().contains(".zip")) {
                            otaFile = new File(path, "ota.zip");
                        }
                    } else {
                        otaFile = new File(path, "ota.bin");
                    }
                    // A previous download with the same name is removed, so the stream writes a
                    // fresh file.
                    if (otaFile.exists()) otaFile.delete();
                    out = new FileOutputStream(otaFile);
                    byte[] buffer = new byte[1024];
                    int len;
                    while ((len = in.read(buffer, 0, buffer.length)) != -1) {
                        out.write(buffer, 0, len);
                        download += len;
                        if (length > 0) {
                            // A long multiply avoids int overflow on large files; 512 of 2048
                            // bytes gives 25.
                            int progress = (int) (download * 100L / length);
                            publishProgress(progress);
                        }
                    }
                    // With no content length, no progress appears during the loop, and 100 is
                    // published once the stream ends so the update still starts.
                    if (length <= 0) {
                        publishProgress(100);
                    }
                } else {
                    runOnUiThread(() -> otaFailed());
                }
            } catch (Exception e) {
                e.printStackTrace();
                runOnUiThread(() -> otaFailed());
            } finally {
                // Cleanup runs on every path; each close has its own try, so one failing close
                // does not skip the other.
                if (connection != null) {
                    connection.disconnect();
                }
                try {
                    if (in != null) {
                        in.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                try {
                    if (out != null) {
                        out.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {//doInBackground()当中的参数相对应
            super.onProgressUpdate(values);
            if (values.length > 0) {
                int progress = values[0];
                tv_update.setText(getString(R.string.downloading) + progress + "%");
                // Reaching 100 hands the file straight to startOta on the UI thread.
                if (progress == 100) {
                    isUpdating = true;
                    startOta();
                }
            }
        }
    }

    /**
     * Chooses the update engine from the stored product id: ids containing "F" go to the JL view
     * model with the file path, and all others get a Realtek DfuConfig.
     */
    private void startOta(){
        String productId = SPUtils.getString(FirmwareUpdateActivity.this, "productId");
        if (productId != null && productId.contains("F")) {//JL固件升级
            String path = otaFile.getPath();
            mViewModel.startOTA(path);
        } else {//Realtek固件升级
            dfuConfig = new DfuConfig();
            dfuConfig.setFileIndicator(-1);
            // The target is the saved MAC address, and automatic activation runs after the
            // transfer.
            dfuConfig.setAddress(AppApplication.getInstance().macAddress);
            dfuConfig.setAutomaticActiveEnabled(true);
            dfuConfig.setFilePath(otaFile.getPath());
            dfuConfig.setWaitDisconnectWhenEnterOtaMode(true);
            if (mOtaDeviceInfo != null) {
                dfuConfig.setProtocolType(mOtaDeviceInfo.getProtocolType());
            } else {
                dfuConfig.setProtocolType(0);
            }
            isUpdating = true;
            tv_update_state.setText(R.string.updating);
            tv_update.setVisibility(View.GONE);
            // A false return means the process did not start, so the failure UI is shown at once.
            boolean state = dfuHelper.startOtaProcess(dfuConfig);
            Timber.d("startOtaProcess ret:" + state);
            if (!state) {
                otaFailed();
            }
        }

    }
    /**
     * Common failure reset for both engines. It clears the updating flag and cached device info
     * and shows the button again as retry.
     */
    private void otaFailed() {
        isUpdating = false;
        mOtaDeviceInfo = null;
        tv_update_state.setText(R.string.update_fail);
        tv_update.setVisibility(View.VISIBLE);
        tv_update.setText(R.string.retry);
    }
    @Override
    public int getContentView(Bundle savedInstanceState) {
        return R.layout.activity_firmware_update;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Builds the component from the app component and this view, then injects mPresenter,
        // which init uses to request firmware info.
        DaggerFirmwareUpdateComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public FirmwareUpdateActivity getActivity() {
        return this;
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.showSingleToast(this, message);
    }
}
