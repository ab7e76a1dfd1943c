/*
 * Runs a repeated OTA stress test over SPP. startOtaProcedure loads test cases from the image
 * folder and connects; once connected, a case is requested, and each case loads its image,
 * configures the DFU adapter and starts it. The adapter callback turns completion, errors and
 * disconnections into test results. After a success it can wait for the new image to activate,
 * reconnect and compare the device's version and bank indicator with what was sent. handleOtaCase
 * then moves to the next case or round until retryCount rounds finish or stopOta sets aborted, and
 * the state set through setState decides how each adapter event is read.
 */
package com.realsil.sdk.dfu.quality.hrp.spp;

import android.content.Context;

import com.realsil.sdk.core.logger.WriteLog;
import com.realsil.sdk.core.logger.ZLogger;
import com.realsil.sdk.core.utility.FileUtils;
import com.realsil.sdk.dfu.DfuException;
import com.realsil.sdk.dfu.image.BaseBinInputStream;
import com.realsil.sdk.dfu.image.BinFactory;
import com.realsil.sdk.dfu.image.LoadParams;
import com.realsil.sdk.dfu.image.SubFileInfo;
import com.realsil.sdk.dfu.model.DfuConfig;
import com.realsil.sdk.dfu.model.DfuProgressInfo;
import com.realsil.sdk.dfu.model.OtaModeInfo;
import com.realsil.sdk.dfu.model.Throughput;
import com.realsil.sdk.dfu.quality.R;
import com.realsil.sdk.dfu.quality.TestResult;
import com.realsil.sdk.dfu.quality.hrp.base.BaseHrpManager;
import com.realsil.sdk.dfu.quality.hrp.base.HrpManagerCallback;
import com.realsil.sdk.dfu.quality.settings.QualityPrefHelper;
import com.realsil.sdk.dfu.support.DfuHelperImpl;
import com.realsil.sdk.dfu.utils.BluetoothDfuAdapter;
import com.realsil.sdk.dfu.utils.DfuAdapter;
import com.realsil.sdk.dfu.utils.SppDfuAdapter;

import java.io.File;
import java.util.Locale;

public class HrpManager extends BaseHrpManager {
    /**
     * This is the subfolder under the FileUtils save path where case images are looked up.
     */
    public static final String BASE_IMAGE_PATH = "OTA/images/hrp" + File.separator;

    /**
     * Volatile, so the double-checked locking in initialize publishes a fully built object;
     * destroy clears it.
     */
    public volatile static HrpManager instance = null;

    public BluetoothDfuAdapter dfuAdapter;
    /**
     * This is the zero-based index of the current round.
     */
    public int loopCounter = 0;
    /**
     * Holds the latest progress report; it is used to size the wait before the validating
     * reconnect.
     */
    public DfuProgressInfo progressInfo;
    public DfuConfig dfuConfig;
    /**
     * Holds the result of the case that just finished, which validateTestResult checks after the
     * reconnect.
     */
    public TestResult testResult;
    public long waitTime;

    /**
     * Only the first call builds the manager; later calls are ignored even with another callback.
     * The application context is kept so no activity is held.
     */
    public static void initialize(Context context, HrpManagerCallback bluetoothCallback) {
        if (instance == null) {
            synchronized (HrpManager.class) {
                if (instance == null) {
                    instance = new HrpManager(context.getApplicationContext(), bluetoothCallback);
                }
            }
        }
    }

    /**
     * Returns null, with a warning, before initialize or after destroy.
     */
    public static HrpManager getInstance() {
        if (instance != null) {
            return instance;
        }

        ZLogger.w("not initialized, please call initialize(Context context) first");
        return null;
    }

    public HrpManager(Context context, HrpManagerCallback callback) {
        super(context, callback);

        // Creating the adapter also registers dfuHelperCallback, so events arrive before any test
        // starts.
        getDfuAdapter().initialize();
    }

    @Override
    public void destroy() {
        // The adapter is aborted, closed and dropped, the state is reset and instance is cleared,
        // so a later initialize builds a new manager.
        super.destroy();

        if (dfuAdapter != null) {
            dfuAdapter.abort();
            dfuAdapter.close();
            dfuAdapter = null;
        }

        setState(STATE_INT);
        instance = null;
    }

    @Override
    public BluetoothDfuAdapter getDfuAdapter() {
        if (dfuAdapter == null) {
            dfuAdapter = SppDfuAdapter.getInstance(context);
            dfuAdapter.addDfuHelperCallback(dfuHelperCallback);
        }
        return dfuAdapter;
    }

    /**
     * Defaults apply only while no config exists. The callback replaces dfuConfig with a bare
     * DfuConfig on each connection, so startOtaWithCurrentCase sets the channel type and MTU again
     * itself.
     */
    public DfuConfig getDfuConfig() {
        if (dfuConfig == null) {
            dfuConfig = new DfuConfig();
            dfuConfig.setChannelType(1);
            dfuConfig.setPrimaryMtuSize(256);
            dfuConfig.setFileIndicator(-1);
            dfuConfig.setBatteryCheckEnabled(false);
            dfuConfig.setVersionCheckEnabled(false);
            dfuConfig.setAutomaticActiveEnabled(true);
            dfuConfig.setBufferCheckLevel(16);
        }
        return dfuConfig;
    }

    @Override
    public void handleOtaCase() {
        if (getTestReport().getNextHrpCase()) {
            ZLogger.v(getTestReport().getCurrentHrpCase().toString());

            // An abort takes effect at the next case: it is recorded as a warning instead of being
            // run.
            if (aborted) {
                handleAutoTestResult(new TestResult(
                        getDfuConfig(),
                        TestResult.TYPE_WARN,
                        4128,
                        context.getString(R.string.rtk_toast_pressure_aborted)));
            } else {
                startOtaWithCurrentCase();
            }
        } else {
            if (loopCounter + 1 <= retryCount - 1) {
                ++loopCounter;

                ZLogger.d("mLoopCounter= " + loopCounter);

                //重新开始新一轮HRP的测试
                getTestReport().reset(loopCounter + 1, retryCount, cases);
                if (aborted) {
                    handleAutoTestResult(new TestResult(
                            getDfuConfig(),
                            TestResult.TYPE_WARN,
                            4128,
                            context.getString(R.string.rtk_toast_pressure_aborted)));
                } else {
                    // A fresh round that yields no case ends the test with result 1.
                    if (getTestReport().getNextHrpCase()) {
                        startOtaWithCurrentCase();
                    } else {
                        ZLogger.w("get hrp case failed");
                        reportOtaResult((byte) 1);
                    }
                }
            } else {
                ZLogger.w("test times exceed to max times");
                // 测试完成
                reportOtaResult((byte) 0);
            }
        }
    }

    @Override
    public void stopOta() {
        setState(STATE_OTA_ABORT_PROCESSING);
        aborted = true;
        getDfuAdapter().abort();
    }

    @Override
    public boolean startOtaProcedure(byte[] address, int counter, int type) {
        if (!super.startOtaProcedure(address, counter, type)) {
            return false;
        }

        final String BASE_DIR = FileUtils.getSavePath(BASE_IMAGE_PATH) + File.separator;
        cases = loadCases(BASE_DIR);

        if (cases != null && cases.size() > 0) {
            notifyOtaStartResult((byte) 0);

            aborted = false;
            loopCounter = 0;
            retryCount = counter;
            if (type == 0) {
                priorityWorkMode = 0;
            } else {
                priorityWorkMode = 16;
            }

            getTestReport().reset(
                    loopCounter + 1,
                    retryCount,
                    cases);

            setState(STATE_OTA_CONNECTING);
            getDfuAdapter().connectDevice(btAddr, false);
            return true;
        } else {
            ZLogger.w("no case exist");
            notifyOtaStartResult((byte) 1);
            return false;
        }
    }

    /**
     * Expects getNextHrpCase to have selected the case; an image load failure or an adapter
     * refusal ends the test with result 1.
     */
    public final void startOtaWithCurrentCase() {
        //always restart a dfu log
        WriteLog.getInstance().restartLog(true);

        setState(STATE_OTA_PROCESSING);

        OtaModeInfo bestMode = getDfuAdapter().getPriorityWorkMode(priorityWorkMode);

        getDfuConfig().setChannelType(1);
        getDfuConfig().setPrimaryMtuSize(256);
        getDfuConfig().setOtaWorkMode(bestMode.getWorkmode());

        getDfuConfig().setAddress(btAddr);
        // Without device info, the protocol type falls back to 0.
        if (deviceInfo != null) {
            getDfuConfig().setProtocolType(deviceInfo.getProtocolType());
        } else {
            getDfuConfig().setProtocolType(0);
        }

        File file = getTestReport().getCurrentHrpCase().getFile();

        try {
            binInfo = BinFactory.loadImageBinInfo(new LoadParams.Builder()
                    .setFilePath(file.getPath())
                    .setOtaDeviceInfo(deviceInfo)
                    .setVersionCheckEnabled(false)
                    .build());
        } catch (DfuException e) {
            e.printStackTrace();
            reportOtaResult((byte) 1);
            return;
        }

        // Kept so validateTestResult can compare the sent image with the device after
        // reconnecting.
        pendingBinInfo = binInfo;

        getDfuConfig().setFilePath(file.getPath());

        getTestReport().startCase();

        if (!getDfuAdapter().startOtaProcedure(getDfuConfig())) {
            ZLogger.w("startOtaProcess failed");
            reportOtaResult((byte) 1);
        }
    }

    /**
     * The manager's own state decides how adapter codes are read. While connecting, 1024 starts
     * the first case and 2049 or 2050 end the test with result 1. While validating, 1024 runs the
     * checks and 2049 or 2050 report the stored result with no version conflict; other states
     * ignore these codes.
     */
    public final DfuAdapter.DfuHelperCallback dfuHelperCallback = new DfuAdapter.DfuHelperCallback() {
        @Override
        public void onStateChanged(int state) {
            super.onStateChanged(state);
            ZLogger.v(String.format(Locale.US, "state=0x%04X", state));
            if (getState() == STATE_OTA_CONNECTING) {
                if (state == 1024) {
                    setState(STATE_OTA_CONNECTED);
                    dfuConfig = new DfuConfig();//去掉回连时的配置
                    // The pre-update device info is saved so the bank check can compare it with
                    // the info read after the reconnect.
                    lastDeviceInfo = deviceInfo;
                    deviceInfo = getDfuAdapter().getOtaDeviceInfo();
                    requestOtaCase();
                } else if (state == 2049 ||
                        state == 2050) {
                    reportOtaResult((byte) 1);
                }
            } else if (getState() == STATE_OTA_VALIDATING) {
                if (state == 1024) {
                    dfuConfig = new DfuConfig();//去掉回连时的配置
                    deviceInfo = getDfuAdapter().getOtaDeviceInfo();
                    validateTestResult();
                } else if (state == 2049 ||
                        state == 2050) {
                    ZLogger.v("validate failed, disconnected");
                    if (testResult != null) {
                        testResult.setVersionConflict(false);
                        handleAutoTestResult(testResult);
                    } else {
                        ZLogger.w("mTestResult == null");
                        reportOtaResult((byte) 1);
                    }
                }
            }
        }

        @Override
        public void onProgressChanged(DfuProgressInfo progressInfo) {
            super.onProgressChanged(progressInfo);
            HrpManager.this.progressInfo = progressInfo;
            notifyDfuProgress(progressInfo);
        }

        @Override
        public void onProcessStateChanged(int state, Throughput throughput) {
            super.onProcessStateChanged(state, throughput);
            notifyOtaStateChanged(state);

            // The mask keeps only the bits compared with STATE_OTA_PROCESSING, so 258 counts as
            // success only while a case is running.
            if (state == 258 &&
                    (getState() & 0x403) == STATE_OTA_PROCESSING) {
                testResult = new TestResult(getDfuConfig(), TestResult.TYPE_SUCCESS, 0, null);

                if (QualityPrefHelper.Companion.getInstance().isHrpValidateEnabled()) {
                    setState(STATE_OTA_VALIDATING);
                    // Waits 4000 ms plus 1 ms per 30 bytes of active image, so 300000 bytes gives
                    // 4000 + 10000 = 14000 ms. The reconnect happens in STATE_OTA_VALIDATING, so
                    // its 1024 event reaches validateTestResult.
                    waitTime = 4000;
                    if (progressInfo != null) {
                        waitTime += (progressInfo.getActiveImageSize() / 30);
                    }
                    ZLogger.v("wait image active time: " + waitTime + " ms");
                    handler.postDelayed(() -> getDfuAdapter().connectDevice(btAddr, false), waitTime);
                } else {
                    handleAutoTestResult(testResult);
                }
            }
        }

        @Override
        public void onError(int type, int code) {
            String error = DfuHelperImpl.parseError(context, type, code);

            // Errors outside an OTA are dropped; inside one they become an error result with the
            // adapter's code and parsed message.
            if (isOtaProcessing()) {
                TestResult result = new TestResult(getDfuConfig(), TestResult.TYPE_ERROR, code, error);
                handleAutoTestResult(result);
            }
        }
    };

    /**
     * Finishes a validated case. A missing result ends the test with 1; after an abort, the result
     * is still recorded and the test then ends with 1.
     */
    public final void validateTestResult() {
        if (testResult == null) {
            ZLogger.w("mTestResult == null");
            reportOtaResult((byte) 1);
            return;
        }

        if (aborted) {
            handleAutoTestResult(testResult);
            ZLogger.w("aborted: auto test already aborted");
            reportOtaResult((byte) 1);
            return;
        }

        if (deviceInfo != null) {
            ZLogger.d("mOtaDeviceInfo: " + deviceInfo.toString());
            if (QualityPrefHelper.Companion.getInstance().isHrpValidateVersionEnabled() &&
                    pendingBinInfo != null) {
                ZLogger.d("mLastBinInfo: " + pendingBinInfo.toString());
                boolean isVersionConflict = false;
                // For a pack, a check result of 0 marks a conflict, and the flag holds the outcome
                // of the last sub file checked.
                if (pendingBinInfo.isPackFile) {
                    // stops at the first sub file whose version matches the device
                    for (SubFileInfo subFile : binInfo.supportSubFileInfos) {
                        BaseBinInputStream binInputStream = subFile.getBinInputStream(subFile.icType);
                        if (BinFactory.checkPackImageVersion(subFile.bitNumber, binInputStream, deviceInfo) == 0) {
                            isVersionConflict = true;
                            break;
                        } else {
                            isVersionConflict = false;
                        }
                    }
                } else {
                    // A single image with no input streams counts as no conflict.
                    if (pendingBinInfo.supportBinInputStreams != null &&
                            pendingBinInfo.supportBinInputStreams.size() > 0) {
                        BaseBinInputStream binInputStream = pendingBinInfo.supportBinInputStreams.get(0);
                        if (BinFactory.checkSingleImageVersion(binInputStream, deviceInfo) == 0) {
                            isVersionConflict = true;
                        } else {
                            isVersionConflict = false;
                        }
                    } else {
                        isVersionConflict = false;
                    }
                }

                ZLogger.v("validate: " + isVersionConflict);
                testResult.setVersionConflict(isVersionConflict);
            }

            // A bank conflict means the bank indicator is the same before and after the update;
            // the check is skipped when no earlier device info was saved.
            if (QualityPrefHelper.Companion.getInstance().isHrpValidateBankEnabled()) {
                if (lastDeviceInfo != null) {
                    testResult.setBankConflict(lastDeviceInfo.updateBankIndicator == deviceInfo.updateBankIndicator);
                }
            }
        }

        // This is also reached when deviceInfo is null, and then the checks leave the result
        // unchanged.
        handleAutoTestResult(testResult);
    }
}
