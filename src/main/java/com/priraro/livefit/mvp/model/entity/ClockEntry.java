/*
 * A plain holder for one clock entry: an id, hour, minute, a repeat value and an on/off flag,
 * stored exactly as given with no range checks.
 */
package com.priraro.livefit.mvp.model.entity;

import java.io.Serializable;

public class ClockEntry implements Serializable {
    /**
     * A fixed serialVersionUID keeps serialized instances readable as long as the fields stay
     * compatible.
     */
    private static final long serialVersionUID = 1L;

    private String _id;
    private int hour;
    private int minute;
    private int repeat;
    private boolean status;

    public ClockEntry(String _id, int hour, int minute, int repeat, boolean status) {
        this._id = _id;
        this.hour = hour;
        this.minute = minute;
        this.repeat = repeat;
        this.status = status;
    }

    /**
     * The no-arg constructor leaves _id null, the ints at 0 and status false until setters fill
     * them.
     */
    public ClockEntry() {
    }

    public String get_id() {
        return this._id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public int getHour() {
        return this.hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public int getMinute() {
        return this.minute;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public int getRepeat() {
        return this.repeat;
    }

    public void setRepeat(int repeat) {
        this.repeat = repeat;
    }

    public boolean getStatus() {
        return this.status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }
}
