/*
 * Hands out a new yyyy-MM-dd HH:mm:ss formatter on each call, since SimpleDateFormat isn't
 * thread-safe.
 */
package com.priraro.livefit.jieli.bean;

import java.text.SimpleDateFormat;

public class CalendarUtil {
    /**
     * 通用就行日期格式（数据库交互）
     */
    public static SimpleDateFormat serverDateFormat() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    }
}
