package com.realsil.sdk.hrp.core.transportlayer;

import java.util.Arrays;
import java.util.Locale;

/**
 * One HRP frame in the send queue (module and payload, sequences -1 until first sent), or the
 * sequence pair of a received frame still to be acked.
 */
public class RemoteData {
    public byte moduleId;
    public int mTxSeq = -1;
    public int mRxSeq = -1;
    public byte[] payload;

    public RemoteData(byte moduleId, int txSeq, int rxSeq) {
        this.moduleId = moduleId;
        this.mTxSeq = txSeq;
        this.mRxSeq = rxSeq;
    }

    public RemoteData(byte moduleId, byte[] payload) {
        this.moduleId = moduleId;
        this.payload = payload;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof RemoteData)) {
            return false;
        }
        RemoteData that = (RemoteData) o;
        return moduleId == that.moduleId && mTxSeq == that.mTxSeq && mRxSeq == that.mRxSeq
                && Arrays.equals(payload, that.payload);
    }

    @Override
    public int hashCode() {
        return 31 * (31 * (31 * moduleId + mTxSeq) + mRxSeq) + Arrays.hashCode(payload);
    }

    @Override
    public String toString() {
        return String.format(Locale.US, "module=%d, txSeq=%d, rxSeq=%d, len=%d", moduleId, mTxSeq, mRxSeq,
                payload == null ? 0 : payload.length);
    }
}
