/*
 * Runs an HRP pressure test on one Bluetooth device over GATT, with repeated over-the-air image
 * updates: one image file per case, repeated for a requested number of loops. startOtaProcedure
 * loads the cases and connects, and mDfuHelperCallback then drives a state machine keyed on
 * getState. On connection it hands off to requestOtaCase, and startHrpCase loads an image and
 * starts the update. Process state 258 moves the run to validating and reconnects after a delay,
 * and validateImageVersion then compares the image with the device before handleAutoTestResult
 * records the outcome. handleOtaCase picks the next case or loop until the count is spent or
 * stopOta sets aborted; initialize creates the single shared instance and destroy clears it.
 */
package com.realsil.sdk.dfu.quality.hrp.gatt;

import android.content.Context;

import com.realsil.sdk.core.logger.WriteLog;
import com.realsil.sdk.core.logger.ZLogger;
import com.realsil.sdk.core.utility.FileUtils;
import com.realsil.sdk.dfu.DfuException;
import com.realsil.sdk.dfu.image.BinFactory;
import com.realsil.sdk.dfu.image.LoadParams;
import com.realsil.sdk.dfu.image.SubFileInfo;
import com.realsil.sdk.dfu.model.DfuConfig;
import com.realsil.sdk.dfu.model.DfuProgressInfo;
import com.realsil.sdk.dfu.model.OtaModeInfo;
import com.realsil.sdk.dfu.model.Throughput;
import com.realsil.sdk.dfu.quality.R;
import com.realsil.sdk.dfu.quality.TestResult;
import com.realsil.sdk.dfu.quality.hrp.HrpCase;
import com.realsil.sdk.dfu.quality.hrp.base.BaseHrpManager;
import com.realsil.sdk.dfu.quality.hrp.base.HrpManagerCallback;
import com.realsil.sdk.dfu.support.DfuHelperImpl;
import com.realsil.sdk.dfu.utils.BluetoothDfuAdapter;
import com.realsil.sdk.dfu.utils.DfuAdapter;
import com.realsil.sdk.dfu.utils.GattDfuAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

public class HrpManager extends BaseHrpManager {

    /**
     * Folder under FileUtils.getSavePath from which startOtaProcedure loads the case images. It
     * already ends with a separator, and another separator is appended when it is used.
     */
    public static final String BASE_IMAGE_PATH = "OTA/images/hrp" + File.separator;

    /**
     * Result of the running case: created as a success when process state 258 arrives, then
     * finished by validateImageVersion or by a failed reconnect.
     */
    public TestResult mTestResult;

    public DfuConfig mDfuConfig;

    public BluetoothDfuAdapter mDfuAdapter;
    public DfuProgressInfo mProgressInfo;

    /**
     * Zero-based index of the current loop; the test report is given mLoopCounter + 1.
     */
    public int mLoopCounter = 0;

    public HrpManager(Context context, HrpManagerCallback callback) {
        super(context, callback);
        // getDfuAdapter also registers mDfuHelperCallback, so callbacks are wired before any
        // connection starts.
        getDfuAdapter().initialize();
    }

    /**
     * Adapter events are routed by the manager's own state, so that state must be set before each
     * adapter call that triggers callbacks, as startOtaProcedure does with STATE_OTA_CONNECTING
     * before connectDevice.
     */
    public final DfuAdapter.DfuHelperCallback mDfuHelperCallback =
            new DfuAdapter.DfuHelperCallback() {

                @Override
                public void onError(int errType, int errCode) {
                    String errInfo;
                    // error type 0: connection error
                    if (errType == 0) {
                        errInfo = DfuHelperImpl.parseConnectionErrorCode(
                                context, errCode);
                    } else {
                        errInfo = DfuHelperImpl.parseErrorCode(
                                context, errCode);
                    }

                    // Errors that arrive outside an OTA run are parsed but dropped. During a run
                    // they become an error result for the current case, carrying the parsed text.
                    if (isOtaProcessing()) {
                        // handle error
                        handleAutoTestResult(new TestResult(getDfuConfig(),
                                TestResult.TYPE_ERROR, errCode, errInfo));
                    }
                }

                @Override
                public void onProcessStateChanged(int processState, Throughput throughput) {
                    super.onProcessStateChanged(processState, throughput);
                    notifyOtaStateChanged(processState);
                    if (processState == 258) {
                        // Wait before reconnecting grows with image size: an active image size of
                        // 300000 gives 300000 / 30 + 4000 = 14000 ms, and with no progress
                        // received yet it is 4000 ms.
                        mWaitActiveTime = mProgressInfo != null ? mProgressInfo.getActiveImageSize() / 30 + 4000 : 4000L;
                        ZLogger.v("mWaitActiveTime= " + mWaitActiveTime);
                        // Only a run that is still processing under this mask records success and
                        // schedules the reconnect; otherwise the state is only forwarded through
                        // notifyOtaStateChanged.
                        if ((getState() & 0x403) == STATE_OTA_PROCESSING) {

                            mTestResult = new TestResult(getDfuConfig(), TestResult.TYPE_SUCCESS, 0, null);
                            setState(STATE_OTA_VALIDATING);

                            ZLogger.v("wait image active time: " + mWaitActiveTime + " ms");
                            // reconnect after the new image is active to validate its version
                            handler.postDelayed(() -> {
                                getDfuAdapter().connectDevice(btAddr, false);
                            }, mWaitActiveTime);
                        }
                    }
                }

                @Override
                public void onProgressChanged(DfuProgressInfo progressInfo) {
                    super.onProgressChanged(progressInfo);

                    // Kept so the active image size is known when the wait time is computed at
                    // state 258.
                    mProgressInfo = progressInfo;

                    notifyDfuProgress(progressInfo);
                }

                @Override
                public void onStateChanged(int state) {
                    super.onStateChanged(state);

                    ZLogger.v(String.format(Locale.US, "state=0x%04X", state));

                    // The same adapter states lead to different steps depending on the manager
                    // state. While connecting, 1024 leads to case selection and 2049 or 2050
                    // reports failure with result 1. While validating, 1024 starts the version
                    // check, and 2049 or 2050 finishes the pending result with
                    // setVersionConflict(false).
                    if (getState() == STATE_OTA_CONNECTING) {
                        if (state == 1024) {
                            // connected
                            setState(STATE_OTA_CONNECTED);
                            mDfuConfig = new DfuConfig();
                            // deviceInfo is refreshed on every connect, and startHrpCase reads it
                            // when loading the image.
                            deviceInfo = getDfuAdapter().getOtaDeviceInfo();
                            requestOtaCase();
                        } else if (state == 2049 || state == 2050) {
                            reportOtaResult((byte) 1);
                        }
                    } else if (getState() == STATE_OTA_VALIDATING) {
                        if (state == 1024) {
                            mDfuConfig = new DfuConfig();
                            // After reconnecting to the activated image, device info is read again
                            // so validateImageVersion compares against the newly running firmware.
                            deviceInfo = getDfuAdapter().getOtaDeviceInfo();
                            validateImageVersion();
                        } else if (state == 2049 || state == 2050) {
                            ZLogger.d("validate failed, disconnected");
                            if (mTestResult != null) {
                                mTestResult.setVersionConflict(false);
                                handleAutoTestResult(mTestResult);
                            } else {
                                ZLogger.w("mTestResult == null");
                                reportOtaResult((byte) 1);
                            }
                        }
                    }
                }
            };

    @Override
    public BluetoothDfuAdapter getDfuAdapter() {
        if (mDfuAdapter == null) {
            mDfuAdapter = GattDfuAdapter.getInstance(context);
            mDfuAdapter.addDfuHelperCallback(mDfuHelperCallback);
        }
        return mDfuAdapter;
    }

    /**
     * The defaults below are applied only while mDfuConfig is null; an assigned config is returned
     * unchanged.
     */
    public DfuConfig getDfuConfig() {
        if (mDfuConfig == null) {
            mDfuConfig = new DfuConfig();
            mDfuConfig.setFileIndicator(-1);
            mDfuConfig.setBatteryCheckEnabled(false);
            mDfuConfig.setVersionCheckEnabled(false);
            mDfuConfig.setAutomaticActiveEnabled(true);
            mDfuConfig.setBufferCheckLevel(16);
        }
        return mDfuConfig;
    }

    @Override
    public void handleOtaCase() {
        // While the report yields another case in this loop, that case runs, unless aborted is
        // set, in which case a warning result with code 4128 and the aborted text is recorded
        // instead.
        if (getTestReport().getNextHrpCase()) { // have next case
            ZLogger.v(getTestReport().getCurrentHrpCase().toString());
            if (aborted) {
                handleAutoTestResult(new TestResult(getDfuConfig(), TestResult.TYPE_WARN,
                        4128, context
                        .getString(R.string.rtk_toast_pressure_aborted)));
            } else {
                startHrpCase();
            }
        } else {  // pressure test done
            // Loop count check, for example with retryCount 3: loops 0, 1 and 2 run, and after
            // loop 2 nextLoop is 3, which exceeds 2, so reportOtaResult(0) ends the test. A
            // retryCount of 1 or less gives a single pass.
            int nextLoop = mLoopCounter + 1;
            if (nextLoop <= retryCount - 1) { // have next loop
                mLoopCounter = nextLoop;
                ZLogger.v("mLoopCounter= " + mLoopCounter);
                // Rebuilds the report for the new loop with its 1-based number, the total and the
                // same case list before the first case is fetched.
                getTestReport().reset(mLoopCounter + 1, retryCount, cases);
                if (aborted) {
                    handleAutoTestResult(new TestResult(getDfuConfig(), TestResult.TYPE_WARN,
                            4128, context
                            .getString(R.string.rtk_toast_pressure_aborted)));
                    return;
                }
                if (getTestReport().getNextHrpCase()) {
                    startHrpCase();
                } else {
                    ZLogger.w("get hrp case failed");
                    reportOtaResult((byte) 1);
                }
            } else {
                ZLogger.w("test times exceed to max times");
                reportOtaResult((byte) 0);
            }
        }
    }

    @Override
    public boolean startOtaProcedure(byte[] macAddress, int time, int mode) {
        // Stops when the base class rejects the request. When no case files are found it reports
        // start result 1 and returns false; otherwise it reports start result 0.
        if (!super.startOtaProcedure(macAddress, time, mode)) {
            return false;
        }

        ArrayList<HrpCase> cases = loadCases(
                FileUtils.getSavePath(BASE_IMAGE_PATH) + File.separator);
        this.cases = cases;
        if (cases == null || cases.size() <= 0) {
            ZLogger.w("no case exist");
            notifyOtaStartResult((byte) 1);
            return false;
        } else {
            notifyOtaStartResult((byte) 0);
            // Per-run fields are reset so that a run started after stopOta is not treated as
            // aborted and counts its loops from zero.
            aborted = false;
            mLoopCounter = 0;
            this.retryCount = time;
            // mode 0 asks for work mode 0. Any other value asks for 16, passed to
            // getPriorityWorkMode.
            if (mode == 0) {
                priorityWorkMode = 0;
            } else {
                priorityWorkMode = 16;
            }
            getTestReport().reset(mLoopCounter + 1, time, cases);
            // The state is set before connecting so the CONNECTING branch of onStateChanged
            // handles the connection.
            setState(STATE_OTA_CONNECTING);
            getDfuAdapter().connectDevice(btAddr, false);
        }
        return true;
    }

    @Override
    public void stopOta() {
        // aborted makes handleOtaCase and validateImageVersion record or report and stop instead
        // of continuing, while the adapter abort cancels the current transfer.
        setState(STATE_OTA_ABORT_PROCESSING);
        aborted = true;
        getDfuAdapter().abort();
    }

    /**
     * start new case
     */
    public final void startHrpCase() {
        // Log output is restarted for each case.
        WriteLog.getInstance().restartLog(true);
        setState(STATE_OTA_PROCESSING);

        // Work mode comes from priorityWorkMode, set from the mode argument of startOtaProcedure.
        OtaModeInfo modeInfo = getDfuAdapter().getPriorityWorkMode(priorityWorkMode);
        getDfuConfig().setOtaWorkMode(modeInfo.getWorkmode());
        getDfuConfig().setAddress(btAddr);

        HrpCase hrpCase = getTestReport().getCurrentHrpCase();

        File caseFile = hrpCase.getFile();

        try {
            // Image info is parsed now against the current deviceInfo and kept for
            // validateImageVersion after the reconnect. On DfuException binInfo becomes null,
            // which later makes the validation false.
            binInfo = BinFactory.loadImageBinInfo(new LoadParams.Builder()
                    .setFilePath(caseFile.getPath())
                    .setOtaDeviceInfo(deviceInfo)
                    .setVersionCheckEnabled(false)
                    .build());
        } catch (DfuException e) {
            e.printStackTrace();
            binInfo = null;
        }

        getDfuConfig().setFilePath(caseFile.getPath());
        if (deviceInfo != null) {
            getDfuConfig().setProtocolType(deviceInfo.getProtocolType());
        } else {
            // Protocol type 0 is used when no device info was read.
            getDfuConfig().setProtocolType(0);
        }

        // The case is marked started before the adapter starts. If the adapter refuses, the run
        // ends with result 1.
        getTestReport().startCase();
        if (!getDfuAdapter().startOtaProcedure(getDfuConfig())) {
            ZLogger.w("startOtaProcess failed");
            reportOtaResult((byte) 1);
        }
    }

    public final void validateImageVersion() {
        // A missing pending result ends the run with result 1. An aborted run still records its
        // pending result, then reports result 1.
        if (mTestResult == null) {
            ZLogger.w("mTestResult == null");
            reportOtaResult((byte) 1);
            return;
        }
        if (aborted) {
            handleAutoTestResult(mTestResult);
            ZLogger.w("aborted: auto test already aborted");
            reportOtaResult((byte) 1);
            return;
        }
        boolean validation = false;
        if (binInfo == null || deviceInfo == null) {
            ZLogger.d("bank link failed, otaDeviceInfo==null");
        } else {
            ZLogger.d("mOtaDeviceInfo: " + deviceInfo.toString());
            ZLogger.d("mBinInfo: " + binInfo.toString());
            if (binInfo.isPackFile) {
                // For a pack file each supported sub-file is checked in turn, stopping at the
                // first check that returns 0. Validation is true only when some sub-file passes,
                // and false for an empty list.
                for (SubFileInfo fileInfo : binInfo.supportSubFileInfos) {
                    int result = BinFactory.checkPackImageVersion(
                            fileInfo.bitNumber, fileInfo.getBinInputStream(fileInfo.icType), deviceInfo);

                    if (result == 0) {
                        validation = true;
                    } else {
                        validation = false;
                    }

                    if (validation)
                        break;
                }
            } else {
                // For a single image only the first stream is checked; with no streams validation
                // stays false.
                if (binInfo.supportBinInputStreams != null && binInfo.supportBinInputStreams.size() > 0) {
                    int result = BinFactory.checkSingleImageVersion(binInfo.supportBinInputStreams.get(0), deviceInfo);
                    if (result == 0) {
                        validation = true;
                    } else {
                        validation = false;
                    }
                }
            }
        }

        ZLogger.d("validate: " + (validation ? true : false));
        // The outcome is stored on the pending result and handed to handleAutoTestResult.
        mTestResult.setVersionConflict(validation);
        handleAutoTestResult(mTestResult);
    }

    public long mWaitActiveTime;

    /**
     * volatile so the double-checked locking in initialize publishes a fully built instance.
     */
    public static volatile HrpManager instance = null;

    /**
     * Returns null, with a warning, before initialize or after destroy.
     */
    public static HrpManager getInstance() {
        if (instance == null) {
            ZLogger.w("not initialized, please call initialize(Context context) first");
        }
        return instance;
    }

    /**
     * Only the first call creates the instance, so a later call's context and callback are
     * ignored. It holds the application context, so the instance does not keep the caller's
     * Activity.
     */
    public static void initialize(Context context, HrpManagerCallback callback) {
        if (instance == null) {
            synchronized (HrpManager.class) {
                if (instance == null) {
                    Context appContext = context.getApplicationContext();
                    instance = new HrpManager(appContext, callback);
                }
            }
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        if (mDfuAdapter != null) {
            mDfuAdapter.abort();
            mDfuAdapter.close();
            mDfuAdapter = null;
        }
        setState(STATE_INT);
        instance = null;
    }
}
