/*
 * Single-method callback that hands an integer event code and a path string to whoever implements
 * onChange.
 */
package com.priraro.livefit.jieli.ui.upgrade.fileobserver;

public interface FileObserverCallback {
    void onChange(int event, String path);
}
