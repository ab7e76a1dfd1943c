/*
 * Draws a filled circle in the chosen color, sized to the smaller of the given width and height,
 * with a white ring inside its edge while selected. onMeasure fixes the size, radius and ring
 * rect, and onDraw moves the origin to the center and draws around it.
 */
package com.priraro.livefit.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.priraro.livefit.R;
import com.priraro.livefit.util.ConvertUtils;

public class CircleColorView extends View {

    private int color;
    private float ovalWidth;
    private float circleRadius;
    /**
     * Equals the radius, so translating by it puts the origin at the view center.
     */
    private float mTranslationOffset;
    private boolean isSelected;
    private RectF rectF;

    private Paint circlePaint;
    private Paint ovalPaint;

    public CircleColorView(Context context) {
        this(context, null);
    }

    public CircleColorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleColorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context);
    }

    private void init(Context context) {
        // Ring stroke width, 3dp in pixels.
        ovalWidth = ConvertUtils.dp2px(context, 3);

        circlePaint = new Paint();
        circlePaint.setAntiAlias(true);

        ovalPaint = new Paint();
        ovalPaint.setAntiAlias(true);
        ovalPaint.setStyle(Paint.Style.STROKE);
        ovalPaint.setStrokeWidth(ovalWidth);
        ovalPaint.setColor(context.getResources().getColor(R.color.white));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int size = Math.min(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
        circleRadius = mTranslationOffset = size * 0.5f;

        // Inset by half the stroke so the ring lies fully inside the circle: size 60 px with a 9
        // px stroke gives radius 30 and a rect from -25.5 to 25.5, painting 21 to 30.
        rectF = new RectF(-circleRadius + ovalWidth / 2, -circleRadius + ovalWidth / 2, circleRadius - ovalWidth / 2, circleRadius - ovalWidth / 2);

        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.translate(mTranslationOffset, mTranslationOffset);

        circlePaint.setColor(color);
        canvas.drawCircle(0, 0, circleRadius, circlePaint);

        if (isSelected) {
            canvas.drawOval(rectF, ovalPaint);
        }
    }

    /**
     * Returns this for chaining; no redraw is requested, so the color shows on the next draw.
     */
    public CircleColorView setCircleColor(int color) {
        this.color = color;
        return this;
    }

    @Override
    public void setSelected(boolean selected) {
        // Stores the flag that onDraw reads to decide on the ring, then redraws.
        isSelected = selected;
        invalidate();
    }
}
