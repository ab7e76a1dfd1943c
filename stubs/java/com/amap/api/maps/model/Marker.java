/* Stand-in for AMap's Marker (com.amap.api.maps.model), which can't be had here: a picture on the map, which can grow in with a scale animation. */
package com.amap.api.maps.model;

import android.animation.ValueAnimator;
import android.view.View;

import com.amap.api.maps.model.animation.Animation;

/**
 * Only the scale changes: startAnimation feeds scaleX and scaleY from the Animation's scaleXAt and
 * scaleYAt, whereas AMap's markers also play alpha, translate and rotate animations.
 */
public class Marker {
    private final MarkerOptions options;
    private final View mapView;
    private Animation animation;
    private float scaleX = 1f;
    private float scaleY = 1f;

    public Marker(MarkerOptions options, View mapView) {
        this.options = options;
        this.mapView = mapView;
    }

    public LatLng getPosition() {
        return options.position;
    }

    public BitmapDescriptor getIcon() {
        return options.icon;
    }

    public float getAnchorU() {
        return options.anchorU;
    }

    public float getAnchorV() {
        return options.anchorV;
    }

    public float getScaleX() {
        return scaleX;
    }

    public float getScaleY() {
        return scaleY;
    }

    public void setAnimation(Animation animation) {
        this.animation = animation;
    }

    public boolean startAnimation() {
        if (animation == null) {
            return false;
        }
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(animation.getDuration());
        if (animation.getInterpolator() != null) {
            animator.setInterpolator(animation.getInterpolator());
        }
        animator.addUpdateListener(a -> {
            float f = (float) a.getAnimatedValue();
            scaleX = animation.scaleXAt(f);
            scaleY = animation.scaleYAt(f);
            mapView.invalidate();
        });
        animator.start();
        return true;
    }
}
