/*
 * Static bridge to the rust_jni_demo native library, which is loaded when the class is
 * initialized. Every method is native, so the first call to any of them triggers the load, and a
 * missing library fails at that point.
 */
package com.priraro.livefit.rust;

public class RustNative {

    static {
        System.loadLibrary("rust_jni_demo");
    }

    public static native void init();

    public static native String getSignatureNormal();

    public static native String getSignatureOpenssl();

    public static native String getStringFromRust();

    public static native void write(String path);

    public static native void singleton();

    public static native void asyncCallback(RustListener listener);

    public static native void syncCallback(RustListener listener);

    public static native byte[] getByteFromString(String string);

    public static native void callLog();
}
