/* Stand-in for Realtek's DFU SDK task listener (com.realsil.sdk.dfu.base), which can't be had here: hears a DFU task's connection state. */
package com.realsil.sdk.dfu.base;

public abstract class DfuThreadCallback {
    public void onConnectionStateChanged(int state) {
    }
}
