/* Stand-in for the Jieli RCSP SDK's RcspCommandCallback (com.jieli.jl_rcsp.interfaces.rcsp), which can't be had here: reply or error of one command. */
package com.jieli.jl_rcsp.interfaces.rcsp;

import android.bluetooth.BluetoothDevice;

import com.jieli.jl_rcsp.model.base.BaseError;

public interface RcspCommandCallback<T> {
    void onCommandResponse(BluetoothDevice device, T command);

    void onErrCode(BluetoothDevice device, BaseError error);
}
