/* Stand-in for Realtek's core SDK BluetoothUuid (com.realsil.sdk.core.bluetooth), which can't be had here: well-known service UUIDs. */
package com.realsil.sdk.core.bluetooth;

import android.os.ParcelUuid;

public final class BluetoothUuid {
    /** HID over GATT service. */
    public static final ParcelUuid HOGP = ParcelUuid.fromString("00001812-0000-1000-8000-00805f9b34fb");

    private BluetoothUuid() {
    }
}
