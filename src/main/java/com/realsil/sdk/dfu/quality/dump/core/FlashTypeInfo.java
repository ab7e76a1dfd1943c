package com.realsil.sdk.dfu.quality.dump.core;

/**
 * One flash partition that can be dumped: its bit in the dump bitmask, its name, and whether the
 * user picked it.
 */
public class FlashTypeInfo {
    public int bitNumber;
    public String name;
    public boolean isSelected;

    public FlashTypeInfo(int bitNumber, String name) {
        this.bitNumber = bitNumber;
        this.name = name;
    }

    public int getBitNumber() {
        return bitNumber;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
