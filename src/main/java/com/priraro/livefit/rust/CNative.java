/*
 * Exposes one native method whose implementation comes from the cppnative library loaded when the
 * class is initialized.
 */
package com.priraro.livefit.rust;

public class CNative {

    static {
        System.loadLibrary("cppnative");
    }

    public static native String getStringFromCpp();
}
