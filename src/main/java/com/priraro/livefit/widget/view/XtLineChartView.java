/*
 * Draws a fixed-height chart of evenly spaced slots, either one line of values (HR_TYPE) or two
 * lines per slot from value1 and value2 (BP_TYPE), over horizontal grid lines with y labels at the
 * right edge and time labels under a baseline. onMeasure must run before onDraw, since it sets the
 * width, the plot height and the slot width that onDraw uses to rebuild rectFs, one rectangle per
 * slot. drawLineChart then rewrites each rectangle's top, and in BP mode its bottom, with point
 * positions taken from the datas map, whose keys are slot indexes. Touch input selects the slot
 * under a tap by testing those same rectangles and reports it to the listener, while a horizontal
 * swipe is passed to the linked TimeClickView as a direction.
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
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class XtLineChartView extends View {
    private static final int HR_TYPE = 0;     // 单折线图
    private static final int BP_TYPE = 1;     // 血压双折线图

    private static final int DAY_TYPE = 0;    // 设置日期类型 天
    private static final int WEEK_TYPE = 1;   // 周
    private static final int MONTH_TYPE = 2;  // 月
    private static final int YEAR_TYPE = 3;   // 年

    /**
     * Picks the x-label rule in onDraw; a value other than the four constants matches no branch
     * and draws no x labels.
     */
    private int dateType = DAY_TYPE;
    private int showType = HR_TYPE;
    /**
     * width stays 0 until onMeasure reads it from the spec; height is never reassigned, so the
     * view always measures 500 px tall whatever its layout asks for.
     */
    private int width, height = 500;     // 画布宽度 高度：像素
    /**
     * yLabelWidth is the right-hand strip kept free for y labels, set by setYLables; yLabelCount
     * must not exceed yLabels.length, because setYLables indexes yLabels up to yLabelCount - 1.
     */
    private int yLabelWidth = 0, yLabelCount = 5;  // 与y轴刻度有关
    private boolean isDrawYGridLines = true; // 是否画网格Y轴线
    private boolean isAutoChangeMaxValue = true;
    private float itemRealHeightPercent = 0.5f; // 折线高度占画布高比值
    /**
     * With the defaults and a 500 px height the baseline sits at 0.78 * 500 = 390 px and the plot
     * reaches 0.5 * 500 = 250 px above it, up to y = 140.
     */
    private float itemBottomPositionPercent = 0.78f;
    /**
     * Value range mapped onto the plot: itemMinValue lands on the baseline and itemMaxValue on the
     * plot top. The strings in yLabels are fixed and are not derived from these two values.
     */
    private int itemMaxValue = 9, itemMinValue = 3;
    private float circleRadius = 8;
    private boolean isCircleFill = true;

    private Paint textPaint;
    private Paint linePaint;
    private TimeClickView timeClickView;
    private float paddingLeft, paddingRight;
    private float itemWidth;
    private int itemCount = 7;
    private float ySpaceHeight; // y刻度间隔高度
    private VelocityTracker velocityTracker;

    private String[] yLabels = {"3", "4.5", "6", "7.5", "9"};
    private String[] xLabels;
    private float xLabelOffsetY;

    /**
     * One rectangle per slot, rebuilt in each onDraw; left and right span the point's circle and
     * serve hit testing, while top and bottom are overwritten with plotted y positions.
     */
    private RectF[] rectFs;
    private Paint circlePaint;
    /**
     * Starts at 0, so slot 0 counts as selected until a tap or setSelectedItemPosition changes it.
     */
    private int selectedItemPosition;

    private Map<Integer, BarChartEntry> datas; // key：横坐标位置

    private int lineChartColor;
    private int lineChartColor2;
    private int lineColor;
    private int circleColor;
    private int circleColor2;

    private float itemMaxHeight = 9; // 折线最大高度

    public XtLineChartView(Context context) {
        this(context, null);
    }

    public XtLineChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XtLineChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Any attribute left unset keeps the field's initial value or the listed color resource;
        // circleRadius is read as a plain float, in pixels.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.BpLineChartView);
        dateType = array.getInt(R.styleable.BpLineChartView_dateType, dateType);
        showType = array.getInt(R.styleable.BpLineChartView_showType, showType);
        yLabelCount = array.getInt(R.styleable.BpLineChartView_y_labelCount, yLabelCount);
        isDrawYGridLines = array.getBoolean(R.styleable.BpLineChartView_isDrawYGridLines, isDrawYGridLines);
        isAutoChangeMaxValue = array.getBoolean(R.styleable.BpLineChartView_isAutoChangeMaxValue, isAutoChangeMaxValue);
        itemRealHeightPercent = array.getFloat(R.styleable.BpLineChartView_itemRealHeightPercent, itemRealHeightPercent);
        itemBottomPositionPercent = array.getFloat(R.styleable.BpLineChartView_itemBottomPositionPercent, itemBottomPositionPercent);
        itemMaxValue = array.getInteger(R.styleable.BpLineChartView_itemMaxValue, itemMaxValue);
        itemMinValue = array.getInteger(R.styleable.BpLineChartView_itemMinValue, itemMinValue);
        lineChartColor = array.getColor(R.styleable.BpLineChartView_lineChartColor, context.getResources().getColor(R.color.bpOrange));
        lineChartColor2 = array.getColor(R.styleable.BpLineChartView_lineChartColor2, context.getResources().getColor(R.color.bpYellow));
        circleColor = array.getColor(R.styleable.BpLineChartView_circleColor, context.getResources().getColor(R.color.bpOrange));
        circleColor2 = array.getColor(R.styleable.BpLineChartView_circleColor2, context.getResources().getColor(R.color.bpYellow));
        circleRadius = array.getFloat(R.styleable.BpLineChartView_circleRadius, circleRadius);
        isCircleFill = array.getBoolean(R.styleable.BpLineChartView_isCircleFill, isCircleFill);
        array.recycle();

        // Set after the attributes, so these always apply: 25 hourly slots 0 to 24 with a label
        // every six hours, the pairing that the day-mode rule in onDraw expects.
        itemCount = 25;
        xLabels = new String[]{"00:00","06:00","12:00","18:00","24:00"};
        // A 9 dp gap used under the baseline for x labels, and to lift y labels and the selection
        // caption.
        xLabelOffsetY = ConvertUtils.dp2px(context, 9);
        lineColor = context.getResources().getColor(R.color.dividerColor);
        initPaint();
    }

    /**
     * onMeasure recomputes itemMaxHeight from height, so a value set here only lasts until the
     * next measure pass.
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
        // Every drawText call passes the label's center as x, relying on this centered alignment.
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(ConvertUtils.sp2px(getContext(), 12));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Only the size part of the spec is used, so the view takes whatever width the parent
        // offers in any measure mode.
        width = MeasureSpec.getSize(widthMeasureSpec);
        paddingLeft = getPaddingLeft();
        paddingRight = getPaddingRight();
        itemMaxHeight = height * itemRealHeightPercent;
        // Must run before itemWidth is computed, because it sets yLabelWidth, which is kept out of
        // the slot area.
        setYLables();
        // Example: width 1080, no padding and yLabelWidth 40 give itemWidth (1080 - 40) / 25 =
        // 41.6 px.
        itemWidth = (width - paddingLeft - paddingRight - yLabelWidth) * 1f / itemCount;
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        // 绘制横向网格
        linePaint.setColor(lineColor);
        linePaint.setStrokeWidth(2);
        if (yLabels == null || yLabels.length == 0) {
            // Without labels only the baseline is drawn.
            canvas.drawLine(paddingLeft, height * itemBottomPositionPercent,
                    width - paddingRight,
                    height * itemBottomPositionPercent, linePaint);
        } else {
            //绘制刻度
            textPaint.setColor(Color.parseColor("#B8B8B8"));
            for (int i = 0; i < yLabels.length; i++) {
                // Line i sits i * ySpaceHeight above the baseline; with 5 labels and a 250 px plot
                // the lines fall at 390, 327.5, 265, 202.5 and 140.
                canvas.drawLine(paddingLeft, height * itemBottomPositionPercent - i * ySpaceHeight,
                        width - paddingRight,
                        height * itemBottomPositionPercent - i * ySpaceHeight, linePaint);
                // Centered text at right edge minus half its width puts the label's right end on
                // the padding; it is raised half of xLabelOffsetY above its grid line.
                canvas.drawText(yLabels[i], width - paddingRight - getTextWidth(yLabels[i]) / 2,
                        height * itemBottomPositionPercent - i * ySpaceHeight - xLabelOffsetY / 2, textPaint);
            }
        }
        // Line color for HR mode; BP mode sets its own color before each segment.
        linePaint.setColor(lineChartColor);
        rectFs = new RectF[itemCount];
        for (int i = 0; i < itemCount; i++) {
            rectFs[i] = new RectF();
            // Centers slot i's circle at paddingLeft + itemWidth * (i + 0.5); with itemWidth 41.6
            // and no padding, slot 0 is at 20.8 and slot 24 at 1019.2.
            rectFs[i].left = paddingLeft + itemWidth / 2 - circleRadius + itemWidth * i;
            rectFs[i].right = rectFs[i].left + circleRadius * 2;
            rectFs[i].bottom = height * itemBottomPositionPercent;
            // A placeholder at the plot top; drawLineChart overwrites it only for slots that have
            // data.
            rectFs[i].top = rectFs[i].bottom - itemMaxHeight;

            // 绘制横坐标
            textPaint.setColor(Color.parseColor("#B8B8B8"));
            if (dateType == DAY_TYPE) {
                // Day mode labels slots 0, 6, 12, 18 and 24 with xLabels[0] to xLabels[4],
                // matching the 25 slots set in the constructor.
                if (i % 6 == 0) {
                    canvas.drawText(xLabels[i/6], rectFs[i].left + circleRadius, rectFs[i].bottom
                            + getTextHeight(xLabels[i/6]) + xLabelOffsetY, textPaint);
                }
            } else if (dateType == WEEK_TYPE && i < xLabels.length) {
                // Week and year modes read one label per slot, and slots past the end of xLabels
                // get no label.
                canvas.drawText(xLabels[i], rectFs[i].left + circleRadius, rectFs[i].bottom
                        + getTextHeight(xLabels[i]) + xLabelOffsetY, textPaint);
            } else if (dateType == MONTH_TYPE) {
                // 月显示像横坐标集合上的刻度。
                int indexOf = (i + 1) / 5 - 1;
                // Every fifth slot gets a label: i = 4 uses xLabels[0], i = 9 uses xLabels[1], and
                // so on; the bounds check drops slots beyond the list.
                if ((i+1) % 5 == 0 && indexOf >= 0 && indexOf < xLabels.length) {
                    canvas.drawText(xLabels[indexOf], rectFs[i].left + circleRadius, rectFs[i].bottom
                            + getTextHeight(xLabels[indexOf]) + xLabelOffsetY, textPaint);
                }
            } else if (dateType == YEAR_TYPE && i < xLabels.length) {
                canvas.drawText(xLabels[i], rectFs[i].left + circleRadius, rectFs[i].bottom
                        + getTextHeight(xLabels[i]) + xLabelOffsetY, textPaint);
            }
        }
        // Drawn last so points and lines sit on top of the grid and labels.
        drawLineChart(canvas);
    }

    private void drawLineChart(Canvas canvas) {
        // With no data only the grid and labels appear.
        if (datas == null || datas.isEmpty()) return;
        Set<Integer> keys = datas.keySet();
        List<Integer> keyList = new ArrayList<>(keys);
        // Sorted keys make each segment join a slot to the next slot that has data, so empty slots
        // are bridged by one straight segment. Every key must be a valid rectFs index, 0 to
        // itemCount - 1.
        Collections.sort(keyList);
        for (int i = 0; i < keyList.size(); i++) {
            // 根据数据值计算柱的top值
            BarChartEntry entry = datas.get(keyList.get(i));
            int position = keyList.get(i);
            float value1 = entry.getValue1();
            float value2 = entry.getValue2();
            if (showType == HR_TYPE) {
                // Baseline minus itemMaxHeight times the value's share of the range; with
                // defaults, value 6 gives 390 - 250 * (6 - 3) / (9 - 3) = 265 px. Values outside
                // the range land below the baseline or above the plot top.
                rectFs[position].top = height * itemBottomPositionPercent -
                        itemMaxHeight * (value1 - itemMinValue) / (itemMaxValue - itemMinValue);
                // 绘制折线
                circlePaint.setColor(circleColor);
                // The selected slot's point is drawn 1.2 times larger.
                if (selectedItemPosition == position) {
                    canvas.drawCircle(rectFs[position].left + circleRadius, rectFs[position].top, circleRadius * 1.2f, circlePaint);
                } else {
                    canvas.drawCircle(rectFs[position].left + circleRadius, rectFs[position].top, circleRadius, circlePaint);
                }
                if (i < keyList.size() - 1) {
                    linePaint.setStrokeWidth(3);
                    // The next point's y is worked out again from its value, because its rectangle
                    // still holds the placeholder top until the loop reaches it.
                    canvas.drawLine(rectFs[position].left + circleRadius, rectFs[position].top,
                            rectFs[keyList.get(i + 1)].left + circleRadius,
                            height * itemBottomPositionPercent - itemMaxHeight *
                                    (datas.get(keyList.get(i + 1)).getValue1() - itemMinValue)
                                    / (itemMaxValue - itemMinValue), linePaint);
                }
            } else if (showType == BP_TYPE) {
                // In BP mode top holds value1's y and bottom holds value2's y, so the rectangle
                // spans the slot's two points.
                rectFs[position].top = height * itemBottomPositionPercent -
                        itemMaxHeight * (value1 - itemMinValue) / (itemMaxValue - itemMinValue);
                rectFs[position].bottom = height * itemBottomPositionPercent -
                        itemMaxHeight * (value2 - itemMinValue) / (itemMaxValue - itemMinValue);

                // 绘制折线
                circlePaint.setColor(circleColor);
                canvas.drawCircle(rectFs[position].left + circleRadius, rectFs[position].top, circleRadius, circlePaint);
                circlePaint.setColor(circleColor2);
                canvas.drawCircle(rectFs[position].left + circleRadius, rectFs[position].bottom, circleRadius, circlePaint);
                if (i < keyList.size() - 1) {
                    linePaint.setStrokeWidth(3);
                    // Reset on every segment because linePaint alternates between the two line
                    // colors.
                    linePaint.setColor(lineChartColor);
                    canvas.drawLine(rectFs[position].left + circleRadius, rectFs[position].top,
                            rectFs[keyList.get(i + 1)].left + circleRadius,
                            height * itemBottomPositionPercent - itemMaxHeight *
                                    (datas.get(keyList.get(i + 1)).getValue1() - itemMinValue)
                                    / (itemMaxValue - itemMinValue), linePaint);

                    linePaint.setColor(lineChartColor2);
                    canvas.drawLine(rectFs[position].left + circleRadius, rectFs[position].bottom,
                            rectFs[keyList.get(i + 1)].left + circleRadius,
                            height * itemBottomPositionPercent - itemMaxHeight *
                                    (datas.get(keyList.get(i + 1)).getValue2() - itemMinValue)
                                    / (itemMaxValue - itemMinValue), linePaint);
                }
                // The caption appears only when value1's circle lies wholly above value2's, that
                // is value1 is higher and the centers are more than two radii apart.
                if (selectedItemPosition == position) {
                    // 当选中元素且与Y刻度平行如果不够显示则不显示
                    if (rectFs[position].top + circleRadius < rectFs[position].bottom - circleRadius) {
                        // The slot index doubles as the hour, so slot 7 reads 07:00.
                        String timeStr = String.format(Locale.ROOT, "%02d:00", position);
                        // Both values are truncated to whole numbers before formatting.
                        String bpStr = String.format(Locale.ROOT, getContext().getString(R.string.blood_pressure_2d),
                                ((int) value1), ((int) value2));
                        linePaint.setStrokeWidth(2);
                        linePaint.setColor(circleColor);
                        // Vertical marker from the top edge of value2's circle up to xLabelOffsetY
                        // above the plot top, which with defaults is 0.28 * 500 = 140 px minus 9
                        // dp.
                        canvas.drawLine(rectFs[position].left + circleRadius,
                                rectFs[position].bottom - circleRadius,
                                rectFs[position].left + circleRadius,
                                height * (itemBottomPositionPercent - itemRealHeightPercent) - xLabelOffsetY,
                                linePaint);
                        // The time text is stacked above the pressure text and still uses the gray
                        // set during the label pass.
                        canvas.drawText(timeStr, rectFs[position].left + circleRadius,
                                height * (itemBottomPositionPercent - itemRealHeightPercent) - xLabelOffsetY * 1.2f
                                        - getTextHeight(timeStr) - getTextHeight(bpStr), textPaint);
                        textPaint.setColor(circleColor);
                        // Keeps the centered text inside the left edge: with a point at x 20.8 and
                        // text 120 px wide, it is centered at 60 so it starts at x = 0.
                        if (rectFs[position].left + circleRadius < getTextWidth(bpStr) / 2) {
                            canvas.drawText(bpStr, getTextWidth(bpStr) / 2,
                                    height * (itemBottomPositionPercent - itemRealHeightPercent) - xLabelOffsetY
                                            - getTextHeight(bpStr),
                                    textPaint);
                        } else {
                            canvas.drawText(bpStr, rectFs[position].left + circleRadius,
                                    height * (itemBottomPositionPercent - itemRealHeightPercent) - xLabelOffsetY
                                            - getTextHeight(bpStr),
                                    textPaint);
                        }
                    }
                }
            }
        }
    }

    private void setYLables() {
        if (isDrawYGridLines && yLabelCount > 1) {
            // Spreads the labels evenly over the plot: 250 / (5 - 1) = 62.5 px between grid lines.
            ySpaceHeight = itemMaxHeight / (yLabelCount - 1);
            int spaceValue = (itemMaxValue - itemMinValue) / (yLabelCount - 1);
            for (int i = 0; i < yLabelCount; i++) {
                // yLabelWidth only grows, becoming a label's width plus 15 px whenever that label
                // is wider than the current value, so repeated measure passes leave it stable.
                if (getTextWidth(yLabels[i]) > yLabelWidth) {
                    yLabelWidth = getTextWidth(yLabels[i]) + 15;
                }
            }
        }
    }

    /**
     * Tight bounds of the text as textPaint would draw it; 0 before the paint exists.
     */
    private int getTextWidth(String text) {
        Rect rect = new Rect();
        if (textPaint != null) {
            textPaint.getTextBounds(text, 0, text.length(), rect);
        }
        return rect.width();
    }

    private int getTextHeight(String text) {
        Rect rect = new Rect();
        if (textPaint != null) {
            textPaint.getTextBounds(text, 0, text.length(), rect);
        }
        return rect.height();
    }

    /**
     * Keys are slot indexes; the view keeps this map reference and redraws at once.
     */
    public void setDatas(Map<Integer, BarChartEntry> datas) {
        this.datas = datas;
        invalidate();
    }

    /**
     * Unlike onMeasure, this slot width ignores yLabelWidth and uses the last measured width, 0
     * before the first measure; nothing is laid out or redrawn, and the next onMeasure recomputes
     * itemWidth. itemCount must be nonzero.
     */
    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
        this.itemWidth = (width - paddingLeft - paddingRight) / itemCount;
    }

    public void setSelectedItemPosition(int selectedItemPosition) {
        // Nothing is redrawn here, so the new selection shows on the next draw.
        this.selectedItemPosition = selectedItemPosition;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (velocityTracker == null) {
            // Created on the first event and released on UP or CANCEL, so each gesture starts with
            // a fresh tracker.
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                // A press selects at once, before any swipe can be known.
                getSelectedPosition(downX);
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
                // Units of 1000 give velocity in pixels per second.
                velocityTracker.computeCurrentVelocity(1000);
                float velocityX = velocityTracker.getXVelocity();
                float xlength = event.getX() - downX;
                float ylength = event.getY() - downY;
                // A swipe needs mostly horizontal travel and either over 200 px of distance or
                // over 50 px/s; rightward (positive) travel passes true to the TimeClickView.
                if (Math.abs(xlength) > Math.abs(ylength) &&
                        (Math.abs(xlength) > SLIDING_DISTANCE_X || Math.abs(velocityX) > SLIDING_XVELOCITY)) {
                    if (timeClickView != null) {
                        timeClickView.setSelectedPositionChange(xlength > 0 ? true : false);
                    }
                }
                velocityTracker.recycle();
                velocityTracker = null;
                break;
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.recycle();
                velocityTracker = null;
                break;
            default:
                break;
        }
        // Consuming every event keeps MOVE and UP coming to this view after DOWN.
        return true;
    }

    private float downX = 0, downY = 0;
    private static final int SLIDING_DISTANCE_X = 200;
    private static final int SLIDING_XVELOCITY = 50;

    /**
     * Hit testing uses only each circle's width, 2 * circleRadius or 16 px by default, so a tap
     * between circles selects nothing. rectFs comes from the last onDraw and is null before the
     * first draw.
     */
    private void getSelectedPosition(float x) {
        if (rectFs == null || rectFs.length == 0) return;
        for (int i = 0; i < rectFs.length; i++) {
            if (x >= rectFs[i].left && x <= rectFs[i].right) {
                // The listener fires only on a change of selection; entry is null for a slot
                // without data or when no data is set.
                if (selectedItemPosition != i) {
                    selectedItemPosition = i;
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
        // Redraws even when the selection did not change.
        invalidate();
    }

    /**
     * The linked view receives swipe directions from onTouchEvent; while it is null, swipes are
     * ignored.
     */
    public void setupWithTimeClick(TimeClickView timeClickView) {
        this.timeClickView = timeClickView;
    }

    private OnChartValueSelectedListener onChartValueSelectedListener;

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener onChartValueSelectedListener) {
        this.onChartValueSelectedListener = onChartValueSelectedListener;
    }

    public interface OnChartValueSelectedListener {
        void onValueSelected(int position, BarChartEntry entry);
    }

}
