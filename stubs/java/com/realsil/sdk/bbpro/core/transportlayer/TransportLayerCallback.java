/* Stand-in for Realtek's BBPro SDK TransportLayerCallback (com.realsil.sdk.bbpro.core.transportlayer), which can't be had here: the events of the SPP link. */
package com.realsil.sdk.bbpro.core.transportlayer;

import android.bluetooth.BluetoothDevice;

public abstract class TransportLayerCallback {
    public void onConnectionStateChanged(BluetoothDevice device, boolean isSppOverBr, int newState) {
    }

    public void onDataReceive(TransportLayerPacket packet) {
    }

    public void onError(int type) {
    }

    public void onAckReceive(AckPacket ackPacket) {
    }
}
