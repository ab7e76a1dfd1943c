/*
 * Runs a repeated firmware-update stress test against a device that has both a classic link and an
 * LE link. The user picks a device on a scanner screen, and the classic link (connect type 1 of
 * BeeProManager) is opened and its LE address read. Each round asks the device to advertise, then
 * runs a GATT DFU to that address through GattDfuAdapter. beeProCallback turns link changes into
 * refreshConnectionState calls and MSG_REFRESH messages, while dfuCallback turns DFU states,
 * progress and errors into UI updates and TestResult values on the UI thread. handleAutoTestResult
 * settles each round: a success posts autoTestRunnable after mWaitActiveTime, and a failure either
 * ends the test or, with the key assistant on, schedules an EVB correction. The handlers share
 * currentState, remoteDevice, mDeviceLeAddr, otaDeviceInfo, binInfo, testCompleted,
 * reconnectTimes, assistantFlag and ackReceived, and checkStatus redraws the screen from them.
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
import com.realsil.sdk.bbpro.core.BeeError;
import com.realsil.sdk.bbpro.model.DeviceInfo;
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
import com.realsil.sdk.dfu.utils.DfuAdapter;
import com.realsil.sdk.dfu.utils.DfuUtils;
import com.realsil.sdk.dfu.utils.GattDfuAdapter;
import com.realsil.sdk.support.scanner.ScannerActivity;
import com.realsil.sdk.support.view.NoDoubleClickListener;
import com.realsil.sdk.support.view.SettingsItem;

/**
 * Fixes the base pressure activity's adapter type to GattDfuAdapter. Fields such as currentState,
 * remoteDevice and the handlers are not declared here, so they come from the base class and are
 * shared with its logic.
 */
public class BBProGattPresureActivity
        extends BBProPressureActivity<GattDfuAdapter> {

    /**
     * These view fields are only assigned in setupViews, which onCreate calls right after
     * setContentView. Any method that touches them, checkStatus above all, must not run before
     * that.
     */
    public SlidingPaneLayout slidingPaneLayout;
    public MessageView messageView;
    public TestResultView testResultView;

    public Toolbar toolbar;

    public Button uploadButton;
    public Button stopButton;
    public SettingsItem keyAssistantItem;
    public SettingsItem filePathItem;
    public SettingsItem targetDeviceItem;
    public SettingsItem leAddrItem;
    public SettingsItem workModeItem;

    /**
     * Set when an ack with opcode 4 arrives and cleared by every triggerBleAdvertise call, so it
     * only says whether such an ack came after the latest advertise request. onError reads it to
     * grade error codes 256 and 265.
     */
    public boolean ackReceived = false;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity. The 2000
     * ms LE connect and the 1000 ms OTA start posted on it therefore run on that thread.
     */
    public Handler uiHandler = new Handler();

    /**
     * Registered once in getBeeProManager and removed in onDestroy. Each override calls super
     * first, then turns link events into a refreshConnectionState call or a MSG_REFRESH message.
     */
    public BumblebeeCallback beeProCallback = new BumblebeeCallback() {
        @Override
        public void onAckReceived(int ackOp, byte status) {
            super.onAckReceived(ackOp, status);
            // Acks for any other opcode leave the flag unchanged, including a flag that is already
            // true.
            if(ackOp == 4) {
                ackReceived = true;
            }
        }

        @Override
        public void onConnectionStateChanged(BluetoothDevice device,
                                             int connectType,
                                             int state) {
            super.onConnectionStateChanged(device, connectType, state);
            ZLogger.v("device:" + (device != null ? device.getAddress() : "")
                    + ", connectType=" + connectType + ", state=" + state);
            // The device, type and state arguments are only logged; refreshConnectionState
            // re-reads the manager's overall connection state instead.
            BBProGattPresureActivity.this.refreshConnectionState();
        }

        @Override
        public void onDeviceInfoChanged(DeviceInfo deviceInfo, int state) {
            super.onDeviceInfoChanged(deviceInfo, state);
            // On device info state 4, data is loaded and MSG_REFRESH is sent with obj true. Only a
            // true obj lets handleMessageImpl start an LE rescan.
            if (state == 4) {
                BBProGattPresureActivity.this.getBeeProManager().loadData(0);
                BBProGattPresureActivity.this.sendMessage(MSG_REFRESH,
                        true);
            }
        }

        @Override
        public void onServiceConnectionStateChanged(boolean isConnected) {
            super.onServiceConnectionStateChanged(isConnected);
            ZLogger.d("onServiceConnectionStateChanged, status=" + isConnected);
            BBProGattPresureActivity.this.refreshConnectionState();
        }
    };

    /**
     * Registered in getDfuHelper and passed again to initialize in onCreate. Every branch that
     * touches views hops to the UI thread through runOnUiThread.
     */
    public final DfuAdapter.DfuHelperCallback dfuCallback =
            new DfuAdapter.DfuHelperCallback() {
                @Override
                public void onError(final int type, final int code) {
                    // The error is graded on the UI thread. Type 0 codes are turned into text as
                    // connection errors and all other types as DFU errors, and that text goes with
                    // the code into a TestResult.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                cancelProgressBar();
                                String message;
                                if (type == 0) {
                                    /* connection state error */
                                    message = DfuHelperImpl.parseConnectionErrorCode(getApplicationContext(),
                                            code);
                                } else {
                                    message = DfuHelperImpl.parseErrorCode(getApplicationContext(),
                                            code);
                                }

                                /* without a received ack these errors count as exceptions */
                                if (code == 256
                                        || code == 265) {
                                    // For example, code 265 after an ack becomes TYPE_ERROR, which
                                    // ends the test when the stop-with-error preference is set.
                                    // The same code with no ack becomes TYPE_WARN, which is
                                    // governed by the stop-with-exception preference instead.
                                    if (ackReceived) {
                                        handleDfuError(new TestResult(TestResult.TYPE_ERROR,
                                                code, message));
                                    } else {
                                        handleDfuError(new TestResult(TestResult.TYPE_WARN,
                                                code, message));
                                    }
                                } else {
                                    handleDfuError(new TestResult(TestResult.TYPE_ERROR,
                                            code, message));
                                }
                            } catch (Exception e) {
                                // An exception while building or handling the result is caught and
                                // logged here rather than thrown on the UI thread.
                                e.printStackTrace();
                                ZLogger.e(e.toString());
                            }
                        }
                    });
                }

                @Override
                public void onProcessStateChanged(final int state, Throughput statics) {
                    super.onProcessStateChanged(state, statics);
                    // Process states that arrive while no OTA is running are dropped before any UI
                    // work. This keeps a late callback after an abort from overwriting
                    // mProcessState or the message view.
                    if (!BBProGattPresureActivity.this.isOtaProcessing()) {
                        ZLogger.v(String.format(">>igore onProcessStateChanged when mstate= 0x%04X", BBProGattPresureActivity.this.currentState));
                        return;
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            cancelProgressBar();
                            // mProcessState is stored for onProgressChanged, which adds the
                            // per-file counter only while the value equals 521.
                            mProcessState = state;
                            String message = getString(DfuHelperImpl.getProgressStateResId(state));
                            switch (state) {
                                // 258 is the only process state treated as a success. The second
                                // isOtaProcessing check covers a stop that happens between posting
                                // this task and running it, so an aborted run is not reported as
                                // successful.
                                case 258:
                                    calcuActiveImageTime();
                                    updateMessageView(message);

                                    if (isOtaProcessing()) {
                                        handleAutoTestResult(new TestResult(TestResult.TYPE_SUCCESS, 0, message));
                                        WriteLog.getInstance().restartLog(true);
                                    }
                                    break;
                                case 521:
                                    updateMessageView(message);
                                    break;
                                // Each of these four states re-triggers BLE advertising, which
                                // also clears ackReceived, besides showing its text.
                                case 515:
                                case 516:
                                case 519:
                                case 520:
                                    updateMessageView(message);
                                    BBProGattPresureActivity.this.triggerBleAdvertise();
                                    break;
                                default:
                                    updateMessageView(message);
                                    break;
                            }
                        }
                    });
                }

                @Override
                public void onProgressChanged(DfuProgressInfo progressInfo) {
                    super.onProgressChanged(progressInfo);
                    if(!isOtaProcessing()) {
                        ZLogger.v(String.format(">>igore onProcessStateChanged when mstate= 0x%04X", BBProGattPresureActivity.this.currentState));
                        return;
                    }

                    // The lambda captures progressInfo. A null value resets the progress display
                    // with -1.
                    runOnUiThread(()  -> {
                        mDfuProgressInfo = progressInfo;
                        if(progressInfo != null) {
                            updateMessageView(progressInfo.getProgress());

                            // The file index is zero-based, hence the +1, and min caps it at the
                            // file count. For example, index 2 of 3 files shows 3 of 3, and a
                            // stray index 3 still shows 3 of 3.
                            if(mProcessState == 521) {
                                BBProGattPresureActivity.this.updateMessageView(
                                        BBProGattPresureActivity.this.getString(R.string.rtk_dfu_state_ota_send_file, Math.min(progressInfo.getCurrentFileIndex() + 1, progressInfo.getMaxFileCount()), progressInfo.getMaxFileCount()));
                            }
                        } else {
                            updateMessageView(-1);
                        }
                    });
                }

                @Override
                public void onStateChanged(int state) {
                    super.onStateChanged(state);
                    // Unlike the other DFU callbacks, this one is not filtered by isOtaProcessing,
                    // so target-info changes are also handled while idle.
                    runOnUiThread(()->{
                        // 516 re-triggers advertising here as it does in onProcessStateChanged.
                        if(state == 516) {
                            triggerBleAdvertise();;
                        } else if(state == 1024) {
                            // On 1024 the adapter's current target info replaces otaDeviceInfo,
                            // and MSG_TARGET_INFO_CHANGED is posted to the handler.
                            cancelProgressBar();

                            ZLogger.v("onTargetInfoChanged...");
                            otaDeviceInfo = getDfuHelper().getOtaDeviceInfo();
                            postEmptyMessage(MSG_TARGET_INFO_CHANGED);
                        }
                        else if(state == 2049
                                || state == 2050) {
                            // On 2049 or 2050 the target info is cleared only while idle. During a
                            // run it is kept, so startOtaProcess can still take the protocol type
                            // from it.
                            if (!isOtaProcessing()) {
                                otaDeviceInfo = null;
                                postEmptyMessage(MSG_TARGET_INFO_CHANGED);
                            }
                        }
                    });
                }
            };

    /**
     * Keeps the work-mode row in step after the base class changes the mode.
     */
    @Override
    public void changeWorkMode(int workMode) {
        super.changeWorkMode(workMode);
        workModeItem.setSubTitle(getString(DfuHelperImpl.getWorkModeNameResId(workMode)));
    }

    /**
     * Rebuilds the device, LE address, file and work-mode rows and the button pair from the shared
     * fields. It is called after most state changes, and its outer catch logs any failure instead
     * of throwing.
     */
    @Override
    public void checkStatus() {
        try {
            if (remoteDevice != null) {
                targetDeviceItem.setSubTitle(String.format("%s/%s",
                        remoteDevice.getName(),
                        remoteDevice.getAddress()));
                // Connect type 1 is the only type this activity connects or disconnects. Green
                // means that link is up and grey means it is not.
                boolean connectStatus = getBeeProManager().isConnected(1);
                if (connectStatus) {
                    targetDeviceItem.setSubTextColor(ContextCompat.getColor(getApplicationContext(),
                            R.color.material_green_500));
                } else {
                    targetDeviceItem.setSubTextColor(ContextCompat.getColor(getApplicationContext(),
                            R.color.material_grey_500));
                }

                leAddrItem.setSubTitle(mDeviceLeAddr);
                // The LE row turns green and the work mode is shown only once target info exists.
                // Without it the work-mode subtitle is cleared.
                if (otaDeviceInfo != null) {
                    leAddrItem.setSubTextColor(ContextCompat.getColor(getApplicationContext(),
                            R.color.material_green_500));
                    workModeItem.setSubTitle(getString(DfuHelperImpl.getWorkModeNameResId(getDfuConfig().getOtaWorkMode())));
                } else {
                    leAddrItem.setSubTextColor(ContextCompat.getColor(getApplicationContext(),
                            R.color.material_grey_500));
                    workModeItem.setSubTitle(null);
                }
            } else {
                targetDeviceItem.setSubTitle(null);
                targetDeviceItem.setSubTextColor(ContextCompat.getColor(getApplicationContext(),
                        R.color.material_grey_500));
                leAddrItem.setSubTitle(null);
                leAddrItem.setSubTextColor(ContextCompat.getColor(getApplicationContext(),
                        R.color.material_grey_500));
            }

            // An empty path drops the cached image. A non-empty path is parsed only while binInfo
            // is null, so an image that is already loaded is not re-checked against newer target
            // info here.
            if (TextUtils.isEmpty(selectedFilePath)) {
                binInfo = null;
                filePathItem.setSubTitle(null);
            } else {
                if (binInfo == null) {
                    try {
                        // The file is checked against otaDeviceInfo, which may still be null,
                        // using the section-size, chip and version checks that the DFU config
                        // enables.
                        binInfo = BinFactory.loadImageBinInfo(new LoadParams.Builder()
                                .setFilePath(selectedFilePath)
                                .setOtaDeviceInfo(otaDeviceInfo)
                                .setSectionSizeCheckEnabled(getDfuConfig().isSectionSizeCheckEnabled())
                                .setIcCheckEnabled(getDfuConfig().isIcCheckEnabled())
                                .setVersionCheckEnabled(getDfuConfig().isVersionCheckEnabled())
                                .build());

                        // Only a successfully parsed image is saved as the config's file path. A
                        // null result marks the row red with no text, and a DfuException shows its
                        // message in red.
                        if (binInfo != null) {
                            getDfuConfig().setFilePath(selectedFilePath);
                            filePathItem.setSubTitle(getDfuConfig().getFilePath());
                            filePathItem.setSubTextColor(ContextCompat.getColor(getApplicationContext(),
                                    R.color.material_green_500));
                        } else {
                            filePathItem.setSubTitle(null);
                            filePathItem.setSubTextColor(ContextCompat.getColor(getApplicationContext(),
                                    R.color.material_red_500));
                        }
                    } catch (DfuException e) {
                        e.printStackTrace();
                        filePathItem.setSubTitle(e.getMessage());
                        filePathItem.setSubTextColor(ContextCompat.getColor(getApplicationContext(),
                                R.color.material_red_500));
                    }
                }
            }

            // During a run only Stop is visible. Otherwise Upload is visible and enabled only when
            // both target info and a parsed image are present, and the progress display is reset.
            if (isOtaProcessing()) {
                uploadButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.VISIBLE);
            } else {
                messageView.setProgress(null);
                uploadButton.setVisibility(View.VISIBLE);
                stopButton.setVisibility(View.GONE);

                if (otaDeviceInfo != null
                        && binInfo != null) {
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
     * Fetches the shared manager lazily and registers beeProCallback on first use only, so the
     * callback is added once per activity instance.
     */
    @Override
    public BeeProManager getBeeProManager() {
        if (mBeeProManager == null) {
            mBeeProManager = BeeProManager.getInstance(this);
            mBeeProManager.addManagerCallback(beeProCallback);
        }

        return mBeeProManager;
    }

    /**
     * Picking a new target is refused during a run. Otherwise the message is cleared before the
     * scanner opens.
     */
    public void clickTargetInfo() {
        if (isOtaProcessing()) {
            warnOtaProcessing();
        } else {
            messageView.setMessage(null);
            selectTargetDevice();
        }
    }

    /**
     * A speed level that maps to 0 or less turns speed control off and stores 0, so no speed from
     * an earlier setting is kept. The chip check follows its own setting.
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
        mDfuConfig.setIcCheckEnabled(SettingsHelper.Companion.getInstance().isDfuChipTypeCheckEnabled());
    }

    /**
     * Advertising is triggered first, and the GATT connect runs 2000 ms later on uiHandler, so the
     * device has been asked to advertise before connectDevice is called. bluetoothDevice must not
     * be null, because its address is read at once.
     */
    public void connectLeDevice(BluetoothDevice bluetoothDevice) {
        updateState(STATE_OTA_CONNECTING_LE);
        showProgressBar(getString(R.string.rtk_dfu_connect_device, bluetoothDevice.getAddress()), CONNECT_TIME_OUT);
        ZLogger.v("attempt to connect le device:" + bluetoothDevice.getAddress());
        triggerBleAdvertise();
        uiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                getDfuHelper().connectDevice(bluetoothDevice.getAddress(), false,
                        4);
            }
        }, 2000);
    }

    /**
     * Every result first refreshes the report view. After that, a completed test or a missing
     * device ends the run, a success waits for image activation, and a failure stops or recovers
     * depending on the preferences.
     */
    @Override
    public void handleAutoTestResult(TestResult result) {
        super.handleAutoTestResult(result);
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

        /* reset reconnected times to 0 */
        reconnectTimes = 0;
        // Because the counter is reset here, the four-attempt limit in reconnectBrEdr applies to
        // each round, not to the whole test.
        if (result.getType() == TestResult.TYPE_SUCCESS) {
            checkStatus();
            updateState(STATE_OTA_WAIT_ACTIVE_IMAGE);
            /* reset the assistant counter */
            assistantFlag = 0;
            ZLogger.d("wait image to active for: " + mWaitActiveTime);
            // The next round is posted after mWaitActiveTime. The stop button and startOtaProcess
            // both remove this pending post.
            autoTestHandler.postDelayed(autoTestRunnable, mWaitActiveTime);
        } else {
            // A warning stops the test only when stop-with-exception is set, and an error only
            // when stop-with-error is set. Either case drops link type 1 before ending.
            if (result.getType() == TestResult.TYPE_WARN
                    && QualityPrefHelper.Companion.getInstance().isAutoTestStopWithException()) {
                ZLogger.w(true, "stop with exception to analysis");
                /* disconnect connection */
                getBeeProManager().disconnect(1);
                onTestCompleted();
            } else if (result.getType() == TestResult.TYPE_ERROR
                    && QualityPrefHelper.Companion.getInstance().isAutoTestStopWithError()) {
                ZLogger.w(true, "stop with error to analysis");
                /* disconnect connection */
                getBeeProManager().disconnect(1);
                onTestCompleted();
            } else {
                // Any other result, including TYPE_INFO, keeps the test going only through an EVB
                // correction when the key assistant is enabled. Without the assistant the test
                // ends.
                checkStatus();
                if(QualityPrefHelper.Companion.getInstance().isAutoTestKeyAssistantEnabled()) {
                    scheduleEvbCorrection();
                } else {
                    onTestCompleted();
                }
            }
        }
    }

    /**
     * During a run the error enters the test-result flow and logging restarts. While idle it only
     * refreshes the status and exports the report.
     */
    @Override
    public void handleDfuError(TestResult result) {
        super.handleDfuError(result);
        messageView.setMessage(result.getMessage());
        if (isOtaProcessing()) {
            handleAutoTestResult(result);
            WriteLog.getInstance().restartLog();
        } else {
            checkStatus();
            exportTestReport();
        }
    }

    /**
     * The base handler runs first for every message, so its state updates are visible to the cases
     * below.
     */
    @Override
    public void handleMessageImpl(Message message) {
        super.handleMessageImpl(message);
        switch (message.what) {
            // Connects to the stored LE address. The message is posted by stopScanAndConnectLe.
            case MSG_TRIGGLE_CONNECT_BLE:
                connectLeDevice(getRemoteDevice(mDeviceLeAddr));
                break;
            // obj must be a non-null Boolean because it is unboxed. Every sendMessage(MSG_REFRESH, ...) in
            // this class supplies one.
            case MSG_REFRESH:
                // The LE address is fetched from the manager only when none is stored.
                // onBtScannerCallback clears it whenever a new device is picked.
                if (TextUtils.isEmpty(mDeviceLeAddr)) {
                    mDeviceLeAddr = getBeeProManager().getDeviceLeAddr();
                }

                ZLogger.v("mstate= " + currentState + ", mDeviceLeAddr= " + mDeviceLeAddr);
                checkStatus();
                if (!TextUtils.isEmpty(mDeviceLeAddr)) {
                    // In the reconnecting state, a refresh with an LE address starts the next OTA
                    // round. Outside that state, the Boolean is read only when masking
                    // currentState with 0x800 does not give STATE_OTA_PROCESSING.
                    if (currentState == STATE_OTA_RECONNECTING_BREDR) {
                        ZLogger.v("MSG_REFRESH: start ota ");
                        startOtaProcess();
                    } else if ((currentState & 0x800) != STATE_OTA_PROCESSING) {
                        boolean isConnected = (boolean) message.obj;
                        if (isConnected) {
                            scanLeDeviceToReconnect();
                        }
                    }
                }
                break;
            // Branches are tested in order by masked bits, so a state that matches the connected
            // mask never reaches the disconnecting, connecting or disconnected branches.
            case MSG_ROBOT_CONNECTION_UPDATE:
                int state = getKeyAssistantConnectionState();
                ZLogger.d(String.format("key assistent' state =0x%04X", state));
                if((state & 0x300) == RobotService.STATE_CONNECTED) {
                    if(state == RobotService.STATE_CONFIGURE_OK) {
                        keyAssistantItem.setSubTitle(getString(R.string.rtk_dfu_connection_state_connected));
                        keyAssistantItem.setSubTextColor(ContextCompat.getColor(getApplicationContext(),
                                R.color.material_green_500));
                        // An even assistantFlag presses the pair-mode key and an odd one presses
                        // reset. refreshConnectionState adds 1 on each drop to state 0 and clears
                        // the flag on state 512, and a success also clears it. For example, one
                        // drop gives flag 1, so reset is pressed.
                        if ((assistantFlag % 2) == 0) {
                            if (!enableEvb2PairMode()) {
                                notifyTestError(MSG_AUTOTEST_FAILED, new TestResult(TestResult.TYPE_WARN, "press key failed"));
                            }
                        } else {
                            if (!resetEvb()) {
                                notifyTestError(MSG_AUTOTEST_FAILED, new TestResult(TestResult.TYPE_WARN, "press key failed"));
                            }
                        }
                    } else if(state > RobotService.STATE_CONFIGURE_OK) {
                        // States above STATE_CONFIGURE_OK are shown as not supported in red, and
                        // no key is pressed.
                        keyAssistantItem.setSubTitle(getString(R.string.rtk_dfu_connection_state_not_supported));
                        keyAssistantItem.setSubTextColor(ContextCompat.getColor(getApplicationContext(),
                                R.color.material_red_500));
                    } else {
                        keyAssistantItem.setSubTitle(getString(R.string.rtk_dfu_connection_state_connecting));
                        keyAssistantItem.setSubTextColor(ContextCompat.getColor(getApplicationContext(),
                                R.color.material_orange_500));
                    }
                } else if((state & 0x400) == RobotService.STATE_DISCONNECTING) {
                    // While the assistant is disconnecting or connecting, no key can be pressed,
                    // so the current attempt fails with a warning.
                    notifyTestError(MSG_AUTOTEST_FAILED, new TestResult(TestResult.TYPE_WARN, "key assistant not ready"));
                    keyAssistantItem.setSubTitle(getString(R.string.rtk_dfu_connection_state_disconnecting));
                    keyAssistantItem.setSubTextColor(ContextCompat.getColor(getApplicationContext(),
                            R.color.material_orange_500));
                } else if((state & 0x200) == RobotService.STATE_CONNECTING) {
                    notifyTestError(MSG_AUTOTEST_FAILED, new TestResult(TestResult.TYPE_WARN, "key assistant not ready"));
                    keyAssistantItem.setSubTitle(getString(R.string.rtk_dfu_connection_state_connecting));
                    keyAssistantItem.setSubTextColor(ContextCompat.getColor(getApplicationContext(),
                            R.color.material_orange_500));
                } else if((state & 0x100) == RobotService.STATE_INITIAL
                        || (state & 0x101) == RobotService.STATE_DISCONNECTED) {
                    // A disconnected assistant ends a running test with an error result. While
                    // idle it only updates the row.
                    keyAssistantItem.setSubTitle(getString(R.string.rtk_dfu_connection_state_disconnected));
                    keyAssistantItem.setSubTextColor(ContextCompat.getColor(getApplicationContext(),
                            R.color.material_grey_500));
                    if(isOtaProcessing()) {
                        handleAutoTestResult(new TestResult(TestResult.TYPE_ERROR, getString(R.string.rtk_toast_pressure_key_assistant_disconnected)));
                    }
                }
                break;
            // A classic link change only needs the progress bar hidden and the status rows
            // redrawn.
            case MSG_BREDR_CONNECTION_STATE_CHANGED:
                cancelProgressBar();
                checkStatus();
                break;
        }
    }

    /**
     * Called from each link callback. Only connState 0 and 512 are acted on; any other value is
     * logged and ignored.
     */
    public final void refreshConnectionState() {
        try {
            int connState = getBeeProManager().getConnState();
            ZLogger.d(String.format("connState: 0x%04X, mState= 0x%04X", connState, currentState));
            // On 0 the assistant counter goes up first. A drop during a classic reconnect or an
            // EVB correction retries the link, and any other drop only posts a status refresh.
            if(connState == 0){
                assistantFlag++;
                if(currentState == STATE_OTA_RECONNECTING_BREDR) {
                    reconnectBrEdr();
                } else if(currentState == STATE_OTA_WAIT_CORRECT_EVB_STATE) {
                    reconnectBrEdr();
                } else {
                    postEmptyMessage(MSG_BREDR_CONNECTION_STATE_CHANGED);
                }
            } else if(connState == 512){
                assistantFlag = 0;
                if(TextUtils.isEmpty(mDeviceLeAddr)) {
                    mDeviceLeAddr = getBeeProManager().getDeviceLeAddr();
                }

                if(TextUtils.isEmpty(mDeviceLeAddr)) {
                    ZLogger.d("need to load le addr");
                    getBeeProManager().getLeAddr();
                } else {
                    ZLogger.d("mDeviceLeAddr=" + mDeviceLeAddr);
                    sendMessage(MSG_REFRESH,
                            false);
                }
            } else {
                ZLogger.d("ignore state: " + connState);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ZLogger.e(e.toString());
        }
    }

    /**
     * Acts only in the two scanning states, and only after the scan state changes. An unfound
     * classic target falls back to reconnectBrEdr, and an unfound LE target to a direct LE
     * connect.
     */
    @Override
    public void notifyScanStateChaned(int scanState) {
        super.notifyScanStateChaned(scanState);
        ZLogger.v("notifyScanStateChaned:" + scanState);
        // When the classic target was already found, onNewDeviceScanned has called reconnectBrEdr,
        // so nothing more is done here.
        if (currentState == STATE_OTA_SCANNING_BREDR) {
            if (!isTargetScanned) {
                reconnectBrEdr();
            }
        } else if (currentState == STATE_OTA_SCANNING_LE) {
            if (!isTargetScanned) {
                ZLogger.d("scan le device time out");
                stopScanAndConnectLe();
            } else {
                scannerPresenter.scanDevice(false);
            }
        }
    }

    /**
     * The scan always stops. The LE connect message is posted only while no OTA is running.
     */
    public final void stopScanAndConnectLe() {
        scannerPresenter.scanDevice(false);

        if (!isOtaProcessing()) {
            postEmptyMessage(MSG_TRIGGLE_CONNECT_BLE);
        }
    }

    /**
     * After the assistant releases a key, a classic reconnect is posted after
     * RE_CONNECT_WAIT_TIME, but only in the two waiting states tested below.
     */
    @Override
    public void onAssiatantKeyUp() {
        super.onAssiatantKeyUp();
        // The states are matched through masks 0x801 and 0x802 rather than by plain equality.
        if((currentState & 0x801)
                == STATE_OTA_WAIT_ACTIVE_IMAGE
            || (currentState & 0x802)
                == STATE_OTA_WAIT_CORRECT_EVB_STATE) {
            ZLogger.d(true,"retry to recconnect spp ");
            if (reconnectBrEdrHandler != null) {
                reconnectBrEdrHandler.postDelayed(reconnectBrEdrRunnable, RE_CONNECT_WAIT_TIME);
            }
        }
    }

    /**
     * The picked device becomes remoteDevice and its old LE address is dropped, so the next
     * refresh reads a fresh one from the manager. Then the classic link is opened with type 1.
     */
    @Override
    public void onBtScannerCallback(BluetoothDevice selectedDevice, SpecScanRecord specScanRecord) {
        super.onBtScannerCallback(selectedDevice, specScanRecord);
        this.remoteDevice = selectedDevice;
        /* clear the last recored address */
        mDeviceLeAddr = null;
        ZLogger.v("mDeviceLeAddr=" + mDeviceLeAddr);
        updateState(STATE_BREDR_CONNECTING);
        showProgressBar(getString(R.string.rtk_dfu_connect_device, selectedDevice.getAddress()));
        BeeError error =
                getBeeProManager().connect(1,
                        selectedDevice);

        // A nonzero error code means the connect did not start, so the progress bar is hidden and
        // the error text is shown.
        if (error.code != 0) {
            cancelProgressBar();
            showShortToast(error.message);
        }
    }

    /**
     * setupViews runs right after setContentView, so the view fields are set before Bluetooth
     * setup and DFU initialisation.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        ZLogger.v(true, "onCreate");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dfu_pressure_bbpro);

        setupViews();
        checkBleSupport();
        if (!isBLEEnabled()) {
            redirect2EnableBT();
        } else {
            initBluetooth();
        }

        // getDfuHelper registers dfuCallback on first use, and initialize then receives the same
        // callback.
        getDfuHelper().initialize(dfuCallback);
        if(!QualityPrefHelper.Companion.getInstance().isCertified()) {
            showCertificationDialog();
        }
    }

    /**
     * The callback is removed before the manager disconnects and is destroyed, so link events from
     * that teardown do not reach beeProCallback. A pending classic reconnect is also cancelled.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mBeeProManager != null) {
            mBeeProManager.removeManagerCallback(beeProCallback);
            mBeeProManager.disconnect(1);
            mBeeProManager.destroy();
        }
        if (reconnectBrEdrHandler != null) {
            reconnectBrEdrHandler.removeCallbacks(reconnectBrEdrRunnable);
        }
    }

    /**
     * Scan results count only in the two scanning states. Classic scans match remoteDevice's
     * address and LE scans match mDeviceLeAddr.
     */
    @Override
    public void onNewDeviceScanned(BluetoothDevice bluetoothDevice) {
        super.onNewDeviceScanned(bluetoothDevice);
        if (currentState == STATE_OTA_SCANNING_BREDR) {
            if ((remoteDevice != null
                    && bluetoothDevice != null
                    && bluetoothDevice.getAddress().equals(remoteDevice.getAddress()))) {
                isTargetScanned = true;
                ZLogger.d("onNewDeviceScanned: " + bluetoothDevice.toString());
                reconnectBrEdr();
            }
        } else if (currentState == STATE_OTA_SCANNING_LE) {
            // A match sets isTargetScanned, so the scan-end path in notifyScanStateChaned does not
            // also fall back to a direct connect.
            if (mDeviceLeAddr != null
                    && bluetoothDevice != null
                    && mDeviceLeAddr.equals(bluetoothDevice.getAddress())) {
                isTargetScanned = true;
                ZLogger.d("find le: " + bluetoothDevice.toString());
                stopScanAndConnectLe();
            }
        }
    }

    /**
     * Re-reads the key-assistant preference each time the activity comes back to the front.
     */
    @Override
    public void onResume() {
        super.onResume();
        if(QualityPrefHelper.Companion.getInstance().isAutoTestKeyAssistantEnabled()) {
            keyAssistantItem.setVisibility(View.VISIBLE);
        } else {
            keyAssistantItem.setVisibility(View.GONE);
        }
    }

    public final void openKeyAssistant() {
        Intent intent = new Intent(this, KeyAssistantActivity.class);
        startActivity(intent);
    }

    /**
     * Asks the device to advertise, then scans for its LE address. isTargetScanned is cleared
     * first, so only matches from this scan count.
     */
    public final void scanLeDeviceToReconnect() {
        /* first trigger le advertise */
        triggerBleAdvertise();
        ZLogger.d("scan LE device to reconnect");
        updateState(STATE_OTA_SCANNING_LE);
        isTargetScanned = false;
        ScannerParams params =
                new ScannerParams(17);
        // The scan lasts 30 * 1000 = 30000 ms. If the address is not seen by then,
        // notifyScanStateChaned falls back to a direct LE connect.
        params.setScanPeriod(30 * 1000L);
        scannerPresenter.setScannerParams(params);
        scannerPresenter.scanDevice(true);
    }

    /**
     * Drops the current classic link before opening the scanner screen.
     */
    public final void selectTargetDevice() {
        getBeeProManager().disconnect(1);
        ScannerParams params =
                new ScannerParams(32);
        /* must provide target bluetooth device name */
        params.setNameNullable(false);
        // The scanner opens with request code 36 and these parameters passed as an extra.
        Intent intent = new Intent(BBProGattPresureActivity.this, ScannerActivity.class);
        intent.putExtra("scannerParams", params);
        startActivityForResult(intent, 36);
    }

    /**
     * Opens the DFU settings page after the base class's handling.
     */
    @Override
    public void redirect2Settings() {
        super.redirect2Settings();
        SettingsActivity.Companion.newInstance(this, SettingsHelper.PREF_DFU);
    }

    /**
     * Binds every view, its click handler and the toolbar. Nothing in this method depends on the
     * Bluetooth state.
     */
    public final void setupViews() {
        toolbar = findViewById(R.id.toolbar_actionbar);
        uploadButton = findViewById(R.id.action_upload);
        stopButton = findViewById(R.id.button_stop);
        keyAssistantItem = findViewById(R.id.view_key_assistant);
        filePathItem = findViewById(R.id.view_file_path);
        filePathItem.setOnClickListener(v -> selectFile());
        targetDeviceItem = findViewById(R.id.view_target_device);
        targetDeviceItem.setOnClickListener(v -> clickTargetInfo());
        leAddrItem = findViewById(R.id.view_device_le_addr);
        workModeItem = findViewById(R.id.view_work_mode);
        messageView = findViewById(R.id.message_view);
        testResultView = findViewById(R.id.test_result_view);
        testResultView.setOnClickListener(v -> {
            showTestResult();
        });

        slidingPaneLayout =
                findViewById(R.id.slidePanelLayout);
        // Only the panel-closed event does any work; slide and open events are ignored.
        slidingPaneLayout.setPanelSlideListener(new SlidingPaneLayout.PanelSlideListener() {
            @Override
            public void onPanelSlide(View panel, float slideOffset) {

            }

            @Override
            public void onPanelOpened(View panel) {

            }

            // Closing the panel re-applies the key-assistant preference in the same way as
            // onResume.
            @Override
            public void onPanelClosed(View panel) {
                if(QualityPrefHelper.Companion.getInstance().isAutoTestKeyAssistantEnabled()) {
                    keyAssistantItem.setVisibility(View.VISIBLE);
                } else {
                    keyAssistantItem.setVisibility(View.GONE);
                }
            }
        });

        toolbar.setTitle(R.string.rtk_dfu_quality_title_pressure_test);
        toolbar.setSubtitle("8763B");
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        toolbar.setNavigationOnClickListener(v -> {
            onBackPressed();
        });

        messageView.setMessage(null);
        // Upload starts a fresh report record and redraws it, then posts MSG_TRIGGLE_START_OTA
        // instead of calling startOtaProcess directly.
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
                // Stop has three cases. If an abort is already in progress, nothing happens.
                // During an active DFU, only the abort is requested, and the callbacks finish the
                // cleanup.
                if (currentState == STATE_ABORT_PROCESSING) {
                    ZLogger.v("is alreay in abort processing");
                } else if (currentState == STATE_OTA_PROCESSING) {
                    updateState(STATE_ABORT_PROCESSING);
                    // Setting testCompleted makes the delayed start in startOtaProcess,
                    // reconnectBrEdr and handleAutoTestResult report an abort instead of going on.
                    testCompleted = true;
                    getDfuHelper().abort();
                } else {
                    // Outside an active DFU, the abort is followed by STATE_ABORTED, cancellation
                    // of every pending round, EVB correction and reconnect, the scan lock release
                    // and a status redraw.
                    testCompleted = true;
                    getDfuHelper().abort();

                    updateState(STATE_ABORTED);
                    /* cancel pending test tasks */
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

        // Tapping the LE row while idle connects to the LE address when the classic link is up.
        // Without an address it requests one, and without the link it reopens the classic link
        // first.
        leAddrItem.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                super.onNoDoubleClick(v);
                if (isOtaProcessing()) {
                    warnOtaProcessing();
                } else {
                    if (remoteDevice != null) {
                        /* load le addr */
                        if (getBeeProManager().isConnected(1)) {
                            if (TextUtils.isEmpty(mDeviceLeAddr)) {
                                mDeviceLeAddr = getBeeProManager().getDeviceLeAddr();
                            }
                            ZLogger.v("mDeviceLeAddr=" + mDeviceLeAddr);
                            if (TextUtils.isEmpty(mDeviceLeAddr)) {
                                getBeeProManager().getLeAddr();
                            } else {
                                connectLeDevice(getRemoteDevice(mDeviceLeAddr));
                            }
                        } else {
                            showProgressBar(getString(R.string.rtk_dfu_connect_device, remoteDevice.getAddress()));
                            BeeError error =
                                    getBeeProManager().connect(1, remoteDevice);

                            if (error.code != 0) {
                                cancelProgressBar();
                                showShortToast(error.message);
                            }
                        }
                    }
                }
            }
        });

        // The work mode can only be changed while idle and after target info is known.
        workModeItem.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                super.onNoDoubleClick(v);
                if (!isOtaProcessing()
                        && otaDeviceInfo != null) {
                    selectWorkMode();
                }
            }
        });
    }

    /**
     * A round needs a selected device and an LE address. With no address, one is requested and the
     * method returns without starting.
     */
    @Override
    public void startOtaProcess() {
        if (remoteDevice == null) {
            showShortToast(R.string.rtk_toast_no_device);
            return;
        }

        if (TextUtils.isEmpty(mDeviceLeAddr)) {
            mDeviceLeAddr = getBeeProManager().getDeviceLeAddr();
        }
        ZLogger.v("mDeviceLeAddr=" + mDeviceLeAddr);
        if (TextUtils.isEmpty(mDeviceLeAddr)) {
            getBeeProManager().getLeAddr();
            return;
        }

        WriteLog.getInstance().restartLog();

        // The running state is set before advertising, scanning and pending tasks are handled, so
        // isOtaProcessing checks in callbacks already see a run. Removing the pending autotest,
        // EVB and reconnect tasks keeps them from firing mid-run.
        updateState(STATE_OTA_PROCESSING);
        triggerBleAdvertise();
        scannerPresenter.scanDevice(false);

        /* remove connected task */
        autoTestHandler.removeCallbacks(autoTestRunnable);
        if (evbCorrectionHandler != null) {
            evbCorrectionHandler.removeCallbacks(evbCorrectionRunnable);
        }
        reconnectBrEdrHandler.removeCallbacks(reconnectBrEdrRunnable);

        cancelProgressBar();
        configureDfuConfig();
        // The DFU targets the LE address, not the classic address of remoteDevice.
        getDfuConfig().setAddress(mDeviceLeAddr);
        if (otaDeviceInfo != null) {
            /* overwrite protocol type by target info */
            getDfuConfig().setProtocolType(otaDeviceInfo.getProtocolType());
        } else {
            /* using default protocol type */
            getDfuConfig().setProtocolType(0);
        }
        checkStatus();
        messageView.setProgress(null);

        testCompleted = false;
        // The DFU starts 1000 ms after testCompleted is cleared. If stop is pressed in that
        // window, the flag is set again and the task reports an abort as TYPE_INFO instead of
        // starting.
        uiHandler.postDelayed(() -> {
            if (testCompleted) {
                handleAutoTestResult(new TestResult(TestResult.TYPE_INFO, getString(R.string.rtk_toast_pressure_aborted)));
                return;
            }
            boolean ok = getDfuHelper().startOtaProcedure(getDfuConfig());
            // A false return from startOtaProcedure becomes a warning result for the normal result
            // flow.
            if (!ok) {
                handleAutoTestResult(new TestResult(TestResult.TYPE_WARN, getString(R.string.rtk_dfu_toast_operation_failed)));
            }
        }, 1000);
    }

    /**
     * ackReceived is cleared before advertising is requested, so any ack counted afterwards
     * belongs to this request.
     */
    public void triggerBleAdvertise() {
        ackReceived = false;
        getBeeProManager().triggerBleAdvertising();
    }

    @Override
    public void updateMessageView(String message) {
        super.updateMessageView(message);
        messageView.setMessage(message);
    }

    /**
     * The state becomes 2052 first. An already completed test reports abort type 1 and a missing
     * device ends the test. Otherwise attempts are counted in reconnectTimes, which
     * handleAutoTestResult resets.
     */
    @Override
    public void reconnectBrEdr() {
        // Scanning stops before the checks, so the reconnect does not compete with a running scan.
        updateState(STATE_OTA_RECONNECTING_BREDR);
        scannerPresenter.scanDevice(false);
        if (testCompleted) {
            notifyTestError(MSG_AUTOTEST_FAILED, new TestResult(TestResult.TYPE_INFO, getString(R.string.rtk_toast_pressure_aborted)));
            return;
        }
        // A missing device also marks the test completed, so later reconnect attempts stop at the
        // first check.
        if (remoteDevice == null) {
            testCompleted = true;
            notifyTestError(MSG_AUTOTEST_FAILED, new TestResult(TestResult.TYPE_WARN, "selected device is null"));
            return;
        }

        // Attempts 1, 3 and 4 wait 500 ms and reconnect. Attempt 2 hands off to an EVB correction
        // when the key assistant is on, and the fifth attempt fails the round.
        reconnectTimes++;
        ZLogger.v("mReconTimes=" + reconnectTimes);
        if (reconnectTimes > 4) {
            notifyTestError(MSG_AUTOTEST_FAILED, new TestResult(TestResult.TYPE_WARN, "reconnect br/edr times exceed to max: 4"));
        } else if (reconnectTimes == 2) {
            // Without the key assistant, attempt 2 reconnects the same way as the others.
            if (QualityPrefHelper.Companion.getInstance().isAutoTestKeyAssistantEnabled()) {
                scheduleEvbCorrection();
            } else {
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                BeeError error = getBeeProManager().connect(1, remoteDevice);
                if (error.code != 0) {
                    notifyTestError(MSG_AUTOTEST_FAILED, new TestResult(TestResult.TYPE_WARN, error.message));
                }
            }
        } else {
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            BeeError error = getBeeProManager().connect(1, remoteDevice);
            if (error.code != 0) {
                notifyTestError(MSG_AUTOTEST_FAILED, new TestResult(TestResult.TYPE_WARN, error.message));
            }
        }
    }

    /**
     * Passes the progress value to the message view after the base class's handling.
     */
    @Override
    public void updateMessageView(int progress) {
        super.updateMessageView(progress);
        messageView.setProgress(progress);
    }

    /**
     * Fetches the adapter lazily and registers dfuCallback only when it is first created.
     */
    @Override
    public GattDfuAdapter getDfuHelper() {
        if (mDfuAdapter == null) {
            mDfuAdapter = GattDfuAdapter.getInstance(this);
            mDfuAdapter.addDfuHelperCallback(dfuCallback);
        }

        return mDfuAdapter;
    }
}
