/* Stand-in for XUI's TimePickerType (com.xuexiang.xui), which can't be had here: which of year, month, day, hour, minute, second a time picker shows. */
package com.xuexiang.xui.widget.picker.widget.configure;

public enum TimePickerType {
    ALL(new boolean[]{true, true, true, true, true, true});

    private final boolean[] mShown;

    TimePickerType(boolean[] shown) {
        mShown = shown;
    }

    public boolean[] getShown() {
        return mShown.clone();
    }
}
