/* Stand-in for AMap's marker Animation (com.amap.api.maps.model.animation), which can't be had here: timing of a marker animation. */
package com.amap.api.maps.model.animation;

import android.view.animation.Interpolator;

public abstract class Animation {
    private long duration = 250;
    private Interpolator interpolator;

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    public long getDuration() {
        return duration;
    }

    public Interpolator getInterpolator() {
        return interpolator;
    }

    /** Horizontal scale at fraction f (0 to 1) of the animation. */
    public abstract float scaleXAt(float f);

    /** Vertical scale at fraction f (0 to 1) of the animation. */
    public abstract float scaleYAt(float f);
}
