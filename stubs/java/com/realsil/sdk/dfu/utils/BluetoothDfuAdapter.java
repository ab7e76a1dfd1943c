/* Stand-in for Realtek's DFU SDK BluetoothDfuAdapter (com.realsil.sdk.dfu.utils), which can't be had here: a DFU adapter over a Bluetooth link. */
package com.realsil.sdk.dfu.utils;

import android.content.Context;

public abstract class BluetoothDfuAdapter extends DfuAdapter {
    protected BluetoothDfuAdapter(Context context) {
        super(context);
    }
}
