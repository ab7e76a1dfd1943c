/*
 * Draws a range bar chart in which each bar runs from a low value to a high value of a
 * BarChartEntry, with dashed grid lines, value labels and day, week or month axis labels.
 * onMeasure fixes the height and works out the slot width and the label spacing. onDraw rebuilds
 * the bar rectangles and the axis labels on each pass, and drawBarChart sets each bar's top and
 * bottom from the data map. A tap marks the bar under the finger and writes its low~high values
 * into the attached TextView. A horizontal swipe steps the linked TimeClickView to the next older
 * or newer period. Taps are tested against the rectangles from the last draw.
 */
package com.priraro.livefit.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.TextView;

import com.priraro.livefit.R;
import com.priraro.livefit.mvp.model.entity.BarChartEntry;
import com.priraro.livefit.util.ConvertUtils;

import java.text.DecimalFormat;
import java.util.Collection;
import java.util.Map;

public class TwBarChartView extends View {
    /**
     * showType values; drawBarChart draws bars only for HEART_RATE and BLOOD_PRESS, and SLEEP
     * makes the y labels empty.
     */
    private static final int STEP = 0;
    private static final int SLEEP = 1;
    private static final int BLOOD_OXYGEN = 2;
    private static final int HEART_RATE = 3;
    private static final int BLOOD_PRESS = 4;

    private Paint textPaint;
    private Paint barPaint;
    private OnChartValueSelectedListener onChartValueSelectedListener;
    private VelocityTracker velocityTracker;
    private TextView textView;

    private Paint linePaint;
    private int showType;
    private int lineColor;
    private DashPathEffect pathEffect;
    /**
     * Rebuilt on every onDraw; getSelectedPosition tests taps against the rectangles from the last
     * draw.
     */
    private RectF[] rectFs;
    /**
     * Keys are bar indices counted from the left, the same indices as rectFs.
     */
    private Map<Integer, BarChartEntry> datas;
    private boolean isTouchEnabled = true;
    private boolean isDrawXLabels = true;
    private boolean isDrawYGridLines = true;
    private boolean isAutoChangeMaxValue = true;
    private int width;
    /**
     * Fixed view height in pixels; onMeasure ignores the height spec and always uses this value.
     */
    private int height = 560;
    private int yLabelWidth = 0;
    private float itemMaxHeight;
    private float itemWidth;
    private float itemRealWidth;
    /**
     * Share of each slot that the bar fills; the rest is split evenly on both sides of the bar.
     */
    private float itemRealWidthPercent = 0.45f;
    /**
     * Share of the height used by the full value range: 560 * 0.7 = 392 px.
     */
    private float itemRealHeightPercent = 0.7f;
    /**
     * Sets the baseline that bars and grid lines start from: 560 * 0.85 = 476 px.
     */
    private float itemBottomPositionPercent = 0.85f;
    private float ySpaceHeight;
    private String[] xLabels;
    private String[] yLabels;
    /**
     * Bars are scaled from itemMinValue to itemMaxValue; with 0 and 40 one unit is 392 / 40 = 9.8
     * px.
     */
    private int itemMaxValue = 40;
    private int itemMinValue = 0;
    private int labelTextColor;
    private int itemColor1;
    private int itemSelectedColor1;
    private int itemColor2;
    private int itemSelectedColor2;
    private int itemColor3;
    private int itemSelectedColor3;
    private float xLabelOffsetX;
    private float xLabelOffsetY;
    private int paddingLeft, paddingRight;
    private int itemCount = 7;
    /**
     * Step in value between y labels, set apart from the pixel spacing; with the defaults, 10
     * units at 9.8 px each match the 98 px grid step.
     */
    private int itemspace = 10;
    private int yMinUnitValue = 1;
    private int yLabelCount = 5;
    /**
     * -1 means no bar is selected.
     */
    private int selectedItemPosition = -1;
    /**
     * A swipe needs more horizontal than vertical travel, plus either more than 200 px of
     * horizontal travel or more than 50 px/s of horizontal speed.
     */
    private static final int SLIDING_DISTANCE_X = 200;
    private static final int SLIDING_XVELOCITY = 50;
    private float downX = 0, downY = 0;
    private TimeClickView timeClickView;

    private int timeType;
    private int xLabelCount;
    private static final int DAY = 0;
    private static final int WEEK = 1;
    private static final int MONTH = 2;

    public void setTextView(TextView textView) {
        this.textView = textView;
    }

    public int getyLabelCount() {
        return yLabelCount;
    }

    public void setyLabelCount(int yLabelCount) {
        this.yLabelCount = yLabelCount;
    }

    public int getItemMaxValue() {
        return itemMaxValue;
    }

    public void setItemMaxValue(int itemMaxValue) {
        this.itemMaxValue = itemMaxValue;
    }

    public int getItemMinValue() {
        return itemMinValue;
    }

    public void setItemMinValue(int itemMinValue) {
        this.itemMinValue = itemMinValue;
    }

    public int getItemspace() {
        return itemspace;
    }

    public void setItemspace(int itemspace) {
        this.itemspace = itemspace;
    }

    public int getItemCount() {
        return itemCount;
    }

    public TwBarChartView(Context context) {
        this(context, null);
    }

    public TwBarChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TwBarChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.BarChartView);
        showType = array.getInteger(R.styleable.BarChartView_showType, showType);

        timeType = array.getInteger(R.styleable.BarChartView_timeType, timeType);
        itemBottomPositionPercent = array.getFloat(R.styleable.BarChartView_itemBottomPositionPercent, itemBottomPositionPercent);
        itemRealHeightPercent = array.getFloat(R.styleable.BarChartView_itemRealHeightPercent, itemRealHeightPercent);
        itemRealWidthPercent = array.getFloat(R.styleable.BarChartView_itemRealWidthPercent, itemRealWidthPercent);
        isTouchEnabled = array.getBoolean(R.styleable.BarChartView_isTouchEnabled, isTouchEnabled);
        isDrawYGridLines = array.getBoolean(R.styleable.BarChartView_isDrawYGridLines, isDrawYGridLines);
        isDrawXLabels = array.getBoolean(R.styleable.BarChartView_isDrawXLabels, isDrawXLabels);
        isAutoChangeMaxValue = array.getBoolean(R.styleable.BarChartView_isAutoChangeMaxValue, isAutoChangeMaxValue);
        yMinUnitValue = array.getInteger(R.styleable.BarChartView_yMinUnitValue, yMinUnitValue);
        xLabelCount = array.getInteger(R.styleable.BarChartView_xLabelCount, xLabelCount);
        yLabelCount = array.getInteger(R.styleable.BarChartView_yLabelCount, yLabelCount);

        labelTextColor = array.getInteger(R.styleable.BarChartView_labelTextColor, getResources().getColor(R.color.textColor70));
        itemColor1 = array.getInteger(R.styleable.BarChartView_itemColor1, getResources().getColor(R.color.stepUnselectedGreen));
        itemSelectedColor1 = array.getInteger(R.styleable.BarChartView_itemSelectedColor1, getResources().getColor(R.color.stepGreen));
        itemColor2 = array.getInteger(R.styleable.BarChartView_itemColor2, getResources().getColor(R.color.lightSleepAlphaColor));
        itemSelectedColor2 = array.getInteger(R.styleable.BarChartView_itemSelectedColor2, getResources().getColor(R.color.lightSleepColor));
        itemColor3 = array.getInteger(R.styleable.BarChartView_itemColor3, getResources().getColor(R.color.wakeupAlphaColor));
        itemSelectedColor3 = array.getInteger(R.styleable.BarChartView_itemSelectedColor3, getResources().getColor(R.color.wakeupColor));
        array.recycle();

        // DAY uses 25 bars by default with a label on every sixth bar, WEEK uses 7 bars labeled
        // from Sunday, and MONTH uses 30 bars with a label on every fifth.
        if (timeType == DAY) {
            if (xLabelCount == 0) {
                itemCount = 25;
            } else {
                itemCount = xLabelCount;
            }
            xLabels = new String[]{"00:00", "06:00", "12:00", "18:00", "24:00"};
        } else if (timeType == WEEK) {
            itemCount = 7;
            xLabels = new String[]{context.getString(R.string.sunday), context.getString(R.string.monday), context.getString(R.string.tuesday), context.getString(R.string.wednesday), context.getString(R.string.thursday), context.getString(R.string.friday), context.getString(R.string.saturday)};


        } else if (timeType == MONTH) {
            itemCount = 30;
            xLabels = new String[]{"5", "10", "15", "20", "25"};

        }
        xLabelOffsetX = ConvertUtils.dp2px(context, 14);
        xLabelOffsetY = ConvertUtils.dp2px(context, 8);
        lineColor = context.getResources().getColor(R.color.dividerColor);

        // Dashed grid lines: 15 px drawn, then 5 px gap.
        pathEffect = new DashPathEffect(new float[]{15, 5}, 1);
        initPaint();
    }

    private void initPaint() {

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(labelTextColor);
        textPaint.setTextSize(ConvertUtils.sp2px(getContext(), 12));

        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(2);

        barPaint = new Paint();
        barPaint.setAntiAlias(true);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Only the width follows the parent; the height is the fixed field.
        this.width = MeasureSpec.getSize(widthMeasureSpec);
        paddingLeft = getPaddingLeft();
        paddingRight = getPaddingRight();
        itemMaxHeight = height * itemRealHeightPercent;
        // Must run before itemWidth is computed, because it sets yLabelWidth, which is taken out
        // of the chart width.
        setYLables();
        // Example: a width of 1080 with no padding, xLabelOffsetX plus yLabelWidth of 100, and 7
        // items gives 140 px slots and 63 px bars.
        itemWidth = (width - paddingLeft - paddingRight - xLabelOffsetX - yLabelWidth) * 1.0f / itemCount;
        itemRealWidth = itemWidth * itemRealWidthPercent;
        setMeasuredDimension(width, height);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Lines start at the baseline and climb by ySpaceHeight; with the defaults they sit at
        // 476, 378, 280, 182 and 84 px.
        if (isDrawYGridLines && yLabels != null) {
            linePaint.setColor(lineColor);
            linePaint.setPathEffect(pathEffect);
            for (int i = 0; i < yLabels.length; i++) {
                canvas.drawLine(
                        paddingLeft,
                        height * itemBottomPositionPercent - (ySpaceHeight) * i,
                        width - paddingRight,
                        height * itemBottomPositionPercent - (ySpaceHeight) * i,
                        linePaint);
                // The text is center-aligned, so centring it at width - paddingRight minus half
                // its width puts its right edge at the padding, just above the line.
                canvas.drawText(
                        yLabels[i],
                        width - paddingRight - getTextWidth(yLabels[i]) / 2,
                        height * itemBottomPositionPercent - (ySpaceHeight) * i - xLabelOffsetY / 2,
                        textPaint);
            }
        }
        // Only left, right and bottom are set here; drawBarChart sets top and bottom for bars that
        // have data, and the other bars are not drawn.
        rectFs = new RectF[itemCount];
        for (int i = 0; i < itemCount; i++) {
            rectFs[i] = new RectF();
            rectFs[i].left = paddingLeft + xLabelOffsetX + (itemWidth - itemRealWidth) / 2 + itemWidth * i;
            rectFs[i].right = rectFs[i].left + itemRealWidth;
            rectFs[i].bottom = height * itemBottomPositionPercent;
            if (isDrawXLabels) {
                if (timeType == DAY) {
                    // With 25 bars, bars 0, 6, 12, 18 and 24 take labels 0 to 4.
                    if (i % 6 == 0) {
                        canvas.drawText(
                                xLabels[i / 6],
                                rectFs[i].left + itemRealWidth / 2,
                                rectFs[i].bottom + getTextHeight(xLabels[i / 6]) + xLabelOffsetY,
                                textPaint);
                    }

                } else if (timeType == WEEK) {
                    canvas.drawText(
                            xLabels[i],
                            rectFs[i].left + itemRealWidth / 2,
                            rectFs[i].bottom + getTextHeight(xLabels[i]) + xLabelOffsetY,
                            textPaint);
                } else if (timeType == MONTH) {
                    // Bars 4, 9, 14, 19 and 24 (days 5 to 25) get labels 0 to 4; bar 29 would give
                    // index 5, and the bounds check skips it.
                    int xLableIndex = (i + 1) / 5 - 1;
                    if ((i + 1) % 5 == 0 && xLableIndex >= 0 && xLableIndex < xLabels.length) {
                        canvas.drawText(
                                xLabels[xLableIndex],
                                rectFs[i].left + itemRealWidth / 2,
                                rectFs[i].bottom + getTextHeight(xLabels[xLableIndex]) + xLabelOffsetY,
                                textPaint);
                    }
                }
            }
        }
        drawBarChart(canvas);
    }

    private void drawBarChart(Canvas canvas) {
        if (datas == null || datas.isEmpty()) {
            return;
        }
        for (Map.Entry<Integer, BarChartEntry> itemEntry : datas.entrySet()) {
            if (itemEntry != null) {
                int entryIndex = itemEntry.getKey();
                // An entry whose key has no matching bar is skipped, and the others are still
                // drawn.
                if (entryIndex > rectFs.length - 1) {
                    continue;
                }
                BarChartEntry barChartEntry = itemEntry.getValue();
                if (barChartEntry != null) {
                    float value1 = barChartEntry.getValue1();
                    float value2 = barChartEntry.getValue2();
                    float value3 = barChartEntry.getValue3();
                    float value4 = barChartEntry.getValue4();

                    // Only range types (heart rate, blood pressure and above) are drawn, from value2 up to value1
                    if (showType <= BLOOD_OXYGEN || value1 == 0 || value2 == 0) {
                        continue;
                    }
                    barPaint.setColor(entryIndex == selectedItemPosition ? itemSelectedColor1 : itemColor1);
                    // The top sits value1 above the baseline and the bottom lies value1 - value2
                    // below it, so the bar spans value2 to value1. With a 0–40 range, 392 px and a
                    // baseline at 476, value1 30 and value2 10 give a top of 182 and a bottom of
                    // 378.
                    rectFs[entryIndex].top = height * itemBottomPositionPercent - itemMaxHeight / (itemMaxValue - itemMinValue) * (value1 - itemMinValue);
                    rectFs[entryIndex].bottom = rectFs[entryIndex].top + itemMaxHeight / (itemMaxValue - itemMinValue) * (value1 - value2);
                    // Equal values would give a bar of zero height, so its top is raised 10 px to
                    // keep it visible.
                    if (rectFs[entryIndex].top == rectFs[entryIndex].bottom) {
                        rectFs[entryIndex].top -= 10;
                    }

                    // A corner radius of half the bar width rounds both ends of the bar.
                    canvas.drawRoundRect(rectFs[entryIndex], itemRealWidth / 2, itemRealWidth / 2, barPaint);

                }
            }

        }
    }


    private void setYLables() {
        // When this returns early, yLabels keeps its previous value (null at first), and onDraw
        // then draws no grid.
        if (!isDrawYGridLines || yLabelCount <= 1) {
            return;
        }
        // Spreads the labels over the bar height: with 392 px and 5 labels the step is 98 px.
        ySpaceHeight = (itemMaxHeight - itemMinValue) / (yLabelCount - 1);
        yLabels = new String[yLabelCount];
        for (int i = 0; i < yLabelCount; i++) {
            if (showType != SLEEP) {
                // Labels count up from itemMinValue by itemspace: 0, 10, 20, 30, 40 with the
                // defaults.
                yLabels[i] = (itemMinValue + itemspace * i) + "";
            } else {
                yLabels[i] = "";
            }
            // yLabelWidth only ever grows, to the widest label plus 15 px of margin.
            if (getTextWidth(yLabels[i]) > yLabelWidth) {
                yLabelWidth = getTextWidth(yLabels[i]) + 15;
            }
        }
    }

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

    /**
     * Uses the width from the last onMeasure and does not redraw; the new count appears on the
     * next draw.
     */
    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
        itemWidth = (width - paddingLeft - paddingRight - xLabelOffsetX - yLabelWidth) * 1.0f / itemCount;
        itemRealWidth = itemWidth * itemRealWidthPercent;
    }


    /**
     * Does not redraw on its own.
     */
    public void setSelectedItemPosition(int selectedItemPosition) {
        this.selectedItemPosition = selectedItemPosition;

    }

    public void setDatas(Map<Integer, BarChartEntry> datas) {
        this.datas = datas;
        // The y labels are rebuilt only when auto scaling is on and the map has entries;
        // invalidate then redraws with the new map in every case.
        if (isAutoChangeMaxValue && datas != null && !datas.isEmpty()) {
            float maxValue = 0;
            Collection<BarChartEntry> entries = datas.values();
            if (!entries.isEmpty()) {
                for (BarChartEntry entry : entries) {
                    float value = entry.getValue1() + entry.getValue2() + entry.getValue3() + entry.getValue4();
                    if (maxValue < value) {
                        maxValue = value;
                    }
                }
                setYLables();
            }

        }
        invalidate();
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isTouchEnabled) {
            return false;
        }
        // The tracker is created on the first touch and is fed every event, moves included, so the
        // speed read at ACTION_UP covers the whole gesture.
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                getSelectedPosition(downX);
                break;
            case MotionEvent.ACTION_UP:
                // A units value of 1000 gives the speed in pixels per second.
                velocityTracker.computeCurrentVelocity(1000);
                float xVelocity = velocityTracker.getXVelocity();
                float xDistance = event.getX() - downX;
                float yDistance = event.getY() - downY;
                if (Math.abs(xDistance) > Math.abs(yDistance)
                        && (Math.abs(xDistance) > SLIDING_DISTANCE_X || (Math.abs(xVelocity) > SLIDING_XVELOCITY))) {
                    if (timeClickView != null) {
                        // A swipe to the right (positive distance) steps the time view to an older
                        // period; a swipe to the left steps toward today.
                        timeClickView.setSelectedPositionChange(xDistance > 0);
                    }

                }
                break;
        }
        // Consuming every event, ACTION_DOWN included, keeps the later move and up events coming
        // to this view.
        return true;
    }

    private void getSelectedPosition(float selectedX) {
        if (rectFs == null || rectFs.length == 0) {
            return;
        }
        // Each bar's touch area extends by half the gap to its neighbours
        for (int i = 0; i < rectFs.length; i++) {
            if (selectedX >= (rectFs[i].left - (itemWidth - itemRealWidth) / 2)
                    && selectedX <= (rectFs[i].right + (itemWidth - itemRealWidth) / 2)) {

                // Touching the bar that is already selected changes nothing, and the loop goes on
                // to the next bar.
                if (selectedItemPosition == i) {
                    continue;
                }

                selectedItemPosition = i;

                // The selection changes even when the bar has no entry; the text is set only for
                // bars with data, and setTextView must have been called first.
                if (datas != null) {
                    BarChartEntry barChartEntry = datas.get(i);
                    if (barChartEntry != null) {
                        System.out.println("barChartEntry===" + barChartEntry);
                        DecimalFormat df = new DecimalFormat("##0.0");
                        String durationHigh = df.format(barChartEntry.getValue1());
                        String durationLow = df.format(barChartEntry.getValue2());
                        // Shown as low~high; for example, value2 62 and value1 118.5 give
                        // "62.0~118.5".
                        textView.setText(durationLow + "~" + durationHigh);
                    }

                }
                break;
            }
        }

        // Redraws so the selected bar is painted in itemSelectedColor1.
        invalidate();
    }


    /**
     * Links swipes to that time view; until it is set, swipes do nothing.
     */
    public void setupWithTimeClick(TimeClickView timeClickView) {
        this.timeClickView = timeClickView;

    }


    public interface OnChartValueSelectedListener {
        public void onValueSelected(int position, BarChartEntry entry);
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener onChartValueSelectedListener) {
        this.onChartValueSelectedListener = onChartValueSelectedListener;
    }
}
