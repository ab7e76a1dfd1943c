/* Stand-in for the Jieli RCSP SDK's OnRcspCallback (com.jieli.jl_rcsp.interfaces.rcsp), which can't be had here: link state changes (0 disconnected, 1 connected, 3 connecting). */
package com.jieli.jl_rcsp.interfaces.rcsp;

import android.bluetooth.BluetoothDevice;

public abstract class OnRcspCallback {
    public void onConnectStateChange(BluetoothDevice device, int status) {
    }
}
