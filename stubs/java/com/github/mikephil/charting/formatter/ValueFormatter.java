/* Stand-in for MPAndroidChart's ValueFormatter (com.github.mikephil.charting.formatter), which can't be had here: turns values into label text. */
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.data.Entry;

import java.text.DecimalFormat;

public abstract class ValueFormatter {
    private final DecimalFormat format = new DecimalFormat("###,###,##0.#");

    /** Label of an axis value; by default the plain formatted value. */
    public String getAxisLabel(float value, AxisBase axis) {
        return getFormattedValue(value);
    }

    /** Label drawn next to a data point. */
    public String getPointLabel(Entry entry) {
        return getFormattedValue(entry.getY());
    }

    public String getFormattedValue(float value) {
        return format.format(value);
    }
}
