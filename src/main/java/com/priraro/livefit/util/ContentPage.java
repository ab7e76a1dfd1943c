/*
 * The three pager pages, each with a label and a fixed pager position, with lookups from a
 * position back to a page.
 */
package com.priraro.livefit.util;

/**
 * The pages of the blood-glucose screen's pager: day, week and month.
 */
public enum ContentPage {

    DAY("Day", 0),
    WEEK("Week", 1),
    MONTH("Month", 2);

    private final String name;
    private final int position;

    ContentPage(String name, int position) {
        this.name = name;
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    public static ContentPage getPage(int position) {
        // Indexes by declaration order, not by the position field, so the two must stay in step; a
        // position outside 0..2 throws ArrayIndexOutOfBoundsException.
        return values()[position];
    }

    public static int size() {
        return values().length;
    }

    public static String[] getPageNames() {
        String[] names = new String[size()];
        for (ContentPage page : values()) {
            // Each label goes to its own position, so getPageNames()[1] is "Week".
            names[page.position] = page.name;
        }
        return names;
    }
}
