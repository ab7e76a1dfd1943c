package com.priraro.livefit.mvp.model.entity;

/**
 * One bar (or point) of the health charts, keyed by hour or day in the callers' maps: up to four
 * values (e.g. systolic and diastolic pressure, or max and min).
 */
public class BarChartEntry {
    private float value1;
    private float value2;
    private float value3;
    private float value4;

    public float getValue1() {
        return value1;
    }

    public void setValue1(float value1) {
        this.value1 = value1;
    }

    public float getValue2() {
        return value2;
    }

    public void setValue2(float value2) {
        this.value2 = value2;
    }

    public float getValue3() {
        return value3;
    }

    public void setValue3(float value3) {
        this.value3 = value3;
    }

    public float getValue4() {
        return value4;
    }

    public void setValue4(float value4) {
        this.value4 = value4;
    }

    @Override
    public String toString() {
        return "BarChartEntry{value1=" + value1 + ", value2=" + value2 + ", value3=" + value3
                + ", value4=" + value4 + '}';
    }
}
