/* Stand-in for Realtek's DFU SDK UsbDfuThreadCallback (com.realsil.sdk.dfu.usb), which can't be had here: a DFU task's listener that also hears the USB transfer's progress. */
package com.realsil.sdk.dfu.usb;

import com.realsil.sdk.dfu.base.DfuThreadCallback;
import com.realsil.sdk.dfu.model.DfuProgressInfo;

public abstract class UsbDfuThreadCallback extends DfuThreadCallback {
    public void onUsbProgressChanged(DfuProgressInfo progressInfo) {
    }
}
