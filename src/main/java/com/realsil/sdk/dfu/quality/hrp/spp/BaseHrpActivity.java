/*
 * Gives the HRP test screens a shared base. Manager callbacks can arrive on any thread, so they
 * are turned into numbered messages on a main-looper Handler, and subclasses react in
 * handleMessageImpl on the UI thread. It also keeps a certification dialog and a test result
 * fragment, each built once and toggled between shown and dismissed, and checks Bluetooth LE
 * support and whether it is on. The back key is blocked with a warning while the manager reports
 * an OTA in progress. HrpManager.initialize must run before getHrpManager is used.
 */
package com.realsil.sdk.dfu.quality.hrp.spp;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.appcompat.app.AlertDialog;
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
     * These are the msg.what values handed to handleMessageImpl; the manager callback below posts
     * codes 1 to 4.
     */
    public static final int MSG_HRP_STATE_CHANGED = 1;
    public static final int MSG_HRP_CONNECTION_STATE_CHANGED = 2;
    public static final int MSG_OTA_STATE_CHANGED = 3;
    public static final int MSG_OTA_PROGRESS_CHANGED = 4;
    public static final int MSG_EXPORT_TEST_REPORT_SUCCESS = 5;
    public static final int MSG_OTA_FAILED = 6;
    public static final int MSG_PROCESS_STATE_CHANGED = 7;

    /**
     * Bound to the main looper, so every posted message is handled on the UI thread whatever
     * thread sent it; the subclass hook runs before the default handling.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            handleMessageImpl(msg);
            super.handleMessage(msg);
        }
    };

    /**
     * Empty hook for subclasses: for the OTA state the obj is an Integer, and for progress it is a
     * DfuProgressInfo.
     */
    public void handleMessageImpl(Message msg) {
    }

    public CertificationDialogFragment certificationDialog;
    public TestResultFragment testResultFragment;

    public HrpManager hrpManager;

    /**
     * Events only post a message and never touch views. State and connection changes carry no
     * payload, so the receiver must read current values from the manager. onError calls the base
     * method and posts nothing.
     */
    public HrpManagerCallback ssHrpCallback = new HrpManagerCallback() {

        @Override
        public void onStateChanged(int state) {
            super.onStateChanged(state);
            postMessage(MSG_HRP_STATE_CHANGED);
        }

        @Override
        public void onHrpConnectionStateChanged(int connectionState) {
            super.onHrpConnectionStateChanged(connectionState);
            postMessage(MSG_HRP_CONNECTION_STATE_CHANGED);
        }

        @Override
        public void onOtaStateChanged(int otaState) {
            super.onOtaStateChanged(otaState);
            postMessageWithObject(MSG_OTA_STATE_CHANGED, otaState);
        }

        @Override
        public void onError(int errorCode) {
            super.onError(errorCode);
        }

        @Override
        public void onDfuProgressChanged(DfuProgressInfo progressInfo) {
            super.onDfuProgressChanged(progressInfo);
            postMessageWithObject(MSG_OTA_PROGRESS_CHANGED, progressInfo);
        }
    };

    /**
     * Declining the dialog closes the activity; confirming leaves it open.
     */
    public CertificationDialogFragment.OnDialogListener dialogListener = new CertificationDialogFragment.OnDialogListener() {
        @Override
        public void onSubmit(boolean isConfirm) {
            if (!isConfirm) {
                finish();
            }
        }
    };

    /**
     * Returns true once the message is queued. Returns false when the handler is null or sending
     * throws; the error is logged, not rethrown.
     */
    public boolean postMessage(int message) {
        try {
            if (handler != null) {
                handler.obtainMessage(message).sendToTarget();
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

    public boolean postMessageWithObject(int message, Object obj) {
        try {
            if (handler != null) {
                handler.obtainMessage(message, obj).sendToTarget();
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
     * Works as a toggle: the dialog is built once and reused, and a call while it is added
     * dismisses it. Exceptions from the transaction are logged and swallowed.
     */
    public void showCertificationDialog() {
        try {
            if (certificationDialog == null) {
                certificationDialog = CertificationDialogFragment.getInstance(null, dialogListener);
            }
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            if (certificationDialog.isAdded()) {
                certificationDialog.dismiss();
            } else {
                certificationDialog.show(transaction, "CertificationDialogFragment");
            }
        } catch (Exception e) {
            e.printStackTrace();
            ZLogger.e(e.toString());
        }
    }

    /**
     * Caches the singleton on first use; it stays null if HrpManager.initialize was not called,
     * and callers such as onBackPressed depend on it.
     */
    public HrpManager getHrpManager() {
        if (hrpManager == null) {
            hrpManager = HrpManager.getInstance();
        }
        return hrpManager;
    }

    /**
     * Returns false when the service or adapter is absent or the adapter is off.
     */
    public boolean isBLEEnabled() {
        final BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        final BluetoothAdapter mBluetoothAdapter = bluetoothManager != null ? bluetoothManager.getAdapter() : null;
        return mBluetoothAdapter != null && mBluetoothAdapter.isEnabled();
    }

    public boolean isBLESupported() {
        return getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
    }

    /**
     * While an OTA runs, the back key only shows a warning, so the screen cannot be left
     * mid-update.
     */
    @Override
    public void onBackPressed() {
        if (getHrpManager().isOtaProcessing()) {
            warnOtaProcessing();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Loads the manager's current report before toggling, so each opening shows fresh results; a
     * call while the fragment is added dismisses it.
     */
    public void showTestResult() {
        if (null == testResultFragment)
            testResultFragment = new TestResultFragment();

        testResultFragment.setTestResults(getHrpManager().getTestReport());

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        if (testResultFragment.isAdded()) {
            testResultFragment.dismiss();
        } else {
            testResultFragment.show(transaction, "TestResultFragment");

        }
    }

    public void warnOtaProcessing() {
        AlertDialog.Builder mDialog = new AlertDialog.Builder(this);
        mDialog.setMessage(R.string.rtk_dfu_toast_ota_is_processing);
        // The OK button has no listener, so it only closes the dialog.
        mDialog.setPositiveButton(R.string.rtk_ok, null);
        mDialog.create();
        mDialog.show();
    }
}
