/*
 * Marker shown at a tapped point of an MPAndroidChart chart. It writes the entry's y value,
 * rounded to no decimals and followed by a per-minute unit, into a TextView that the caller hands
 * in, not one in its own layout. Its drawing offset centres it horizontally on the point and is
 * then shifted so that the marker stays inside the chart.
 */
package com.priraro.livefit.widget.view;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;
import com.priraro.livefit.R;

public class MyMarkerView extends MarkerView {

    private TextView tvContent;
    private TextView tvContent1;
    private CircleColorView ivTopCircle;

    private ImageView lineH;

    private Context mContext;
    private MPPointF mOffset2 = new MPPointF();
    private float lineheight;
    public MyMarkerView(Context context, TextView tvContent) {
        super(context, R.layout.layout_markerview);
        this.tvContent = tvContent;
        lineH = (ImageView) findViewById(R.id.line_marker_h);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        tvContent.setText(Utils.formatNumber(e.getY(), 0, true) + "次/分钟");
        super.refreshContent(e, highlight);
    }


    @Override
    public MPPointF getOffset() {
        return new MPPointF(-(getWidth() / 2), 0);
    }

    @Override
    public MPPointF getOffsetForDrawingAtPoint(float posX, float posY) {
        MPPointF offset = getOffset();
        mOffset2.x = offset.x;
        mOffset2.y = offset.y;

        Chart chart = getChartView();
        float width = getWidth();
        float height = getHeight();

        // Example: a 100 px wide marker at posX 30 gets an x offset of -50, which would start at
        // -20, so it becomes -30 and starts at 0; at posX 480 on a 500 px chart it becomes -80 and
        // ends at 500.
        if (posX + mOffset2.x < 0) {
            mOffset2.x = -posX;
        } else if (chart != null && posX + width + mOffset2.x > chart.getWidth()) {
            mOffset2.x = chart.getWidth() - posX - width;
        }

        if (posY + mOffset2.y < 0) {
            mOffset2.y = -posY;
        } else if (chart != null && posY + height + mOffset2.y > chart.getHeight()) {
            mOffset2.y = chart.getHeight() - posY - height;
        }

        return mOffset2;
    }
}
