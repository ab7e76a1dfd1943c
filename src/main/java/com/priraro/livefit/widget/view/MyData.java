/*
 * Draws one fixed grey text line in onDraw. The view has no state and does no measuring of its
 * own, so its size comes from the layout.
 */
package com.priraro.livefit.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Legend under the ECG trace: the paper speed and gain, "25mm/s  10mm/mV", at the bottom left.
 */
public class MyData extends View {

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MyData(Context context) {
        this(context, null);
    }

    public MyData(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setColor(Color.parseColor("#999999"));
        // scaledDensity makes the 12sp text follow the user's font size setting.
        textPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float margin = 8 * getResources().getDisplayMetrics().density;
        // drawText positions the baseline, so the text sits 8dp above the bottom edge and
        // descenders may reach into that margin.
        canvas.drawText("25mm/s  10mm/mV", margin, getHeight() - margin, textPaint);
    }
}
