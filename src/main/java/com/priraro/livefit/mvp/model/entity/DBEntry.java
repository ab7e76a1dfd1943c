/*
 * A plain holder for one measurement of a device: its address, the time as a long millisecond
 * count and as text, a heart rate with a type code, systolic and diastolic pressure, and blood
 * oxygen.
 */
package com.priraro.livefit.mvp.model.entity;

public class DBEntry {
    private Long _id;
    private String macAddress;
    /**
     * timeInMillis and measureTime are stored independently, and setting one does not change the
     * other.
     */
    private long timeInMillis;
    private String measureTime;
    private int heartRate;
    /**
     * All readings are ints with no range checks, so a reading that was never set shows as 0 and
     * cannot be told apart from a measured 0.
     */
    private int heartRateType;
    private int systolic;
    private int diastolic;
    private int bloodOxygen;

    /**
     * The full constructor takes its nine values in field order, so a caller can swap adjacent
     * ints such as systolic and diastolic without any error.
     */
    public DBEntry(Long _id, String macAddress, long timeInMillis, String measureTime, int heartRate, int heartRateType, int systolic, int diastolic, int bloodOxygen) {
        this._id = _id;
        this.macAddress = macAddress;
        this.timeInMillis = timeInMillis;
        this.measureTime = measureTime;
        this.heartRate = heartRate;
        this.heartRateType = heartRateType;
        this.systolic = systolic;
        this.diastolic = diastolic;
        this.bloodOxygen = bloodOxygen;
    }

    /**
     * The no-arg constructor leaves _id, macAddress and measureTime null and sets timeInMillis and
     * every reading to 0.
     */
    public DBEntry() {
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

    public int getHeartRate() {
        return this.heartRate;
    }

    public void setHeartRate(int heartRate) {
        this.heartRate = heartRate;
    }

    public int getHeartRateType() {
        return this.heartRateType;
    }

    public void setHeartRateType(int heartRateType) {
        this.heartRateType = heartRateType;
    }

    public int getSystolic() {
        return this.systolic;
    }

    public void setSystolic(int systolic) {
        this.systolic = systolic;
    }

    public int getDiastolic() {
        return this.diastolic;
    }

    public void setDiastolic(int diastolic) {
        this.diastolic = diastolic;
    }

    public int getBloodOxygen() {
        return this.bloodOxygen;
    }

    public void setBloodOxygen(int bloodOxygen) {
        this.bloodOxygen = bloodOxygen;
    }
}
