/* Stand-in for the Jieli RCSP SDK's TransferTask (com.jieli.jl_rcsp.task), which can't be had here: pushes a local file to the watch storage
 * through the watch link and adds it to the storage listing (FileBrowseManager). */
package com.jieli.jl_rcsp.task;

import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.os.Looper;

import com.jieli.jl_filebrowse.FileBrowseManager;
import com.jieli.jl_filebrowse.bean.SDCardBean;
import com.jieli.jl_rcsp.constant.RcspErrorCode;
import com.jieli.jl_rcsp.impl.WatchOpImpl;

import java.io.File;

public class TransferTask implements ITask {
    public static class Param {
        public int devHandler;
    }

    private final WatchOpImpl mWatchOp;
    private final String mPath;
    private final Param mParam;
    private TaskListener mListener;
    private boolean isRun;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public TransferTask(WatchOpImpl watchOp, String path, Param param) {
        mWatchOp = watchOp;
        mPath = path;
        mParam = param == null ? new Param() : param;
    }

    @Override
    public void setListener(TaskListener listener) {
        mListener = listener;
    }

    @Override
    public boolean isRun() {
        return isRun;
    }

    @Override
    public void start() {
        if (isRun) return;
        isRun = true;
        mHandler.post(this::run);
    }

    private void run() {
        if (mListener != null) mListener.onBegin();
        BluetoothDevice device = mWatchOp == null ? null : mWatchOp.getTargetDevice();
        SDCardBean card = FileBrowseManager.getInstance().getCardByHandler(mParam.devHandler);
        if (device == null || card == null) {
            fail(RcspErrorCode.ERR_NOT_CONNECTED, RcspErrorCode.getErrorDesc(RcspErrorCode.ERR_NOT_CONNECTED));
            return;
        }
        File file = mPath == null ? null : new File(mPath);
        if (file == null || !file.isFile()) {
            fail(RcspErrorCode.ERR_BAD_PARAM, "no such file: " + mPath);
            return;
        }
        mWatchOp.pushFile(device, card.getIndex(), file.getName(), file, new WatchOpImpl.PushCallback() {
            @Override
            public void onProgress(float progress) {
                if (mListener != null) mListener.onProgress(Math.round(progress));
            }

            @Override
            public void onFinish(int code) {
                if (code != RcspErrorCode.ERR_NONE) {
                    fail(code, RcspErrorCode.getErrorDesc(code));
                    return;
                }
                FileBrowseManager.getInstance().addReceivedFile(card, file.getName(), file.length());
                isRun = false;
                if (mListener != null) mListener.onFinish();
            }
        });
    }

    private void fail(int code, String message) {
        isRun = false;
        if (mListener != null) mListener.onError(code, message);
    }
}
