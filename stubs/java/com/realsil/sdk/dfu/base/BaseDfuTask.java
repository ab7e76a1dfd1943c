/* Stand-in for Realtek's DFU SDK BaseDfuTask (com.realsil.sdk.dfu.base), which can't be had here: a DFU worker thread with its connection state, locks, error code, listener and the images to send. */
package com.realsil.sdk.dfu.base;

import android.content.Context;

import com.realsil.sdk.core.logger.ZLogger;
import com.realsil.sdk.dfu.image.BaseBinInputStream;
import com.realsil.sdk.dfu.model.DfuConfig;
import com.realsil.sdk.dfu.model.DfuProgressInfo;
import com.realsil.sdk.dfu.model.OtaDeviceInfo;
import com.realsil.sdk.dfu.transfer.GattController;
import com.realsil.sdk.dfu.usb.UsbConnectionCallback;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public abstract class BaseDfuTask extends Thread {
    /** Connection states of the task. */
    public static final int STATE_DISCONNECTED = 0;
    public static final int STATE_CONNECTED = 514;

    protected final Context context;
    private final DfuConfig config;
    protected DfuThreadCallback threadCallback;

    protected volatile int mConnectionState = STATE_DISCONNECTED;
    protected volatile int mErrorCode;
    protected volatile boolean mUserAbortFlag;
    protected boolean mIsDebugEnabled = true;
    protected volatile boolean mRetransmit;
    protected volatile boolean mWriteSucceeded;

    protected final Object mResponseLock = new Object();
    protected volatile boolean mResponseReceived;
    protected volatile byte[] mResponseBytes;
    protected final Object mConnectionLock = new Object();
    protected volatile boolean mConnectionNotified;

    protected String mFilePath;
    protected int mFileIndicator;
    protected OtaDeviceInfo deviceInfo;
    protected List<BaseBinInputStream> binStreams;
    protected BaseBinInputStream mCurBinInputStream;
    protected BaseBinInputStream mNextBinInputStream;
    private DfuProgressInfo fileState = new DfuProgressInfo();

    /** Keeps mConnectionState in step with the USB link. */
    private final UsbConnectionCallback linkStateListener = new UsbConnectionCallback() {
        @Override
        public void onStateChanged(int newState) {
            if (newState == GattController.STATE_CONNECTED) {
                setConnectionState(STATE_CONNECTED);
            } else if (newState == GattController.STATE_DISCONNECTED) {
                setConnectionState(STATE_DISCONNECTED);
            }
        }
    };

    public BaseDfuTask(Context context, DfuConfig config, DfuThreadCallback threadCallback) {
        this.context = context;
        this.config = config != null ? config : new DfuConfig();
        this.threadCallback = threadCallback;
    }

    public DfuConfig getConfig() {
        return config;
    }

    /** Which image of the run is being sent and how far. */
    public DfuProgressInfo getFileState() {
        return fileState;
    }

    /** Resets the run: no error, not aborted, the file and image choice from the config. */
    public void initialize2() {
        mErrorCode = 0;
        mUserAbortFlag = false;
        mResponseReceived = false;
        mResponseBytes = null;
        mFilePath = config.getFilePath();
        mFileIndicator = config.getFileIndicator();
        fileState = new DfuProgressInfo();
        registerListener();
    }

    /** Listens to the link's state; 0 when the listener is in place. */
    public int registerListener() {
        if (context == null) {
            return 1;
        }
        GattController.getInstance(context).registerCallback(linkStateListener);
        return 0;
    }

    public void setConnectionState(int state) {
        if (mIsDebugEnabled) {
            ZLogger.v(String.format("connection state 0x%04X -> 0x%04X", mConnectionState, state));
        }
        mConnectionState = state;
        if (threadCallback != null) {
            threadCallback.onConnectionStateChanged(state);
        }
    }

    /** After a disconnect: no link, no pending response. */
    public void resetState() {
        mConnectionState = STATE_DISCONNECTED;
        mResponseReceived = false;
        mResponseBytes = null;
    }

    /** Releases the stream of the previous image before images are loaded again. */
    public void prepareStream(InputStream stream) {
        if (stream == null) {
            return;
        }
        try {
            stream.close();
        } catch (IOException e) {
            ZLogger.w(e.toString());
        }
    }

    /** Asks the task to stop and wakes whatever it waits for. */
    public void abort() {
        mUserAbortFlag = true;
        synchronized (mResponseLock) {
            mResponseLock.notifyAll();
        }
        synchronized (mConnectionLock) {
            mConnectionLock.notifyAll();
        }
    }
}
