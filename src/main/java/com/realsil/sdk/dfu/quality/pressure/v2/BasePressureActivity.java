/*
 * Drives the screen for an over-the-air firmware update test, leaving the helper, the pressure
 * manager and the views to subclasses. Events reach the UI on two paths: messages posted through
 * sendMessage/sendEmptyMessage and dispatched by the main-thread handler, or direct calls on
 * pressureManagerCallback. Both paths update the message view, show or cancel the progress bar and
 * call the checkStatus hook. A scanned device goes to onBtScannerCallback, which connects through
 * the pressure manager. Once target info arrives and no OTA is running, selectWorkMode writes a
 * work mode into the DFU config. The fields filePath, binInfo and bluetoothDevice are shared with
 * the dialog helpers, and settings, back navigation and target changes are refused with
 * warnOtaProcessing while an OTA is in progress.
 */
package com.realsil.sdk.dfu.quality.pressure.v2;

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
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentTransaction;

import com.realsil.sdk.core.bluetooth.scanner.SpecScanRecord;
import com.realsil.sdk.core.logger.ZLogger;
import com.realsil.sdk.core.utility.FileUtils;
import com.realsil.sdk.dfu.model.BinInfo;
import com.realsil.sdk.dfu.model.DfuProgressInfo;
import com.realsil.sdk.dfu.model.OtaModeInfo;
import com.realsil.sdk.dfu.quality.R;
import com.realsil.sdk.dfu.quality.TestResult;
import com.realsil.sdk.dfu.quality.pressure.PressureManagerCallback;
import com.realsil.sdk.dfu.quality.pressure.TestResultFragment;
import com.realsil.sdk.dfu.support.DfuHelperImpl;
import com.realsil.sdk.dfu.support.device.DeviceInfoDialogFragment;
import com.realsil.sdk.dfu.support.ui.FileInfoDialogFragment;
import com.realsil.sdk.dfu.support.ui.SelectWorkmodeFragment;
import com.realsil.sdk.dfu.utils.DfuAdapter;
import com.realsil.sdk.support.base.BaseActivity;
import com.realsil.sdk.support.file.RxFiles;

import java.util.ArrayList;
import java.util.List;

public abstract class BasePressureActivity<T extends DfuAdapter, PM extends PressureManager>
        extends BaseActivity {
    /**
     * 120,000 ms, two minutes; used as the progress-bar timeout while onBtScannerCallback waits
     * for the connection.
     */
    public static final int CONNECT_TIME_OUT = 1000 * 120;

    public static final int MAX_CONTINUOUS_FAIL_COUNT = 20;
    /**
     * 30,000 ms, thirty seconds.
     */
    public static final int BREDR_SCAN_PERIOD = 1000 * 30;
    /**
     * 20,000 ms, twenty seconds.
     */
    public static final int ACTIVE_IMAGE_AND_RESET_TIMEOUT = 1000 * 20;

    /**
     * Read directly only by the device-info dialog listener, which calls disconnect on it; the
     * rest of the class goes through getDfuHelper(), so the disconnect happens only if a subclass
     * assigns this field.
     */
    public T mDfuHelper;
    /**
     * onDestroy and the process-state text lookups read this field directly, while the rest of the
     * class calls getPressureManager(); if the two differ, those lookups reach a different object.
     */
    public PM mPressureManager;

    /**
     * The handler dispatches these five codes itself and passes any other what value, including
     * error codes from notifyError, to handleMessageImpl, so subclass codes must not reuse 1, 2,
     * 4, 5 or 6.
     */
    public static final int MSG_PRESSURE_STATE_CHANGED = 1;
    public static final int MSG_TEST_RESULT_CHANGED = 2;
    public static final int MSG_TARGET_INFO_CHANGED = 4;
    public static final int MSG_OTA_PROCESS_STATE_CHANGED = 5;
    public static final int MSG_OTA_PROCESS_CHANGED = 6;

    public BluetoothAdapter bluetoothAdapter;
    /**
     * Set by onBtScannerCallback and shown by the device-info dialog.
     */
    public BluetoothDevice bluetoothDevice;

    /**
     * Created in onCreate, so selectFile cannot run before onCreate.
     */
    public RxFiles rxFiles;
    /**
     * Set by the file picker in selectFile and set back to null when the user asks to change the
     * target file.
     */
    public String filePath;
    /**
     * Set to null whenever the file or the target changes; longClickFile opens the picker instead
     * of the info dialog while it is null.
     */
    public BinInfo binInfo;

    /**
     * These three dialogs are created on first use and then reused; calling a show method a second
     * time dismisses the dialog if it is already added.
     */
    public TestResultFragment testResultFragment;
    public DeviceInfoDialogFragment deviceInfoDialogFragment;
    public FileInfoDialogFragment fileInfoDialogFragment;

    public abstract T getDfuHelper();

    public abstract PM getPressureManager();

    /**
     * Receives every message code the handler does not handle itself; by default it does nothing.
     */
    public void handleMessageImpl(Message msg) {
    }

    /**
     * Hook called after the test result changes.
     */
    public void refreshTestResult() {
    }

    /**
     * Hook called from onResume and after each state or target change so subclasses can refresh
     * their controls.
     */
    public void checkStatus() {
    }

    public void updateMessageView(String msg) {
    }

    /**
     * Receives either a progress value from DfuProgressInfo or -1, which is sent after a test
     * result change or when progress info is null.
     */
    public void updateMessageView(int msg) {
    }

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, so each
     * case runs on the UI thread in posting order.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_PRESSURE_STATE_CHANGED:
                    // The state is read from the manager when the message is handled, not taken
                    // from the message, so a quick run of changes may show only the latest state.
                    int state = getPressureManager().getState();
                    updateMessageView(getPressureManager().parseState(state));
                    // Only the export and aborted states touch the progress bar; any other state
                    // leaves it as it is.
                    if (state == PressureManager.STATE_EXPORT_REPORT) {
                        showProgressBar(R.string.message_export_test_report_peocessing);
                    } else if (state == PressureManager.STATE_ABORTED) {
                        cancelProgressBar();
                    }
                    checkStatus();
                    break;
                case MSG_TEST_RESULT_CHANGED:
                    updateMessageView(-1);
                    refreshTestResult();
                    break;
                case MSG_TARGET_INFO_CHANGED:
                    cancelProgressBar();
                    binInfo = null; // display default bin info
                    checkStatus();
                    // checkStatus has already run, so these returns only skip work-mode selection
                    // while an OTA runs or before device info exists.
                    if (getPressureManager().isOtaProcessing()) {
                        return;
                    }
                    if (getPressureManager().getOtaDeviceInfo() == null) {
                        return;
                    }
                    selectWorkMode();
                    break;
                case MSG_OTA_PROCESS_STATE_CHANGED:
                    try {
                        cancelProgressBar();
                        // The process state is mapped to a string resource; any exception from the
                        // lookup or from getString is logged so the handler keeps running.
                        String context = getString(DfuHelperImpl.getProgressStateResId(
                                mPressureManager.getProcessState()));
                        updateMessageView(context);
                    } catch (Exception e) {
                        e.printStackTrace();
                        ZLogger.e(e.toString());
                    }
                    break;
                case MSG_OTA_PROCESS_CHANGED:
                    // msg.obj must be a DfuProgressInfo or null; null goes to
                    // updateMessageView(-1).
                    DfuProgressInfo dfuProgressInfo = (DfuProgressInfo) msg.obj;
                    if (dfuProgressInfo != null) {
                        updateMessageView(dfuProgressInfo.getProgress());
                        // 521: transferring file
                        if (getPressureManager().getProcessState() == 521) {
                            // Shows the file as one-based: index 0 of 3 gives "1 of 3", and
                            // Math.min caps an index of 3 at 3 rather than 4.
                            updateMessageView(getString(R.string.rtk_dfu_state_ota_send_file,
                                    Math.min(dfuProgressInfo.getCurrentFileIndex() + 1,
                                            dfuProgressInfo.getMaxFileCount()),
                                    dfuProgressInfo.getMaxFileCount()));
                        }
                    } else {
                        updateMessageView(-1);
                    }
                    break;
                default:
                    handleMessageImpl(msg);
                    break;
            }
        }
    };

    /**
     * Called once at setup and again by onActivityResult after the user enables Bluetooth.
     */
    public void initBluetooth() {
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter == null) {
            ZLogger.e(true, "Bluetooth Not Suppoerted !!!");
            finish();
        }
        ZLogger.v("initialize");
        getDfuHelper().initialize();
    }

    /**
     * Writes into the pressure manager's DFU config, so the mode applies to the update runs that
     * read that config afterwards.
     */
    public void changeWorkMode(int workMode) {
        getPressureManager().getDfuConfig().setOtaWorkMode(workMode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rxFiles = new RxFiles(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_pressure, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        ZLogger.d(true, "onDestroy");
        super.onDestroy();
        // Drops pending messages so that none reach the UI after destruction, then releases the
        // pressure manager.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (mPressureManager != null) {
            mPressureManager.onDestroy();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every item is consumed by returning true, but only the settings item acts, and it is
        // blocked while an OTA is processing.
        if (R.id.action_pressure_settings == item.getItemId()) {
            if (getPressureManager().isOtaProcessing()) {
                warnOtaProcessing();
                return true;
            }
            redirect2Settings();
        }

        return true;
    }

    /**
     * Hook for opening a settings screen; empty by default.
     */
    public void redirect2Settings() {

    }

    @Override
    public void onResume() {
        super.onResume();
        checkStatus();
    }

    /**
     * Picks a work mode. With no modes, or a null list, mode 0 is used. With one mode, that mode
     * is used without a dialog. With several, a dialog is shown. If the user cancels or the dialog
     * fails to show, the first mode is used: with modes [A, B] and a cancel, A is chosen.
     */
    public void selectWorkMode() {
        List<OtaModeInfo> modes = getDfuHelper().getSupportedModes();
        if (modes != null && modes.size() > 0) {
            if (modes.size() == 1) {
                changeWorkMode(modes.get(0).getWorkmode());
            } else {
                SelectWorkmodeFragment.OnDialogListener listener =
                        new SelectWorkmodeFragment.OnDialogListener() {
                            @Override
                            public void onListViewItemClick(OtaModeInfo modeInfo) {
                                changeWorkMode(modeInfo.getWorkmode());
                            }

                            @Override
                            public void onCancel() {
                                // default
                                OtaModeInfo defaultModeInfo = modes.get(0);
                                changeWorkMode(defaultModeInfo.getWorkmode());
                            }
                        };
                try {
                    SelectWorkmodeFragment dialog = SelectWorkmodeFragment.getInstance(null,
                            (ArrayList<OtaModeInfo>) modes, listener);
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                    dialog.show(transaction, "SelectWorkmodeFragment");
                } catch (Exception e) {
                    e.printStackTrace();
                    ZLogger.e(e.toString());

                    OtaModeInfo defaultModeInfo = modes.get(0);
                    changeWorkMode(defaultModeInfo.getWorkmode());
                }
            }
        } else {
            changeWorkMode(0);
        }
    }

    /**
     * Select one file to do some test
     */
    public void selectFile() {
        // Opens a content picker through RxFiles. The suffix is only logged, so no file type is
        // rejected, and errors are only logged, which leaves filePath unchanged.
        rxFiles.request("android.intent.action.GET_CONTENT")
                .subscribe((String path) -> {
                    ZLogger.d("accept: " + path);
                    String suffix = FileUtils.getSuffix(path);
                    ZLogger.d("suffix:" + suffix);

                    filePath = path;
                    binInfo = null; // display default bin info
                    checkStatus();
                }, x -> ZLogger.e("onError: " + x.toString()),
                        () -> ZLogger.i("OnComplete"));
    }

    /**
     * Builds the file dialog once with a "change target" listener and reloads it with the current
     * binInfo on later calls. Because of the isAdded check, each call toggles the dialog between
     * shown and dismissed.
     */
    public void showFileInfoDialogFragment() {
        try {
            if (fileInfoDialogFragment == null) {
                fileInfoDialogFragment = FileInfoDialogFragment.getInstance(null, binInfo);
                fileInfoDialogFragment.setOnFragmentListener(() -> {
                    // change target
                    if (!getPressureManager().isOtaProcessing()) {
                        binInfo = null;
                        filePath = null;
                        selectFile();
                    } else {
                        warnOtaProcessing();
                    }
                });
            } else {
                fileInfoDialogFragment.reload(binInfo);
            }

            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);

            if (fileInfoDialogFragment.isAdded()) {
                fileInfoDialogFragment.dismiss();
            } else {
                fileInfoDialogFragment.show(transaction, "FileInfoDialogFragment");
            }
        } catch (Exception e) {
            e.printStackTrace();
            ZLogger.e(e.toString());
        }
    }

    /**
     * The error code is used as the message what, so it is dispatched by the handler; codes other
     * than the five MSG_ values end up in handleMessageImpl.
     */
    public void notifyError(int error, String msg) {
        sendMessage(error, msg);
    }

    public void notifyTestError(int error, TestResult msg) {
        sendMessage(error, msg);
    }

    /**
     * Repeats the handler's cases but runs them directly in the thread that calls the callback
     * instead of posting a message.
     */
    public PressureManagerCallback pressureManagerCallback = new PressureManagerCallback() {

        @Override
        public void onOtaProcessStateChanged(int state) {
            super.onOtaProcessStateChanged(state);
            try {
                cancelProgressBar();
                String context = getString(DfuHelperImpl.getProgressStateResId(
                        mPressureManager.getProcessState()));
                updateMessageView(context);
            } catch (Exception e) {
                e.printStackTrace();
                ZLogger.e(e.toString());
            }
        }

        @Override
        public void onOtaProgressChanged(DfuProgressInfo dfuProgressInfo) {
            super.onOtaProgressChanged(dfuProgressInfo);
            if (dfuProgressInfo != null) {
                updateMessageView(dfuProgressInfo.getProgress());
                // 521: transferring file
                if (getPressureManager().getProcessState() == 521) {
                    updateMessageView(getString(R.string.rtk_dfu_state_ota_send_file,
                            Math.min(dfuProgressInfo.getCurrentFileIndex() + 1,
                                    dfuProgressInfo.getMaxFileCount()),
                            dfuProgressInfo.getMaxFileCount()));
                }
            } else {
                updateMessageView(-1);
            }
        }

        @Override
        public void onOtaStateChanged(int state) {
            super.onOtaStateChanged(state);
            // State 516 is ignored with no UI change.
            if (state == 516) {
                return;
            }
            // State 1024 clears the file info, cancels the progress bar and refreshes status, then
            // selects a work mode only when no OTA is running and device info is present.
            if (state == 1024) {
                binInfo = null; // display default bin info
                cancelProgressBar();
                binInfo = null;
                checkStatus();
                if (getPressureManager().isOtaProcessing()) {
                    return;
                }
                if (getPressureManager().getOtaDeviceInfo() == null) {
                    return;
                }
                selectWorkMode();
            } else if (state == 2049 || state == 2050) {
                if (getPressureManager().isOtaProcessing()) {
                    return;
                }
                cancelProgressBar();
                binInfo = null; // display default bin info
                checkStatus();
                if (getPressureManager().isOtaProcessing()) {
                    return;
                }
                if (getPressureManager().getOtaDeviceInfo() == null) {
                    return;
                }
                selectWorkMode();
            }
        }

        @Override
        public void onPressureStateChanged(int state) {
            super.onPressureStateChanged(state);
            // Uses the state passed in, unlike the handler path, which reads it again from the
            // manager.
            updateMessageView(getPressureManager().parseState(state));
            if (state == PressureManager.STATE_EXPORT_REPORT) {
                showProgressBar(R.string.message_export_test_report_peocessing);
            } else if (state == PressureManager.STATE_ABORTED) {
                cancelProgressBar();
            }
            checkStatus();
        }

        @Override
        public void onTestResultChanged(TestResult testResult) {
            super.onTestResultChanged(testResult);
            updateMessageView(-1);
            refreshTestResult();
        }
    };

    /**
     * obtainMessage takes a Message from the shared pool with what and obj set, and the handler
     * processes it later on the UI thread.
     */
    public void sendMessage(int what, Object obj) {
        if (handler != null) {
            Message msg = handler.obtainMessage(what, obj);
            handler.sendMessage(msg);
        } else {
            ZLogger.w("handler is null");
        }
    }

    public void sendEmptyMessage(int what) {
        if (handler != null) {
            Message msg = handler.obtainMessage(what);
            handler.sendMessage(msg);
        } else {
            ZLogger.w("handler is null");
        }
    }

    /**
     * Stores the device and copies the advertised name into the DFU config, or clears it when
     * there is no scan record. A progress bar with a two-minute timeout stays up until a callback
     * cancels it. If connectDevice refuses at once, the bar is cancelled and a failure toast is
     * shown.
     */
    @Override
    public void onBtScannerCallback(BluetoothDevice device, SpecScanRecord scanRecord) {
        super.onBtScannerCallback(device, scanRecord);
        bluetoothDevice = device;
        if (scanRecord != null) {
            getPressureManager().getDfuConfig().setLocalName(scanRecord.getDeviceName());
        } else {
            getPressureManager().getDfuConfig().setLocalName(null);
        }
        showProgressBar(getString(R.string.rtk_dfu_connect_device,
                device.getAddress()), CONNECT_TIME_OUT);
        if (!getPressureManager().connectDevice(device, false)) {
            cancelProgressBar();
            showShortToast(R.string.rtk_dfu_toast_operation_failed);
        }
    }

    public boolean isBLEEnabled() {
        // Looks up the adapter through the system service on each call, so it does not depend on
        // initBluetooth; it returns false if the service or adapter is missing or Bluetooth is
        // off.
        BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter mBluetoothAdapter = null;
        if (bluetoothManager != null) {
            mBluetoothAdapter = bluetoothManager.getAdapter();
        }
        return mBluetoothAdapter != null && mBluetoothAdapter.isEnabled();
    }

    public boolean isBLESupported() {
        // Besides returning false, it shows a toast and closes the activity when the device lacks
        // Bluetooth LE.
        if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            showShortToast(R.string.rtk_dfu_toast_no_ble);
            finish();
            return false;
        }
        return true;
    }

    /**
     * Returns null when initBluetooth has not set the adapter, or when the adapter rejects the
     * address, since BluetoothAdapter.getRemoteDevice throws on an invalid address.
     */
    public BluetoothDevice getRemoteDevice(String bdAddress) {
        if (bluetoothAdapter == null) {
            return null;
        }
        try {
            return bluetoothAdapter.getRemoteDevice(bdAddress);
        } catch (Exception e) {
            ZLogger.e(e.toString());
            return null;
        }
    }

    /**
     * During an OTA this always shows the file info, so the target cannot be changed. Otherwise it
     * opens the picker while no file info is loaded, and the info dialog once it is.
     */
    public void longClickFile() {
        if (getPressureManager().isOtaProcessing()) {
            showFileInfoDialogFragment();
            return;
        }
        if (binInfo == null) {
            selectFile();
        } else {
            showFileInfoDialogFragment();
        }
    }

    /**
     * Works like the file dialog: it is built once, reloaded with the current device and info on
     * later calls, and toggled open or closed; its listener disconnects only when no OTA is
     * running.
     */
    public void showDeviceInfoDialogFragment() {
        try {
            if (deviceInfoDialogFragment == null) {
                deviceInfoDialogFragment = DeviceInfoDialogFragment.getInstance(null,
                        bluetoothDevice, getPressureManager().getOtaDeviceInfo());
                deviceInfoDialogFragment.setOnFragmentListener(() -> {
                    if (!getPressureManager().isOtaProcessing()) {
                        if (mDfuHelper != null) {
                            mDfuHelper.disconnect();
                        }
                    } else {
                        warnOtaProcessing();
                    }
                });
            } else {
                deviceInfoDialogFragment.reload(bluetoothDevice,
                        getPressureManager().getOtaDeviceInfo());
            }

            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);

            if (deviceInfoDialogFragment.isAdded()) {
                deviceInfoDialogFragment.dismiss();
            } else {
                deviceInfoDialogFragment.show(transaction, "DeviceInfoDialogFragment");
            }
        } catch (Exception e) {
            e.printStackTrace();
            ZLogger.e(e.toString());
        }
    }

    /**
     * A message with a single OK button that takes no further action.
     */
    public void warnOtaProcessing() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setMessage(R.string.rtk_dfu_toast_ota_is_processing)
                .setPositiveButton(R.string.rtk_ok, null);
        builder.create();
        builder.show();
    }

    public void showTestResult() {
        if (testResultFragment == null) {
            testResultFragment = new TestResultFragment();
        }
        // The report is copied into the fragment on every call, including a call that only
        // dismisses it.
        testResultFragment.setTestResults(getPressureManager().getTestReport());
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        if (testResultFragment.isAdded()) {
            testResultFragment.dismiss();
        } else {
            testResultFragment.show(transaction, "TestResultFragment");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 35: enable bluetooth request
        if (requestCode == 35) {
            // Any result other than RESULT_OK, including a cancel, closes the activity because the
            // test cannot run without Bluetooth.
            if (resultCode == Activity.RESULT_OK) {
                showShortToast(R.string.rtk_dfu_toast_bt_enabled);
                initBluetooth();
            } else {
                showShortToast(R.string.rtk_dfu_toast_bt_not_enabled);
                finish();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back navigation is blocked while an OTA is processing.
        if (getPressureManager().isOtaProcessing()) {
            warnOtaProcessing();
        } else {
            super.onBackPressed();
        }
    }
}
