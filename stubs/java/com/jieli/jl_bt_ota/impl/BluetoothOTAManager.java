/* Stand-in for the Jieli OTA SDK's BluetoothOTAManager (com.jieli.jl_bt_ota.impl), which can't be had here: the subclass supplies the link
 * (onBtDeviceConnection / onReceiveDeviceData in, sendDataToDevice out). On connection it asks the watch for its firmware version (frame
 * kind 0 op 0x30; reply status, version code 16-bit LE, version name); startOTA pushes the firmware file in chunks (ops 0x31 begin, 0x32 data,
 * 0x33 end) and reports progress; the watch then restarts, and the upgrade is done once it is back and has told its version. Callbacks come
 * on the main thread. */
package com.jieli.jl_bt_ota.impl;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.jieli.jl_bt_ota.interfaces.IUpgradeCallback;
import com.jieli.jl_bt_ota.model.BluetoothOTAConfigure;
import com.jieli.jl_bt_ota.model.base.BaseError;
import com.jieli.jl_bt_ota.model.response.TargetInfoResponse;
import com.jieli.jl_rcsp.impl.RcspFrame;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public abstract class BluetoothOTAManager {
    public static final int OP_TARGET_INFO = 0x30;
    public static final int OP_OTA_BEGIN = 0x31;
    public static final int OP_OTA_DATA = 0x32;
    public static final int OP_OTA_END = 0x33;

    public static final int ERR_NOT_CONNECTED = 1;
    public static final int ERR_NO_FILE = 2;
    public static final int ERR_SEND = 3;
    public static final int ERR_BUSY = 4;

    protected final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private BluetoothOTAConfigure mConfigure = BluetoothOTAConfigure.createDefault();
    private BluetoothDevice mDevice;
    private TargetInfoResponse mTargetInfo;
    private int mTargetInfoSn = -1;
    private int mSn;
    private volatile boolean isOta;
    private volatile boolean isCancel;
    /** The upgrade whose image has gone whole, until the restarted watch tells its version. */
    private volatile IUpgradeCallback mRestartCallback;

    public BluetoothOTAManager(Context context) {
        mContext = context;
    }

    public abstract BluetoothDevice getConnectedDevice();

    public abstract BluetoothGatt getConnectedBluetoothGatt();

    public abstract void connectBluetoothDevice(BluetoothDevice device);

    public abstract void disconnectBluetoothDevice(BluetoothDevice device);

    public abstract boolean sendDataToDevice(BluetoothDevice device, byte[] data);

    public void configure(BluetoothOTAConfigure configure) {
        if (configure != null) mConfigure = configure;
    }

    public BluetoothOTAConfigure getBluetoothOption() {
        return mConfigure;
    }

    /** Null until the watch has told its firmware version. */
    public TargetInfoResponse getDeviceInfo() {
        return mTargetInfo;
    }

    /** status: 0 disconnected, 1 connected, 3 connecting. */
    public void onBtDeviceConnection(BluetoothDevice device, int status) {
        mHandler.post(() -> {
            if (status == 1 && device != null) {
                mDevice = device;
                mTargetInfoSn = (mSn++) & 0xFF;
                sendDataToDevice(device, new RcspFrame(RcspFrame.KIND_CMD, OP_TARGET_INFO, mTargetInfoSn, null).toBytes());
            } else if (status == 0) {
                mDevice = null;
                mTargetInfo = null;
                isCancel = true;
            }
        });
    }

    public void onReceiveDeviceData(BluetoothDevice device, byte[] data) {
        RcspFrame frame = RcspFrame.parse(data);
        if (frame == null || frame.kind != RcspFrame.KIND_REPLY || frame.op != OP_TARGET_INFO) return;
        mHandler.post(() -> {
            if (frame.sn != mTargetInfoSn || frame.payload.length < 3 || frame.payload[0] != 0) return;
            int code = (frame.payload[1] & 0xFF) | ((frame.payload[2] & 0xFF) << 8);
            mTargetInfo = new TargetInfoResponse(code, new String(frame.payload, 3, frame.payload.length - 3, StandardCharsets.UTF_8));
            IUpgradeCallback restarted = mRestartCallback;
            mRestartCallback = null;
            if (restarted != null) restarted.onStopOTA();
        });
    }

    public void startOTA(IUpgradeCallback callback) {
        BluetoothDevice device = mDevice;
        String path = mConfigure.getFirmwareFilePath();
        File file = path == null ? null : new File(path);
        if (isOta) {
            error(callback, ERR_BUSY, "an upgrade is already running");
            return;
        }
        if (device == null) {
            error(callback, ERR_NOT_CONNECTED, "no watch connected");
            return;
        }
        if (file == null || !file.isFile()) {
            error(callback, ERR_NO_FILE, "no firmware file: " + path);
            return;
        }
        isOta = true;
        isCancel = false;
        new Thread(() -> run(device, file, callback), "OTA").start();
    }

    private void run(BluetoothDevice device, File file, IUpgradeCallback callback) {
        mHandler.post(callback::onStartOTA);
        int chunk = Math.max(20, mConfigure.getMtu() - 10);
        long size = file.length();
        int err = 0;
        boolean ended = false;
        try (FileInputStream in = new FileInputStream(file)) {
            byte[] begin = {(byte) size, (byte) (size >> 8), (byte) (size >> 16), (byte) (size >> 24)};
            if (!sendDataToDevice(device, new RcspFrame(RcspFrame.KIND_CMD, OP_OTA_BEGIN, 0, begin).toBytes())) err = ERR_SEND;
            byte[] buf = new byte[chunk];
            long sent = 0;
            int len;
            while (err == 0 && !isCancel && (len = in.read(buf)) > 0) {
                if (!sendDataToDevice(device, new RcspFrame(RcspFrame.KIND_CMD, OP_OTA_DATA, 0, Arrays.copyOf(buf, len)).toBytes())) {
                    err = ERR_SEND;
                    break;
                }
                sent += len;
                float progress = size == 0 ? 100f : sent * 100f / size;
                mHandler.post(() -> callback.onProgress(1, progress));
            }
            if (err == 0 && !isCancel) {
                mRestartCallback = callback;
                ended = sendDataToDevice(device, new RcspFrame(RcspFrame.KIND_CMD, OP_OTA_END, 0, null).toBytes());
                if (!ended) err = ERR_SEND;
            }
        } catch (IOException e) {
            err = ERR_NO_FILE;
        }
        isOta = false;
        if (ended) return; // the restarted watch's version ends it (onReceiveDeviceData)
        mRestartCallback = null;
        if (isCancel) {
            mHandler.post(callback::onCancelOTA);
        } else if (err != 0) {
            error(callback, err, "sending the firmware failed");
        }
    }

    private void error(IUpgradeCallback callback, int code, String message) {
        mHandler.post(() -> callback.onError(new BaseError(code, message)));
    }

    public void release() {
        isCancel = true;
        mHandler.removeCallbacksAndMessages(null);
        mDevice = null;
        mTargetInfo = null;
    }
}
