/* Stand-in for XUI's RulerView (com.xuexiang.xui), which can't be had here: a horizontal ruler dragged or flung under a fixed centre mark; the value under the mark, in steps of 0.1, is mCurrentScale. */
package com.xuexiang.xui.widget.picker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.OverScroller;

public class RulerView extends View {
    /** Value under the centre mark. */
    public float mCurrentScale;
    private float mMinScale = 0;
    private float mMaxScale = 100;
    private String mUnit = "";

    private final float mDensity;
    /** Pixels between two 0.1 ticks. */
    private final float mTickGap;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final OverScroller mScroller;
    private VelocityTracker mVelocity;
    private float mLastX;
    /** Offset in pixels of the centre mark from mMinScale. */
    private float mOffset;

    public RulerView(Context context) {
        this(context, null);
    }

    public RulerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = getResources().getDisplayMetrics().density;
        mTickGap = 8 * mDensity;
        mScroller = new OverScroller(context);
    }

    public void setMinScale(float minScale) {
        mMinScale = minScale;
        goTo(mCurrentScale);
    }

    public void setMaxScale(float maxScale) {
        mMaxScale = maxScale;
        goTo(mCurrentScale);
    }

    /** Puts the centre mark on this value. */
    public void setFirstScale(float firstScale) {
        goTo(firstScale);
    }

    public void setUnit(String unit) {
        mUnit = unit;
        invalidate();
    }

    private int tenths(float scale) {
        return Math.round(scale * 10);
    }

    private void goTo(float scale) {
        scale = Math.max(mMinScale, Math.min(mMaxScale, scale));
        mOffset = (tenths(scale) - tenths(mMinScale)) * mTickGap;
        updateScale();
    }

    private void updateScale() {
        float max = (tenths(mMaxScale) - tenths(mMinScale)) * mTickGap;
        mOffset = Math.max(0, Math.min(max, mOffset));
        int step = Math.round(mOffset / mTickGap);
        mCurrentScale = (tenths(mMinScale) + step) / 10f;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (100 * mDensity);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                        ? MeasureSpec.getSize(heightMeasureSpec) : height);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mVelocity == null) {
            mVelocity = VelocityTracker.obtain();
        }
        mVelocity.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mScroller.forceFinished(true);
                mLastX = event.getX();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                mOffset += mLastX - event.getX();
                mLastX = event.getX();
                updateScale();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mVelocity.computeCurrentVelocity(1000);
                int vx = (int) mVelocity.getXVelocity();
                mVelocity.recycle();
                mVelocity = null;
                int max = (int) ((tenths(mMaxScale) - tenths(mMinScale)) * mTickGap);
                if (Math.abs(vx) > 50 * mDensity) {
                    mScroller.fling((int) mOffset, 0, -vx, 0, 0, max, 0, 0);
                    postInvalidateOnAnimation();
                } else {
                    goTo(mCurrentScale);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            mOffset = mScroller.getCurrX();
            updateScale();
            if (mScroller.isFinished()) {
                goTo(mCurrentScale);
            } else {
                postInvalidateOnAnimation();
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        float centre = w / 2f;
        int first = tenths(mMinScale);
        int last = tenths(mMaxScale);
        // Only the ticks that fall inside the view are drawn.
        int from = Math.max(first, first + (int) Math.floor((mOffset - centre) / mTickGap));
        int to = Math.min(last, first + (int) Math.ceil((mOffset + centre) / mTickGap));
        mPaint.setColor(0xFF999999);
        mPaint.setStrokeWidth(mDensity);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(12 * mDensity);
        float top = h * 0.45f;
        for (int t = from; t <= to; t++) {
            float x = centre + (t - first) * mTickGap - mOffset;
            boolean whole = t % 10 == 0;
            float len = whole ? h * 0.25f : (t % 5 == 0 ? h * 0.18f : h * 0.12f);
            canvas.drawLine(x, top, x, top + len, mPaint);
            if (whole) {
                canvas.drawText(String.valueOf(t / 10), x, top + h * 0.25f + 16 * mDensity, mPaint);
            }
        }
        mPaint.setColor(0xFF299EE3);
        mPaint.setStrokeWidth(3 * mDensity);
        canvas.drawLine(centre, top, centre, top + h * 0.25f, mPaint);
        mPaint.setTextSize(20 * mDensity);
        canvas.drawText(mCurrentScale + " " + mUnit, centre, h * 0.32f, mPaint);
    }
}
