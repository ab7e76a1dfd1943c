/*
 * Base activity for Bluetooth pressure tests that repeatedly run OTA upgrades against a device
 * through a DFU adapter supplied by the subclass's getDfuHelper. initBluetooth fetches the default
 * adapter and starts a ScannerPresenter, whose callback forwards found devices to the
 * onNewDeviceScanned hook and scan stops to notifyScanStateChaned. Work is funnelled through
 * messageHandler: sendMessage, postEmptyMessage and mActiveRunnable queue codes, and handleMessage
 * dispatches them, with unknown codes passed to handleMessageImpl. initBluetooth runs again when
 * the result for request code 35 is OK, and onDestroy marks the test aborted before removing
 * pending messages and releasing the scanner and adapter.
 */
package com.realsil.sdk.dfu.quality.pressure.v1;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.realsil.sdk.core.bluetooth.scanner.ExtendedBluetoothDevice;
import com.realsil.sdk.core.bluetooth.scanner.ScannerCallback;
import com.realsil.sdk.core.bluetooth.scanner.ScannerParams;
import com.realsil.sdk.core.bluetooth.scanner.ScannerPresenter;
import com.realsil.sdk.core.logger.WriteLog;
import com.realsil.sdk.core.logger.ZLogger;
import com.realsil.sdk.dfu.model.DfuConfig;
import com.realsil.sdk.dfu.quality.R;
import com.realsil.sdk.dfu.quality.TestResult;
import com.realsil.sdk.dfu.quality.pressure.base.BasePressureActivity;
import com.realsil.sdk.dfu.support.device.DeviceInfoDialogFragment;
import com.realsil.sdk.dfu.utils.BluetoothDfuAdapter;

import java.util.Locale;

public abstract class BaseBluetoothPressureActivity<T extends BluetoothDfuAdapter> extends
        BasePressureActivity {
    /**
     * Codes dispatched by messageHandler; MSG_ROBOT_CONNECTION_UPDATE has no case of its own, so
     * it reaches handleMessageImpl in the default branch.
     */
    public static final int MSG_ROBOT_CONNECTION_UPDATE = 0x01;
    public static final int MSG_AUTOTEST_FAILED = 0x02;
    public static final int MSG_PROCESS_STATE_CHANGED = 0x03;
    public static final int MSG_TARGET_INFO_CHANGED = 0x04;
    public static final int MSG_TRIGGLE_START_OTA = 0x05;

    public static final int RE_CONNECT_WAIT_TIME = 2000;

    public DeviceInfoDialogFragment deviceInfoDialogFragment;
    public BluetoothDevice remoteDevice;
    public BluetoothAdapter bluetoothAdapter;
    public T mDfuAdapter;
    public ScannerPresenter scannerPresenter;

    /**
     * Monitor that notifyScanLock wakes with notifyAll, releasing every thread waiting on it.
     */
    public Object scanLock = new Object();
    public boolean isTargetScanned = false;

    /**
     * Turns scanner events into the activity's overridable hooks.
     */
    public ScannerCallback scannerCallback = new ScannerCallback() {

        @Override
        public void onNewDevice(ExtendedBluetoothDevice device) {
            super.onNewDevice(device);
            // Null devices are dropped, and only the wrapped BluetoothDevice is passed on.
            if (device != null) {
                BluetoothDevice mDevice = device.getDevice();
                onNewDeviceScanned(mDevice);
            }
        }

        @Override
        public void onScanStateChanged(int state) {
            super.onScanStateChanged(state);
            // Forwards the state only once the presenter reports it is no longer scanning, so only
            // the end of a scan reaches the hook.
            if (!scannerPresenter.isScanning()) {
                notifyScanStateChaned(state);
            }
        }
    };
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the activity.
     */
    public Handler mActiveHandler = new Handler();
    /**
     * Goes through messageHandler, so a delayed start still runs inside handleMessage with its
     * idle check; onDestroy removes it.
     */
    public Runnable mActiveRunnable = () -> postEmptyMessage(MSG_TRIGGLE_START_OTA);

    public Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_AUTOTEST_FAILED:
                    // A failure result is handled only while an OTA is in progress, so failures
                    // that arrive after the process ends are ignored.
                    if (isOtaProcessing()) {
                        handleAutoTestResult((TestResult) msg.obj);
                    }
                    break;
                case MSG_EXPORT_TEST_REPORT_SUCCESS: {
                    cancelProgressBar();
                }
                break;
                case MSG_PROCESS_STATE_CHANGED:
                    updateMessageView(parseState(currentState));
                    break;
                case MSG_TARGET_INFO_CHANGED:
                    // Clears the cached bin info so checkStatus works from the new target, and
                    // picks a work mode only when idle and device info is present.
                    binInfo = null;
                    checkStatus();
                    if (!isOtaProcessing() && otaDeviceInfo != null) {
                        selectWorkMode();
                    }
                    break;
                case MSG_TRIGGLE_START_OTA:
                    ZLogger.v("MSG_TRIGGLE_START_OTA");
                    // Starts only when the DFU helper is idle; otherwise it logs the current state
                    // in hex, for example 0x0201, and rechecks status instead of starting a second
                    // run.
                    if (getDfuHelper().isIdle()) {
                        startOtaProcess();
                    } else {
                        ZLogger.d(String.format(Locale.US, "ota is running: 0x%04X",
                                getDfuHelper().getCurrentOtaState()));
                        checkStatus();
                    }
                    break;
                default:
                    handleMessageImpl(msg);
                    break;
            }
        }
    };

    @Override
    public abstract T getDfuHelper();

    /**
     * Fetches the default adapter, calls getDfuHelper for its side effect and discards the result,
     * then builds and initializes the scanner with a scan period of 30 * 1000 = 30000.
     */
    public void initBluetooth() {
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter == null) {
            ZLogger.e(true, "Bluetooth Not Suppoerted !!!");
            finish();
        }
        ZLogger.v("initialize");

        getDfuHelper();

        ScannerParams params = new ScannerParams(17);
        params.setScanPeriod(30 * 1000L);
        scannerPresenter = new ScannerPresenter(this, params, scannerCallback);
        scannerPresenter.init();
    }

    /*************************************************init******************************************************/
    @Override
    public DfuConfig getDfuConfig() {
        // Built once and cached, so later changes made through the returned object persist: file
        // indicator -1, version and battery checks off, automatic activation on, buffer check
        // level 16.
        if (mDfuConfig == null) {
            mDfuConfig = new DfuConfig();
            mDfuConfig.setFileIndicator(-1);
            mDfuConfig.setVersionCheckEnabled(false);
            mDfuConfig.setBatteryCheckEnabled(false);
            mDfuConfig.setAutomaticActiveEnabled(true);
            mDfuConfig.setBufferCheckLevel(16);
        }
        return mDfuConfig;
    }

    /*********************************************bluetooth operation**********************************************/
    public BluetoothDevice getRemoteDevice(String address) {
        BluetoothDevice bluetoothDevice = null;
        if (bluetoothAdapter == null) {
            return null;
        }
        try {
            bluetoothDevice = bluetoothAdapter.getRemoteDevice(address);
        } catch (Exception e) {
            ZLogger.e(e.toString());
        }
        return bluetoothDevice;
    }

    /**
     * Reads the adapter from the system BluetoothManager rather than the cached field, so it works
     * before initBluetooth has run.
     */
    public boolean isBLEEnabled() {
        final BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter adapter = null;
        if (bluetoothManager != null) {
            adapter = bluetoothManager.getAdapter();
        }
        return adapter != null && adapter.isEnabled();
    }

    public void checkBleSupport() {
        // Without the BLE system feature the activity shows a toast and finishes.
        if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            showShortToast(R.string.rtk_dfu_toast_no_ble);
            finish();
        }
    }

    public void onNewDeviceScanned(BluetoothDevice device) {

    }

    /**
     * Default reaction to the end of a scan: make sure scanning is stopped. Subclasses may
     * override it.
     */
    public void notifyScanStateChaned(int state) {
        scannerPresenter.scanDevice(false);
    }

    public void notifyScanLock() {
        // notifyAll must be called while holding the monitor, hence the synchronized block.
        synchronized (scanLock) {
            try {
                scanLock.notifyAll();
            } catch (Exception e) {
                ZLogger.e(e.toString());
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 35:
                // On OK Bluetooth setup continues through initBluetooth; any other result closes
                // the activity.
                if (resultCode == Activity.RESULT_OK) {
                    showShortToast(R.string.rtk_dfu_toast_bt_enabled);
                    initBluetooth();
                } else {
                    showShortToast(R.string.rtk_dfu_toast_bt_not_enabled);
                    finish();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        ZLogger.d(true, "onDestroy");
        super.onDestroy();
        // Flags the test as completed and aborted first, so code that checks these fields sees a
        // stopped test during teardown.
        testCompleted = true;
        currentState = STATE_ABORTED;
        if (messageHandler != null) {
            // A null token removes every pending message and callback, so none runs against the
            // destroyed activity.
            messageHandler.removeCallbacksAndMessages(null);
        }

        if (mActiveHandler != null) {
            mActiveHandler.removeCallbacks(mActiveRunnable);
        }

        if (scannerPresenter != null) {
            scannerPresenter.onDestroy();
        }

        if (mDfuAdapter != null) {
            // Aborts any running OTA before closing the adapter.
            mDfuAdapter.abort();
            mDfuAdapter.close();
        }

        // stop log record
        WriteLog.getInstance().stopLog();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops scanning whenever the activity leaves the foreground.
        if (scannerPresenter != null) {
            scannerPresenter.scanDevice(false);
        }
    }

    /**********************handler stuff section*****************************/
    @Override
    public void sendMessage(int msgType, Object obj) {
        // Queues the code with its payload for handleMessage; if no handler exists the message is
        // only logged and dropped.
        if (messageHandler != null) {
            Message msg = messageHandler.obtainMessage(msgType, obj);
            messageHandler.sendMessage(msg);
        } else {
            ZLogger.w("handler is null");
        }
    }

    @Override
    public void postEmptyMessage(int msgType) {
        // Same as sendMessage but with no payload, so msg.obj is null when handled.
        if (messageHandler != null) {
            Message msg = messageHandler.obtainMessage(msgType);
            messageHandler.sendMessage(msg);
        } else {
            ZLogger.w("handler is null");
        }

    }

    public void updateMessageView(int stringResId) {

    }

    public void updateMessageView(String msg) {

    }

    /**
     * Toggles the device info dialog: it is created once with a listener, and later calls reload
     * it with the current device and info.
     */
    public void showDeviceInfoDialogFragment() {
        try {
            if (deviceInfoDialogFragment == null) {
                deviceInfoDialogFragment = DeviceInfoDialogFragment.getInstance(null,
                        remoteDevice, otaDeviceInfo);

                deviceInfoDialogFragment.setOnFragmentListener(() -> {
                    // The listener disconnects only when no OTA is running; during an OTA it warns
                    // instead.
                    if (!isOtaProcessing()) {
                        if (mDfuAdapter != null) {
                            mDfuAdapter.disconnect();
                        }
                    } else {
                        warnOtaProcessing();
                    }
                });
            } else {
                deviceInfoDialogFragment.reload(remoteDevice, otaDeviceInfo);
            }
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction mFragTransaction = fm.beginTransaction();
            mFragTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);

            // A second call while the dialog is shown dismisses it instead of showing it again.
            if (deviceInfoDialogFragment.isAdded()) {
                deviceInfoDialogFragment.dismiss();
            } else {
                deviceInfoDialogFragment.show(mFragTransaction, "DeviceInfoDialogFragment");
            }
        } catch (Exception e) {
            e.printStackTrace();
            ZLogger.e(e.toString());
        }
    }
}
