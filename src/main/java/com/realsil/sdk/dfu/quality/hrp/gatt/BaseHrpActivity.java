/*
 * Abstract base for HRP test screens that turns HrpManager callback events into Message objects on
 * a main-looper Handler, so subclasses react by overriding handleMessageImpl. It also toggles the
 * test report and certification dialogs, blocks back navigation while an OTA run is active, and
 * offers Bluetooth LE checks. The manager is reached through its singleton, so
 * HrpManager.initialize must have run before getHrpManager is called, and hrpManagerCallback is
 * the bridge that forwards manager events into the handler.
 */
package com.realsil.sdk.dfu.quality.hrp.gatt;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.realsil.sdk.core.logger.ZLogger;
import com.realsil.sdk.dfu.model.DfuProgressInfo;
import com.realsil.sdk.dfu.quality.CertificationDialogFragment;
import com.realsil.sdk.dfu.quality.R;
import com.realsil.sdk.dfu.quality.hrp.TestResultFragment;
import com.realsil.sdk.dfu.quality.hrp.base.HrpManagerCallback;
import com.realsil.sdk.support.base.BaseActivity;

public abstract class BaseHrpActivity extends BaseActivity {

    /**
     * Message codes for the handler. The callback below sends only MSG_HRP_STATE_CHANGED,
     * MSG_HRP_CONNECTION_STATE_CHANGED, MSG_OTA_STATE_CHANGED and MSG_OTA_PROGRESS_CHANGED; the
     * other codes are not sent by this class.
     */
    public static final int MSG_HRP_STATE_CHANGED = 1;
    public static final int MSG_HRP_CONNECTION_STATE_CHANGED = 2;
    public static final int MSG_OTA_STATE_CHANGED = 3;
    public static final int MSG_OTA_PROGRESS_CHANGED = 4;
    public static final int MSG_EXPORT_TEST_REPORT_SUCCESS = 5;
    public static final int MSG_OTA_FAILED = 6;
    public static final int MSG_PROCESS_STATE_CHANGED = 7;

    /**
     * Bound to the main looper, so handleMessageImpl always runs on the UI thread whichever thread
     * the manager callback fired on.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            handleMessageImpl(msg);
            super.handleMessage(msg);
        }
    };

    /**
     * Hook for subclasses; the empty default means every message is dropped unless a subclass
     * overrides it.
     */
    public void handleMessageImpl(Message msg) {

    }

    /**
     * State and connection changes are posted with no payload, so a receiver must read the current
     * state from the manager. OTA state changes carry newState boxed as an Integer in obj, and
     * progress changes carry the DfuProgressInfo.
     */
    public HrpManagerCallback hrpManagerCallback = new HrpManagerCallback() {

        @Override
        public void onDfuProgressChanged(DfuProgressInfo progressInfo) {
            super.onDfuProgressChanged(progressInfo);
            sendMessage(MSG_OTA_PROGRESS_CHANGED, progressInfo);
        }

        @Override
        public void onError(int errCode) {
            super.onError(errCode);
        }

        @Override
        public void onHrpConnectionStateChanged(int newState) {
            super.onHrpConnectionStateChanged(newState);
            sendEmptyMessage(MSG_HRP_CONNECTION_STATE_CHANGED);
        }

        @Override
        public void onOtaStateChanged(int newState) {
            super.onOtaStateChanged(newState);
            sendMessage(MSG_OTA_STATE_CHANGED, newState);
        }

        @Override
        public void onStateChanged(int state) {
            super.onStateChanged(state);
            sendEmptyMessage(MSG_HRP_STATE_CHANGED);
        }
    };

    /**
     * Returns true once the message is queued; returns false and logs when the handler is null or
     * obtaining or sending throws.
     */
    public boolean sendEmptyMessage(int what) {
        try {
            if (handler != null) {
                handler.obtainMessage(what).sendToTarget();
                return true;
            } else {
                ZLogger.w("handler is null");
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            ZLogger.e(e.toString());
            return false;
        }
    }

    /**
     * Works like sendEmptyMessage but attaches obj to the message and logs each code at verbose
     * level.
     */
    public boolean sendMessage(int what, Object obj) {
        try {
            if (handler != null) {
                ZLogger.v(">>sendMessage: " + what);
                handler.obtainMessage(what, obj).sendToTarget();
                return true;
            } else {
                ZLogger.w("handler is null");
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            ZLogger.e(e.toString());
            return false;
        }
    }

    public TestResultFragment testResultFragment;
    public CertificationDialogFragment.OnDialogListener dialogListener
            = new CertificationDialogFragment.OnDialogListener() {

        @Override
        public void onSubmit(boolean isPass) {
            if (!isPass) {
                finish();
            }
        }
    };

    public CertificationDialogFragment mDialogFragment;

    /**
     * Toggles the dialog: a call while it is added dismisses it instead of showing it again. One
     * fragment instance is created on first use and reused, and any exception is logged and
     * swallowed.
     */
    public void showCertificationDialog() {
        try {
            if (mDialogFragment == null) {
                mDialogFragment = CertificationDialogFragment.getInstance(null,
                        dialogListener);
            }
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            if (mDialogFragment.isAdded()) {
                mDialogFragment.dismiss();
            } else {
                mDialogFragment.show(transaction, "CertificationDialogFragment");
            }
        } catch (Exception e) {
            e.printStackTrace();
            ZLogger.e(e.toString());
        }
    }

    /**
     * Caches the shared manager on first call. HrpManager.getInstance returns null before
     * initialize, and then the field stays null and is fetched again on the next call.
     */
    public HrpManager getHrpManager() {
        if (hrpManager == null) {
            hrpManager = HrpManager.getInstance();
        }
        return hrpManager;
    }

    private HrpManager hrpManager;

    /**
     * False when the Bluetooth system service or its adapter is missing, or when Bluetooth is
     * turned off.
     */
    public boolean isBLEEnabled() {
        final BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(
                Context.BLUETOOTH_SERVICE);
        BluetoothAdapter mBluetoothAdapter = bluetoothManager == null ? null :
                bluetoothManager.getAdapter();
        return mBluetoothAdapter != null && mBluetoothAdapter.isEnabled();
    }

    /**
     * Checks only that the device has the LE feature, not whether Bluetooth is on.
     */
    public boolean isBLESupported() {
        if (!getPackageManager().
                hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            return false;
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        if (getHrpManager().isOtaProcessing()) {
            warnOtaProcessing();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Pushes the current report into the fragment on every call, then toggles it like
     * showCertificationDialog. Unlike that method, exceptions here are not caught.
     */
    public void showTestResult() {
        if (testResultFragment == null) {
            testResultFragment = new TestResultFragment();
        }
        testResultFragment.setTestResults(getHrpManager().getTestReport());
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        if (testResultFragment.isAdded()) {
            testResultFragment.dismiss();
        } else {
            testResultFragment.show(transaction, "TestResultFragment");
        }
    }

    /**
     * Information only: the OK button has no listener, so pressing it just closes the dialog.
     */
    public void warnOtaProcessing() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setMessage(R.string.rtk_dfu_toast_ota_is_processing)
                .setPositiveButton(R.string.rtk_ok, null);
        builder.create();
        builder.show();
    }
}
