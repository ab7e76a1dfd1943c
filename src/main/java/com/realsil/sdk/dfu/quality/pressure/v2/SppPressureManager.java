/*
 * Drives OTA pressure tests over an SPP link as a process-wide singleton built on
 * RobotPressureManager. initialize must run before getInstance returns anything but null, and
 * onDestroy clears the instance so a later initialize builds a fresh one. An assistant key-up in
 * one of two pairing-related states starts the OTA procedure, which first cancels the pending
 * retry and disconnect callbacks. abort either waits for a running OTA to finish aborting, or
 * stops at once and drops every pending callback.
 */
package com.realsil.sdk.dfu.quality.pressure.v2;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;

import com.realsil.sdk.core.logger.WriteLog;
import com.realsil.sdk.core.logger.ZLogger;
import com.realsil.sdk.dfu.quality.R;
import com.realsil.sdk.dfu.quality.TestResult;
import com.realsil.sdk.dfu.utils.ConnectParams;

public class SppPressureManager extends RobotPressureManager {
    /**
     * Volatile so the double-checked locking in initialize publishes a fully built object to other
     * threads.
     */
    public static volatile SppPressureManager instance;
    public Handler disconnectHandler = new Handler();
    /**
     * Disconnects the link and then re-evaluates the assistant state; abort and startOtaProcess
     * remove it so it cannot run after them.
     */
    public Runnable disconnectTask = () -> {
        dfuAdapter.disconnect();
        evaluateAssistantState();
    };
    public Handler retryHandler = new Handler();
    public Runnable retryTask = () -> {
        evaluateAssistantState();
    };

    public SppPressureManager(Context context) {
        super(context);
        // SPP channel
        getDfuConfig().setChannelType(1);
        // The 256 primary MTU is set once here and reaches startOtaProcess through the same
        // getDfuConfig object.
        getDfuConfig().setPrimaryMtuSize(256);
    }

    public static SppPressureManager getInstance() {
        if (instance == null) {
            ZLogger.w("not initialized, please call initialize(Context context) first");
        }
        return instance;
    }

    public static void initialize(Context context) {
        if (instance == null) {
            synchronized (SppPressureManager.class) {
                if (instance == null) {
                    instance = new SppPressureManager(context.getApplicationContext());
                }
            }
        }
    }

    @Override
    public boolean abort() {
        ZLogger.v(String.format("click stop, mState=%s", state));
        // During OTA, only the abort is requested and the state becomes abort-processing, with
        // callbacks left in place. In any other state it moves straight to aborted and clears the
        // active, retry and disconnect callbacks, so none of them re-runs evaluateAssistantState
        // afterwards.
        switch (state) {
            case STATE_ABORT_PROCESSING:
                ZLogger.v("is alreay in abort processing");
                break;
            case STATE_OTA_PROCESSING:
                updateState(STATE_ABORT_PROCESSING);
                stopRequested = true;
                dfuAdapter.abort();
                break;
            default:
                updateState(STATE_ABORTED);
                stopRequested = true;
                dfuAdapter.abort();

                if (mActiveHandler != null)
                    mActiveHandler.removeCallbacksAndMessages(null);
                if (retryHandler != null) retryHandler.removeCallbacks(retryTask);
                if (disconnectHandler != null) disconnectHandler.removeCallbacks(disconnectTask);
                break;
        }
        return true;
    }

    @Override
    public boolean connectDevice(BluetoothDevice device, boolean isClassicalDevice) {
        updateState(STATE_BREDR_CONNECTING);
        ConnectParams connectParams = new ConnectParams.Builder()
                .address(device.getAddress())
                .hid(false).build();
        return dfuAdapter.connectDevice(connectParams);
    }

    @Override
    public void onActiveEnable() {
        updateState(STATE_OTA_BREDR_ENTER_PAIR_MODE);
        // The flag is cleared before evaluation so the assistant state is judged from scratch.
        assistantFlag = 0x00;
        evaluateAssistantState();
    }

    @Override
    public void onAssiatantKeyUp() {
        super.onAssiatantKeyUp();

        // Both checks mask the state before comparing, so bits outside each mask do not block the
        // start; any other state is only logged.
        if ((state & 0x802) != STATE_OTA_BREDR_ENTER_PAIR_MODE && (state & 0x803) != STATE_OTA_WAIT_CORRECT_EVB_STATE) {
            ZLogger.d(String.format("ignore state=0x%04X", state));
        } else {
            startOtaProcess();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        instance = null;
    }

    @Override
    public boolean startOtaProcess() {
        WriteLog.getInstance().restartLog(true);

        updateState(STATE_OTA_PROCESSING);
        stopRequested = false;

        getDfuConfig().setAddress(device.getAddress());
        // Without device info the protocol type falls back to 0.
        if (otaDeviceInfo != null)
            getDfuConfig().setProtocolType(otaDeviceInfo.getProtocolType());
        else getDfuConfig().setProtocolType(0);

        // Cancelled before starting so a delayed retry or disconnect cannot run
        // evaluateAssistantState or drop the link during the procedure.
        retryHandler.removeCallbacks(retryTask);
        if (disconnectHandler != null)
            disconnectHandler.removeCallbacks(disconnectTask);

        boolean result = dfuAdapter.startOtaProcedure(getDfuConfig());
        // A refused start is recorded as a warning result and false is returned, while the state
        // stays OTA-processing.
        if (!result) {
            addTestResult(new TestResult(TestResult.TYPE_WARN,
                    context.getString(R.string.rtk_dfu_toast_operation_failed)));
        }
        return result;
    }

}
