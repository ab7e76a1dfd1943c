/*
 * Holds one uric-acid reading in μmol/L with its user id, device MAC, day key and measurement-time
 * text; it only stores and returns these values and checks none of them.
 */
package com.priraro.livefit.mvp.model.entity;

/**
 * 尿酸
 */
public class UaEntry {
    private Long _id;

    private String userId;  //用户Id
    private String macAddress;  //设备MAC
    /**
     * timeInMillis is a boxed Long here, unlike the primitive long in BfEntry and SportEntry, so
     * it can be null, and long t = getTimeInMillis() throws NullPointerException while it is
     * unset.
     */
    private Long timeInMillis;  //存储时间（偏移到零点）
    private String measureTime; // 测量时间(yyyy-MM-dd HH:mm:ss)
    /**
     * Held as an int, so a fractional reading such as 420.6 must be rounded or truncated to 420 or
     * 421 before setUricAcid.
     */
    private int uricAcid;   //尿酸   μmol/L

    public Long get_id() {
        return _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public Long getTimeInMillis() {
        return timeInMillis;
    }

    public void setTimeInMillis(Long timeInMillis) {
        this.timeInMillis = timeInMillis;
    }

    public String getMeasureTime() {
        return measureTime;
    }

    public void setMeasureTime(String measureTime) {
        this.measureTime = measureTime;
    }

    public int getUricAcid() {
        return uricAcid;
    }

    public void setUricAcid(int uricAcid) {
        this.uricAcid = uricAcid;
    }

    public UaEntry(Long _id, String userId, String macAddress, Long timeInMillis,
            String measureTime, int uricAcid) {
        this._id = _id;
        this.userId = userId;
        this.macAddress = macAddress;
        this.timeInMillis = timeInMillis;
        this.measureTime = measureTime;
        this.uricAcid = uricAcid;
    }

    /**
     * Leaves _id and timeInMillis null, the strings null and uricAcid at 0 until the setters run.
     */
    public UaEntry() {
    }
}
