/*
 * Shared base for firmware-update pressure-test screens, generic over the DFU helper that a
 * subclass returns from getDfuHelper. It tracks progress in currentState, an int whose 0x0800 bit
 * marks an update in progress. While that bit is set, back, settings and file change are refused
 * with a warning. Each TestResult passed to handleAutoTestResult goes into one lazily created
 * TestReport, which showTestResult displays and onTestCompleted exports on a worker thread.
 * checkStatus, postEmptyMessage, sendMessage and handleMessageImpl do nothing in this class, so
 * state-change and error notifications only take effect through overrides.
 */
package com.realsil.sdk.dfu.quality.pressure.base;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.realsil.sdk.core.logger.WriteLog;
import com.realsil.sdk.core.logger.ZLogger;
import com.realsil.sdk.core.utility.FileUtils;
import com.realsil.sdk.dfu.model.BinInfo;
import com.realsil.sdk.dfu.model.DfuConfig;
import com.realsil.sdk.dfu.model.DfuProgressInfo;
import com.realsil.sdk.dfu.model.OtaDeviceInfo;
import com.realsil.sdk.dfu.model.OtaModeInfo;
import com.realsil.sdk.dfu.quality.CertificationDialogFragment;
import com.realsil.sdk.dfu.quality.R;
import com.realsil.sdk.dfu.quality.TestResult;
import com.realsil.sdk.dfu.quality.pressure.TestReport;
import com.realsil.sdk.dfu.quality.pressure.TestResultFragment;
import com.realsil.sdk.dfu.support.ui.FileInfoDialogFragment;
import com.realsil.sdk.dfu.support.ui.SelectWorkmodeFragment;
import com.realsil.sdk.dfu.utils.DfuAdapter;
import com.realsil.sdk.support.base.BaseActivity;
import com.realsil.sdk.support.file.RxFiles;

import java.util.ArrayList;
import java.util.List;

public abstract class BasePressureActivity<T extends DfuAdapter> extends BaseActivity {

    public static final int CONNECT_TIME_OUT = 120000;

    public static final int BREDR_SCAN_PERIOD = 30000;
    /**
     * Message codes passed to postEmptyMessage: 3 after every updateState, and 6 when the report
     * export thread finishes.
     */
    public static final int MSG_PROCESS_STATE_CHANGED = 3;
    public static final int MSG_EXPORT_TEST_REPORT_SUCCESS = 6;

    //写入到设备中后需要重新激活，并且做reset
    public static final int ACTIVE_IMAGE_AND_RESET_TIMEOUT = 20000;

    public static final int MAX_CONTINUOUS_FAIL_COUNT = 20;

    //在reset设备后，需要最少等待的实践
    public static final int MIN_IMAGE_WAIT_ACTIVE_TIME = 6000;

    /**
     * The 0x01xx values cover preparation and connection. The 0x08xx values all carry the 0x0800
     * bit that isOtaProcessing tests, and STATE_ABORTED at 0x1000 carries none of these bits.
     */
    public static final int STATE_INIT = 0;

    public static final int STATE_PERPAR = 0x0100;
    public static final int STATE_BREDR_CONNECTING = 0x0101;
    public static final int STATE_BREDR_CONNECTED = 0x0102;
    public static final int STATE_LE_ADVERTINSING = 0x0103;

    public static final int STATE_OTA_SCANNING_LE = 0x0104;
    public static final int STATE_OTA_CONNECTING_LE = 0x0105;

    public static final int STATE_OTA_PROCESSING = 0x0800;
    public static final int STATE_OTA_WAIT_ACTIVE_IMAGE = 0x0801;

    public static final int STATE_OTA_WAIT_CORRECT_EVB_STATE = 0x0802;
    public static final int STATE_OTA_SCANNING_BREDR = 0x0803;
    public static final int STATE_OTA_RECONNECTING_BREDR = 0x0804;
    public static final int STATE_ABORT_PROCESSING = 0x0805;
    public static final int STATE_ABORTED = 0x1000;

    public String mDeviceLeAddr;
    public DfuProgressInfo mDfuProgressInfo;
    public long mWaitActiveTime;
    public int mProcessState;

    /**
     * In this class it changes only through updateState. It is read by isOtaProcessing, and so by
     * every guard on back, menu and file selection.
     */
    public int currentState = STATE_INIT;

    public BinInfo binInfo;
    public DfuConfig mDfuConfig;
    public OtaDeviceInfo otaDeviceInfo;
    public String selectedFilePath;
    public RxFiles rxFiles;

    public FileInfoDialogFragment fileInfoDialog;
    public CertificationDialogFragment certificationDialog;
    public TestResultFragment testResultFragment;

    /**
     * Access it through getTestReport, which creates it on first use.
     */
    private TestReport testReport;
    /**
     * Set by onTestCompleted and not cleared in this class.
     */
    public boolean testCompleted = false;

    public abstract T getDfuHelper();

    public abstract DfuConfig getDfuConfig();

    public abstract void startOtaProcess();

    public void handleDfuError(TestResult result) {

    }

    //update the current state
    public void updateState(int state) {
        // Logs the transition in hex; for example, moving from processing to waiting for
        // activation prints ">> 0x0800 > 0x0801". It then posts MSG_PROCESS_STATE_CHANGED, which
        // is a no-op unless postEmptyMessage is overridden.
        ZLogger.v(String.format(">> 0x%04X > 0x%04X", currentState, state));
        currentState = state;
        postEmptyMessage(MSG_PROCESS_STATE_CHANGED);
    }

    public void checkStatus() {
    }

    public void postEmptyMessage(int what) {
    }

    public CertificationDialogFragment.OnDialogListener mCertificationListener =
            new CertificationDialogFragment.OnDialogListener() {
                @Override
                public void onSubmit(boolean isCreate) {
                    // A false flag means the certification dialog was cancelled, which closes the
                    // screen.
                    if (!isCreate) {//Cancel
                        finish();
                    }
                }
            };

    public void showCertificationDialog() {
        try {
            if (certificationDialog == null) {
                certificationDialog = CertificationDialogFragment.getInstance(null, mCertificationListener);
            }

            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            // Calling again while the dialog is shown dismisses it, so this acts as a toggle; the
            // same instance is reused across calls.
            if (certificationDialog.isAdded()) {
                certificationDialog.dismiss();
            } else {
                certificationDialog.show(ft, CertificationDialogFragment.class.getSimpleName());
            }
        } catch (Exception e) {
            e.printStackTrace();
            ZLogger.e(e.toString());
        }
    }

    /**
     * The wait grows with image size. With an active image size of 300000 the wait is 6000 +
     * 300000 / 30 = 16000, in the same unit as MIN_IMAGE_WAIT_ACTIVE_TIME. Without progress info
     * only the minimum applies.
     */
    public void calcuActiveImageTime() {

        if (mDfuProgressInfo != null) {
            mWaitActiveTime = MIN_IMAGE_WAIT_ACTIVE_TIME
                    + (mDfuProgressInfo.getActiveImageSize() / 30);
        } else {
            mWaitActiveTime = MIN_IMAGE_WAIT_ACTIVE_TIME;
        }

        ZLogger.v("mWaitActiveTime= " + mWaitActiveTime);
    }

    public void changeWorkMode(int workmode) {
        // Sets the mode on whatever object getDfuConfig returns; nothing else is updated here.
        DfuConfig config = getDfuConfig();
        config.setOtaWorkMode(workmode);
    }

    public void exportTestReport() {
        ZLogger.v("start to export report...");
        showProgressBar(R.string.message_export_test_report_peocessing);
        // Export runs off the UI thread and then posts MSG_EXPORT_TEST_REPORT_SUCCESS. The report
        // exported is the same instance that handleAutoTestResult adds to.
        new Thread(() -> {
            TestReport report = getTestReport();
            report.export();
            postEmptyMessage(MSG_EXPORT_TEST_REPORT_SUCCESS);
        }).start();
    }

    public void pickFile() {
        rxFiles.request(Intent.ACTION_GET_CONTENT)
                .subscribe(path -> {
                    ZLogger.v("accept: " + path + "suffix:" + FileUtils.getSuffix(path));
                    // A new path invalidates binInfo, which described the previous file, and
                    // checkStatus then runs. Errors and completion are only logged.
                    selectedFilePath = path;
                    binInfo = null;
                    checkStatus();
                }, throwable -> {
                    ZLogger.e("onError: " + throwable.toString());
                }, () -> {
                    ZLogger.d("OnComplete");
                });
    }

    /**
     * Lazily creates the single report shared by showTestResult, exportTestReport and
     * handleAutoTestResult.
     */
    public TestReport getTestReport() {
        if (testReport == null) {
            testReport = new TestReport();
        }
        return testReport;
    }

    public void handleAutoTestResult(@NonNull TestResult result) {
        TestReport report = getTestReport();
        report.add(result);
    }

    public boolean isOtaProcessing() {
        // Bit test on 0x0800: 0x0801 and 0x0805 give true, while 0x0102 and 0x1000 give false. So
        // waiting for activation and aborting still count as processing.
        return (currentState & STATE_OTA_PROCESSING) == STATE_OTA_PROCESSING;
    }

    /**
     * Both notify methods forward to sendMessage, which is empty here.
     */
    public void notifyError(int type, String msg) {
        sendMessage(type, msg);
    }

    public void notifyTestError(int type, TestResult result) {
        sendMessage(type, result);
    }

    public void sendMessage(int what, Object object) {

    }

    public void handleMessageImpl(Message msg) {

    }

    @Override
    public void onProgressBarTimeout() {
        super.onProgressBarTimeout();
        // When the progress bar times out, checkStatus runs again; onResume below does the same.
        checkStatus();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restarts logging for each new screen instance and creates RxFiles, which pickFile needs;
        // calling pickFile before onCreate would hit a null rxFiles.
        WriteLog.getInstance().restartLog();
        rxFiles = new RxFiles(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        checkStatus();
    }

    public void showFileInfoDialog() {
        try {
            if (fileInfoDialog == null) {
                // The dialog and its listener are created once; later calls only reload it with
                // the current binInfo.
                fileInfoDialog = FileInfoDialogFragment.getInstance(null, binInfo);
                fileInfoDialog.setOnFragmentListener(() -> {
                    // The listener asks for a different file. This is allowed only outside an
                    // update, where the current file and its info are cleared before the picker
                    // opens.
                    if (!isOtaProcessing()) {
                        this.binInfo = null;
                        this.selectedFilePath = null;
                        pickFile();
                    } else {
                        warnOtaProcessing();
                    }
                });
            } else {
                fileInfoDialog.reload(binInfo);
            }

            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            if (fileInfoDialog.isAdded()) {
                fileInfoDialog.dismiss();
            } else {
                fileInfoDialog.show(ft, FileInfoDialogFragment.class.getSimpleName());
            }
        } catch (Exception e) {
            e.printStackTrace();
            ZLogger.e(e.toString());
        }
    }

    public void showTestResult() {
        if (testResultFragment == null) {
            testResultFragment = new TestResultFragment();
        }
        // The report is set before every show, because the fragment reads it when it builds its
        // view.
        testResultFragment.setTestResults(getTestReport());
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        if (testResultFragment.isAdded()) {
            testResultFragment.dismiss();
        } else {
            testResultFragment.show(ft, TestResultFragment.TAG);
        }
    }

    public void selectFile() {
        // During an update the file cannot change, so only its info is shown. Otherwise, a missing
        // binInfo opens the picker directly.
        if (isOtaProcessing()) {
            showFileInfoDialog();
        } else {
            if (binInfo == null) {
                pickFile();
            } else {
                showFileInfoDialog();
            }
        }
    }

    public void selectWorkMode() {
        // An empty or null list sets mode 0, and a single entry is applied directly. Several
        // entries open a picker, where cancelling falls back to the first entry.
        List<OtaModeInfo> modes = getDfuHelper().getSupportedModes();
        if (modes != null && modes.size() > 0) {
            if (modes.size() == 1) {
                OtaModeInfo otaModeInfo = modes.get(0);
                changeWorkMode(otaModeInfo.getWorkmode());
            } else {
                SelectWorkmodeFragment.OnDialogListener listener = new SelectWorkmodeFragment.OnDialogListener() {
                    @Override
                    public void onCancel() {
                        OtaModeInfo otaModeInfo = modes.get(0);
                        changeWorkMode(otaModeInfo.getWorkmode());
                    }

                    @Override
                    public void onListViewItemClick(OtaModeInfo entity) {
                        changeWorkMode(entity.getWorkmode());
                    }
                };

                try {
                    // The cast requires the helper to return an ArrayList. If the cast or showing
                    // the dialog throws, the catch applies the first mode instead.
                    SelectWorkmodeFragment fragment = SelectWorkmodeFragment.getInstance(null, (ArrayList<OtaModeInfo>) modes, listener);
                    FragmentManager fm = getSupportFragmentManager();
                    FragmentTransaction ft = fm.beginTransaction();
                    ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                    fragment.show(ft, SelectWorkmodeFragment.class.getSimpleName());
                } catch (Exception e) {
                    e.printStackTrace();
                    ZLogger.e(e.toString());
                    OtaModeInfo otaModeInfo = modes.get(0);
                    changeWorkMode(otaModeInfo.getWorkmode());
                }
            }

        } else {
            changeWorkMode(0);
        }
    }


    // Warns that an OTA is in progress
    public void warnOtaProcessing() {
        // The positive button has no listener, so it only closes the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setMessage(R.string.rtk_dfu_toast_ota_is_processing)
                .setPositiveButton(R.string.rtk_ok, null);
        builder.create();
        builder.show();
    }

    public void redirect2Settings() {
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        //为menu添加项目
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_pressure, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Settings open only outside an update. Every item reports itself handled by returning
        // true.
        if (R.id.action_pressure_settings == id) {
            if (isOtaProcessing()) {
                warnOtaProcessing();
            } else {
                redirect2Settings();
            }
        }

        return true;
    }

    public String parseState(int state) {
        // Maps a state to its display text, with several reconnect-related states sharing one
        // string. Any state not listed, such as STATE_INIT, STATE_PERPAR, STATE_BREDR_CONNECTED or
        // STATE_OTA_SCANNING_LE, returns null, so callers must handle null.
        switch (state) {
            case STATE_OTA_PROCESSING:
                return getString(R.string.rtk_dfu_pressure_state_ota_processing);

            case STATE_OTA_WAIT_ACTIVE_IMAGE:
                return getString(R.string.rtk_dfu_pressure_state_wait_active_image);

            case STATE_OTA_WAIT_CORRECT_EVB_STATE:
            case STATE_OTA_RECONNECTING_BREDR:
            case STATE_BREDR_CONNECTING:
                return getString(R.string.rtk_dfu_pressure_state_reconnect_bredr);

            case STATE_OTA_SCANNING_BREDR:
                return getString(R.string.rtk_dfu_pressure_state_scanning_bredr);

            case STATE_ABORT_PROCESSING:
                return getString(R.string.rtk_dfu_pressure_state_aborted_processing);

            case STATE_ABORTED:
                return getString(R.string.rtk_dfu_pressure_state_aborted);

            default:
                break;
        }

        return null;
    }

    @Override
    public void onBackPressed() {
        // Back is refused while the 0x0800 bit is set.
        if (isOtaProcessing()) {
            warnOtaProcessing();
        } else {
            super.onBackPressed();
        }
    }

    public void onTestCompleted() {
        // Moving to STATE_ABORTED clears the processing bit, so back and settings work again
        // before the report export starts and checkStatus runs.
        testCompleted = true;
        updateState(STATE_ABORTED);
        exportTestReport();
        checkStatus();
    }
}
