/*
 * Draws a chart of itemCount evenly spaced vertical grid bars above a baseline, labels them
 * 1..itemCount, and plots one or two polylines from a map of slot index to ChartEntry. onMeasure
 * derives slot width and maximum bar height, then onDraw rebuilds one RectF per slot and
 * drawLineChart moves each rectangle's top (and, with a second line, its bottom) onto the plotted
 * points. Those same rectangles drive touch hit-testing, so a tap near a plotted point selects
 * that slot, notifies the listener and redraws with the selected values printed. setDatas may
 * raise maxValue to fit the data before invalidating.
 */
package com.priraro.livefit.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.priraro.livefit.R;
import com.priraro.livefit.mvp.model.entity.ChartEntry;
import com.priraro.livefit.util.ConvertUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CustomLineChart extends View {
    private int itemCount = 24;//图表item总数
    /**
     * With 4, labels go on slot 1 and every (itemCount/3)-th slot, so itemCount must be at least 3
     * or that modulo divides by zero.
     */
    private int xLableCount = 4;//4:显示4个x轴数值  其他值:显示所有x轴数值
    private float itemRealHeightPercent=0.6f;//图表柱状的高度占view高度的百分比
    private float itemBottomPositionPercent=0.78f;//图表柱状的底部的y轴坐标占view高度的百分比
    private boolean isSecondChartLine;//是否显示第二路图表线，默认不显示
    private boolean isAutoChangeMaxValue=true; //自适应图表最大柱状值
    private float gridLineWidth=1.5f;//图表柱状的宽度
    private float lineChartWidth=3;//图表折线的宽度
    /**
     * Values map linearly from minValue at the baseline to maxValue at the top of a full-height
     * bar.
     */
    private int maxValue=100;
    private int minValue=0;
    private int gridLineColor=0x7A4F4F4F;
    private int labelColor=0xff999999;
    private int lineChartColor=0x7AFF002F;
    private int circleColor=0xFFFF002F;
    private int lineChart2Color=0x7A0AB567;
    private int circle2Color=0xFF0AB567;
    private float circleRadius=8;//点的半径
    private Paint circlePaint;
    private float paddingLeft;
    private float paddingRight;

    private int width;
    private int height;

    private Paint linePaint;
    private Paint textPaint;
    private RectF[] rectFs;//每个柱子的矩形
    private float itemWidth;
    private float itemMaxHeight;//每个柱子的最大高度
    /**
     * Starts at 0, so slot 0 counts as selected before any tap.
     */
    private int selectedItemPosition;//选中的柱子索引
    private OnChartValueSelectedListener onChartValueSelectedListener;
    private Map<Integer, ChartEntry> datas;
    private float xLabelOffsetY;
    private float labelTextSize;
    private float valueTextSize;

    public CustomLineChart(Context context) {
        this(context, null);
    }

    public CustomLineChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomLineChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomLineChart);
        itemRealHeightPercent = typedArray.getFloat(R.styleable.CustomLineChart_itemRealHeightPercent, itemRealHeightPercent);
        itemBottomPositionPercent = typedArray.getFloat(R.styleable.CustomLineChart_itemBottomPositionPercent, itemBottomPositionPercent);
        itemCount = typedArray.getInt(R.styleable.CustomLineChart_itemCount, itemCount);
        xLableCount = typedArray.getInt(R.styleable.CustomLineChart_xLableCount, xLableCount);
        isSecondChartLine = typedArray.getBoolean(R.styleable.CustomLineChart_isSecondChartLine,isSecondChartLine);
        lineChartColor = typedArray.getColor(R.styleable.CustomLineChart_lineChartColor,lineChartColor);
        lineChart2Color = typedArray.getColor(R.styleable.CustomLineChart_lineChart2Color,lineChart2Color);
        gridLineColor = typedArray.getColor(R.styleable.CustomLineChart_gridLineColor,gridLineColor);
        labelColor = typedArray.getColor(R.styleable.CustomLineChart_labelColor,labelColor);
        circleColor = typedArray.getColor(R.styleable.CustomLineChart_circleColor,circleColor);
        circle2Color = typedArray.getColor(R.styleable.CustomLineChart_circle2Color,circle2Color);
        circleRadius = typedArray.getDimension(R.styleable.CustomLineChart_circleRadius,circleRadius);
        // xLabelOffsetY and both text sizes are read as plain floats, so XML values are raw
        // pixels; only the defaults are converted from sp.
        xLabelOffsetY = typedArray.getFloat(R.styleable.CustomLineChart_xLabelOffsetY,xLabelOffsetY);
        labelTextSize = typedArray.getFloat(R.styleable.CustomLineChart_labelTextSize, ConvertUtils.sp2px(getContext(),12f));
        valueTextSize = typedArray.getFloat(R.styleable.CustomLineChart_valueTextSize,ConvertUtils.sp2px(getContext(),16f));
        typedArray.recycle();
        // Must run after the attributes are read, because the paints take their colors and label
        // size from these fields.
        initPaint();
    }

    private void initPaint() {
        circlePaint = new Paint();
        circlePaint.setAntiAlias(true);
        circlePaint.setColor(circleColor);
        circlePaint.setStyle(Paint.Style.FILL);
        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(labelColor);
        textPaint.setTextSize(labelTextSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = MeasureSpec.getSize(widthMeasureSpec);
        height = MeasureSpec.getSize(heightMeasureSpec);
        paddingLeft = getPaddingLeft();
        paddingRight = getPaddingRight();
        // Example: height 1000 gives bars 600 px tall ending at y 780 (0.78 of the height).
        itemMaxHeight=height*itemRealHeightPercent;
        // Example: width 1080, no padding, 24 items gives 45 px slots, with bar centers at 22.5 +
        // 45 * i.
        itemWidth = (width - paddingLeft - paddingRight) * 1.0f / itemCount;
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        // Rebuilt every frame, which resets every top to full bar height before drawLineChart
        // moves the tops of slots that have data.
        rectFs=new RectF[itemCount];
        linePaint.setColor(gridLineColor);
        linePaint.setStrokeWidth(gridLineWidth);
        //底部水平线
        canvas.drawLine(paddingLeft+itemWidth/2-gridLineWidth/2  ,height*itemBottomPositionPercent,width - paddingRight-itemWidth/2+gridLineWidth/2 ,height*itemBottomPositionPercent, linePaint);
        for (int i = 0; i<itemCount; i++) {//定义每一个柱状的矩形
            rectFs[i] = new RectF();
            rectFs[i].left = paddingLeft + itemWidth/2 + itemWidth * i - gridLineWidth/2;
            rectFs[i].right = rectFs[i].left + gridLineWidth;
            rectFs[i].bottom = height*itemBottomPositionPercent;
            rectFs[i].top = rectFs[i].bottom -itemMaxHeight;
            canvas.drawLine((rectFs[i].left + rectFs[i].right) / 2, rectFs[i].bottom, (rectFs[i].left + rectFs[i].right) / 2, rectFs[i].top, linePaint);//柱状线
            if(xLableCount == 4){
                // Example with itemCount 24: itemCount/3 is 8, so labels 1, 8, 16 and 24 are
                // drawn.
                if(i == 0 || (i+1)%(itemCount/3)==0){
                    // The text baseline sits one label height plus xLabelOffsetY below the axis,
                    // so the label hangs under it.
                    canvas.drawText(String.valueOf(i+1), (rectFs[i].left + rectFs[i].right) / 2, rectFs[i].bottom+getTextHeight(String.valueOf(i+1))+xLabelOffsetY, textPaint);
                }
            }else{
                canvas.drawText(String.valueOf(i+1), (rectFs[i].left + rectFs[i].right) / 2, rectFs[i].bottom+getTextHeight(String.valueOf(i+1))+xLabelOffsetY, textPaint);
            }
        }
        // Drawn after the grid so the polylines and points sit on top of the bars.
        drawLineChart(canvas);
    }

    /**
     * 绘制折线图
     * @param canvas
     */
    private void drawLineChart(Canvas canvas) {
        // With no data only the grid and labels appear, and every rectangle keeps its full-height
        // top for hit-testing.
        if(datas == null || datas.isEmpty()) return;
        Set<Integer> keys = datas.keySet();
        List<Integer> listKeys = new ArrayList<>(keys);
        // Sorted so segments join slots left to right whatever order the map iterates in; every
        // key must lie in 0..itemCount-1 to index rectFs.
        Collections.sort(listKeys);
        linePaint.setStrokeWidth(lineChartWidth);
        linePaint.setColor(lineChartColor);
        for(int i = 0; i<listKeys.size(); i++){
            ChartEntry chartEntry = datas.get(listKeys.get(i));
            int index = listKeys.get(i);
            float value = chartEntry.getValue1();
            float value2 = chartEntry.getValue2();
            // Example: bottom 780, itemMaxHeight 600, range 0..100 and value 50 gives 780 - 600 *
            // 50 / 100 = 480.
            rectFs[index].top = height*itemBottomPositionPercent - itemMaxHeight * (value-minValue) / (maxValue - minValue);
            // A segment joins each present key to the next present key, so missing slots are
            // bridged by one straight segment.
            if(i<listKeys.size() - 1){
                linePaint.setColor(lineChartColor);
                canvas.drawLine((rectFs[index].left + rectFs[index].right)/2, rectFs[index].top,
                        (rectFs[listKeys.get(i + 1)].left+ rectFs[listKeys.get(i + 1)].right)/2, height*itemBottomPositionPercent - itemMaxHeight * (datas.get(listKeys.get(i + 1)).getValue1()-minValue) / (maxValue - minValue), linePaint);
                if(isSecondChartLine){
                    linePaint.setColor(lineChart2Color);
                    canvas.drawLine((rectFs[index].left + rectFs[index].right)/2, height*itemBottomPositionPercent - itemMaxHeight * (value2-minValue) / (maxValue - minValue),
                            (rectFs[listKeys.get(i + 1)].left+ rectFs[listKeys.get(i + 1)].right)/2, height*itemBottomPositionPercent - itemMaxHeight * (datas.get(listKeys.get(i + 1)).getValue2()-minValue) / (maxValue - minValue), linePaint);
                }
            }
            // The point is drawn only for the selected slot and only when its top lies more than
            // two radii above the baseline; bottom still holds the baseline here.
            if(selectedItemPosition == index && rectFs[index].top+circleRadius < rectFs[index].bottom-circleRadius){
                circlePaint.setColor(circleColor);
                canvas.drawCircle((rectFs[index].left+rectFs[index].right)/2, rectFs[index].top, circleRadius, circlePaint);
                textPaint.setColor(circleColor);
                textPaint.setTextSize(valueTextSize);
                canvas.drawText(String.valueOf((int) value), (rectFs[index].left + rectFs[index].right) / 2, rectFs[index].top - xLabelOffsetY, textPaint);
                if(isSecondChartLine){
                    // Overwrites bottom with the second value's y, so later taps near that second
                    // point also match this slot.
                    rectFs[index].bottom = height*itemBottomPositionPercent - itemMaxHeight * (value2-minValue) / (maxValue - minValue);
                    circlePaint.setColor(circle2Color);
                    canvas.drawCircle((rectFs[index].left+rectFs[index].right)/2, rectFs[index].bottom, circleRadius, circlePaint);
                    circlePaint.setColor(circleColor);
                    textPaint.setColor(circle2Color);
                    canvas.drawText(String.valueOf((int) value2), (rectFs[index].left + rectFs[index].right) / 2, rectFs[index].bottom - xLabelOffsetY, textPaint);
                }
                // The same paint draws the axis labels, so its label color and size are restored
                // for the next frame.
                textPaint.setColor(labelColor);
                textPaint.setTextSize(labelTextSize);
            }

        }
    }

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

    public void setDatas(Map<Integer, ChartEntry> datas){
        this.datas = datas;
        // Only value1 is scanned; value2 can exceed maxValue and plot above the bar tops.
        if(isAutoChangeMaxValue && datas != null && !datas.isEmpty()){//图表最大柱状值动态变化
            Collection<ChartEntry> entries=datas.values();
            Iterator<ChartEntry> entryIterator=entries.iterator();
            int maxValueTemp=-1;
            while (entryIterator.hasNext()){
                int maxValue=(int)entryIterator.next().getValue1();
                if (maxValue>maxValueTemp){
                    maxValueTemp=maxValue;
                }
            }
            // maxValue only ever grows: a later, smaller data set keeps the earlier maximum.
            if (maxValueTemp>maxValue){
                maxValue=maxValueTemp;
            }
        }
        invalidate();
    }

    public void setItemCount(int itemCount){
        this.itemCount = itemCount;
        // Does not redraw; the new count takes effect in the rectangles on the next onDraw.
        this.itemWidth = (width - paddingLeft - paddingRight) / itemCount;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()){
            case MotionEvent.ACTION_UP:
                getSelectedPosition(event.getX(), event.getY());
                break;
        }
        // Returning true for every event keeps the gesture, so ACTION_UP is delivered to this
        // view.
        return true;
    }

    private void getSelectedPosition(float eventX, float eventY) {
        if(rectFs == null || rectFs.length == 0) return;
        // Example with 45 px slots: x must fall within 22.5 px outside either edge of the bar, and
        // y within 22.5 px of the bar's top or bottom.
        for(int i = 0; i< rectFs.length; i++){
            //判断触摸位置是否在柱状附近，且靠近顶部或底部的点
            if(eventX >= rectFs[i].left - itemWidth/2 && eventX <= rectFs[i].right + itemWidth/2
                    && (eventY < rectFs[i].top + itemWidth/2 && eventY > rectFs[i].top - itemWidth/2 || (eventY < rectFs[i].bottom + itemWidth/2
                    && eventY > rectFs[i].bottom - itemWidth/2))){
                // Tapping the already selected slot neither notifies nor redraws.
                if(selectedItemPosition != i){
                    selectedItemPosition = i;
                    if(onChartValueSelectedListener != null) {
                        if(datas != null){
                            // Looked up by slot index, so the listener gets null for a slot with
                            // no entry.
                            onChartValueSelectedListener.onValueSelected(i, datas.get(i));
                        }else{
                            onChartValueSelectedListener.onValueSelected(i, null);
                        }
                    }
                    invalidate();
                }
            }
        }
    }

    /**
     * 选中图表id回调接口
     */
    public interface OnChartValueSelectedListener {
        /**
         * position is the slot index; chartEntry is the map entry for that index, or null.
         */
        void onValueSelected(int position, ChartEntry chartEntry);
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener onChartValueSelectedListener) {
        this.onChartValueSelectedListener = onChartValueSelectedListener;
    }
}
