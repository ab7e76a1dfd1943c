/* Stand-in for MPAndroidChart's CandleEntry (com.github.mikephil.charting.data), which can't be had here: a candle at one x, placed midway between its high and low. */
package com.github.mikephil.charting.data;

public class CandleEntry extends Entry {
    public CandleEntry(float x, float shadowH, float shadowL, float open, float close) {
        super(x, (shadowH + shadowL) / 2f);
    }
}
