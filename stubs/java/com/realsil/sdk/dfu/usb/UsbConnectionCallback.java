package com.realsil.sdk.dfu.usb;

public abstract class UsbConnectionCallback {
}
