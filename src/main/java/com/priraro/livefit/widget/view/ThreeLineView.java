/*
 * Draws a horizontal bar made of three equal-width coloured segments, with a label centred under
 * each. An animated marker, a triangle under a rounded box that shows a number, steps from zero up
 * to the score given to setSorce, one unit per frame. onMeasure computes the bar geometry from the
 * view size and margin. Each onDraw maps the current count mPaintTimes into a segment using
 * index_one, index_two and index_three, places the marker in that segment and colours it to match.
 * While the count is below the score, onDraw increments it and posts another invalidate, which
 * drives the animation.
 */
package com.priraro.livefit.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.priraro.livefit.R;

/**
 * description: 三色进度条
 */

public class ThreeLineView extends View {
    private static final String TAG = "ThreeLineView";
    private Paint mPaint;
    protected float mWidthX;
    protected float mHeightY;
    /**
     * Left edge of the bar, half the margin, so the margin is split evenly between the two sides.
     */
    protected float startX;

    private int mMargin = 0;
    private int color_one;
    private int color_two;
    private int color_three;
    /**
     * Target value for the animation, accepted only from 1 to 100; 0 means no animation and a
     * marker fixed at 0.
     */
    private int socre = 0;
    private int index_one;
    private int index_two;
    private int index_three;
    /**
     * Width of one segment, a third of the bar width.
     */
    private float mright;
    private float mbottom;
    private float mtop;
    private float x1;
    private float x2;
    private float x3;
    private float y1;
    private float y2;
    private float y3;
    private int mTriangleLength = dip2px(10);
    private int mTriangleHeight = dip2px(5);
    private Path path;
    float tl;
    float tr;
    float tT;
    float tB;
    private int tipWidth;
    private int tipHeight;
    private int lineheight;
    private String txt_one;
    private String txt_two;
    private String txt_three;
    private int txt_color;
    private int txt_sizeb;
    private RectF rectF = new RectF();
    private RectF rect;
    /**
     * Current animation step, which is also the number drawn in the marker.
     */
    private int mPaintTimes = 0;
    /**
     * X position of the marker's tip for the current frame.
     */
    private float baseStartX;
    /**
     * Pixels the marker moves per step in the current segment, stored by the previous frame.
     */
    private float moveOffset = 0f;
    /**
     * When true, the next onDraw resets the count to zero and puts the marker at the bar's left
     * edge.
     */
    private boolean mIsFirstLoad = true;
    private int txt_size_sorce;
    private int txt_color_sorce;
    private Paint txtPaint;
    private int roundRectRadius;
    private Paint scorePaint;
    float txtX;
    float txtY;

    private float textWidth;

    private String txt_up;
    private int txt_up_size;
    private int txt_up_color;

    public ThreeLineView(Context context) {
        this(context, null);
    }

    public ThreeLineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ThreeLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Load attributes
        initAttributes(context, attrs);

        mPaint = new Paint();
        mPaint.setColor(color_one);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setStrokeWidth(0f);
        mPaint.setAntiAlias(true);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTypeface(Typeface.create(
                Typeface.SANS_SERIF, Typeface.NORMAL));

        rect = new RectF();
        path = new Path();
        roundRectRadius = dip2px(5);

        txtPaint = new Paint();
        txtPaint.setStyle(Paint.Style.FILL);
        txtPaint.setStrokeWidth(1f);
        txtPaint.setAntiAlias(true);
        txtPaint.setTextAlign(Paint.Align.CENTER);
        txtPaint.setTypeface(Typeface.create(
                Typeface.SANS_SERIF, Typeface.NORMAL));
        scorePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FAKE_BOLD_TEXT_FLAG);

    }

    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.LineView,
                0, 0
        );

        try {
            // Every dimension default below is in raw pixels, not dp, and each text attribute that
            // is absent stays null.
            color_one = a.getColor(R.styleable.LineView_color_one, Color.parseColor("#ff871c"));
            color_two = a.getColor(R.styleable.LineView_color_two, Color.parseColor("#ffcc1c"));
            color_three = a.getColor(R.styleable.LineView_color_three, Color.parseColor("#a5e725"));
            lineheight = a.getDimensionPixelSize(R.styleable.LineView_lineheight, 8);
            index_one = a.getInteger(R.styleable.LineView_index_one, 50);
            index_two = a.getInteger(R.styleable.LineView_index_two, 80);
            index_three = a.getInteger(R.styleable.LineView_index_three, 100);
            tipWidth = a.getDimensionPixelSize(R.styleable.LineView_tipWidth, 45);
            tipHeight = a.getDimensionPixelSize(R.styleable.LineView_tipHeight, 30);
            txt_color = a.getColor(R.styleable.LineView_txt_color, Color.parseColor("#666666"));
            txt_sizeb = a.getDimensionPixelSize(R.styleable.LineView_txt_sizeb, 36);
            txt_size_sorce = a.getDimensionPixelSize(R.styleable.LineView_txt_size_sorce, 94);
            txt_color_sorce = a.getColor(R.styleable.LineView_txt_color_sorce, Color.parseColor("#666666"));
            txt_up_size = a.getDimensionPixelSize(R.styleable.LineView_txt_up_size, 34);
            txt_up_color = a.getColor(R.styleable.LineView_txt_up_color, Color.parseColor("#999999"));
            mMargin = a.getDimensionPixelSize(R.styleable.LineView_margin, 30);
            txt_one = a.getString(R.styleable.LineView_txt_one);
            txt_two = a.getString(R.styleable.LineView_txt_two);
            txt_three = a.getString(R.styleable.LineView_txt_three);
            txt_up = a.getString(R.styleable.LineView_txt_up);

        } finally {
            // Recycled in finally so the TypedArray is released even if reading an attribute
            // throws.
            a.recycle();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        setMeasuredDimension(widthSize, heightSize);

        mWidthX = widthSize - mMargin;
        mHeightY = heightSize;
        // Example: a 330 px width with the default 30 px margin gives a bar 300 px wide starting
        // at 15, with 100 px segments.
        startX = mMargin / 2;
        // baseStartX is set only on the first measure; onMeasure then clears the flag, so a
        // measure that runs after setSorce but before the next draw also cancels that draw's
        // reset.
        if (mIsFirstLoad) {
            baseStartX = startX;
        }
        mIsFirstLoad = false;
        // Centres a bar of lineheight vertically; for a 200 px height and 8 px line the bar spans
        // 96 to 104.
        mtop = (mHeightY - lineheight * 1) / 2;
        mright = mWidthX / 3;
        mbottom = (mHeightY + lineheight * 1) / 2;

    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mIsFirstLoad) {
            baseStartX = startX;
            mPaintTimes = 0;
        } else if (mPaintTimes <= index_one) {
            baseStartX = startX + mPaintTimes * moveOffset;
        } else if (mPaintTimes > index_one && mPaintTimes <= index_two) {
            // Example with defaults and 100 px segments: count 65 is 15 steps into the second
            // segment, where moveOffset is 100/30, so the tip is at 15 + 100 + 50 = 165.
            baseStartX = startX + mright + (mPaintTimes - index_one) * moveOffset;
        } else if (mPaintTimes > index_two && mPaintTimes <= index_three) {
            baseStartX = startX + 2 * mright + (mPaintTimes - index_two) * moveOffset;
        }

        mIsFirstLoad = false;

        mPaint.setColor(color_one);
        rect.set(startX, mtop, startX + mright, mbottom);
        canvas.drawRect(rect, mPaint);

        mPaint.setColor(color_two);
        rect.set(startX + mright, mtop, startX + 2 * mright, mbottom);
        canvas.drawRect(rect, mPaint);

        mPaint.setColor(color_three);
        // The third segment ends at startX + mWidthX, which equals startX + 3 * mright, so all
        // three segments have the same width.
        rect.set(startX + 2 * mright, mtop, startX + mWidthX, mbottom);
        canvas.drawRect(rect, mPaint);


        txtPaint.setColor(txt_color);
        txtPaint.setTextSize(txt_sizeb);
        // Labels sit five line heights below the bar; a missing label is drawn as an empty string.
        canvas.drawText(txt_one != null ? txt_one : "", startX + mright / 2, mbottom + lineheight * 5, txtPaint);
        canvas.drawText(txt_two != null ? txt_two : "", startX + mright + mright / 2, mbottom + lineheight * 5, txtPaint);
        canvas.drawText(txt_three != null ? txt_three : "", startX + 2 * mright + mright / 2, mbottom + lineheight * 5, txtPaint);

        // The triangle's apex points down, 10 px above the bar at baseStartX, and its base is
        // mTriangleLength wide and mTriangleHeight higher.
        x1 = baseStartX + mTriangleLength / 2;
        y1 = mtop - 10 - mTriangleHeight;
        x2 = baseStartX;
        y2 = mtop - 10;
        x3 = baseStartX - mTriangleLength / 2;
        y3 = mtop - 10 - mTriangleHeight;
        tl = baseStartX - tipWidth / 2;
        tr = baseStartX + tipWidth / 2;
        tT = y1 - tipHeight;
        // The box's bottom overlaps the triangle's base by one pixel.
        tB = y1+ 1;
        txtX=tl + (tr - tl) / 2f;
        txtY=tT+ (tB - tT) / 2f ;
        path.reset();
        path.moveTo(x1, y1);
        path.lineTo(x2, y2);
        path.lineTo(x3, y3);
        path.close();


        if (mPaintTimes <= index_one) {
            mPaint.setColor(color_one);
            // Step size for this segment is its width divided by the number of counts it covers;
            // with defaults that is 100/50, 100/30 and 100/20 px.
            moveOffset = mright / index_one;
            canvas.drawPath(path, mPaint);
            rectF.set(tl, tT, tr,  tB);
            canvas.drawRoundRect(rectF, roundRectRadius, roundRectRadius, mPaint);
            txtPaint.setColor(txt_color_sorce);
            txtPaint.setTextSize(txt_size_sorce);
            textWidth = txtPaint.measureText(mPaintTimes + "");
            // The number is the current count, not the final score, and its baseline sits a
            // quarter of the box height above the box bottom.
            canvas.drawText(mPaintTimes + "", x2, tB-tipHeight/4, txtPaint);
            if (mPaintTimes < socre) {
                baseStartX = startX + mPaintTimes * moveOffset;
            }

        } else if (mPaintTimes > index_one && mPaintTimes <= index_two) {
            mPaint.setColor(color_two);
            moveOffset = mright / (index_two - index_one);
            canvas.drawPath(path, mPaint);
            rectF.set(tl,tT,tr,tB);
            canvas.drawRoundRect(rectF, roundRectRadius, roundRectRadius, mPaint);
            txtPaint.setColor(txt_color_sorce);
            txtPaint.setTextSize(txt_size_sorce);
            textWidth = txtPaint.measureText(mPaintTimes + "");

            canvas.drawText(mPaintTimes + "", x2, tB-tipHeight/4, txtPaint);
            if (mPaintTimes < socre) {
                baseStartX = startX + mright + (mPaintTimes - index_one) * moveOffset;
            }

        } else if (mPaintTimes > index_two && mPaintTimes <= index_three) {
            mPaint.setColor(color_three);
            moveOffset = mright / (index_three - index_two);
            canvas.drawPath(path, mPaint);
            rectF.set(tl, tT, tr, tB);
            canvas.drawRoundRect(rectF, roundRectRadius, roundRectRadius, mPaint);
            txtPaint.setColor(txt_color_sorce);
            txtPaint.setTextSize(txt_size_sorce);
            textWidth = txtPaint.measureText(mPaintTimes + "");
            canvas.drawText(mPaintTimes + "", x2, tB-tipHeight/4, txtPaint);

            if (mPaintTimes < socre) {
                baseStartX = startX + 2 * mright + (mPaintTimes - index_two) * moveOffset;
            }
        }

        // Each frame schedules the next one until the count reaches the score, so the animation
        // takes socre frames after a reset.
        if (mPaintTimes < socre) {
            mPaintTimes++;
            postInvalidate();
        }


    }

    /**
     * Values outside 1 to 100 are ignored. postInvalidate lets the call come from a non-UI thread,
     * and the flag makes the next draw restart the count from zero.
     */
    public synchronized void setSorce(int msorce) {
        if (msorce > 0 && msorce <= 100) {
            mIsFirstLoad = true;
            socre = msorce;
            postInvalidate();
        }
    }

    public int dip2px(float dpValue) {
        final float scale = getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds to the nearest pixel, so 10 dp at density 3.05 gives
        // 30.5 + 0.5 = 31 px.
        return (int) (dpValue * scale + 0.5f);
    }

    public int sp2px(float sp) {
        // Uses scaledDensity, so the result follows the user's font size setting, and rounds the
        // same way as dip2px.
        float scale = this.getContext().getResources().getDisplayMetrics().scaledDensity;
        return (int) (sp * scale + 0.5f);
    }
}
