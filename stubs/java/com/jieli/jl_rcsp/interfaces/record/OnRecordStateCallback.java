/* Stand-in for the Jieli RCSP SDK's OnRecordStateCallback (com.jieli.jl_rcsp.interfaces.record), which can't be had here: watch-microphone recording state. */
package com.jieli.jl_rcsp.interfaces.record;

import android.bluetooth.BluetoothDevice;

import com.jieli.jl_rcsp.model.RecordState;

public interface OnRecordStateCallback {
    void onStateChange(BluetoothDevice device, RecordState state);
}
