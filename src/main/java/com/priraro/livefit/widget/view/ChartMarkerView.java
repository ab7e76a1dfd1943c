/*
 * Marker for MPAndroidChart charts. On each highlight, refreshContent writes the rounded y value
 * into the inflated layout before the library draws it, and getOffset places the marker relative
 * to the highlighted point.
 */
package com.priraro.livefit.widget.view;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.priraro.livefit.R;

/**
 * Chart marker that shows the highlighted value, without decimals, in the layout's tv_value,
 * centred above the point.
 */
public class ChartMarkerView extends MarkerView {

    private final TextView tvValue;

    public ChartMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        // Stays null if the layout has no tv_value; refreshContent then skips the text.
        tvValue = (TextView) findViewById(R.id.tv_value);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        if (tvValue != null) {
            // Math.round on a float gives an int, so 72.5 shows as "73" and 72.4 as "72".
            tvValue.setText(String.valueOf(Math.round(e.getY())));
        }
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // Shifting left by half the width and up by the full height puts the marker's bottom
        // centre on the point.
        return new MPPointF(-(getWidth() / 2f), -getHeight());
    }
}
