package com.priraro.livefit.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.MonthView;

/**
 * Month grid of the period calendar: a marked day gets a rounded block in its mark colour, so a
 * run of marked days reads as a band across the week.
 */
public class IndexMonthView extends MonthView {
    private final RectF block = new RectF();

    public IndexMonthView(Context context) {
        super(context);
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar day, RectF cell) {
        schemePaint.setColor(schemeColorOf(day));
        float inset = cell.height() * 0.08f;
        block.set(cell.left + inset / 2, cell.top + inset, cell.right - inset / 2, cell.bottom - inset);
        canvas.drawRoundRect(block, inset * 2, inset * 2, schemePaint);
    }
}
