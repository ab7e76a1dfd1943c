/* Stand-in for Realtek's DFU SDK Throughput (com.realsil.sdk.dfu.model), which can't be had here: average and current speed of a transfer, in bytes per second. */
package com.realsil.sdk.dfu.model;

public class Throughput {
    public float speed;
    public float realSpeed;

    public Throughput(float speed, float realSpeed) {
        this.speed = speed;
        this.realSpeed = realSpeed;
    }

    @Override
    public String toString() {
        return "Throughput{speed=" + speed + ", realSpeed=" + realSpeed + "}";
    }
}
