/* Stand-in for the Jieli RCSP SDK's WatchOpImpl (com.jieli.jl_rcsp.impl), which can't be had here: the watch link as the app's subclass drives it
 * (notifyBtDeviceConnection / notifyReceiveDeviceData in, sendDataToDevice out), commands with replies, file pushes, and a plain in-memory list
 * of the watch-face files on the watch's flash. */
package com.jieli.jl_rcsp.impl;

import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.os.Looper;

import com.jieli.jl_fatfs.interfaces.OnFatFileProgressListener;
import com.jieli.jl_fatfs.model.FatFile;
import com.jieli.jl_fatfs.utils.FatUtil;
import com.jieli.jl_filebrowse.FileBrowseManager;
import com.jieli.jl_rcsp.constant.RcspErrorCode;
import com.jieli.jl_rcsp.interfaces.rcsp.OnRcspCallback;
import com.jieli.jl_rcsp.interfaces.rcsp.RcspCommandCallback;
import com.jieli.jl_rcsp.interfaces.watch.OnWatchCallback;
import com.jieli.jl_rcsp.interfaces.watch.OnWatchOpCallback;
import com.jieli.jl_rcsp.model.base.BaseError;
import com.jieli.jl_rcsp.model.base.CommandBase;
import com.jieli.jl_rcsp.model.device.DeviceInfo;
import com.jieli.jl_rcsp.model.response.ExternalFlashMsgResponse;
import com.jieli.jl_rcsp.tool.DeviceStatusManager;
import com.jieli.jl_rcsp.util.JL_Log;
import com.jieli.jl_rcsp.util.RcspUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class WatchOpImpl {
    private static final String TAG = "WatchOpImpl";
    public static final long REPLY_TIMEOUT = 5000;
    private static final int CHUNK = 480;

    /** Reply of one command: status 0 and its data, or an error. */
    public interface ReplyHandler {
        void onReply(int status, byte[] data);

        void onError(BaseError error);
    }

    /** Unsolicited frames from the watch (kind 2). */
    public interface NotifyListener {
        void onNotify(BluetoothDevice device, int op, byte[] payload);
    }

    /** Progress (0..100) and end (0 = ok, else an error code) of a file push. */
    public interface PushCallback {
        void onProgress(float progress);

        void onFinish(int code);
    }

    protected final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private static final ExecutorService sIo = Executors.newSingleThreadExecutor();
    private final int mType;
    private BluetoothDevice mTargetDevice;
    private boolean isWatchSystemOk;
    private DeviceInfo mDeviceInfo;
    private int mSn;
    private final Map<Integer, ReplyHandler> mPending = new HashMap<>();
    private final List<OnWatchCallback> mWatchCallbacks = new CopyOnWriteArrayList<>();
    private final List<OnRcspCallback> mRcspCallbacks = new CopyOnWriteArrayList<>();
    private final List<NotifyListener> mNotifyListeners = new CopyOnWriteArrayList<>();
    private final ArrayList<FatFile> mWatchFiles = new ArrayList<>();

    public WatchOpImpl(int type) {
        mType = type;
    }

    public abstract BluetoothDevice getConnectedDevice();

    public abstract boolean sendDataToDevice(BluetoothDevice device, byte[] data);

    public void release() {
        failAllPending();
        mWatchCallbacks.clear();
        mRcspCallbacks.clear();
        mNotifyListeners.clear();
        mMainHandler.removeCallbacksAndMessages(null);
        FileBrowseManager.getInstance().setWatchOffline(this);
    }

    public BluetoothDevice getTargetDevice() {
        return mTargetDevice != null ? mTargetDevice : getConnectedDevice();
    }

    public DeviceInfo getDeviceInfo() {
        return mDeviceInfo;
    }

    public boolean isWatchSystemOk() {
        return isWatchSystemOk;
    }

    public void registerOnWatchCallback(OnWatchCallback callback) {
        if (callback != null && !mWatchCallbacks.contains(callback)) mWatchCallbacks.add(callback);
    }

    public void unregisterOnWatchCallback(OnWatchCallback callback) {
        mWatchCallbacks.remove(callback);
    }

    public void registerOnRcspCallback(OnRcspCallback callback) {
        if (callback != null && !mRcspCallbacks.contains(callback)) mRcspCallbacks.add(callback);
    }

    public void unregisterOnRcspCallback(OnRcspCallback callback) {
        mRcspCallbacks.remove(callback);
    }

    public void addNotifyListener(NotifyListener listener) {
        if (listener != null && !mNotifyListeners.contains(listener)) mNotifyListeners.add(listener);
    }

    public void removeNotifyListener(NotifyListener listener) {
        mNotifyListeners.remove(listener);
    }

    /** status: 0 disconnected, 1 connected, 3 connecting (see RcspUtil.changeConnectStatus). */
    public void notifyBtDeviceConnection(BluetoothDevice device, int status) {
        runOnMain(() -> {
            JL_Log.d(TAG, "connection " + RcspUtil.printBtDeviceInfo(device) + " -> " + status);
            if (status == RcspUtil.CONNECTION_OK && device != null) {
                mTargetDevice = device;
                for (OnRcspCallback cb : mRcspCallbacks) cb.onConnectStateChange(device, status);
                onLinkUp(device);
            } else {
                if (status == RcspUtil.CONNECTION_DISCONNECT) {
                    mTargetDevice = null;
                    isWatchSystemOk = false;
                    mDeviceInfo = null;
                    failAllPending();
                    FileBrowseManager.getInstance().setWatchOffline(this);
                }
                for (OnRcspCallback cb : mRcspCallbacks) cb.onConnectStateChange(device, status);
            }
        });
    }

    public void notifyReceiveDeviceData(BluetoothDevice device, byte[] data) {
        RcspFrame frame = RcspFrame.parse(data);
        if (frame == null) return;
        runOnMain(() -> {
            if (frame.kind == RcspFrame.KIND_REPLY) {
                ReplyHandler handler = mPending.remove(frame.sn);
                if (handler == null) return;
                int status = frame.payload.length > 0 ? frame.payload[0] & 0xFF : 0;
                handler.onReply(status, frame.payload.length > 0 ? Arrays.copyOfRange(frame.payload, 1, frame.payload.length) : new byte[0]);
            } else if (frame.kind == RcspFrame.KIND_NOTIFY) {
                for (NotifyListener l : mNotifyListeners) l.onNotify(device, frame.op, frame.payload);
            }
        });
    }

    /** The watch came up: ask for its info, then report the link and the watch system as ready. */
    private void onLinkUp(BluetoothDevice device) {
        sendCommand(device, RcspFrame.OP_DEVICE_INFO, null, new ReplyHandler() {
            @Override
            public void onReply(int status, byte[] data) {
                if (status == 0 && data.length > 0) mDeviceInfo = new DeviceInfo(data[0] & 0xFF);
            }

            @Override
            public void onError(BaseError error) {
                JL_Log.w(TAG, "device info: " + error);
            }
        });
        sendCommand(device, RcspFrame.OP_EXT_FLASH_INFO, null, new ReplyHandler() {
            @Override
            public void onReply(int status, byte[] data) {
                if (status == 0 && data.length >= 4) {
                    DeviceStatusManager.getInstance().setExtFlashMsg(device, new ExternalFlashMsgResponse(
                            (data[0] & 0xFF) | ((data[1] & 0xFF) << 8), (data[2] & 0xFF) | ((data[3] & 0xFF) << 8)));
                }
            }

            @Override
            public void onError(BaseError error) {
                JL_Log.w(TAG, "ext flash info: " + error);
            }
        });
        for (OnWatchCallback cb : mWatchCallbacks) cb.onRcspInit(device, true);
        isWatchSystemOk = true;
        FileBrowseManager.getInstance().setWatchOnline(this);
        for (OnWatchCallback cb : mWatchCallbacks) cb.onWatchSystemInit(0);
    }

    /** Sends one command frame; the handler gets the reply, or an error when sending fails or no reply comes in time. */
    public void sendCommand(BluetoothDevice device, int op, byte[] payload, ReplyHandler handler) {
        runOnMain(() -> {
            if (device == null) {
                handler.onError(new BaseError(RcspErrorCode.ERR_NOT_CONNECTED, RcspErrorCode.getErrorDesc(RcspErrorCode.ERR_NOT_CONNECTED)));
                return;
            }
            int sn = (mSn++) & 0xFF;
            mPending.put(sn, handler);
            if (!sendDataToDevice(device, new RcspFrame(RcspFrame.KIND_CMD, op, sn, payload).toBytes())) {
                mPending.remove(sn);
                handler.onError(new BaseError(RcspErrorCode.ERR_SEND_FAILED, RcspErrorCode.getErrorDesc(RcspErrorCode.ERR_SEND_FAILED)));
                return;
            }
            mMainHandler.postDelayed(() -> {
                ReplyHandler h = mPending.remove(sn);
                if (h == handler) {
                    h.onError(new BaseError(RcspErrorCode.ERR_TIMEOUT, RcspErrorCode.getErrorDesc(RcspErrorCode.ERR_TIMEOUT)));
                }
            }, REPLY_TIMEOUT);
        });
    }

    @SuppressWarnings("unchecked")
    public <T> void sendRcspCommand(BluetoothDevice device, CommandBase command, RcspCommandCallback<T> callback) {
        sendCommand(device, command.getId(), command.getParamData(), new ReplyHandler() {
            @Override
            public void onReply(int status, byte[] data) {
                command.setStatus(status);
                command.setResponseData(data);
                if (callback != null) callback.onCommandResponse(device, (T) command);
            }

            @Override
            public void onError(BaseError error) {
                if (callback != null) callback.onErrCode(device, error);
            }
        });
    }

    /** Pushes a local file to the watch (begin: name, size; data chunks; end) on a worker thread; callbacks come on the main thread. */
    public void pushFile(BluetoothDevice device, int storage, String name, File file, PushCallback callback) {
        sIo.execute(() -> {
            int code = RcspErrorCode.ERR_NONE;
            try (FileInputStream in = new FileInputStream(file)) {
                long size = file.length();
                byte[] nameBytes = name.getBytes(StandardCharsets.UTF_8);
                byte[] begin = new byte[5 + nameBytes.length];
                begin[0] = (byte) storage;
                for (int i = 0; i < 4; i++) begin[1 + i] = (byte) (size >> (8 * i));
                System.arraycopy(nameBytes, 0, begin, 5, nameBytes.length);
                if (!sendDataToDevice(device, new RcspFrame(RcspFrame.KIND_CMD, RcspFrame.OP_FILE_BEGIN, 0, begin).toBytes())) {
                    code = RcspErrorCode.ERR_SEND_FAILED;
                } else {
                    byte[] buf = new byte[CHUNK];
                    long sent = 0;
                    int len;
                    while ((len = in.read(buf)) > 0) {
                        if (!sendDataToDevice(device, new RcspFrame(RcspFrame.KIND_CMD, RcspFrame.OP_FILE_DATA, 0, Arrays.copyOf(buf, len)).toBytes())) {
                            code = RcspErrorCode.ERR_SEND_FAILED;
                            break;
                        }
                        sent += len;
                        float progress = size == 0 ? 100f : sent * 100f / size;
                        mMainHandler.post(() -> callback.onProgress(progress));
                    }
                    if (code == RcspErrorCode.ERR_NONE && !sendDataToDevice(device, new RcspFrame(RcspFrame.KIND_CMD, RcspFrame.OP_FILE_END, 0, nameBytes).toBytes())) {
                        code = RcspErrorCode.ERR_SEND_FAILED;
                    }
                }
            } catch (IOException e) {
                code = RcspErrorCode.ERR_BAD_PARAM;
            }
            int result = code;
            mMainHandler.post(() -> callback.onFinish(result));
        });
    }

    public void createWatchFile(String filePath, boolean isNoNeedCheck, OnFatFileProgressListener listener) {
        File file = filePath == null ? null : new File(filePath);
        BluetoothDevice device = getTargetDevice();
        runOnMain(() -> {
            listener.onStart(filePath);
            if (device == null || !isWatchSystemOk) {
                listener.onStop(FatUtil.ERR_NOT_READY);
                return;
            }
            if (file == null || !file.isFile() || (!isNoNeedCheck && file.length() == 0)) {
                listener.onStop(FatUtil.ERR_NO_FILE);
                return;
            }
            String fatName = file.getName().toUpperCase();
            pushFile(device, 0, fatName, file, new PushCallback() {
                @Override
                public void onProgress(float progress) {
                    listener.onProgress(progress);
                }

                @Override
                public void onFinish(int code) {
                    if (code == RcspErrorCode.ERR_NONE) {
                        synchronized (mWatchFiles) {
                            for (int i = mWatchFiles.size() - 1; i >= 0; i--) {
                                if (mWatchFiles.get(i).getName().equals(fatName)) mWatchFiles.remove(i);
                            }
                            mWatchFiles.add(new FatFile(fatName, FatUtil.getFatFilePath(filePath), file.length()));
                        }
                        listener.onStop(FatUtil.ERR_NONE);
                    } else {
                        listener.onStop(FatUtil.ERR_SEND);
                    }
                }
            });
        });
    }

    public void listWatchList(OnWatchOpCallback<ArrayList<FatFile>> callback) {
        runOnMain(() -> {
            if (getTargetDevice() == null || !isWatchSystemOk) {
                callback.onFailed(new BaseError(RcspErrorCode.ERR_NOT_CONNECTED, RcspErrorCode.getErrorDesc(RcspErrorCode.ERR_NOT_CONNECTED)));
                return;
            }
            synchronized (mWatchFiles) {
                callback.onSuccess(new ArrayList<>(mWatchFiles));
            }
        });
    }

    /** Asks the watch to rebuild its system files; the watch system counts as ready again when it says so. */
    public void restoreWatchSystem(OnFatFileProgressListener listener) {
        BluetoothDevice device = getTargetDevice();
        runOnMain(() -> {
            listener.onStart("/");
            sendCommand(device, RcspFrame.OP_RESTORE_SYSTEM, null, new ReplyHandler() {
                @Override
                public void onReply(int status, byte[] data) {
                    listener.onProgress(100f);
                    if (status == 0) {
                        isWatchSystemOk = true;
                        listener.onStop(FatUtil.ERR_NONE);
                        for (OnWatchCallback cb : mWatchCallbacks) cb.onWatchSystemInit(0);
                    } else {
                        listener.onStop(status);
                    }
                }

                @Override
                public void onError(BaseError error) {
                    listener.onStop(device == null ? FatUtil.ERR_NOT_READY : FatUtil.ERR_SEND);
                }
            });
        });
    }

    private void failAllPending() {
        List<ReplyHandler> handlers = new ArrayList<>(mPending.values());
        mPending.clear();
        for (ReplyHandler h : handlers) {
            h.onError(new BaseError(RcspErrorCode.ERR_NOT_CONNECTED, RcspErrorCode.getErrorDesc(RcspErrorCode.ERR_NOT_CONNECTED)));
        }
    }

    protected void runOnMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) r.run();
        else mMainHandler.post(r);
    }
}
