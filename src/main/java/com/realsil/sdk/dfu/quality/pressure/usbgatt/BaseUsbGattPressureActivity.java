/*
 * Base activity for firmware-update pressure tests over a USB GATT transport. initUsb gets the
 * UsbManager and registers a receiver for a custom permission action. requestUsbPermission sends
 * that same action through a PendingIntent, and on a grant the receiver passes the device to the
 * subclass's connectDevice. Messages from sendMessage and postEmptyMessage all run on
 * messageHandler: it starts OTA when the adapter is idle, reports failures while OTA runs, and
 * forwards any other code to handleMessageImpl. The adapter is created lazily by getDfuHelper and
 * is aborted and closed in onDestroy.
 */
package com.realsil.sdk.dfu.quality.pressure.usbgatt;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Handler;
import android.os.Message;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.realsil.sdk.core.logger.WriteLog;
import com.realsil.sdk.core.logger.ZLogger;
import com.realsil.sdk.dfu.model.DfuConfig;
import com.realsil.sdk.dfu.quality.TestResult;
import com.realsil.sdk.dfu.quality.pressure.base.BasePressureActivity;
import com.realsil.sdk.dfu.support.device.DeviceInfoDialogFragment;
import com.realsil.sdk.dfu.utils.UsbGattDfuAdapter;

import java.util.Locale;

public abstract class BaseUsbGattPressureActivity extends BasePressureActivity<UsbGattDfuAdapter> {


    /**
     * 机器人的状态发送变化
     */
    public static final int MSG_ROBOT_CONNECTION_UPDATE = 0x01;
    /**
     * Carries a TestResult in obj; it is acted on only while OTA is processing, so late failures
     * after completion are dropped.
     */
    public static final int MSG_AUTOTEST_FAILED = 0x02;
    public static final int MSG_TARGET_INFO_CHANGED = 0x04;

    /**
     * Posted by mActiveRunnable; when the adapter is busy, the handler logs its state instead of
     * starting a second OTA.
     */
    public static final int MSG_TRIGGLE_START_OTA = 0x05;
    public static final int RE_CONNECT_WAIT_TIME = 2000;

    public UsbManager usbManager;
    public UsbDevice usbDevice;

    public DeviceInfoDialogFragment deviceInfoDialogFragment;
    public UsbGattDfuAdapter mDfuAdapter;

    /**
     * Monitor shared with notifyScanLock; a thread waiting for a scan result must wait on this
     * same object to be woken.
     */
    public Object scanLock = new Object();
    public boolean isTargetScanned = false;

    public Handler mActiveHandler = new Handler();
    /**
     * Routes the start through messageHandler so it passes the same idle check as any other
     * trigger; onDestroy removes it from mActiveHandler.
     */
    public Runnable mActiveRunnable = () -> postEmptyMessage(MSG_TRIGGLE_START_OTA);

    /**
     * Created without a Looper, so it binds to the looper of the thread that constructs the
     * activity, and every case below runs on that thread.
     */
    public Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_AUTOTEST_FAILED:
                    if (isOtaProcessing()) {
                        handleAutoTestResult((TestResult) msg.obj);
                    }
                    break;
                case MSG_TRIGGLE_START_OTA:
                    ZLogger.v("MSG_TRIGGLE_START_OTA");
                    if (getDfuHelper().isIdle()) {
                        startOtaProcess();
                    } else {
                        ZLogger.d(String.format(Locale.US, "ota is running: 0x%04X", getDfuHelper().getCurrentOtaState()));
                        checkStatus();
                    }
                    break;
                case MSG_TARGET_INFO_CHANGED:
                    // Discards file info tied to the previous target before status is rechecked; a
                    // work mode is picked only when idle and device info is known.
                    binInfo = null;
                    checkStatus();
                    if (!isOtaProcessing()) {
                        if (otaDeviceInfo != null) {
                            selectWorkMode();
                        }
                    }
                    break;
                case MSG_PROCESS_STATE_CHANGED:
                    // refresh the state view
                    updateMessageView(parseState(currentState));
                    break;
                case MSG_EXPORT_TEST_REPORT_SUCCESS:
                    cancelProgressBar();
                    break;
                default:
                    // Codes not handled here, including any a subclass defines, reach
                    // handleMessageImpl.
                    handleMessageImpl(msg);
                    break;

            }
        }
    };

    public final BroadcastReceiver usbPermissionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.realsil.quality.usb.USB_PERMISSION".equals(intent.getAction())) {
                // Locks the receiver instance, not the activity, so it serializes only concurrent
                // onReceive calls.
                synchronized (this) {
                    UsbDevice device = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
                    // A missing extra defaults to false and is treated as a denial; a grant with a
                    // null device is ignored without a message.
                    if (intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)) {
                        if (device != null) {
                            //call method to set up device communication
                            ZLogger.d("permission granted for device " + device);
                            connectDevice(device);
                        }
                    } else {
                        ZLogger.w("permission denied for device " + device);
                        showShortToast("permission denied for device " + device);
                    }
                }
            }
        }
    };

    /**
     * Must run before requestUsbPermission, which uses usbManager, and before any grant broadcast
     * can reach usbPermissionReceiver.
     */
    public void initUsb() {
        usbManager = (UsbManager) getSystemService(Context.USB_SERVICE);
        if (usbManager == null) {
            ZLogger.e(true, "USB Not Supported !!!");
            finish();
        }
        ZLogger.v("initialize");
        IntentFilter filter = new IntentFilter("com.realsil.quality.usb.USB_PERMISSION");
        registerReceiver(usbPermissionReceiver, filter);
        getDfuHelper();
    }

    @Override
    public DfuConfig getDfuConfig() {
        // Built once and cached, so later calls return the same instance and changes made to it
        // persist across tests.
        if (this.mDfuConfig == null) {
            mDfuConfig = new com.realsil.sdk.dfu.model.DfuConfig();
            mDfuConfig.setFileIndicator(-1);
            mDfuConfig.setVersionCheckEnabled(false);
            mDfuConfig.setBatteryCheckEnabled(false);
            mDfuConfig.setAutomaticActiveEnabled(true);
            mDfuConfig.setBufferCheckLevel(16);
        }
        return mDfuConfig;
    }

    /**
     * notifyAll must be called while holding scanLock's monitor, otherwise it throws
     * IllegalMonitorStateException.
     */
    public void notifyScanLock() {
        synchronized (scanLock) {
            try {
                scanLock.notifyAll();
            } catch (Exception e) {
                ZLogger.e(e.toString());
            }
        }
    }

    @Override
    public void onDestroy() {
        ZLogger.d(true, "onDestroy");
        super.onDestroy();
        testCompleted = true;
        currentState = STATE_ABORTED;

        // Pending messages and the delayed OTA trigger are dropped so nothing runs against the
        // destroyed activity.
        if (messageHandler != null) {
            messageHandler.removeCallbacksAndMessages(null);
        }

        if (mActiveHandler != null) {
            mActiveHandler.removeCallbacks(mActiveRunnable);
        }

        try {
            // Android throws IllegalArgumentException when the receiver was never registered, for
            // example if initUsb was not called; it is only logged.
            unregisterReceiver(usbPermissionReceiver);
        } catch (Exception e) {
            ZLogger.e(e.toString());
        }

        if (mDfuAdapter != null) {
            // The transfer is aborted before the adapter is closed.
            mDfuAdapter.abort();
            mDfuAdapter.close();
        }
        WriteLog.getInstance().stopLog();
    }

    @Override
    public void sendMessage(int what, Object object) {
        if (messageHandler != null) {
            // obtainMessage takes a Message from the shared pool instead of allocating one.
            messageHandler.sendMessage(messageHandler.obtainMessage(what, object));
        } else {
            ZLogger.w("handler is null");
        }
    }

    @Override
    public void postEmptyMessage(int what) {
        if (messageHandler != null) {
            messageHandler.sendMessage(messageHandler.obtainMessage(what));
        } else {
            ZLogger.w("handler is null");
        }
    }

    /**
     * Empty hook; subclasses override it to show status text.
     */
    public void updateMessageView(String msg) {

    }

    public void updateMessageView(int state) {

    }

    /**
     * Toggles the dialog: it is created once, later calls reload it with the current device and
     * info, and it is dismissed if already added or shown otherwise. Its listener disconnects the
     * adapter only when no OTA is running, and warns otherwise.
     */
    public void showDeviceInfoDialogFragment() {
        try {
            if (deviceInfoDialogFragment == null) {
                deviceInfoDialogFragment = DeviceInfoDialogFragment.getInstance(null, usbDevice, otaDeviceInfo);
                deviceInfoDialogFragment.setOnFragmentListener(() -> {
                    if (!isOtaProcessing()){
                        if (mDfuAdapter != null) {
                            mDfuAdapter.disconnect();
                        }
                    }else {
                        warnOtaProcessing();
                    }
                });
            } else {
                deviceInfoDialogFragment.reload(usbDevice, otaDeviceInfo);
            }

            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            if (deviceInfoDialogFragment.isAdded()) {
                deviceInfoDialogFragment.dismiss();
            } else {
                deviceInfoDialogFragment.show(ft, "DeviceInfoDialogFragment");
            }
        } catch (Exception e) {
            e.printStackTrace();
            ZLogger.e(e.toString());
        }
    }

    @Override
    public UsbGattDfuAdapter getDfuHelper() {
        if (mDfuAdapter == null) {
            // getInstance receives this activity as its context.
            mDfuAdapter = UsbGattDfuAdapter.getInstance(this);
        }
        return mDfuAdapter;
    }

    public void requestUsbPermission(UsbDevice device) {
        // The broadcast's action matches the filter registered in initUsb, so the user's answer
        // arrives at usbPermissionReceiver.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this,
                0,
                new Intent("com.realsil.quality.usb.USB_PERMISSION"),
                0);

        usbManager.requestPermission(device, pendingIntent);
    }

    /**
     * Called from usbPermissionReceiver with a non-null device once permission is granted.
     */
    public abstract void connectDevice(UsbDevice device);
}
