/* Stand-in for Realtek's core SDK ScannerCallback (com.realsil.sdk.core.bluetooth.scanner), which can't be had here: scan events. */
package com.realsil.sdk.core.bluetooth.scanner;

public abstract class ScannerCallback {
    public void onNewDevice(ExtendedBluetoothDevice device) {
    }

    public void onScanStateChanged(int scanState) {
    }
}
