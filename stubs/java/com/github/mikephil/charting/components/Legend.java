/* Stand-in for MPAndroidChart's Legend (com.github.mikephil.charting.components), which can't be had here: the row of colour keys under a chart. */
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
    public enum LegendForm {NONE, EMPTY, DEFAULT, SQUARE, CIRCLE, LINE}
}
