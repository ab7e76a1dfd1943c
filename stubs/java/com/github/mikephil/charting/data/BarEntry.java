/* Stand-in for MPAndroidChart's BarEntry (com.github.mikephil.charting.data), which can't be had here: one bar's x and height. */
package com.github.mikephil.charting.data;

public class BarEntry extends Entry {
    public BarEntry(float x, float y) {
        super(x, y);
    }
}
