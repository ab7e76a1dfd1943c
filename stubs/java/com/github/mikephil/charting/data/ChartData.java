/* Stand-in for MPAndroidChart's ChartData (com.github.mikephil.charting.data), which can't be had here: the data sets of one chart and their bounds. */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ChartData<T extends IDataSet<? extends Entry>> {
    protected final List<T> mDataSets = new ArrayList<>();

    public ChartData() {
    }

    @SafeVarargs
    public ChartData(T... dataSets) {
        mDataSets.addAll(Arrays.asList(dataSets));
    }

    /**
     * Copies the given sets into a list of its own, unlike MPAndroidChart, which keeps the
     * caller's list, so later changes to that list are not seen here.
     */
    public ChartData(List<T> dataSets) {
        if (dataSets != null) {
            mDataSets.addAll(dataSets);
        }
    }

    public int getDataSetCount() {
        return mDataSets.size();
    }

    public T getDataSetByIndex(int index) {
        return index < 0 || index >= mDataSets.size() ? null : mDataSets.get(index);
    }

    public List<T> getDataSets() {
        return mDataSets;
    }

    public void addDataSet(T dataSet) {
        if (dataSet != null) {
            mDataSets.add(dataSet);
        }
    }

    public void notifyDataChanged() {
        for (T set : mDataSets) {
            set.calcMinMax();
        }
    }

    public int getEntryCount() {
        int n = 0;
        for (T set : mDataSets) {
            n += set.getEntryCount();
        }
        return n;
    }

    /**
     * Only sets that extend DataSet are changed here, while the library calls the setter on every
     * set through its interface.
     */
    public void setDrawValues(boolean enabled) {
        for (T set : mDataSets) {
            if (set instanceof DataSet) {
                ((DataSet<?>) set).setDrawValues(enabled);
            }
        }
    }

    public void setValueTextSize(float size) {
        for (T set : mDataSets) {
            if (set instanceof DataSet) {
                ((DataSet<?>) set).setValueTextSize(size);
            }
        }
    }

    public void setValueTextColor(int color) {
        for (T set : mDataSets) {
            if (set instanceof DataSet) {
                ((DataSet<?>) set).setValueTextColor(color);
            }
        }
    }

    /** {min, max} of x over the sets that have entries, or null when there are none. */
    public float[] getXRange() {
        float[] r = null;
        for (T set : mDataSets) {
            if (set.getEntryCount() == 0) continue;
            if (r == null) r = new float[]{set.getXMin(), set.getXMax()};
            r[0] = Math.min(r[0], set.getXMin());
            r[1] = Math.max(r[1], set.getXMax());
        }
        return r;
    }

    /** {min, max} of y over the sets on the given axis (all sets if null), or null. */
    public float[] getYRange(YAxis.AxisDependency dependency) {
        float[] r = null;
        for (T set : mDataSets) {
            if (set.getEntryCount() == 0 || (dependency != null && set.getAxisDependency() != dependency)) continue;
            if (r == null) r = new float[]{set.getYMin(), set.getYMax()};
            r[0] = Math.min(r[0], set.getYMin());
            r[1] = Math.max(r[1], set.getYMax());
        }
        return r;
    }
}
