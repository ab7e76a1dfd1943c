/* Stand-in for MPAndroidChart's ChartTouchListener (com.github.mikephil.charting.listener), which can't be had here: a tap highlights the nearest entry, a drag (if enabled) moves the highlight. */
package com.github.mikephil.charting.listener;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.highlight.Highlight;

/**
 * Handles only taps and highlight drags, while the library's listener is an abstract gesture
 * listener whose subclasses also pan, zoom and fling.
 */
public class ChartTouchListener implements View.OnTouchListener {
    private final Chart<?> chart;
    private float downX;
    private float downY;
    private boolean moved;

    public ChartTouchListener(Chart<?> chart) {
        this.chart = chart;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (chart.getData() == null) {
            return false;
        }
        int slop = ViewConfiguration.get(v.getContext()).getScaledTouchSlop();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                moved = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!moved && Math.hypot(event.getX() - downX, event.getY() - downY) > slop) {
                    moved = true;
                }
                if (moved && chart.isDragEnabled()) {
                    ViewParent parent = v.getParent();
                    if (parent != null) {
                        parent.requestDisallowInterceptTouchEvent(true);
                    }
                    Highlight h = chart.getHighlightByTouchPoint(event.getX(), event.getY());
                    if (h != null && !chart.isHighlighted(h)) {
                        chart.highlightValue(h, true);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!moved) {
                    Highlight h = chart.getHighlightByTouchPoint(event.getX(), event.getY());
                    chart.highlightValue(h == null || chart.isHighlighted(h) ? null : h, true);
                    v.performClick();
                }
                return true;
            default:
                return true;
        }
    }
}
