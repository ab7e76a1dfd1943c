/*
 * Drives a Bluetooth firmware update from an activity: it scans for the target, connects through
 * the adapter a subclass supplies, copies user settings into the DFU config and starts the update.
 * Progress is held in otaState, and setState posts message 2 so eventHandler refreshes the screen.
 * Connecting posts message 1, which adds a timed progress bar. Message 3 clears the loaded bin
 * info and picks a work mode. The scanner callback and processBackconnect reconnect to the saved
 * remoteDevice by address while no update runs. scannerPresenter exists only after initialize, and
 * several methods use it without a null check, so initialize must run first.
 */
package com.realsil.sdk.dfu.production;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import androidx.fragment.app.FragmentTransaction;

import com.realsil.sdk.core.bluetooth.BluetoothUuid;
import com.realsil.sdk.core.bluetooth.GlobalGatt;
import com.realsil.sdk.core.bluetooth.profile.BluetoothInputDeviceManager;
import com.realsil.sdk.core.bluetooth.scanner.ExtendedBluetoothDevice;
import com.realsil.sdk.core.bluetooth.scanner.ScannerCallback;
import com.realsil.sdk.core.bluetooth.scanner.ScannerParams;
import com.realsil.sdk.core.bluetooth.scanner.ScannerPresenter;
import com.realsil.sdk.core.bluetooth.scanner.SpecScanRecord;
import com.realsil.sdk.core.logger.WriteLog;
import com.realsil.sdk.core.logger.ZLogger;
import com.realsil.sdk.core.utility.DataConverter;
import com.realsil.sdk.dfu.model.OtaDeviceInfo;
import com.realsil.sdk.dfu.model.OtaModeInfo;
import com.realsil.sdk.dfu.support.IOtaListener;
import com.realsil.sdk.dfu.support.device.DeviceInfoDialogFragment;
import com.realsil.sdk.dfu.support.settings.SettingsHelper;
import com.realsil.sdk.dfu.support.ui.SelectWorkmodeFragment;
import com.realsil.sdk.dfu.utils.BluetoothDfuAdapter;
import com.realsil.sdk.dfu.utils.ConnectParams;
import com.realsil.sdk.dfu.utils.DfuUtils;
import com.realsil.sdk.support.settings.RtkSettings;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

/**
 * T is the adapter type returned by the abstract getDfuAdapter(), and every adapter call here goes
 * through that method.
 */
public abstract class BaseBluetoothDfuActivity<T extends BluetoothDfuAdapter> extends BaseDfuActivity implements IOtaListener {
    /**
     * Passed as the timeout of the progress bar that handler message 1 shows while connecting.
     */
    public static final int CONNECT_TIME_OUT = 120000;

    public static final int STATE_INIT = 0x0000;//init
    public static final int STATE_INIT_OK = 0x0001;//init Success

    public static final int STATE_DEVICE_CONNECTING = 0x0100;//scanwating
    public static final int STATE_DEVICE_PREPARED = 0x0200;
    /**
     * isOtaProcessing tests only this bit, so of the states listed here only this one counts as
     * processing.
     */
    public static final int STATE_OTA_PROCESSING = 0x0400;//ota processing
    public static final int STATE_ABORTED = 0x0800;//stop...

    /**
     * These three share the 0x0800 bit with STATE_ABORTED and lack the 0x0400 bit, so reaching any
     * of them ends the processing state.
     */
    public static final int STATE_OTA_SUCCESS = 0x0801;//ota
    public static final int STATE_OTA_ERROR = 0x0802;//ota
    public static final int STATE_OTA_BANKLINK_PROCESSING = 0x0803;//ota

    public T dfuAdapter;
    public BluetoothAdapter bluetoothAdapter;
    public ScannerPresenter scannerPresenter;
    /**
     * Saved by connectRemoteDevice; reconnect paths match devices against its address, and
     * startOtaProcess refuses to run while it is null.
     */
    public BluetoothDevice remoteDevice;
    /**
     * When null, startOtaProcess falls back to protocol type 0 and buffer-check level 16, and
     * handler message 3 skips the work-mode choice.
     */
    public OtaDeviceInfo deviceInfo;
    public int otaState = STATE_INIT;
    public int retryCount;
    /**
     * Built once on first use and reloaded afterwards, so its listener is attached only once.
     */
    public DeviceInfoDialogFragment deviceInfoFragment;

    /**
     * Monitor that wakeScanWaiters notifies with notifyAll.
     */
    public Object scanLock = new Object();

    public BaseBluetoothDfuActivity() {
        // bond state receiver, created but never registered
        new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                // Bond broadcasts for any address other than the one in the DFU config are
                // ignored.
                if (!device.getAddress().equals(getDfuConfig().getAddress())) {
                    return;
                }
                int bondState = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, -1);
                // The in-progress bonding state is only logged at verbose level; every other state
                // is logged as a change.
                if (bondState == BluetoothDevice.BOND_BONDING) {
                    ZLogger.v("BOND_BONDING");
                    return;
                }
                ZLogger.d("onBondStateChanged:" + bondState);
            }
        };
    }

    /**
     * The new value is stored before message 2 is posted, so the refresh that follows sees it; the
     * log shows old and new, e.g. 0x0000 >> 0x0400.
     */
    public void setState(int state) {
        ZLogger.v(String.format(Locale.US, "mstate= 0x%04X >> 0x%04X", otaState, state));
        otaState = state;
        sendMessageSafely(eventHandler, 2);
    }

    /**
     * Resolves a work mode in priority order: the adapter's priority mode, then the only supported
     * mode, then the user's dialog pick. Cancelling the dialog or failing to show it falls back to
     * the first supported mode, and with no supported modes the mode becomes 0.
     */
    public void chooseWorkMode(boolean isDefault) {
        // A non-null result here is applied at once and no dialog is shown.
        OtaModeInfo modeInfo = getDfuAdapter().getPriorityWorkMode(16);
        if (modeInfo != null) {
            ZLogger.v(String.valueOf(modeInfo.getWorkmode()));
            changeWorkMode(modeInfo.getWorkmode());
        } else {
            // request user select a Workmode
            List<OtaModeInfo> list = getDfuAdapter().getSupportedModes();//OtaModeInfo
            if (list != null && list.size() > 0) {
                OtaModeInfo firstMode = list.get(0);
                if (list.size() == 1) {
                    changeWorkMode(firstMode.getWorkmode());
                    return;
                }

                SelectWorkmodeFragment.OnDialogListener listener = new SelectWorkmodeFragment.OnDialogListener() {
                    @Override
                    public void onCancel() {
                        changeWorkMode(firstMode.getWorkmode());
                    }

                    @Override
                    public void onListViewItemClick(OtaModeInfo otaModeInfo) {
                        changeWorkMode(otaModeInfo.getWorkmode());
                    }
                };

                try {
                    // The cast sits inside the try, so a supported-modes list that is not an
                    // ArrayList lands in the catch and the first mode is used.
                    SelectWorkmodeFragment fragment = SelectWorkmodeFragment.getInstance(null, (ArrayList<OtaModeInfo>) list, listener);
                    FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                    fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                    fragment.show(fragmentTransaction, "SelectWorkmodeFragment");
                } catch (Exception e) {
                    e.printStackTrace();
                    ZLogger.e(e.toString());
                    changeWorkMode(firstMode.getWorkmode());
                }
            } else {
                // Mode 0 is the case in which startOtaProcess also applies the
                // wait-disconnect-on-entering-OTA setting.
                changeWorkMode(0);
            }
        }
    }

    /**
     * Only stored in the config; startOtaProcess reads it back when the update begins.
     */
    public void changeWorkMode(int workmode) {
        ZLogger.v("changeWorkMode:" + workmode);
        getDfuConfig().setOtaWorkMode(workmode);
        ZLogger.v("changeWorkMode 2:" + getDfuConfig().getOtaWorkMode());
    }

    @Override
    public void connectRemoteDevice(BluetoothDevice device, boolean isHid) {
        //save remote device for later use
        remoteDevice = device;
        // Scanning stops before connecting; message 1 then shows the connect progress bar and
        // refreshes.
        scannerPresenter.scanDevice(false);
        sendMessageSafely(eventHandler, 1);

        // the passed flag is ignored; HID is only detected when enabled in settings
        boolean hidDevice = false;
        if (SettingsHelper.Companion.getInstance().isDfuHidDeviceEnabled()) {
            hidDevice = BluetoothInputDeviceManager.isHidDevice(remoteDevice);
        }

        ZLogger.v("isHid:" + hidDevice);
        // The local name comes from the config, which onBtScannerCallback sets from the scan
        // record just before calling here.
        ConnectParams.Builder builder = new ConnectParams.Builder()
                .address(remoteDevice.getAddress())
                .hid(hidDevice)
                .reconnectTimes(SettingsHelper.Companion.getInstance().getDfuMaxReconnectTimes())
                .localName(getDfuConfig().getLocalName());
        // UUID.fromString throws IllegalArgumentException for a non-empty string that is not a
        // valid UUID, so such a setting stops the connect here.
        String otaServiceUuid = SettingsHelper.Companion.getInstance().getOtaServiceUUID();
        if (!TextUtils.isEmpty(otaServiceUuid)) {
            builder.otaServiceUuid(UUID.fromString(otaServiceUuid));
        }

        getDfuAdapter().connectDevice(builder.build());
    }

    /**
     * -1 is the same value FileContentTypeDialogListener stores when it is given a non-positive
     * indicator.
     */
    public void startOtaWithDefaultIndicator() {
        getDfuConfig().setFileIndicator(-1);
        startOtaProcess();
    }

    public abstract T getDfuAdapter();

    public int getSettingsIndicator() {
        return 3;
    }

    @Override
    public void initialize() {
        // finish() does not leave this method, so with no adapter the scanner is still built and
        // the null check below also calls redirect2EnableBT.
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter == null) {
            ZLogger.e(true, "Bluetooth Not Suppoerted !!!");
            finish();
        }

        ZLogger.v("initialize");
        ScannerParams bleParam = new ScannerParams(17);
        bleParam.setScanPeriod(60000);
        // Each call builds a new presenter, so a second initialize (after Bluetooth is enabled)
        // replaces the field.
        scannerPresenter = new ScannerPresenter(this, bleParam, scannerCallback);
        scannerPresenter.init();
        try {
            if (bluetoothAdapter == null || !bluetoothAdapter.isEnabled()) {
                redirect2EnableBT();
            }
        } catch (Exception e) {
            ZLogger.e(e.toString());
        }
    }

    @Override
    public boolean isOtaProcessing() {
        // Example: 0x0400 & 0x0400 is non-zero, so the result is true; 0x0801 & 0x0400 is 0, so it
        // is false.
        return (otaState & STATE_OTA_PROCESSING) == STATE_OTA_PROCESSING;
    }

    public boolean isBluetoothEnabled() {
        // Reads the adapter from the system service on every call rather than using the field, so
        // it reflects Bluetooth being toggled while the activity was paused; a missing manager or
        // adapter yields false.
        final BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter bluetoothAdapter = null;
        if (bluetoothManager != null)
            bluetoothAdapter = bluetoothManager.getAdapter();
        return (bluetoothAdapter != null && bluetoothAdapter.isEnabled());
    }

    public void checkBleSupport() {
        // check bluetooth low energy support
        if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            showShortToast(R.string.rtkbt_ota_no_ble);
            finish();
        }
    }

    public void wakeScanWaiters() {
        synchronized (scanLock) {
            try {
                // Wakes every thread blocked on scanLock; it runs when a scan stops and when the
                // saved device is seen again.
                scanLock.notifyAll();
            } catch (Exception e) {
                ZLogger.e(e.toString());
            }
        }
    }

    /**
     * Toggles the device-info dialog: it is created on first call, otherwise reloaded with the
     * current device and info, then dismissed if already added or shown if not.
     */
    public void showDeviceInfoDialog() {
        try {
            if (deviceInfoFragment == null) {
                deviceInfoFragment = DeviceInfoDialogFragment.getInstance(null, remoteDevice, deviceInfo);
                // When the dialog calls back, the link is dropped unless an update is running, in
                // which case the processing dialog is shown instead.
                deviceInfoFragment.setOnFragmentListener(() -> {
                    if (!isOtaProcessing()) {
                        getDfuAdapter().disconnect();
                    } else {
                        // ota processing
                        showOtaProcessingDialog();
                    }
                });
            } else {
                deviceInfoFragment.reload(remoteDevice, deviceInfo);
            }
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);

            if (deviceInfoFragment.isAdded()) {
                deviceInfoFragment.dismiss();
            } else {
                deviceInfoFragment.show(fragmentTransaction, "DeviceInfoDialogFragment");
            }
        } catch (Exception e) {
            e.printStackTrace();
            ZLogger.e(e.toString());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // The result of the enable-Bluetooth request started by redirect2EnableBT.
            case 35:
                // When the request to enable Bluetooth returns
                if (resultCode == Activity.RESULT_OK) {
                    // Bluetooth is now enabled, so set up a session
                    showShortToast(R.string.rtkbt_ota_toast_bt_enabled);
                    // Runs initialize again now that Bluetooth is on, which builds a fresh scanner
                    // presenter.
                    initialize();
                } else {
                    // User did not enable Bluetooth or an error occurred
                    showShortToast(R.string.rtkbt_ota_toast_bt_not_enabled);
                    finish();
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        if (isOtaProcessing()) {
            // ota dfuing, exit?
            showOtaProcessingExistDialog();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Nothing is inflated, so the menu has no items of its own.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every item is reported as handled without any action.
        return true;
    }

    @Override
    public void onBtScannerCallback(BluetoothDevice device, SpecScanRecord scanRecord) {
        super.onBtScannerCallback(device, scanRecord);
        if (scanRecord != null) {
            // The device name is stored in the config before connecting so connectRemoteDevice can
            // put it into the connect parameters.
            getDfuConfig().setLocalName(scanRecord.getDeviceName());
            // The HOGP flag passed here is ignored by connectRemoteDevice.
            connectRemoteDevice(device, scanRecord.getServiceUuids() != null && scanRecord.getServiceUuids().contains(BluetoothUuid.HOGP));
        } else {
            getDfuConfig().setLocalName(null);
            connectRemoteDevice(device, false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (scannerPresenter != null) {
            scannerPresenter.onDestroy();
        }
        // Log writing stops only after the scanner is torn down; startOtaProcess restarts it for
        // each update.
        WriteLog.getInstance().stopLog();
    }

    @Override
    public void onPause() {
        if (scannerPresenter != null) {
            // Scanning stops while the activity is not in the foreground.
            scannerPresenter.scanDevice(false);
        }
        super.onPause();
    }

    @Override
    public void onPendingActiveImage() {

    }

    //if you need scan and identify the image
    public ScannerCallback scannerCallback = new ScannerCallback() {
        @Override
        public void onScanStateChanged(int scanState) {
            super.onScanStateChanged(scanState);
            // Whatever ends the scan (timeout or explicit stop), waiting threads are released.
            if (!scannerPresenter.isScanning()) {
                wakeScanWaiters();
            }
        }

        @Override
        public void onNewDevice(ExtendedBluetoothDevice device) {
            super.onNewDevice(device);
            if (device != null) {
                BluetoothDevice newDevice = device.getDevice();
                // Only the saved remoteDevice is acted on, matched by address, since the device
                // seen in the scan may be a new BluetoothDevice object.
                if (newDevice != null && remoteDevice != null && newDevice.getAddress().equals(remoteDevice.getAddress())) {
                    // During an update the reappearing device is not reconnected, but waiters are
                    // still woken.
                    if (!isOtaProcessing()) {
                        ZLogger.v("bankLink: " + newDevice.toString());
                        connectRemoteDevice(newDevice, false);
                    }
                    wakeScanWaiters();
                }
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Each resume re-checks Bluetooth and reapplies the close-GATT setting to the shared
        // GlobalGatt flag, so changes made in settings take effect on return.
        if (!isBluetoothEnabled()) {
            redirect2EnableBT();
        }

        // change the behaviour of ble connection
        if (SettingsHelper.Companion.getInstance().isDfuErrorActionCloseGattEnabled()) {
            GlobalGatt.CLOSE_GATT_ENABLED = true;
        } else {
            GlobalGatt.CLOSE_GATT_ENABLED = false;
        }

        // refresh runs last, after the GlobalGatt flag has been updated.
        refresh();
    }

    @Override
    public void processBackconnect() {
        super.processBackconnect();
        // A paired device with the saved address is connected at once. If none matches, or an
        // update is running, control falls through to a scan, and onNewDevice connects when the
        // device reappears.
        List<ExtendedBluetoothDevice> mPairedDevices = scannerPresenter.getPairedDevices();
        if (mPairedDevices != null && mPairedDevices.size() > 0) {
            for (ExtendedBluetoothDevice device : mPairedDevices) {
                BluetoothDevice pairedDevice = device.getDevice();
                if (pairedDevice != null && remoteDevice != null && pairedDevice.getAddress().equals(remoteDevice.getAddress())) {
                    if (!isOtaProcessing()) {
                        ZLogger.v("banklink paired device:" + pairedDevice.getAddress());
                        connectRemoteDevice(pairedDevice, false);
                        return;
                    }
                }
            }
        }
        //if remoteDevice is not paired, then we need to scan it first
        scannerPresenter.scanDevice(true);
    }

    /**
     * Needs a saved remoteDevice and an initialized scanner. It stops scanning, enters the
     * processing state and copies every DFU setting into the config before handing it to the
     * adapter.
     */
    @Override
    public void startOtaProcess() {
        if (remoteDevice == null) {
            showShortToast(R.string.rtk_toast_no_device);
            return;
        }
        WriteLog.getInstance().restartLog();
        // we should stop scan first
        scannerPresenter.scanDevice(false);

        cancelProgressBar();
        // The processing state is set before the adapter starts, so back presses and reconnect
        // paths already see an update in progress.
        setState(STATE_OTA_PROCESSING);

        getDfuConfig().setAddress(remoteDevice.getAddress());
        if (deviceInfo != null) {
            getDfuConfig().setProtocolType(deviceInfo.getProtocolType());
        } else {
            getDfuConfig().setProtocolType(0);
        }

        String otaServiceUuid = SettingsHelper.Companion.getInstance().getOtaServiceUUID();
        if (!TextUtils.isEmpty(otaServiceUuid)) {
            getDfuConfig().setOtaServiceUuid(otaServiceUuid);
        }

        String secretKey = SettingsHelper.Companion.getInstance().getDfuAesKey();
        if (!TextUtils.isEmpty(secretKey)) {
            // The key setting is a hex string, converted to raw bytes for the config.
            getDfuConfig().setSecretKey(DataConverter.hex2Bytes(secretKey));
        }

        getDfuConfig().setBreakpointResumeEnabled(SettingsHelper.Companion.getInstance().isDfuBreakpointResumeEnabled());

        getDfuConfig().setAutomaticActiveEnabled(SettingsHelper.Companion.getInstance().isDfuAutomaticActiveEnabled());

        getDfuConfig().setBatteryCheckEnabled(SettingsHelper.Companion.getInstance().isDfuBatteryCheckEnabled());
        getDfuConfig().setLowBatteryThreshold(SettingsHelper.Companion.getInstance().getDfuLowBatteryThreshold());
        getDfuConfig().setBatteryLevelFormat(SettingsHelper.Companion.getInstance().getDfuBatteryLevelFormat());

        getDfuConfig().setVersionCheckEnabled(SettingsHelper.Companion.getInstance().isDfuVersionCheckEnabled());

        getDfuConfig().setIcCheckEnabled(SettingsHelper.Companion.getInstance().isDfuChipTypeCheckEnabled());

        getDfuConfig().setSectionSizeCheckEnabled(SettingsHelper.Companion.getInstance().isDfuImageSectionSizeCheckEnabled());

        getDfuConfig().setThroughputEnabled(SettingsHelper.Companion.getInstance().isDfuThroughputEnabled());

        getDfuConfig().setMtuUpdateEnabled(SettingsHelper.Companion.getInstance().isDfuMtuUpdateEnabled());

        getDfuConfig().setWaitActiveCmdAckEnabled(SettingsHelper.Companion.getInstance().isDfuActiveAndResetAckEnabled());

        getDfuConfig().setConParamUpdateLatencyEnabled(SettingsHelper.Companion.getInstance().isDfuConnectionParameterLatencyEnabled());
        getDfuConfig().setLatencyTimeout(SettingsHelper.Companion.getInstance().getDfuConnectionParameterLatencyTimeout());

        getDfuConfig().setHandoverTimeout(SettingsHelper.Companion.getInstance().getDfuHandoverTimeout());

        // error action
        if (SettingsHelper.Companion.getInstance().isDfuErrorActionDisconnectEnabled()) {
            getDfuConfig().addErrorAction(1);
        } else {
            getDfuConfig().removeErrorAction(1);
        }

        if (SettingsHelper.Companion.getInstance().isDfuErrorActionRefreshDeviceEnabled()) {
            getDfuConfig().addErrorAction(2);
        } else {
            getDfuConfig().removeErrorAction(2);
        }

        if (SettingsHelper.Companion.getInstance().isDfuErrorActionCloseGattEnabled()) {
            getDfuConfig().addErrorAction(4);
            // The shared GlobalGatt flag is kept in step with the close-GATT error action, as
            // onResume also does.
            GlobalGatt.CLOSE_GATT_ENABLED = true;
        } else {
            getDfuConfig().removeErrorAction(4);
            GlobalGatt.CLOSE_GATT_ENABLED = false;
        }

        // complete action
        if (SettingsHelper.Companion.getInstance().isDfuCompleteActionRemoveBondEnabled()) {
            getDfuConfig().addCompleteAction(1);
        } else {
            getDfuConfig().removeCompleteAction(1);
        }

        // log level
        if (RtkSettings.getInstance().isDebugEnabled()) {
            getDfuConfig().setLogLevel(1);
        } else {
            getDfuConfig().setLogLevel(0);
        }

        // Workmode
        if (getDfuConfig().getOtaWorkMode() == 0) {
            getDfuConfig().setWaitDisconnectWhenEnterOtaMode(SettingsHelper.Companion.getInstance().isDfuWaitDisconnectWhenEnterOtaModeEnabled());
        }

        int bufferCheckLevel = SettingsHelper.Companion.getInstance().getDfuBufferCheckLevel();
        // A level of zero or less means automatic: the recommended level for the device's IC type,
        // or 16 when no device info is known.
        if (bufferCheckLevel <= 0) {
            if (deviceInfo != null) {
                getDfuConfig().setBufferCheckLevel(DfuUtils.getRecommendBuffercheckLevel(deviceInfo.icType));
            } else {
                getDfuConfig().setBufferCheckLevel(16);
            }
        } else {
            getDfuConfig().setBufferCheckLevel(bufferCheckLevel);
        }

        int controlSpeed = DfuUtils.getControlSpeed(SettingsHelper.Companion.getInstance().getDfuSpeedControlLevel());
        // Any positive speed turns on speed control; otherwise control is off and the speed is
        // reset to 0.
        if (controlSpeed > 0) {
            getDfuConfig().setSpeedControlEnabled(true);
            getDfuConfig().setControlSpeed(controlSpeed);
        } else {
            getDfuConfig().setSpeedControlEnabled(false);
            getDfuConfig().setControlSpeed(0);
        }

        // If the adapter refuses to start, the error state clears the processing bit set above.
        if (!getDfuAdapter().startOtaProcedure(getDfuConfig())) {
            showShortToast(R.string.rtk_toast_operation_failed);
            setState(STATE_OTA_ERROR);
        }
    }

    /*----------------------------------EventHandler---------------------------------*/
    public final Handler eventHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Message 1 follows a connect attempt, 2 follows a state change, and 3 clears bin info
            // and picks a work mode.
            switch (msg.what) {
                case 2:
                    refresh();
                    break;
                case 1:
                    if (remoteDevice != null) {
                        showProgressBar(getString(R.string.rtkbt_ota_connect_device,
                                remoteDevice.getAddress()), CONNECT_TIME_OUT);
                    }
                    refresh();
                    break;
                case 3:
                    // binInfo is cleared before the refresh so the screen drops the old image
                    // details.
                    binInfo = null;
                    refresh();
                    // The work mode is chosen only when no update is running and device info has
                    // been read.
                    if (!isOtaProcessing()) {
                        if (deviceInfo != null) {
                            chooseWorkMode(false);
                        }
                    }
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /*----------------------------------EventHandler---------------------------------*/
}
