/*
 * Runs an automated, repeated firmware-update test against one connected Bluetooth device,
 * stepping through a list of automator cases and showing progress and results on screen. The
 * upload button resets the loop counter and report, then calls scheduleNextCase, which posts
 * MSG_TRIGGLE_START_OTA to handler; handler calls startOtaProcess, which configures the DFU run
 * and loads the case's image. Each result comes back through handleAutoTestResult. After a success
 * it waits and reconnects; otherwise it schedules the next case after 4000 ms. After a reconnect,
 * notifyTargetInfoChanged validates the finished case and advances. mLoopCounter, aborted and
 * processFlags are shared by these callbacks, and refreshTestReport rebuilds the report at the
 * start of each round.
 */
package com.realsil.sdk.dfu.quality.automator;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.realsil.sdk.core.logger.WriteLog;
import com.realsil.sdk.core.logger.ZLogger;
import com.realsil.sdk.core.utility.FileUtils;
import com.realsil.sdk.dfu.DfuException;
import com.realsil.sdk.dfu.image.BinFactory;
import com.realsil.sdk.dfu.image.LoadParams;
import com.realsil.sdk.dfu.model.OtaModeInfo;
import com.realsil.sdk.dfu.quality.R;
import com.realsil.sdk.dfu.quality.TestCase;
import com.realsil.sdk.dfu.quality.TestResult;
import com.realsil.sdk.dfu.quality.settings.QualityPrefHelper;
import com.realsil.sdk.dfu.support.DfuHelperImpl;
import com.realsil.sdk.dfu.utils.ConnectParams;
import com.realsil.sdk.dfu.utils.DfuUtils;
import com.realsil.sdk.support.view.NoDoubleClickListener;
import com.realsil.sdk.support.view.SettingsItem;

import java.io.File;
import java.util.ArrayList;

public class CaseActivity extends BaseCaseActivity {

    /**
     * These view references are bound in initViews, which onCreate calls right after
     * setContentView; they are null before that point.
     */
    public Toolbar toolbar;
    public SettingsItem targetDeviceItem;
    public AutomatorView automatorView;
    public Button uploadButton;
    public Button stopButton;
    public TestResultView testResultView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ZLogger.v(true, "onCreate");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dfu_quality_case);
        // Views must be bound before initialize and checkStatus run, since both touch them.
        initViews();
        // finish() does not return from this method, so the Bluetooth-enable and certification
        // checks below still execute.
        if (!isBLESupported()) {
            showShortToast(R.string.rtk_dfu_toast_no_ble);
            finish();
        }

        // With Bluetooth off, initialize is deferred until onActivityResult receives request code
        // 35 with RESULT_OK.
        if (!isBLEEnabled()) {
            redirect2EnableBT();
        } else {
            initialize();
        }

        if (!QualityPrefHelper.Companion.getInstance().isCertified()) {
            showCertificationDialog();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-evaluates the buttons and device subtitle each time the screen comes back to the
        // foreground.
        checkStatus();
    }

    @Override
    public void onBackPressed() {
        // While an update is running, back is replaced by a warning, so the activity cannot be
        // left mid-test this way.
        if (isOtaProcessing()) {
            warnOtaProcessing();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void updateDfuProcessState(String msg) {
        super.updateDfuProcessState(msg);
        // Mirrors the state text into the automator view as well as the base handling.
        automatorView.updateProcessState(msg);
    }

    @Override
    public void onProgressBarTimeout() {
        super.onProgressBarTimeout();
        // After a connect attempt times out, the buttons are re-derived from whatever device state
        // now exists.
        checkStatus();
    }

    @Override
    public void notifyTargetInfoChanged() {
        super.notifyTargetInfoChanged();
        automatorView.setMessage(null);
        if (isOtaProcessing()) {
            // Advances only when both bits of mask 0x201 are set (0x201 is 513), the value
            // handleAutoTestResult passes to notifyProcessStateChanged after a success; other
            // values while processing leave the sequence untouched.
            if ((processFlags & 0x201) == 513) {
                // Moves the current case into lastAutomatorCase and selects the next one; the
                // returned boolean is ignored and the null check below decides instead.
                getTestReport().getNextAutomatorCase();
                // Compares the reconnected device's mode with what the finished case expected,
                // marking that case pass or exception.
                validateLastCase();
                if (getTestReport().getCurrentAutomatorCase() != null) {
                    ZLogger.d(getTestReport().getCurrentAutomatorCase().toString());
                    if (handler != null) {
                        // The next case starts 4000 ms after the reconnect is handled.
                        new Handler().postDelayed(() -> {
                            handler.sendMessage(handler.obtainMessage(MSG_TRIGGLE_START_OTA));
                        }, 4000);
                    } else {
                        ZLogger.w("aborted: mHandle = null");
                        onTestComplete();
                    }
                } else {
                    ZLogger.d("mLoopCounter= " + mLoopCounter);
                    ZLogger.d("getAutomatorTestTimes= " + QualityPrefHelper.Companion.getInstance().getAutomatorTestTimes());
                    // A new round starts only while one remains: with test times set to 3, rounds
                    // run at counter 0, 1 and 2, and at counter 2 the test 3 <= 2 fails, so the
                    // test completes.
                    if ((mLoopCounter + 1) <= (QualityPrefHelper.Companion.getInstance().getAutomatorTestTimes() - 1)) {
                        mLoopCounter++;
                        // Rebuilds the report for the next round, which clears the current case
                        // and rewinds the case index to -1.
                        refreshTestReport();
                        if (handler != null) {
                            handler.sendMessage(handler.obtainMessage(MSG_TRIGGLE_START_OTA));
                        } else {
                            ZLogger.w("aborted: no case pending to update");
                            onTestComplete();
                        }
                    } else {
                        ZLogger.w("aborted: no case pending to update");
                        onTestComplete();
                    }
                }
            }
        } else {
            // Target info that arrives outside a running test resets the run to round one and
            // redraws the screen.
            mLoopCounter = 0;
            refreshTestReport();
            checkStatus();
        }
    }

    @Override
    public void notifyDfuProcessChanged(int proccess) {
        super.notifyDfuProcessChanged(proccess);
        automatorView.setProgress(proccess);
        // In process state 521 the text shows the file being sent as a 1-based index capped at the
        // file count; for example, index 1 of 3 files shows file 2 of 3.
        if (mProcessState == 521) {
            updateDfuProcessState(
                    getString(R.string.rtk_dfu_state_ota_send_file,
                            Math.min(mDfuProgressInfo.getCurrentFileIndex() + 1,
                                    mDfuProgressInfo.getMaxFileCount()),
                            mDfuProgressInfo.getMaxFileCount()));
        }
    }

    @Override
    public void connectTargetDevice(BluetoothDevice device, boolean showDeviceInfo) {
        // The progress bar lasts up to 60 s (60 * 1000 ms); if it expires, onProgressBarTimeout
        // re-runs checkStatus.
        showProgressBar(getString(R.string.rtk_dfu_toast_connect_device, device.getAddress()), 60 *
                1000L);
        super.connectTargetDevice(device, showDeviceInfo);
    }

    @Override
    public void checkStatus() {
        try {
            BluetoothDevice device = connectedDevice;
            if (device != null) {
                targetDeviceItem.setSubTitle(String.format("%s/%s", device.getName(),
                        device.getAddress()));
                // While processing only the stop button shows; otherwise upload shows and is
                // enabled only once mOtaDeviceInfo has been read, with a green or red subtitle to
                // match.
                if (isOtaProcessing()) {
                    stopButton.setVisibility(View.VISIBLE);
                    uploadButton.setVisibility(View.GONE);
                } else {
                    // A progress of -1 resets the automator view's bar between runs.
                    automatorView.setProgress(-1);
                    stopButton.setVisibility(View.GONE);
                    uploadButton.setVisibility(View.VISIBLE);

                    if (mOtaDeviceInfo != null) {
                        uploadButton.setEnabled(true);
                        targetDeviceItem.setSubTextColor(ContextCompat
                                .getColor(getApplicationContext(), R.color.material_green_500));
                    } else {
                        uploadButton.setEnabled(false);
                        targetDeviceItem.setSubTextColor(ContextCompat
                                .getColor(getApplicationContext(), R.color.material_red_500));

                    }
                }
            } else {
                // With no connected device, both action buttons are hidden and the subtitle turns
                // grey.
                targetDeviceItem.setSubTitle(getString(R.string.rtk_toast_no_device));
                targetDeviceItem.setSubTextColor(
                        ContextCompat.getColor(getApplicationContext(), R.color.material_grey_500));
                stopButton.setVisibility(View.GONE);
                uploadButton.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            // Any exception from the view updates is logged here, not propagated to the lifecycle
            // callback.
            e.printStackTrace();
            ZLogger.e(e.toString());
        }
    }

    public void clickTarget() {
        // While processing, tapping the device only shows its details and never starts a new
        // selection.
        if (!isOtaProcessing()) {
            automatorView.setMessage(null);
            if (mOtaDeviceInfo == null) {
                // 目标设备还未选择或者选择失败,提示重新选择
                selectTargetDevice();
            } else {
                // 已选择目标设备，显示设备详情
                showDeviceInfoDialogFragment();
            }
        } else {
            showDeviceInfoDialogFragment();
        }
    }

    public final void refreshTestReport() {
        // The case list depends on the device info, two preference switches and the priority work
        // mode, so it is rebuilt whenever the device or the round changes.
        ArrayList<AutomatorCase> automatorCases = AutomatorManager.getExistTestCases
                (mOtaDeviceInfo,
                QualityPrefHelper.Companion.getInstance().isAutomatorSwitchOtaVersionEnabled(),
                getDfuHelper().getPriorityWorkMode().getWorkmode(),
                QualityPrefHelper.Companion.getInstance().isAutomatorSwitchWorkModeEnabled());

        // Report rounds are 1-based: loop counter 0 is passed as round 1, together with the
        // configured total number of test times.
        getTestReport().reset(mLoopCounter + 1,
                QualityPrefHelper.Companion.getInstance().getAutomatorTestTimes(),
                automatorCases);
        testResultView.refresh(getTestReport());
        // The automator view is not redrawn mid-run, so the case it is displaying stays in place.
        if (!isOtaProcessing()) {
            automatorView.refresh(getTestReport());
        }
    }

    public final void initViews() {
        toolbar = findViewById(R.id.toolbar_actionbar);
        targetDeviceItem = findViewById(R.id.view_target_device);
        automatorView = findViewById(R.id.automator_view);
        uploadButton = findViewById(R.id.action_upload);
        stopButton = findViewById(R.id.button_stop);
        testResultView = findViewById(R.id.test_result_view);

        toolbar.setTitle(R.string.text_automator_test);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        toolbar.setNavigationOnClickListener(v -> onBackPressed());

        automatorView.setMessage(null);

        targetDeviceItem.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                super.onNoDoubleClick(v);
                clickTarget();
            }
        });

        uploadButton.setOnClickListener( new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                super.onNoDoubleClick(v);
                // Restarts the log, resets to round one and rebuilds the report before scheduling
                // the first case with no delay.
                WriteLog.getInstance().restartLog();
                mLoopCounter = 0;
                refreshTestReport();
                ZLogger.d("click to start ota process");
                scheduleNextCase(0L);
            }//click to start ota
        });

        stopButton.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                super.onNoDoubleClick(v);
                ZLogger.d("aborted: click stop button");
                // aborted is set before the abort call, so any result that the abort produces
                // takes the aborted branch of handleAutoTestResult, which exports the report.
                aborted = true;
                getDfuHelper().abort();
                stopButton.setVisibility(View.GONE);
                // 2048 is the same state that handleAutoTestResult sets when it sees an abort.
                notifyProcessStateChanged(2048);
                checkStatus();
            }
        });

        testResultView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                super.onNoDoubleClick(v);
                showTestResult();
            }
        });
    }

    @Override
    public void exportTestReport() {
        // The progress bar stays up until MSG_EXPORT_TEST_REPORT_SUCCESS reaches handler, which
        // cancels it.
        showProgressBar(R.string.message_export_test_report_peocessing);
        super.exportTestReport();
    }

    /**
     * Local message code for starting the current case; handler mixes it with base-class message
     * codes and passes every message on to super.handleMessage.
     */
    private static final int MSG_TRIGGLE_START_OTA = 0x7;

    /**
     * Created with the no-argument constructor, so it runs on the looper of the thread that
     * constructs the activity.
     */
    public final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_PROCESS_STATE_CHANGED:
                    automatorView.updateProcessState(AutomatorManager.parseState(
                            CaseActivity.this, processFlags));
                    isOtaProcessing();
                    break;
                case MSG_OTA_FAILED:
                    ZLogger.w("aborted: start ota failed");
                    showShortToast((String) msg.obj);
                    onTestComplete();
                    break;
                case MSG_TRIGGLE_START_OTA:
                    // A start request that arrives after stop becomes a warning result, so
                    // handleAutoTestResult's aborted branch ends the run and exports the report.
                    if (aborted) {
                        handleAutoTestResult(new TestResult(TestResult.TYPE_WARN,
                                getString(R.string.rtk_toast_pressure_aborted)));
                    } else {
                        ZLogger.v("MSG_TRIGGLE_START_OTA: start ota ");
                        startOtaProcess();
                    }
                    break;
                case MSG_EXPORT_TEST_REPORT_SUCCESS:
                    cancelProgressBar();
                    break;
            }
            super.handleMessage(msg);
        }
    };


    public final void startOtaProcess() {
        // Without a connected device the run is marked aborted and no result is recorded.
        if (connectedDevice == null) {
            aborted = true;
            showShortToast(R.string.rtk_toast_no_device);
            return;
        }

        OtaModeInfo modeInfo;
        // Alternates the work mode by round: even loop counters (0, 2, …) request
        // getPriorityWorkMode(16), and odd ones request mode 0.
        if ((mLoopCounter % 2) == 0) {
            modeInfo = getDfuHelper().getPriorityWorkMode(16);
        } else {
            modeInfo = getDfuHelper().getPriorityWorkMode(0);
        }
        getDfuConfig().setOtaWorkMode(modeInfo.getWorkmode());
        getDfuConfig().setAddress(connectedDevice.getAddress());
        // The buffer check level comes from the device's icType, so mOtaDeviceInfo must be
        // non-null here.
        getDfuConfig().setBufferCheckLevel(DfuUtils.getRecommendBuffercheckLevel(mOtaDeviceInfo
                .icType));
        // Scanning is stopped before the update begins.
        mScannerPresenter.scanDevice(false);

        cancelProgressBar();
        // Marks processing with 512 and clears aborted for the new case before the buttons are
        // refreshed.
        notifyProcessStateChanged(512);
        aborted = false;
        checkStatus();

        String filePath;

        // A null or unsupported current case is reported as an INFO result, which
        // handleAutoTestResult records as an exception before moving on.
        if (!getTestReport().isCurrentCaseSupported()) {
            handleAutoTestResult(new TestResult(TestResult.TYPE_INFO, "test case " +
                    "not " +
                    "supported"));
        } else {
            try {
                // For example, a case named X resolves to X.bin inside the save path of
                // BASE_IMAGE_PATH.
                filePath = FileUtils.getSavePath(AutomatorManager.BASE_IMAGE_PATH)
                        + File.separator + getTestReport().getCurrentAutomatorCase()
                        .getName()
                        + ".bin";

                getDfuConfig().setFilePath(filePath);
                // The image loads with the same section-size, IC and version checks that the
                // config enables; a null result is recorded as a warning and the method returns.
                mBinInfo = BinFactory.loadImageBinInfo(new LoadParams.Builder()
                        .setFilePath(filePath)
                        .setOtaDeviceInfo(mOtaDeviceInfo)
                        .setSectionSizeCheckEnabled(getDfuConfig().isSectionSizeCheckEnabled())
                        .setIcCheckEnabled(getDfuConfig().isIcCheckEnabled())
                        .setVersionCheckEnabled(getDfuConfig().isVersionCheckEnabled())
                        .build());
                if (mBinInfo == null) {
                    ZLogger.d("load file failed");
                    handleAutoTestResult(new TestResult(TestResult.TYPE_WARN, "load " +
                            "file failed"));
                    return;
                }

                // The case is marked processing with its work mode before the start call, so the
                // report shows the mode even if the start fails.
                startCase2(getDfuConfig().getOtaWorkMode());

                ZLogger.d("startOtaProcess :" + mBinInfo.toString());
                boolean result = getDfuHelper().startOtaProcedure(getDfuConfig());

                // A refused start goes through MSG_OTA_FAILED, which shows a toast and completes
                // the whole test instead of moving to the next case.
                if (!result) {
                    handler.sendMessage(handler.obtainMessage(MSG_OTA_FAILED,
                            getString(R.string.rtk_dfu_toast_operation_failed)));
                }
            } catch (DfuException e) {
                // A DfuException is recorded as an error carrying its error number and the parsed
                // message.
                e.printStackTrace();
                ZLogger.e(true, e.toString());
                mBinInfo = null;
                handleAutoTestResult(new TestResult(TestResult.TYPE_ERROR, e.getErrorNumber(),
                        DfuHelperImpl.parseErrorCode(this, e.getErrorNumber())));
            }
        }
    }

    @Override
    public void handleAutoTestResult(TestResult result) {
        // A null result skips recording but still runs the continuation logic below.
        if (result != null) {
            ZLogger.d(result.toString());
            switch (result.getType()) {
                // A success only marks the case validating; pass or exception is decided later by
                // validateLastCase after the reconnect.
                case TestResult.TYPE_SUCCESS:
                    if (isOtaProcessing()) {
                        notifyProcessStateChanged(513);
                        updateCurrentCaseState(TestCase.STATE_VALIDATING, result);
                    }
                    break;
                // For types 2 and 3, code 4102 passes the case only when its func is 4, code 4128
                // leaves the state unchanged, and any other code fails it.
                case 2:
                case 3:
                    switch (result.getCode()) {
                        case 4102:
                            if (getTestReport().getCurrentAutomatorCase().getFunc() == 4) {
                                updateCurrentCaseState(TestCase.STATE_PASS, result);
                            }
                            break;
                        case 4128:
                            break;
                        default:
                            updateCurrentCaseState(TestCase.STATE_FAIL, result);
                            break;
                    }

                    if (isOtaProcessing()) {
                        notifyProcessStateChanged(514);
                    }
                    break;
                case TestResult.TYPE_INFO:
                    if (isOtaProcessing()) {
                        notifyProcessStateChanged(514);
                    }
                    // INFO results, including the unsupported-case report, are recorded as
                    // exceptions.
                    updateCurrentCaseState(TestCase.STATE_EXCEPTION, result);
                    break;
                default:
                    if (isOtaProcessing()) {
                        notifyProcessStateChanged(514);
                    }
                    break;
            }
        }

        // After an abort no further case is scheduled: the state becomes 2048, the buttons refresh
        // and the report is exported.
        if (aborted) {
            ZLogger.w("aborted: auto test already aborted");
            notifyProcessStateChanged(2048);
            checkStatus();
            exportTestReport();
        } else {
            if (connectedDevice == null) {
                ZLogger.w("aborted: mSelectedDevice == null");
                onTestComplete();
            } else {
                // 513 marks the success path: wait mWaitActiveTime ms, then reconnect without HID
                // so that notifyTargetInfoChanged continues the run; any other state moves to the
                // next case after 4000 ms.
                int deviceState = processFlags & 0x201;
                if (deviceState == 513) {
                    ZLogger.v("wait image active time: " + mWaitActiveTime + " ms");
                    new Handler().postDelayed(() -> {
                        ConnectParams connectParams = new ConnectParams.Builder()
                                .address(connectedDevice.getAddress())
                                .hid(false)
                                .build();
                        getDfuHelper().connectDevice(connectParams);
                    }, mWaitActiveTime);
                } else {
                    scheduleNextCase(4000);
                }
            }
        }
    }

    /**
     * Updates the case that finished before the current one, then redraws both views from the
     * report.
     */
    public final void updateLastCaseState2(int state, TestResult result) {
        getTestReport().updateLastCaseState(state, result);
        testResultView.refresh(getTestReport());
        automatorView.refresh(getTestReport());
    }

    public final void scheduleNextCase(long delay) {
        // True means a case exists at the new index; the trigger is posted after the given delay.
        if (getTestReport().getNextAutomatorCase()){
            ZLogger.d(getTestReport().getCurrentAutomatorCase().toString());
            new Handler().postDelayed(() -> {
                if (handler != null) {
                    handler.sendMessage(handler.obtainMessage(MSG_TRIGGLE_START_OTA));
                } else {
                    ZLogger.w("aborted: mHandle = null");
                    onTestComplete();
                }
            }, delay);
        } else {
            ZLogger.w("aborted: getNextAutomatorCase failed");
            // Applies the same remaining-round test as notifyTargetInfoChanged: the counter
            // advances only while counter + 1 is at most test times minus 1.
            if ((mLoopCounter + 1) <= (QualityPrefHelper.Companion.getInstance().getAutomatorTestTimes() - 1)) {
                mLoopCounter++;
                ZLogger.d("mLoopCounter= " + mLoopCounter);
                refreshTestReport();
                if (handler != null) {
                    handler.sendMessage(handler.obtainMessage(MSG_TRIGGLE_START_OTA));
                } else {
                    ZLogger.w("aborted: mHandle = null");
                    onTestComplete();
                }
            }else {
                ZLogger.w("test times exceed to max times");
                onTestComplete();
            }
        }
    }

    /**
     * Marks the current case processing with the given work mode and redraws both views.
     */
    public final void startCase2(int workMode) {
        getTestReport().startCase(workMode);
        testResultView.refresh(getTestReport());
        automatorView.refresh(getTestReport());
    }

    /**
     * Updates the current case's state; terminal states are also counted and written to the sheet
     * by the report.
     */
    public final void updateCurrentCaseState(int state, TestResult result) {
        getTestReport().updateState(state, result);
        testResultView.refresh(getTestReport());
        automatorView.refresh(getTestReport());
    }

    /**
     * Returns true on a conflict. The mode check is skipped when the case mode is MODE_NT or the
     * device info is missing; a mismatch marks the last case as an exception with a warning, and
     * otherwise it passes.
     */
    public final boolean validateLastCase() {
        ZLogger.v("validating...");
        boolean conflict = false;
        AutomatorCase lastCase = getTestReport().getLastAutomatorCase();
        if (lastCase != null) {
            ZLogger.d("lastAutomatorCase: " + lastCase.toString());
            if (mOtaDeviceInfo != null) {
                ZLogger.d("mOtaDeviceInfo: " + mOtaDeviceInfo.toString());
                if (lastCase.getMode() != AutomatorCase.MODE_NT && lastCase.getMode() != mOtaDeviceInfo.mode) {
                    ZLogger.w(String.format("mode conflict: except=0x%02X, current=0x%02X",
                            lastCase.getMode(), mOtaDeviceInfo.mode));
                    conflict = true;
                }
            }

            if (!conflict) {
                lastCase.getFunc();
            }

            if (!conflict) {
                updateLastCaseState2(TestCase.STATE_PASS, null);
            } else {
                TestResult testResult = new TestResult(TestResult.TYPE_WARN, "validate conflict");
                updateLastCaseState2(TestCase.STATE_EXCEPTION, testResult);
            }
            ZLogger.d("validate:" + !conflict);
        } else {
            ZLogger.d("not find last automator case");
        }
        return conflict;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 35 is handled as the Bluetooth-enable result: RESULT_OK continues
        // initialization, and any other result closes the screen.
        if (requestCode == 35) {
            if (resultCode == Activity.RESULT_OK) {
                showShortToast(R.string.rtk_dfu_toast_bt_enabled);
                initialize();
            } else {
                showShortToast(R.string.rtk_dfu_toast_bt_not_enabled);
                finish();
            }
        }
    }
}
