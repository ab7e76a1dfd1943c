/* Stand-in for MPAndroidChart's YAxis (com.github.mikephil.charting.components), which can't be had here: a vertical axis on the left or right. */
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    public enum AxisDependency {LEFT, RIGHT}

    public enum YAxisLabelPosition {OUTSIDE_CHART, INSIDE_CHART}

    private final AxisDependency dependency;
    private YAxisLabelPosition position = YAxisLabelPosition.OUTSIDE_CHART;
    private float spaceTop = 10f;
    private float spaceBottom = 10f;

    public YAxis(AxisDependency dependency) {
        this.dependency = dependency;
    }

    public AxisDependency getAxisDependency() {
        return dependency;
    }

    public void setPosition(YAxisLabelPosition position) {
        this.position = position;
    }

    public YAxisLabelPosition getLabelPosition() {
        return position;
    }

    /** Extra room below the lowest value, in percent of the data range. */
    public void setSpaceBottom(float percent) {
        spaceBottom = percent;
    }

    @Override
    public void calculate(float dataMin, float dataMax) {
        float range = Math.abs(dataMax - dataMin);
        if (range == 0f) {
            range = 2f;
            dataMax += 1f;
            dataMin -= 1f;
        }
        float min = customAxisMin ? mAxisMinimum : dataMin - range * spaceBottom / 100f;
        float max = customAxisMax ? mAxisMaximum : dataMax + range * spaceTop / 100f;
        setRange(min, max);
    }
}
