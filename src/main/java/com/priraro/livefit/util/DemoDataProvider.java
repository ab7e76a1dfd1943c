package com.priraro.livefit.util;

import java.util.Locale;

public class DemoDataProvider {

    /**
     * The times of one day every `minutes` minutes, "00:00" first: 15 gives 96 entries.
     */
    public static String[] getTimePeriod(int minutes) {
        String[] times = new String[24 * 60 / minutes];
        for (int i = 0; i < times.length; i++) {
            int t = i * minutes;
            times[i] = String.format(Locale.ROOT, "%02d:%02d", t / 60, t % 60);
        }
        return times;
    }
}
