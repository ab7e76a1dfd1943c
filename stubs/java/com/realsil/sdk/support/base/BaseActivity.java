/* Stand-in for Realtek's support UI library BaseActivity (com.realsil.sdk.support.base), which can't be had here: an AppCompat screen with a timed progress dialog, toasts and a Bluetooth-enable request. */
package com.realsil.sdk.support.base;

import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.realsil.sdk.core.bluetooth.scanner.SpecScanRecord;

public class BaseActivity extends AppCompatActivity {
    /** Request code of the Bluetooth-enable screen. */
    public static final int REQUEST_CODE_ENABLE_BT = 35;
    /** Request code of ScannerActivity. */
    public static final int REQUEST_CODE_SCANNER = 36;
    public static final String EXTRA_KEY_SCAN_RECORD = "scanRecord";
    public static final long PROGRESS_TIMEOUT = 30 * 1000L;

    private ProgressDialog progressDialog;
    private final Handler progressHandler = new Handler(Looper.getMainLooper());
    private final Runnable timeoutRunnable = () -> {
        cancelProgressBar();
        onProgressBarTimeout();
    };

    public void showProgressBar(int messageResId) {
        showProgressBar(getString(messageResId));
    }

    public void showProgressBar(String message) {
        showProgressBar(message, PROGRESS_TIMEOUT);
    }

    public void showProgressBar(String message, long timeout) {
        runOnUiThread(() -> {
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(this);
                progressDialog.setCancelable(false);
            }
            progressDialog.setMessage(message);
            if (!isFinishing()) {
                progressDialog.show();
            }
            progressHandler.removeCallbacks(timeoutRunnable);
            if (timeout > 0) {
                progressHandler.postDelayed(timeoutRunnable, timeout);
            }
        });
    }

    public void cancelProgressBar() {
        progressHandler.removeCallbacks(timeoutRunnable);
        runOnUiThread(() -> {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        });
    }

    /** Called when a progress dialog was still showing when its time ran out. */
    public void onProgressBarTimeout() {
    }

    public void showShortToast(int resId) {
        showShortToast(getString(resId));
    }

    public void showShortToast(String message) {
        runOnUiThread(() -> Toast.makeText(this, message, Toast.LENGTH_SHORT).show());
    }

    /** A screen returns true while back must not close it (e.g. during a run). */
    public boolean isBackpressInterrupted() {
        return false;
    }

    @Override
    public void onBackPressed() {
        if (!isBackpressInterrupted()) {
            super.onBackPressed();
        }
    }

    /** Shows message in a dialog with an OK button. */
    public void showAlertMessage(String message) {
        runOnUiThread(() -> {
            if (!isFinishing()) {
                new androidx.appcompat.app.AlertDialog.Builder(this)
                        .setMessage(message)
                        .setPositiveButton(android.R.string.ok, null)
                        .show();
            }
        });
    }

    /** Asks the user to switch Bluetooth on; the answer arrives in onActivityResult with request code 35. */
    public void redirect2EnableBT() {
        startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), REQUEST_CODE_ENABLE_BT);
    }

    /** Called with the device picked in ScannerActivity (started with request code 36). */
    public void onBtScannerCallback(BluetoothDevice device, SpecScanRecord specScanRecord) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_SCANNER && resultCode == RESULT_OK && data != null) {
            BluetoothDevice device = data.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            if (device != null) {
                byte[] record = data.getByteArrayExtra(EXTRA_KEY_SCAN_RECORD);
                onBtScannerCallback(device, record != null ? SpecScanRecord.parseFromBytes(record) : null);
            }
        }
    }

    @Override
    protected void onDestroy() {
        progressHandler.removeCallbacks(timeoutRunnable);
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }
}
