/*
 * Draws a fixed-height bar chart that shows each slot as a rounded range bar spanning value2 to
 * value1, over dashed horizontal grid lines with value labels on the right. The constructor reads
 * XML attributes and uses the time type to pick the slot count and X labels. onMeasure works out
 * the slot widths and the Y labels. onDraw draws the grid, rebuilds one rectangle per slot, and
 * then draws bars from a map keyed by slot index. A touch-down selects the slot under the finger,
 * writes its range into a linked TextView and redraws. A horizontal swipe on release asks a linked
 * TimeClickView to step forward or back. The slot rectangles built in onDraw are shared with bar
 * drawing and hit testing, so touches before the first draw select nothing.
 */
package com.priraro.livefit.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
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
import java.util.Iterator;
import java.util.Map;

/**
 * 柱状图
 */

public class YlBarChartView extends View {


    private Paint textPaint;
    private Paint linePaint;
    private Paint barPaint;
    private DashPathEffect pathEffect;
    private String[] yLabels;
    private String[] xLabels;
    private float xLabelOffsetX;     //标签偏移量
    private float xLabelOffsetY;
    private float ySpaceHeight; //Y轴标签间距
    /**
     * Pixel height that maps to the whole span from itemMinValue to itemMaxValue, computed in
     * onMeasure.
     */
    private float itemMaxHeight;
    private float itemWidth;    //间隔横坐标宽度
    private float itemRealWidth; //柱体的实际宽度
    private int width;  //视图宽度
    private VelocityTracker velocityTracker;
    private TextView textView;
    /**
     * Keyed by slot index, from 0 to itemCount - 1.
     */
    private Map<Integer, BarChartEntry> datas;

    private static final int DAY = 0; //类型1：天
    private static final int WEEK = 1; //类型2：周
    private static final int MONTH = 2; //类型3：月
    /**
     * Codes compared against showType, matching the list in the showType comment.
     */
    private static final int SLEEP = 1;
    private static final int BLOOD_OXYGEN = 2;
    private static final int HEART_RATE = 3;
    private static final int BLOOD_PRESS = 4;
    private static final int STEP = 0;
    /**
     * A minimum swipe distance in pixels, or a minimum speed in pixels per second, because
     * velocity is computed in units of 1000 ms.
     */
    private static final int SLIDING_DISTANCE_X = 200;
    private static final int SLIDING_XVELOCITY = 50;
    /**
     * 是否响应触摸
     */
    private boolean isTouchEnabled = true;
    /**
     * X轴是否显示描述label
     */
    private boolean isDrawXLabels = true;
    /**
     * Y轴是否显示网格线
     */
    private boolean isDrawYGridLines = true;
    /**
     * 是否自动更新图表表格的最大值
     */
    private boolean isAutoChangeMaxValue = true;
    /**
     * 绘制Y轴标签数量
     */
    private int yLabelCount = 8;
    /**
     * 视图高度
     */
    private int height = 560;
    /**
     * Y轴显示总宽度
     */
    private int yLabelWidth = 0;
    /**
     * 实际柱形图宽度比例（对于itemWidth）
     */
    private float itemRealWidthPercent = 0.45f;
    /**
     * 实际柱形图高度比例（对于height）
     */
    private float itemRealHeightPercent = 0.7f;
    /**
     * 实际柱形图bottom比例（对于height）
     */
    private float itemBottomPositionPercent = 0.85f;
    /**
     * 柱形图的最大值
     */
    private int itemMaxValue = 100;
    /**
     * 柱形图的最小值
     */
    private int itemMinValue = 0;
    /**
     * Y轴标签间隔值
     */
    private int itemspace = 25;
    /**
     * 柱形图数量
     */
    private int itemCount = 5;
    /**
     * Y轴最小单位值
     */
    private int yMinUnitValue = 500;
    /**
     * 已选中的item位置
     */
    private int selectedItemPosition = -1;

    private float downX = 0;
    private float downY = 0;
    /**
     * Rebuilt on every onDraw, then read by drawBarChart and by touch hit testing.
     */
    private RectF[] rectFs;
    private TimeClickView timeClickView;
    private TwBarChartView.OnChartValueSelectedListener onChartValueSelectedListener;
    private int showType; //显示类型:0-步数，1-睡眠，2-血氧，3-心率，4-血压
    private int timeType; //时间类型:0-天，1-周，2-月
    /**
     * Only used for the day type, where 0 means the default slot count.
     */
    private int xLabelCount;
    private int labelTextColor;
    private int itemColor1;
    private int itemSelectedColor1;
    private int itemColor2;
    private int itemSelectedColor2;
    private int itemColor3;
    private int itemSelectedColor3;
    private int lineColor;


    /**
     * Receives the "low~high" text of the slot the user taps, and must be set before any tap lands
     * on a slot that has data.
     */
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

    public YlBarChartView(Context context) {
        this(context, null);
    }

    public YlBarChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YlBarChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Each attribute falls back to the field's current value, so the initializers above act as
        // the defaults.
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

        // The time type fixes the slot count and the X label strings. Any other value keeps
        // itemCount at 5 and leaves xLabels null.
        if (timeType == DAY) {
            // 0 is the unset default, which gives 25 slots, so hours 0 through 24 each get a slot.
            if (xLabelCount == 0) {
                itemCount = 25; //默认显示25个
            } else {
                itemCount = xLabelCount;
            }
            xLabels = new String[5];
            xLabels[0] = "00:00";
            xLabels[1] = "06:00";
            xLabels[2] = "12:00";
            xLabels[3] = "18:00";
            xLabels[4] = "24:00";
        } else if (timeType == WEEK) {
            itemCount = 7;
            xLabels = new String[7];
            xLabels[0] = context.getString(R.string.sunday);
            xLabels[1] = context.getString(R.string.monday);
            xLabels[2] = context.getString(R.string.tuesday);
            xLabels[3] = context.getString(R.string.wednesday);
            xLabels[4] = context.getString(R.string.thursday);
            xLabels[5] = context.getString(R.string.friday);
            xLabels[6] = context.getString(R.string.saturday);
        } else if (timeType == MONTH) {
            itemCount = 30;
            xLabels = new String[5];
            xLabels[0] = "5";
            xLabels[1] = "10";
            xLabels[2] = "15";
            xLabels[3] = "20";
            xLabels[4] = "25";
        }

        // The horizontal offset moves the first slot right of the left padding and is also
        // subtracted from the usable width. The vertical offset separates X labels from the
        // baseline.
        xLabelOffsetX = ConvertUtils.dp2px(context, 14);
        xLabelOffsetY = ConvertUtils.dp2px(context, 8);
        lineColor = context.getResources().getColor(R.color.dividerColor);
        // 15 px dashes with 5 px gaps, used for the grid lines.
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
        // Only the width follows the parent. The height stays at the height field, 560 px by
        // default, whatever the spec says.
        width = MeasureSpec.getSize(widthMeasureSpec);
        paddingLeft = getPaddingLeft();
        paddingRight = getPaddingRight();
        // With the defaults this is 560 * 0.7 = 392 px.
        itemMaxHeight = height * itemRealHeightPercent;
        // Runs before the width math because it may widen yLabelWidth, which the next line
        // subtracts.
        setYLables();
        // For example, if 1000 px remain after subtracting the paddings, the label offset and the
        // Y label width, 25 slots give itemWidth 40 and a bar 18 px wide.
        itemWidth = (width - paddingLeft - paddingRight - xLabelOffsetX - yLabelWidth) * 1f / itemCount;
        itemRealWidth = itemWidth * itemRealWidthPercent;
        setMeasuredDimension(width, height);
    }

    private int paddingLeft, paddingRight;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // yLabels exists only once setYLables has run with yLabelCount above 1.
        if (isDrawYGridLines && yLabels != null) {
            linePaint.setColor(lineColor);
            linePaint.setPathEffect(pathEffect);
            for (int i = 0; i < yLabels.length; i++) {
                // With the defaults the lines sit at y = 476 - 56 * i, from the bar baseline at
                // 476 up to 84, which is 476 - 392 and the top of the bar area.
                canvas.drawLine(paddingLeft, height * itemBottomPositionPercent - ySpaceHeight * i, width - paddingRight, height * itemBottomPositionPercent - ySpaceHeight * i, linePaint);
                // Text is center-aligned, so subtracting half its width puts its right edge at the
                // right padding. It is lifted half the vertical offset above its line.
                canvas.drawText(yLabels[i], width - paddingRight - getTextWidth(yLabels[i]) / 2, height * itemBottomPositionPercent - ySpaceHeight * i - xLabelOffsetY / 2, textPaint);
            }
        }
        // Rebuilt here so the rectangles follow the latest itemCount and itemWidth.
        rectFs = new RectF[itemCount];
        for (int i = 0; i < itemCount; i++) {
            rectFs[i] = new RectF();
            // The bar is centered in its slot. With a 40 px slot and an 18 px bar there is an 11
            // px margin on each side, and slot i starts 40 * i px after the label offset.
            rectFs[i].left = paddingLeft + xLabelOffsetX + (itemWidth - itemRealWidth) / 2 + itemWidth * i;
            rectFs[i].right = rectFs[i].left + itemRealWidth;
            // Every bar shares the baseline. Tops are set only in drawBarChart, for slots that
            // have data.
            rectFs[i].bottom = height * itemBottomPositionPercent;
            if (isDrawXLabels) {
                if (timeType == DAY) {
                    // With 25 slots, labels fall under i = 0, 6, 12, 18 and 24, which use indices
                    // 0 to 4.
                    if (i % 6 == 0) {
                        canvas.drawText(xLabels[i / 6], rectFs[i].left + itemRealWidth / 2, rectFs[i].bottom + getTextHeight(xLabels[i / 6]) + xLabelOffsetY, textPaint);
                    }
                } else if (timeType == WEEK) {
                    canvas.drawText(xLabels[i], rectFs[i].left + itemRealWidth / 2, rectFs[i].bottom + getTextHeight(xLabels[i]) + xLabelOffsetY, textPaint);
                } else if (timeType == MONTH) {
                    // Every fifth slot gets a label, so i = 4 shows "5". At i = 29 the index is 5,
                    // which fails the bound check, and slots 0 to 3 give -1, which fails as well.
                    int index = (i + 1) / 5 - 1;
                    if ((i + 1) % 5 == 0 && index >= 0 && index < xLabels.length) {
                        canvas.drawText(xLabels[index], rectFs[i].left + itemRealWidth / 2, rectFs[i].bottom + getTextHeight(xLabels[index]) + xLabelOffsetY, textPaint);
                    }
                }
            }
        }

        // Drawn last, so bars cover the grid lines.
        drawBarChart(canvas);
    }

    private void drawBarChart(Canvas canvas) {
        if (datas == null || datas.isEmpty()) return;
        Iterator<Map.Entry<Integer, BarChartEntry>> iterator = datas.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<Integer, BarChartEntry> entry = iterator.next();
            if (entry != null) {
                int position = entry.getKey();
                // An out-of-range key is skipped, and the other entries are still drawn.
                if (position > rectFs.length - 1) continue;
                BarChartEntry barChartEntry = entry.getValue();
                if (barChartEntry != null) {
                    float value1 = barChartEntry.getValue1();
                    float value2 = barChartEntry.getValue2();
                    float value3 = barChartEntry.getValue3();
                    float value4 = barChartEntry.getValue4();
                    //心率、血压数据
                    if (showType > BLOOD_OXYGEN) {
                        // The highlight follows selectedItemPosition, which is set by a tap or by
                        // setSelectedItemPosition.
                        barPaint.setColor(Color.parseColor(position == selectedItemPosition ? "#32D9D9" : "#86F4F4"));
                        // Each value unit is 392 / (100 - 0) = 3.92 px with the defaults, so a
                        // value1 of 80 gives a top of 476 - 313.6 = 162.4.
                        rectFs[position].top = height * itemBottomPositionPercent - itemMaxHeight / (itemMaxValue - itemMinValue) * (value1 - itemMinValue);
                        // This puts the bottom at value2, so the bar spans value2..value1. For
                        // 80/60 the bottom is 162.4 + 78.4 = 240.8, which is 476 - 60 * 3.92.
                        rectFs[position].bottom = rectFs[position].top + itemMaxHeight / (itemMaxValue - itemMinValue) * (value1 - value2);
                        System.out.println("top===" + rectFs[position].top);
                        System.out.println("bottom===" + rectFs[position].bottom);
                        // When value1 equals value2 the bar would have no height, so it is raised
                        // 10 px to stay visible.
                        if (rectFs[position].top == rectFs[position].bottom) {
                            rectFs[position].top = rectFs[position].top - 10;
                        }
                        // A corner radius of half the bar width rounds both ends fully.
                        canvas.drawRoundRect(rectFs[position], itemRealWidth / 2, itemRealWidth / 2, barPaint);
                    }
                }
            }
        }
    }

    /**
     * 计算Y轴标签
     */
    private void setYLables() {
        // Called from onMeasure and from setDatas, and it uses itemMaxHeight from the latest
        // measure.
        if (isDrawYGridLines) {
            if (yLabelCount <= 1) return;
            // With the defaults, 392 / 7 = 56 px between lines.
            ySpaceHeight = itemMaxHeight / (yLabelCount - 1);
            yLabels = new String[yLabelCount];
            for (int i = 0; i < yLabelCount; i++) {
                if (showType != SLEEP) { //非睡眠
                    // The labels step by itemspace from itemMinValue, giving 0, 25 and so on up to
                    // 175 with the defaults. The step does not depend on itemMaxValue, which
                    // scales the bars.
                    yLabels[i] = String.valueOf(i * itemspace + itemMinValue);
                } else {
                    // Sleep keeps the grid lines but blanks their text.
                    yLabels[i] = "";
                }
                // yLabelWidth only ever grows, to the widest label plus 15 px. A label of equal
                // width does not exceed the stored value, so it changes nothing.
                if (getTextWidth(yLabels[i]) > yLabelWidth) {
                    yLabelWidth = getTextWidth(yLabels[i]) + 15;
                }
            }
        }
    }

    /**
     * 获取标签宽度
     */
    private int getTextWidth(String str) {
        // getTextBounds returns the tight ink bounds of the text, not its advance width.
        Rect rect = new Rect();
        textPaint.getTextBounds(str, 0, str.length(), rect);
        return rect.width();
    }

    private int getTextHeight(String str) {
        Rect rect = new Rect();
        textPaint.getTextBounds(str, 0, str.length(), rect);
        return rect.height();
    }

    /**
     * Divides ints, so the result is truncated, and unlike onMeasure it leaves out the label
     * offset and Y label width. onMeasure recomputes itemWidth with the full formula when it next
     * runs.
     */
    public void setItemCount(int count) {
        this.itemCount = count;
        itemWidth = (width - paddingLeft - paddingRight) / itemCount;
    }

    /**
     * Does not redraw by itself. The highlight shows on the next invalidate.
     */
    public void setSelectedItemPosition(int position) {
        this.selectedItemPosition = position;
    }

    /**
     * value1 gives the bar top and value2 its bottom, per slot index.
     */
    public void setDatas(Map<Integer, BarChartEntry> data) {
        this.datas = data;
        // Y labels are regenerated only when auto-change is on and the map has entries.
        if (isAutoChangeMaxValue && data != null && !data.isEmpty()) {
            float max = 0;
            Collection<BarChartEntry> values = data.values();
            if (!values.isEmpty()) {
                Iterator<BarChartEntry> iterator = values.iterator();
                while (iterator.hasNext()) {
                    BarChartEntry next = iterator.next();
                    float value = next.getValue1() + next.getValue2() + next.getValue3() + next.getValue4();
                    if (max < value) {
                        max = value;
                    }
                }
                setYLables();
            }

        }
        // Always redraws, so a null or empty map clears every bar.
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false here means the view consumes no touch events at all.
        if (!isTouchEnabled) {
            return false; //默认不拦截触摸事件
        }
        // Created once and then fed every event of each gesture.
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                // Selection happens on touch-down, so a swipe also selects the slot where it
                // started.
                getSelectedPosition(downX);
                break;
            case MotionEvent.ACTION_UP:
                // 1000 gives pixels per second, the same unit as SLIDING_XVELOCITY.
                velocityTracker.computeCurrentVelocity(1000);
                float xVelocity = velocityTracker.getXVelocity();
                float distanceX = event.getX() - downX;
                float distanceY = event.getY() - downY;
                // Only a mostly horizontal gesture counts. For example, dx = -250 and dy = 40
                // passes and steps with false, because the finger moved left.
                if (Math.abs(distanceX) > Math.abs(distanceY)) {
                    if (Math.abs(distanceX) > SLIDING_DISTANCE_X || Math.abs(xVelocity) > SLIDING_XVELOCITY) {
                        if (timeClickView != null) {
                            timeClickView.setSelectedPositionChange(distanceX > 0);
                        }
                    }
                }
                break;
        }
        // Consuming the touch-down is what lets this view receive the later ACTION_UP.
        return true;
    }

    private void getSelectedPosition(float rawX) {
        // Before the first onDraw there are no rectangles, so taps are ignored.
        if (rectFs == null || rectFs.length == 0) return;
        for (int i = 0; i < rectFs.length; i++) {
            // Widening each side by half the margin makes the hit zone the full slot, for example
            // 40 px for an 18 px bar.
            if (rawX >= rectFs[i].left - (itemWidth - itemRealWidth) / 2
                    && rawX <= rectFs[i].right + (itemWidth - itemRealWidth) / 2
                    && selectedItemPosition != i) {
                selectedItemPosition = i;
                if (datas != null) {
                    // Slots without an entry change the selection but keep the previous text.
                    BarChartEntry barChartEntry = datas.get(i);
                    if (barChartEntry != null) {
                        System.out.println("barChartEntry===" + barChartEntry);
                        // For example, 60 and 80 become "60.0~80.0", with the low value first.
                        DecimalFormat decimalFormat = new DecimalFormat("##0.0"); //格式化小数点
                        String num1 = decimalFormat.format(barChartEntry.getValue1());
                        String num2 = decimalFormat.format(barChartEntry.getValue2());
                        textView.setText(num2 + "~" + num1);
                    }
                }
                break;
            }
        }
        // Redraws even when nothing matched, so the highlight always reflects
        // selectedItemPosition.
        invalidate();
    }

    /**
     * The linked view receives true for a rightward swipe and false for a leftward one.
     */
    public void setupWithTimeClick(TimeClickView timeClickView) {
        this.timeClickView = timeClickView;
    }

    public void setOnChartValueSelectedListener(TwBarChartView.OnChartValueSelectedListener onChartValueSelectedListener) {
        this.onChartValueSelectedListener = onChartValueSelectedListener;
    }

    public interface OnChartValueSelectedListener {
        void onValueSelected(int index, BarChartEntry barChartEntry);
    }
}
