package com.priraro.livefit.mvp.ui.device.entity;

/**
 * A local audio file offered for the watch: display name, duration and row position from the
 * media store, its file path, and the sort letter of its name ("#" when not a letter).
 */
public class MusicInfo {

    public String fistLetter;

    private String name;
    private String time;
    private String position;
    private String path;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
