/*
 * Draws an ECG-style background grid: thin lines in both directions, a thicker line every fifth
 * one, and a thick line along the top edge, all with one shared Paint.
 */
package com.priraro.livefit.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.priraro.livefit.util.AppCommandUtil;

public class EcgGrid extends View {

    private int mGridColor = Color.parseColor("#ffe6e6");
    private int mSGridColor = Color.parseColor("#fff0ed");
    public Paint mPaint;

    public EcgGrid(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawRect(canvas);
    }

    private void drawRect(Canvas mCanvas) {

        //竖线与横线的数量，间距均按宽度计算
        float rows = (float) getWidth() / (256f / AppCommandUtil.offsetBS) * 25f;
        // Both spacings equal 256 / (25 * offsetBS) pixels, independent of the view size; columns
        // only sets how many horizontal lines fit the height.
        float columns = (float) getHeight() / (256f / AppCommandUtil.offsetBS) * 25f;
        float rowsH = getWidth() / rows;
        float columnsH = getWidth() / rows;
        // Comparing the int counter with a fractional count draws lines up to and including the
        // last whole spacing.
        for (int i = 0; i <= rows; i++) {
            mPaint.setColor(mSGridColor);
            mPaint.setStrokeWidth(1);
            mCanvas.drawLine(i * rowsH, 0, i * rowsH, getHeight(), mPaint);

            //粗实线，每5个小格子一条
            if (i % 5 == 0) {
                // The thicker, darker line is drawn over the thin one at the same position.
                mPaint.setColor(mGridColor);
                mPaint.setStrokeWidth(1.5f);
                mCanvas.drawLine(i * rowsH, 0, i * rowsH, getHeight(), mPaint);
            }
        }

        for (int i = 0; i <= columns; i++) {
            mPaint.setColor(mSGridColor);
            mPaint.setStrokeWidth(1);

            mCanvas.drawLine(0, i * columnsH, getWidth(), i * columnsH, mPaint);
            //粗实线，每5个小格子一条
            if (i % 5 == 0) {
                mPaint.setColor(mGridColor);
                mPaint.setStrokeWidth(1.5f);
                mCanvas.drawLine(0, i * columnsH, getWidth(), i * columnsH, mPaint);
            }
        }

        mPaint.setColor(mGridColor);
        mPaint.setStrokeWidth(1.5f);
        // Placed at y 1.5 so the 1.5 px stroke lies fully inside the view instead of being half
        // clipped at the top edge.
        mCanvas.drawLine(0, 1.5f, getWidth(), 1.5f, mPaint);
    }
}
