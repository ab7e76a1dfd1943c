/* Stand-in for MPAndroidChart's LineChart (com.github.mikephil.charting.charts), which can't be had here: draws each line data set as a line with optional fill and circles. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

public class LineChart extends BarLineChartBase<LineData> implements LineDataProvider {
    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public LineData getLineData() {
        return mData;
    }

    @Override
    protected void drawData(Canvas canvas) {
        for (ILineDataSet set : mData.getDataSets()) {
            if (!set.isVisible() || set.getEntryCount() == 0 || !(set instanceof LineDataSet)) continue;
            LineDataSet ls = (LineDataSet) set;
            Path path = new Path();
            float firstX = 0, lastX = 0, prevX = 0, prevY = 0;
            for (int j = 0; j < ls.getEntryCount(); j++) {
                Entry e = ls.getEntryForIndex(j);
                float x = px(e.getX());
                float y = py(e.getY(), ls.getAxisDependency());
                if (j == 0) {
                    path.moveTo(x, y);
                    firstX = x;
                } else if (ls.getMode() == LineDataSet.Mode.CUBIC_BEZIER || ls.getMode() == LineDataSet.Mode.HORIZONTAL_BEZIER) {
                    float mid = prevX + (x - prevX) / 2f;
                    path.cubicTo(mid, prevY, mid, y, x, y);
                } else if (ls.getMode() == LineDataSet.Mode.STEPPED) {
                    path.lineTo(x, prevY);
                    path.lineTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
                prevX = x;
                prevY = y;
                lastX = x;
            }
            if (ls.isDrawFilledEnabled()) {
                float fillValue = ls.getFillFormatter() != null
                        ? ls.getFillFormatter().getFillLinePosition(ls, this)
                        : getAxis(ls.getAxisDependency()).getAxisMinimum();
                float fillY = Math.max(mViewPort.top, Math.min(mViewPort.bottom, py(fillValue, ls.getAxisDependency())));
                Path fill = new Path(path);
                fill.lineTo(lastX, fillY);
                fill.lineTo(firstX, fillY);
                fill.close();
                Drawable drawable = ls.getFillDrawable();
                if (drawable != null) {
                    int save = canvas.save();
                    canvas.clipPath(fill);
                    drawable.setBounds((int) mViewPort.left, (int) mViewPort.top, (int) mViewPort.right, (int) mViewPort.bottom);
                    drawable.draw(canvas);
                    canvas.restoreToCount(save);
                } else {
                    mPaint.setStyle(Paint.Style.FILL);
                    mPaint.setColor(ls.getFillColor());
                    mPaint.setAlpha(ls.getFillAlpha());
                    canvas.drawPath(fill, mPaint);
                    mPaint.setAlpha(255);
                }
            }
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(dp(ls.getLineWidth()));
            mPaint.setColor(ls.getColor());
            canvas.drawPath(path, mPaint);
            if (ls.isDrawCirclesEnabled()) {
                mPaint.setStyle(Paint.Style.FILL);
                float radius = dp(ls.getCircleRadius());
                float hole = dp(ls.getCircleHoleRadius());
                for (int j = 0; j < ls.getEntryCount(); j++) {
                    Entry e = ls.getEntryForIndex(j);
                    float x = px(e.getX());
                    float y = py(e.getY(), ls.getAxisDependency());
                    mPaint.setColor(ls.getCircleColor(j));
                    canvas.drawCircle(x, y, radius, mPaint);
                    if (ls.isDrawCircleHoleEnabled() && hole < radius) {
                        mPaint.setColor(ls.getCircleHoleColor());
                        canvas.drawCircle(x, y, hole, mPaint);
                    }
                }
            }
        }
    }
}
