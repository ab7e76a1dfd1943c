/*
 * Turns chart x-axis positions into tick label text, picking one of four rules by the format type
 * fixed at construction. The sport heart-rate rule looks labels up in the optional map, and any
 * other type value yields blank labels.
 */
package com.priraro.livefit.widget.view;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.Locale;
import java.util.Map;

// x轴文本格式化
public class XAxisValueFormatter extends ValueFormatter {

    private static final String TAG = "XAxisValueFormatter";
    //运动心率
    public static final int FORMAT_SPORT_HR = 0;
    //运动时长
    public static final int FORMAT_SPORT = 1;
    //血氧
    public static final int FORMAT_BO = 2;
    //心率
    public static final int FORMAT_HR = 3;

    private int formatType;
    private Map<Integer, String> labels;
    private String unit;

    public XAxisValueFormatter(int formatType) {
        this.formatType = formatType;
    }

    public XAxisValueFormatter(int formatType, Map<Integer, String> labels) {
        this.formatType = formatType;
        this.labels = labels;
    }

    public XAxisValueFormatter(int formatType, String unit) {
        this.unit = unit;
        this.formatType = formatType;
    }

    @Override
    public String getFormattedValue(float value) {

        //运动心率数据
        if (formatType == FORMAT_SPORT_HR) {
            // Only half-step positions get a label: 2.5 becomes 6, which is even, so key 3 is
            // shown, while 3.0 becomes 7, which is odd, so it stays blank.
            int seconds = (int) ((value + 0.5f) * 2);
            if (labels != null && seconds % 2 == 0 && labels.containsKey(seconds / 2)) {
                return labels.get(seconds / 2);
            }
            return "";

            //运动时长数据
        } else if (formatType == FORMAT_SPORT) {

            // Seconds are truncated to whole minutes, so 150 shows "2".
            int minute = (int) (value / 60);
            return String.valueOf(minute);

            //血氧数据
        } else if (formatType == FORMAT_BO) {
            int minute = (int) value;
            // Labels only every 360 minutes: 720 shows "12:00", and 1440 would be 24, so it shows
            // "23:59".
            if (minute % 360 == 0) {
                //小时
                int hour = minute / 60;
                if (hour == 24) {
                    return "23:59";
                }
                return String.format(Locale.ROOT, "%02d:00", hour);
            } else {
                return "";
            }

            //心率
        } else if (formatType == FORMAT_HR) {
            int minute = (int) value;
            // The value is printed directly as the hour at multiples of 6, so 18 shows "18:00".
            if (minute % 6 == 0) {
                return String.format(Locale.ROOT, "%02d:00", minute);
            }
            return "";
        }

        return "";
    }
}
