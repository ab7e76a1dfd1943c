/*
 * Runs a repeated over-the-air firmware update stress test against one device over a GATT
 * connection, round after round. The user picks a device through a scanner, the GattDfuAdapter
 * connects and reports device info, and an image file is loaded and validated against that info.
 * The upload button then starts the rounds. Each round's result is added to the test report and
 * decides whether the run stops, waits for the image to activate, or starts again at once.
 * checkStatus rebuilds the views from the shared fields, and adapter callbacks move to the UI
 * thread before they touch views.
 */
package com.realsil.sdk.dfu.quality.pressure.v1;

import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.realsil.sdk.core.bluetooth.scanner.ScannerParams;
import com.realsil.sdk.core.bluetooth.scanner.SpecScanRecord;
import com.realsil.sdk.core.logger.WriteLog;
import com.realsil.sdk.core.logger.ZLogger;
import com.realsil.sdk.dfu.DfuException;
import com.realsil.sdk.dfu.image.BinFactory;
import com.realsil.sdk.dfu.image.ImageValidateManager;
import com.realsil.sdk.dfu.model.DfuProgressInfo;
import com.realsil.sdk.dfu.model.Throughput;
import com.realsil.sdk.dfu.quality.R;
import com.realsil.sdk.dfu.quality.TestResult;
import com.realsil.sdk.dfu.quality.pressure.TestResultView;
import com.realsil.sdk.dfu.quality.settings.QualityPrefHelper;
import com.realsil.sdk.dfu.support.DfuHelperImpl;
import com.realsil.sdk.dfu.support.settings.SettingsActivity;
import com.realsil.sdk.dfu.support.settings.SettingsHelper;
import com.realsil.sdk.dfu.support.view.MessageView;
import com.realsil.sdk.dfu.utils.ConnectParams;
import com.realsil.sdk.dfu.utils.DfuAdapter;
import com.realsil.sdk.dfu.utils.DfuUtils;
import com.realsil.sdk.dfu.utils.GattDfuAdapter;
import com.realsil.sdk.support.scanner.ScannerActivity;
import com.realsil.sdk.support.view.NoDoubleClickListener;
import com.realsil.sdk.support.view.SettingsItem;

/**
 * Binds the base pressure-test flow to a GattDfuAdapter. Fields such as remoteDevice,
 * otaDeviceInfo, currentState and testCompleted are not declared here, so they come from the base
 * class and are shared with it.
 */
public class GattPressureActivity extends BaseBluetoothPressureActivity<GattDfuAdapter> {

    public Toolbar toolbar;
    public Button uploadButton;
    public Button stopButton;
    public SettingsItem deviceView;
    public SettingsItem workModeView;
    public SettingsItem filePathView;
    public MessageView messageView;
    public TestResultView testResultView;

    /**
     * Fetches the adapter lazily and caches it in mDfuAdapter. Code that reads mDfuAdapter
     * directly, such as openDeviceScanner, must therefore allow for null before the first call
     * here.
     */
    @Override
    public GattDfuAdapter getDfuHelper() {
        if (mDfuAdapter == null) {
            mDfuAdapter = GattDfuAdapter.getInstance(this);
        }
        return mDfuAdapter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ZLogger.v(true, "onCreate");
        super.onCreate(savedInstanceState);
        // The layout and initViews must come first, because later steps and checkStatus
        // dereference the view fields.
        setContentView(R.layout.activity_dfu_pressure);
        initViews();

        checkBleSupport();
        // Ensures Bluetooth is enabled. If not, ask the user to enable it.
        if (!isBLEEnabled()) {
            redirect2EnableBT();
        } else {
            initBluetooth();
        }

        // initialize DfuHelper
        getDfuHelper().initialize(dfuHelperCallback);

        if(!QualityPrefHelper.Companion.getInstance().isCertified()) {
            showCertificationDialog();
        }
    }

    @Override
    public void onBtScannerCallback(BluetoothDevice device, SpecScanRecord scanRecord) {
        super.onBtScannerCallback(device, scanRecord);
        // The chosen device is stored before connecting, because connectLeDevice builds its
        // ConnectParams from remoteDevice, not from its argument.
        this.remoteDevice = device;

        if (scanRecord != null) {
            getDfuConfig().setLocalName(scanRecord.getDeviceName());
        } else {
            // Clearing the name stops a previous device's local name from carrying over when no
            // scan record is available.
            getDfuConfig().setLocalName(null);
        }
        connectLeDevice(device);
    }

    @Override
    public void redirect2Settings() {
        super.redirect2Settings();
        SettingsActivity.Companion.newInstance(this, SettingsHelper.PREF_DFU);
    }

    @Override
    public void onNewDeviceScanned(BluetoothDevice device) {
        super.onNewDeviceScanned(device);
        // Only the selected device counts; any other device is ignored. Once it is seen,
        // isTargetScanned is set and scanning stops.
        if (device != null && device.equals(remoteDevice)) {
            isTargetScanned = true;
            ZLogger.d(device.toString());
            scannerPresenter.scanDevice(false);
        }
    }

    @Override
    public void checkStatus() {
        try {
            // Both the device and its OTA info are needed before the device is shown as ready, in
            // green.
            if (remoteDevice == null || otaDeviceInfo == null) {
                deviceView.setSubTitle(null);
                deviceView.setSubTextColor(ContextCompat.getColor(getApplicationContext(), R.color.material_grey_500));
                workModeView.setSubTitle(null);
            } else {
                deviceView.setSubTitle(remoteDevice.getName());
                deviceView.setSubTextColor(ContextCompat.getColor(getApplicationContext(), R.color.material_green_500));
                workModeView.setSubTitle(getString(DfuHelperImpl.getWorkModeNameResId(getDfuConfig().getOtaWorkMode())));
            }

            // binInfo is loaded only while it is null and is reused afterwards. It is cleared when
            // the path becomes empty, when validation fails, or elsewhere.
            if (TextUtils.isEmpty(selectedFilePath)) {
                // reset the selected file
                binInfo = null;
                filePathView.setSubTitle(null);
            } else {
                // load the bin info of the selected file
                if (binInfo == null) {
                    try {
                        binInfo = BinFactory.loadImageBinInfo(selectedFilePath, otaDeviceInfo, getDfuConfig().isVersionCheckEnabled());

                        if (binInfo != null) {
                            int imageValidateErrorCode = ImageValidateManager.check(otaDeviceInfo, binInfo);
                            // Only a validation code of 0 accepts the image and copies the path
                            // into the DFU config. Any other code shows the parsed reason in red
                            // and drops binInfo, which keeps upload disabled.
                            if (imageValidateErrorCode == 0) {
                                getDfuConfig().setFilePath(selectedFilePath);

                                filePathView.setSubTitle(binInfo.fileName);
                                filePathView.setSubTextColor(ContextCompat.getColor(getApplicationContext(), R.color.material_green_500));
                            } else {
                                filePathView.setSubTitle(DfuHelperImpl.parseImageValidateError(this,
                                        imageValidateErrorCode));
                                binInfo = null;
                                filePathView.setSubTextColor(ContextCompat.getColor(getApplicationContext(), R.color.material_red_500));
                            }
                        } else {
                            filePathView.setSubTitle(null);
                        }
                    } catch (DfuException e) {
                        e.printStackTrace();
                        filePathView.setSubTitle(DfuHelperImpl.parseErrorCode(this, e.getErrorNumber()));
                        filePathView.setSubTextColor(ContextCompat.getColor(getApplicationContext(), R.color.material_red_500));
                    }
                }
            }

            // While an update runs, only the stop button is visible. Otherwise upload is enabled
            // only when both the device info and a validated image are present.
            if (isOtaProcessing()) {
                uploadButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.VISIBLE);
            } else {
                messageView.setProgress(null);
                uploadButton.setVisibility(View.VISIBLE);
                stopButton.setVisibility(View.GONE);

                if (otaDeviceInfo != null && binInfo != null) {
                    uploadButton.setEnabled(true);
                } else {
                    uploadButton.setEnabled(false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            ZLogger.e(e.toString());
        }

    }

    public final void openDeviceScanner() {
        // release the current connection before opening the device scanner
        if (mDfuAdapter != null)
            mDfuAdapter.disconnect();

        ScannerParams params = new ScannerParams(17);
        params.setNameNullable(false);
        Intent intent = new Intent(GattPressureActivity.this, ScannerActivity.class);
        intent.putExtra("scannerParams", params);
        startActivityForResult(intent, 36);
    }

    @Override
    public void changeWorkMode(int workMode) {
        super.changeWorkMode(workMode);
        // Updates the subtitle at once instead of waiting for the next checkStatus.
        workModeView.setSubTitle(getString(DfuHelperImpl.getWorkModeNameResId(workMode)));
    }

    public final void initViews() {
        toolbar = findViewById(R.id.toolbar_actionbar);

        uploadButton = findViewById(R.id.btnUpload);
        stopButton = findViewById(R.id.btnStop);
        deviceView = findViewById(R.id.mDeviceView);
        deviceView.setOnClickListener(view -> clickTarget());
        filePathView = findViewById(R.id.mFilePathView);
        filePathView.setOnClickListener(view -> selectFile());
        workModeView = findViewById(R.id.mWorkModeView);
        messageView = findViewById(R.id.mMessageView);

        testResultView = findViewById(R.id.mTestResultView);
        testResultView.setOnClickListener(v -> showTestResult());

        toolbar.setTitle(R.string.rtk_dfu_quality_title_pressure_test);
        toolbar.setSubtitle("Bee1/Bee2");

        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            //显示Actionbar的返回箭头
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        toolbar.setNavigationOnClickListener(v -> onBackPressed());

        messageView.setMessage(null);


        // Refuses to start without a selected device. Otherwise it restarts the log and begins a
        // fresh report record. The start itself is deferred by posting MSG_TRIGGLE_START_OTA.
        uploadButton.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                super.onNoDoubleClick(v);
                if (remoteDevice == null) {
                    showShortToast(R.string.rtk_toast_no_device);
                    return;
                }
                WriteLog.getInstance().restartLog();
                getTestReport().startRecord();
                testResultView.refresh(getTestReport());
                postEmptyMessage(MSG_TRIGGLE_START_OTA);
            }

        });
        // Stopping has three cases. If an abort is already in progress, nothing happens. During an
        // update, the state moves to abort processing and testCompleted makes the next result end
        // the run. In any other state, such as waiting for image activation, the run ends here:
        // the pending active-image runnable is removed, the scan lock is notified and the views
        // are refreshed.
        stopButton.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                super.onNoDoubleClick(v);
                ZLogger.v("click stop, mState=" + currentState);
                scannerPresenter.scanDevice(false);
                if (currentState == STATE_ABORT_PROCESSING) {
                    ZLogger.v("is alreay in abort processing");
                } else if (currentState == STATE_OTA_PROCESSING) {
                    updateState(STATE_ABORT_PROCESSING);
                    testCompleted = true;
                    getDfuHelper().abort();
                } else {
                    testCompleted = true;
                    getDfuHelper().abort();

                    updateState(STATE_ABORTED);
                    if (mActiveHandler != null)
                        mActiveHandler.removeCallbacks(mActiveRunnable);
                    notifyScanLock();
                    checkStatus();
                }
            }
        });
        workModeView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                super.onNoDoubleClick(v);
                // The work mode can change only when no update is running and device info is
                // known, because the mode applies to the connected device.
                if (!isOtaProcessing()) {
                    if (otaDeviceInfo == null) {
                        return;
                    }
                    selectWorkMode();
                }
            }
        });
    }

    /**
     * Opens the scanner only while idle with no device info. Otherwise the device info dialog is
     * shown, and it is always shown during an update.
     */
    public void clickTarget() {
        if (!isOtaProcessing()) {
            messageView.setMessage(null);
            if (otaDeviceInfo == null) {
                openDeviceScanner();
            } else {
                showDeviceInfoDialogFragment();
            }
        } else {
            showDeviceInfoDialogFragment();
        }
    }

    @Override
    public void updateMessageView(String content) {
        super.updateMessageView(content);
        messageView.setMessage(content);
    }

    @Override
    public void updateMessageView(int progress) {
        super.updateMessageView(progress);
        messageView.setProgress(progress);
    }

    @Override
    public void handleAutoTestResult(TestResult result) {
        super.handleAutoTestResult(result);
        testResultView.refresh(getTestReport());
        if (result.getType() == TestResult.TYPE_WARN
                && QualityPrefHelper.Companion.getInstance().isAutoTestStopWithException()) {
            ZLogger.w(true, "stop with exception to analysis");
            onTestCompleted();
        } else if (result.getType() == TestResult.TYPE_ERROR
                && QualityPrefHelper.Companion.getInstance().isAutoTestStopWithError()) {
            ZLogger.w(true, "stop with error to analysis");
            onTestCompleted();
        } else {
            if (testCompleted) {
                ZLogger.w(true, "auto test finished manually");
                // Clearing the device info forces a new scan and connect before any later run.
                otaDeviceInfo = null;
                onTestCompleted();
                return;
            }

            if (remoteDevice == null) {
                ZLogger.w(true, "mSelectedDevice == null");
                onTestCompleted();
                return;
            }
            // With a handler, the next step waits mWaitActiveTime milliseconds for the new image
            // to activate. For example, a success with testCompleted false sets
            // STATE_OTA_WAIT_ACTIVE_IMAGE and posts mActiveRunnable after that delay. Without a
            // handler, the next round is posted at once.
            if (mActiveHandler != null) {
                ZLogger.d("wait image active time: " + mWaitActiveTime);
                updateState(STATE_OTA_WAIT_ACTIVE_IMAGE);
                mActiveHandler.postDelayed(mActiveRunnable, mWaitActiveTime);
            } else {
                ZLogger.v(true, "continue the next round ");
                postEmptyMessage(MSG_TRIGGLE_START_OTA);
            }
        }
    }

    @Override
    public void handleDfuError(TestResult result) {
        super.handleDfuError(result);
        // Errors can arrive on adapter threads, so the work runs on the UI thread. During an
        // update the error becomes a round result, which may lead to another round. Outside an
        // update, the device info is cleared and the report is exported.
        runOnUiThread(() -> {
            cancelProgressBar();
            messageView.setMessage(result.getMessage());
            if (isOtaProcessing()) {
                handleAutoTestResult(result);
                WriteLog.getInstance().restartLog();
            } else {
                otaDeviceInfo = null;
                checkStatus();
                exportTestReport();
            }
        });
    }

    @Override
    public void startOtaProcess() {
        // Scanning stops first, so that scan results cannot interfere while the update runs.
        scannerPresenter.scanDevice(false);
        cancelProgressBar();
        configureDfuConfig();
        if (otaDeviceInfo != null) {
            // Protocol type comes from the connected device's info, or falls back to 0 when none
            // is known.
            getDfuConfig().setProtocolType(otaDeviceInfo.getProtocolType());
        } else {
            getDfuConfig().setProtocolType(0);
        }
        // The state is set before checkStatus, so the buttons switch to stop. testCompleted is
        // reset, so a stop pressed in an earlier run does not end this one.
        updateState(STATE_OTA_PROCESSING);
        checkStatus();
        messageView.setProgress(null);
        testCompleted = false;
        // If the procedure cannot start, a warning result is recorded. Unless stop-with-exception
        // is enabled, the run then moves on to the next round.
        if (!getDfuHelper().startOtaProcedure(getDfuConfig())) {
            handleAutoTestResult(new TestResult(TestResult.TYPE_WARN,
                    getString(R.string.rtk_dfu_toast_operation_failed)));
        }
    }

    /**
     * Requires remoteDevice to be non-null, since its address is read first. It copies the current
     * settings into the DFU config before every round.
     */
    public void configureDfuConfig() {
        getDfuConfig().setAddress(remoteDevice.getAddress());
        //---config dfu speed control

        int controlSpeed = DfuUtils.getControlSpeed(SettingsHelper.Companion.getInstance()
                .getDfuSpeedControlLevel());
        // A positive control speed turns speed control on. Zero or below turns it off and stores
        // 0.
        if (controlSpeed > 0) {
            mDfuConfig.setSpeedControlEnabled(true);
            mDfuConfig.setControlSpeed(controlSpeed);
        } else {
            mDfuConfig.setSpeedControlEnabled(false);
            mDfuConfig.setControlSpeed(0);
        }
        //---config dfu buffer check level

        int bufferCheckLevel = SettingsHelper.Companion.getInstance().getDfuBufferCheckLevel();
        // Any level at or below 0 falls back to 16. For example, level 0 gives 16 and level 8
        // gives 8.
        if (bufferCheckLevel <= 0) {
            mDfuConfig.setBufferCheckLevel(16);
        } else {
            mDfuConfig.setBufferCheckLevel(bufferCheckLevel);
        }

        //---config ic checker
        mDfuConfig.setIcCheckEnabled(SettingsHelper.Companion.getInstance().isDfuChipTypeCheckEnabled());
    }

    public void connectLeDevice(BluetoothDevice device) {
        // The connecting state and a timed progress bar are set before the request, so checkStatus
        // and the timeout reflect the pending connection.
        updateState(STATE_OTA_CONNECTING_LE);
        showProgressBar(getString(R.string.rtk_dfu_connect_device, device.getAddress()), CONNECT_TIME_OUT);
        checkStatus();

        ConnectParams params = new ConnectParams.Builder()
                .address(remoteDevice.getAddress())
                .hid(false)
                .build();

        getDfuHelper().connectDevice(params);
    }

    /**
     * The adapter may call these methods off the UI thread. The ones that touch views hop onto it,
     * and onError reaches the UI thread through handleDfuError.
     */
    public final DfuAdapter.DfuHelperCallback dfuHelperCallback = new DfuAdapter.DfuHelperCallback() {

        @Override
        public void onError(int type, int errCode) {
            String formatedErrorMsg;
            // Type 0 errors go through the connection-error parser, and all others through the
            // general parser.
            if (type == 0) {
                formatedErrorMsg = DfuHelperImpl.parseConnectionErrorCode(getApplicationContext(), errCode);
            } else {
                formatedErrorMsg = DfuHelperImpl.parseErrorCode(getApplicationContext(), errCode);
            }

            // Only codes 256 and 265 are classed as warnings; every other code is an error. That
            // class decides which stop preference applies in handleAutoTestResult.
            if (errCode == 256 || errCode == 265) {
                handleDfuError(new TestResult(TestResult.TYPE_WARN, errCode, formatedErrorMsg));
            } else {
                handleDfuError(new TestResult(TestResult.TYPE_ERROR,
                        errCode, formatedErrorMsg));
            }
        }

        @Override
        public void onProcessStateChanged(int state, Throughput throughputInfo) {
            super.onProcessStateChanged(state, throughputInfo);
            // discard invalid callback
            if (!isOtaProcessing()) {
                ZLogger.v(String.format(">>igore onProcessStateChanged when mstate= 0x%04X", currentState));
                return;
            }

            runOnUiThread(() -> {
                cancelProgressBar();
                mProcessState = state;
                String title = getString(DfuHelperImpl.getProgressStateResId(state));
                updateMessageView(title);
                // On state 258, the activation wait is computed and a success is recorded.
                // isOtaProcessing is checked again because a stop can land between posting this
                // block and running it.
                if(state == 258) {
                    calcuActiveImageTime();
                    if(isOtaProcessing()) {
                        handleAutoTestResult(new TestResult(TestResult.TYPE_SUCCESS, 0, title));
                        WriteLog.getInstance().restartLog(true);
                    }
                }
            });
        }

        @Override
        public void onProgressChanged(DfuProgressInfo progressInfo) {
            super.onProgressChanged(progressInfo);

            // discard invalid callback
            if (!isOtaProcessing()) {
                ZLogger.v(String.format(">>igore onProcessStateChanged when mstate= 0x%04X", currentState));
                ZLogger.v("abort exception upgrade processing ...");
                testCompleted = true;
                getDfuHelper().abort();
                return;
            }

            runOnUiThread(() -> {
                mDfuProgressInfo = progressInfo;
                if (progressInfo != null) {
                    updateMessageView(progressInfo.getProgress());

                    // In state 521 the file position is shown 1-based and capped at the count. For
                    // example, index 1 of 3 shows 2/3, and index 3 of 3 gives min(4, 3), so it
                    // shows 3/3.
                    if (mProcessState == 521) {
                        updateMessageView(getString(R.string.rtk_dfu_state_ota_send_file,
                                Math.min(progressInfo.getCurrentFileIndex() + 1, progressInfo.getMaxFileCount()),
                                progressInfo.getMaxFileCount()));
                    }
                } else {
                    // A null progress is passed on as -1.
                    updateMessageView(-1);
                }
            });
        }


        @Override
        public void onStateChanged(int state) {
            super.onStateChanged(state);
            runOnUiThread(() -> {
                switch (state) {
                    // State 258 only hides the progress bar. State 1024 fetches the device info
                    // and posts MSG_TARGET_INFO_CHANGED, and other states are ignored.
                    case 258:
                        cancelProgressBar();
                        break;
                    case 1024:
                        cancelProgressBar();
                        otaDeviceInfo = getDfuHelper().getOtaDeviceInfo();
                        postEmptyMessage(MSG_TARGET_INFO_CHANGED);
                        break;
                    case 2049:
                    case 2050:
                        cancelProgressBar();
                        // States 2049 and 2050 clear the device info only when no update is
                        // running, so a state change reported mid-update leaves otaDeviceInfo in
                        // place for the next round.
                        if (!isOtaProcessing()) {
                            otaDeviceInfo = null;
                            postEmptyMessage(MSG_TARGET_INFO_CHANGED);
                        }
                        break;
                }
            });
        }

    };

}
