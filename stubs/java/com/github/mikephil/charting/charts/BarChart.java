/* Stand-in for MPAndroidChart's BarChart (com.github.mikephil.charting.charts), which can't be had here: draws each entry as a bar from zero (or the axis minimum) to its value. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

public class BarChart extends BarLineChartBase<BarData> {
    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Pads the x range by half a bar width on each side on every draw, which MPAndroidChart does
     * only after setFitBars(true); by default it leaves the first and last bars half outside the
     * plot.
     */
    @Override
    protected float[] xRange() {
        float[] r = super.xRange();
        float half = mData.getBarWidth() / 2f;
        return new float[]{r[0] - half, r[1] + half};
    }

    @Override
    protected boolean highlightByXOnly() {
        return true;
    }

    private void drawBar(Canvas canvas, BarDataSet set, Entry e) {
        float half = mData.getBarWidth() / 2f;
        float base = Math.max(getAxis(set.getAxisDependency()).getAxisMinimum(), 0f);
        float top = py(Math.max(e.getY(), base), set.getAxisDependency());
        float bottom = py(Math.min(e.getY(), base), set.getAxisDependency());
        canvas.drawRect(px(e.getX() - half), top, px(e.getX() + half), bottom, mPaint);
    }

    @Override
    protected void drawData(Canvas canvas) {
        mPaint.setStyle(Paint.Style.FILL);
        for (BarDataSet set : mData.getDataSets()) {
            if (!set.isVisible()) continue;
            for (int j = 0; j < set.getEntryCount(); j++) {
                mPaint.setColor(set.getColor(j));
                drawBar(canvas, set, set.getEntryForIndex(j));
            }
        }
    }

    @Override
    protected void drawHighlights(Canvas canvas) {
        if (!valuesToHighlight()) return;
        mPaint.setStyle(Paint.Style.FILL);
        for (Highlight h : mIndicesToHighlight) {
            Entry e = entryFor(h);
            if (e == null) continue;
            BarDataSet set = mData.getDataSetByIndex(h.getDataSetIndex());
            int c = set.getHighLightColor();
            mPaint.setColor(Color.argb(120, Color.red(c), Color.green(c), Color.blue(c)));
            drawBar(canvas, set, e);
            h.setDraw(px(e.getX()), py(e.getY(), set.getAxisDependency()));
        }
    }
}
