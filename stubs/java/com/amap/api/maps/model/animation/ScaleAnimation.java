/* Stand-in for AMap's ScaleAnimation (com.amap.api.maps.model.animation), which can't be had here: scales a marker from one size to another. */
package com.amap.api.maps.model.animation;

public class ScaleAnimation extends Animation {
    private final float fromX;
    private final float toX;
    private final float fromY;
    private final float toY;

    public ScaleAnimation(float fromX, float toX, float fromY, float toY) {
        this.fromX = fromX;
        this.toX = toX;
        this.fromY = fromY;
        this.toY = toY;
    }

    @Override
    public float scaleXAt(float f) {
        return fromX + (toX - fromX) * f;
    }

    @Override
    public float scaleYAt(float f) {
        return fromY + (toY - fromY) * f;
    }
}
