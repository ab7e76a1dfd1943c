/* Stand-in for Realtek's DFU SDK OtaException (com.realsil.sdk.dfu.exception), which can't be had here: a DfuException raised during an OTA transfer. */
package com.realsil.sdk.dfu.exception;

import com.realsil.sdk.dfu.DfuException;

public class OtaException extends DfuException {
    public OtaException(String message, int errorNumber) {
        super(message, errorNumber);
    }
}
