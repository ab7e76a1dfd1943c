/* Stand-in for Realtek's DFU SDK RtkDfu (com.realsil.sdk.dfu), which can't be had here: the SDK-wide debug switch. */
package com.realsil.sdk.dfu;

public final class RtkDfu {
    public static boolean DEBUG_ENABLE = false;

    private RtkDfu() {
    }
}
