/* Stand-in for MPAndroidChart's PieChart (com.github.mikephil.charting.charts), which can't be had here: draws the slices, the hole with its centre text and the slice labels; a tap selects a slice. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.ArrayList;
import java.util.List;

public class PieChart extends Chart<PieData> {
    private CharSequence mCenterText = "";
    private float mCenterTextSize = 12f;
    private boolean mUsePercentValues;
    private boolean mDrawHole = true;
    private int mHoleColor = Color.WHITE;
    private int mTransparentCircleAlpha = 100;
    private float mHoleRadiusPercent = 50f;
    private float mTransparentCircleRadiusPercent = 55f;
    private boolean mDrawCenterText = true;
    private float mRotationAngle = 270f;
    private boolean mRotationEnabled = true;
    private int mEntryLabelColor = Color.WHITE;
    private float mEntryLabelTextSize = 13f;
    private float mCenterX, mCenterY, mRadius;

    public PieChart(Context context) {
        this(context, null);
    }

    public PieChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mDragEnabled = false;
    }

    public void setCenterText(CharSequence text) {
        mCenterText = text == null ? "" : text;
        invalidate();
    }

    public void setCenterTextSize(float sizeDp) {
        mCenterTextSize = sizeDp;
    }

    public void setUsePercentValues(boolean enabled) {
        mUsePercentValues = enabled;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        mDrawHole = enabled;
    }

    public void setHoleColor(int color) {
        mHoleColor = color;
    }

    public void setTransparentCircleAlpha(int alpha) {
        mTransparentCircleAlpha = alpha;
    }

    public void setHoleRadius(float percent) {
        mHoleRadiusPercent = percent;
    }

    public void setTransparentCircleRadius(float percent) {
        mTransparentCircleRadiusPercent = percent;
    }

    public void setDrawCenterText(boolean enabled) {
        mDrawCenterText = enabled;
    }

    public void setRotationAngle(float angle) {
        // Only `% 360` is applied, so a negative angle stays negative in this stub (-90 stays
        // -90). MPAndroidChart instead normalises the angle into 0 to 360, so -90 becomes 270.
        // Slices land in the same place either way, and the touch lookup adds 720 before its own
        // modulo.
        mRotationAngle = angle % 360f;
    }

    public void setRotationEnabled(boolean enabled) {
        // The flag is stored but never read, so in this stub the pie cannot be turned by a drag.
        // In MPAndroidChart the flag lets the user rotate the chart by touch.
        mRotationEnabled = enabled;
    }

    public void setEntryLabelColor(int color) {
        mEntryLabelColor = color;
    }

    public void setEntryLabelTextSize(float sizeDp) {
        mEntryLabelTextSize = sizeDp;
    }

    @Override
    protected List<Object[]> legendItems() {
        List<Object[]> items = new ArrayList<>();
        PieDataSet set = mData.getDataSet();
        for (int j = 0; set != null && j < set.getEntryCount(); j++) {
            String label = set.getEntryForIndex(j).getLabel();
            if (label != null && !label.isEmpty()) items.add(new Object[]{set.getColor(j), label});
        }
        return items;
    }

    private boolean isSliceHighlighted(int index) {
        if (!valuesToHighlight()) return false;
        for (Highlight h : mIndicesToHighlight) {
            if (h.getEntryIndex() == index) return true;
        }
        return false;
    }

    @Override
    protected void drawChart(Canvas canvas, RectF area) {
        PieDataSet set = mData.getDataSet();
        float total = mData.getYValueSum();
        mCenterX = area.centerX();
        mCenterY = area.centerY();
        float shift = set == null ? 0f : dp(set.getSelectionShift());
        mRadius = Math.max(0f, Math.min(area.width(), area.height()) / 2f - shift);
        if (set != null && total > 0f) {
            float angle = mRotationAngle;
            float gap = (float) Math.toDegrees(dp(set.getSliceSpace()) / Math.max(1f, mRadius));
            mPaint.setStyle(Paint.Style.FILL);
            for (int j = 0; j < set.getEntryCount(); j++) {
                PieEntry e = set.getEntryForIndex(j);
                float sweep = Math.abs(e.getY()) / total * 360f;
                if (sweep > 0f) {
                    boolean high = isSliceHighlighted(j);
                    float r = high ? mRadius + shift : mRadius;
                    float g = sweep >= 360f ? 0f : Math.min(gap, sweep / 2f);
                    mPaint.setColor(set.getColor(j));
                    canvas.drawArc(new RectF(mCenterX - r, mCenterY - r, mCenterX + r, mCenterY + r),
                            angle + g / 2f, sweep - g, true, mPaint);
                    double mid = Math.toRadians(angle + sweep / 2f);
                    if (high) {
                        for (Highlight h : mIndicesToHighlight) {
                            if (h.getEntryIndex() == j) {
                                h.setDraw(mCenterX + (float) (r * Math.cos(mid)), mCenterY + (float) (r * Math.sin(mid)));
                            }
                        }
                    }
                }
                angle += sweep;
            }
        }
        if (mDrawHole) {
            mPaint.setStyle(Paint.Style.FILL);
            if (mTransparentCircleRadiusPercent > mHoleRadiusPercent) {
                mPaint.setColor(mHoleColor);
                mPaint.setAlpha(mTransparentCircleAlpha);
                canvas.drawCircle(mCenterX, mCenterY, mRadius * mTransparentCircleRadiusPercent / 100f, mPaint);
                mPaint.setAlpha(255);
            }
            mPaint.setColor(mHoleColor);
            canvas.drawCircle(mCenterX, mCenterY, mRadius * mHoleRadiusPercent / 100f, mPaint);
        }
        if (set != null && total > 0f) {
            drawSliceLabels(canvas, set, total);
        }
        if (mDrawCenterText && mCenterText.length() > 0) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(Color.BLACK);
            mPaint.setTextSize(dp(mCenterTextSize));
            mPaint.setTextAlign(Paint.Align.CENTER);
            String[] lines = mCenterText.toString().split("\n");
            float lineHeight = mPaint.getFontSpacing();
            float y = mCenterY - lineHeight * (lines.length - 1) / 2f - (mPaint.ascent() + mPaint.descent()) / 2f;
            for (String line : lines) {
                canvas.drawText(line, mCenterX, y, mPaint);
                y += lineHeight;
            }
            mPaint.setTextAlign(Paint.Align.LEFT);
        }
    }

    private void drawSliceLabels(Canvas canvas, PieDataSet set, float total) {
        float labelRadius = mDrawHole ? mRadius * (1f + mHoleRadiusPercent / 100f) / 2f : mRadius * 0.7f;
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setTextAlign(Paint.Align.CENTER);
        float angle = mRotationAngle;
        for (int j = 0; j < set.getEntryCount(); j++) {
            PieEntry e = set.getEntryForIndex(j);
            float sweep = Math.abs(e.getY()) / total * 360f;
            double mid = Math.toRadians(angle + sweep / 2f);
            float x = mCenterX + (float) (labelRadius * Math.cos(mid));
            float y = mCenterY + (float) (labelRadius * Math.sin(mid));
            angle += sweep;
            if (sweep <= 0f) continue;
            if (e.getLabel() != null) {
                mPaint.setColor(mEntryLabelColor);
                mPaint.setTextSize(dp(mEntryLabelTextSize));
                canvas.drawText(e.getLabel(), x, y, mPaint);
                y += mPaint.getFontSpacing();
            }
            if (set.isDrawValuesEnabled()) {
                float value = mUsePercentValues ? Math.abs(e.getY()) / total * 100f : e.getY();
                mPaint.setColor(set.getValueTextColor());
                mPaint.setTextSize(dp(set.getValueTextSize()));
                // " %" is appended whenever percent values are on, whatever formatter is set.
                // MPAndroidChart only passes the percent number to the formatter and leaves the
                // sign to a formatter such as PercentFormatter.
                canvas.drawText(set.getValueFormatter().getFormattedValue(value) + (mUsePercentValues ? " %" : ""), x, y, mPaint);
            }
        }
        mPaint.setTextAlign(Paint.Align.LEFT);
    }

    @Override
    public Highlight getHighlightByTouchPoint(float x, float y) {
        PieDataSet set = mData == null ? null : mData.getDataSet();
        float total = mData == null ? 0f : mData.getYValueSum();
        if (set == null || total <= 0f || Math.hypot(x - mCenterX, y - mCenterY) > mRadius) return null;
        float touchAngle = (float) Math.toDegrees(Math.atan2(y - mCenterY, x - mCenterX));
        float relative = ((touchAngle - mRotationAngle) % 360f + 720f) % 360f;
        float start = 0f;
        for (int j = 0; j < set.getEntryCount(); j++) {
            PieEntry e = set.getEntryForIndex(j);
            start += Math.abs(e.getY()) / total * 360f;
            if (relative < start) {
                return new Highlight(j, e.getY(), 0, j);
            }
        }
        return null;
    }
}
