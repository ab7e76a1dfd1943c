/* Stand-in for Realtek's core SDK BluetoothHelper (com.realsil.sdk.core.bluetooth), which can't be had here: address and state formatting. */
package com.realsil.sdk.core.bluetooth;

import android.bluetooth.BluetoothProfile;

import java.util.Locale;

public final class BluetoothHelper {
    private BluetoothHelper() {
    }

    /** 6 address bytes, least significant first as sent on air, to "AA:BB:CC:DD:EE:FF"; null if too short. */
    public static String convertMac(byte[] mac) {
        if (mac == null || mac.length < 6) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 5; i >= 0; i--) {
            sb.append(String.format(Locale.US, "%02X", mac[i] & 0xFF));
            if (i > 0) {
                sb.append(':');
            }
        }
        return sb.toString();
    }

    public static String parseProfileState(int state) {
        switch (state) {
            case BluetoothProfile.STATE_DISCONNECTED: return "DISCONNECTED";
            case BluetoothProfile.STATE_CONNECTING: return "CONNECTING";
            case BluetoothProfile.STATE_CONNECTED: return "CONNECTED";
            case BluetoothProfile.STATE_DISCONNECTING: return "DISCONNECTING";
            default: return "UNKNOWN(" + state + ")";
        }
    }
}
