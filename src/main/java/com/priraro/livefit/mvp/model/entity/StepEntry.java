/*
 * A plain holder for one step record of a device: its address, the time as a millisecond count and
 * as text, and the step, distance and calorie counts, all stored without checks.
 */
package com.priraro.livefit.mvp.model.entity;

public class StepEntry {
    private Long _id;
    private String macAddress;
    /**
     * timeInMillis and measureTime are stored independently, and setting one does not change the
     * other.
     */
    private long timeInMillis;
    private String measureTime;
    /**
     * The counts are ints that default to 0, so an unset count reads the same as a recorded 0.
     */
    private int step;
    private int distance;
    private int cal;

    public StepEntry(Long _id, String macAddress, long timeInMillis, String measureTime, int step, int distance, int cal) {
        this._id = _id;
        this.macAddress = macAddress;
        this.timeInMillis = timeInMillis;
        this.measureTime = measureTime;
        this.step = step;
        this.distance = distance;
        this.cal = cal;
    }

    /**
     * After the no-arg constructor, _id, macAddress and measureTime are null.
     */
    public StepEntry() {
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

    public long getTimeInMillis() {
        return this.timeInMillis;
    }

    public void setTimeInMillis(long timeInMillis) {
        this.timeInMillis = timeInMillis;
    }

    public String getMeasureTime() {
        return this.measureTime;
    }

    public void setMeasureTime(String measureTime) {
        this.measureTime = measureTime;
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
}
