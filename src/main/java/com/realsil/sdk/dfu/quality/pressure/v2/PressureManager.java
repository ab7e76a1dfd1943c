/*
 * Runs an unattended stress test that repeats firmware upgrades on one Bluetooth device through a
 * BluetoothDfuAdapter and records each round in a TestReport. start queues message 1 on a private
 * worker thread, and that thread's handler calls startOtaProcess. Adapter callbacks then feed
 * addTestResult, which either schedules the next round after waitActiveTime on mActiveHandler or
 * queues message 2 to export the report. The int state field is shared by all these paths, and
 * isOtaProcessing reads it to decide whether adapter events count. Listener notifications are
 * posted to the main looper, and setDfuAdapter must be called before start.
 */
package com.realsil.sdk.dfu.quality.pressure.v2;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.realsil.sdk.core.logger.WriteLog;
import com.realsil.sdk.core.logger.ZLogger;
import com.realsil.sdk.dfu.model.DfuConfig;
import com.realsil.sdk.dfu.model.DfuProgressInfo;
import com.realsil.sdk.dfu.model.OtaDeviceInfo;
import com.realsil.sdk.dfu.model.Throughput;
import com.realsil.sdk.dfu.quality.DfuQualitySDK;
import com.realsil.sdk.dfu.quality.R;
import com.realsil.sdk.dfu.quality.TestResult;
import com.realsil.sdk.dfu.quality.pressure.PressureManagerCallback;
import com.realsil.sdk.dfu.quality.pressure.TestReport;
import com.realsil.sdk.dfu.quality.settings.QualityPrefHelper;
import com.realsil.sdk.dfu.support.DfuHelperImpl;
import com.realsil.sdk.dfu.utils.BluetoothDfuAdapter;
import com.realsil.sdk.dfu.utils.ConnectParams;
import com.realsil.sdk.dfu.utils.DfuAdapter;

import java.util.Locale;

public abstract class PressureManager {
    /**
     * Pressure-test states. The ones with bit 0x0800 set (0x0800 to 0x0806) count as OTA in
     * progress for isOtaProcessing, while 0x1000 and 0x1001 fall outside that range.
     */
    public static final int STATE_IDLE = 0x0000;
    public static final int STATE_OTA_PROCESSING = 0x0800;
    public static final int STATE_OTA_ACTIVE_AND_RESET = 0x0801;

    public static final int STATE_OTA_BREDR_ENTER_PAIR_MODE = 0x0802;
    public static final int STATE_OTA_WAIT_CORRECT_EVB_STATE = 0x0803;
    public static final int STATE_OTA_SCANNING_BREDR = 0x0804;
    public static final int STATE_OTA_RECONNECTING_BREDR = 0x0805;

    public static final int STATE_ABORT_PROCESSING = 0x0806;
    public static final int STATE_ABORTED = 0x1001;

    public static final int STATE_EXPORT_REPORT = 0x1000;
    public static final int STATE_PERPAR = 0x0100;
    public static final int STATE_BREDR_CONNECTING = 0x0101;
    public static final int STATE_BREDR_CONNECTED = 0x0102;
    public static final int STATE_LE_ADVERTINSING = 0x0103;

    public static final int STATE_BREDR_DISCONNECTED = 0x0001;
    public static final int STATE_OTA_CONNECTING_LE = 0x0105;
    public static final int STATE_OTA_SCANNING_LE = 0x0104;

    public boolean debugEnabled = false;
    public Context context;
    public PressureManagerCallback callback;

    public TestReport testReport;
    public OtaDeviceInfo otaDeviceInfo;

    /**
     * Delay in milliseconds before the next round begins. It is set when the adapter reports
     * process state 258.
     */
    public long waitActiveTime;

    public BluetoothDfuAdapter dfuAdapter;
    public BluetoothDevice device;
    /**
     * Last progress snapshot from the adapter; its active image size lengthens waitActiveTime.
     */
    public DfuProgressInfo progressInfo;

    public DfuConfig dfuConfig;

    public int state;
    /**
     * Last process state reported by the adapter during OTA, kept apart from the pressure state
     * above.
     */
    public int mProcessState;

    /**
     * True whenever no further round should follow. It starts true and only startOtaProcess clears
     * it, while abort, onDestroy, onTestCompleted and stray progress events set it.
     */
    public boolean stopRequested = true;

    /**
     * Carries the delayed onActiveEnable that starts the next round, on the looper of the thread
     * that built the manager.
     */
    public Handler mActiveHandler;

    /**
     * Looper of the worker HandlerThread. Once onDestroy quits it, serviceHandler no longer
     * delivers messages.
     */
    public volatile Looper looper;
    /**
     * 用于异步完成ota操作
     */
    public Handler serviceHandler;

    public PressureManager(Context context) {
        this.state = STATE_IDLE;
        // Uses the creating thread's looper, so the delayed restart of each round runs on that
        // thread.
        this.mActiveHandler = new Handler(Looper.myLooper());
        // Keeps the application context so the manager does not hold on to an Activity.
        this.context = context.getApplicationContext();
        this.debugEnabled = DfuQualitySDK.INSTANCE.getDBG();

        //creating worker thread
        final HandlerThread thread = new HandlerThread("PressureManager");
        thread.start();
        looper = thread.getLooper();
        serviceHandler = new ServiceHandler(looper);
    }

    /**
     * Tears the session down: marks it stopped, quits the worker looper, drops queued and delayed
     * work, aborts and closes the adapter, and stops file logging. Later start calls return false
     * because a quit looper rejects messages.
     */
    public void onDestroy() {
        stopRequested = true;
        state = STATE_ABORTED;
        // make sure the event thread will be closed
        if (looper != null) {
            looper.quit();
        }

        if (serviceHandler != null) {
            serviceHandler.removeCallbacksAndMessages(null);
        }

        if (mActiveHandler != null) {
            mActiveHandler.removeCallbacksAndMessages(null);
        }
        if (dfuAdapter != null) {
            dfuAdapter.abort();
            dfuAdapter.close();
        }

        WriteLog.getInstance().stopLog();
    }

    /**
     * Rejects a null device or a missing adapter, and refuses while the adapter is busy. Otherwise
     * it begins recording the report and queues message 1 so the first round starts on the worker
     * thread. Returns the enqueue result, or false in each rejected case.
     */
    public boolean start(BluetoothDevice device) {
        if (device == null) {
            ZLogger.w("BluetoothDevice is null");
            return false;
        }
        if (dfuAdapter == null) {
            ZLogger.w("mDfuAdapter is null");
            return false;
        } else if (dfuAdapter.isIdle()) {
            this.device = device;
            getTestReport().startRecord();
            if (this.serviceHandler != null) {
                return serviceHandler.sendMessage(serviceHandler.obtainMessage(1));
            }
            ZLogger.w("mHandler is null");
        } else {
            ZLogger.d(String.format(Locale.US,
                    "ota is running: 0x%04X",
                    dfuAdapter.getCurrentOtaState()));
        }
        return false;
    }

    /**
     * Runs on the worker looper. Message 1 starts a round and message 2 ends the session and
     * exports the report; other codes are ignored.
     */
    public final class ServiceHandler extends Handler {
        public ServiceHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Rechecked here because the adapter may have become busy between queueing and
                    // handling.
                    if (dfuAdapter.isIdle()) {
                        startOtaProcess();
                    } else {
                        ZLogger.w(String.format(Locale.US,
                                "ota is running: 0x%04X",
                                dfuAdapter.getCurrentOtaState()));
                    }
                    break;
                case 2:
                    onTestCompleted();
                    break;
            }
        }
    }

    /**
     * 添加测试结果，如果测试结束，则更新状态。
     */
    public void addTestResult(TestResult testResult) {

        // A manual stop always ends the session. A warning or error ends it only when the matching
        // preference is set, and anything else schedules the next round after waitActiveTime.
        // Ending means queueing message 2, so the export runs on the worker thread.
        getTestReport().add(testResult);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback != null) {
                callback.onTestResultChanged(testResult);
            }
        });

        // stopRequested is checked before the result type, so any result arriving after abort ends
        // the session.
        if (stopRequested) {
            ZLogger.w(debugEnabled, "auto test finished manually");
            // Without cached info, the next startOtaProcess uses protocol type 0 unless the
            // adapter reports new device info.
            otaDeviceInfo = null;

            if (serviceHandler != null) {
                serviceHandler.sendMessage(serviceHandler.obtainMessage(2));
            }
            return;
        } else if (testResult.getType() == TestResult.TYPE_WARN) {
            if (QualityPrefHelper.Companion.getInstance().isAutoTestStopWithException()) {
                ZLogger.w(debugEnabled, "stop with exception to analysis");
                if (serviceHandler != null) {
                    serviceHandler.sendMessage(serviceHandler.obtainMessage(2));
                }
                return;
            }
        } else if (testResult.getType() == TestResult.TYPE_ERROR) {
            if (QualityPrefHelper.Companion.getInstance().isAutoTestStopWithError()) {
                ZLogger.w(debugEnabled, "stop with error to analysis");
                if (serviceHandler != null) {
                    serviceHandler.sendMessage(serviceHandler.obtainMessage(2));
                }
                return;
            }
        }

        if (mActiveHandler != null) {
            ZLogger.v(debugEnabled, "continue the next round ");
            // 0x0801 still counts as OTA processing, so adapter events during the wait are
            // handled. abort in this state takes its immediate path and cancels the pending
            // restart.
            updateState(STATE_OTA_ACTIVE_AND_RESET);
            ZLogger.v("wait image active time: " + waitActiveTime + " ms");
            // Example: with waitActiveTime 16000, onActiveEnable runs 16 seconds later on
            // mActiveHandler's thread and queues message 1.
            mActiveHandler.postDelayed(() -> onActiveEnable(), waitActiveTime);
        } else {
            ZLogger.w("mActiveHandler == null");
            if (serviceHandler != null) {
                serviceHandler.sendMessage(serviceHandler.obtainMessage(2));
            }
        }
    }

    /**
     * 测试流程完成后，导出测试报告
     */
    public void onTestCompleted() {
        // The export runs synchronously on the worker thread, between the switch to
        // STATE_EXPORT_REPORT and the switch to STATE_ABORTED.
        stopRequested = true;
        ZLogger.v("start to export report...");
        updateState(STATE_EXPORT_REPORT);
        getTestReport().export();
        updateState(STATE_ABORTED);
    }

    /**
     * 点击Stop后执行：处于升级阶段时，终止OTA并由回调函数执行上报；
     * 处于非升级阶段时，终止OTA并直接结束。
     *
     * @return 总是返回true
     */
    public boolean abort() {
        ZLogger.v("click stop, mState=" + state);

        // Already aborting does nothing. In exactly STATE_OTA_PROCESSING, completion is left to
        // the adapter's error callback, which reaches addTestResult with stopRequested set and so
        // exports. In any other state, including the wait between rounds, it aborts at once and
        // cancels pending restarts without exporting.
        if (state == STATE_ABORT_PROCESSING) {
            ZLogger.v("is alreay in abort processing");
        } else if (state == STATE_OTA_PROCESSING) {
            updateState(STATE_ABORT_PROCESSING);
            stopRequested = true;
            dfuAdapter.abort();
        } else {
            stopRequested = true;
            dfuAdapter.abort();

            if (mActiveHandler != null) {
                mActiveHandler.removeCallbacksAndMessages(null);
            }
            if (serviceHandler != null) {
                // Only message 1 is removed, so an export already queued as message 2 still runs.
                serviceHandler.removeMessages(1);
            }
            updateState(STATE_ABORTED);
        }
        return true;
    }

    public boolean abortImpl() {
        return true;
    }

    /**
     * Called from the delayed post in addTestResult. It hands the next round to the worker thread
     * instead of starting it on mActiveHandler's thread.
     */
    public void onActiveEnable() {
        if (this.serviceHandler != null) {
            serviceHandler.sendMessage(serviceHandler.obtainMessage(1));//启动下一轮OTA测试
        } else {
            ZLogger.w("mHandler is null");
        }
    }

    /**
     * Moves the shared dfuHelperCallback from the previous adapter to the new one, so only one
     * adapter's events reach this manager. A null adapter is still stored, and start then returns
     * false.
     */
    public void setDfuAdapter(BluetoothDfuAdapter adapter, PressureManagerCallback callback) {
        if (dfuAdapter != null) {
            dfuAdapter.removeDfuHelperCallback(dfuHelperCallback);
        }

        if (adapter == null) {
            ZLogger.w("adapter can not be null");
        } else {
            adapter.addDfuHelperCallback(dfuHelperCallback);
        }
        this.dfuAdapter = adapter;
        this.callback = callback;
    }

    /**
     * Created lazily and kept across sessions; start calls startRecord on it each time.
     */
    public TestReport getTestReport() {
        if (testReport == null) {
            testReport = new TestReport();
        }

        return testReport;
    }

    public OtaDeviceInfo getOtaDeviceInfo() {
        return otaDeviceInfo;
    }

    public int getState() {
        return state;
    }

    public int getProcessState() {
        return mProcessState;
    }

    /**
     * Masks bit 0x0800. For example, 0x0801 & 0x0800 gives 0x0800 and counts, while 0x1001 &
     * 0x0800 gives 0 and does not.
     */
    public boolean isOtaProcessing() {
        return (state & 0x0800) == STATE_OTA_PROCESSING;
    }

    /**
     * Several reconnect-related states share one text. Any unlisted state, such as STATE_IDLE or
     * STATE_EXPORT_REPORT, yields null.
     */
    public String parseState(int state) {
        switch (state) {
            case STATE_BREDR_CONNECTING:
                return context.getString(R.string.rtk_dfu_pressure_state_reconnect_bredr);
            case STATE_OTA_ACTIVE_AND_RESET:
                return context.getString(R.string.rtk_dfu_pressure_state_wait_active_image);
            case STATE_OTA_WAIT_CORRECT_EVB_STATE:
                return context.getString(R.string.rtk_dfu_pressure_state_reconnect_bredr);
            case STATE_OTA_SCANNING_BREDR:
                return context.getString(R.string.rtk_dfu_pressure_state_scanning_bredr);
            case STATE_OTA_RECONNECTING_BREDR:
                return context.getString(R.string.rtk_dfu_pressure_state_reconnect_bredr);
            case STATE_OTA_PROCESSING:
                return context.getString(R.string.rtk_dfu_pressure_state_ota_processing);
            case STATE_ABORT_PROCESSING:
                return context.getString(R.string.rtk_dfu_pressure_state_aborted_processing);
            case STATE_ABORTED:
                return context.getString(R.string.rtk_dfu_pressure_state_aborted);

        }
        return null;
    }

    /**
     * The field changes immediately, but the main-thread listener reads this.state when the
     * runnable runs. It therefore gets the value current at that moment rather than this argument.
     */
    public void updateState(int state) {
        ZLogger.d(String.format("[Pressure] >> 0x%04X > 0x%04X", this.state, state));
        this.state = state;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback != null) {
                callback.onPressureStateChanged(this.state);
            }
        });
    }


    /**
     * STATE_OTA_CONNECTING_LE is outside the OTA mask, so adapter errors and process states are
     * ignored until a round enters STATE_OTA_PROCESSING. isBrder only reaches the log, and the
     * request always asks for a non-HID link.
     */
    public boolean connectDevice(BluetoothDevice device, boolean isBrder) {
        ZLogger.v("attempt to connect le device, isHid:" + isBrder);
        updateState(STATE_OTA_CONNECTING_LE);
        ConnectParams connectParams = new ConnectParams.Builder()
                .address(device.getAddress())
                .hid(false)
                .build();

        return dfuAdapter.connectDevice(connectParams);
    }

    public void disconnectDevice() {
        dfuAdapter.disconnect();
    }

    /**
     * Restarts the log file, enters STATE_OTA_PROCESSING and clears stopRequested. It then fills
     * the shared DfuConfig with this device's address and with the protocol type from the last
     * device info, or 0 when there is none.
     */
    public boolean startOtaProcess() {
        WriteLog.getInstance().restartLog(true);
        updateState(STATE_OTA_PROCESSING);
        stopRequested = false;

        getDfuConfig().setAddress(device.getAddress());
        if (otaDeviceInfo != null) {
            getDfuConfig().setProtocolType(otaDeviceInfo.getProtocolType());
        } else {
            getDfuConfig().setProtocolType(0);
        }

        boolean ret = dfuAdapter.startOtaProcedure(getDfuConfig());
        // A refused start is recorded as a warning, which by addTestResult's rules either ends the
        // session or retries after waitActiveTime.
        if (!ret) {
            addTestResult(new TestResult(TestResult.TYPE_WARN, context.getString(R.string.rtk_dfu_toast_operation_failed)));
        }
        return ret;
    }

    /**
     * Built once with fixed options: no version or battery check, automatic activation, and buffer
     * check level 16. Only the address and protocol type change per round.
     */
    public DfuConfig getDfuConfig() {
        if (dfuConfig == null) {
            dfuConfig = new DfuConfig();
            dfuConfig.setFileIndicator(-1);
            dfuConfig.setVersionCheckEnabled(false);
            dfuConfig.setBatteryCheckEnabled(false);
            dfuConfig.setAutomaticActiveEnabled(true);
            dfuConfig.setBufferCheckLevel(16);
        }
        return dfuConfig;
    }

    /**
     * Registered on the adapter by setDfuAdapter. It turns adapter events into test results and
     * main-thread listener calls, gated by isOtaProcessing.
     */
    public final DfuAdapter.DfuHelperCallback dfuHelperCallback = new DfuAdapter.DfuHelperCallback() {

        @Override
        public void onError(int type, final int errorCode) {
            String errorMessage;

            // Errors are recorded only during OTA, including abort processing. Type 0 selects the
            // connection error text.
            if (isOtaProcessing()) {
                if (type == 0) {
                    errorMessage = DfuHelperImpl.parseConnectionErrorCode(context, errorCode);
                } else {
                    errorMessage = DfuHelperImpl.parseErrorCode(context, errorCode);
                }
                TestResult testResult;
                // Codes 256 and 265 become warnings and every other code an error. That choice
                // decides which stop preference in addTestResult applies.
                if (errorCode != 256 && errorCode != 265) {
                    testResult = new TestResult(TestResult.TYPE_ERROR, errorCode, errorMessage);
                } else {
                    testResult = new TestResult(TestResult.TYPE_WARN, errorCode, errorMessage);
                }
                addTestResult(testResult);

            } else {
                ZLogger.d(String.format("ignore error 0x%04X when state is 0x%04X",
                        errorCode,
                        state));
            }

        }

        @Override
        public void onProcessStateChanged(final int processState, Throughput throughput) {
            super.onProcessStateChanged(processState, throughput);
            if (!isOtaProcessing()) {
                ZLogger.v(String.format(">>igore processState 0x%04X  when state is 0x%04X",
                        processState,
                        state));
            } else {
                mProcessState = processState;

                String processText = context.getString(DfuHelperImpl.getProgressStateResId(processState));
                // Process state 258 ends a round. It sets the next wait to 6000 ms plus the active
                // image size divided by 30; for example, size 300000 gives 6000 + 10000 = 16000
                // ms. It then records a success.
                if (processState == 258) {
                    waitActiveTime = progressInfo != null ? 6000 + progressInfo.getActiveImageSize() / 30 : 6000;
                    ZLogger.v("mWaitActiveTime= " + waitActiveTime);
                    addTestResult(new TestResult(TestResult.TYPE_SUCCESS, 0, processText));
                }
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onOtaProcessStateChanged(processState);
                        }
                    }
                });
            }

        }

        @Override
        public void onProgressChanged(final DfuProgressInfo dfuProgressInfo) {
            super.onProgressChanged(dfuProgressInfo);

            // A progress event outside OTA is treated as stray. The adapter is aborted and
            // stopRequested is set, so no round follows.
            if (!isOtaProcessing()) {
                ZLogger.v(String.format(">>igore onProcessStateChanged when mstate= 0x%04X",
                        state));
                ZLogger.v("abort exception upgrade processing ...");
                stopRequested = true;
                dfuAdapter.abort();
            } else {
                progressInfo = dfuProgressInfo;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onOtaProgressChanged(dfuProgressInfo);
                        }
                    }
                });
            }
        }

        @Override
        public void onStateChanged(final int state) {
            super.onStateChanged(state);
            // Caches the adapter's device info so the next startOtaProcess can take its protocol
            // type.
            if (state == 1024) {
                ZLogger.v(debugEnabled, "onTargetInfoChanged...");
                otaDeviceInfo = dfuAdapter.getOtaDeviceInfo();
            } else if (state == STATE_OTA_ACTIVE_AND_RESET
                    || state == STATE_OTA_BREDR_ENTER_PAIR_MODE) {
                // Outside OTA, the adapter reaching 0x0801 or 0x0802 drops the cached info. The
                // next round then uses protocol type 0 unless state 1024 arrives again.
                if (!isOtaProcessing()) {
                    otaDeviceInfo = null;
                }

            }

            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onOtaStateChanged(state);
                    }
                }
            });
        }
    };

}
