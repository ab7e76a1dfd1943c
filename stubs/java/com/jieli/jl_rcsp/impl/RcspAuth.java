/* Stand-in for the Jieli RCSP SDK's RcspAuth (com.jieli.jl_rcsp.impl), which can't be had here: a plain challenge/answer handshake on the watch link.
 * The phone sends an auth frame (kind 3, op 0) with 16 random bytes; the watch answers with an auth frame (op 1) carrying those 16 bytes
 * (or its own 16); the phone then sends op 2 ("passed") and reports success. No answer before the timeout: failure. */
package com.jieli.jl_rcsp.impl;

import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.os.Looper;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

public class RcspAuth {
    public static final int ERR_SEND = 1;
    public static final int ERR_BAD_ANSWER = 2;
    public static final int ERR_TIMEOUT = 3;

    public interface IRcspAuthOp {
        boolean sendAuthDataToDevice(BluetoothDevice device, byte[] data);
    }

    public interface OnRcspAuthListener {
        void onInitResult(boolean result);

        void onAuthSuccess(BluetoothDevice device);

        void onAuthFailed(BluetoothDevice device, int code, String message);
    }

    private static long sAuthTimeout = 5000;
    private final IRcspAuthOp mAuthOp;
    private final OnRcspAuthListener mListener;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Map<String, byte[]> mChallenges = new HashMap<>();
    private final SecureRandom mRandom = new SecureRandom();

    public RcspAuth(IRcspAuthOp authOp, OnRcspAuthListener listener) {
        mAuthOp = authOp;
        mListener = listener;
        mHandler.post(() -> {
            if (mListener != null) mListener.onInitResult(mAuthOp != null);
        });
    }

    public static void setAuthTimeout(long timeout) {
        sAuthTimeout = timeout;
    }

    public boolean startAuth(BluetoothDevice device) {
        if (device == null || mAuthOp == null) return false;
        byte[] challenge = new byte[16];
        mRandom.nextBytes(challenge);
        String address = device.getAddress();
        synchronized (mChallenges) {
            mChallenges.put(address, challenge);
        }
        if (!mAuthOp.sendAuthDataToDevice(device, new RcspFrame(RcspFrame.KIND_AUTH, 0, 0, challenge).toBytes())) {
            synchronized (mChallenges) {
                mChallenges.remove(address);
            }
            return false;
        }
        mHandler.postDelayed(() -> {
            boolean pending;
            synchronized (mChallenges) {
                pending = mChallenges.remove(address) == challenge;
            }
            if (pending && mListener != null) mListener.onAuthFailed(device, ERR_TIMEOUT, "no auth answer from the watch");
        }, sAuthTimeout);
        return true;
    }

    public void handleAuthData(BluetoothDevice device, byte[] data) {
        if (device == null) return;
        RcspFrame frame = RcspFrame.parse(data);
        if (frame == null || frame.kind != RcspFrame.KIND_AUTH || frame.op != 1) return;
        byte[] challenge;
        synchronized (mChallenges) {
            challenge = mChallenges.remove(device.getAddress());
        }
        if (challenge == null) return;
        mHandler.post(() -> {
            if (frame.payload.length != challenge.length) {
                if (mListener != null) mListener.onAuthFailed(device, ERR_BAD_ANSWER, "bad auth answer");
                return;
            }
            if (!mAuthOp.sendAuthDataToDevice(device, new RcspFrame(RcspFrame.KIND_AUTH, 2, 0, new byte[]{'p', 'a', 's', 's'}).toBytes())) {
                if (mListener != null) mListener.onAuthFailed(device, ERR_SEND, "could not send the auth result");
                return;
            }
            if (mListener != null) mListener.onAuthSuccess(device);
        });
    }

    public void destroy() {
        synchronized (mChallenges) {
            mChallenges.clear();
        }
        mHandler.removeCallbacksAndMessages(null);
    }
}
