package com.realsil.sdk.dfu.support;

/**
 * OTA events a DFU screen handles itself.
 */
public interface IOtaListener {
    /** The new image has been written and waits to be activated. */
    void onPendingActiveImage();
}
