/* Stand-in for haibin CalendarView's MonthView (com.haibin.calendarview), which can't be had here: the grid of one month's days; subclasses change how a mark is drawn. */
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The library's MonthView is abstract, its draw hooks take the cell's x and y as ints, and its
 * onDrawSelected returns a boolean. This one is concrete, draws by default and hands each hook a
 * RectF.
 */
public class MonthView extends View {
    CalendarView calendarView;
    protected final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint schemePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF cell = new RectF();

    public MonthView(Context context) {
        this(context, null);
    }

    public MonthView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(15 * getResources().getDisplayMetrics().scaledDensity);
        selectedPaint.setStyle(Paint.Style.STROKE);
        selectedPaint.setStrokeWidth(2 * density);
        selectedPaint.setColor(0xFF046CEA);
    }

    /** Scheme (mark) colour for a day: its own, or the calendar's default. */
    protected int schemeColorOf(Calendar day) {
        return day.getSchemeColor() != 0 ? day.getSchemeColor() : calendarView.schemeColor;
    }

    protected void onDrawScheme(Canvas canvas, Calendar day, RectF cell) {
        schemePaint.setColor(schemeColorOf(day));
        canvas.drawCircle(cell.centerX(), cell.centerY(), Math.min(cell.width(), cell.height()) * 0.4f, schemePaint);
    }

    protected void onDrawSelected(Canvas canvas, Calendar day, RectF cell) {
        canvas.drawCircle(cell.centerX(), cell.centerY(), Math.min(cell.width(), cell.height()) * 0.44f, selectedPaint);
    }

    protected void onDrawText(Canvas canvas, Calendar day, RectF cell, boolean hasScheme, boolean today) {
        textPaint.setColor(hasScheme ? calendarView.schemeTextColor : today ? 0xFF046CEA : Color.BLACK);
        textPaint.setFakeBoldText(today);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float baseline = cell.centerY() - (fm.ascent + fm.descent) / 2;
        canvas.drawText(String.valueOf(day.getDay()), cell.centerX(), baseline, textPaint);
        if (hasScheme && day.getScheme() != null) {
            // The mark's text goes small under the day number.
            float size = textPaint.getTextSize();
            textPaint.setTextSize(size * 0.55f);
            textPaint.setFakeBoldText(false);
            textPaint.setColor(calendarView.schemeLunarTextColor);
            canvas.drawText(day.getScheme(), cell.centerX(), baseline + size * 0.75f, textPaint);
            textPaint.setTextSize(size);
        }
    }

    private float rowHeight() {
        return 48 * getResources().getDisplayMetrics().density;
    }

    private int firstColumn() {
        java.util.Calendar first = java.util.Calendar.getInstance();
        first.clear();
        first.set(calendarView.shownYear, calendarView.shownMonth - 1, 1);
        return first.get(java.util.Calendar.DAY_OF_WEEK) - java.util.Calendar.SUNDAY;
    }

    private int daysInMonth() {
        java.util.Calendar first = java.util.Calendar.getInstance();
        first.clear();
        first.set(calendarView.shownYear, calendarView.shownMonth - 1, 1);
        return first.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = resolveSize((int) (rowHeight() * 7), widthMeasureSpec);
        setMeasuredDimension(width, resolveSize((int) (rowHeight() * 6), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (calendarView == null) {
            return;
        }
        float w = getWidth() / 7f;
        float h = rowHeight();
        int offset = firstColumn();
        Calendar selected = calendarView.getSelectedCalendar();
        java.util.Calendar now = java.util.Calendar.getInstance();
        for (int d = 1, n = daysInMonth(); d <= n; d++) {
            int pos = offset + d - 1;
            cell.set(pos % 7 * w, pos / 7 * h, pos % 7 * w + w, pos / 7 * h + h);
            Calendar day = CalendarView.day(calendarView.shownYear, calendarView.shownMonth, d);
            Calendar mark = calendarView.schemes.get(day.toString());
            boolean today = day.getYear() == now.get(java.util.Calendar.YEAR)
                    && day.getMonth() == now.get(java.util.Calendar.MONTH) + 1
                    && day.getDay() == now.get(java.util.Calendar.DAY_OF_MONTH);
            if (mark != null) {
                onDrawScheme(canvas, mark, cell);
            }
            if (day.sameDay(selected)) {
                onDrawSelected(canvas, day, cell);
            }
            onDrawText(canvas, mark != null ? mark : day, cell, mark != null, today);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (calendarView == null) {
            return super.onTouchEvent(event);
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            int column = (int) (event.getX() / (getWidth() / 7f));
            int row = (int) (event.getY() / rowHeight());
            int d = row * 7 + column - firstColumn() + 1;
            if (column >= 0 && column < 7 && d >= 1 && d <= daysInMonth()) {
                calendarView.select(CalendarView.day(calendarView.shownYear, calendarView.shownMonth, d));
                performClick();
            }
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
