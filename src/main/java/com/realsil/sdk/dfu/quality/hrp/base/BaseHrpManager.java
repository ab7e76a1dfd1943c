/*
 * Runs automated over-the-air update tests that a remote HRP server triggers. It binds to
 * HrpService, registers hrpListener through the returned binder, and turns the service's
 * connection changes and start-OTA requests into one integer state reported through
 * HrpManagerCallback. The constructor starts a private HandlerThread before binding, so
 * requestOtaCase can later hand message 0x01 to handleOtaCase on that thread. Subclasses supply
 * the DFU adapter and the bodies of handleOtaCase and stopOta. A run then goes from
 * startOtaProcedure through handleAutoTestResult to reportOtaResult, which exports the report and
 * sends the result back to the server.
 */
package com.realsil.sdk.dfu.quality.hrp.base;

import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.realsil.sdk.core.bluetooth.BluetoothHelper;
import com.realsil.sdk.core.logger.ZLogger;
import com.realsil.sdk.dfu.model.BinInfo;
import com.realsil.sdk.dfu.model.DfuProgressInfo;
import com.realsil.sdk.dfu.model.OtaDeviceInfo;
import com.realsil.sdk.dfu.quality.R;
import com.realsil.sdk.dfu.quality.TestResult;
import com.realsil.sdk.dfu.quality.hrp.HrpCase;
import com.realsil.sdk.dfu.quality.hrp.HrpReport;
import com.realsil.sdk.dfu.quality.settings.QualityPrefHelper;
import com.realsil.sdk.dfu.utils.BluetoothDfuAdapter;
import com.realsil.sdk.hrp.core.module.profile.OtaEvent;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

/**
 * State values are grouped by range: below 0x0100 the service is not yet bound, 0x01xx covers HRP
 * and UDP setup, 0x0200 and 0x0201 mean UDP is up, and any value with bit 0x0400 set is an OTA
 * phase. Comparisons such as state < STATE_HRP_READY rely on this ordering.
 */
public abstract class BaseHrpManager {
    public final static int STATE_INT = 0x0000;                // init
    public final static int STATE_HRP_BINDING = 0x0001;      // binding

    public final static int STATE_HRP_READY = 0x0100;      // hrp
    public final static int STATE_UDP_CONNECTING = 0x0101;  // udp connecting
    public final static int STATE_UDP_DISCONNECTING = 0x0102;  // udp disconnecting
    public final static int STATE_UDP_DISCONNECTED = 0x0103;  // udp disconnected

    public final static int STATE_UDP_READY = 0x0200;       // udp
    public final static int STATE_OTA_COMPLETED = 0x0201;       // ota

    /**
     * This is a flag bit tested by isOtaProcessing. STATE_OTA_PROCESSING is 0x0403, and 0x0403 &
     * 0x0400 equals 0x0400, so it counts as an OTA phase; STATE_OTA_COMPLETED is 0x0201 and does
     * not.
     */
    public final static int STATE_OTA_MASK = 0x0400;       // ota
    public final static int STATE_OTA_CONNECTING = STATE_OTA_MASK | 0x0001;         // ota connecting
    public final static int STATE_OTA_CONNECTED = STATE_OTA_MASK | 0x0002;          // ota connected
    public final static int STATE_OTA_PROCESSING = STATE_OTA_MASK | 0x0003;         // ota
    public final static int STATE_OTA_VALIDATING = STATE_OTA_MASK | 0x0004;         // ota validating
    public final static int STATE_OTA_RESULT_UPDATED = STATE_OTA_MASK | 0x0005;    // ota
    public final static int STATE_OTA_REPORT_EXPORTING = STATE_OTA_MASK | 0x0006;    // ota results exporting
    public final static int STATE_OTA_ABORT_PROCESSING = STATE_OTA_MASK | 0x0007;    // ota abort processing
    public int state = STATE_INT;
    public Context context;
    public HrpManagerCallback callback;
    public ArrayList<HrpCase> cases = null;

    public HrpService.HrpBinder hrpBinder;
    public OtaDeviceInfo deviceInfo;
    public OtaDeviceInfo lastDeviceInfo;
    public BinInfo binInfo;
    public BinInfo pendingBinInfo;
    public Handler handler;
    public int retryCount = 0;
    public int priorityWorkMode = 16;
    public HrpReport testReport;
    /**
     * Device address of the current OTA run. startOtaProcedure sets it, handleAutoTestResult
     * connects to it and reportOtaResult clears it.
     */
    public String btAddr;
    /**
     * Once true, handleAutoTestResult reports failure instead of reconnecting. It is set by
     * reportOtaResult and destroy and is never reset in this class.
     */
    public boolean aborted = false;
    /**
     * destroy also uses this connection to unbind. On disconnect the binder is cleared, so the
     * next startUdp call rebinds.
     */
    public ServiceConnection serviceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            ZLogger.d("onServiceConnected: " + name);
            hrpBinder = (HrpService.HrpBinder) service;
            setState(STATE_HRP_READY);
            if (hrpBinder != null) {
                hrpBinder.addHrpListener(hrpListener);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            ZLogger.d("onServiceDisconnected: " + name);
            if (hrpBinder != null) {
                hrpBinder.removeHrpListener(hrpListener);
            }
            hrpBinder = null;
            setState(STATE_INT);
        }
    };
    /**
     * Connection events are dropped while hrpBinder is null, which is the case before binding
     * completes and after destroy.
     */
    public HrpService.OnHrpListener hrpListener = new HrpService.OnHrpListener() {
        @Override
        public void onConnectionStateChanged(int state) {
            if (hrpBinder != null) {
                ZLogger.v(String.format("mConnectState=0x%04X", state));
                notifyConnectionStateChanged(state);
                if (state == BluetoothAdapter.STATE_CONNECTED) {
                    // This only promotes from STATE_INT or STATE_HRP_BINDING; a manager already in
                    // a UDP or OTA state keeps that state.
                    if (BaseHrpManager.this.state < STATE_HRP_READY) {
                        setState(STATE_HRP_READY);
                    }
                } else if (state == BluetoothAdapter.STATE_DISCONNECTED) {
                    // A dropped link during any OTA phase hands cleanup to the subclass's stopOta
                    // rather than overwriting the OTA state.
                    if (isOtaProcessing()) {
                        stopOta();
                    } else {
                        setState(STATE_UDP_DISCONNECTED);
                    }
                }
            } else {
                ZLogger.w("mHrpBinder is null");
            }
        }

        @Override
        public void onStartOta(byte[] macAddress, int time, int mode) {
            BaseHrpManager.this.startOtaProcedure(macAddress, time, mode);
        }
    };

    public volatile Looper looper;

    public BaseHrpManager(Context context, HrpManagerCallback callback) {
        this.context = context;
        this.callback = callback;
        // Messages sent by requestOtaCase are processed one at a time on this thread, so
        // handleOtaCase never runs concurrently with itself.
        HandlerThread handlerThread = new HandlerThread("BaseHrpManager");
        handlerThread.start();
        looper = handlerThread.getLooper();
        handler = new Handler(looper) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 0x01) {
                    handleOtaCase();
                }
            }
        };
        // Binding is asynchronous: hrpBinder stays null and state stays STATE_HRP_BINDING until
        // onServiceConnected runs.
        bindHrpService();
    }

    public String getBtAddr() {
        return btAddr;
    }

    /**
     * STATE_OTA_COMPLETED shares the UDP-ready text. Values with no case, such as
     * STATE_UDP_DISCONNECTED or STATE_OTA_VALIDATING, return null, so callers must handle null.
     */
    public static String parseState(Context context, int state) {
        switch (state) {
            case STATE_INT:
                return context.getString(R.string.rtk_dfu_hrp_state_init);
            case STATE_HRP_BINDING:
                return context.getString(R.string.rtk_dfu_hrp_state_bind_service);
            case STATE_HRP_READY:
                return context.getString(R.string.rtk_dfu_hrp_state_hrp_ready);
            case STATE_UDP_CONNECTING:
                return context.getString(R.string.rtk_dfu_hrp_state_udp_connecting);
            case STATE_UDP_READY:
                return context.getString(R.string.rtk_dfu_hrp_state_udp_ready);
            case STATE_OTA_COMPLETED:
                return context.getString(R.string.rtk_dfu_hrp_state_udp_ready);

            case STATE_OTA_CONNECTING:
                return context.getString(R.string.rtk_dfu_hrp_state_ota_connecting);
            case STATE_OTA_CONNECTED:
                return context.getString(R.string.rtk_dfu_hrp_state_ota_pending);
            case STATE_OTA_PROCESSING:
                return context.getString(R.string.rtk_dfu_hrp_state_ota_processing);
            case STATE_OTA_REPORT_EXPORTING:
                return context.getString(R.string.rtk_dfu_hrp_state_export_report);
            case STATE_OTA_RESULT_UPDATED:
                return context.getString(R.string.rtk_dfu_hrp_state_ota_result_update);
            default:
                return null;
        }
    }

    /**
     * The callback runs synchronously on the calling thread, which may be the handler thread or
     * the thread started by reportOtaResult.
     */
    public void setState(int state) {
        ZLogger.v(String.format("hrpState: 0x%04X >> 0x%04X", this.state, state));
        this.state = state;
        if (callback != null) {
            callback.onStateChanged(state);
        }
    }

    public int getState() {
        return state;
    }

    public void setCallback(HrpManagerCallback callback) {
        this.callback = callback;
    }

    /**
     * HRP connection managed
     */
    public boolean connect(String ip, String port) {
        if (hrpBinder != null) {
            return hrpBinder.connect(ip, port);
        }
        return false;
    }

    /**
     * Order matters here. Clearing callback first means teardown raises no state events, setting
     * aborted stops any later handleAutoTestResult, and quitting the looper drops queued OTA case
     * messages. unbindService throws if the connection was never bound, and the catch absorbs
     * that.
     */
    public void destroy() {
        callback = null;
        aborted = true;
        if (looper != null) {
            looper.quit();
        }
        if (testReport != null) {
            testReport = null;
        }
        if (cases != null) {
            cases.clear();
            cases = null;
        }
        if (hrpBinder != null) {
            hrpBinder.removeHrpListener(hrpListener);
            hrpBinder = null;
        }
        try {
            if (context != null) {
                context.unbindService(serviceConnection);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ZLogger.e(e.toString());
        }
    }

    /**
     * @return @see {@link BluetoothAdapter#STATE_DISCONNECTED}
     */
    public int getConnectionState() {
        if (hrpBinder != null) {
            return hrpBinder.getConnectState();
        }
        ZLogger.w("mHrpBinder is null");
        return BluetoothAdapter.STATE_DISCONNECTED;
    }

    public void notifyConnectionStateChanged(int state) {
        ZLogger.v(String.format("onConnectionStateChanged=0x%04X(0x%04X)", state, getConnectionState()));
        if (callback != null) {
            callback.onHrpConnectionStateChanged(state);
        }
    }

    public void notifyDfuProgress(DfuProgressInfo progressInfo) {
        if (callback != null) {
            callback.onDfuProgressChanged(progressInfo);
        }
    }

    public HrpReport getTestReport() {
        if (testReport == null) {
            testReport = new HrpReport();
        }
        return testReport;
    }

    public void updateTestResult(TestResult testResult) {
        getTestReport().updateState(testResult);
        setState(STATE_OTA_RESULT_UPDATED);
    }

    /**
     * Called between test runs. It stores the previous result if there is one, then either
     * finishes with failure code 1 when aborted, or enters STATE_OTA_CONNECTING and reconnects to
     * btAddr. If connectDevice refuses to start, the run also ends through reportOtaResult, which
     * sets aborted.
     */
    public void handleAutoTestResult(TestResult lastTestResult) {
        if (lastTestResult != null) {
            updateTestResult(lastTestResult);
        }
        if (aborted) {
            ZLogger.w("aborted: auto test already aborted");
            reportOtaResult((byte) 1);
            return;
        }
        setState(STATE_OTA_CONNECTING);
        boolean isAutoConnecting = getDfuAdapter().connectDevice(btAddr, false);
        if (!isAutoConnecting) {
            ZLogger.w("connectDevice failed");
            reportOtaResult((byte) 1);
        }
    }

    public abstract BluetoothDfuAdapter getDfuAdapter();

    /**
     * Returns null when filePath is not a directory, and an empty list when it cannot be listed.
     * Otherwise it returns one case per regular file in the unsorted order listFiles gives;
     * subdirectories are skipped, not searched.
     */
    public ArrayList<HrpCase> loadCases(String filePath) {
        File file = new File(filePath);
        ArrayList<HrpCase> cases = new ArrayList<>();
        if (file.isDirectory()) {
            File[] subFiles = file.listFiles();
            if (subFiles == null) {
                return cases;
            }

            for (File subFile : subFiles) {
                if (subFile.isFile()) {
                    HrpCase testCase = new HrpCase(subFile);
                    testCase.setName(subFile.getName());
                    cases.add(testCase);
                } else {
                    ZLogger.d("ignore, not a file");
                }
            }
            return cases;
        } else {
            return null;
        }
    }

    public boolean isOtaProcessing() {
        return (state & STATE_OTA_MASK) == STATE_OTA_MASK;
    }

    /**
     * During an OTA phase the subclass's stopOta decides how to end. Otherwise the UDP link is
     * closed, and any resulting disconnected event sets STATE_UDP_DISCONNECTED through
     * hrpListener.
     */
    public void stopHrp() {
        if (isOtaProcessing()) {
            stopOta();
        } else if (hrpBinder != null) {
            setState(STATE_UDP_DISCONNECTING);
            hrpBinder.disconnect();
        } else {
            ZLogger.w("mHrpBinder is null");
        }
    }

    /**
     * Returns false only when the service is not bound; it then starts a rebind, and the caller
     * must call again after STATE_HRP_READY. Otherwise the state follows the link: disconnected
     * starts a connect to the saved IP and port, connecting waits, and connected goes straight to
     * STATE_UDP_READY. Any other link state leaves the manager state unchanged but still returns
     * true.
     */
    public boolean startUdp() {
        if (hrpBinder != null) {
            notifyConnectionStateChanged(hrpBinder.getConnectState());
            int cState = hrpBinder.getConnectState();
            switch (cState) {
                case BluetoothAdapter.STATE_DISCONNECTED:
                    setState(STATE_UDP_CONNECTING);
                    // The boolean result of connect is not checked; the outcome is only seen later
                    // as a connection event passed to the callback.
                    hrpBinder.connect(
                            QualityPrefHelper.Companion.getInstance().getHrpUdpIp(true),
                            QualityPrefHelper.Companion.getInstance().getHrpUdpPort());
                    break;
                case BluetoothAdapter.STATE_CONNECTING:
                    setState(STATE_UDP_CONNECTING);
                    break;
                case BluetoothAdapter.STATE_CONNECTED:
                    setState(STATE_UDP_READY);
                    break;
            }
            return true;
        } else {
            ZLogger.w("mHrpBinder is null, rebind service");
            setState(STATE_HRP_BINDING);
            Intent service = new Intent(context, HrpService.class);
            context.bindService(service, serviceConnection, Context.BIND_AUTO_CREATE);
            return false;
        }
    }


    /**
     * Hands the work to the handler thread. Without a handler the run ends at once with failure
     * code 1.
     */
    public void requestOtaCase() {
        if (handler != null) {
            handler.sendEmptyMessage(0x01);
        } else {
            ZLogger.w("mHandler == null");
            //notify error
            reportOtaResult((byte) 1);
        }
    }

    /**
     * Empty here. In this class it is only called from the handler thread, for message 0x01.
     */
    public void handleOtaCase() {
    }

    /**
     * Each rejection sends start result 1 back to the server: a request during an OTA phase, a DFU
     * adapter that is not idle (which is also aborted), or a MAC that converts to an empty
     * address. Success only stores btAddr and returns true, sending nothing.
     */
    public boolean startOtaProcedure(byte[] macAddress, int time, int mode) {
        if (isOtaProcessing()) {
            ZLogger.w("is already in hrp ota procedure");
            notifyOtaStartResult((byte) 1);
            return false;
        }
        if (!getDfuAdapter().isIdle()) {
            ZLogger.w(String.format(Locale.US, "ota is running: 0x%04X", getDfuAdapter().getCurrentOtaState()));
            notifyOtaStartResult((byte) 1);
            getDfuAdapter().abort();
            return false;
        }

        btAddr = BluetoothHelper.convertMac(macAddress);
        if (TextUtils.isEmpty(btAddr)) {
            ZLogger.w("mBtAddr invalid");
            notifyOtaStartResult((byte) 1);
            return false;
        } else {
            return true;
        }
    }

    public void notifyOtaStateChanged(int state) {
        if (callback != null) {
            callback.onOtaStateChanged(state);
        }
    }

    /**
     * Empty here; stopHrp and a dropped link during an OTA phase call it.
     */
    public void stopOta() {
    }

    /**
     * Sets aborted and clears btAddr at once. On a new thread it then exports the report and moves
     * to STATE_OTA_COMPLETED. The server receives the result only after the export returns.
     */
    public void reportOtaResult(final byte result) {
        aborted = true;
        btAddr = null;
        new Thread(() -> {
            setState(STATE_OTA_REPORT_EXPORTING);
            getTestReport().export();
            setState(STATE_OTA_COMPLETED);
            if (hrpBinder != null) {
                hrpBinder.sendData(OtaEvent.prepareOtaResult(result));
            }
        }).start();
    }

    /**
     * Called from the constructor. When already bound, it restores STATE_HRP_READY only from a
     * state at or below it, leaving UDP and OTA states untouched.
     */
    public final void bindHrpService() {
        if (context != null) {
            if (hrpBinder != null) {
                ZLogger.v("already bind hrp service");
                if (state <= STATE_HRP_READY) {
                    setState(STATE_HRP_READY);
                }
            } else {
                setState(STATE_HRP_BINDING);
                Intent service = new Intent(context, HrpService.class);
                context.bindService(service, serviceConnection, Context.BIND_AUTO_CREATE);
            }
        }
    }

    /**
     * The log shows whether sendData accepted the reply; nothing is retried on failure.
     */
    public void notifyOtaStartResult(byte result) {
        if (hrpBinder != null) {
            ZLogger.v("notifyOtaStartResult:" +
                    hrpBinder.sendData(OtaEvent.prepareStartResult(result)));
        } else {
            ZLogger.w("mHrpBinder is null");
        }
    }
}
