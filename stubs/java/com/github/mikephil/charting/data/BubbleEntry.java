/* Stand-in for MPAndroidChart's BubbleEntry (com.github.mikephil.charting.data), which can't be had here: a point with a bubble size. */
package com.github.mikephil.charting.data;

public class BubbleEntry extends Entry {
    private final float size;

    public BubbleEntry(float x, float y, float size) {
        super(x, y);
        this.size = size;
    }

    public float getSize() {
        return size;
    }
}
