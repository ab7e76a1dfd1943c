/*
 * Plain holder for one raw sleep record from a device: the day key, a measurement time with its
 * quality and state text, and the next measurement time with its state, so each record pairs a
 * current point with the one after it. It only stores the values and prints them in toString, and
 * nothing here checks that the two times are ordered or in the same day.
 */
package com.priraro.livefit.mvp.model.entity;

/**
 * 今日睡眠存储体,源数据，需要转换成数据库存储体SleepEntry
 */
public class SleepOriginalEntry {
    private Long _id;

    private String macAddress;  //设备MAC
    private long timeInMillis;   //存储时间(偏移到零点)
    private String measureTime; //yyyy-MM-dd HH:mm:ss 测量时间
    /**
     * sleepQualitys and state are Strings, not ints, so the stage codes must be compared as text,
     * for example "1".equals(state), rather than with a numeric test.
     */
    private String sleepQualitys;   //睡眠质量 0浅 1深 2清醒(中间醒) 3苏醒
    private String state;   //当前状态(该片段属于那个阶段)   每个片段分割5分钟 0浅 1深 2清醒(中间醒)

    /**
     * Stored as text in the same pattern as measureTime; nothing here parses it or checks that it
     * comes after measureTime.
     */
    private String nextMeasureTime; // 测量时间(yyyy-MM-dd HH:mm:ss)
    private String nextState; // 下一个状态(该片段属于那个阶段) 每个片段分割5分钟

    public SleepOriginalEntry(Long _id, String macAddress, long timeInMillis,
            String measureTime, String sleepQualitys, String state,
            String nextMeasureTime, String nextState) {
        this._id = _id;
        this.macAddress = macAddress;
        this.timeInMillis = timeInMillis;
        this.measureTime = measureTime;
        this.sleepQualitys = sleepQualitys;
        this.state = state;
        this.nextMeasureTime = nextMeasureTime;
        this.nextState = nextState;
    }

    /**
     * Leaves _id and all strings null and timeInMillis at 0, so getters return null until the
     * setters run.
     */
    public SleepOriginalEntry() {
    }

    public Long get_id() {
        return _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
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

    public String getSleepQualitys() {
        return sleepQualitys;
    }

    public void setSleepQualitys(String sleepQualitys) {
        this.sleepQualitys = sleepQualitys;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getNextMeasureTime() {
        return nextMeasureTime;
    }

    public void setNextMeasureTime(String nextMeasureTime) {
        this.nextMeasureTime = nextMeasureTime;
    }

    public String getNextState() {
        return nextState;
    }

    public void setNextState(String nextState) {
        this.nextState = nextState;
    }

    @Override
    public String toString() {
        // Prints nextState before nextMeasureTime, the reverse of the field order; a null string
        // shows up quoted, for example state='null'.
        return "SleepOriginalEntry{" +
                "_id=" + _id +
                ", macAddress='" + macAddress + '\'' +
                ", timeInMillis=" + timeInMillis +
                ", measureTime='" + measureTime + '\'' +
                ", sleepQualitys='" + sleepQualitys + '\'' +
                ", state='" + state + '\'' +
                ", nextState='" + nextState + '\'' +
                ", nextMeasureTime='" + nextMeasureTime + '\'' +
                '}';
    }
}
