/* Stand-in for MPAndroidChart's BubbleDataSet (com.github.mikephil.charting.data), which can't be had here: sized bubbles. */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBubbleDataSet;

import java.util.List;

public class BubbleDataSet extends DataSet<BubbleEntry> implements IBubbleDataSet {
    private float highlightCircleWidth = 2.5f;

    public BubbleDataSet(List<BubbleEntry> values, String label) {
        super(values, label);
    }

    @Override
    public void setHighlightCircleWidth(float width) {
        highlightCircleWidth = width;
    }
}
