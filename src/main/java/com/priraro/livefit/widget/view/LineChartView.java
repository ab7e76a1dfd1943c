/*
 * Wraps an MPAndroidChart line chart whose axis ranges, colors, circles, fill and gesture switches
 * come from XML attributes read once in the constructor and applied by initLineChart. Callers then
 * feed one or two integer maps through setDatas, which turns each map into a sorted line data set
 * styled from the stored fields. The axis setters change the axes at once, but circle drawing only
 * takes effect on the next setDatas call. Touch events also feed a horizontal swipe detector that,
 * once linked through setupWithTimeClick, passes the swipe direction to a TimeClickView.
 */
package com.priraro.livefit.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.priraro.livefit.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class LineChartView extends LineChart {

    private boolean isDescription = false;
    private boolean isTouchEnabled = true;
    private boolean isShowNoDataText = false;
    private boolean isDragEnabled;
    private int noDataTextColor;

    private boolean isXAxisEnabled = true;
    private int xLabelCount = 7;
    /**
     * With the defaults 1 to 7 and the 7 labels forced in initLineChart, the label step is
     * (7-1)/(7-1) = 1, so labels land on 1, 2, … 7.
     */
    private float xAxisMinimum = 1f;
    private float xAxisMaximum = 7f;
    private float xAxisTextSize = 12;
    private int xAxisTextColor;

    private int yLabelCount = 5;
    private boolean isAxisLeftEnable = false;
    private boolean isAxisRightEnable = false;
    /**
     * A floor of 10 is applied to both Y axes at start-up. A maximum of -1 means no fixed top:
     * initLineChart skips setAxisMaximum and the axes scale to the data. The check casts to int,
     * so a value such as -1.5 also counts as unset.
     */
    private float yAxisMinimum = 10;
    private float yAxisMaximum = -1;

    private boolean isDrawCircle = true;
    private float circleRadius;
    private int lineColor;
    /**
     * Used only for the line built from dataMap2 in setDatas, together with circleColor2.
     */
    private int lineColor2;
    private int circleColor;
    private int circleColor2;
    private boolean isDrawFilled;
    private int fillColor;
    private boolean isDrawValues;
    private int highLightColor;

    /**
     * Keeps X axis labels at least one x unit apart.
     */
    private float granularity = 1f;//分组大小

    private XAxis xAxis;
    private YAxis axisLeft;
    private YAxis axisRight;
    private int showType;

    /**
     * Set by setupWithTimeClick; while it is null, swipes are measured but not reported.
     */
    private TimeClickView timeClickView;
    private float downX = 0f;
    private float downY = 0f;
    /**
     * A horizontal release counts as a swipe past 200 px of travel or above 50 px per second of X
     * velocity.
     */
    private static final int SLIDING_DISTANCE_X = 200;
    private static final int SLIDING_XVELOCITY = 50;
    /**
     * Obtained lazily on the first event of a gesture and recycled on up or cancel, so one tracker
     * lives per gesture.
     */
    private VelocityTracker velocityTracker;

    public LineChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes must be read before initLineChart runs, since it applies these fields; each
        // one falls back to the field's initial value or a color resource.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.LineChartView);
        showType = array.getInt(R.styleable.LineChartView_showType, 0);//类型

        isDescription = array.getBoolean(R.styleable.LineChartView_isDescription, isDescription);//右下角显示
        isTouchEnabled = array.getBoolean(R.styleable.LineChartView_isTouchEnabled, isTouchEnabled);//是否能触控
        isDragEnabled = array.getBoolean(R.styleable.LineChartView_isDragEnabled, isDragEnabled);//是否能拖拽
        isShowNoDataText = array.getBoolean(R.styleable.LineChartView_isShowNoDataText, isShowNoDataText);//无数据时显示提示
        noDataTextColor = array.getColor(R.styleable.LineChartView_noDataTextColor, context.getResources().getColor(R.color.stepGreen));//无数据时显示提示的颜色

        isXAxisEnabled = array.getBoolean(R.styleable.LineChartView_isXAxisEnabled, isXAxisEnabled);//X轴显示
        xLabelCount = array.getInt(R.styleable.LineChartView_xLabelCount, xLabelCount);//X轴标签数量
        yLabelCount = array.getInt(R.styleable.LineChartView_yLabelCount, yLabelCount);//Y轴标签数量
        xAxisMinimum = array.getFloat(R.styleable.LineChartView_xAxisMinimum, xAxisMinimum);//X轴初始化位置
        xAxisMaximum = array.getFloat(R.styleable.LineChartView_xAxisMaximum, xAxisMaximum);//X轴最大位置
        xAxisTextSize = array.getFloat(R.styleable.LineChartView_xAxisTextSize, xAxisTextSize);//X轴显示字体大小
        xAxisTextColor = array.getColor(R.styleable.LineChartView_xAxisTextColor, getResources().getColor(R.color.textColorGray));//X轴显示字体颜色

        isAxisLeftEnable = array.getBoolean(R.styleable.LineChartView_isAxisLeftEnable, isAxisLeftEnable);//左侧显示
        isAxisRightEnable = array.getBoolean(R.styleable.LineChartView_isAxisRightEnable, isAxisRightEnable);//右侧显示
        yAxisMinimum = array.getFloat(R.styleable.LineChartView_yAxisMinimum, yAxisMinimum);//Y轴初始化位置
        yAxisMaximum = array.getFloat(R.styleable.LineChartView_yAxisMaximum, yAxisMaximum);//Y轴最大位置

        isDrawCircle = array.getBoolean(R.styleable.LineChartView_isDrawCircle, isDrawCircle);//是否显示点
        circleRadius = array.getFloat(R.styleable.LineChartView_pointRadius, 3f);//点的大小
        lineColor = array.getColor(R.styleable.LineChartView_lineColor, getResources().getColor(R.color.hrRed));//线的颜色
        lineColor2 = array.getColor(R.styleable.LineChartView_lineColor2, getResources().getColor(R.color.hrRed));//线的颜色bp用
        circleColor = array.getColor(R.styleable.LineChartView_circleColor, getResources().getColor(R.color.bpOrange));//点的颜色
        circleColor2 = array.getColor(R.styleable.LineChartView_circleColor2, getResources().getColor(R.color.bpYellow));//点的颜色 bp用

        highLightColor = array.getColor(R.styleable.LineChartView_highLightColor, getResources().getColor(R.color.transparent));//点击该点时的颜色
        isDrawFilled = array.getBoolean(R.styleable.LineChartView_isDrawFilled, false);//是否填充
        fillColor = array.getColor(R.styleable.LineChartView_fillColor, getResources().getColor(R.color.hrAlphaRed));//填充颜色
        isDrawValues = array.getBoolean(R.styleable.LineChartView_isDrawValues, false);//是否显示线上的数据
        array.recycle();
        initLineChart();
    }


    public LineChartView(Context context) {
        // Passes null attrs down the chain, so every attribute takes its default.
        this(context, null);
    }

    public LineChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initLineChart() {
        getDescription().setEnabled(isDescription);

        // With the text switched off an empty string is set, so nothing is drawn while the chart
        // has no data.
        if (isShowNoDataText) {
            setNoDataText(getContext().getString(R.string.no_data));
            setNoDataTextColor(noDataTextColor);
        } else {
            setNoDataText("");
        }
        //手势
        setTouchEnabled(isTouchEnabled);
        setDragEnabled(isDragEnabled);
        // Pinch and double-tap zoom stay off whatever the attributes say; only touch and drag can
        // be configured.
        setScaleEnabled(false);
        setDoubleTapToZoomEnabled(false);
        setDrawGridBackground(false);
        setDrawBorders(false);
        Legend legend = getLegend();
        legend.setEnabled(false);
        xAxis = getXAxis();
        xAxis.setEnabled(isXAxisEnabled);
        if (isXAxisEnabled) {
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setDrawGridLines(false);
            xAxis.setDrawAxisLine(false);//不显示x轴
            xAxis.setDrawLabels(true);

            xAxis.setTextColor(xAxisTextColor);//设置x轴字体颜色
            xAxis.setTextSize(xAxisTextSize);
        }
        // Granularity, label count and range are applied even when the X axis is hidden, so
        // entries are still laid out across xAxisMinimum to xAxisMaximum.
        xAxis.setGranularity(granularity);
        xAxis.setLabelCount(xLabelCount, true);
        xAxis.setAxisMinimum(xAxisMinimum);
        xAxis.setAxisMaximum(xAxisMaximum);

        axisLeft = getAxisLeft();//获得左边的轴线
        axisLeft.setEnabled(isAxisLeftEnable);
        if (isAxisLeftEnable) {
            axisLeft.setDrawAxisLine(false);
            axisLeft.setDrawGridLines(false);
            // When enabled, the left axis draws no line, grid or labels; it is the axis that holds
            // the lines from addLimitLine.
            axisLeft.setDrawLabels(false);
            axisLeft.setLabelCount(yLabelCount);
        }
        axisLeft.setAxisMinimum(yAxisMinimum);
        if ((int) yAxisMaximum != -1) {
            axisLeft.setAxisMaximum(yAxisMaximum);
        }

        axisRight = getAxisRight();
        axisRight.setEnabled(isAxisRightEnable);
        if (isAxisRightEnable) {
            // The right axis supplies the visible horizontal grid and five unforced value labels
            // outside the plot, in the X label color.
            axisRight.setDrawGridLines(true);
            axisRight.setGridLineWidth(0.5f);
            axisRight.setGridColor(getResources().getColor(R.color.dividerColor));
            // Adds space below the lowest value equal to 9 percent of the axis range.
            axisRight.setSpaceBottom(9f);
            axisRight.setDrawLabels(true);
            axisRight.setDrawAxisLine(false);
            axisRight.setTextColor(xAxisTextColor);
            axisRight.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
            axisRight.setLabelCount(5, false);
        }
        // Both Y axes get the same bounds, so they map a value to the same height.
        axisRight.setAxisMinimum(yAxisMinimum);
        // Same -1 sentinel check as for the left axis.
        if ((int) yAxisMaximum != -1) {
            axisRight.setAxisMaximum(yAxisMaximum);
        }

        setExtraBottomOffset(6f);
        // Starting with no data shows the no-data text, or nothing, until setDatas gets a
        // non-empty map.
        setDatas(null,null);
    }

    /**
     * 添加限制线
     */
    public void addLimitLine(float position) {
        // The label is the position truncated to an int, so 72.8 draws a line at 72.8 labelled
        // "72". Lines accumulate on the left axis; nothing here removes earlier ones.
        LimitLine llDia = new LimitLine(position);
        llDia.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
        llDia.setLineColor(getResources().getColor(R.color.dividerColor));
        // Dash pattern of 10 px dash and 8 px gap, with a phase of 10.
        llDia.enableDashedLine(10f, 8f, 10f);
        llDia.setLabel(String.valueOf((int) position));
        llDia.setTextSize(8f);
        llDia.setTextColor(getResources().getColor(R.color.dividerColor));
        llDia.setLineWidth(1f);
        axisLeft.addLimitLine(llDia);
    }

    /**
     * xAxis, axisLeft and axisRight are assigned in initLineChart during construction, so these
     * setters work on any built instance.
     */
    public void setXValueFormatter(ValueFormatter formatter) {
        xAxis.setValueFormatter(formatter);
    }

    public void setXAxisMinimum(float min) {
        xAxisMinimum = min;
        xAxis.setAxisMinimum(min);
    }

    public void setXAxisMaximum(float max) {
        xAxisMaximum = max;
        xAxis.setAxisMaximum(max);
    }

    public void setXLabelCount(int count, boolean force) {
        xLabelCount = count;
        // Also caps how many entries may show value text; setYLabelCount writes the same cap, so
        // whichever of the two runs last wins.
        setMaxVisibleValueCount(xLabelCount);//设置线条上可显示数值的最大数量
        xAxis.setLabelCount(xLabelCount, force);
    }

    public void setYAxisMinimum(float min) {
        yAxisMinimum = min;
        axisLeft.setAxisMinimum(yAxisMinimum);
        axisRight.setAxisMinimum(yAxisMinimum);
    }

    public void setYAxisMaximum(float max) {
        // Unlike start-up, -1 is not treated as unset here: it is applied to both axes as a real
        // maximum of -1.
        yAxisMaximum = max;
        axisLeft.setAxisMaximum(yAxisMaximum);
        axisRight.setAxisMaximum(yAxisMaximum);
    }

    public void setYLabelCount(int count) {
        yLabelCount = count;
        setMaxVisibleValueCount(yLabelCount);//设置线条上可显示数值的最大数量
        // Only the left axis label count changes, with labels unforced; the right axis keeps its
        // five.
        axisLeft.setLabelCount(yLabelCount, false);
    }

    public void setYAxiaTextColor(int color) {
        // Changes only the left axis label color.
        axisLeft.setTextColor(color);
    }

    public void setValueMarker(IMarker marker) {
        setMarker(marker);
    }

    public void setDrawCircles(boolean drawCircles){
        // Only stored; it takes effect when setDatas next builds the data sets, and lines already
        // shown keep their circles.
        isDrawCircle = drawCircles;
    }

    /**
     * 设置数据源
     */
    public void setDatas(Map<Integer, Integer> dataMap, Map<Integer, Integer> dataMap2) {
        // A null or empty first map clears the chart even when dataMap2 has values, since the
        // second series is only built in the else branch.
        if (dataMap == null || dataMap.isEmpty()) {
            setData(null);
            invalidate();
        } else {
            if (getData() != null && getData().getDataSetCount() > 0) {
                setData(null);
            }
            // Keys are the x values and are sorted so the line runs left to right; for example
            // {3:70, 1:65} becomes entries (1,65) then (3,70).
            List<Integer> dataList = new ArrayList<>(dataMap.keySet());
            Collections.sort(dataList);
            List<Entry> entryList = new ArrayList<>();
            for (Integer key : dataList) {
                entryList.add(new Entry(key, dataMap.get(key)));
            }
            LineDataSet lineDataSet = new LineDataSet(entryList, "");

            lineDataSet.setDrawIcons(false);
            lineDataSet.setColor(lineColor);//设置线的颜色
            // Circle color and radius are set only when circles are drawn, and are read from the
            // fields at this call.
            lineDataSet.setDrawCircles(isDrawCircle);
            if (isDrawCircle) {
                //点的颜色
                lineDataSet.setCircleColor(circleColor);
                //点的大小
                lineDataSet.setCircleRadius(circleRadius);
                lineDataSet.setDrawCircleHole(false);
            }
            //线的宽度
            lineDataSet.setLineWidth(1f);
            lineDataSet.setMode(LineDataSet.Mode.LINEAR);//线的模式 此为直线型
            // With the transparent default, the highlight lines drawn on tap are invisible.
            lineDataSet.setHighLightColor(highLightColor);//点击该点时，显示的辅线颜色
            lineDataSet.setDrawFilled(isDrawFilled);

            if (isDrawFilled) {
                lineDataSet.setFillColor(fillColor);
            }
            lineDataSet.setDrawValues(isDrawValues);
            if (isDrawValues) {
                lineDataSet.setValueTextSize(18);
            }

            // Stays null unless dataMap2 has entries; then a second line is drawn in lineColor2
            // and circleColor2, sharing the radius, fill and value settings of the first.
            LineDataSet lineDataSet2 = null;
            if (dataMap2 != null && !dataMap2.isEmpty()) {
                List<Integer> dataList2 = new ArrayList<>(dataMap2.keySet());
                Collections.sort(dataList2);
                List<Entry> entryList2 = new ArrayList<>();
                for (Integer key2 : dataList2) {
                    entryList2.add(new Entry(key2, dataMap2.get(key2)));
                }
                lineDataSet2 = new LineDataSet(entryList2, "");
                lineDataSet2.setDrawIcons(false);
                lineDataSet2.setColor(lineColor2);//设置线的颜色
                lineDataSet2.setDrawCircles(isDrawCircle);
                if (isDrawCircle) {
                    //点的颜色
                    lineDataSet2.setCircleColor(circleColor2);
                    //点的大小
                    lineDataSet2.setCircleRadius(circleRadius);
                    lineDataSet2.setDrawCircleHole(false);
                }
                //线的宽度
                lineDataSet2.setLineWidth(1f);
                lineDataSet2.setHighLightColor(highLightColor);//点击该点时，显示的辅线颜色
                lineDataSet2.setMode(LineDataSet.Mode.LINEAR);//线的模式 此为直线型
                lineDataSet2.setDrawFilled(isDrawFilled);

                if (isDrawFilled) {
                    lineDataSet2.setFillColor(fillColor);
                }
                lineDataSet2.setDrawValues(isDrawValues);
                lineDataSet2.setValueTextSize(18);
            }

            // The first map becomes data set 0 and the second, if present, data set 1.
            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(lineDataSet);
            if (lineDataSet2 != null) {
                dataSets.add(lineDataSet2);
            }
            LineData lineData = new LineData(dataSets);
            setData(lineData);
            // Each non-empty setDatas replays a 1000 ms reveal animation along X; the empty branch
            // only invalidates.
            animateX(1000);//动画
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        // Every event is added before the switch so that the ACTION_UP velocity includes the final
        // movement.
        velocityTracker.addMovement(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                // A unit of 1000 gives velocity in pixels per second.
                velocityTracker.computeCurrentVelocity(1000);
                float xVelocity = velocityTracker.getXVelocity();
                float dx = event.getX() - downX;
                float dy = event.getY() - downY;
                // Only mostly horizontal releases count: dx must exceed dy in size and then pass
                // either threshold. For example dx = -150, dy = 20 and xVelocity = -400 fires with
                // false, because the velocity passes 50 even though 150 is under 200.
                if (Math.abs(dx) > Math.abs(dy)) {
                    if (Math.abs(dx) > SLIDING_DISTANCE_X || Math.abs(xVelocity) > SLIDING_XVELOCITY) {
                        if (timeClickView != null) {
                            timeClickView.setSelectedPositionChange(dx > 0);
                        }
                    }
                }
                break;
            default:
                break;
        }
        // Recycling on cancel as well as on up keeps a tracker from outliving a gesture that a
        // parent takes over.
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
        // When touch is off, only the down event of a linked chart is claimed, so the rest of the
        // gesture still arrives for swipe detection; otherwise parent views receive the event.
        if (!mTouchEnabled)
            return timeClickView != null && event.getAction() == MotionEvent.ACTION_DOWN;
        else
            return mChartTouchListener.onTouch(this, event);
    }

    /**
     * Links the view that receives swipe reports; passing null unlinks it.
     */
    public void setupWithTimeClick(TimeClickView view) {
        timeClickView = view;
    }

}
