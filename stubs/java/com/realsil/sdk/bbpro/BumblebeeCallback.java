/* Stand-in for Realtek's BBPro SDK BumblebeeCallback (com.realsil.sdk.bbpro), which can't be had here: the events of the earbud manager. */
package com.realsil.sdk.bbpro;

import android.bluetooth.BluetoothDevice;

import com.realsil.sdk.bbpro.model.DeviceInfo;

public abstract class BumblebeeCallback {
    public void onServiceConnectionStateChanged(boolean connected) {
    }

    public void onConnectionStateChanged(BluetoothDevice device, int connectType, int state) {
    }

    public void onAckReceived(int opcode, byte status) {
    }

    public void onDeviceInfoChanged(DeviceInfo deviceInfo, int indicator) {
    }
}
