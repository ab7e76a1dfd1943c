package com.realsil.sdk.hrp.core;

import android.bluetooth.BluetoothDevice;

public abstract class DataChannelCallback {

    // Device Disconnected/Connecting/Connected/Disconnecting/Disoonnected
    public void onConnectionStateChanged(int state) {
    }

    public void onConnectionStateChanged(BluetoothDevice device, int state) {
    }

    // datachannel send data to APP layer passively
    public void onReceiveData(byte data[]) {
    }
}
