package com.priraro.livefit.jieli.bean;

import java.text.SimpleDateFormat;

public class CalendarUtil {
    /**
     * 通用就行日期格式（数据库交互）
     */
    public static SimpleDateFormat serverDateFormat() {
        SimpleDateFormat sdf;
        // A new formatter is made on each call, because SimpleDateFormat is not thread-safe.
        sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf;
    }
}
