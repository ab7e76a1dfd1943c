/*
 * Serializable record of one exercise session: the user and device, the day key and
 * measurement-time text, where the record came from, the sport type, duration in seconds, steps,
 * distance in metres, calories, and an optional GPS track as a list of LatLng points. It only
 * stores values, so consistency between fields, such as hasGps and pathLine, is left to whoever
 * fills it.
 */
package com.priraro.livefit.mvp.model.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 运动记录
 */
public class SportEntry implements Serializable{
    /**
     * A fixed serialVersionUID lets older serialized SportEntry objects still be read; changing
     * this number, or changing fields in an incompatible way, makes reading them fail with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 536871008L;

    private Long _id;

    private String userId;  //用户Id
    private String macAddress;  //设备MAC
    private long timeInMillis;  //存储时间（偏移到零点）
    private String measureTime; // 测量时间(yyyy-MM-dd HH:mm:ss)
    private int source; //表数据来源 0:原始 1:设备 2:app
    private int sportType;  //运动类型
    /**
     * Seconds stored in an int; combined with distance in metres, 3000 m over 1200 s means 2.5
     * m/s, and a zero duration must be handled before any division.
     */
    private int sportDuration;  // 运动多长时间  /秒
    private int step;   //步数
    private int distance;   // 运动距离  /米

    private int cal;    //卡路里
    /**
     * hasGps is set separately from pathLine, and nothing here ties them together, so callers
     * should still check pathLine for null or empty when hasGps is true.
     */
    private boolean hasGps; // 是否有GPS信息 true有 false无
    /**
     * Serializing a SportEntry also serializes this list, so every LatLng in it must itself be
     * Serializable or writing throws NotSerializableException; a null list is simply written as
     * null.
     */
    private ArrayList<LatLng> pathLine; // 经纬度集合，保存运动GPS信息(运动轨迹信息)

    public SportEntry(Long _id, String userId, String macAddress,
            long timeInMillis, String measureTime, int source, int sportType,
            int sportDuration, int step, int distance, int cal, boolean hasGps,
            ArrayList<LatLng> pathLine) {
        this._id = _id;
        this.userId = userId;
        this.macAddress = macAddress;
        this.timeInMillis = timeInMillis;
        this.measureTime = measureTime;
        this.source = source;
        this.sportType = sportType;
        this.sportDuration = sportDuration;
        this.step = step;
        this.distance = distance;
        this.cal = cal;
        this.hasGps = hasGps;
        // Stores the caller's list itself, so later changes to that list show up in this entry.
        this.pathLine = pathLine;
    }

    /**
     * Leaves _id and strings null, numbers 0, hasGps false and pathLine null.
     */
    public SportEntry() {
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

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public int getSportType() {
        return sportType;
    }

    public void setSportType(int sportType) {
        this.sportType = sportType;
    }

    public int getSportDuration() {
        return sportDuration;
    }

    public void setSportDuration(int sportDuration) {
        this.sportDuration = sportDuration;
    }

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public int getCal() {
        return cal;
    }

    public void setCal(int cal) {
        this.cal = cal;
    }

    public boolean getHasGps() {
        return hasGps;
    }

    public void setHasGps(boolean hasGps) {
        this.hasGps = hasGps;
    }

    /**
     * Returns the stored list directly, not a copy, so callers that add or remove points change
     * this entry.
     */
    public ArrayList<LatLng> getPathLine() {
        return pathLine;
    }

    public void setPathLine(ArrayList<LatLng> pathLine) {
        this.pathLine = pathLine;
    }

    @Override
    public String toString() {
        // pathLine is printed through ArrayList.toString, so a long GPS track makes a very long
        // string, and a null list prints as pathLine=null.
        return "SportEntry{" +
                "_id=" + _id +
                ", userId='" + userId + '\'' +
                ", macAddress='" + macAddress + '\'' +
                ", timeInMillis=" + timeInMillis +
                ", measureTime='" + measureTime + '\'' +
                ", source=" + source +
                ", sportType=" + sportType +
                ", sportDuration=" + sportDuration +
                ", step=" + step +
                ", distance=" + distance +
                ", cal=" + cal +
                ", hasGps=" + hasGps +
                ", pathLine=" + pathLine +
                '}';
    }
}
