/*
 * Draws a chart of fixed slots. It shows either one heart-rate series as dots joined by lines, or
 * two blood-pressure series (value1 above, value2 below) in two colors. There are 25 slots by
 * default, and in day mode they are labelled 00:00 to 24:00 every six slots. onMeasure derives the
 * plot height, y labels and slot width from the view size. onDraw draws the grid and x labels and
 * rebuilds one RectF per slot, which drawLineChart then moves to the data values and the touch
 * handler reuses for hit tests. setDatas may raise the y maximum to fit the data; a tap selects a
 * slot and notifies the listener, and a horizontal swipe is passed to the linked TimeClickView.
 */
package com.priraro.livefit.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

import com.priraro.livefit.R;
import com.priraro.livefit.mvp.model.entity.BarChartEntry;
import com.priraro.livefit.util.ConvertUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class BpLineChartView extends View {

    /**
     * Values of the showType attribute: HR_TYPE plots value1 only, BP_TYPE plots value1 and value2
     * of each entry.
     */
    private static final int HR_TYPE = 0;
    private static final int BP_TYPE = 1;

    /**
     * Values of the dateType attribute, which choose the slots that receive an x label in onDraw.
     */
    private static final int DAY_TYPE = 0;
    private static final int WEEK_TYPE = 1;
    private static final int MONTH_TYPE = 2;
    private static final int YEAR_TYPE = 3;

    /**
     * Swipe thresholds checked on ACTION_UP: horizontal travel in pixels and horizontal speed in
     * pixels per second; exceeding either one counts.
     */
    private static final int SLIDING_DISTANCE_X = 200;
    private static final int SLIDING_XVELOCITY = 50;


    private int dateType = DAY_TYPE;//日期类型
    private int showType = HR_TYPE;//显示类型

    private int yLabelCount = 5;//y轴标签个数
    /**
     * Room kept at the right edge for y labels; setYLables only widens it, and onMeasure subtracts
     * it from the width shared by the slots.
     */
    private int yLabelWidth = 0;
    private boolean isDrawYGridLines = true;//是否绘制y轴网格线
    private boolean isAutoChangeMaxValue = true;//是否让max动态变化

    private float itemRealHeightPercent = 0.6f;//最大值的item的实际高度百分比
    private float itemBottomPositionPercent = 0.78f;//底部的位置百分比

    /**
     * These bound the value-to-pixel mapping: itemMinValue lands on the baseline and itemMaxValue
     * lands itemMaxHeight above it; setDatas may raise itemMaxValue.
     */
    private int itemMaxValue = 100;//条状图实际的最大值
    private int itemMinValue = 0;//条状图实际的最小值

    /**
     * Also sets the hit width of each slot, since each RectF is 2 * circleRadius wide.
     */
    private float circleRadius = 8;//条目里面圆圈的半径
    private boolean isCircleFill = true;//是否填充圆圈

    private VelocityTracker velocityTracker;
    private float downX = 0;
    private float downY = 0;
    /**
     * Receives the swipe direction; set through setupWithTimeClick, and swipes are ignored while
     * it is null.
     */
    private TimeClickView timeClickView;

    private Paint linePaint;
    private Paint circlePaint;
    private Paint textPaint;
    private int lineColor;
    private int lineChartColor;
    private int lineChartColor2;
    private int circleColor;
    private int circleColor2;
    private int width;
    private int height;
    private float paddingRight;
    private float paddingLeft;

    /**
     * Pixel height spanned by the range itemMinValue..itemMaxValue; onMeasure overwrites any value
     * given to setItemMaxHeight.
     */
    private float itemMaxHeight;
    private int itemCount = 7;
    private float itemWidth;

    /**
     * Null until setYLables runs with grid lines on and more than one label; until then onDraw
     * draws a single baseline.
     */
    private String[] yLabels;

    /**
     * Vertical pixel gap between neighboring grid lines.
     */
    private float ySpaceHeight;

    private String[] xLabels;
    /**
     * A 9dp gap. It is used below the baseline for x labels, at half size above each grid line for
     * y labels, and above the plot top for the blood-pressure tooltip.
     */
    private float xLabelOffsetY;

    /**
     * One rect per slot, recreated in every onDraw. It spans the dot horizontally, and its top
     * (and in BP mode its bottom) is moved to the plotted values. getSelectedPosition hit-tests
     * against it, so taps before the first draw select nothing.
     */
    private RectF[] rectFs;

    /**
     * Slot index drawn as selected; starts at 0.
     */
    private int selectedItemPosition;
    /**
     * Keys are slot indexes into rectFs, so each must lie in 0..itemCount-1.
     */
    private Map<Integer, BarChartEntry> datas;//数据

    private OnChartValueSelectedListener onChartValueSelectedListener;

    public BpLineChartView(Context context) {
        this(context, null);
    }

    public BpLineChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public BpLineChartView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Each getter falls back to the value the field already holds, so absent attributes keep
        // the defaults above.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BpLineChartView);
        dateType = typedArray.getInt(R.styleable.BpLineChartView_dateType, dateType);
        showType = typedArray.getInt(R.styleable.BpLineChartView_showType, showType);
        yLabelCount = typedArray.getInt(R.styleable.BpLineChartView_y_labelCount, yLabelCount);
        isDrawYGridLines = typedArray.getBoolean(R.styleable.BpLineChartView_isDrawYGridLines, isDrawYGridLines);
        isAutoChangeMaxValue = typedArray.getBoolean(R.styleable.BpLineChartView_isAutoChangeMaxValue, isAutoChangeMaxValue);
        itemRealHeightPercent = typedArray.getFloat(R.styleable.BpLineChartView_itemRealHeightPercent, itemRealHeightPercent);
        itemBottomPositionPercent = typedArray.getFloat(R.styleable.BpLineChartView_itemBottomPositionPercent, itemBottomPositionPercent);
        itemMaxValue = typedArray.getInteger(R.styleable.BpLineChartView_itemMaxValue, itemMaxValue);
        itemMinValue = typedArray.getInteger(R.styleable.BpLineChartView_itemMinValue, itemMinValue);
        lineChartColor = typedArray.getColor(R.styleable.BpLineChartView_lineChartColor, context.getResources().getColor(R.color.bpOrange));
        lineChartColor2 = typedArray.getColor(R.styleable.BpLineChartView_lineChartColor2, context.getResources().getColor(R.color.bpYellow));
        circleColor = typedArray.getColor(R.styleable.BpLineChartView_circleColor, context.getResources().getColor(R.color.bpOrange));
        circleColor2 = typedArray.getColor(R.styleable.BpLineChartView_circleColor2, context.getResources().getColor(R.color.bpYellow));
        circleRadius = typedArray.getFloat(R.styleable.BpLineChartView_circleRadius, circleRadius);
        isCircleFill = typedArray.getBoolean(R.styleable.BpLineChartView_isCircleFill, isCircleFill);
        typedArray.recycle();

        // Fixed at 25 slots with five hour labels, so labels fall on slots 0, 6, 12, 18 and 24 in
        // day mode; setItemCount can change the count later.
        itemCount = 25;
        xLabels = new String[]{"00:00", "06:00", "12:00", "18:00", "24:00"};
        xLabelOffsetY = ConvertUtils.dp2px(context, 9);
        lineColor = context.getResources().getColor(R.color.dividerColor);

        initPaint();
    }

    /**
     * Takes effect only until the next onMeasure, which recomputes itemMaxHeight from the view
     * height.
     */
    public void setItemMaxHeight(float itemMaxHeight) {
        this.itemMaxHeight = itemMaxHeight;
    }

    private void initPaint() {
        circlePaint = new Paint();
        circlePaint.setAntiAlias(true);
        circlePaint.setStyle(Paint.Style.FILL);

        linePaint = new Paint();
        linePaint.setAntiAlias(true);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(ConvertUtils.sp2px(getContext(), 12));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = MeasureSpec.getSize(widthMeasureSpec);
        height = MeasureSpec.getSize(heightMeasureSpec);
        paddingLeft = getPaddingLeft();
        paddingRight = getPaddingRight();
        // Example: a height of 1000 px with 0.6 gives 600 px for the value range; the baseline
        // sits at 0.78 * 1000 = 780 px, so the range spans y 180 to 780.
        itemMaxHeight = height * itemRealHeightPercent;

        // Must run before itemWidth is computed, since it can widen yLabelWidth.
        setYLables();

        // Example: 1080 px wide, no padding, 60 px of labels and 25 slots give (1080 - 60) / 25 =
        // 40.8 px per slot.
        itemWidth = (width - paddingLeft - paddingRight - yLabelWidth) * 1.0f / itemCount;

        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);

        linePaint.setColor(lineColor);
        linePaint.setStrokeWidth(2);

        // Without y labels only the baseline is drawn.
        if (yLabels == null || yLabels.length == 0) {
            canvas.drawLine(paddingLeft, height * itemBottomPositionPercent, width - paddingRight, height * itemBottomPositionPercent, linePaint);
        } else {
            textPaint.setColor(Color.parseColor("#B8B8B8"));
            for (int i = 0; i < yLabels.length; i++) {
                // Line i sits i * ySpaceHeight above the baseline, matching yLabels[i]. The
                // centered label's right edge meets the right padding, half the x-label gap above
                // the line.
                canvas.drawLine(paddingLeft, height * itemBottomPositionPercent - ySpaceHeight * i, width - paddingRight, height * itemBottomPositionPercent - ySpaceHeight * i, linePaint);
                canvas.drawText(yLabels[i], width - paddingRight - getTextWidth(yLabels[i]) / 2, height * itemBottomPositionPercent - ySpaceHeight * i - xLabelOffsetY / 2, textPaint);
            }
        }

        linePaint.setColor(lineChartColor);

        // Rects start at full height; drawLineChart moves top (and bottom in BP mode) only for
        // slots that have data.
        rectFs = new RectF[itemCount];
        for (int i = 0; i < itemCount; i++) {
            rectFs[i] = new RectF();
            // Slot i spans itemWidth from paddingLeft + itemWidth * i, and the rect is 2 *
            // circleRadius wide around its middle, which centers the dot.
            rectFs[i].left = paddingLeft + itemWidth / 2 - circleRadius + itemWidth * i;
            rectFs[i].right = rectFs[i].left + circleRadius * 2;
            rectFs[i].bottom = height * itemBottomPositionPercent;
            rectFs[i].top = rectFs[i].bottom - itemMaxHeight;//初始化成最大高度

            textPaint.setColor(Color.parseColor("#B8B8B8"));

            //根据日期画坐标
            if (dateType == DAY_TYPE) {
                // Every sixth slot takes the next label: i = 18 draws xLabels[3], and with 25
                // slots i = 24 uses xLabels[4].
                if (i % 6 == 0) {
                    canvas.drawText(xLabels[i / 6], rectFs[i].left + circleRadius, rectFs[i].bottom + getTextHeight(xLabels[i / 6]) + xLabelOffsetY, textPaint);
                }
            } else if (dateType == WEEK_TYPE) {
                // Slot i takes label i, as far as labels exist.
                if (i < xLabels.length)
                    canvas.drawText(xLabels[i], rectFs[i].left + circleRadius, rectFs[i].bottom + getTextHeight(xLabels[i]) + xLabelOffsetY, textPaint);
            } else if (dateType == MONTH_TYPE) {
                // Every fifth slot (i = 4, 9, 14, ...) takes label j = (i + 1) / 5 - 1, so i = 4
                // gives j = 0 and i = 9 gives j = 1; j is checked against xLabels.
                int j = (i + 1) / 5 - 1;
                if ((i + 1) % 5 == 0 && j >= 0 && j < xLabels.length)
                    canvas.drawText(xLabels[j], rectFs[i].left + circleRadius, rectFs[i].bottom + getTextHeight(xLabels[j]) + xLabelOffsetY, textPaint);
            } else if (dateType == YEAR_TYPE) {
                if (i < xLabels.length)
                    canvas.drawText(xLabels[i], rectFs[i].left + circleRadius, rectFs[i].bottom + getTextHeight(xLabels[i]) + xLabelOffsetY, textPaint);
            }
        }

        drawLineChart(canvas);
    }

    private void drawLineChart(Canvas canvas) {
        // With no data, only the grid and labels drawn by onDraw remain.
        if (datas == null || datas.isEmpty()) return;

        Set<Integer> keySet = datas.keySet();
        List<Integer> keyList = new ArrayList<>(keySet);
        // Sorted keys make each segment join a slot to the next slot that has data, passing over
        // empty slots.
        Collections.sort(keyList);

        for (int i = 0; i < keyList.size(); i++) {
            BarChartEntry entry = datas.get(keyList.get(i));
            int index = keyList.get(i);
            float value = entry.getValue1();
            float value2 = entry.getValue2();
            // The pixel y is baseline - (value - itemMinValue) * itemMaxHeight / (itemMaxValue -
            // itemMinValue). With baseline 780, height 600 and range 0..100, a value of 50 lands
            // at 780 - 300 = 480.
            if (showType == HR_TYPE) {//心率
                //将实际值映射到rectf
                rectFs[index].top = height * itemBottomPositionPercent - (value - itemMinValue) * itemMaxHeight / (itemMaxValue - itemMinValue);

                //画圆点
                circlePaint.setColor(circleColor);
                // The selected slot's dot is drawn 20% larger.
                if (selectedItemPosition == index) {
                    canvas.drawCircle(rectFs[index].left + circleRadius, rectFs[index].top, circleRadius * 1.2f, circlePaint);
                } else {
                    canvas.drawCircle(rectFs[index].left + circleRadius, rectFs[index].top, circleRadius, circlePaint);
                }

                // The last key has no following point. The segment end is recomputed from the next
                // entry because that slot's rect is only moved in the next iteration.
                if (i < keyList.size() - 1) {
                    //画线
                    linePaint.setStrokeWidth(3);
                    canvas.drawLine(rectFs[index].left + circleRadius, rectFs[index].top, rectFs[keyList.get(i + 1)].left + circleRadius, height * itemBottomPositionPercent - (datas.get(keyList.get(i + 1)).getValue1() - itemMinValue) * itemMaxHeight / (itemMaxValue - itemMinValue), linePaint);
                }
            } else if (showType == BP_TYPE) {//血压

                // value1 moves the rect top and value2 its bottom, with the same mapping as heart
                // rate; circleColor and lineChartColor go with value1, circleColor2 and
                // lineChartColor2 with value2.
                rectFs[index].top = height * itemBottomPositionPercent - (value - itemMinValue) * itemMaxHeight / (itemMaxValue - itemMinValue);
                rectFs[index].bottom = height * itemBottomPositionPercent - (value2 - itemMinValue) * itemMaxHeight / (itemMaxValue - itemMinValue);

                //画圆点 收缩
                circlePaint.setColor(circleColor);
                canvas.drawCircle(rectFs[index].left + circleRadius, rectFs[index].top, circleRadius, circlePaint);

                //扩张
                circlePaint.setColor(circleColor2);
                canvas.drawCircle(rectFs[index].left + circleRadius, rectFs[index].bottom, circleRadius, circlePaint);

                // Both line colors are set for each segment here, since the tooltip below leaves
                // linePaint in circleColor.
                if (i < keyList.size() - 1) {
                    //画线
                    linePaint.setStrokeWidth(3);
                    linePaint.setColor(lineChartColor);
                    //收缩
                    canvas.drawLine(rectFs[index].left + circleRadius, rectFs[index].top, rectFs[keyList.get(i + 1)].left + circleRadius, height * itemBottomPositionPercent - (datas.get(keyList.get(i + 1)).getValue1() - itemMinValue) * itemMaxHeight / (itemMaxValue - itemMinValue), linePaint);

                    //扩张
                    linePaint.setColor(lineChartColor2);
                    canvas.drawLine(rectFs[index].left + circleRadius, rectFs[index].bottom, rectFs[keyList.get(i + 1)].left + circleRadius, height * itemBottomPositionPercent - (datas.get(keyList.get(i + 1)).getValue2() - itemMinValue) * itemMaxHeight / (itemMaxValue - itemMinValue), linePaint);
                }

                // The tooltip is drawn only for the selected slot, and only when the two dots are
                // more than 2 * circleRadius apart so the indicator line fits between them.
                if (selectedItemPosition == index && rectFs[index].top + circleRadius < rectFs[index].bottom - circleRadius) {
                    // Slot index shown as an hour, e.g. index 7 gives 07:00.
                    String value1String = String.format(Locale.ROOT, "%02d:00", index);
                    String value2String = String.format(Locale.ROOT, getContext().getString(R.string.blood_pressure_2d), (int) value, (int) value2);
                    //画指示线
                    linePaint.setStrokeWidth(2);
                    linePaint.setColor(circleColor);
                    // Runs from just above the value2 dot to xLabelOffsetY above the top of the
                    // value range; with the example sizes that top is 0.18 * 1000 = 180 px.
                    canvas.drawLine(rectFs[index].left + circleRadius, rectFs[index].bottom - circleRadius, rectFs[index].left + circleRadius, height * (itemBottomPositionPercent - itemRealHeightPercent) - xLabelOffsetY, linePaint);
                    // The time text sits above the value text and is still in the gray set in
                    // onDraw; the value text follows in circleColor.
                    canvas.drawText(value1String, rectFs[index].left + circleRadius, height * (itemBottomPositionPercent - itemRealHeightPercent) - xLabelOffsetY * 1.2f - getTextHeight(value1String) - getTextHeight(value2String), textPaint);
                    textPaint.setColor(circleColor);
                    // If the centered value text would cross the left edge, it is shifted right so
                    // its left edge sits at x = 0.
                    if (rectFs[index].left + circleRadius < getTextWidth(value2String) / 2) {
                        canvas.drawText(value2String, getTextWidth(value2String) / 2, height * (itemBottomPositionPercent - itemRealHeightPercent) - xLabelOffsetY - getTextHeight(value2String), textPaint);
                    } else {
                        canvas.drawText(value2String, rectFs[index].left + circleRadius, height * (itemBottomPositionPercent - itemRealHeightPercent) - xLabelOffsetY - getTextHeight(value2String), textPaint);
                    }
                }
            }
        }
    }

    /**
     * Returns without touching yLabels, which keeps any labels built earlier.
     */
    private void setYLables() {
        if (!isDrawYGridLines) return;
        if (yLabelCount <= 1) return;

        this.ySpaceHeight = this.itemMaxHeight / (yLabelCount - 1);
        // Integer step between labels: range 0..100 with 5 labels gives 25, so the labels are 0,
        // 25, 50, 75, 100. setDatas rounds the maximum so the range divides evenly by yLabelCount
        // - 1.
        int minusValue = (this.itemMaxValue - this.itemMinValue) / (yLabelCount - 1);

        yLabels = new String[yLabelCount];
        for (int i = 0; i < yLabelCount; i++) {
            yLabels[i] = String.valueOf(this.itemMinValue + i * minusValue);
            // Keeps the widest label plus a 15 px margin; the width never shrinks across calls.
            if (getTextWidth(yLabels[i]) > this.yLabelWidth) {
                yLabelWidth = getTextWidth(yLabels[i]) + 15;
            }
        }
    }

    /**
     * Measures with getTextBounds; returns 0 before initPaint has created textPaint.
     */
    private int getTextWidth(String text) {
        Rect bounds = new Rect();
        if (textPaint != null) {
            textPaint.getTextBounds(text, 0, text.length(), bounds);
        }
        return bounds.width();
    }

    /**
     * Same measurement as getTextWidth, returning the bounds height.
     */
    private int getTextHeight(String text) {
        Rect bounds = new Rect();
        if (textPaint != null) {
            textPaint.getTextBounds(text, 0, text.length(), bounds);
        }
        return bounds.height();
    }

    /**
     * The map is kept by reference and read on every draw and tap.
     */
    public void setDatas(Map<Integer, BarChartEntry> datas) {
        this.datas = datas;

        //自动让最大值变化
        if (isAutoChangeMaxValue && datas != null && !datas.isEmpty()) {

            // Raises itemMaxValue to the largest value1, truncated to int. value2 is not
            // considered, and the maximum never shrinks across calls.
            Collection<BarChartEntry> values = datas.values();
            for (BarChartEntry entry : values) {
                int value = (int) entry.getValue1();
                if (value > itemMaxValue) {
                    itemMaxValue = value;
                }
            }

            // First the range is rounded up to a multiple of yLabelCount - 1, then the step is
            // rounded up to a multiple of 5. Example with min 0 and 5 labels: a peak of 130 gives
            // 130 % 4 = 2, so max becomes 33 * 4 = 132; step 33 then becomes 7 * 5 = 35, so max is
            // 140.
            if ((itemMaxValue - this.itemMinValue) % (yLabelCount - 1) != 0) {
                itemMaxValue = (((itemMaxValue - this.itemMinValue) / (yLabelCount - 1)) + 1) * (yLabelCount - 1) + this.itemMinValue;
            }

            if ((((this.itemMaxValue - this.itemMinValue) / (this.yLabelCount - 1)) % 5) != 0) {
                int value = (((this.itemMaxValue - this.itemMinValue) / (this.yLabelCount - 1)) / 5) + 1;
                itemMaxValue = value * 5 * (this.yLabelCount - 1) + this.itemMinValue;
            }

            // Rebuilds the labels for the new maximum; itemWidth is not recomputed here.
            setYLables();
        }

        // Redraws even when the map is null or empty.
        invalidate();
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
        // Uses the last measured size without yLabelWidth; the next onMeasure recomputes itemWidth
        // with it.
        itemWidth = (width - paddingLeft - paddingRight) / itemCount;
    }

    public void setSelectedItemPosition(int selectedItemPosition) {
        // No redraw is requested, so the new selection shows on the next draw.
        this.selectedItemPosition = selectedItemPosition;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Created on the first touch and reused for every later gesture.
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:

                downX = event.getX();
                downY = event.getY();

                // Selection happens on press, before it is known whether the gesture becomes a
                // swipe.
                getSelectedPosition(downX);

                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
                // velocity in pixels per second
                velocityTracker.computeCurrentVelocity(1000);
                float velocityX = velocityTracker.getXVelocity();

                float distanceX = event.getX() - downX;
                float distanceY = event.getY() - downY;

                // A swipe needs mostly horizontal travel plus either more than 200 px or more than
                // 50 px/s. The TimeClickView receives true for a rightward swipe and false for a
                // leftward one.
                if (Math.abs(distanceX) > Math.abs(distanceY) && (Math.abs(distanceX) > SLIDING_DISTANCE_X || Math.abs(velocityX) > SLIDING_XVELOCITY)) {
                    if (timeClickView != null) {
                        timeClickView.setSelectedPositionChange(distanceX > 0);
                    }
                }

                break;
            default:
                break;
        }

        // Consumes every event, so MOVE and UP keep arriving after DOWN.
        return true;
    }

    private void getSelectedPosition(float downX) {

        // rectFs exists only after the first onDraw.
        if (rectFs == null || rectFs.length == 0) return;

        for (int i = 0; i < rectFs.length; i++) {
            // The hit area is the dot rect, 2 * circleRadius wide, not the whole slot, so taps
            // between dots select nothing.
            if (downX >= rectFs[i].left && downX <= rectFs[i].right) {
                if (this.selectedItemPosition != i) {//重复选中一个，不会执行
                    this.selectedItemPosition = i;
                    // The listener gets datas.get(i), which is null for a slot without an entry.
                    if (onChartValueSelectedListener != null) {
                        if (datas != null) {
                            onChartValueSelectedListener.onValueSelected(i, datas.get(i));
                        } else {
                            onChartValueSelectedListener.onValueSelected(i, null);
                        }
                    }
                }
            }
        }

        // Redraws after every press, even when the selection did not change.
        invalidate();
    }

    public void setupWithTimeClick(TimeClickView timeClickView) {
        this.timeClickView = timeClickView;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener onChartValueSelectedListener) {
        this.onChartValueSelectedListener = onChartValueSelectedListener;
    }

    /**
     * position is the slot index; entry may be null.
     */
    public interface OnChartValueSelectedListener {
        void onValueSelected(int position, BarChartEntry entry);
    }
}
