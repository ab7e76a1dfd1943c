/* Stand-in for Realtek's BBPro SDK BeeError (com.realsil.sdk.bbpro.core), which can't be had here: a result code with its message. */
package com.realsil.sdk.bbpro.core;

public class BeeError {
    public static final int SUCCESS = 0;

    public int code;
    public String message;

    public BeeError(int code) {
        this(code, code == SUCCESS ? "success" : "error " + code);
    }

    public BeeError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
