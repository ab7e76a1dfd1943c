package com.realsil.sdk.dfu.quality.dump;

/**
 * Events of a flash dump, sent by DumpManager to its screen. Empty defaults.
 */
public abstract class DumpManagerCallback {
    public void onStateChanged(int state) {
    }

    public void onError(int code) {
    }

    public void onDumpProgressUpdate(DumpProgressInfo info) {
    }
}
