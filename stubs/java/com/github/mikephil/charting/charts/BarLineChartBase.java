/* Stand-in for MPAndroidChart's BarLineChartBase (com.github.mikephil.charting.charts), which can't be had here: a chart with an x axis and two y axes, drawing grid, limit lines, labels, values and highlights. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.List;

public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends Chart<T> {
    protected final XAxis mXAxis = new XAxis();
    protected final YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    protected final YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    /** The plotting area of the last draw. */
    protected final RectF mViewPort = new RectF();
    private boolean mScaleEnabled = true;
    private boolean mDoubleTapToZoomEnabled = true;
    private boolean mDrawGridBackground;
    private boolean mDrawBorders;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public YAxis getAxis(YAxis.AxisDependency dependency) {
        return dependency == YAxis.AxisDependency.RIGHT ? mAxisRight : mAxisLeft;
    }

    /**
     * The flag is only stored and read nowhere in this stub, whereas MPAndroidChart uses it to
     * turn scaling by touch gestures on or off.
     */
    public void setScaleEnabled(boolean enabled) {
        mScaleEnabled = enabled;
    }

    /**
     * Also only stored and never read here; MPAndroidChart zooms in on a double tap while this is
     * true.
     */
    public void setDoubleTapToZoomEnabled(boolean enabled) {
        mDoubleTapToZoomEnabled = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setDrawBorders(boolean enabled) {
        mDrawBorders = enabled;
    }

    /** Pixel x of a value. */
    protected float px(float x) {
        float range = mXAxis.mAxisMaximum - mXAxis.mAxisMinimum;
        return mViewPort.left + (x - mXAxis.mAxisMinimum) / range * mViewPort.width();
    }

    /** Pixel y of a value on the given axis. */
    protected float py(float y, YAxis.AxisDependency dependency) {
        YAxis axis = getAxis(dependency);
        float range = axis.mAxisMaximum - axis.mAxisMinimum;
        return mViewPort.bottom - (y - axis.mAxisMinimum) / range * mViewPort.height();
    }

    /** Data x bounds the x axis must show; bars widen them. */
    protected float[] xRange() {
        float[] r = mData.getXRange();
        return r == null ? new float[]{0f, 1f} : r;
    }

    private boolean labelsOutside(YAxis axis) {
        return axis.isEnabled() && axis.isDrawLabelsEnabled()
                && axis.getLabelPosition() == YAxis.YAxisLabelPosition.OUTSIDE_CHART;
    }

    private float maxLabelWidth(AxisBase axis) {
        mPaint.setTextSize(dp(axis.getTextSize()));
        float w = 0;
        for (int i = 0; i < axis.mEntries.length; i++) {
            w = Math.max(w, mPaint.measureText(axis.getFormattedLabel(i)));
        }
        return w;
    }

    @Override
    protected void drawChart(Canvas canvas, RectF area) {
        float[] xr = xRange();
        mXAxis.calculate(xr[0], xr[1]);
        float[] yl = mData.getYRange(YAxis.AxisDependency.LEFT);
        float[] yr = mData.getYRange(YAxis.AxisDependency.RIGHT);
        if (yl == null) yl = yr;
        if (yr == null) yr = yl;
        if (yl == null) yl = yr = new float[]{0f, 1f};
        mAxisLeft.calculate(yl[0], yl[1]);
        mAxisRight.calculate(yr[0], yr[1]);

        float min = dp(8);
        float left = area.left + min, top = area.top + min, right = area.right - min, bottom = area.bottom - min;
        if (labelsOutside(mAxisLeft)) left += maxLabelWidth(mAxisLeft) + dp(5);
        if (labelsOutside(mAxisRight)) right -= maxLabelWidth(mAxisRight) + dp(5);
        float xLabelHeight = 0;
        if (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled()) {
            mPaint.setTextSize(dp(mXAxis.getTextSize()));
            xLabelHeight = mPaint.getFontSpacing() + dp(4);
            XAxis.XAxisPosition p = mXAxis.getPosition();
            if (p == XAxis.XAxisPosition.BOTTOM || p == XAxis.XAxisPosition.BOTH_SIDED) bottom -= xLabelHeight;
            if (p == XAxis.XAxisPosition.TOP || p == XAxis.XAxisPosition.BOTH_SIDED) top += xLabelHeight;
        }
        mViewPort.set(left, top, Math.max(left + 1, right), Math.max(top + 1, bottom));

        if (mDrawGridBackground) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(mViewPort, mPaint);
        }
        drawGrid(canvas);
        drawLimitLines(canvas, mAxisLeft);
        drawLimitLines(canvas, mAxisRight);

        int save = canvas.save();
        canvas.clipRect(mViewPort.left - dp(6), mViewPort.top - dp(6), mViewPort.right + dp(6), mViewPort.bottom + dp(6));
        drawData(canvas);
        drawHighlights(canvas);
        canvas.restoreToCount(save);

        drawAxisLines(canvas);
        drawLabels(canvas);
        drawValues(canvas);
        if (mDrawBorders) {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(dp(1));
            mPaint.setColor(Color.BLACK);
            canvas.drawRect(mViewPort, mPaint);
        }
    }

    protected abstract void drawData(Canvas canvas);

    private void linePaint(int color, float widthDp, android.graphics.PathEffect effect) {
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(color);
        mPaint.setStrokeWidth(dp(widthDp));
        mPaint.setPathEffect(effect);
    }

    private void drawGrid(Canvas canvas) {
        if (mXAxis.isEnabled() && mXAxis.isDrawGridLinesEnabled()) {
            linePaint(mXAxis.getGridColor(), mXAxis.getGridLineWidth(), mXAxis.getGridDashPathEffect());
            for (float v : mXAxis.mEntries) {
                float x = px(v);
                canvas.drawLine(x, mViewPort.top, x, mViewPort.bottom, mPaint);
            }
        }
        for (YAxis axis : new YAxis[]{mAxisLeft, mAxisRight}) {
            if (!axis.isEnabled() || !axis.isDrawGridLinesEnabled()) continue;
            linePaint(axis.getGridColor(), axis.getGridLineWidth(), axis.getGridDashPathEffect());
            for (float v : axis.mEntries) {
                float y = py(v, axis.getAxisDependency());
                canvas.drawLine(mViewPort.left, y, mViewPort.right, y, mPaint);
            }
        }
        mPaint.setPathEffect(null);
    }

    private void drawLimitLines(Canvas canvas, YAxis axis) {
        for (LimitLine l : axis.getLimitLines()) {
            if (!l.isEnabled()) continue;
            float y = py(l.getLimit(), axis.getAxisDependency());
            if (y < mViewPort.top || y > mViewPort.bottom) continue;
            linePaint(l.getLineColor(), l.getLineWidth(), l.getDashPathEffect());
            canvas.drawLine(mViewPort.left, y, mViewPort.right, y, mPaint);
            mPaint.setPathEffect(null);
            if (l.getLabel() == null || l.getLabel().isEmpty()) continue;
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(l.getTextColor());
            mPaint.setTextSize(dp(l.getTextSize()));
            LimitLine.LimitLabelPosition p = l.getLabelPosition();
            boolean right = p == LimitLine.LimitLabelPosition.RIGHT_TOP || p == LimitLine.LimitLabelPosition.RIGHT_BOTTOM;
            boolean above = p == LimitLine.LimitLabelPosition.RIGHT_TOP || p == LimitLine.LimitLabelPosition.LEFT_TOP;
            mPaint.setTextAlign(right ? Paint.Align.RIGHT : Paint.Align.LEFT);
            canvas.drawText(l.getLabel(), right ? mViewPort.right - dp(2) : mViewPort.left + dp(2),
                    above ? y - dp(2) : y + mPaint.getTextSize() + dp(2), mPaint);
            mPaint.setTextAlign(Paint.Align.LEFT);
        }
    }

    private void drawAxisLines(Canvas canvas) {
        if (mXAxis.isEnabled() && mXAxis.isDrawAxisLineEnabled()) {
            linePaint(mXAxis.getAxisLineColor(), mXAxis.getAxisLineWidth(), null);
            XAxis.XAxisPosition p = mXAxis.getPosition();
            if (p != XAxis.XAxisPosition.TOP && p != XAxis.XAxisPosition.TOP_INSIDE)
                canvas.drawLine(mViewPort.left, mViewPort.bottom, mViewPort.right, mViewPort.bottom, mPaint);
            if (p == XAxis.XAxisPosition.TOP || p == XAxis.XAxisPosition.TOP_INSIDE || p == XAxis.XAxisPosition.BOTH_SIDED)
                canvas.drawLine(mViewPort.left, mViewPort.top, mViewPort.right, mViewPort.top, mPaint);
        }
        if (mAxisLeft.isEnabled() && mAxisLeft.isDrawAxisLineEnabled()) {
            linePaint(mAxisLeft.getAxisLineColor(), mAxisLeft.getAxisLineWidth(), null);
            canvas.drawLine(mViewPort.left, mViewPort.top, mViewPort.left, mViewPort.bottom, mPaint);
        }
        if (mAxisRight.isEnabled() && mAxisRight.isDrawAxisLineEnabled()) {
            linePaint(mAxisRight.getAxisLineColor(), mAxisRight.getAxisLineWidth(), null);
            canvas.drawLine(mViewPort.right, mViewPort.top, mViewPort.right, mViewPort.bottom, mPaint);
        }
    }

    private void drawLabels(Canvas canvas) {
        mPaint.setStyle(Paint.Style.FILL);
        if (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled()) {
            mPaint.setColor(mXAxis.getTextColor());
            mPaint.setTextSize(dp(mXAxis.getTextSize()));
            mPaint.setTextAlign(Paint.Align.CENTER);
            XAxis.XAxisPosition p = mXAxis.getPosition();
            for (int i = 0; i < mXAxis.mEntries.length; i++) {
                String label = mXAxis.getFormattedLabel(i);
                if (label == null) continue;
                float halfWidth = mPaint.measureText(label) / 2f;
                float x = Math.max(halfWidth, Math.min(getWidth() - halfWidth, px(mXAxis.mEntries[i])));
                if (p == XAxis.XAxisPosition.BOTTOM || p == XAxis.XAxisPosition.BOTH_SIDED)
                    canvas.drawText(label, x, mViewPort.bottom + dp(4) - mPaint.ascent(), mPaint);
                if (p == XAxis.XAxisPosition.TOP || p == XAxis.XAxisPosition.BOTH_SIDED)
                    canvas.drawText(label, x, mViewPort.top - dp(4) - mPaint.descent(), mPaint);
                if (p == XAxis.XAxisPosition.BOTTOM_INSIDE)
                    canvas.drawText(label, x, mViewPort.bottom - dp(4) - mPaint.descent(), mPaint);
                if (p == XAxis.XAxisPosition.TOP_INSIDE)
                    canvas.drawText(label, x, mViewPort.top + dp(4) - mPaint.ascent(), mPaint);
            }
        }
        for (YAxis axis : new YAxis[]{mAxisLeft, mAxisRight}) {
            if (!axis.isEnabled() || !axis.isDrawLabelsEnabled()) continue;
            boolean leftSide = axis.getAxisDependency() == YAxis.AxisDependency.LEFT;
            boolean outside = axis.getLabelPosition() == YAxis.YAxisLabelPosition.OUTSIDE_CHART;
            mPaint.setColor(axis.getTextColor());
            mPaint.setTextSize(dp(axis.getTextSize()));
            mPaint.setTextAlign(leftSide == outside ? Paint.Align.RIGHT : Paint.Align.LEFT);
            float x = leftSide ? (outside ? mViewPort.left - dp(5) : mViewPort.left + dp(5))
                    : (outside ? mViewPort.right + dp(5) : mViewPort.right - dp(5));
            float half = (mPaint.descent() + mPaint.ascent()) / 2f;
            for (int i = 0; i < axis.mEntries.length; i++) {
                String label = axis.getFormattedLabel(i);
                if (label != null) canvas.drawText(label, x, py(axis.mEntries[i], axis.getAxisDependency()) - half, mPaint);
            }
        }
        mPaint.setTextAlign(Paint.Align.LEFT);
    }

    private void drawValues(Canvas canvas) {
        // Values are still drawn when the entry count equals mMaxVisibleCount; MPAndroidChart
        // draws them only while the count is below that limit times the current x zoom.
        if (mData.getEntryCount() > mMaxVisibleCount) return;
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setTextAlign(Paint.Align.CENTER);
        for (IDataSet<? extends Entry> set : mData.getDataSets()) {
            if (!set.isVisible() || !set.isDrawValuesEnabled()) continue;
            mPaint.setColor(set.getValueTextColor());
            mPaint.setTextSize(dp(set.getValueTextSize()));
            for (int j = 0; j < set.getEntryCount(); j++) {
                Entry e = set.getEntryForIndex(j);
                float x = px(e.getX());
                if (x < mViewPort.left - 1 || x > mViewPort.right + 1) continue;
                canvas.drawText(set.getValueFormatter().getPointLabel(e), x,
                        py(e.getY(), set.getAxisDependency()) - dp(6), mPaint);
            }
        }
        mPaint.setTextAlign(Paint.Align.LEFT);
    }

    /** Cross lines through each highlighted entry; records where it is drawn for the marker. */
    protected void drawHighlights(Canvas canvas) {
        if (!valuesToHighlight()) return;
        for (Highlight h : mIndicesToHighlight) {
            Entry e = entryFor(h);
            if (e == null) continue;
            IDataSet<? extends Entry> set = mData.getDataSetByIndex(h.getDataSetIndex());
            float x = px(e.getX());
            float y = py(e.getY(), set.getAxisDependency());
            h.setDraw(x, y);
            if (!(set instanceof DataSet)) continue;
            DataSet<?> ds = (DataSet<?>) set;
            linePaint(ds.getHighLightColor(), ds.getHighlightLineWidth(), ds.getDashPathEffectHighlight());
            if (ds.isVerticalHighlightIndicatorEnabled())
                canvas.drawLine(x, mViewPort.top, x, mViewPort.bottom, mPaint);
            if (ds.isHorizontalHighlightIndicatorEnabled())
                canvas.drawLine(mViewPort.left, y, mViewPort.right, y, mPaint);
            mPaint.setPathEffect(null);
        }
    }

    /** Whether the nearest entry is judged by x alone (bars) or by distance on screen. */
    protected boolean highlightByXOnly() {
        return false;
    }

    /**
     * Returns the nearest visible entry however far it lies from the touch, while MPAndroidChart
     * returns null when the nearest entry is farther than its maximum highlight distance.
     */
    @Override
    public Highlight getHighlightByTouchPoint(float x, float y) {
        if (mData == null || mViewPort.isEmpty()) return null;
        Highlight best = null;
        double bestDistance = Double.MAX_VALUE;
        List<? extends IDataSet<? extends Entry>> sets = mData.getDataSets();
        for (int i = 0; i < sets.size(); i++) {
            IDataSet<? extends Entry> set = sets.get(i);
            if (!set.isVisible()) continue;
            for (int j = 0; j < set.getEntryCount(); j++) {
                Entry e = set.getEntryForIndex(j);
                float ex = px(e.getX());
                float ey = py(e.getY(), set.getAxisDependency());
                double d = highlightByXOnly() ? Math.abs(ex - x) : Math.hypot(ex - x, ey - y);
                if (d < bestDistance) {
                    bestDistance = d;
                    best = new Highlight(e.getX(), e.getY(), i, j);
                    best.setDraw(ex, ey);
                }
            }
        }
        return best;
    }
}
