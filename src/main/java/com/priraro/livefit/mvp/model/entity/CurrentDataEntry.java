/*
 * A plain holder for one set of totals tied to a device address and a date string: steps,
 * distance, calories, total sleep time and deep sleep time.
 */
package com.priraro.livefit.mvp.model.entity;

public class CurrentDataEntry {
    private Long _id;
    private String macAddress;
    /**
     * The date is kept as a String, so any ordering or matching of dates depends on the text
     * format the callers use.
     */
    private String date;
    /**
     * The counts are ints with no checks, and nothing here checks that deepSleepTime stays within
     * totalSleepTime.
     */
    private int step;
    private int distance;
    private int cal;
    private int totalSleepTime;
    private int deepSleepTime;

    public CurrentDataEntry(Long _id, String macAddress, String date, int step, int distance, int cal, int totalSleepTime, int deepSleepTime) {
        this._id = _id;
        this.macAddress = macAddress;
        this.date = date;
        this.step = step;
        this.distance = distance;
        this.cal = cal;
        this.totalSleepTime = totalSleepTime;
        this.deepSleepTime = deepSleepTime;
    }

    /**
     * After the no-arg constructor, _id, macAddress and date are null and every count is 0.
     */
    public CurrentDataEntry() {
    }

    public Long get_id() {
        return this._id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public String getMacAddress() {
        return this.macAddress;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public String getDate() {
        return this.date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getStep() {
        return this.step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public int getDistance() {
        return this.distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public int getCal() {
        return this.cal;
    }

    public void setCal(int cal) {
        this.cal = cal;
    }

    public int getTotalSleepTime() {
        return this.totalSleepTime;
    }

    public void setTotalSleepTime(int totalSleepTime) {
        this.totalSleepTime = totalSleepTime;
    }

    public int getDeepSleepTime() {
        return this.deepSleepTime;
    }

    public void setDeepSleepTime(int deepSleepTime) {
        this.deepSleepTime = deepSleepTime;
    }
}
