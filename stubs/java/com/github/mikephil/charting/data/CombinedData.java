/* Stand-in for MPAndroidChart's CombinedData (com.github.mikephil.charting.data), which can't be had here: several kinds of data for one chart. */
package com.github.mikephil.charting.data;

public class CombinedData {
    private CandleData candleData;

    public void setData(CandleData data) {
        candleData = data;
    }
}
