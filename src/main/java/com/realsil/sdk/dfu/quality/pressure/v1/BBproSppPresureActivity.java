/*
 * Runs a repeated firmware-update pressure test against one classic Bluetooth device over an SPP
 * link, on top of the generic BBProPressureActivity base. The user picks a device through a
 * scanner screen and an image file; checkStatus loads the image info and enables the upload button
 * only when both the image info and the device's OTA info are present. Each round runs
 * startOtaProcess, then dfuHelperCallback reports progress and results, and handleAutoTestResult
 * decides whether to wait for activation, reconnect, correct the board with the key assistant, or
 * stop. Link-state callbacks from BeeProManager feed checkBeeProConnState, which posts MSG_REFRESH
 * so handleMessageImpl can start the next round or rebuild the link through reconnectBrEdr. All
 * steps share inherited fields such as currentState, testCompleted, reconnectTimes, assistantFlag,
 * remoteDevice and otaDeviceInfo.
 */
package com.realsil.sdk.dfu.quality.pressure.v1;

import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.slidingpanelayout.widget.SlidingPaneLayout;

import com.realsil.sdk.bbpro.BeeProManager;
import com.realsil.sdk.bbpro.BumblebeeCallback;
import com.realsil.sdk.core.bluetooth.scanner.ScannerParams;
import com.realsil.sdk.core.bluetooth.scanner.SpecScanRecord;
import com.realsil.sdk.core.logger.WriteLog;
import com.realsil.sdk.core.logger.ZLogger;
import com.realsil.sdk.dfu.DfuException;
import com.realsil.sdk.dfu.image.BinFactory;
import com.realsil.sdk.dfu.image.LoadParams;
import com.realsil.sdk.dfu.model.DfuProgressInfo;
import com.realsil.sdk.dfu.model.Throughput;
import com.realsil.sdk.dfu.quality.R;
import com.realsil.sdk.dfu.quality.TestResult;
import com.realsil.sdk.dfu.quality.keyassistant.KeyAssistantActivity;
import com.realsil.sdk.dfu.quality.keyassistant.RobotService;
import com.realsil.sdk.dfu.quality.pressure.TestResultView;
import com.realsil.sdk.dfu.quality.settings.QualityPrefHelper;
import com.realsil.sdk.dfu.support.DfuHelperImpl;
import com.realsil.sdk.dfu.support.settings.SettingsActivity;
import com.realsil.sdk.dfu.support.settings.SettingsHelper;
import com.realsil.sdk.dfu.support.view.MessageView;
import com.realsil.sdk.dfu.utils.ConnectParams;
import com.realsil.sdk.dfu.utils.DfuAdapter;
import com.realsil.sdk.dfu.utils.DfuUtils;
import com.realsil.sdk.dfu.utils.SppDfuAdapter;
import com.realsil.sdk.support.scanner.ScannerActivity;
import com.realsil.sdk.support.view.NoDoubleClickListener;
import com.realsil.sdk.support.view.SettingsItem;

/**
 * Binds the pressure-test base to SppDfuAdapter. The overrides below decide state transitions,
 * while the handlers, runnables and most fields they use come from the base class.
 */
public class BBproSppPresureActivity extends BBProPressureActivity<SppDfuAdapter> {

    public Toolbar toolbar;
    public Button uploadButton;
    public Button stopButton;
    public SettingsItem keyAssistantItem;
    public SettingsItem filePathItem;
    public SettingsItem targetDeviceItem;
    public SettingsItem workModeItem;
    public MessageView messageView;
    public TestResultView testResultView;
    public SlidingPaneLayout slidingPaneLayout;
    /**
     * The no-argument Handler binds to the Looper of the thread that builds the activity. It is
     * used only to delay the start of each OTA round by 1000 ms.
     */
    public Handler uiHandler = new Handler();


    /**
     * Both callbacks ignore their own arguments except for logging and re-read the link state from
     * the manager in checkBeeProConnState. The callback is registered once in getBeeProManager and
     * removed in onDestroy.
     */
    public BumblebeeCallback bumblebeeCallback = new BumblebeeCallback() {

        @Override
        public void onConnectionStateChanged(final BluetoothDevice device, final int connectType, final int state) {
            super.onConnectionStateChanged(device, connectType, state);
            // The device can be null here, and it is then logged with an empty address.
            ZLogger.v("device:" + (device != null ? device.getAddress() : "")
                    + ", connectType=" + connectType + ", state=" + state);
            checkBeeProConnState();
        }

        @Override
        public void onServiceConnectionStateChanged(boolean connected) {
            super.onServiceConnectionStateChanged(connected);
            ZLogger.d("onServiceConnectionStateChanged, status=" + connected);
            checkBeeProConnState();
        }
    };

    /**
     * The wait grows with the image that has to be activated: 20000 ms plus the active image size
     * divided by 30. For example, a size of 300000 gives 20000 + 10000 = 30000 ms. It is computed
     * on process state 258, just before the success result makes handleAutoTestResult post
     * mActiveRunnable with this delay.
     */
    @Override
    public void calcuActiveImageTime() {
        if (mDfuProgressInfo != null) {
            mWaitActiveTime = 20 * 1000 + mDfuProgressInfo.getActiveImageSize() / 30;
        } else {
            // Without any progress report from the current session, the flat 20 s base is used.
            mWaitActiveTime = 20 * 1000;
        }
        ZLogger.v("mWaitActiveTime= " + mWaitActiveTime);
    }

    @Override
    public void changeWorkMode(int workMode) {
        // The base class applies the mode, and the row then shows the name of the mode that was
        // passed in.
        super.changeWorkMode(workMode);
        workModeItem.setSubTitle(getString(DfuHelperImpl.getWorkModeNameResId(workMode)));
    }

    /**
     * Rebuilds the device, file and button rows from the current fields. It is called after
     * connections, errors, results and refresh messages. Everything is wrapped in one try block,
     * so a failure inside it is only logged and leaves the rows partly updated.
     */
    @Override
    public void checkStatus() {
        try {
            if (remoteDevice != null) {
                targetDeviceItem.setSubTitle(String.format("%s/%s",
                        remoteDevice.getName(), remoteDevice.getAddress()));
                targetDeviceItem.setSubTextColor(ContextCompat.getColor(getApplicationContext(), R.color.material_green_500));
                // The work mode can only be shown once the device has reported its OTA info. When
                // no device is selected, this row is left untouched.
                if (otaDeviceInfo != null) {
                    workModeItem.setSubTitle(getString(DfuHelperImpl.getWorkModeNameResId(getDfuConfig().getOtaWorkMode())));
                } else {
                    workModeItem.setSubTitle(null);
                }
            } else {
                targetDeviceItem.setSubTitle(null);
                targetDeviceItem.setSubTextColor(ContextCompat.getColor(getApplicationContext(), R.color.material_grey_500));
            }

            // binInfo acts as a cache. An empty path clears it, and a load is attempted only while
            // it is null.
            if (TextUtils.isEmpty(selectedFilePath)) {
                binInfo = null;
                filePathItem.setSubTitle(null);
            } else if (binInfo == null) {
                try {
                    // The loader receives the device info and the section-size, IC and version
                    // check flags from the config, so the checks follow the settings in force at
                    // load time.
                    binInfo = BinFactory.loadImageBinInfo(new LoadParams.Builder()
                            .setFilePath(selectedFilePath)
                            .setOtaDeviceInfo(otaDeviceInfo)
                            .setSectionSizeCheckEnabled(getDfuConfig().isSectionSizeCheckEnabled())
                            .setIcCheckEnabled(getDfuConfig().isIcCheckEnabled())
                            .setVersionCheckEnabled(getDfuConfig().isVersionCheckEnabled())
                            .build());
                    if (binInfo != null) {
                        // On success, the path is copied into the DFU config that
                        // startOtaProcedure later receives.
                        getDfuConfig().setFilePath(selectedFilePath);
                        filePathItem.setSubTitle(getDfuConfig().getFilePath());
                        filePathItem.setSubTextColor(ContextCompat.getColor(getApplicationContext(), R.color.material_green_500));
                    } else {
                        filePathItem.setSubTitle(null);
                        filePathItem.setSubTextColor(ContextCompat.getColor(getApplicationContext(), R.color.material_red_500));
                    }
                } catch (DfuException e) {
                    e.printStackTrace();
                    filePathItem.setSubTitle(e.getMessage());
                    filePathItem.setSubTextColor(ContextCompat.getColor(getApplicationContext(), R.color.material_red_500));
                }
            }

            // While an OTA runs, only the stop button is shown. Otherwise upload is shown but
            // enabled only when both the device info and the image info exist.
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

    /**
     * The target cannot be changed in the middle of a test. Otherwise the message is cleared and
     * the scanner opens, which also disconnects the current device.
     */
    public void clickTargetInfo() {
        if (isOtaProcessing()) {
            warnOtaProcessing();
        } else {
            messageView.setMessage(null);
            openDeviceScanner();
        }
    }

    /**
     * Maps the speed-control level from settings to a speed. A positive speed enables control with
     * that value, and zero or less disables it and stores 0. It runs in onCreate and again at the
     * start of every round, so settings changes apply to the next round.
     */
    public void configureDfuConfig() {
        int speed = DfuUtils.getControlSpeed(SettingsHelper.Companion.getInstance().getDfuSpeedControlLevel());
        if (speed > 0) {
            mDfuConfig.setSpeedControlEnabled(true);
            mDfuConfig.setControlSpeed(speed);
        } else {
            mDfuConfig.setSpeedControlEnabled(false);
            mDfuConfig.setControlSpeed(0);
        }
        // The chip-type check setting is copied into the config's IC check flag.
        mDfuConfig.setIcCheckEnabled(SettingsHelper.Companion.getInstance().isDfuChipTypeCheckEnabled());
    }

    /**
     * Creates the manager lazily and registers bumblebeeCallback only at creation, so repeated
     * calls never add the callback twice.
     */
    @Override
    public BeeProManager getBeeProManager() {
        if (mBeeProManager == null) {
            mBeeProManager = BeeProManager.getInstance(BBproSppPresureActivity.this);
            mBeeProManager.addManagerCallback(bumblebeeCallback);
        }

        return mBeeProManager;
    }

    @Override
    public void handleAutoTestResult(TestResult testResult) {
        super.handleAutoTestResult(testResult);
        testResultView.refresh(getTestReport());
        if (testCompleted) {
            ZLogger.w(true, "auto test already aborted");
            onTestCompleted();
            return;
        }

        if (remoteDevice == null) {
            ZLogger.w(true, "mSelectedDevice == null");
            onTestCompleted();
            return;
        }

        // Each result resets the reconnect counter used by reconnectBrEdr.
        reconnectTimes = 0;
        // A success clears assistantFlag, so the next key-assistant configure event presses pair
        // mode. The round then either waits for image activation or, without an activation
        // handler, starts the next OTA immediately.
        if (testResult.getType() == TestResult.TYPE_SUCCESS) {
            checkStatus();
            assistantFlag = 0;
            if (mActiveHandler != null) {
                ZLogger.d("wait image active time: " + mWaitActiveTime);
                updateState(STATE_OTA_WAIT_ACTIVE_IMAGE);
                mActiveHandler.postDelayed(mActiveRunnable, mWaitActiveTime);
            } else {
                ZLogger.v(true, "continue the next round ");
                postEmptyMessage(MSG_TRIGGLE_START_OTA);
            }
        } else if (testResult.getType() == TestResult.TYPE_WARN &&
                QualityPrefHelper.Companion.getInstance().isAutoTestStopWithException()) {
            ZLogger.w(true, "stop with exception to analysis");
            getDfuHelper().disconnect();
            onTestCompleted();
        } else if (testResult.getType() == TestResult.TYPE_ERROR &&
                QualityPrefHelper.Companion.getInstance().isAutoTestStopWithError()) {
            ZLogger.w(true, "stop with error to analysis");
            getDfuHelper().disconnect();
            onTestCompleted();
        } else {
            checkStatus();
            if (QualityPrefHelper.Companion.getInstance().isAutoTestKeyAssistantEnabled()) {
                scheduleEvbCorrection();
            } else {
                onTestCompleted();
            }
        }
    }

    @Override
    public void handleDfuError(TestResult testResult) {
        super.handleDfuError(testResult);
        messageView.setMessage(testResult.getMessage());
        if (isOtaProcessing()) {
            handleAutoTestResult(testResult);
            WriteLog.getInstance().restartLog();
        } else {
            checkStatus();
            exportTestReport();
        }
    }

    @Override
    public void handleMessageImpl(Message msg) {
        super.handleMessageImpl(msg);
        switch (msg.what) {
            case MSG_REFRESH:
                checkStatus();
                // With state 2052 the device is reconnected after a round, so the next OTA starts.
                // With state 2049 the activation wait has ended and the SPP link is rebuilt
                // through reconnectBrEdr. Any state with bit 0x100 only drops the progress bar.
                if (currentState == STATE_OTA_RECONNECTING_BREDR) {
                    ZLogger.d("MSG_REFRESH: start ota ");
                    startOtaProcess();
                } else if (currentState == STATE_OTA_WAIT_ACTIVE_IMAGE) {
                    ZLogger.d("active image success, start to reconnect spp");
                    autoTestHandler.removeCallbacks(autoTestRunnable);
                    // The pending auto-test runnable is removed before reconnecting, so it cannot
                    // fire in the middle of the new connection.
                    reconnectBrEdr();
                } else if ((currentState & 0x100) == 0x100) {
                    cancelProgressBar();
                }
                break;
            case MSG_ROBOT_CONNECTION_UPDATE:
                // The key-assistant state is tested by masked bit groups in the order connected,
                // disconnecting, connecting, then initial or disconnected. The first group that
                // matches wins.
                int keyAssistantState = getKeyAssistantConnectionState();
                ZLogger.d(String.format("key assistent' state =0x%04X", keyAssistantState));
                if ((keyAssistantState & 0x300) == RobotService.STATE_CONNECTED) {
                    if (keyAssistantState == RobotService.STATE_CONFIGURE_OK) {
                        keyAssistantItem.setSubTitle(getString(R.string.rtk_dfu_connection_state_connected));
                        keyAssistantItem.setSubTextColor(ContextCompat.getColor(getApplicationContext(), R.color.material_green_500));
                        // assistantFlag selects the key action. It is 0 after a success or a
                        // restored link, which requests pair mode, and 1 after the link dropped,
                        // which requests a reset. A failed key press becomes a warning result.
                        if (assistantFlag == 0) {
                            boolean success = enableEvb2PairMode();
                            if (!success) {
                                notifyTestError(MSG_AUTOTEST_FAILED, new TestResult(TestResult.TYPE_WARN, "press key failed"));
                            }
                        } else {
                            boolean success = resetEvb();
                            if (!success) {
                                notifyTestError(MSG_AUTOTEST_FAILED, new TestResult(TestResult.TYPE_WARN, "press key failed"));
                            }
                        }
                    } else if (keyAssistantState > RobotService.STATE_CONFIGURE_OK) {
                        keyAssistantItem.setSubTitle(getString(R.string.rtk_dfu_connection_state_not_supported));
                        keyAssistantItem.setSubTextColor(ContextCompat.getColor(getApplicationContext(), R.color.material_red_500));
                    } else {
                        keyAssistantItem.setSubTitle(getString(R.string.rtk_dfu_connection_state_connecting));
                        keyAssistantItem.setSubTextColor(ContextCompat.getColor(getApplicationContext(), R.color.material_orange_500));
                    }
                } else if ((keyAssistantState & 0x400) == RobotService.STATE_DISCONNECTING) {
                    // The not-ready warning is sent whether or not a test is running.
                    notifyTestError(MSG_AUTOTEST_FAILED, new TestResult(TestResult.TYPE_WARN, "key assistant not ready"));
                    keyAssistantItem.setSubTitle(getString(R.string.rtk_dfu_connection_state_disconnecting));
                    keyAssistantItem.setSubTextColor(ContextCompat.getColor(getApplicationContext(), R.color.material_orange_500));
                } else if ((keyAssistantState & 0x200) == RobotService.STATE_CONNECTING) {
                    notifyTestError(MSG_AUTOTEST_FAILED, new TestResult(TestResult.TYPE_WARN, "key assistant not ready"));
                    keyAssistantItem.setSubTitle(getString(R.string.rtk_dfu_connection_state_connecting));
                    keyAssistantItem.setSubTextColor(ContextCompat.getColor(getApplicationContext(), R.color.material_orange_500));
                } else if ((keyAssistantState & 0x100) == RobotService.STATE_INITIAL ||
                        (keyAssistantState & 0x101) == RobotService.STATE_DISCONNECTED) {
                    keyAssistantItem.setSubTitle(getString(R.string.rtk_dfu_connection_state_disconnected));
                    keyAssistantItem.setSubTextColor(ContextCompat.getColor(getApplicationContext(), R.color.material_grey_500));

                    // Losing the key assistant only affects an OTA that is in progress, where it
                    // becomes an error result that may end the test depending on preferences.
                    if (isOtaProcessing()) {
                        TestResult testResult = new TestResult(TestResult.TYPE_ERROR,
                                getString(R.string.rtk_toast_pressure_key_assistant_disconnected));
                        handleAutoTestResult(testResult);
                    }
                }
                break;
            // A link change outside the reconnect flow only closes the progress dialog and
            // refreshes the rows.
            case MSG_BREDR_CONNECTION_STATE_CHANGED:
                cancelProgressBar();
                checkStatus();
                break;
        }
    }

    public final void checkBeeProConnState() {
        // Calling getBeeProManager here creates the manager if it does not exist yet. Any
        // exception is logged and the state is ignored.
        try {
            int state = getBeeProManager().getConnState();
            ZLogger.d(String.format("connState: 0x%04X, mState= 0x%04X", state, currentState));
            // Link state 0 in states 2052 or 2050 triggers another reconnect attempt. In 2049 and
            // every other state it only posts a refresh (MSG_BREDR_CONNECTION_STATE_CHANGED). State 512 means the link is up:
            // assistantFlag returns to 0 and MSG_REFRESH picks the next step. All other states are
            // logged and ignored.
            if (state == 0) {
                // A dropped link sets assistantFlag to 1, so the next key-assistant configure
                // event presses reset instead of pair mode.
                assistantFlag = 1;
                if (currentState == STATE_OTA_WAIT_ACTIVE_IMAGE) {
                    postEmptyMessage(MSG_BREDR_CONNECTION_STATE_CHANGED);
                } else if (currentState == STATE_OTA_RECONNECTING_BREDR) {
                    reconnectBrEdr();
                } else if (currentState == STATE_OTA_WAIT_CORRECT_EVB_STATE) {
                    reconnectBrEdr();
                } else {
                    postEmptyMessage(MSG_BREDR_CONNECTION_STATE_CHANGED);
                }
            } else if (state == 512) {
                assistantFlag = 0;
                sendMessage(MSG_REFRESH, false);
            } else {
                ZLogger.d("ignore state: " + state);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ZLogger.e(e.toString());
        }
    }

    @Override
    public void notifyScanStateChaned(int state) {
        super.notifyScanStateChaned(state);
        ZLogger.v("notifyScanStateChaned:" + state);
        if (currentState == STATE_OTA_SCANNING_BREDR &&
                !isTargetScanned) {
            reconnectBrEdr();
        }
    }

    public final void openKeyAssistant() {
        // Opens the key-assistant screen. The row that starts it is visible only when the
        // key-assistant preference is on.
        final Intent intent = new Intent(BBproSppPresureActivity.this, KeyAssistantActivity.class);
        startActivity(intent);
    }

    @Override
    public void onAssiatantKeyUp() {
        super.onAssiatantKeyUp();
        if (((currentState & 0x801) == 0x801) ||
                ((currentState & 0x802) == 0x802)) {
            ZLogger.d(true, "retry to recconnect spp ");
            if (reconnectBrEdrHandler != null) {
                reconnectBrEdrHandler.postDelayed(reconnectBrEdrRunnable, RE_CONNECT_WAIT_TIME);
            }
        }
    }

    @Override
    public void onBtScannerCallback(BluetoothDevice device, SpecScanRecord record) {
        // The picked device becomes the test target and any LE address is cleared. The connect
        // request allows one reconnect inside the helper. Success arrives later as helper state
        // 1024 in onStateChanged.
        remoteDevice = device;
        mDeviceLeAddr = null;
        ZLogger.v("mDeviceLeAddr=" + mDeviceLeAddr);
        updateState(STATE_BREDR_CONNECTING);
        String message = BBproSppPresureActivity.this.getString(R.string.rtk_dfu_connect_device,
                device.getAddress());
        showProgressBar(message);
        ConnectParams.Builder builder = new ConnectParams.Builder()
                .address(remoteDevice.getAddress())
                .reconnectTimes(1);
        // Only a refused request is handled here. Asynchronous failures arrive through
        // dfuHelperCallback.onError.
        if (!getDfuHelper().connectDevice(builder.build())) {
            cancelProgressBar();
            showShortToast("connect failed");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ZLogger.v(true, "onCreate");
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, because initViews looks up every view by id.
        setContentView(R.layout.activity_dfu_pressure_bbpro_spp);

        initViews();

        // The channel type and MTU are set before configureDfuConfig, which changes only the speed
        // and IC-check fields.
        getDfuConfig().setChannelType(1);
        getDfuConfig().setPrimaryMtuSize(256);
        configureDfuConfig();

        checkBleSupport();
        if (!isBLEEnabled()) {
            redirect2EnableBT();
        } else {
            initBluetooth();
        }
        // The helper is initialized with the same callback that getDfuHelper registers.
        // getDfuHelper creates the adapter here if it does not exist yet.
        getDfuHelper().initialize(dfuHelperCallback);
        if (!QualityPrefHelper.Companion.getInstance().isCertified()) {
            showCertificationDialog();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // mBeeProManager is non-null only if getBeeProManager was called. Removing the callback
        // first keeps the state changes caused by the disconnect from reaching
        // checkBeeProConnState.
        if (mBeeProManager != null) {
            mBeeProManager.removeManagerCallback(bumblebeeCallback);
            mBeeProManager.disconnect(1);
            mBeeProManager.destroy();
        }

        // A pending reconnect is cancelled so it cannot run after the activity is gone.
        if (reconnectBrEdrHandler != null) {
            reconnectBrEdrHandler.removeCallbacks(reconnectBrEdrRunnable);
        }
    }

    @Override
    public void onNewDeviceScanned(BluetoothDevice device) {
        super.onNewDeviceScanned(device);
        // Only an exact address match with the selected device counts, and only while in the
        // scanning state. isTargetScanned then stops notifyScanStateChaned from starting a second
        // reconnect.
        if (currentState == STATE_OTA_SCANNING_BREDR &&
                remoteDevice != null && device != null &&
                device.getAddress().equals(remoteDevice.getAddress())) {
            isTargetScanned = true;
            ZLogger.d("onNewDeviceScanned: " + device.toString());
            reconnectBrEdr();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The key-assistant row follows the preference each time the screen returns, for example
        // after the settings screen changes it.
        if (QualityPrefHelper.Companion.getInstance().isAutoTestKeyAssistantEnabled()) {
            keyAssistantItem.setVisibility(View.VISIBLE);
        } else {
            keyAssistantItem.setVisibility(View.GONE);
        }
    }

    public final void openDeviceScanner() {
        // Any current link is dropped before scanning. Devices without a name are excluded, and
        // the result comes back with request code 36.
        getDfuHelper().disconnect();
        ScannerParams scannerParams = new ScannerParams(32);
        scannerParams.setNameNullable(false);
        final Intent targetIntent = new Intent(BBproSppPresureActivity.this, ScannerActivity.class);
        targetIntent.putExtra("scannerParams", scannerParams);
        startActivityForResult(targetIntent, 36);
    }

    public final void initViews() {
        toolbar = (Toolbar) findViewById(R.id.toolbar_actionbar);
        uploadButton = (Button) findViewById(R.id.action_upload);
        stopButton = (Button) findViewById(R.id.button_stop);
        keyAssistantItem = (SettingsItem) findViewById(R.id.view_key_assistant);
        filePathItem = (SettingsItem) findViewById(R.id.view_file_path);
        // Tapping the file row opens file selection. Tapping the device row goes through
        // clickTargetInfo, which refuses while a test runs.
        filePathItem.setOnClickListener(v -> selectFile());
        targetDeviceItem = (SettingsItem) findViewById(R.id.view_target_device);
        targetDeviceItem.setOnClickListener(v -> clickTargetInfo());
        workModeItem = (SettingsItem) findViewById(R.id.view_work_mode);
        messageView = (MessageView) findViewById(R.id.message_view);
        testResultView = (TestResultView) findViewById(R.id.test_result_view);
        slidingPaneLayout = (SlidingPaneLayout) findViewById(R.id.slidePanelLayout);
        slidingPaneLayout.setPanelSlideListener(new SlidingPaneLayout.PanelSlideListener() {
            @Override
            public void onPanelSlide(View panel, float slideOffset) {

            }

            @Override
            public void onPanelOpened(View panel) {

            }

            @Override
            public void onPanelClosed(View panel) {
                // Closing the side panel rechecks the key-assistant preference, matching onResume.
                if (QualityPrefHelper.Companion.getInstance().isAutoTestKeyAssistantEnabled()) {
                    keyAssistantItem.setVisibility(View.VISIBLE);
                } else {
                    keyAssistantItem.setVisibility(View.GONE);
                }
            }
        });

        // set action bar
        toolbar.setTitle(R.string.rtk_dfu_quality_title_pressure_test);
        toolbar.setSubtitle("8763B");
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        toolbar.setNavigationOnClickListener(v -> onBackPressed());

        messageView.setMessage(null);
        // A new report record starts before the first round. MSG_TRIGGLE_START_OTA is the same
        // message handleAutoTestResult posts to begin each following round.
        uploadButton.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                super.onNoDoubleClick(v);
                getTestReport().startRecord();
                testResultView.refresh(getTestReport());
                postEmptyMessage(MSG_TRIGGLE_START_OTA);
            }
        });

        stopButton.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                super.onNoDoubleClick(v);
                ZLogger.v("click stop, mState=" + currentState);
                // A second tap during an abort does nothing.
                if (currentState == STATE_ABORT_PROCESSING) {
                    ZLogger.v("is alreay in abort processing");
                } else if (currentState == STATE_OTA_PROCESSING) {
                    updateState(STATE_ABORT_PROCESSING);
                    testCompleted = true;
                    getDfuHelper().abort();
                } else {
                    // Between rounds, nothing reports back, so the state is set to aborted at
                    // once. All pending auto-test, EVB-correction and reconnect runnables are
                    // cancelled so no new round or reconnect can start.
                    testCompleted = true;
                    getDfuHelper().abort();
                    updateState(STATE_ABORTED);
                    if (autoTestHandler != null) {
                        autoTestHandler.removeCallbacks(autoTestRunnable);
                    }
                    if (evbCorrectionHandler != null) {
                        evbCorrectionHandler.removeCallbacks(evbCorrectionRunnable);
                    }
                    if (reconnectBrEdrHandler != null) {
                        reconnectBrEdrHandler.removeCallbacks(reconnectBrEdrRunnable);
                    }
                    notifyScanLock();
                    checkStatus();
                }
            }
        });

        keyAssistantItem.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                super.onNoDoubleClick(v);
                openKeyAssistant();
            }
        });

        workModeItem.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                super.onNoDoubleClick(v);
                // The work mode can only be changed while idle and after the device has reported
                // its OTA info.
                if (!isOtaProcessing() && otaDeviceInfo != null) {
                    selectWorkMode();
                }
            }
        });
    }

    @Override
    public void redirect2Settings() {
        super.redirect2Settings();
        // The base class runs its own step first, then the DFU settings page opens.
        SettingsActivity.Companion.newInstance(BBproSppPresureActivity.this, SettingsHelper.PREF_DFU);
    }

    @Override
    public void startOtaProcess() {
        // A round cannot start without a selected device. The state is left unchanged and only a
        // toast is shown.
        if (remoteDevice == null) {
            showShortToast(R.string.rtk_toast_no_device);
            return;
        }

        // The order matters: the log is restarted and the state is set to processing first, so
        // helper callbacks arriving from here on are accepted. Then scanning stops and every
        // pending runnable is cancelled before the new round is configured.
        WriteLog.getInstance().restartLog();
        updateState(STATE_OTA_PROCESSING);
        scannerPresenter.scanDevice(false);
        autoTestHandler.removeCallbacks(autoTestRunnable);
        if (evbCorrectionHandler != null) {
            evbCorrectionHandler.removeCallbacks(evbCorrectionRunnable);
        }
        // cancel the stop test runnable
        reconnectBrEdrHandler.removeCallbacks(reconnectBrEdrRunnable);
        cancelProgressBar();

        configureDfuConfig();
        getDfuConfig().setAddress(remoteDevice.getAddress());
        // The protocol type is taken from the device's OTA info when it is known, and 0 is used
        // otherwise.
        if (otaDeviceInfo != null) {
            getDfuConfig().setProtocolType(otaDeviceInfo.getProtocolType());
        } else {
            getDfuConfig().setProtocolType(0);
        }

        checkStatus();
        // update log view
        messageView.setProgress(null);
        // testCompleted is cleared before the 1000 ms delay. A stop tap during that second makes
        // the delayed task report an aborted result instead of starting the transfer.
        testCompleted = false;
        uiHandler.postDelayed(() -> {
            if (testCompleted) {
                handleAutoTestResult(new TestResult(TestResult.TYPE_INFO, getString(R.string.rtk_toast_pressure_aborted)));
                return;
            }
            // A refused start becomes a warning result, which goes through the same
            // stop-or-continue decision as any other failure.
            if (!getDfuHelper().startOtaProcedure(getDfuConfig())) {
                TestResult testResult = new TestResult(TestResult.TYPE_WARN,
                        getString(R.string.rtk_dfu_toast_operation_failed));
                handleAutoTestResult(testResult);
            }
        }, 1000);
    }

    @Override
    public void updateMessageView(String message) {
        // The base class sees the text first, then it is shown in the message view.
        super.updateMessageView(message);
        messageView.setMessage(message);
    }

    @Override
    public void reconnectBrEdr() {
        // State 2052 is set first. MSG_REFRESH then starts the next OTA once the link is back
        // (state 512), and checkBeeProConnState retries through here if the link drops again.
        updateState(STATE_OTA_RECONNECTING_BREDR);
        // Scanning is stopped on every path, including the two that give up.
        scannerPresenter.scanDevice(false);
        if (testCompleted) {
            notifyTestError(MSG_AUTOTEST_FAILED, new TestResult(TestResult.TYPE_INFO,
                    getString(R.string.rtk_toast_pressure_aborted)));
        } else if (remoteDevice == null) {
            // A missing device also marks the test completed, so any later result ends the run.
            testCompleted = true;
            notifyTestError(MSG_AUTOTEST_FAILED, new TestResult(TestResult.TYPE_WARN,
                    "selected device is null"));
        } else {
            reconnectTimes++;
            ZLogger.v("mReconTimes=" + reconnectTimes);
            // reconnectTimes counts reconnect attempts in the current round, and
            // handleAutoTestResult resets it to 0. Attempts 1, 3 and 4 reconnect directly. Attempt
            // 2 goes through EVB correction when the key assistant is enabled. The fifth call
            // reports an error instead of reconnecting.
            if (reconnectTimes > 4) {
                notifyTestError(MSG_AUTOTEST_FAILED, new TestResult(TestResult.TYPE_WARN,
                        "reconnect br/edr times exceed to max: 4"));
            } else if (reconnectTimes == 2) {
                if (QualityPrefHelper.Companion.getInstance().isAutoTestKeyAssistantEnabled()) {
                    scheduleEvbCorrection();
                } else {
                    try {
                        // Sleeps for 500 ms on the calling thread before the connect request,
                        // which blocks that thread for the whole delay.
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    ConnectParams.Builder builder = new ConnectParams.Builder()
                            .address(remoteDevice.getAddress())
                            .reconnectTimes(1);
                    if (!getDfuHelper().connectDevice(builder.build())) {
                        notifyTestError(MSG_AUTOTEST_FAILED, new TestResult(TestResult.TYPE_WARN,
                                "connect failed"));
                    }
                }
            } else {
                try {
                    // The same 500 ms blocking pause and single-retry connect are used for
                    // attempts 1, 3 and 4, and for attempt 2 when the key assistant is off.
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                ConnectParams.Builder builder = new ConnectParams.Builder()
                        .address(remoteDevice.getAddress())
                        .reconnectTimes(1);
                if (!getDfuHelper().connectDevice(builder.build())) {
                    notifyTestError(MSG_AUTOTEST_FAILED, new TestResult(TestResult.TYPE_WARN,
                            "connect failed"));
                }
            }
        }
    }

    /**
     * Creates the adapter lazily and registers dfuHelperCallback only at creation. That field is
     * already set because instance fields are initialized at construction, before onCreate runs.
     */
    @Override
    public SppDfuAdapter getDfuHelper() {
        if (mDfuAdapter == null) {
            mDfuAdapter = SppDfuAdapter.getInstance(this);
            mDfuAdapter.addDfuHelperCallback(dfuHelperCallback);
        }
        return mDfuAdapter;
    }

    @Override
    public void updateMessageView(int progress) {
        super.updateMessageView(progress);
        // A value of -1 is passed here when a progress report carries no progress info.
        messageView.setProgress(progress);
    }

    /**
     * The helper may call these methods off the main thread, so every UI change is posted with
     * runOnUiThread.
     */
    public final DfuAdapter.DfuHelperCallback dfuHelperCallback = new DfuAdapter.DfuHelperCallback() {

        @Override
        public void onError(final int errorType, final int errorCode) {
            runOnUiThread(new Runnable() {
                public void run() {
                    try {
                        cancelProgressBar();
                        String errorMessage;
                        // Error type 0 is decoded with the connection-error table, and any other
                        // type uses the DFU error table. Both switch branches then build the same
                        // TYPE_ERROR result, so every code ends in handleDfuError.
                        if (errorType == 0) {
                            errorMessage = DfuHelperImpl.parseConnectionErrorCode(
                                    getApplicationContext(), errorCode);
                        } else {
                            errorMessage = DfuHelperImpl.parseErrorCode(
                                    getApplicationContext(), errorCode);
                        }
                        switch (errorCode) {
                            case 256:
                            case 265:
                                handleDfuError(new TestResult(TestResult.TYPE_ERROR,
                                        errorCode, errorMessage));
                                break;
                            default:
                                handleDfuError(new TestResult(TestResult.TYPE_ERROR,
                                        errorCode, errorMessage));
                                break;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        ZLogger.e(e.toString());
                    }
                }
            });
        }

        @Override
        public void onProcessStateChanged(final int state, Throughput throughput) {
            super.onProcessStateChanged(state, throughput);
            // Process states are ignored unless an OTA is running. mProcessState keeps the latest
            // state so onProgressChanged can tell when files are being sent.
            if (isOtaProcessing()) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        cancelProgressBar();
                        mProcessState = state;
                        String message = getString(DfuHelperImpl.getProgressStateResId(state));
                        switch (state) {
                            // State 258 ends a round successfully. The activation wait is computed
                            // first so handleAutoTestResult can use it. The second isOtaProcessing
                            // check covers a state change between posting and running on the UI
                            // thread.
                            case 258: {
                                calcuActiveImageTime();
                                updateMessageView(message);
                                if (isOtaProcessing()) {
                                    TestResult testResult = new TestResult(TestResult.TYPE_SUCCESS, 0, message);
                                    handleAutoTestResult(testResult);
                                    WriteLog.getInstance().restartLog(true);
                                }
                            }
                            break;
                            // Every state other than 258 only shows its message. The grouped cases
                            // behave the same as the default case.
                            case 521:
                                updateMessageView(message);
                                break;
                            case 515:
                            case 516:
                            case 519:
                            case 520:
                                updateMessageView(message);
                                break;
                            default:
                                updateMessageView(message);
                                break;
                        }
                    }
                });
            } else {
                ZLogger.v(String.format(">>igore onProcessStateChanged when mstate= 0x%04X", currentState));
            }

        }

        @Override
        public void onProgressChanged(final DfuProgressInfo progressInfo) {
            super.onProgressChanged(progressInfo);
            if (isOtaProcessing()) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The latest progress info is kept for calcuActiveImageTime, even when it
                        // is null.
                        mDfuProgressInfo = progressInfo;
                        if (progressInfo != null) {
                            updateMessageView(progressInfo.getProgress());
                            // While files are sent (state 521), the file counter is one-based and
                            // clamped to the file count. For example, index 1 of 3 shows 2 of 3,
                            // and index 3 of 3 shows min(4, 3) = 3 of 3.
                            if (mProcessState == 521) {
                                updateMessageView(getString(R.string.rtk_dfu_state_ota_send_file,
                                        Math.min(progressInfo.getCurrentFileIndex() + 1,
                                                progressInfo.getMaxFileCount()),
                                        progressInfo.getMaxFileCount()));
                            }
                        } else {
                            updateMessageView(-1);
                        }
                    }
                });
            } else {
                ZLogger.v(String.format(">>igore onProcessStateChanged when mstate= 0x%04X", currentState));
            }

        }

        @Override
        public void onStateChanged(final int state) {
            super.onStateChanged(state);
            runOnUiThread(new Runnable() {
                public void run() {
                    // Helper state 1024 means the link is up and the device info is available. The
                    // state becomes connected and MSG_TARGET_INFO_CHANGED is posted.
                    if (state == 1024) {
                        cancelProgressBar();
                        ZLogger.v("onTargetInfoChanged...");
                        updateState(STATE_BREDR_CONNECTED);
                        otaDeviceInfo = getDfuHelper().getOtaDeviceInfo();
                        postEmptyMessage(MSG_TARGET_INFO_CHANGED);
                    } else if (state == 2049 ||
                            state == 2050) {
                        if (!isOtaProcessing()) {
                            otaDeviceInfo = null;
                            postEmptyMessage(MSG_TARGET_INFO_CHANGED);
                        }
                    }
                }
            });

        }
    };
}
