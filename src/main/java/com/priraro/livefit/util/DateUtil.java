package com.priraro.livefit.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    public static Calendar getCurrentDay() {
        return Calendar.getInstance();
    }

    /**
     * Moves the given calendar one day back and returns it.
     */
    public static Calendar getLastDay(Calendar calendar) {
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        return calendar;
    }

    /**
     * Moves the given calendar one day on and returns it.
     */
    public static Calendar getNextDay(Calendar calendar) {
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        return calendar;
    }

    public static String getCurrentMin() {
        return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date());
    }
}
