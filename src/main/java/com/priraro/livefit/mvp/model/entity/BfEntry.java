/*
 * Plain data holder for one blood-lipid measurement: the user and device it belongs to, the day it
 * is filed under, the exact measurement time as text, and four lipid values in mmol/L. It has no
 * logic; the full constructor and setters only assign fields, so any validation of ranges or units
 * must happen in callers.
 */
package com.priraro.livefit.mvp.model.entity;

/**
 * 血脂
 */
public class BfEntry {
    /**
     * Boxed Long, so unlike the primitive fields it can be null; the no-argument constructor
     * leaves it null, and the full constructor accepts null as well.
     */
    private Long _id;

    private String userId;  //用户Id
    private String macAddress;  //设备MAC
    /**
     * Nothing in this class checks that timeInMillis falls on the same day as the date written in
     * measureTime, so callers must set the two consistently.
     */
    private long timeInMillis;  //存储时间（偏移到零点）
    private String measureTime; // 测量时间(yyyy-MM-dd HH:mm:ss)

    private float tc; // 总胆固醇 mmol/L
    private float tg; // 甘油三酯 mmol/L
    private float hdl_c; // 高密度脂蛋白 mmol/L
    /**
     * ldl_c is a double while tc, tg and hdl_c are float, so its getter, setter and constructor
     * parameter are double too; assigning it to a float needs an explicit cast.
     */
    private double ldl_c; // 低密度脂蛋白 mmol/L

    public BfEntry(Long _id, String userId, String macAddress,
            long timeInMillis, String measureTime, float tc, float tg,
            float hdl_c, double ldl_c) {
        this._id = _id;
        this.userId = userId;
        this.macAddress = macAddress;
        this.timeInMillis = timeInMillis;
        this.measureTime = measureTime;
        this.tc = tc;
        this.tg = tg;
        this.hdl_c = hdl_c;
        this.ldl_c = ldl_c;
    }

    /**
     * Leaves all numeric fields at 0 and _id and the strings null until setters run.
     */
    public BfEntry() {
    }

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

    public long getTimeInMillis() {
        return timeInMillis;
    }

    public void setTimeInMillis(long timeInMillis) {
        this.timeInMillis = timeInMillis;
    }

    public String getMeasureTime() {
        return measureTime;
    }

    public void setMeasureTime(String measureTime) {
        this.measureTime = measureTime;
    }

    public float getTc() {
        return tc;
    }

    public void setTc(float tc) {
        this.tc = tc;
    }

    public float getTg() {
        return tg;
    }

    public void setTg(float tg) {
        this.tg = tg;
    }

    public float getHdl_c() {
        return hdl_c;
    }

    public void setHdl_c(float hdl_c) {
        this.hdl_c = hdl_c;
    }

    public double getLdl_c() {
        return ldl_c;
    }

    public void setLdl_c(double ldl_c) {
        this.ldl_c = ldl_c;
    }
}
