/* Stand-in for the Jieli RCSP SDK's RecordOpImpl (com.jieli.jl_rcsp.impl), which can't be had here: starts/stops the watch microphone through
 * the watch link and hands on the voice blocks the watch sends. */
package com.jieli.jl_rcsp.impl;

import android.bluetooth.BluetoothDevice;

import com.jieli.jl_rcsp.interfaces.OnOperationCallback;
import com.jieli.jl_rcsp.interfaces.record.OnRecordStateCallback;
import com.jieli.jl_rcsp.model.RecordParam;
import com.jieli.jl_rcsp.model.RecordState;
import com.jieli.jl_rcsp.model.base.BaseError;

import java.io.ByteArrayOutputStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class RecordOpImpl {
    private final WatchOpImpl mWatchOp;
    private final List<OnRecordStateCallback> mCallbacks = new CopyOnWriteArrayList<>();
    private final ByteArrayOutputStream mVoice = new ByteArrayOutputStream();
    private RecordState mState = new RecordState(RecordState.RECORD_STATE_IDLE, 0, null, null, null, null);
    private RecordParam mParam;

    private final WatchOpImpl.NotifyListener mNotifyListener = (device, op, payload) -> {
        if (op == RcspFrame.OP_RECORD_DATA && mState.getState() != RecordState.RECORD_STATE_IDLE) {
            mVoice.write(payload, 0, payload.length);
            changeState(device, new RecordState(RecordState.RECORD_STATE_WORKING, 0, null, mParam, payload, null));
        } else if (op == RcspFrame.OP_RECORD_STOP && mState.getState() != RecordState.RECORD_STATE_IDLE) {
            stopped(device, payload.length > 0 ? payload[0] & 0xFF : 0);
        }
    };

    public RecordOpImpl(WatchOpImpl watchOp) {
        mWatchOp = watchOp;
        watchOp.addNotifyListener(mNotifyListener);
    }

    public WatchOpImpl getRcspOp() {
        return mWatchOp;
    }

    public RecordState getRecordState() {
        return mState;
    }

    public void addOnRecordStateCallback(OnRecordStateCallback callback) {
        if (callback != null && !mCallbacks.contains(callback)) mCallbacks.add(callback);
    }

    public void removeOnRecordStateCallback(OnRecordStateCallback callback) {
        mCallbacks.remove(callback);
    }

    public void startRecord(BluetoothDevice device, RecordParam param, OnOperationCallback<Boolean> callback) {
        byte[] payload = {(byte) param.getVoiceType(), (byte) param.getSampleRate(), (byte) param.getVadWay()};
        mWatchOp.sendCommand(device, RcspFrame.OP_RECORD_START, payload, new WatchOpImpl.ReplyHandler() {
            @Override
            public void onReply(int status, byte[] data) {
                if (status != 0) {
                    if (callback != null) callback.onFailed(new BaseError(status, "the watch refused to record"));
                    return;
                }
                mParam = param;
                mVoice.reset();
                changeState(device, new RecordState(RecordState.RECORD_STATE_START, 0, null, param, null, null));
                if (callback != null) callback.onSuccess(true);
            }

            @Override
            public void onError(BaseError error) {
                if (callback != null) callback.onFailed(error);
            }
        });
    }

    public void stopRecord(BluetoothDevice device, int reason, OnOperationCallback<Boolean> callback) {
        mWatchOp.sendCommand(device, RcspFrame.OP_RECORD_STOP, new byte[]{(byte) reason}, new WatchOpImpl.ReplyHandler() {
            @Override
            public void onReply(int status, byte[] data) {
                if (mState.getState() != RecordState.RECORD_STATE_IDLE) stopped(device, reason);
                if (callback != null) callback.onSuccess(status == 0);
            }

            @Override
            public void onError(BaseError error) {
                if (mState.getState() != RecordState.RECORD_STATE_IDLE) stopped(device, reason);
                if (callback != null) callback.onFailed(error);
            }
        });
    }

    public void release() {
        mWatchOp.removeNotifyListener(mNotifyListener);
        mCallbacks.clear();
        mVoice.reset();
    }

    private void stopped(BluetoothDevice device, int reason) {
        changeState(device, new RecordState(RecordState.RECORD_STATE_IDLE, reason, null, mParam, null, mVoice.toByteArray()));
        mVoice.reset();
    }

    private void changeState(BluetoothDevice device, RecordState state) {
        mState = state;
        for (OnRecordStateCallback cb : mCallbacks) cb.onStateChange(device, state);
    }
}
