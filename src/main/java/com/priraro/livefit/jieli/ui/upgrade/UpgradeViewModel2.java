package com.priraro.livefit.jieli.ui.upgrade;

import android.app.Activity;

import androidx.lifecycle.MutableLiveData;

import com.jieli.jl_bt_ota.interfaces.IUpgradeCallback;
import com.jieli.jl_bt_ota.model.base.BaseError;
import com.jieli.jl_bt_ota.model.response.TargetInfoResponse;
import com.jieli.jl_bt_ota.util.JL_Log;
import com.priraro.livefit.AppApplication;
import com.priraro.livefit.jieli.WatchManagerDemo;
import com.priraro.livefit.jieli.bluetooth.JLBluetoothHelper;
import com.priraro.livefit.jieli.upgrade.OTAManager;
import com.priraro.livefit.util.SPUtils;

/**
 * 固件升级: the Jieli OTA over OTAManager. The state goes to the static mOtaStateMLD so any screen can follow an upgrade.
 */
public class UpgradeViewModel2 {
    private static final String TAG = "UpgradeViewModel2";
    public static final MutableLiveData<OtaState> mOtaStateMLD = new MutableLiveData<>();
    public static final MutableLiveData<Boolean> mOtaInitMLD = new MutableLiveData<>();
    /**
     * True from the library asking for a reconnect until the upgrade ends; BleService then reconnects to the device the watch
     * re-advertises as.
     */
    public static boolean otaReconnect = false;

    private final OTAManager mOTAManager;

    public UpgradeViewModel2(Activity activity) {
        mOTAManager = new OTAManager(activity);
        boolean isInit = isInitOK();
        mOtaInitMLD.setValue(isInit);
        if (isInit) {
            mOtaStateMLD.setValue(new OtaState(OtaState.OTA_STATE_IDLE));
        }
    }

    /**
     * Ready when the Jieli link is up and the watch system has initialised. A plain watch (its product id has no "F") takes its
     * firmware over Realtek's DFU instead (FirmwareUpdateActivity.startOta), so it is ready once connected.
     */
    public boolean isInitOK() {
        if (!isJieli()) return AppApplication.getInstance().isConnected;
        WatchManagerDemo watchManager = AppApplication.getInstance().watchManagerTest.getWatchManager();
        return JLBluetoothHelper.getInstance().isConnected() && null != watchManager && watchManager.isWatchSystemOk();
    }

    /**
     * Null until the watch has reported its firmware information to the OTA library; for a plain watch, the version it reported
     * in its device info.
     */
    public TargetInfoResponse getDeviceInfo() {
        if (!isJieli()) {
            AppApplication app = AppApplication.getInstance();
            return app.isConnected && !app.firmwareVersion.isEmpty() ? new TargetInfoResponse(SPUtils.getInt(app, "firmwareVersion"), app.firmwareVersion) : null;
        }
        return mOTAManager.getDeviceInfo();
    }

    private static boolean isJieli() {
        String productId = SPUtils.getString(AppApplication.getInstance(), "productId");
        return productId != null && productId.contains("F");
    }

    public void startOTA(String filePath) {
        JL_Log.d(TAG, "startOTA : " + filePath);
        mOTAManager.getBluetoothOption().setFirmwareFilePath(filePath);
        setFirmwareOTA(true);
        mOTAManager.startOTA(new IUpgradeCallback() {
            @Override
            public void onStartOTA() {
                mOtaStateMLD.setValue(new OtaState(OtaState.OTA_STATE_START));
            }

            @Override
            public void onNeedReconnect(String address, boolean isNewReconnectWay) {
                otaReconnect = true;
                mOtaStateMLD.setValue(new OtaState(OtaState.OTA_STATE_RECONNECT).setMessage(address));
            }

            @Override
            public void onProgress(int type, float progress) {
                mOtaStateMLD.setValue(new OtaState(OtaState.OTA_STATE_WORKING).setOtaType(type).setOtaProgress(progress));
            }

            @Override
            public void onStopOTA() {
                stop(OtaState.OTA_RESULT_SUCCESS, null);
            }

            @Override
            public void onCancelOTA() {
                stop(OtaState.OTA_RESULT_CANCEL, null);
            }

            @Override
            public void onError(BaseError error) {
                stop(OtaState.OTA_RESULT_FAILED, null == error ? null : error.getMessage());
            }
        });
    }

    private void stop(int result, String message) {
        otaReconnect = false;
        setFirmwareOTA(false);
        mOtaStateMLD.setValue(new OtaState(OtaState.OTA_STATE_STOP).setStopResult(result).setMessage(message));
    }

    private void setFirmwareOTA(boolean isOta) {
        WatchManagerDemo watchManager = AppApplication.getInstance().watchManagerTest.getWatchManager();
        if (null != watchManager) watchManager.setFirmwareOTA(isOta);
    }

    public void release() {
        mOTAManager.release();
    }
}
