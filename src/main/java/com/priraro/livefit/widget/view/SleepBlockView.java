/*
 * Draws a sleep timeline chart and reports which bar the user touches or which way they swipe.
 * setDatas stores the entries and requests a redraw. onDraw lays the bars end to end from the left
 * padding, with widths in proportion to their minutes and heights chosen by sleep type, and keeps
 * their rectangles in rectFs. onTouchEvent hit-tests a press against those rectangles and notifies
 * the value listener. A clear horizontal swipe is passed to the linked TimeClickView instead.
 * onMeasure must run before onDraw, because it sets the size and the maximum bar height used for
 * layout.
 */
package com.priraro.livefit.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

import com.priraro.livefit.R;
import com.priraro.livefit.mvp.model.entity.SleepEntry;
import com.priraro.livefit.util.ConvertUtils;
import com.priraro.livefit.util.TimeUtils;

import java.util.List;

/**
 * description: 睡眠的进度条
 */

public class SleepBlockView extends View {
    private int paddingLeft;
    private int paddingRight;
    private int width;
    private int height;
    private Paint rectPaint;
    private Paint linePaint;
    private int lineColor = 0x7A4F4F4F;
    private Paint textPaint;
    private int labelColor = 0xFF999999;
    /**
     * Bar rectangles from the most recent onDraw, indexed like sleepEntries; touch hit-testing
     * reads them, so they are null until the first draw with data.
     */
    private RectF rectFs[];
    /**
     * Height of the tallest bar, set in onMeasure as itemMaxHeightPercent of the view height.
     */
    private float itemMaxHeight;
    private float itemMaxHeightPercent = 0.6f;
    /**
     * The shared bar bottom and baseline sit at this fraction of the height; for a 200 px view
     * that is 156 px, and bars rise at most 120 px above it.
     */
    private float itemBottomPositionPercent = 0.78f;
    private String fall_asleep_time_str;
    private String wakeup_time_str;

    private List<SleepEntry> sleepEntries;

    private int deepColor;
    private int lightColor;
    private int wakeupColor;
    private float xLabelOffsetY;

    public SleepBlockView(Context context) {
        this(context, null);
    }

    public SleepBlockView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SleepBlockView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        xLabelOffsetY = ConvertUtils.dp2px(context, 9);
        fall_asleep_time_str = context.getString(R.string.light_sleep);
        wakeup_time_str = context.getString(R.string.wakeup);
        deepColor = getResources().getColor(R.color.deepSleepColor);
        lightColor = getResources().getColor(R.color.lightSleepColor);
        wakeupColor = getResources().getColor(R.color.wakeupColor);
        initPaint();

    }

    private void initPaint() {
        rectPaint = new Paint();
        rectPaint.setAntiAlias(true);
        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(2);
        linePaint.setColor(lineColor);
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(labelColor);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(ConvertUtils.sp2px(getContext(), 12));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The spec sizes are used whatever the measure mode, so the view fills exactly the size
        // its parent offers.
        width = MeasureSpec.getSize(widthMeasureSpec);
        height = MeasureSpec.getSize(heightMeasureSpec);
        paddingLeft = getPaddingLeft();
        paddingRight = getPaddingRight();
        itemMaxHeight = height * itemMaxHeightPercent;
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (sleepEntries == null || sleepEntries.isEmpty()) {
            return;
        }
        //入睡时间time（毫秒）
        long fall_asleep_time = sleepEntries.get(0).getTimeInMillis();
        //醒来时间time（毫秒）
        long wakeup_time = sleepEntries.get(sleepEntries.size() - 1).getTimeInMillis() + sleepEntries.get(sleepEntries.size() - 1).getSleepTime() * 60L * 1000L;
        canvas.drawLine(paddingLeft, height * itemBottomPositionPercent, width - paddingRight, height * itemBottomPositionPercent, linePaint);
        String fall_asleep_time_label = TimeUtils.getHHmm(fall_asleep_time) + fall_asleep_time_str;
        String wakeup_time_label = TimeUtils.getHHmm(wakeup_time) + wakeup_time_str;
        // The paint centres text, so adding half the text width puts the label's left edge on the
        // left padding; the wake label mirrors this at the right padding.
        canvas.drawText(fall_asleep_time_label, paddingLeft + getTextWidth(fall_asleep_time_label) / 2, height * itemBottomPositionPercent + getTextHeight(fall_asleep_time_label) + xLabelOffsetY, textPaint);
        canvas.drawText(wakeup_time_label, width - paddingRight - getTextWidth(wakeup_time_label) / 2, height * itemBottomPositionPercent + getTextHeight(wakeup_time_label) + xLabelOffsetY, textPaint);
        // The span in minutes includes one extra minute; for 23:00 to 07:00 that is 480 + 1 = 481,
        // and a 481 px drawing area gives 1 px per minute.
        long totalTime = ((wakeup_time - fall_asleep_time) / 1000 / 60) + 1;
        //分钟长度像素
        float everyMinutePixelsWidth = (width - paddingLeft - paddingRight) * 1.0f / totalTime;
        rectFs = new RectF[sleepEntries.size()];
        for (int i = 0; i < sleepEntries.size(); i++) {
            SleepEntry sleepEntry = sleepEntries.get(i);
            int SleepType = sleepEntry.getSleepType();
            long sleepMinutes = sleepEntry.getSleepTime();
            rectFs[i] = new RectF();
            if (i == 0) {
                rectFs[i].left = paddingLeft;
            } else {
                // Each bar starts where the previous one ended, so bars are placed by accumulated
                // duration, not by each entry's own timestamp.
                rectFs[i].left = rectFs[i - 1].right;
            }

            rectFs[i].right = rectFs[i].left + (sleepMinutes * everyMinutePixelsWidth);
            // Type 0 rises one third of the maximum height, type 1 two thirds, and any other type
            // the full height; with a maximum of 120 px, the tops sit 40, 80 and 120 px above the
            // baseline.
            if (SleepType == 0) {
                rectPaint.setColor(wakeupColor);
                rectFs[i].top = height * itemBottomPositionPercent - itemMaxHeight / 3;
            } else if (SleepType == 1) {
                rectPaint.setColor(lightColor);
                rectFs[i].top = height * itemBottomPositionPercent - itemMaxHeight / 3 * 2;
            } else {
                //深睡
                rectPaint.setColor(deepColor);
                rectFs[i].top = height * itemBottomPositionPercent - itemMaxHeight;
            }
            rectFs[i].bottom = height * itemBottomPositionPercent;
            canvas.drawRect(rectFs[i], rectPaint);
        }
    }

    public void setDatas(List<SleepEntry> sleepEntries) {
        // Only the list reference is stored; the bars are laid out again on the next draw.
        this.sleepEntries = sleepEntries;
        invalidate();
    }

    /**
     * Uses the glyph bounds rather than the advance width, so the result is the tight ink width of
     * the text.
     */
    private int getTextWidth(String text) {
        Rect bounds = new Rect();
        textPaint.getTextBounds(text, 0, text.length(), bounds);
        return bounds.width();
    }

    private int getTextHeight(String text) {
        Rect bounds = new Rect();
        textPaint.getTextBounds(text, 0, text.length(), bounds);
        return bounds.height();
    }

    private float downX = 0;
    private float downY = 0;
    private VelocityTracker velocityTracker;
    private int selectedItemPosition;
    /**
     * Pixels of horizontal travel, or pixels per second of horizontal speed, above which a release
     * counts as a swipe.
     */
    private static final int SLIDING_DISTANCE_X = 200;
    private static final int SLIDING_XVELOCITY = 50;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A tracker is obtained on the first event of a gesture and released on UP or CANCEL, so
        // each gesture measures its own velocity.
        if (null == velocityTracker) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                getSelectedPosition(downX, downY);
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
                // Passing 1000 makes getXVelocity report pixels per second, which is the unit of
                // SLIDING_XVELOCITY.
                velocityTracker.computeCurrentVelocity(1000);
                final float xVelocity = velocityTracker.getXVelocity();
                final float xOverY = event.getX() - downX;
                final float yOverX = event.getY() - downY;
                boolean move = true;
                // A swipe needs more horizontal than vertical travel, plus either more than 200 px
                // of travel or more than 50 px/s of speed; move is false only in that case.
                if (Math.abs(xOverY) > Math.abs(yOverX) && (Math.abs(xOverY) > SLIDING_DISTANCE_X || Math.abs(xVelocity) > SLIDING_XVELOCITY)) {
                    move = false;
                }
                if (!move && null != timeClickView) {
                    // true means the finger moved right.
                    timeClickView.setSelectedPositionChange(xOverY > 0);
                }
                break;
        }
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
        // Every event is consumed, so this view receives the whole gesture after ACTION_DOWN.
        return true;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Releases a tracker left over from a gesture that never ended before the view was
        // detached.
        if (null != velocityTracker) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    private void getSelectedPosition(float x, float y) {
        if (null == rectFs || rectFs.length == 0) {
            return;
        }
        for (int i = 0; i < rectFs.length; i++) {
            // Neighbouring bars share an edge, so a touch exactly on a boundary matches both, and
            // the later index wins because the loop keeps going.
            if (x >= rectFs[i].left && x <= rectFs[i].right && y >= rectFs[i].top && y <= rectFs[i].bottom) {
                // Because selectedItemPosition starts at 0, a press on bar 0 before any other
                // selection does not fire the callback.
                if (selectedItemPosition != i) {//点中状态发生改变才回调
                    selectedItemPosition = i;
                    // The index is checked again against the current list, since setDatas may have
                    // replaced it after rectFs was built.
                    if (sleepEntries != null && i < sleepEntries.size() && onChartValueSelectedListener != null) {
                        onChartValueSelectedListener.onValueSelected(selectedItemPosition, sleepEntries.get(selectedItemPosition));
                    }
                }
            }
        }
        invalidate();
    }

    private TimeClickView timeClickView;

    /**
     * Stores the view that receives swipe direction changes from onTouchEvent.
     */
    public void setupWithTimeClick(TimeClickView timeClickView) {
        this.timeClickView = timeClickView;
    }

    private OnChartValueSelectedListener onChartValueSelectedListener;

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener onChartValueSelectedListener) {
        this.onChartValueSelectedListener = onChartValueSelectedListener;
    }

    public interface OnChartValueSelectedListener {
        void onValueSelected(int position, SleepEntry sleepEntry);
    }
}
