package com.priraro.livefit.util;

import android.content.Context;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Date and time helpers. Weeks start on Sunday, as the week charts' labels do; the watch's detail
 * data comes in hourly slots.
 */
public class TimeUtils {

    private static final int PERIODS = 12;

    public static long getStartTimeStampOfDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * Day of the week, Sunday 1 to Saturday 7.
     */
    public static int getWeekIndex(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.DAY_OF_WEEK);
    }

    public static int getWeekIndex(long timeInMillis) {
        return getWeekIndex(new Date(timeInMillis));
    }

    public static int getDayIndexOfMonth(long timeInMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeInMillis);
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    public static int getDayCountForMonth(long timeInMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeInMillis);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    public static int getHour(long timeInMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeInMillis);
        return calendar.get(Calendar.HOUR_OF_DAY);
    }

    /**
     * Minutes since midnight of the given time, e.g. 22:30 gives 1350.
     */
    public static long getHHmmTime(long timeInMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeInMillis);
        return calendar.get(Calendar.HOUR_OF_DAY) * 60L + calendar.get(Calendar.MINUTE);
    }

    public static String milliseconds2String(String pattern, long timeInMillis) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(timeInMillis));
    }

    public static long string2Milliseconds(String time, SimpleDateFormat format) {
        try {
            return format.parse(time).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return -1;
        }
    }

    public static String getYYYYMMdd(long timeInMillis) {
        return milliseconds2String("yyyyMMdd", timeInMillis);
    }

    public static String getYYYYMMddHHmm(long timeInMillis) {
        return milliseconds2String("yyyyMMddHHmm", timeInMillis);
    }

    public static String getYYYYMMddHHmmss(long timeInMillis) {
        return milliseconds2String("yyyyMMddHHmmss", timeInMillis);
    }

    public static String getMMddHHmm(long timeInMillis) {
        return milliseconds2String("MM/dd HH:mm", timeInMillis);
    }

    public static String getHHmm(long timeInMillis) {
        return milliseconds2String("HH:mm", timeInMillis);
    }

    /**
     * The watch sends seconds since the epoch, 4 bytes little-endian.
     */
    public static long getTimeInMillisByBytes(byte b1, byte b2, byte b3, byte b4) {
        long seconds = (b1 & 0xFFL) | (b2 & 0xFFL) << 8 | (b3 & 0xFFL) << 16 | (b4 & 0xFFL) << 24;
        return seconds * 1000L;
    }

    /**
     * The measure time (yyyyMMddHHmm) of the last hourly slot of the given time's day.
     */
    public static String getDataFinishedTime(long timeInMillis) {
        return getYYYYMMdd(timeInMillis) + "2300";
    }

    /**
     * For a sleep segment whose end clock time is before its start on the same date: true when it
     * starts in the evening and ends in the morning, i.e. it really crossed midnight.
     */
    public static boolean isDay(long startTime, long endTime) {
        return getHour(startTime) >= 12 && getHour(endTime) < 12;
    }

    /**
     * Labels of the periods TimeClickView steps through; position 0 is the current one.
     */
    public static List<String> getDays(Context context) {
        List<String> list = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(getStartTimeStampOfDay(new Date()));
        for (int i = 0; i < PERIODS * 30; i++) {
            list.add(milliseconds2String("yyyy/MM/dd", calendar.getTimeInMillis()));
            calendar.add(Calendar.DAY_OF_MONTH, -1);
        }
        return list;
    }

    public static List<String> getWeeks(Context context) {
        List<String> list = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(getStartTimeStampOfDay(new Date()));
        calendar.add(Calendar.DAY_OF_MONTH, 1 - calendar.get(Calendar.DAY_OF_WEEK));
        for (int i = 0; i < PERIODS * 4; i++) {
            long start = calendar.getTimeInMillis();
            calendar.add(Calendar.DAY_OF_MONTH, 6);
            list.add(milliseconds2String("MM/dd", start) + "-" + milliseconds2String("MM/dd", calendar.getTimeInMillis()));
            calendar.add(Calendar.DAY_OF_MONTH, -13);
        }
        return list;
    }

    public static List<String> getMonths(Context context) {
        List<String> list = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        for (int i = 0; i < PERIODS; i++) {
            list.add(milliseconds2String("yyyy/MM", calendar.getTimeInMillis()));
            calendar.add(Calendar.MONTH, -1);
        }
        return list;
    }
}
