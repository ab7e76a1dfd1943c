package com.priraro.livefit.mvp.model.entity;

/**
 * One point of CustomLineChart: up to two values drawn at the same x key.
 */
public class ChartEntry {
    private float value1;
    private float value2;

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
}
