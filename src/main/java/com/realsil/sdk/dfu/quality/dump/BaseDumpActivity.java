/*
 * Base activity for dump screens. It checks that BLE is present and Bluetooth is enabled, and it
 * sends every device the scanner reports to the subclass through connectRemoteDevice. OTA progress
 * is kept as bit flags in otaFlags, and isOtaProcessing reads them to guard the back key. The
 * dialogs for certification, device info and dump selection are each created once and reused, and
 * the selection dialog writes the chosen dump type and name back into fields here. refresh is an
 * empty hook that the handler, dialogs, resume and progress timeout all call so a subclass can
 * redraw.
 */
package com.realsil.sdk.dfu.quality.dump;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentTransaction;

import com.realsil.sdk.core.bluetooth.BluetoothUuid;
import com.realsil.sdk.core.bluetooth.scanner.SpecScanRecord;
import com.realsil.sdk.core.logger.WriteLog;
import com.realsil.sdk.core.logger.ZLogger;
import com.realsil.sdk.dfu.model.OtaDeviceInfo;
import com.realsil.sdk.dfu.quality.CertificationDialogFragment;
import com.realsil.sdk.dfu.quality.R;
import com.realsil.sdk.dfu.quality.dump.core.FlashTypeInfo;
import com.realsil.sdk.dfu.support.device.DeviceInfoDialogFragment;
import com.realsil.sdk.support.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseDumpActivity extends BaseActivity {
    /**
     * STATE_DEVICE_CONNECTING through STATE_ABORTED are single bits 8 to 11. 0x801 to 0x803 all
     * contain STATE_ABORTED's 0x800 bit, so a mask test against STATE_ABORTED also matches them.
     */
    public static final int STATE_INIT = 0;
    public static final int STATE_INIT_OK = 1;
    public static final int STATE_DEVICE_CONNECTING = 1 << 8;
    public static final int STATE_DEVICE_PREPARED = 1 << 9;
    public static final int STATE_OTA_PROCESSING = 1 << 10;
    public static final int STATE_ABORTED = 1 << 11;
    public static final int STATE_OTA_SUCCESS = 0x801;
    public static final int STATE_OTA_ERROR = 0x802;
    public static final int STATE_OTA_BANKLINK_PROCESSING = 0x803;
    /**
     * 120 000 ms, or two minutes, passed as the timeout of the connecting progress bar.
     */
    public static final int CONNECT_TIME_OUT = 120 * 1000;

    public BluetoothAdapter mBluetoothAdapter;
    public BluetoothDevice mBluetoothDevice;

    public int selectedDumpType;

    public CertificationDialogFragment mCertificationFragment;
    public SelectDumpFragment mSelectDumpFragment;
    public DeviceInfoDialogFragment mDeviceInfoFragment;

    /**
     * Bit field of the STATE_ values, tested with masks and not compared for equality.
     */
    public int otaFlags = 0;
    public OtaDeviceInfo deviceInfo;
    public String selectedDumpName;
    public int counter;

    /**
     * Created without a Looper, so it runs on the thread that builds the activity. what 1 shows a
     * connecting progress bar with the device address, when a device is set, and then refreshes;
     * what 2 only refreshes, and any other value is passed to the superclass.
     */
    public final Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (null != mBluetoothDevice) {
                        showProgressBar(getString(R.string.rtkbt_ota_connect_device,
                                mBluetoothDevice.getAddress()), CONNECT_TIME_OUT);
                    }
                    refresh();
                    break;
                case 2:
                    refresh();
                    break;
            }
            super.handleMessage(msg);
        }
    };

    public int getSettingsIndicator() {
        return 3;
    }

    /**
     * Closes the screen right away when the phone lacks the BLE feature.
     */
    public void checkBleSupport() {
        // 手机是否支持BLE蓝牙功能
        if (!getPackageManager().hasSystemFeature(
                PackageManager.FEATURE_BLUETOOTH_LE)) {
            showShortToast(R.string.rtk_dfu_toast_no_ble);
            finish();
        }
    }

    /**
     * True only when the Bluetooth service and its adapter both exist and the adapter is enabled,
     * so a missing service yields false instead of an exception.
     */
    public boolean isBluetoothEnabled() {
        boolean btEnable = false;

        BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter adapter = null;
        if (bluetoothManager != null) {
            adapter = bluetoothManager.getAdapter();
        }
        if ((adapter != null) && adapter.isEnabled()) {
            btEnable = true;
        }
        return btEnable;
    }


    /**
     * The positive button is Cancel, which only closes the dialog, and the negative button is OK,
     * which finishes the activity.
     */
    public void showExitDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setPositiveButton(R.string.rtk_cancel, null)
                .setNegativeButton(R.string.rtk_ok, (dialogInterface, i) -> finish());
        builder.create();
        builder.show();
    }

    /**
     * Toggles the dialog: the first call creates it, a call while it is added dismisses it, and
     * any other call shows it. Exceptions are logged, not thrown.
     */
    public void showCertificationDialog() {
        try {
            if (null == mCertificationFragment) {
                mCertificationFragment = CertificationDialogFragment
                        .getInstance(null, mCertificationListener);
            }

            FragmentTransaction ft = getSupportFragmentManager()
                    .beginTransaction();
            ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            if (mCertificationFragment.isAdded()) {
                // 如果已经添加则关闭
                mCertificationFragment.dismiss();
            } else {
                // 如果未添加则显示 这里可以理解为对话框的显示与隐藏
                mCertificationFragment.show(ft,
                        "CertificationDialogFragment");
            }
        } catch (Exception e) {
            e.printStackTrace();
            ZLogger.e(e.toString());
        }
    }

    /**
     * 认证对话框监听
     */
    public CertificationDialogFragment.OnDialogListener mCertificationListener = new CertificationDialogFragment.OnDialogListener() {

        // Rejected certification closes the activity.
        @Override
        public void onSubmit(boolean result) {
            if (!result) {
                finish();
            }
        }
    };

    /**
     * Toggles the device info dialog like the certification one, but an existing fragment first
     * reloads the current device and deviceInfo so it never shows stale values.
     */
    public void showDeviceInfoDialog() {
        try {
            if (null == mDeviceInfoFragment) {
                mDeviceInfoFragment = DeviceInfoDialogFragment.getInstance(null, mBluetoothDevice, deviceInfo);
                mDeviceInfoFragment.setOnFragmentListener(() -> {
                });
            } else {
                mDeviceInfoFragment.reload(mBluetoothDevice, deviceInfo);
            }

            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            if (mDeviceInfoFragment.isAdded()) {
                // 如果已经添加则关闭
                mDeviceInfoFragment.dismiss();
            } else {
                mDeviceInfoFragment.show(ft, "DeviceInfoDialogFragment");
            }
        } catch (Exception e) {
            e.printStackTrace();
            ZLogger.e(e.toString());
        }
    }

    /**
     * Always shows the dialog and never toggles it. The caller must pass an ArrayList, since the
     * casts throw ClassCastException for other List types.
     */
    public void showSelectDumpDialog(List<FlashTypeInfo> flashTypeInfos) {
        if (null == mSelectDumpFragment) {
            SelectDumpFragment.OnDialogListener listener = new SelectDumpFragment.OnDialogListener() {
                @Override
                public void onSubmit(int flashType, String name) {
                    // Stores the chosen flash type and name for the subclass, then refreshes so it
                    // can show them.
                    selectedDumpType = flashType;
                    selectedDumpName = name;
                    refresh();
                }

                @Override
                public void onCancel() {

                }
            };

            mSelectDumpFragment = SelectDumpFragment.getInstance(null, (ArrayList<FlashTypeInfo>) flashTypeInfos, listener);
        } else {
            mSelectDumpFragment.setFileTypeInfos((ArrayList<FlashTypeInfo>) flashTypeInfos);
        }

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        mSelectDumpFragment.show(ft, "SelectDumpFragment");

    }

    /**
     * finish() does not return from this method, so the null check below also covers a missing
     * adapter before the redirect to enable Bluetooth.
     */
    public void initialize() {
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (mBluetoothAdapter == null) {
            ZLogger.e(true, "Bluetooth Not Suppoerted !!!");
            finish();
        }

        ZLogger.v("initialize");

        try {
            if ((mBluetoothAdapter == null) || !mBluetoothAdapter.isEnabled()) {
                redirect2EnableBT();
            }
        } catch (Exception e) {
            ZLogger.e(e.toString());
        }
    }

    /**
     * Example: otaFlags = STATE_DEVICE_PREPARED | STATE_OTA_PROCESSING = 0x600, and 0x600 & 0x400
     * = 0x400, so this returns true.
     */
    public boolean isOtaProcessing() {
        return (otaFlags & STATE_OTA_PROCESSING) == STATE_OTA_PROCESSING;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 35:
                // When the request to enable Bluetooth returns
                if (resultCode == Activity.RESULT_OK) {
                    showShortToast(R.string.rtksdk_toast_bt_enable);
                    initialize();
                } else {
                    showShortToast(R.string.rtksdk_toast_bt_not_enable);
                    finish();
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // During OTA the back key asks for confirmation instead of leaving at once.
        if (isOtaProcessing()) {
            showExitDialog();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onBtScannerCallback(BluetoothDevice device, SpecScanRecord scanRecord) {
        super.onBtScannerCallback(device, scanRecord);
        if (scanRecord != null) {
            boolean hogp = false;
            if (scanRecord.getServiceUuids() != null) {
                hogp = scanRecord.getServiceUuids().contains(BluetoothUuid.HOGP);
            }
            connectRemoteDevice(device, hogp);
        } else {
            connectRemoteDevice(device, false);
        }

    }

    /**
     * A null handler is logged and the message is dropped.
     */
    public void sendHandlerMessage(Handler handler, int what) {
        if (null != handler) {
            handler.sendMessage(handler.obtainMessage(what));
        } else {
            ZLogger.w("handler is null");
        }
    }

    public abstract void connectRemoteDevice(BluetoothDevice device, boolean hogp);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each screen instance restarts the log here and stops it in onDestroy.
        WriteLog.getInstance().restartLog();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        WriteLog.getInstance().stopLog();
    }

    @Override
    public void onProgressBarTimeout() {
        super.onProgressBarTimeout();
        refresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Bluetooth is checked on every resume, because it may have been turned off while the
        // screen was in the background.
        if (!isBluetoothEnabled()) {
            redirect2EnableBT();
        }
        refresh();
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Empty by default; subclasses override it to redraw from the current fields.
     */
    public void refresh() {

    }
}
