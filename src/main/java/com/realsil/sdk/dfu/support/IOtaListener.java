package com.realsil.sdk.dfu.support;

import android.bluetooth.BluetoothDevice;

/**
 * OTA events a DFU screen handles itself.
 */
public interface IOtaListener {
    /** Gets the adapters ready once Bluetooth is on. */
    void initialize();

    /** Connects the chosen device for OTA. */
    void connectRemoteDevice(BluetoothDevice device, boolean isHid);

    /** Starts the upgrade with the loaded image. */
    void startOtaProcess();

    /** The new image has been written and waits to be activated. */
    void onPendingActiveImage();
}
