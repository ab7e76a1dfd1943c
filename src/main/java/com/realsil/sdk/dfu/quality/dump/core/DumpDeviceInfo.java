/*
 * Holds identity and firmware version data reported by a device. The names, address, chip and
 * package ids and support bitmask are set one by one. setFwVersion slices a single packed version
 * buffer into six fixed-size arrays, and toString formats everything, with versions as hex, for
 * logging.
 */
package com.realsil.sdk.dfu.quality.dump.core;

import com.realsil.sdk.core.utility.DataConverter;

public class DumpDeviceInfo {

    public String leName;
    public String legacyName;
    public String bdAddr;

    public byte[] appVersion;// 5 Bytes
    public byte[] patchVersion;// 4 Bytes
    public byte[] mcuConfigToolVersion;// 16 Bytes
    public byte[] dspConfigToolVersion;// 6 Bytes
    public byte[] dspSysVersion;// 4 Bytes
    public byte[] dspAppVersion;// 4 Bytes
    public byte icId;
    public byte packageId;
    public int supportBitmask = 0;

    public byte[] getAppVersion() {
        return appVersion;
    }

    public String getBdAddr() {
        return bdAddr;
    }

    public byte[] getDspAppVersion() {
        return dspAppVersion;
    }

    public byte[] getDspConfigToolVersion() {
        return dspConfigToolVersion;
    }

    public byte[] getDspSysVersion() {
        return dspSysVersion;
    }

    public byte getIcId() {
        return icId;
    }

    public String getLeName() {
        return leName;
    }

    public String getLegacyName() {
        return legacyName;
    }

    public byte[] getMcuConfigToolVersion() {
        return mcuConfigToolVersion;
    }

    public byte getPackageId() {
        return packageId;
    }

    public byte[] getPatchVersion() {
        return patchVersion;
    }

    public int getSupportBitmask() {
        return supportBitmask;
    }

    public void setBdAddr(String bdAddr) {
        this.bdAddr = bdAddr;
    }

    /**
     * The buffer is packed back to back: bytes 0–4 appVersion, 5–8 patchVersion, 9–24
     * mcuConfigToolVersion, 25–30 dspConfigToolVersion, 31–34 dspAppVersion, 35–38 dspSysVersion.
     * dspAppVersion therefore comes before dspSysVersion, unlike the field order. All six arrays
     * are replaced with zero-filled ones first, so null data leaves every version zero and drops
     * any earlier values.
     */
    public void setFwVersion(byte[] data) {
        appVersion = new byte[5];
        patchVersion = new byte[4];
        mcuConfigToolVersion = new byte[16];
        dspConfigToolVersion = new byte[6];// 6 Bytes
        dspAppVersion = new byte[4];// 4 Bytes
        dspSysVersion = new byte[4];// 4 Bytes

        if (data == null) {
            return;
        }
        // A slice is copied only when the buffer reaches its end. A 30-byte buffer fills
        // appVersion, patchVersion and mcuConfigToolVersion, but dspConfigToolVersion needs 31
        // bytes, so it and the two slices after it stay zero. Bytes past index 38 are ignored.
        if (data.length >= 5) {
            System.arraycopy(data, 0, appVersion, 0, 5);
        }
        if (data.length >= 9) {
            System.arraycopy(data, 5, patchVersion, 0, 4);
        }
        if (data.length >= 25) {
            System.arraycopy(data, 9, mcuConfigToolVersion, 0, 16);
        }
        if (data.length >= 31) {
            System.arraycopy(data, 25, dspConfigToolVersion, 0, 6);
        }
        if (data.length >= 35) {
            System.arraycopy(data, 31, dspAppVersion, 0, 4);
        }
        if (data.length >= 39) {
            System.arraycopy(data, 35, dspSysVersion, 0, 4);
        }
    }

    public void setIcId(byte ic) {
        this.icId = ic;
    }

    public void setLeName(String leName) {
        this.leName = leName;
    }

    public void setLegacyName(String legacyName) {
        this.legacyName = legacyName;
    }

    public void setPackageId(byte packageId) {
        this.packageId = packageId;
    }

    public void setSupportBitmask(int supportBitmask) {
        this.supportBitmask = supportBitmask;
    }

    /**
     * Uses the default locale. %02X is applied to the byte ids as Byte values, so they print
     * unsigned: -128 shows as 80.
     */
    @Override
    public String toString() {
        String message = "";
        message += String.format("leName=%s", leName);
        message += String.format(", legacyName=%s", legacyName);
        message += String.format(", bdAddr=%s", bdAddr);
        message += String.format("\nsupportBitmask=0x%04X", supportBitmask);
        message += String.format("\nappVersion=%s", DataConverter.bytes2Hex(appVersion));
        message += String.format("\npatchVersion=%s", DataConverter.bytes2Hex(patchVersion));
        message += String.format("\nmcuConfigToolVersion=%s", DataConverter.bytes2Hex(mcuConfigToolVersion));
        message += String.format("\ndspConfigToolVersion=%s", DataConverter.bytes2Hex(dspConfigToolVersion));
        message += String.format("\ndspAppVersion=%s", DataConverter.bytes2Hex(dspAppVersion));
        message += String.format("\ndspSysVersion=%s", DataConverter.bytes2Hex(dspSysVersion));
        message += String.format("\nic=0x%02X, package=0x%02X", icId, packageId);
        return message;
    }
}
