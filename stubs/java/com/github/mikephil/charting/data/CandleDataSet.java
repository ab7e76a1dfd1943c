/* Stand-in for MPAndroidChart's CandleDataSet (com.github.mikephil.charting.data), which can't be had here: candles with their colours. */
package com.github.mikephil.charting.data;

import java.util.List;

public class CandleDataSet extends DataSet<CandleEntry> {
    private int decreasingColor;
    private int shadowColor;
    private float barSpace = 0.1f;

    public CandleDataSet(List<CandleEntry> values, String label) {
        super(values, label);
    }

    public void setDecreasingColor(int color) {
        decreasingColor = color;
    }

    public void setShadowColor(int color) {
        shadowColor = color;
    }

    public void setBarSpace(float space) {
        barSpace = space;
    }
}
