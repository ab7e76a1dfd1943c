/*
 * Told by a worker thread when its run loop begins and ends.
 */
package com.priraro.livefit.service.send;

public interface OnThreadStateListener {

    void onStart(long tid, String threadName);

    void onEnd(long tid, String threadName);
}
