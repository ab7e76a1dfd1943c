/*
 * A plain holder that pairs a device address and a millisecond time with one boxed Float value.
 */
package com.priraro.livefit.mvp.model.entity;

public class TwEntry {
    private Long _id;
    private String macAddress;
    private long timeInMillis;
    /**
     * value is a Float rather than a float, so it can be null, and unboxing a null value into a
     * float throws NullPointerException.
     */
    private Float value;

    public TwEntry(Long _id, String macAddress, long timeInMillis, Float value) {
        this._id = _id;
        this.macAddress = macAddress;
        this.timeInMillis = timeInMillis;
        this.value = value;
    }

    /**
     * The no-arg constructor leaves _id and value null and timeInMillis at 0.
     */
    public TwEntry() {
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

    public Float getValue() {
        return this.value;
    }

    public void setValue(Float value) {
        this.value = value;
    }
}
