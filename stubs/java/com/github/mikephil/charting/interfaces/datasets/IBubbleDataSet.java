/* Stand-in for MPAndroidChart's IBubbleDataSet (com.github.mikephil.charting.interfaces.datasets), which can't be had here. */
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.BubbleEntry;

public interface IBubbleDataSet extends IDataSet<BubbleEntry> {
    void setHighlightCircleWidth(float width);
}
