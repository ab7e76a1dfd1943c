/*
 * Holds one record of title, date, content, two int values back and image, a Class and an int
 * type; the constructor sets every value, and only date can be changed afterwards.
 */
package com.priraro.livefit.mvp.ui.home.entity;

public class HomeEntity2 {
    private int back;
    private Class aClass;
    /**
     * Stays 0 when the no-argument constructor is used.
     */
    private int type = 0;

    public HomeEntity2() {
    }

    public HomeEntity2(String title, String date, String content, int back, int image, Class aClass, int type) {
        this.title = title;
        this.date = date;
        this.content = content;
        this.back = back;
        this.image = image;
        this.aClass = aClass;
        this.type = type;
    }

    private String title;
    private String date;
    private String content;
    private int image;

    public String getTitle() {
        return title;
    }

    public String getDate() {
        return date;
    }

    public String getContent() {
        return content;
    }

    public int getBack() {
        return back;
    }

    public int getImage() {
        return image;
    }

    public Class getaClass() {
        return aClass;
    }

    public int getType() {
        return type;
    }

    /**
     * The only setter, so date is the one value that can be replaced after construction.
     */
    public void setDate(String date) {
        this.date = date;
    }
}
