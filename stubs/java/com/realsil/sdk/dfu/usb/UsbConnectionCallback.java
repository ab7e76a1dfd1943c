/* Stand-in for Realtek's DFU SDK UsbConnectionCallback (com.realsil.sdk.dfu.usb), which can't be had here: what a USB DFU link reports (data read from the device, link state). */
package com.realsil.sdk.dfu.usb;

public abstract class UsbConnectionCallback {
    public void onDataReceived(byte[] data) {
    }

    public void onStateChanged(int newState) {
    }
}
