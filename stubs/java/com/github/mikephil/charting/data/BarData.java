/* Stand-in for MPAndroidChart's BarData (com.github.mikephil.charting.data), which can't be had here: the data sets of one chart. */
package com.github.mikephil.charting.data;

import java.util.List;

public class BarData extends ChartData<BarDataSet> {
    public BarData() {
    }

    public BarData(BarDataSet... dataSets) {
        super(dataSets);
    }

    public BarData(List<BarDataSet> dataSets) {
        super(dataSets);
    }

    private float barWidth = 0.85f;


    public float getBarWidth() {
        return barWidth;
    }
}
