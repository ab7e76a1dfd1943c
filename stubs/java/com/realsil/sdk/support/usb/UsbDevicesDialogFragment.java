package com.realsil.sdk.support.usb;

public class UsbDevicesDialogFragment {
}
