package com.priraro.livefit.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.MonthView;

/**
 * Month grid for the period calendar: a marked day gets a small dot of its scheme colour under the
 * number instead of a filled circle, and the selected day a light rounded square.
 */
public class IndexMonthView extends MonthView {

    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float dotRadius;

    public IndexMonthView(Context context) {
        super(context);
        dotRadius = 3 * getResources().getDisplayMetrics().density;
        selectPaint.setColor(0x33F7528E);
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar day, RectF cell) {
        dotPaint.setColor(schemeColorOf(day));
        canvas.drawCircle(cell.centerX(), cell.bottom - dotRadius * 2.5f, dotRadius, dotPaint);
    }

    @Override
    protected void onDrawSelected(Canvas canvas, Calendar day, RectF cell) {
        float inset = cell.width() * 0.1f;
        canvas.drawRoundRect(cell.left + inset, cell.top + inset, cell.right - inset, cell.bottom - inset,
                inset, inset, selectPaint);
    }
}
