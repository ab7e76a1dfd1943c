/* Stand-in for MPAndroidChart's IScatterDataSet (com.github.mikephil.charting.interfaces.datasets), which can't be had here. */
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

public interface IScatterDataSet extends IDataSet<Entry> {
}
