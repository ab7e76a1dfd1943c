/* Stand-in for Realtek's core SDK SpecScanRecord (com.realsil.sdk.core.bluetooth.scanner), which can't be had here: the name and service UUIDs read from an advertising record. */
package com.realsil.sdk.core.bluetooth.scanner;

import android.os.ParcelUuid;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

public class SpecScanRecord {
    private final String deviceName;
    private final List<ParcelUuid> serviceUuids;

    private SpecScanRecord(String deviceName, List<ParcelUuid> serviceUuids) {
        this.deviceName = deviceName;
        this.serviceUuids = serviceUuids;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public List<ParcelUuid> getServiceUuids() {
        return serviceUuids;
    }

    /** Reads the AD structures of an advertising record (length, type, data). */
    public static SpecScanRecord parseFromBytes(byte[] record) {
        if (record == null) {
            return null;
        }
        String name = null;
        List<ParcelUuid> uuids = null;
        int i = 0;
        while (i < record.length) {
            int len = record[i] & 0xFF;
            if (len == 0 || i + 1 + len > record.length) {
                break;
            }
            int type = record[i + 1] & 0xFF;
            int start = i + 2, dataLen = len - 1;
            switch (type) {
                case 0x02: case 0x03: // 16-bit UUIDs
                    if (uuids == null) uuids = new ArrayList<>();
                    for (int k = 0; k + 1 < dataLen; k += 2) {
                        int u = (record[start + k] & 0xFF) | ((record[start + k + 1] & 0xFF) << 8);
                        uuids.add(ParcelUuid.fromString(String.format(Locale.US, "0000%04x-0000-1000-8000-00805f9b34fb", u)));
                    }
                    break;
                case 0x06: case 0x07: // 128-bit UUIDs, little endian
                    if (uuids == null) uuids = new ArrayList<>();
                    for (int k = 0; k + 15 < dataLen; k += 16) {
                        long lsb = 0, msb = 0;
                        for (int b = 7; b >= 0; b--) lsb = (lsb << 8) | (record[start + k + b] & 0xFF);
                        for (int b = 15; b >= 8; b--) msb = (msb << 8) | (record[start + k + b] & 0xFF);
                        uuids.add(new ParcelUuid(new UUID(msb, lsb)));
                    }
                    break;
                case 0x08: case 0x09: // local name
                    name = new String(record, start, dataLen, StandardCharsets.UTF_8);
                    break;
                default:
                    break;
            }
            i += len + 1;
        }
        return new SpecScanRecord(name, uuids);
    }
}
