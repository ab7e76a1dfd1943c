/*
 * Base activity for the key-assistant screens that owns the connection to RobotService and the
 * Bluetooth plumbing. onStart binds the service and onDestroy unbinds it. On connect,
 * serviceConnection stores the binder, registers robotListener and pushes the current device and
 * state through updateConnectionState. robotListener turns service events into handler messages:
 * code 1 for a connection change and code 2 for a key release. Those messages reach
 * handleMessageImpl, where subclasses react. Device selection opens the scanner, and the picked
 * device comes back through onBtScannerCallback, which connects it through the binder.
 */
package com.realsil.sdk.dfu.quality.keyassistant;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.realsil.sdk.core.bluetooth.scanner.ScannerParams;
import com.realsil.sdk.core.bluetooth.scanner.SpecScanRecord;
import com.realsil.sdk.core.logger.ZLogger;
import com.realsil.sdk.dfu.quality.R;
import com.realsil.sdk.support.base.BaseActivity;
import com.realsil.sdk.support.scanner.ScannerActivity;

public abstract class BaseRobotActivity extends BaseActivity {

    /**
     * Null until the service connects and again after it disconnects; every use below checks it
     * first.
     */
    public RobotService.RobotBinder robotBinder;
    public BluetoothAdapter bluetoothAdapter;
    public BluetoothDevice mSelectedDevice;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ZLogger.v(true, "onCreate");
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        ZLogger.v(true, "onDestroy");
        super.onDestroy();
        unBind();
    }

    @Override
    public void onStart() {
        super.onStart();
        doBind();
    }

    /**
     * Listener callbacks are posted through this handler, so subclass UI updates run on the thread
     * the activity was created on rather than the service's thread.
     */
    public final Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            handleMessageImpl(msg);
            super.handleMessage(msg);
        }
    };

    public void handleMessageImpl(Message msg) {
        // do extra work in sub class
    }

    public ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            ZLogger.d("onServiceConnected: " + className);
            // The binder is cast directly to RobotBinder, so this only works for the in-process
            // RobotService.
            robotBinder = (RobotService.RobotBinder) service;
            if (robotBinder != null) {
                robotBinder.addRobotListener(robotListener);
                // push current connect state
                updateConnectionState(robotBinder.getDevice(), robotBinder.getConnectState());
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName className) {
            ZLogger.d("onServiceDisconnected: " + className);
            if (robotBinder != null) {
                robotBinder.removeRobotListener(robotListener);
                robotBinder = null;
            }
        }
    };

    public RobotService.OnRobotListener robotListener = new RobotService.OnRobotListener() {
        @Override
        public void onConnectionStateChanged() {
            if (messageHandler != null) {
                // Message code 1 signals a connection state change; subclasses match it in
                // handleMessageImpl.
                messageHandler.sendMessage(messageHandler.obtainMessage(1));
            }
        }

        @Override
        public void onKeyUp() {
            if (messageHandler != null) {
                // Message code 2 signals a key release; subclasses match it in handleMessageImpl.
                messageHandler.sendMessage(messageHandler.obtainMessage(2));
            }
        }
    };

    public boolean isBLEEnabled() {
        BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter bluetoothAdapter = null;
        if (bluetoothManager != null) {
            bluetoothAdapter = bluetoothManager.getAdapter();
        }
        // Returns false when the Bluetooth manager or its adapter is missing, not only when
        // Bluetooth is switched off.
        return bluetoothAdapter != null && bluetoothAdapter.isEnabled();
    }

    public void checkBleSupport() {
        if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            showShortToast(R.string.rtk_dfu_toast_no_ble);
            finish();
        }
    }

    public void initialize() {
        ZLogger.v("initialize");
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter == null) {
            ZLogger.e(true, "Bluetooth Not Suppoerted !!!");
            finish();
        }
    }

    @Override
    public boolean isBackpressInterrupted() {
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 35 is treated as the Bluetooth-enable result: on success, initialization
        // runs here; on refusal, the activity closes.
        if (requestCode == 35) {
            if (resultCode == Activity.RESULT_OK) {
                showShortToast(R.string.rtk_dfu_toast_bt_enabled);
                // do initialize here when BT enable success
                initialize();
            } else {
                showShortToast(R.string.rtk_dfu_toast_bt_not_enabled);
                finish();
            }
        }
    }

    public void doBind() {
        Intent gattServiceIntent = new Intent(this, RobotService.class);
        bindService(gattServiceIntent, serviceConnection, BIND_AUTO_CREATE);
    }

    public void unBind() {
        if (robotBinder != null) {
            robotBinder.removeRobotListener(robotListener);
        }
        // unbindService throws when the connection is not bound, so the exception is caught and
        // logged instead of crashing onDestroy.
        try {
            unbindService(serviceConnection);
        } catch (Exception e) {
            e.printStackTrace();
            ZLogger.e(e.toString());
        }
    }

    public void disconnect() {
        if (robotBinder != null) {
            robotBinder.disconnect();
        }
    }

    /**
     * Records the device and dismisses the progress bar before the binder check, so both happen
     * even without a service; subclasses call this first and then update their views.
     */
    public void updateConnectionState(BluetoothDevice device, int state) {
        mSelectedDevice = device;
        cancelProgressBar();

        if (robotBinder == null) {
            ZLogger.w("please init robotService first.");
            return;
        }

    }

    public RobotService.RobotBinder getRobotBinder() {
        return robotBinder;
    }

    public void selectTargetDevice() {
        if (robotBinder != null) {
            // Every branch calls disconnect, so a bound service is always disconnected and its
            // GATT closed before scanning starts.
            if ((robotBinder.getConnectState() & 0x300) == RobotService.STATE_CONNECTED) {
                disconnect();
            } else if (RobotService.STATE_CONNECTED == robotBinder.getConnectState()
                    || RobotService.STATE_CHARACTERISTIC_NOT_FOUND == robotBinder.getConnectState()) {
                disconnect();
            } else {
                disconnect();
            }

            robotBinder.closeGatt();
        }

        // The scan is limited to devices that report a name and whose name matches the filter; the
        // result returns under request code 36.
        ScannerParams params = new ScannerParams(17);
        params.setNameNullable(false);
        params.setNameFilter("BLE_PERIPHERAL");
        Intent intent = new Intent(this, ScannerActivity.class);
        intent.putExtra("scannerParams", params);
        startActivityForResult(intent, 36);
    }

    @Override
    public void onBtScannerCallback(BluetoothDevice device, SpecScanRecord specScanRecord) {
        super.onBtScannerCallback(device, specScanRecord);

        mSelectedDevice = device;
        // The progress bar shows the address and times out after 240 seconds if no connection
        // state change cancels it first.
        showProgressBar(getString(R.string.rtk_dfu_connect_device, device.getAddress()), 240 * 1000L);
        connectDevice(mSelectedDevice);
    }

    public final boolean connectDevice(BluetoothDevice device) {

        // Returns the binder's result, or false when the service is not bound yet.
        if (robotBinder != null) {
            ZLogger.v("connectDevice 2");
            return robotBinder.connectDevice(device);
        } else {
            ZLogger.d("connectDevice failed");
        }
        return false;
    }
}
