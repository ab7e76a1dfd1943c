/*
 * Renders a tappable, swipeable bar chart of BarChartEntry values for a day, week or month range,
 * with dashed horizontal gridlines and axis labels. The constructor reads styled attributes and
 * picks the bar count and x labels from timeType. onMeasure derives the bar slot width and the y
 * labels, and onDraw rebuilds the bar rectangles every frame before drawBarChart fits the bars for
 * data keys onto the y scale. Touch handling relies on those rectangles to select a bar and show
 * its range in an attached TextView. Horizontal swipes are forwarded to a linked TimeClickView.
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
import java.util.Set;

public class XtBarChartView extends View {

    /**
     * showType codes; bars are drawn only when showType is above BLOOD_OXYGEN, so here only for
     * HEART_RATE and BLOOD_PRESS.
     */
    private static final int STEP = 0;
    private static final int SLEEP = 1;
    private static final int BLOOD_OXYGEN = 2;
    private static final int HEART_RATE = 3;
    private static final int BLOOD_PRESS = 4;

    /**
     * timeType codes; the constructor uses them to pick itemCount and xLabels, and onDraw uses
     * them to place the x labels.
     */
    private static final int DAY = 0;
    private static final int WEEK = 1;
    private static final int MONTH = 2;

    /**
     * Swipe thresholds checked on ACTION_UP: a horizontal move counts if it travels more than 200
     * px or its x velocity exceeds 50 px per second.
     */
    private static final int SLIDING_DISTANCE_X = 200;
    private static final int SLIDING_XVELOCITY = 50;
    /**
     * Created once in initPaint; linePaint keeps its dash effect after the first gridline pass.
     */
    private Paint textPaint, linePaint, barPaint;

    /**
     * Axis texts chosen by timeType; onDraw maps bar indices onto this array, so its length must
     * match the index rule for that timeType.
     */
    private String[] xLabels;

    //通过不同的属性显示不同的BarChartEntry
    private int showType;
    //时间类型选择 日 周 月
    private int timeType;

    //根据不同类型的表显示不同个数的条形图 时 天
    private int itemCount;
    //表底部距离占比
    private float itemBottomPositionPercent;
    //条形图宽度占比
    private float itemRealWidthPercent;
    //条形图高度占比
    private float itemRealHeightPercent;

    /**
     * When false, onTouchEvent returns false at once, so the view takes no selection and no
     * swipes.
     */
    private boolean isTouchEnabled;
    //是否绘制x轴底部文字标签
    private boolean isDrawXLabels;
    //是否绘制y轴的横线及标题
    private boolean isDrawYGridLines;
    //设置数据时是否重新设置y轴标签
    private boolean isAutoChangeMaxValue;
    //设置y轴的最小单位
    private int yMinUnitValue;

    /**
     * Colours are read from attributes with resource defaults; pair 1 fills the range bars, with
     * the selected colour used for the bar at selectedItemPosition.
     */
    private int labelTextColor;
    private int itemColor1;
    private int itemSelectedColor1;
    private int itemColor2;
    private int itemSelectedColor2;
    private int itemColor3;
    private int itemSelectedColor3;

    /**
     * Rebuilt with itemCount entries on every onDraw; null until the first draw, and
     * getSelectedPosition ignores touches until then.
     */
    private RectF[] rectFs;
    private int xLabelCount;
    private float xLabelOffsetX;
    private float xLabelOffsetY;

    private String[] yLabels;
    private int yLabelCount;
    //y轴标签之间的间距
    private float ySpaceHeight;
    //图表整个高度
    public int height;
    //图表整个宽度
    private int width;
    //每个条形图所占的宽度
    private float itemWidth;
    //条形图宽度
    private float itemRealWidth;
    //条形图的最大高度
    private float itemMaxHeight;
    //y轴最小值
    private float itemMinValue;
    /**
     * Default 15 with itemMinValue 3 and itemspace 3; the y labels are built from itemMinValue and
     * itemspace.
     */
    private int itemMaxValue;
    //设置y轴坐标值之间的跨度
    private double itemspace;
    //y轴坐标的宽度，用于计算x轴坐标宽度
    private int yLabelWidth = 0;
    //表左右padding
    private int paddingLeft, paddingRight;

    //表格的颜色
    private int lineColor;
    //虚线效果
    private DashPathEffect pathEffect;
    //表格数据
    private Map<Integer, BarChartEntry> datas;

    /**
     * Index of the highlighted bar; -1 means no bar is selected.
     */
    private int selectedItemPosition = -1;
    /**
     * Receives swipe direction from onTouchEvent; stays null until setupWithTimeClick is called.
     */
    private TimeClickView timeClickView;

    //手指按下的位置
    private float downX = 0;
    private float downY = 0;
    private VelocityTracker velocityTracker = null;
    /**
     * Shows the selected bar's range as "value2~value1"; getSelectedPosition writes to it whenever
     * a bar with data is tapped.
     */
    private TextView textView;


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

    public float getItemMinValue() {
        return itemMinValue;
    }

    public void setItemMinValue(int itemMinValue) {
        this.itemMinValue = itemMinValue;
    }


    public double getItemspace() {
        return itemspace;
    }

    public void setItemspace(int itemspace) {
        this.itemspace = itemspace;
    }

    public int getItemCount() {
        return itemCount;
    }


    public XtBarChartView(Context context) {
        this(context, null);
    }

    public XtBarChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    /**
     * Assigns the defaults first, so any styled attribute that is absent keeps them, and then
     * reads the attributes over them.
     */
    public XtBarChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        isTouchEnabled = true;
        isDrawXLabels = true;
        isDrawYGridLines = true;
        isAutoChangeMaxValue = true;
        itemBottomPositionPercent = 0.85f;
        itemRealWidthPercent = 0.45f;
        itemRealHeightPercent = 0.7f;
        yLabelWidth = 0;
        itemMaxValue = 15;
        itemMinValue = 3;
        itemspace = 3f;
        yLabelCount = 5;
        itemCount = 50;
        yMinUnitValue = 500;
        selectedItemPosition = -1;
        downX = 0;
        downY = 0;
        // Attributes are read before the timeType branch below, because that branch depends on
        // timeType and xLabelCount.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BarChartView);
        showType = typedArray.getInteger(R.styleable.BarChartView_showType, showType);
        timeType = typedArray.getInteger(R.styleable.BarChartView_timeType, timeType);
        itemBottomPositionPercent = typedArray.getFloat(R.styleable.BarChartView_itemBottomPositionPercent, itemBottomPositionPercent);

        itemRealHeightPercent = typedArray.getFloat(R.styleable.BarChartView_itemRealHeightPercent, itemRealHeightPercent);
        itemRealWidthPercent = typedArray.getFloat(R.styleable.BarChartView_itemRealWidthPercent, itemRealWidthPercent);

        isTouchEnabled = typedArray.getBoolean(R.styleable.BarChartView_isTouchEnabled, isTouchEnabled);
        isDrawYGridLines = typedArray.getBoolean(R.styleable.BarChartView_isDrawYGridLines, isDrawYGridLines);
        isDrawXLabels = typedArray.getBoolean(R.styleable.BarChartView_isDrawXLabels, isDrawXLabels);
        isAutoChangeMaxValue = typedArray.getBoolean(R.styleable.BarChartView_isAutoChangeMaxValue, isAutoChangeMaxValue);
        yMinUnitValue = typedArray.getInteger(R.styleable.BarChartView_yMinUnitValue, yMinUnitValue);
        xLabelCount = typedArray.getInteger(R.styleable.BarChartView_xLabelCount, xLabelCount);
        yLabelCount = typedArray.getInteger(R.styleable.BarChartView_yLabelCount, yLabelCount);

        labelTextColor = typedArray.getInteger(R.styleable.BarChartView_labelTextColor, getResources().getColor(R.color.textColor70));

        itemColor1 = typedArray.getInteger(R.styleable.BarChartView_itemColor1, getResources().getColor(R.color.stepUnselectedGreen));
        itemSelectedColor1 = typedArray.getInteger(R.styleable.BarChartView_itemSelectedColor1, getResources().getColor(R.color.stepGreen));

        itemColor2 = typedArray.getInteger(R.styleable.BarChartView_itemColor2, getResources().getColor(R.color.lightSleepAlphaColor));
        itemSelectedColor2 = typedArray.getInteger(R.styleable.BarChartView_itemSelectedColor2, getResources().getColor(R.color.lightSleepColor));

        itemColor3 = typedArray.getInteger(R.styleable.BarChartView_itemColor3, getResources().getColor(R.color.wakeupAlphaColor));
        itemSelectedColor3 = typedArray.getInteger(R.styleable.BarChartView_itemSelectedColor3, getResources().getColor(R.color.wakeupColor));

        // The TypedArray must be recycled once read; every attribute value is already copied into
        // fields.
        typedArray.recycle();

        if (timeType == DAY) {
            // With the default 25 bars, onDraw labels bars 0, 6, 12, 18 and 24, so index i / 6
            // gives 0 to 4 across the five time labels.
            itemCount = xLabelCount == 0 ? 25 : xLabelCount;
            xLabels = new String[]{"00:00", "06:00", "12:00", "18:00", "24:00"};
        } else if (timeType == WEEK) {
            itemCount = 7;
            xLabels = new String[]{context.getString(R.string.sunday),
                    context.getString(R.string.monday), context.getString(R.string.tuesday),
                    context.getString(R.string.wednesday), context.getString(R.string.thursday),
                    context.getString(R.string.friday), context.getString(R.string.saturday)};
        } else if (timeType == MONTH) {
            // With 30 bars, onDraw labels bars 4, 9, 14, 19 and 24 (day numbers 5 to 25); bar 29
            // maps to index 5 and is skipped by its bound check.
            itemCount = 30;
            xLabels = new String[]{"5", "10", "15", "20", "25"};
        }

        xLabelOffsetX = ConvertUtils.dp2px(context, 14f);
        xLabelOffsetY = ConvertUtils.dp2px(context, 8f);

        lineColor = context.getResources().getColor(R.color.dividerColor);
        // Dash pattern of 15 px drawn and 5 px gap, with a phase of 1, used for the gridlines.
        pathEffect = new DashPathEffect(new float[]{15, 5}, 1);

        initPaint();
    }


    private void initPaint() {
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        // CENTER alignment makes every x passed to drawText the text's horizontal centre, which
        // the label placement in onDraw relies on.
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(labelTextColor);
        textPaint.setTextSize(ConvertUtils.sp2px(getContext(), 12f));

        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(2.0f);

        barPaint = new Paint();
        barPaint.setAntiAlias(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // setYLables runs before itemWidth so that yLabelWidth already covers the widest y label
        // when the bar slots are sized.
        this.width = MeasureSpec.getSize(widthMeasureSpec);
        paddingLeft = getPaddingLeft();
        paddingRight = getPaddingRight();
        itemMaxHeight = height - 10;
        setYLables();
        // Example: width 1080, no padding, xLabelOffsetX 42 and yLabelWidth 60 over 30 bars gives
        // (1080 - 42 - 60) / 30 = 32.6 px per slot, and itemRealWidth 32.6 * 0.45 = 14.67 px.
        itemWidth = (width - paddingLeft - paddingRight - xLabelOffsetX - yLabelWidth) * 1.0f / itemCount;
        itemRealWidth = itemWidth * itemRealWidthPercent;

        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //横线及y轴标题
        if (isDrawYGridLines && yLabels != null) {
            // The dash effect is set only here; bars use barPaint, so they stay solid.
            linePaint.setColor(lineColor);
            linePaint.setPathEffect(pathEffect);

            for (int i = 0; i < yLabels.length; i++) {
                canvas.drawLine(paddingLeft, height * itemBottomPositionPercent - ySpaceHeight * i,
                        width - paddingRight, height * itemBottomPositionPercent - ySpaceHeight * i, linePaint);
                // With centred text, x = right edge minus half the text width puts the label's
                // right edge at the right padding, and it sits half of xLabelOffsetY above its
                // line.
                canvas.drawText(yLabels[i],
                        width - paddingRight - getTextWidth(yLabels[i]) / 2,
                        height * itemBottomPositionPercent - ySpaceHeight * i - xLabelOffsetY / 2, textPaint);
                System.out.println("startY===" + (height * itemBottomPositionPercent - ySpaceHeight * i));
                System.out.println("stopY===" + (height * itemBottomPositionPercent - ySpaceHeight * i));

            }
        }

        // A fresh array each frame resets every bar to sit on the baseline with no height;
        // drawBarChart then sets top and bottom only for keys present in datas.
        rectFs = new RectF[itemCount];
        for (int i = 0; i < itemCount; i++) {
            rectFs[i] = new RectF();
            //条形图的位置
            rectFs[i].left = paddingLeft + xLabelOffsetX + (itemWidth - itemRealWidth) / 2 + itemWidth * i;
            rectFs[i].right = rectFs[i].left + itemRealWidth;
            rectFs[i].bottom = height * itemBottomPositionPercent;
            if (isDrawXLabels) {
                if (timeType == DAY) {
                    if (i % 6 == 0) {
                        canvas.drawText(xLabels[i / 6],
                                rectFs[i].left + itemRealWidth / 2,
                                rectFs[i].bottom + getTextHeight(xLabels[i / 6]) + xLabelOffsetY,
                                textPaint);
                    }
                } else if (timeType == WEEK) {
                    canvas.drawText(xLabels[i],
                            rectFs[i].left + itemRealWidth / 2,
                            rectFs[i].bottom + getTextHeight(xLabels[i]) + xLabelOffsetY,
                            textPaint);
                } else if (timeType == MONTH) {
                    // Example: i = 9 gives (10 / 5) - 1 = 1, so bar 9 shows label "10"; i = 3
                    // gives index -1 and fails the modulo test anyway.
                    int index = (i + 1) / 5 - 1;
                    if ((i + 1) % 5 == 0 && (index) >= 0 && index < xLabels.length) {
                        canvas.drawText(xLabels[index],
                                rectFs[i].left + itemRealWidth / 2,
                                rectFs[i].bottom + getTextHeight(xLabels[index]) + xLabelOffsetY,
                                textPaint);
                    }
                }

            }
        }
        drawBarChart(canvas);
    }

    private Canvas canvas2;

    //绘制条形图
    private void drawBarChart(Canvas canvas) {
        // Holds the most recent canvas passed in; it is assigned even when there is no data to
        // draw.
        canvas2 = canvas;
        if (datas == null || datas.isEmpty()) {
            return;
        }
        Set<Map.Entry<Integer, BarChartEntry>> entrySet = datas.entrySet();
        for (Map.Entry<Integer, BarChartEntry> entry : entrySet) {
            if (entry != null) {
                int key = entry.getKey();
                // Keys are bar indices. A key past the last bar is skipped, and the other entries
                // are still drawn.
                if (key > rectFs.length - 1) {
                    continue;
                }
                BarChartEntry barChartEntry = entry.getValue();
                // A range bar needs both value1 and value2 nonzero; an entry with either at 0
                // leaves that slot empty.
                if (barChartEntry != null) {
                    float value1 = barChartEntry.getValue1();
                    float value2 = barChartEntry.getValue2();
                    float value3 = barChartEntry.getValue3();
                    float value4 = barChartEntry.getValue4();
                    //只有心率、血压类型且两个值都不为0时绘制区间条形图
                    if (showType > BLOOD_OXYGEN && value1 != 0 && value2 != 0) {
                        barPaint.setColor(key == selectedItemPosition ? itemSelectedColor1 : itemColor1);
                        //绘制条形图
                        System.out.println("height==" + height);
                        System.out.println("itemBottomPositionPercent===" + itemBottomPositionPercent);
                        System.out.println("itemMaxHeight===" + itemMaxHeight);
                        System.out.println("itemMinValue===" + itemMinValue);
                        System.out.println("value=====" + (itemMaxValue - itemMinValue));
                        System.out.println("itemMaxValue - itemMinValue)/height====" + itemMaxValue / (itemMaxValue - itemMinValue));

                        // Values map onto the y gridlines: itemMinValue sits on the baseline and
                        // each itemspace step rises by one gridline spacing.
                        float baseY = height * itemBottomPositionPercent;
                        // unitHeight is pixels per data unit, so that a rise of itemspace equals
                        // one gridline spacing. Example: itemMaxHeight 300, yLabelCount 5,
                        // itemspace 3 gives 20 px per unit; value1 15 with itemMinValue 3 sets top
                        // at baseY - 240, which is gridline 4, labelled 15.0.
                        float unitHeight = (float) (itemMaxHeight / yLabelCount / itemspace);
                        // value1 sets the upper edge and value2 the lower, so value1 is expected
                        // to be the larger of the two.
                        rectFs[key].top = baseY - (value1 - itemMinValue) * unitHeight;
                        rectFs[key].bottom = baseY - (value2 - itemMinValue) * unitHeight;
                        System.out.println("rectop=====" + rectFs[key].top);
                        System.out.println("rectop=====" + rectFs[key].bottom);
                        // When both values are equal the bar would have no height, so it is raised
                        // 10 px to stay visible.
                        if (rectFs[key].top==rectFs[key].bottom){
                            rectFs[key].top = rectFs[key].top-10;
                        }

                        //圆角
                        canvas.drawRoundRect(rectFs[key], itemRealWidth / 2, itemRealWidth / 2, barPaint);
                    }
                }
            }
        }
    }

    //设置绘制y轴的标题
    private void setYLables() {
        // Labels are built only when there are at least two of them and gridlines are enabled;
        // otherwise the earlier labels and spacing remain.
        if (isDrawYGridLines && yLabelCount > 1) {
            ySpaceHeight = itemMaxHeight / yLabelCount;
            yLabels = new String[yLabelCount];
            for (int i = 0; i < yLabelCount; i++) {
                if (showType != SLEEP) {
                    // itemMinValue is float and itemspace double, so labels read like "3.0",
                    // "6.0"; SLEEP gets blank labels but still reserves width.
                    yLabels[i] = String.valueOf(itemMinValue + (i * itemspace));
                    System.out.println("y=====" + yLabels[i]);
                } else {
                    yLabels[i] = "";
                }
                // yLabelWidth only ever grows: it is set to a new maximum plus 15 px of margin and
                // never reduced when labels become shorter.
                if (getTextWidth(yLabels[i]) > yLabelWidth) {
                    yLabelWidth = getTextWidth(yLabels[i]) + 15;
                }
            }
        }
    }

    /**
     * Returns the width of the text's pixel bounds from textPaint, not its advance width, so
     * spacing around glyphs is not counted.
     */
    private int getTextWidth(String text) {
        Rect r = new Rect();
        textPaint.getTextBounds(text, 0, text.length(), r);
        return r.width();
    }

    private int getTextHeight(String text) {
        Rect r = new Rect();
        textPaint.getTextBounds(text, 0, text.length(), r);
        return r.height();
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
        // Slot width here is the plain content width over the count; the next onMeasure recomputes
        // it with the label offsets removed.
        itemWidth = (width - paddingLeft - paddingRight) / itemCount;
    }

    public void setSelectedItemPosition(int selectedItemPosition) {
        this.selectedItemPosition = selectedItemPosition;
    }

    /**
     * Stores the map itself, so later edits to it show up on the next draw; keys are bar indices.
     */
    public void setDatas(Map<Integer, BarChartEntry> datas) {
        this.datas = datas;
        // With automatic scaling on and data present, the y labels are rebuilt before the redraw.
        if (isAutoChangeMaxValue && datas != null && !datas.isEmpty()) {
            Collection<BarChartEntry> barChartEntries = datas.values();
            if (!barChartEntries.isEmpty()) {
                float max = 0;
                // Each entry's total is the sum of its four values, and max keeps the largest.
                for (BarChartEntry barChartEntry : barChartEntries) {
                    float total = barChartEntry.getValue1() + barChartEntry.getValue2()
                            + barChartEntry.getValue3() + barChartEntry.getValue4();
                    if (max < total) {
                        max = total;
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
        // A tracker is obtained lazily per gesture and released on ACTION_UP or ACTION_CANCEL
        // below.
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        //将当前的event添加到追踪器中
        velocityTracker.addMovement(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                //调用click方法 选中条形图
                getSelectedPosition(downX);

                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
                //计算手指滑动的距离和手指滑动速度
                velocityTracker.computeCurrentVelocity(1000);
                float velocity = velocityTracker.getXVelocity();
                float moveX = event.getX();
                float moveY = event.getY();
                moveX = moveX - downX;
                //Y轴上滑动的距离，计算用于判断：滑动事件发生在X轴还是Y轴
                moveY = moveY - downY;
                //x轴的移动大于y轴的移动，为x轴事件。
                if (Math.abs(moveX) > Math.abs(moveY)) {
                    //当距离大于200，或者速度大于50时 触发事件
                    if (Math.abs(moveX) > SLIDING_DISTANCE_X || Math.abs(velocity) > SLIDING_XVELOCITY) {
                        if (timeClickView != null) {
                            timeClickView.setSelectedPositionChange(moveX > 0);
                        }
                    }
                }
                break;
        }
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
        // Returning true for every event keeps the later MOVE and UP events coming to this view
        // after DOWN.
        return true;

    }

    //触摸到滑动的区域，根据touch的x坐标和rectFs的坐标做比较，在这坐标之间即为选中的位置
    private void getSelectedPosition(float x) {
        if (rectFs == null || rectFs.length==0) {
            return;
        }
        for (int i = 0; i < rectFs.length; i++) {
            // The hit range widens each bar by half the gap on each side, so a touch anywhere in
            // its slot selects it; tapping the bar already selected matches nothing.
            if (x >= rectFs[i].left - (itemWidth - itemRealWidth) / 2 &&
                    x <= rectFs[i].right + (itemWidth - itemRealWidth) / 2 &&
                    selectedItemPosition != i) {
                selectedItemPosition = i;
                if (datas != null) {
                    // The map lookup uses the bar index as its key, so a bar with no entry is
                    // still selected but the text is left as it was.
                    BarChartEntry barChartEntry = datas.get(i);
                    System.out.println("barChartEntry===" + barChartEntry);
                    // Values show with one decimal and at least one integer digit, e.g. 72 becomes
                    // "72.0".
                    DecimalFormat df = new DecimalFormat("##0.0");

                    if (barChartEntry != null) {
                        String v1 = df.format(barChartEntry.getValue1());
                        String v2 = df.format(barChartEntry.getValue2());
                        textView.setText(v2 + "~" + v1);

                    }
                }

                break;
            }
        }
        // Redraws whether or not the selection changed, so the highlight colour follows
        // selectedItemPosition.
        invalidate();

    }


    @Override
    protected void onDetachedFromWindow() {
        // A gesture cut off by detaching would leave the tracker held, so it is released here too.
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
        super.onDetachedFromWindow();
    }

    public void setupWithTimeClick(TimeClickView timeClickView) {
        this.timeClickView = timeClickView;
    }


    public void setOnChartValueSelectedListener(TwBarChartView.OnChartValueSelectedListener onChartValueSelectedListener) {
        this.onChartValueSelectedListener = onChartValueSelectedListener;
    }

    private TwBarChartView.OnChartValueSelectedListener onChartValueSelectedListener;

    /**
     * Callback with the index and entry of a selected bar.
     */
    public interface OnChartValueSelectedListener {
        void onValueSelected(int postion, BarChartEntry barChartEntry);
    }

}
