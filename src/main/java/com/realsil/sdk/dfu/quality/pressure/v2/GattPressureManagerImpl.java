/*
 * Drives repeated OTA upgrades of a device reached over two links: BR/EDR through BeeProManager
 * (connect type 1) and LE through the DFU adapter. A run connects BR/EDR first, learns the
 * device's LE address, then connects LE and starts the upgrade. When the link drops it falls back
 * to BR/EDR reconnects, scans, a 20-second wait and retries posted on Handlers. The shared state
 * field chooses what each BeeProManager and scanner callback does, so every step first records its
 * state through updateState. One instance is kept with double-checked locking; onDestroy clears it
 * so the next initialize builds a fresh one.
 */
package com.realsil.sdk.dfu.quality.pressure.v2;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.realsil.sdk.bbpro.BeeProManager;
import com.realsil.sdk.bbpro.BeeProParams;
import com.realsil.sdk.bbpro.BumblebeeCallback;
import com.realsil.sdk.bbpro.core.BeeError;
import com.realsil.sdk.bbpro.model.DeviceInfo;
import com.realsil.sdk.core.bluetooth.scanner.ExtendedBluetoothDevice;
import com.realsil.sdk.core.bluetooth.scanner.ScannerCallback;
import com.realsil.sdk.core.bluetooth.scanner.ScannerParams;
import com.realsil.sdk.core.bluetooth.scanner.ScannerPresenter;
import com.realsil.sdk.core.logger.WriteLog;
import com.realsil.sdk.core.logger.ZLogger;
import com.realsil.sdk.dfu.quality.R;
import com.realsil.sdk.dfu.quality.TestResult;

public class GattPressureManagerImpl extends RobotPressureManager {

    /**
     * volatile so the double-checked locking in initialize never publishes a half-built instance.
     */
    public static volatile GattPressureManagerImpl instance;

    /**
     * Milliseconds to wait after the assistant key is released before retrying the BR/EDR
     * connection.
     */
    public static final int KEY_ASSIST_RE_CONNECT_WAIT_TIME = 2000;

    /**
     * LE address learned from the device over BR/EDR. connectDevice clears it, and startOtaProcess
     * uses it as the DFU target address.
     */
    public String mDeviceLeAddr;
    public BeeProManager beeProManager;

    // bbpro related
    public Object scanLock = new Object();
    /**
     * 扫描到BLE设备的标识
     */
    public boolean leDeviceFound = false;
    /**
     * vendor命令收到ack标识
     */
    public boolean deviceAcked;

    /**
     * Turns BeeProManager events into steps of the reconnect and OTA state machine.
     */
    public BumblebeeCallback bumblebeeCallback = new BumblebeeCallback() {
        @Override
        public void onAckReceived(int code, byte status) {
            super.onAckReceived(code, status);
            switch (code) {
                // Only ack code 4 sets deviceAcked; acks with other codes are ignored.
                case 4:
                    deviceAcked = true;
                    break;
            }
        }

        @Override
        public void onConnectionStateChanged(BluetoothDevice device, int protocol, int
                connectionState) {
            super.onConnectionStateChanged(device, protocol, connectionState);
            ZLogger.v("device:" + (device != null ? device.getAddress() : "") + ", connectType=" +
                    protocol + ", state=" + connectionState);

            // Every BR/EDR connection change is re-evaluated by checkState against the current
            // state.
            checkState();
        }

        @Override
        public void onDeviceInfoChanged(DeviceInfo info, int resultStatus) {
            super.onDeviceInfoChanged(info, resultStatus);
            switch (resultStatus) {
                // On result status 4 the LE address is filled in if still unknown. Then, on a
                // first BR/EDR connect, the LE link is opened; while reconnecting during OTA, the
                // upgrade restarts directly.
                case 4:
                    getBeeProManager().loadData(0);
                    if (TextUtils.isEmpty(mDeviceLeAddr)) {
                        mDeviceLeAddr = getBeeProManager().getDeviceLeAddr();
                    }
                    ZLogger.v("mstate= " + state + ", mDeviceLeAddr= " + mDeviceLeAddr);

                    if (state == STATE_BREDR_CONNECTING) {
                        if (!TextUtils.isEmpty(mDeviceLeAddr)) {
                            connectLeAddress(mDeviceLeAddr, false);
                        }
                    } else if (state == STATE_OTA_RECONNECTING_BREDR) {
                        startOtaProcess();
                    }
                    break;
            }
        }

        @Override
        public void onServiceConnectionStateChanged(boolean connected) {
            super.onServiceConnectionStateChanged(connected);
            ZLogger.d("onServiceConnectionStateChanged, status=" + connected);
            checkState();
        }
    };

    /**
     * Counts reconnectBredr attempts in a cycle and is reset by onActiveEnable. Attempt 2 waits
     * for the board, and attempts beyond 4 stop with a warning.
     */
    public int reconnectTimes = 0;
    public Handler bredrConnectHandler = new Handler();
    /**
     * Posted by onAssiatantKeyUp to retry BR/EDR after KEY_ASSIST_RE_CONNECT_WAIT_TIME.
     */
    public Runnable bredrRetryRunnable = this::reconnectBredr;

    public ScannerPresenter scannerPresenter;
    public ScannerCallback scannerCallback = new ScannerCallback() {

        @Override
        public void onNewDevice(ExtendedBluetoothDevice extendedBluetoothDevice) {
            super.onNewDevice(extendedBluetoothDevice);

            if (extendedBluetoothDevice != null) {
                BluetoothDevice scanResult = extendedBluetoothDevice.getDevice();
                // In the BR/EDR scanning state a hit is a result whose address equals the tested
                // device's. It sets leDeviceFound and reconnects at once.
                if (state == STATE_OTA_SCANNING_BREDR) {
                    if (device != null && scanResult != null
                            && scanResult.getAddress().equals(device.getAddress())) {
                        leDeviceFound = true;
                        ZLogger.d("onNewDeviceScanned: " + extendedBluetoothDevice.toString());
                        reconnectBredr();
                    }
                } else if (state == STATE_OTA_SCANNING_LE) {
                    // In the LE scanning state a hit must match the learned LE address before the
                    // LE reconnect is tried.
                    if (mDeviceLeAddr != null && scanResult != null
                            && mDeviceLeAddr.equals(scanResult.getAddress())) {
                        leDeviceFound = true;
                        ZLogger.d("find le: " + extendedBluetoothDevice.toString());
                        retryLeReconnect();
                    }
                }
            }
        }

        @Override
        public void onScanStateChanged(int state) {
            super.onScanStateChanged(state);

            // Runs only once scanning has stopped, for example when the 30-second period ends. If
            // nothing matched, the reconnect is tried anyway, and reconnectLe then records the
            // time-out.
            if (!scannerPresenter.isScanning()) {
                scannerPresenter.scanDevice(false);

                if (GattPressureManagerImpl.this.state == STATE_OTA_SCANNING_BREDR) {
                    if (!leDeviceFound) {
                        reconnectBredr();
                    }
                } else if (GattPressureManagerImpl.this.state == STATE_OTA_SCANNING_LE) {
                    if (!leDeviceFound) {
                        ZLogger.d("scan le device time out");
                        retryLeReconnect();
                    } else {
                        scannerPresenter.scanDevice(false);
                    }
                }
            }
        }
    };

    public GattPressureManagerImpl(Context context) {
        super(context);

        // Scans use type 17 with a 30-second period; results are delivered to scannerCallback.
        ScannerParams scannerParams = new ScannerParams(17);
        scannerParams.setScanPeriod(30000);
        scannerPresenter = new ScannerPresenter(this.context, scannerParams,
                scannerCallback);
        scannerPresenter.init();

        BeeProParams.Builder paramsBuilder = new BeeProParams.Builder();
        // BeeProManager is set up not to auto-connect, to run in the foreground and listen to HFP,
        // with only the OTA module enabled.
        paramsBuilder = paramsBuilder.autoConnectOnStart(false)
                .foreground(true)
                .listenHfp(true)
                .functionModuleEnabled(false)
                .otaModuleEnabled(true)
                .eqModuleEnabled(false)
                .ttsModuleEnabled(false);
        BeeProManager.getInstance(context).initialize(paramsBuilder.build());
    }

    public static void initialize(Context context) {
        if (instance == null) {
            synchronized (GattPressureManagerImpl.class) {
                if (instance == null) {
                    // Only the application context is stored, so the singleton does not keep the
                    // passed-in activity alive.
                    instance = new GattPressureManagerImpl(context.getApplicationContext());
                }
            }
        }
    }

    /**
     * Returns null until initialize has run, so callers must check or initialize first.
     */
    public static GattPressureManagerImpl getInstance() {
        if (instance == null) {
            ZLogger.w("not initialized, please call initialize(Context context) first");
        }
        return instance;
    }

    @Override
    public boolean abort() {
        ZLogger.v("click stop, mState=" + state);
        // A repeated abort is a no-op that still reports success.
        if (state == STATE_ABORT_PROCESSING) {
            ZLogger.v("is alreay in abort processing");
            return true;
        }
        // During an upgrade the state only moves to abort-processing, and the adapter finishes the
        // abort itself. In any other state everything pending is cancelled: scans, threads waiting
        // on scanLock and all posted retries and timeouts.
        if (state == STATE_OTA_PROCESSING) {
            updateState(STATE_ABORT_PROCESSING);
            stopRequested = true;
            dfuAdapter.abort();
            scannerPresenter.scanDevice(false);
        } else {
            updateState(STATE_ABORTED);
            stopRequested = true;

            dfuAdapter.abort();
            scannerPresenter.scanDevice(false);

            notifyScanLock();

            if (mActiveHandler != null) {
                mActiveHandler.removeCallbacksAndMessages(null);
            }
            if (timeoutHandler != null) {
                timeoutHandler.removeCallbacks(disconnectTimeoutRunnable);
            }
            if (bredrConnectHandler != null) {
                bredrConnectHandler.removeCallbacksAndMessages(null);
            }
        }
        return true;
    }

    /**
     * Acts on BeeProManager's connection state. On 0 it counts a drop in assistantFlag, then
     * either retries BR/EDR (in the reconnect or wait states) or reports STATE_BREDR_DISCONNECTED.
     * On 512 it resets that count and makes sure the LE address is known, and it restarts OTA when
     * reconnecting. Other values are only logged.
     */
    public void checkState() {
        try {
            int connState = getBeeProManager().getConnState();
            ZLogger.d(String.format("connState: 0x%04X, mState= 0x%04X", connState, state));
            if (connState == 0) {
                assistantFlag += 1;
                if (state == STATE_OTA_RECONNECTING_BREDR) {
                    reconnectBredr();
                } else if (state == STATE_OTA_WAIT_CORRECT_EVB_STATE) {
                    reconnectBredr();
                } else if (callback != null) {
                    callback.onPressureStateChanged(STATE_BREDR_DISCONNECTED);
                }
            } else if (connState == 512) {
                assistantFlag = 0;
                if (TextUtils.isEmpty(mDeviceLeAddr)) {
                    mDeviceLeAddr = getBeeProManager().getDeviceLeAddr();
                }
                if (TextUtils.isEmpty(mDeviceLeAddr)) {
                    ZLogger.d("need to load le addr");
                    // Asks the device for its LE address; the answer arrives through
                    // onDeviceInfoChanged.
                    getBeeProManager().getLeAddr();
                } else {
                    ZLogger.v("mstate= " + state + ", mDeviceLeAddr= " + mDeviceLeAddr);
                    if (state == STATE_OTA_RECONNECTING_BREDR && !TextUtils.isEmpty(
                            mDeviceLeAddr)) {
                        startOtaProcess();
                    }
                }
            } else {
                ZLogger.d("ignore state: " + connState);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ZLogger.e(e.toString());
        }
    }

    @Override
    public boolean connectDevice(BluetoothDevice device, boolean bonded) {
        updateState(STATE_BREDR_CONNECTING);
        scannerPresenter.scanDevice(false);
        // Clearing the cached LE address forces it to be learned again from this device.
        mDeviceLeAddr = null;
        ZLogger.v("mDeviceLeAddr=" + mDeviceLeAddr);
        BeeError error = getBeeProManager().connect(1, device);
        // Success means only that the connect request was accepted (error code 0); the result of
        // the connection comes later through bumblebeeCallback.
        return error.code == 0;
    }

    @Override
    public void disconnectDevice() {
        super.disconnectDevice();
        getBeeProManager().disconnect(1);
    }

    /**
     * Each call advances reconnectTimes. Attempt 1 sleeps 500 ms on the calling thread and
     * connects. Attempt 2 waits up to 20 s for the board instead. Attempts 3 and 4 connect again,
     * and attempt 5 or later only records a warning.
     */
    public void reconnectBredr() {
        if (stopRequested) {/// 已请求OTA停止
            addTestResult(new TestResult(TestResult.TYPE_INFO, context.getString(R.string.rtk_toast_pressure_aborted)));
            return;
        }

        updateState(STATE_OTA_RECONNECTING_BREDR);
        scannerPresenter.scanDevice(false);

        reconnectTimes++;
        ZLogger.v("mReconTimes=" + reconnectTimes);
        int maxTryTime = 4;
        if (reconnectTimes > maxTryTime) { /// 测试最大可持续次数4次
            addTestResult(new TestResult(TestResult.TYPE_WARN, "reconnect br/edr times exceed to max: " +
                    maxTryTime));
        } else if (reconnectTimes == 2) {
            waitForEvbState();
        } else {
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            BeeError error = getBeeProManager().connect(1, device);
            if (error.code != 0) {
                addTestResult(new TestResult(TestResult.TYPE_WARN, error.message));
            }
        }
    }

    public final void waitForEvbState() {
        updateState(STATE_OTA_WAIT_CORRECT_EVB_STATE);
        int delay = 20000;
        ZLogger.v("wait to correct evb state for: " + delay);
        // After 20000 ms disconnectTimeoutRunnable fires unless startOtaProcess, abort or
        // onDestroy removes it first.
        timeoutHandler.postDelayed(disconnectTimeoutRunnable, delay);
    }

    public Handler timeoutHandler = new Handler();
    /**
     * If the BR/EDR link is still up it is dropped, which leads through checkState back to
     * reconnectBredr in the wait state; otherwise evaluateAssistantState is called.
     */
    public Runnable disconnectTimeoutRunnable = () -> {
        if (getBeeProManager().isConnected(1)) {
            getBeeProManager().disconnect(1);
        } else {
            evaluateAssistantState();
        }
    };

    /**
     * OTA过程回连BLE
     */
    public final void reconnectLe() {
        // Once a stop is requested, no reconnect is made and only an aborted note is added to the
        // results.
        if (stopRequested) {/// 已请求OTA停止
            addTestResult(new TestResult(TestResult.TYPE_INFO, context.getString(R.string.rtk_toast_pressure_aborted)));
            return;
        }

        scannerPresenter.scanDevice(false);

        // Without a matching scan result the attempt ends with a warning. With one, the LE link is
        // opened unless an upgrade is already running.
        if (!leDeviceFound) {
            ZLogger.w("scan time out");
            addTestResult(new TestResult(TestResult.TYPE_WARN, "scan le device time out"));
        } else {
            ZLogger.d("reconnectLe");
            if (!isOtaProcessing()) {
                connectLeAddress(mDeviceLeAddr, false);
            }
        }
    }

    /**
     * Fetches BeeProManager lazily and registers bumblebeeCallback only on that first call, so the
     * callback is added once.
     */
    public BeeProManager getBeeProManager() {
        if (beeProManager == null) {
            beeProManager = BeeProManager.getInstance(context);
            beeProManager.addManagerCallback(bumblebeeCallback);
        }
        return beeProManager;
    }

    public String getDeviceLeAddr() {
        return mDeviceLeAddr;
    }

    public void notifyScanLock() {
        synchronized (scanLock) {
            try {
                // Wakes every thread waiting on scanLock; abort calls this so a waiting scan step
                // does not stay blocked.
                scanLock.notifyAll();
            } catch (Exception e) {
                ZLogger.e(e.toString());
            }
        }
    }

    @Override
    public void onActiveEnable() {
        // Starts a new reconnect cycle by resetting both the BR/EDR attempt count and the drop
        // count before re-evaluating.
        updateState(STATE_OTA_BREDR_ENTER_PAIR_MODE);
        reconnectTimes = 0;
        assistantFlag = 0;
        evaluateAssistantState();
    }

    @Override
    public void onAssiatantKeyUp() {
        super.onAssiatantKeyUp();
        // state is masked before each comparison, so matching depends on the bit layout of the two
        // state constants.
        if ((state & 0x802) == STATE_OTA_BREDR_ENTER_PAIR_MODE || (state & 0x803) == STATE_OTA_WAIT_CORRECT_EVB_STATE) {
            if (bredrConnectHandler != null) {
                ZLogger.d(debugEnabled, "retry to recconnect spp ");
                bredrConnectHandler.postDelayed(bredrRetryRunnable, KEY_ASSIST_RE_CONNECT_WAIT_TIME);
            } else {
                ZLogger.w("mBredrConnectHandler == null");
                reconnectBredr();
            }
        } else {
            ZLogger.d(String.format("ignore state=0x%04X", state));
        }
    }

    /**
     * Cancels pending retries and timeouts, stops scanning, detaches from BeeProManager and
     * destroys it. It then clears instance so the next initialize builds a new manager.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (bredrConnectHandler != null) {
            bredrConnectHandler.removeCallbacksAndMessages(null);
        }
        if (timeoutHandler != null) {
            timeoutHandler.removeCallbacks(disconnectTimeoutRunnable);
        }
        if (scannerPresenter != null) {
            scannerPresenter.onDestroy();
        }
        if (beeProManager != null) {
            beeProManager.removeManagerCallback(bumblebeeCallback);
            beeProManager.disconnect(1);
            beeProManager.destroy();
        }
        instance = null;
    }

    public void scanLeDevice() {
        ZLogger.v("scan LE device to reconnect");

        updateState(STATE_OTA_SCANNING_LE);
        // leDeviceFound is cleared before scanning so that only a result from this scan counts as
        // found.
        leDeviceFound = false;

        ScannerParams scannerParams = new ScannerParams(17);
        scannerParams.setScanPeriod(30000);
        scannerPresenter.setScannerParams(scannerParams);
        scannerPresenter.scanDevice(true);
    }

    @Override
    public boolean startOtaProcess() {
        // Starting the upgrade restarts the log and clears stopRequested. It stops scans and
        // cancels the 20-second wait and BR/EDR retries so none of them fire mid-upgrade.
        WriteLog.getInstance().restartLog(true);
        updateState(STATE_OTA_PROCESSING);
        stopRequested = false;
        scannerPresenter.scanDevice(false);
        triggerBleAdvertise();
        if (timeoutHandler != null) {
            timeoutHandler.removeCallbacks(disconnectTimeoutRunnable);
        }
        if (bredrConnectHandler != null) {
            bredrConnectHandler.removeCallbacksAndMessages(null);
        }

        // The LE address learned over BR/EDR is the DFU target. The protocol type comes from the
        // device info, or 0 when none is known.
        getDfuConfig().setAddress(mDeviceLeAddr);
        if (otaDeviceInfo != null) {
            getDfuConfig().setProtocolType(otaDeviceInfo.getProtocolType());
        } else {
            getDfuConfig().setProtocolType(0);
        }
        boolean result = dfuAdapter.startOtaProcedure(getDfuConfig());
        if (!result) {
            addTestResult(new TestResult(TestResult.TYPE_WARN, context.getString(R.string
                    .rtk_dfu_toast_operation_failed)));
        }
        return result;
    }

    public void triggerBleAdvertise() {
        getBeeProManager().triggerBleAdvertising();
    }

    private void retryLeReconnect() {
        reconnectLe();
    }

    /**
     * Asks the device over BR/EDR to advertise on LE, stops any scan, then connects the DFU
     * adapter to the given LE address.
     */
    public final boolean connectLeAddress(String address, boolean bonded) {
        updateState(STATE_OTA_CONNECTING_LE);
        triggerBleAdvertise();
        scannerPresenter.scanDevice(false);
        return dfuAdapter.connectDevice(address, false);
    }

}
