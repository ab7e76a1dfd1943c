/*
 * Draws a touchable bar chart for a row of time slots (hours, weekdays or month days) and reports
 * which bar the user picked. setDatas stores a map of bar index to entry, can round the y scale up
 * and rebuild the y labels, then asks for a redraw. onMeasure sizes the slots, and onDraw lays out
 * one RectF per slot, draws the grid and labels, then paints the bars and a caption over the
 * selected one. Touch reuses the rectangles from the last draw: a press selects the slot under the
 * finger and tells the listener, and a mostly horizontal swipe is passed to the linked
 * TimeClickView. Selection therefore only works once the chart has been drawn.
 */
package com.priraro.livefit.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

import com.priraro.livefit.R;
import com.priraro.livefit.mvp.model.entity.BarChartEntry;
import com.priraro.livefit.util.ConvertUtils;

import java.util.Collection;
import java.util.Locale;
import java.util.Map;

public class BarChartView extends View {
    /**
     * Values of the timeType attribute; they set the slot count and the x labels in the
     * constructor.
     */
    private static final int DAY = 0;
    private static final int WEEK = 1;
    private static final int MONTH = 2;

    /**
     * Values of the showType attribute. The order matters because drawBarChart treats every value
     * up to BLOOD_OXYGEN as a bar rising from the baseline and every larger value as a floating
     * range bar.
     */
    private static final int STEP = 0;
    private static final int SLEEP = 1;
    private static final int BLOOD_OXYGEN = 2;
    private static final int HEART_RATE = 3;
    private static final int BLOOD_PRESS = 4;

    /**
     * Swipe thresholds in onTouchEvent: a distance in pixels and a speed in pixels per second,
     * either of which is enough.
     */
    private static final int SLIDING_DISTANCE_X = 200;
    private static final int SLIDING_XVELOCITY = 50;

    private Paint textPaint;
    private Paint barPaint;

    private int width;
    private int height;
    private int paddingLeft;
    private int paddingRight;
    /**
     * Width of a whole slot; the bar fills itemRealWidthPercent of it and sits centred in it.
     */
    private float itemWidth;
    private float itemRealWidth;
    /**
     * Pixel height that maps to the span from itemMinValue to itemMaxValue.
     */
    private float itemMaxHeight;

    private int showType; //显示类型
    private int timeType;

    private Paint linePaint;
    private boolean isTouchEnabled = true;
    private float itemRealWidthPercent = 0.45f;
    private float itemRealHeightPercent = 0.7f;
    /**
     * The baseline sits at this fraction of the view height. The top of the scale sits at
     * itemBottomPositionPercent minus itemRealHeightPercent, which is 0.15 of the height by
     * default.
     */
    private float itemBottomPositionPercent = 0.85f;
    private int itemMaxValue = 1000;
    private int itemMinValue;
    private int yMinUnitValue = 500;
    private DashPathEffect pathEffect;

    private int itemCount = 7;
    /**
     * -1 means no bar is selected.
     */
    private int selectedItemPosition = -1;

    private float downX = 0f;
    private float downY = 0f;

    /**
     * Keys are slot indexes, starting at 0, and values are the figures for that slot.
     */
    private Map<Integer, BarChartEntry> datas;

    /* 其他 */
    private int xLabelCount;
    private int yLabelCount = 4;
    private float xLabelOffsetX;
    private float xLabelOffsetY;
    private String[] xLabels;
    private String[] yLabels;
    private float ySpaceHeight;
    private int yLabelWidth = 0;
    private boolean isDrawXLabels = true;
    private boolean isDrawYGridLines = true;
    private boolean isAutoChangeMaxValue = true;

    /* 颜色 */
    private int labelTextColor;
    private int itemColor1;
    private int itemSelectedColor1;
    private int itemColor2;
    private int itemSelectedColor2;
    private int itemColor3;
    private int itemSelectedColor3;
    private int lineColor;

    /**
     * Rebuilt on every onDraw. drawBarChart writes each bar's top into it and the touch code reads
     * its left and right edges.
     */
    private RectF[] rectFs;

    private TimeClickView timeClickView;

    private VelocityTracker velocityTracker;

    private OnChartValueSelectedListener onChartValueSelectedListener;

    public BarChartView(Context context) {
        this(context, null);
    }

    public BarChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BarChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Each attribute falls back to the field's initial value when it is not set in XML.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.BarChartView);
        showType = ta.getInteger(R.styleable.BarChartView_showType, showType);
        timeType = ta.getInteger(R.styleable.BarChartView_timeType, timeType);
        itemBottomPositionPercent = ta.getFloat(R.styleable.BarChartView_itemBottomPositionPercent, itemBottomPositionPercent);
        itemRealHeightPercent = ta.getFloat(R.styleable.BarChartView_itemRealHeightPercent, itemRealHeightPercent);
        itemRealWidthPercent = ta.getFloat(R.styleable.BarChartView_itemRealWidthPercent, itemRealWidthPercent);
        isTouchEnabled = ta.getBoolean(R.styleable.BarChartView_isTouchEnabled, isTouchEnabled);
        isDrawYGridLines = ta.getBoolean(R.styleable.BarChartView_isDrawYGridLines, isDrawYGridLines);
        isDrawXLabels = ta.getBoolean(R.styleable.BarChartView_isDrawXLabels, isDrawXLabels);
        isAutoChangeMaxValue = ta.getBoolean(R.styleable.BarChartView_isAutoChangeMaxValue, isAutoChangeMaxValue);
        itemMaxValue = ta.getInteger(R.styleable.BarChartView_itemMaxValue, itemMaxValue);
        itemMinValue = ta.getInteger(R.styleable.BarChartView_itemMinValue, itemMinValue);
        yMinUnitValue = ta.getInteger(R.styleable.BarChartView_yMinUnitValue, yMinUnitValue);
        xLabelCount = ta.getInteger(R.styleable.BarChartView_xLabelCount, xLabelCount);
        yLabelCount = ta.getInteger(R.styleable.BarChartView_yLabelCount, yLabelCount);

        labelTextColor = ta.getInteger(R.styleable.BarChartView_labelTextColor, getResources().getColor(R.color.textColor70));
        itemColor1 = ta.getInteger(R.styleable.BarChartView_itemColor1, getResources().getColor(R.color.stepUnselectedGreen));
        itemSelectedColor1 = ta.getInteger(R.styleable.BarChartView_itemSelectedColor1, getResources().getColor(R.color.stepGreen));
        itemColor2 = ta.getInteger(R.styleable.BarChartView_itemColor2, getResources().getColor(R.color.lightSleepAlphaColor));
        itemSelectedColor2 = ta.getInteger(R.styleable.BarChartView_itemSelectedColor2, getResources().getColor(R.color.lightSleepColor));
        itemColor3 = ta.getInteger(R.styleable.BarChartView_itemColor3, getResources().getColor(R.color.wakeupAlphaColor));
        itemSelectedColor3 = ta.getInteger(R.styleable.BarChartView_itemSelectedColor3, getResources().getColor(R.color.wakeupColor));
        ta.recycle();

        // The slot count and the x labels depend on timeType. A DAY chart uses xLabelCount if it
        // is nonzero, or else 25 slots, one for each hour boundary from 00 to 24.
        switch (timeType) {
            case DAY:
                itemCount = xLabelCount == 0 ? 25 : xLabelCount;
                xLabels = new String[]{"00:00", "06:00", "12:00", "18:00", "24:00"};
                break;
            case WEEK:
                itemCount = 7;
                xLabels = new String[]{context.getString(R.string.sunday), context.getString(R.string.monday), context.getString(R.string.tuesday),
                        context.getString(R.string.wednesday), context.getString(R.string.thursday), context.getString(R.string.friday),
                        context.getString(R.string.saturday)};
                break;
            case MONTH:
                itemCount = 30;
                xLabels = new String[]{"5", "10", "15", "20", "25"};
                break;
        }

        xLabelOffsetX = ConvertUtils.dp2px(context, 14);
        xLabelOffsetY = ConvertUtils.dp2px(context, 8);

        lineColor = context.getResources().getColor(R.color.dividerColor);
        // 虚线
        pathEffect = new DashPathEffect(new float[]{15, 5}, 1);

        initPaint();
    }

    /**
     * 初始化画笔
     */
    private void initPaint() {
        // textPaint draws both the axis labels and the selection caption. Code that changes its
        // colour sets labelTextColor back afterwards.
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

        width = MeasureSpec.getSize(widthMeasureSpec);
        height = MeasureSpec.getSize(heightMeasureSpec);

        paddingLeft = getPaddingLeft();
        paddingRight = getPaddingRight();

        itemMaxHeight = height * itemRealHeightPercent;

        // Must run before itemWidth is computed, because it can widen yLabelWidth, which is
        // subtracted from the usable width.
        setYLables();

        // Example: width 1080, no padding, an offset of 42 px, yLabelWidth 60 and 7 slots give
        // (1080-42-60)/7 ≈ 139.7 px per slot, so each bar is about 62.9 px wide.
        itemWidth = (width - paddingLeft - paddingRight - xLabelOffsetX - yLabelWidth) * 1f / itemCount;
        itemRealWidth = itemWidth * itemRealWidthPercent;

        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Grid lines climb from the baseline in steps of ySpaceHeight. With height 1000 and 4
        // labels, the lines sit at y 850, 616.7, 383.3 and 150.
        if (isDrawYGridLines && yLabels != null) {
            linePaint.setColor(lineColor);
            linePaint.setPathEffect(pathEffect);
            for (int i = 0; i < yLabels.length; i++) {
                canvas.drawLine(paddingLeft, height * itemBottomPositionPercent - ySpaceHeight * i, width - paddingRight, height * itemBottomPositionPercent - ySpaceHeight * i, linePaint);
                // The text is centre-aligned, so moving the x back by half its width makes the
                // right edge of the label touch the right padding. This is the strip that
                // yLabelWidth reserves.
                canvas.drawText(yLabels[i], width - paddingRight - getTextWidth(yLabels[i]) / 2,
                        height * itemBottomPositionPercent - ySpaceHeight * i - xLabelOffsetY / 2,
                        textPaint);
            }
        }

        rectFs = new RectF[itemCount];
        for (int i = 0; i < itemCount; i++) {
            rectFs[i] = new RectF();
            // Slots begin after xLabelOffsetX, and half the gap between bars sits on each side of
            // a bar, so the bar is centred in its slot.
            rectFs[i].left = paddingLeft + xLabelOffsetX + (itemWidth - itemRealWidth) / 2 + itemWidth * i;
            rectFs[i].right = rectFs[i].left + itemRealWidth;
            rectFs[i].bottom = height * itemBottomPositionPercent;

            if (isDrawXLabels) {
                switch (timeType) {
                    case DAY:
                        // Labels go under every sixth slot. With 25 slots, i = 0, 6, 12, 18 and 24
                        // map to labels 0 to 4.
                        if (i % 6 == 0) {
                            canvas.drawText(xLabels[i / 6],
                                    rectFs[i].left + itemRealWidth / 2,
                                    rectFs[i].bottom + getTextHeight(xLabels[i / 6]) + xLabelOffsetY,
                                    textPaint);
                        }
                        break;

                    // Each of the 7 slots gets its own weekday label.
                    case WEEK:
                        canvas.drawText(xLabels[i],
                                rectFs[i].left + itemRealWidth / 2,
                                rectFs[i].bottom + getTextHeight(xLabels[i]) + xLabelOffsetY,
                                textPaint);
                        break;

                    case MONTH:
                        // Labels go under slots 5, 10, 15, 20 and 25, counted from 1. For i = 29
                        // the index would be 5, so the bounds check skips it.
                        if ((i + 1) % 5 == 0 && (i + 1) / 5 - 1 >= 0 && (i + 1) / 5 - 1 < xLabels.length) {
                            canvas.drawText(xLabels[(i + 1) / 5 - 1],
                                    rectFs[i].left + itemRealWidth / 2,
                                    rectFs[i].bottom + getTextHeight(xLabels[(i + 1) / 5 - 1]) + xLabelOffsetY,
                                    textPaint);
                        }
                        break;
                }
            }
        }

        drawBarChart(canvas);
    }

    private void drawBarChart(Canvas canvas) {
        if (datas != null && !datas.isEmpty()) {
            for (Map.Entry<Integer, BarChartEntry> dataEntry : datas.entrySet()) {
                if (dataEntry != null) {
                    int position = dataEntry.getKey();
                    // A key past the last bar is skipped, and the other entries are still drawn.
                    if (position > rectFs.length - 1) continue;

                    BarChartEntry barChartEntry = dataEntry.getValue();
                    if (barChartEntry != null) {
                        float v1 = barChartEntry.getValue1();
                        float v2 = barChartEntry.getValue2();
                        float v3 = barChartEntry.getValue3();
                        float v4 = barChartEntry.getValue4();

                        // STEP, SLEEP and BLOOD_OXYGEN draw solid bars from the baseline, and a
                        // value of 0 draws nothing.
                        if (showType <= BLOOD_OXYGEN) {
                            if (v1 != 0) {
                                barPaint.setColor(position == selectedItemPosition ? itemSelectedColor1 : itemColor1);
                                // Example: itemMaxHeight 700, a scale of 0 to 1000 and v1 = 500
                                // give a bar 350 px tall. The top stays in rectFs for the
                                // selection line.
                                rectFs[position].top = rectFs[position].bottom - itemMaxHeight / (itemMaxValue - itemMinValue) * (v1 - itemMinValue);
                                canvas.drawRect(rectFs[position].left, rectFs[position].top, rectFs[position].right, rectFs[position].bottom, barPaint);
                            }

                            // Sleep bars stack v2 on top of v1 and v3 on top of both. Each
                            // segment's bottom edge is the top of the stack beneath it, so rectFs
                            // ends with the top of the whole stack.
                            if (showType == SLEEP) {
                                if (v2 != 0) {
                                    barPaint.setColor(position == selectedItemPosition ? itemSelectedColor2 : itemColor2);
                                    rectFs[position].top = rectFs[position].bottom - itemMaxHeight / (itemMaxValue - itemMinValue) * (v1 + v2 - itemMinValue);
                                    canvas.drawRect(rectFs[position].left, rectFs[position].top, rectFs[position].right, rectFs[position].bottom - itemMaxHeight / (itemMaxValue - itemMinValue) * (v1 - itemMinValue), barPaint);
                                }

                                if (v3 != 0) {
                                    barPaint.setColor(position == selectedItemPosition ? itemSelectedColor3 : itemColor3);
                                    rectFs[position].top = rectFs[position].bottom - itemMaxHeight / (itemMaxValue - itemMinValue) * (v1 + v2 + v3 - itemMinValue);
                                    canvas.drawRect(rectFs[position].left, rectFs[position].top, rectFs[position].right, rectFs[position].bottom - itemMaxHeight / (itemMaxValue - itemMinValue) * (v1 + v2 - itemMinValue), barPaint);
                                }
                            }
                        } else {
                            // Range bar from v1 at the top down to v2. Example: scale 40 to 200,
                            // itemMaxHeight 700, v1 = 120 and v2 = 80 give a top of 850-350 = 500
                            // and a bottom of 500+175 = 675. The corner radius is half the bar
                            // width, so the ends are round.
                            if (v1 != 0 && v2 != 0) {
                                barPaint.setColor(position == selectedItemPosition ? itemSelectedColor1 : itemColor1);
                                rectFs[position].top = height * itemBottomPositionPercent - itemMaxHeight / (itemMaxValue - itemMinValue) * (v1 - itemMinValue);
                                // This overwrites the bottom that onDraw set. That is harmless
                                // because rectFs is rebuilt on every draw.
                                rectFs[position].bottom = rectFs[position].top + itemMaxHeight / (itemMaxValue - itemMinValue) * (v1 - v2);
                                canvas.drawRoundRect(rectFs[position], itemRealWidth / 2, itemRealWidth / 2, barPaint);
                            }

                            // Blood pressure draws a second range, from v3 down to v4, in the
                            // second colour pair over the same slot. The rectangle's top ends up
                            // at v3's top.
                            if (showType == BLOOD_PRESS) {
                                if (v3 != 0 && v4 != 0) {
                                    barPaint.setColor(position == selectedItemPosition ? itemSelectedColor2 : itemColor2);
                                    rectFs[position].top = height * itemBottomPositionPercent - itemMaxHeight / (itemMaxValue - itemMinValue) * (v3 - itemMinValue);
                                    rectFs[position].bottom = rectFs[position].top + itemMaxHeight / (itemMaxValue - itemMinValue) * (v3 - v4);
                                    canvas.drawRoundRect(rectFs[position], itemRealWidth / 2, itemRealWidth / 2, barPaint);
                                }
                            }
                        }

                        // 绘制选中的值和时间
                        if (position == selectedItemPosition) {
                            String xv = "";
                            String yv = "";
                            switch (timeType) {
                                case DAY:
                                    // Example: position 9 gives "09:00-10:00".
                                    xv = String.format(Locale.ROOT, "%02d:00-%02d:00", position, position + 1);
                                    break;
                                case WEEK:
                                    xv = xLabels[position];
                                    break;
                                case MONTH:
                                    // Month slots are shown as a day number counted from 1 and
                                    // filled into the date_d string resource.
                                    xv = String.format(Locale.ROOT, getContext().getString(R.string.date_d), position + 1);
                                    break;
                            }

                            if (showType == BLOOD_PRESS) {
                                // Values are cast to int, with v2 and v1 filling systolic_2d and
                                // v4 and v3 filling diastolic_2d in that order.
                                String s1 = String.format(Locale.ROOT, getContext().getString(R.string.systolic_2d), (int) v2, (int) v1);
                                String s2 = String.format(Locale.ROOT, getContext().getString(R.string.diastolic_2d), (int) v4, (int) v3);
                                // Both lines are centre-aligned, so shifting s2 left by half the
                                // width difference lines its left edge up with s1's. For example,
                                // widths of 100 and 80 shift s2 by 10 px.
                                int wDiff = getTextWidth(s1) - getTextWidth(s2);

                                linePaint.setColor(itemSelectedColor1);
                                linePaint.setPathEffect(null);
                                // A solid line runs from the top of the bar up to just above the
                                // top of the scale. The caption is stacked above it: the time
                                // first, then s1, then s2 at the bottom.
                                canvas.drawLine(rectFs[position].left + itemRealWidth / 2, rectFs[position].top, rectFs[position].left + itemRealWidth / 2, height * (itemBottomPositionPercent - itemRealHeightPercent) - xLabelOffsetY, linePaint);
                                canvas.drawText(xv, rectFs[position].left + itemRealWidth / 2, height * (itemBottomPositionPercent - itemRealHeightPercent) - xLabelOffsetY * 2.2f - getTextHeight(s1) - getTextHeight(s2), textPaint);
                                textPaint.setColor(itemSelectedColor1);
                                canvas.drawText(s1, rectFs[position].left + itemRealWidth / 2, height * (itemBottomPositionPercent - itemRealHeightPercent) - xLabelOffsetY * 1.8f - getTextHeight(s1), textPaint);
                                canvas.drawText(s2, rectFs[position].left + itemRealWidth / 2 - wDiff / 2, height * (itemBottomPositionPercent - itemRealHeightPercent) - xLabelOffsetY * 1.4f, textPaint);
                                textPaint.setColor(labelTextColor); // 恢复颜色

                                // Skips the single-value caption below, which is for the other
                                // chart types.
                                continue;
                            }
                            if (showType == STEP) {
                                yv = String.valueOf((int) v1);
                            } else if (showType == SLEEP) {
                                // Sleep values are minutes summed over the three segments. For
                                // example, 450 minutes becomes "7h30m"; the int cast applies
                                // before the integer division.
                                yv = String.format(Locale.ROOT, "%dh%dm", (int) (v1 + v2 + v3) / 60, (int) (v1 + v2 + v3) % 60);
                            } else if (showType == HEART_RATE) {
                                // Heart rate is shown as lower-upper, with v2 before v1.
                                yv = String.format(Locale.ROOT, "%d-%d", (int) v2, (int) v1);
                            } else if (showType == BLOOD_OXYGEN) {
                                yv = String.valueOf((int) v1);
                            }

                            // yv is still empty for any showType outside the cases above, and then
                            // no caption is drawn.
                            if (!TextUtils.isEmpty(yv)) {
                                linePaint.setColor(itemSelectedColor1);
                                linePaint.setPathEffect(null);
                                canvas.drawLine(rectFs[position].left + itemRealWidth / 2, rectFs[position].top, rectFs[position].left + itemRealWidth / 2, height * (itemBottomPositionPercent - itemRealHeightPercent) - xLabelOffsetY, linePaint);
                                canvas.drawText(xv, rectFs[position].left + itemRealWidth / 2, height * (itemBottomPositionPercent - itemRealHeightPercent) - xLabelOffsetY * 1.8f - getTextHeight(yv), textPaint);
                                textPaint.setColor(itemSelectedColor1);
                                canvas.drawText(yv, rectFs[position].left + itemRealWidth / 2, height * (itemBottomPositionPercent - itemRealHeightPercent) - xLabelOffsetY * 1.4f, textPaint);
                                textPaint.setColor(labelTextColor); // 恢复颜色
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 生成y轴标签
     */
    private void setYLables() {
        if (isDrawYGridLines && yLabelCount > 1) {
            // Labels are spread evenly from the baseline up to itemMaxHeight, one gap fewer than
            // the label count.
            ySpaceHeight = itemMaxHeight / (yLabelCount - 1);
            // The step uses integer division. For example, 0 to 1000 with 4 labels gives 333, so
            // the labels are 0, 333, 666 and 999. setDatas rounds the scale so that this step
            // divides exactly.
            int s = (itemMaxValue - itemMinValue) / (yLabelCount - 1);
            yLabels = new String[yLabelCount];
            for (int i = 0; i < yLabelCount; i++) {
                if (showType == SLEEP) {
                    // Sleep values are in minutes, so the labels show whole hours.
                    yLabels[i] = String.format(Locale.ROOT, "%dh", (itemMinValue + s * i) / 60);
                } else {
                    yLabels[i] = String.valueOf((itemMinValue + (s * i)));
                }
                // yLabelWidth only ever grows. It becomes the widest label plus 15 px of spacing.
                if (getTextWidth(yLabels[i]) > yLabelWidth) {
                    yLabelWidth = getTextWidth(yLabels[i]) + 15;
                }
            }
        }
    }

    /**
     * 获取字的宽
     */
    private int getTextWidth(String s) {
        Rect textRect = new Rect();
        // Measures the tight glyph bounds at textPaint's current text size, not the advance width.
        textPaint.getTextBounds(s, 0, s.length(), textRect);
        return textRect.width();
    }

    /**
     * 获取字的高
     */
    private int getTextHeight(String s) {
        Rect textRect = new Rect();
        textPaint.getTextBounds(s, 0, s.length(), textRect);
        return textRect.height();
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
        // Same formula as in onMeasure. Before the first measure, width and padding are still 0,
        // and onMeasure recomputes these values from the new itemCount.
        itemWidth = (width - paddingLeft - paddingRight - xLabelOffsetX - yLabelWidth) * 1f / itemCount;
        itemRealWidth = itemWidth * itemRealWidthPercent;
    }

    /**
     * Unlike a touch, this does not notify the listener or request a redraw.
     */
    public void setSelectedItemPosition(int position) {
        this.selectedItemPosition = position;
    }

    public void setDatas(Map<Integer, BarChartEntry> chartItems) {
        this.datas = chartItems;

        // If auto scaling is off, or the map is null or empty, the current scale is kept and only
        // a redraw is requested.
        if (isAutoChangeMaxValue && chartItems != null && !chartItems.isEmpty()) {
            Collection<BarChartEntry> c = chartItems.values();
            if (!c.isEmpty()) {
                // _max starts at 0, so an entry whose figure is negative never raises the scale.
                float _max = 0;
                for (BarChartEntry entry : c) {
                    // For stacked bars all four values are summed because sleep bars stack v1, v2
                    // and v3, so the tallest stack sets the scale. Range bars use their upper edges.
                    float s = showType > BLOOD_OXYGEN ? Math.max(entry.getValue1(), entry.getValue3())
                            : entry.getValue1() + entry.getValue2() + entry.getValue3() + entry.getValue4();
                    if (_max < s) {
                        _max = s;
                    }
                }

                // Rounds the maximum up so that the label step divides exactly and is a multiple
                // of yMinUnitValue. Example: 4 labels, min 0, unit 500 and a peak of 4321 give
                // 4323 (step 1441), then a step of 1500, so the new max is 4500.
                itemMaxValue = (int) Math.ceil(_max);
                if ((itemMaxValue - itemMinValue) % (yLabelCount - 1) != 0) {
                    itemMaxValue = (((itemMaxValue - itemMinValue) / (yLabelCount - 1)) + 1) * (yLabelCount - 1) + itemMinValue;
                }
                if ((itemMaxValue - itemMinValue) / (yLabelCount - 1) % yMinUnitValue != 0) {
                    itemMaxValue = ((((itemMaxValue - itemMinValue) / (yLabelCount - 1)) / yMinUnitValue + 1) * yMinUnitValue) * (yLabelCount - 1) + itemMinValue;
                }

                // The y labels are rebuilt at once, but itemWidth picks up any new yLabelWidth
                // only at the next onMeasure or setItemCount.
                setYLables();
            }
        }

        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false lets the parent handle the gesture.
        if (!isTouchEnabled) return false;

        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        // Every event is fed to the tracker, so the velocity at ACTION_UP covers the whole
        // gesture.
        velocityTracker.addMovement(event);

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                // Selection happens on press, not on release, so a swipe also selects the bar
                // where it started.
                getSelectedPosition(downX);
                break;

            case MotionEvent.ACTION_UP:
                // An argument of 1000 gives the velocity in pixels per second, the unit of
                // SLIDING_XVELOCITY.
                velocityTracker.computeCurrentVelocity(1000);
                float xv = velocityTracker.getXVelocity();

                float slidingX = event.getX() - downX;
                float slidingY = event.getY() - downY;

                // Only a gesture that moved more sideways than vertically counts as a swipe.
                if (Math.abs(slidingX) > Math.abs(slidingY)) {
                    // 横向滑动
                    if (Math.abs(slidingX) > SLIDING_DISTANCE_X || Math.abs(xv) > SLIDING_XVELOCITY) {
                        if (timeClickView != null) {
                            // Passes true for a swipe to the right and false for one to the left.
                            timeClickView.setSelectedPositionChange(slidingX > 0);
                        }
                    }
                }
                break;
        }

        // Consuming ACTION_DOWN is what makes the view receive the later ACTION_UP.
        return true;
    }

    /**
     * 获取选中柱的索引
     */
    private void getSelectedPosition(float touchX) {
        if (rectFs == null || rectFs.length == 0) return;

        for (int i = 0; i < rectFs.length; i++) {
            // The hit area is the whole slot, including half the gap on each side, so a touch
            // between bars still selects one.
            if (touchX >= rectFs[i].left - (itemWidth - itemRealWidth) / 2
                    && touchX <= rectFs[i].right + (itemWidth - itemRealWidth) / 2) {
                // The listener is called only when the selection changes. A touch on the bar that
                // is already selected only redraws.
                if (selectedItemPosition != i) {
                    selectedItemPosition = i;

                    if (onChartValueSelectedListener != null) {
                        // The entry passed on is null when datas is unset or has no entry for that
                        // slot.
                        if (datas != null)
                            onChartValueSelectedListener.onValueSelected(i, datas.get(i));
                        else
                            onChartValueSelectedListener.onValueSelected(i, null);
                    }
                    break;
                }
            }
        }
        // Redraws even when nothing changed or the touch missed every slot.
        invalidate();
    }

    /**
     * The linked view receives the swipe direction from onTouchEvent.
     */
    public void setupWithTimeClick(TimeClickView timeClickView) {
        this.timeClickView = timeClickView;
    }

    /**
     * Called with the slot index and its entry, or null, whenever a touch changes the selection.
     */
    public interface OnChartValueSelectedListener {
        void onValueSelected(int index, BarChartEntry barChartEntry);
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        this.onChartValueSelectedListener = listener;
    }
}
