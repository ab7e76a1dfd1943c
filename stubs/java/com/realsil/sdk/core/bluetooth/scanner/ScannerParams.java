/* Stand-in for Realtek's core SDK ScannerParams (com.realsil.sdk.core.bluetooth.scanner), which can't be had here: what and how long to scan. */
package com.realsil.sdk.core.bluetooth.scanner;

import android.os.Parcel;
import android.os.Parcelable;

public class ScannerParams implements Parcelable {
    /** 17: Bluetooth LE scan; 32: BR/EDR discovery. */
    private final int scanMode;
    private long scanPeriod = 10000;
    private boolean nameNullable = true;
    private String nameFilter;

    public ScannerParams(int scanMode) {
        this.scanMode = scanMode;
    }

    public int getScanMode() {
        return scanMode;
    }

    public long getScanPeriod() {
        return scanPeriod;
    }

    public void setScanPeriod(long scanPeriod) {
        this.scanPeriod = scanPeriod;
    }

    public boolean isNameNullable() {
        return nameNullable;
    }

    public void setNameNullable(boolean nameNullable) {
        this.nameNullable = nameNullable;
    }

    public String getNameFilter() {
        return nameFilter;
    }

    public void setNameFilter(String nameFilter) {
        this.nameFilter = nameFilter;
    }

    /** Whether a device of this name passes the name rules. */
    public boolean accepts(String name) {
        if (name == null || name.isEmpty()) {
            return nameNullable && nameFilter == null;
        }
        return nameFilter == null || name.contains(nameFilter);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(scanMode);
        dest.writeLong(scanPeriod);
        dest.writeInt(nameNullable ? 1 : 0);
        dest.writeString(nameFilter);
    }

    public static final Creator<ScannerParams> CREATOR = new Creator<ScannerParams>() {
        @Override
        public ScannerParams createFromParcel(Parcel in) {
            ScannerParams p = new ScannerParams(in.readInt());
            p.scanPeriod = in.readLong();
            p.nameNullable = in.readInt() == 1;
            p.nameFilter = in.readString();
            return p;
        }

        @Override
        public ScannerParams[] newArray(int size) {
            return new ScannerParams[size];
        }
    };
}
