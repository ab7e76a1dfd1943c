/*
 * Callback interface handed to RustNative's callback methods, with one no-argument and one
 * string-carrying notification.
 */
package com.priraro.livefit.rust;

public interface RustListener {
    void onVoidCallback();

    void onStringCallback(String value);
}
