/* Stand-in for haibin CalendarView (com.haibin.calendarview), which can't be had here: a month header with arrows, a week bar and a month grid of days that can be picked and carry marks. */
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DateFormatSymbols;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class CalendarView extends LinearLayout {
    final Map<String, Calendar> schemes = new HashMap<>();
    int schemeColor = 0xFFFF7B7B;
    int schemeTextColor = Color.WHITE;
    int schemeLunarTextColor = Color.WHITE;
    int shownYear;
    int shownMonth;
    private Calendar selected;
    private final TextView monthTitle;
    private final LinearLayout weekBar;
    private MonthView monthView;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        float density = getResources().getDisplayMetrics().density;
        int pad = (int) (10 * density);

        LinearLayout header = new LinearLayout(context);
        header.setGravity(Gravity.CENTER_VERTICAL);
        TextView prev = arrow(context, "\u2039", pad);
        monthTitle = new TextView(context);
        monthTitle.setGravity(Gravity.CENTER);
        monthTitle.setTextSize(17);
        monthTitle.setTextColor(Color.BLACK);
        TextView next = arrow(context, "\u203A", pad);
        header.addView(prev);
        header.addView(monthTitle, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        header.addView(next);
        addView(header, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        weekBar = new LinearLayout(context);
        String[] names = new DateFormatSymbols(Locale.getDefault()).getShortWeekdays();
        for (int i = java.util.Calendar.SUNDAY; i <= java.util.Calendar.SATURDAY; i++) {
            TextView name = new TextView(context);
            name.setGravity(Gravity.CENTER);
            name.setPadding(0, pad / 2, 0, pad / 2);
            name.setText(names[i]);
            name.setTextColor(Color.DKGRAY);
            weekBar.addView(name, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        addView(weekBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        java.util.Calendar now = java.util.Calendar.getInstance();
        selected = day(now.get(java.util.Calendar.YEAR), now.get(java.util.Calendar.MONTH) + 1, now.get(java.util.Calendar.DAY_OF_MONTH));
        shownYear = selected.getYear();
        shownMonth = selected.getMonth();
        setMonthView(MonthView.class);

        prev.setOnClickListener(v -> moveMonth(-1));
        next.setOnClickListener(v -> moveMonth(1));
        updateTitle();
    }

    private static TextView arrow(Context context, String text, int pad) {
        TextView arrow = new TextView(context);
        arrow.setText(text);
        arrow.setTextSize(24);
        arrow.setTextColor(Color.DKGRAY);
        arrow.setPadding(pad * 2, 0, pad * 2, 0);
        arrow.setClickable(true);
        return arrow;
    }

    static Calendar day(int year, int month, int day) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        return calendar;
    }

    private void moveMonth(int delta) {
        int index = shownYear * 12 + (shownMonth - 1) + delta;
        shownYear = index / 12;
        shownMonth = index % 12 + 1;
        updateTitle();
        monthView.invalidate();
    }

    private void updateTitle() {
        monthTitle.setText(String.format(Locale.ROOT, "%04d-%02d", shownYear, shownMonth));
    }

    /** Draws the month grid with a MonthView subclass; it needs a (Context) constructor. */
    public void setMonthView(Class<?> cls) {
        MonthView view;
        try {
            view = (MonthView) cls.getConstructor(Context.class).newInstance(getContext());
        } catch (ReflectiveOperationException | ClassCastException e) {
            throw new IllegalArgumentException("not a MonthView with a (Context) constructor: " + cls, e);
        }
        if (monthView != null) {
            removeView(monthView);
        }
        monthView = view;
        monthView.calendarView = this;
        addView(monthView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** Week bar background and text colours. */
    public void setWeeColor(int weekBackground, int weekTextColor) {
        weekBar.setBackgroundColor(weekBackground);
        for (int i = 0; i < weekBar.getChildCount(); i++) {
            ((TextView) weekBar.getChildAt(i)).setTextColor(weekTextColor);
        }
    }

    /** Mark colour for marks without their own, the day-number colour on a marked day, and the mark text's colour. */
    public void setSchemeColor(int schemeColor, int schemeTextColor, int schemeLunarTextColor) {
        this.schemeColor = schemeColor;
        this.schemeTextColor = schemeTextColor;
        this.schemeLunarTextColor = schemeLunarTextColor;
        monthView.invalidate();
    }

    /** Marks the days in the map's values; a day matches a mark with the same year, month and day. */
    public void setSchemeDate(Map<String, Calendar> schemeDates) {
        // The map's keys are ignored here: each value is filed again under its own yyyyMMdd. The
        // library instead keeps the map as given and looks days up by its keys, so a key that
        // doesn't match its value's date behaves differently.
        schemes.clear();
        if (schemeDates != null) {
            for (Calendar calendar : schemeDates.values()) {
                schemes.put(calendar.toString(), calendar);
            }
        }
        monthView.invalidate();
    }

    void select(Calendar day) {
        selected = day;
        monthView.invalidate();
    }

    /** The picked day (today until one is picked), with its mark if it has one. */
    public Calendar getSelectedCalendar() {
        Calendar mark = schemes.get(selected.toString());
        return mark != null ? mark : selected;
    }

    public int getCurYear() {
        return java.util.Calendar.getInstance().get(java.util.Calendar.YEAR);
    }

    /** 1 to 12. */
    public int getCurMonth() {
        return java.util.Calendar.getInstance().get(java.util.Calendar.MONTH) + 1;
    }

    public int getCurDay() {
        return java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_MONTH);
    }
}
