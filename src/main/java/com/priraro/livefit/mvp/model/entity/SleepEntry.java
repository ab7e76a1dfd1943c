package com.priraro.livefit.mvp.model.entity;

/**
 * One block of sleep in a night, built from the stored per-minute sleep states: start time, the
 * sleep type of the block and its length in minutes.
 */
public class SleepEntry {
    private long timeInMillis;  //开始时间
    private int sleepType;      //睡眠类型
    private int sleepTime;      //持续时长(分钟)

    public long getTimeInMillis() {
        return timeInMillis;
    }

    public void setTimeInMillis(long timeInMillis) {
        this.timeInMillis = timeInMillis;
    }

    public int getSleepType() {
        return sleepType;
    }

    public void setSleepType(int sleepType) {
        this.sleepType = sleepType;
    }

    public int getSleepTime() {
        return sleepTime;
    }

    public void setSleepTime(int sleepTime) {
        this.sleepTime = sleepTime;
    }
}
