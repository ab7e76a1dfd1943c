/* Stand-in for Realtek's DFU SDK DfuAdapter (com.realsil.sdk.dfu.utils), which can't be had here: the state and the listeners of an OTA adapter. */
package com.realsil.sdk.dfu.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.realsil.sdk.dfu.model.DfuConfig;
import com.realsil.sdk.dfu.model.DfuProgressInfo;
import com.realsil.sdk.dfu.model.OtaDeviceInfo;
import com.realsil.sdk.dfu.model.OtaModeInfo;
import com.realsil.sdk.dfu.model.Throughput;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Subclasses connect, disconnect, start and abort runs, and report through the protected notify
 * methods, which call every listener in order on the caller's thread. notifyStateChanged also
 * stores the state that getCurrentOtaState and isIdle read. Listeners sit in a copy-on-write list,
 * so one may be added or removed during a notification, and a listener added twice is kept once.
 * initialize only reports STATE_INIT_OK, and close disconnects, then drops all listeners.
 */
public abstract class DfuAdapter {
    public static final int STATE_INIT = 0;
    public static final int STATE_INIT_OK = 258;
    public static final int STATE_PREPARE_CONNECTING = 512;
    /** Connected, the OTA service found and the device info read. */
    public static final int STATE_PREPARED = 1024;
    /** An OTA run is going. */
    public static final int STATE_OTA_PROCESSING = 1025;
    public static final int STATE_DISCONNECTED = 2049;
    public static final int STATE_CONNECT_FAILED = 2050;

    /** Listeners of an adapter. */
    public abstract static class DfuHelperCallback {
        public void onStateChanged(int state) {
        }

        public void onProcessStateChanged(int state, Throughput throughput) {
        }

        public void onProgressChanged(DfuProgressInfo progressInfo) {
        }

        public void onError(int type, int code) {
        }
    }

    protected final Context context;
    protected final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<DfuHelperCallback> callbacks = new CopyOnWriteArrayList<>();
    protected volatile int state = STATE_INIT;
    protected OtaDeviceInfo otaDeviceInfo;

    protected DfuAdapter(Context context) {
        this.context = context.getApplicationContext();
    }

    public boolean initialize() {
        notifyStateChanged(STATE_INIT_OK);
        return true;
    }

    public boolean initialize(DfuHelperCallback callback) {
        addDfuHelperCallback(callback);
        return initialize();
    }

    public void addDfuHelperCallback(DfuHelperCallback callback) {
        if (callback != null && !callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void removeDfuHelperCallback(DfuHelperCallback callback) {
        callbacks.remove(callback);
    }

    public int getCurrentOtaState() {
        return state;
    }

    public boolean isIdle() {
        return state != STATE_OTA_PROCESSING;
    }

    public OtaDeviceInfo getOtaDeviceInfo() {
        return otaDeviceInfo;
    }

    /** The modes the connected device supports; this stand-in knows only the normal mode (0). */
    public List<OtaModeInfo> getSupportedModes() {
        List<OtaModeInfo> list = new ArrayList<>();
        if (otaDeviceInfo != null) {
            list.add(new OtaModeInfo(0));
        }
        return list;
    }

    public OtaModeInfo getPriorityWorkMode() {
        return getPriorityWorkMode(0);
    }

    /** The supported mode equal to this one, else the first supported; null when none. */
    public OtaModeInfo getPriorityWorkMode(int preferred) {
        List<OtaModeInfo> modes = getSupportedModes();
        for (OtaModeInfo m : modes) {
            if (m.getWorkmode() == preferred) {
                return m;
            }
        }
        return modes.isEmpty() ? null : modes.get(0);
    }

    public abstract boolean connectDevice(ConnectParams params);

    public boolean connectDevice(String address, boolean hid) {
        return connectDevice(new ConnectParams.Builder().address(address).hid(hid).build());
    }

    public boolean connectDevice(String address, boolean hid, int reconnectTimes) {
        return connectDevice(new ConnectParams.Builder().address(address).hid(hid).reconnectTimes(reconnectTimes).build());
    }

    public abstract void disconnect();

    public abstract boolean startOtaProcedure(DfuConfig config);

    public abstract boolean abort();

    public void close() {
        disconnect();
        callbacks.clear();
    }

    protected void notifyStateChanged(int newState) {
        state = newState;
        for (DfuHelperCallback cb : callbacks) {
            cb.onStateChanged(newState);
        }
    }

    protected void notifyProcessStateChanged(int processState, Throughput throughput) {
        for (DfuHelperCallback cb : callbacks) {
            cb.onProcessStateChanged(processState, throughput);
        }
    }

    protected void notifyProgressChanged(DfuProgressInfo info) {
        for (DfuHelperCallback cb : callbacks) {
            cb.onProgressChanged(info);
        }
    }

    protected void notifyError(int type, int code) {
        for (DfuHelperCallback cb : callbacks) {
            cb.onError(type, code);
        }
    }
}
