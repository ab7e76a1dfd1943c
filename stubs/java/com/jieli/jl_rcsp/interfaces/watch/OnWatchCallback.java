/* Stand-in for the Jieli RCSP SDK's OnWatchCallback (com.jieli.jl_rcsp.interfaces.watch), which can't be had here: watch link and watch-system events. */
package com.jieli.jl_rcsp.interfaces.watch;

import android.bluetooth.BluetoothDevice;

public abstract class OnWatchCallback {
    public void onRcspInit(BluetoothDevice device, boolean isInit) {
    }

    public void onMandatoryUpgrade(BluetoothDevice device) {
    }

    /** code 0: the watch system is ready. */
    public void onWatchSystemInit(int code) {
    }

    /** code 0: normal; anything else: the watch system files are damaged. */
    public void onWatchSystemException(BluetoothDevice device, int code) {
    }
}
