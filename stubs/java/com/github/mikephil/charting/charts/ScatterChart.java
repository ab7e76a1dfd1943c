/* Stand-in for MPAndroidChart's ScatterChart (com.github.mikephil.charting.charts), which can't be had here: draws each entry as a shape. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.ScatterData;
import com.github.mikephil.charting.data.ScatterDataSet;
import com.github.mikephil.charting.interfaces.datasets.IScatterDataSet;

public class ScatterChart extends BarLineChartBase<ScatterData> {
    public enum ScatterShape {SQUARE, CIRCLE, TRIANGLE, CROSS, X, CHEVRON_UP, CHEVRON_DOWN}

    public ScatterChart(Context context) {
        super(context);
    }

    public ScatterChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScatterChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void drawData(Canvas canvas) {
        for (IScatterDataSet set : mData.getDataSets()) {
            // Data sets that are not a ScatterDataSet are skipped. MPAndroidChart draws every
            // visible IScatterDataSet.
            if (!set.isVisible() || !(set instanceof ScatterDataSet)) continue;
            ScatterDataSet ss = (ScatterDataSet) set;
            float half = dp(ss.getScatterShapeSize()) / 2f;
            float hole = dp(ss.getScatterShapeHoleRadius());
            for (int j = 0; j < ss.getEntryCount(); j++) {
                Entry e = ss.getEntryForIndex(j);
                float x = px(e.getX());
                float y = py(e.getY(), ss.getAxisDependency());
                mPaint.setColor(ss.getColor(j));
                mPaint.setStyle(Paint.Style.FILL);
                switch (ss.getScatterShape()) {
                    case CIRCLE:
                        if (hole > 0 && hole < half) {
                            mPaint.setStyle(Paint.Style.STROKE);
                            mPaint.setStrokeWidth(half - hole);
                            canvas.drawCircle(x, y, (half + hole) / 2f, mPaint);
                        } else {
                            canvas.drawCircle(x, y, half, mPaint);
                        }
                        break;
                    case TRIANGLE:
                        Path p = new Path();
                        p.moveTo(x, y - half);
                        p.lineTo(x + half, y + half);
                        p.lineTo(x - half, y + half);
                        p.close();
                        canvas.drawPath(p, mPaint);
                        break;
                    case SQUARE:
                        canvas.drawRect(x - half, y - half, x + half, y + half, mPaint);
                        break;
                    // CROSS, X, CHEVRON_UP and CHEVRON_DOWN all land here, and this stub draws
                    // them all as the same X of two 1 dp lines. MPAndroidChart draws a plus for
                    // CROSS and chevrons for the chevron shapes.
                    default:
                        mPaint.setStyle(Paint.Style.STROKE);
                        mPaint.setStrokeWidth(dp(1));
                        canvas.drawLine(x - half, y - half, x + half, y + half, mPaint);
                        canvas.drawLine(x - half, y + half, x + half, y - half, mPaint);
                        break;
                }
            }
        }
    }
}
