/* Stand-in for Realtek's DFU SDK DfuException (com.realsil.sdk.dfu), which can't be had here: an OTA failure with its error number. */
package com.realsil.sdk.dfu;

public class DfuException extends Exception {
    private final int errorNumber;

    public DfuException(String message, int errorNumber) {
        super(message);
        this.errorNumber = errorNumber;
    }

    public int getErrorNumber() {
        return errorNumber;
    }
}
