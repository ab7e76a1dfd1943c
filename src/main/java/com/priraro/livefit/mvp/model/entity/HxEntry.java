/*
 * A plain holder that pairs a device address and a millisecond time with one value kept as a
 * String, with no parsing or checks.
 */
package com.priraro.livefit.mvp.model.entity;

public class HxEntry {
    private Long _id;
    private String macAddress;
    private long timeInMillis;
    /**
     * Any parsing of value is left to whoever reads it, and the value may also be null.
     */
    private String value;

    public HxEntry(Long _id, String macAddress, long timeInMillis, String value) {
        this._id = _id;
        this.macAddress = macAddress;
        this.timeInMillis = timeInMillis;
        this.value = value;
    }

    /**
     * The no-arg constructor leaves _id, macAddress and value null and timeInMillis at 0.
     */
    public HxEntry() {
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

    public String getValue() {
        return this.value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
