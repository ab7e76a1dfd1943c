/*
 * Draws an Android chart of points joined by lines over a grid of slots, with one slot per map
 * key. The constructor reads the styled attributes and then fixes 25 slots with five hour labels.
 * onMeasure derives the plot height, slot width and y labels from the measured size. onDraw draws
 * grid lines and labels, rebuilds one RectF per slot, and then calls drawLineChart to place points
 * from the data map. setDatas can raise the maximum so the y step is a multiple of five, then
 * rebuilds the labels. A touch selects the slot under the finger, and a horizontal swipe is passed
 * to a linked TimeClickView.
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

/*
 * Show Line View
 */
public class TwLineChartView extends View {
    //date(time) type
    private static final int DAY_TYPE = 0;
    private static final int WEEK_TYPE = 1;
    private static final int MONTH_TYPE = 2;
    private static final int YEAR_TYPE = 3;

    /**
     * HR_TYPE draws one series from value1. BP_TYPE draws two series, with value1 as the upper
     * points and value2 as the lower ones.
     */
    private static final int HR_TYPE = 0;
    private static final int BP_TYPE = 1;

    //data
    private Map<Integer, BarChartEntry> datas;
    //bar width
    private float itemWidth;
    //bar max height
    private float itemMaxHeight;
    //左右内边距
    private float paddingLeft;
    private float paddingRight;

    //date state
    private int dateType = DAY_TYPE;
    /**
     * Chooses between the one-series and two-series branches in drawLineChart.
     */
    private int showType = HR_TYPE;

    //Y and Y space lables
    //y轴标签的最大宽度
    private int yLabelWidth = 0;
    //y轴标签的总数
    private int yLabelCount = 5;
    //所有y轴标签（如"80","70",....）
    private String[] yLabels;
    //每一份的高度
    private float ySpaceHeight;
    //Y轴值——是否绘制网格线
    private boolean isDrawYGridLines = true;
    //Item MAX Value自动改变
    private boolean isAutoChangeMaxValue = true;

    //Paint
    private Paint textPaint;
    private Paint linePaint;
    private Paint circlePaint;
    private int lineChartColor;
    private int lineChartColor2;
    private int circleColor;
    private int circleColor2;
    //Rect
    private RectF[] rectFs;
    //圆点的半径
    private float circleRadius=8;
    //是否绘制实心圆
    private boolean isCircleFill=true;

    //X
    private float itemRealHeightPercent=0.6f;
    private float itemBottomPositionPercent=0.78f;
    /**
     * Values map linearly so that itemMinValue sits on the baseline and itemMaxValue sits
     * itemMaxHeight above it.
     */
    private int itemMaxValue =100;
    private int itemMinValue =0;
    /**
     * The default of 7 is replaced by 25 in the constructor.
     */
    private int itemCount = 7;
    private String[] xLabels;
    /**
     * Gap between the baseline and the x labels. It is also used to lift the y labels and the
     * selection readout.
     */
    private float xLabelOffsetY;

    private int lineColor;

    //滑动最小距离
    private static final int SLIDING_DISTANCE_X = 200;
    //滑动最小速度
    private static final int SLIDING_XVELOCITY = 50;
    //VelocityTracker
    private VelocityTracker velocityTracker;
    //手指触摸按下的点
    private float downX = 0;
    /**
     * Recorded on ACTION_DOWN and compared with the ACTION_UP position to detect a swipe.
     */
    private float downY = 0;

    //被选中的位置
    private int selectedItemPosition;
    private OnChartValueSelectedListener onChartValueSelectedListener;

    /**
     * Receives the swipe direction. It stays null until setupWithTimeClick is called.
     */
    private TimeClickView timeClickView;

    public TwLineChartView(Context context) {
        this(context, null);
    }

    public TwLineChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TwLineChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // When attrs is null, each getter below returns the current field value, so the field
        // initialisers act as defaults.
        TypedArray typedArray  = context.obtainStyledAttributes(attrs, R.styleable.BpLineChartView);
        this.dateType = typedArray.getInt(R.styleable.BpLineChartView_dateType,dateType);
        this.showType = typedArray.getInt(R.styleable.BpLineChartView_showType,showType);
        this.yLabelCount = typedArray.getInt(R.styleable.BpLineChartView_y_labelCount,yLabelCount);
        this.isDrawYGridLines = typedArray.getBoolean(R.styleable.BpLineChartView_isDrawYGridLines,isDrawYGridLines);
        this.isAutoChangeMaxValue = typedArray.getBoolean(R.styleable.BpLineChartView_isAutoChangeMaxValue,isAutoChangeMaxValue);
        this.itemRealHeightPercent = typedArray.getFloat(R.styleable.BpLineChartView_itemRealHeightPercent,itemRealHeightPercent);
        this.itemBottomPositionPercent = typedArray.getFloat(R.styleable.BpLineChartView_itemBottomPositionPercent,itemBottomPositionPercent);
        this.itemMaxValue = typedArray.getInteger(R.styleable.BpLineChartView_itemMaxValue,itemMaxValue);
        this.itemMinValue = typedArray.getInteger(R.styleable.BpLineChartView_itemMinValue,itemMinValue);

        this.lineChartColor = typedArray.getColor(R.styleable.BpLineChartView_lineChartColor
                ,context.getResources().getColor(R.color.bpOrange));
        this.lineChartColor2 = typedArray.getColor(R.styleable.BpLineChartView_lineChartColor2
                ,context.getResources().getColor(R.color.bpYellow));
        this.circleColor = typedArray.getColor(R.styleable.BpLineChartView_circleColor
                ,context.getResources().getColor(R.color.bpOrange));
        this.circleColor2 = typedArray.getColor(R.styleable.BpLineChartView_circleColor2
                ,context.getResources().getColor(R.color.bpYellow));

        // Read as a plain float and used as pixels, with no density conversion.
        this.circleRadius = typedArray.getFloat(R.styleable.BpLineChartView_circleRadius
                ,circleRadius);
        this.isCircleFill = typedArray.getBoolean(R.styleable.BpLineChartView_isCircleFill
                ,isCircleFill);
        typedArray.recycle();
        // Set after the attributes are read, so the layout always has slots 0 to 24, one per hour
        // including both ends of the day.
        this.itemCount = 25;
        // In DAY_TYPE these labels land on slots 0, 6, 12, 18 and 24, so index i/6 runs from 0 to
        // 4 and stays inside the array.
        this.xLabels = new String[]{"00:00","06:00","12:00","18:00","24:00"};

        this.xLabelOffsetY = ConvertUtils.dp2px(context,9);

        this.lineColor = context.getResources().getColor(R.color.dividerColor);

        initPaint();
    }
    //数据最大高度，需调整（无法与当前高度匹配时）
    public void setItemMaxHeight(float itemMaxHeight) {
        // The next onMeasure recomputes itemMaxHeight from the view height, which overwrites this
        // value.
        this.itemMaxHeight = itemMaxHeight;
    }

    private void initPaint(){
        //设置圆点画笔
        circlePaint = new Paint();
        circlePaint.setAntiAlias(true);
        circlePaint.setStyle(Paint.Style.FILL);

        //设置直线画笔
        linePaint = new Paint();
        linePaint.setAntiAlias(true);

        //设置文字画笔
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // Centre alignment makes the x passed to drawText the horizontal middle of each label,
        // which the slot and clamp maths below rely on.
        textPaint.setTextSize(ConvertUtils.sp2px(getContext(),12));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //宽度
        width = MeasureSpec.getSize(widthMeasureSpec);
        height = MeasureSpec.getSize(heightMeasureSpec);

        paddingLeft = getPaddingLeft();
        paddingRight = getPaddingRight();

        // Example: a height of 500 and a percent of 0.6 give a 300 px plot height. The baseline is
        // then at 0.78*500 = 390, so the top of the range sits at y 90.
        itemMaxHeight = height*itemRealHeightPercent;

        // Must run after itemMaxHeight is set, because ySpaceHeight is derived from it. It also
        // grows yLabelWidth, which the next line uses.
        setYLables();

        // Example: width 1080, no padding and a yLabelWidth of 40 give 1040/25 = 41.6 px per slot.
        itemWidth = (width-paddingLeft-paddingRight-yLabelWidth)*1f/itemCount;

        // Spec sizes are used whatever the measure mode, so wrap_content takes the full size the
        // parent offers.
        setMeasuredDimension(width,height);
    }

    //控件的宽高
    private int width;

    private int height;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        //网格线的颜色
        linePaint.setColor(lineColor);
        //线线宽
        linePaint.setStrokeWidth(2f);
/////////////////////////直线与文字/////////////////////////////////
        //y轴标签不为空，才绘制
        if (yLabels != null && yLabels.length != 0)
        {
            // Grid line i is drawn ySpaceHeight*i above the baseline. Its label is centred so that
            // its right edge meets the right padding, and it is raised half of xLabelOffsetY above
            // the line.
            textPaint.setColor(Color.parseColor("#B8B8B8"));
            for (int i = 0; i < yLabels.length; i++)
            {
                //画线——实线
                canvas.drawLine(paddingLeft, height * itemBottomPositionPercent - ySpaceHeight * i,
                        width - paddingRight, height * itemBottomPositionPercent - ySpaceHeight * i,
                        linePaint);
                canvas.drawText(yLabels[i],width - paddingRight - getTextWidth(yLabels[i])/2,
                        height * itemBottomPositionPercent - ySpaceHeight * i-xLabelOffsetY/2,
                        textPaint);
            }
        }else{
            // Without y labels only the baseline is drawn.
            canvas.drawLine(paddingLeft, height * itemBottomPositionPercent,
                    width - paddingRight,  height * itemBottomPositionPercent,
                    linePaint);
        }

        ////////////////////////画矩形/////////////////////////
        //折线的颜色
        linePaint.setColor(lineChartColor);
        // The rects are rebuilt on every draw. getSelectedPosition hit-tests against them, so
        // touches before the first draw are ignored.
        rectFs = new RectF[itemCount];
        for (int i = 0;i < itemCount;i++){
            // Each rect spans one dot diameter centred in its slot. Example: itemWidth 41.6,
            // radius 8 and i=2 give left = 20.8-8+83.2 = 96 and right = 112.
            rectFs[i] = new RectF();
            //rect左上角的x坐标
            rectFs[i].left = paddingLeft+itemWidth/2f-circleRadius+itemWidth*i;
            //右边等于左边坐标+圆点直径
            rectFs[i].right = rectFs[i].left+circleRadius*2;

            //bottom，与基线对齐
            rectFs[i].bottom = height*itemBottomPositionPercent;
            //top,为bottom减去最大高度
            rectFs[i].top = rectFs[i].bottom-itemMaxHeight;

            //用于绘制x轴时间标签
            textPaint.setColor(Color.parseColor("#B8B8B8"));
            // With 25 slots, a label on every sixth slot gives five labels that match xLabels.
            if(dateType==DAY_TYPE){
                if(i%6==0) {
                    int xi = i/6;
                    canvas.drawText(xLabels[xi], rectFs[i].left + circleRadius
                            , rectFs[i].bottom + getTextHeight(xLabels[xi]) + xLabelOffsetY
                            , textPaint);
                }
            }else if(dateType==WEEK_TYPE){
                // Every slot reads its own label; slots beyond the end of xLabels get none.
                if(i<xLabels.length) {
                    canvas.drawText(xLabels[i], rectFs[i].left + circleRadius
                            , rectFs[i].bottom + getTextHeight(xLabels[i]) + xLabelOffsetY
                            , textPaint);
                }
            }else if(dateType==MONTH_TYPE){
                // Only slots where i+1 is a multiple of five get a label. Slots 4, 9 and 14 read
                // labels 0, 1 and 2, and any index past the array end is skipped.
                int xi = (i+1)/5-1;
                if(((i+1)%5==0)&&xi>=0&&xi<xLabels.length) {
                    canvas.drawText(xLabels[xi], rectFs[i].left + circleRadius
                            , rectFs[i].bottom + getTextHeight(xLabels[xi]) + xLabelOffsetY
                            , textPaint);
                }
            }else if(dateType==YEAR_TYPE){
                // One label per slot up to the length of xLabels.
                if(i<xLabels.length) {
                    canvas.drawText(xLabels[i], rectFs[i].left + circleRadius
                            , rectFs[i].bottom + getTextHeight(xLabels[i]) + xLabelOffsetY
                            , textPaint);
                }
            }
        }

        //画折线图
        drawLineChart(canvas);
    }

    private void drawLineChart(Canvas canvas){
        // With no data, only the grid and labels remain.
        if(datas==null||datas.isEmpty()){
            return;
        }
        Set<Integer> set = datas.keySet();
        // Keys are sorted so each segment joins a slot to the next higher slot that has data.
        // Empty slots in between are bridged by a straight line.
        List<Integer> keys = new ArrayList<Integer>(set);
        Collections.sort(keys);
        for (int i = 0;i < keys.size();i ++){
            BarChartEntry barChartEntry = datas.get(keys.get(i));
            // The key is used directly as an index into rectFs, so keys must fall in 0 to
            // itemCount-1.
            int position = keys.get(i);
            float value1 = barChartEntry.getValue1();
            float value2 = barChartEntry.getValue2();
            // y = baseline - (value-min)*plotHeight/(max-min). Example: baseline 390, plot height
            // 300, range 0 to 100 and value 60 give 390-180 = 210.
            if(showType==HR_TYPE){
                //top根据数值算出
                rectFs[position].top = height*itemBottomPositionPercent
                        -(value1-itemMinValue)*itemMaxHeight/(itemMaxValue-itemMinValue);

                //画点
                circlePaint.setColor(circleColor);
                // The selected slot's dot is drawn at 1.2 times the radius.
                if(selectedItemPosition==position){
                    canvas.drawCircle(rectFs[position].left+circleRadius
                            ,rectFs[position].top
                            ,circleRadius*1.2f,circlePaint);
                }else {
                    canvas.drawCircle(rectFs[position].left+circleRadius
                            ,rectFs[position].top
                            ,circleRadius,circlePaint);
                }
                // The next point's y is computed from its own value here. Its rect still holds the
                // placeholder top set in onDraw until its own iteration runs.
                if(i<keys.size()-1){
                    //画线
                    linePaint.setStrokeWidth(3f);
                    canvas.drawLine(rectFs[position].left+circleRadius,rectFs[position].top
                            ,rectFs[keys.get(i+1)].left+circleRadius
                            ,height*itemBottomPositionPercent
                                    -(datas.get(keys.get(i+1)).getValue1()-itemMinValue)*itemMaxHeight/(itemMaxValue-itemMinValue)
                            ,linePaint);
                }
            }else if(showType==BP_TYPE){
                //top根据数值算出 ---高压
                rectFs[position].top = height*itemBottomPositionPercent
                        -(value1-itemMinValue)*itemMaxHeight/(itemMaxValue-itemMinValue);
                // In BP mode the rect's bottom is reused as the value2 point, so top and bottom
                // hold the two dots of the slot.
                rectFs[position].bottom = height*itemBottomPositionPercent
                        -(value2-itemMinValue)*itemMaxHeight/(itemMaxValue-itemMinValue);

                //画点
                circlePaint.setColor(circleColor);
                canvas.drawCircle(rectFs[position].left+circleRadius
                        ,rectFs[position].top
                        ,circleRadius,circlePaint);
                // The value2 dot uses the second colour.
                circlePaint.setColor(circleColor2);
                canvas.drawCircle(rectFs[position].left+circleRadius
                        ,rectFs[position].bottom
                        ,circleRadius,circlePaint);

                // Two segments are drawn, value1 in lineChartColor and value2 in lineChartColor2.
                // The colour is set again before each segment because both share linePaint.
                if(i<keys.size()-1){
                    //画线
                    linePaint.setStrokeWidth(3f);
                    linePaint.setColor(lineChartColor);
                    canvas.drawLine(rectFs[position].left+circleRadius,rectFs[position].top
                            ,rectFs[keys.get(i+1)].left+circleRadius
                            ,height*itemBottomPositionPercent
                                    -(datas.get(keys.get(i+1)).getValue1()-itemMinValue)*itemMaxHeight/(itemMaxValue-itemMinValue)
                            ,linePaint);
                    linePaint.setColor(lineChartColor2);
                    canvas.drawLine(rectFs[position].left+circleRadius,rectFs[position].bottom
                            ,rectFs[keys.get(i+1)].left+circleRadius
                            ,height*itemBottomPositionPercent
                                    -(datas.get(keys.get(i+1)).getValue2()-itemMinValue)*itemMaxHeight/(itemMaxValue-itemMinValue)
                            ,linePaint);
                }
                //画选中时线
                if(selectedItemPosition==position
                        &&rectFs[position].top+circleRadius<rectFs[position].bottom-circleRadius){
                    // The readout is drawn only when the value1 dot sits more than two radii above
                    // the value2 dot. The slot index is shown as an hour, so slot 7 becomes
                    // "07:00".
                    String timeStr = String.format(Locale.ROOT,"%02d:00",position);
                    // Both values are truncated to int before they fill the blood_pressure_2d
                    // resource pattern.
                    String bpStr = String.format(Locale.ROOT,getContext().getString(R.string.blood_pressure_2d),(int)value1,(int)value2);

                    linePaint.setStrokeWidth(2f);
                    linePaint.setColor(circleColor);
                    // A vertical marker runs from just above the lower dot to xLabelOffsetY above
                    // the top of the plot range. Example: a height of 500 puts that top at
                    // 0.18*500 = 90, minus the offset.
                    canvas.drawLine(rectFs[position].left+circleRadius,rectFs[position].bottom-circleRadius
                            ,rectFs[position].left+circleRadius
                            ,height*(itemBottomPositionPercent-itemRealHeightPercent)-xLabelOffsetY
                            ,linePaint);
                    // The time text uses the grey that onDraw set on textPaint and is stacked
                    // above the values text.
                    canvas.drawText(timeStr,rectFs[position].left + circleRadius
                            , height*(itemBottomPositionPercent-itemRealHeightPercent)-xLabelOffsetY*1.2f-getTextHeight(timeStr)-getTextHeight(bpStr)
                            ,textPaint);
                    // Later texts drawn in this pass take the circle colour. The next onDraw sets
                    // grey again.
                    textPaint.setColor(circleColor);
                    // When centring on the dot would push the text past the left edge, it is
                    // centred at half its width instead, so its left edge sits at x 0.
                    if((rectFs[position].left + circleRadius)<(getTextWidth(bpStr)/2)){
                        canvas.drawText(bpStr,getTextWidth(bpStr)/2
                                , height*(itemBottomPositionPercent-itemRealHeightPercent)-xLabelOffsetY-getTextHeight(bpStr)
                                ,textPaint);
                    }else {
                        canvas.drawText(bpStr,rectFs[position].left + circleRadius
                                , height*(itemBottomPositionPercent-itemRealHeightPercent)-xLabelOffsetY-getTextHeight(bpStr)
                                ,textPaint);
                    }
                }
            }
        }
    }

    //初始化Y值的标签
    private void setYLables() {
        //是否绘制y轴网格线
        if (isDrawYGridLines) {
            // Labels need at least two entries. With fewer, yLabels keeps its previous value,
            // which is null at first.
            if (yLabelCount > 1) {
                //每个Y轴值之间的间距
                ySpaceHeight = itemMaxHeight / (yLabelCount - 1);
                //每个Y轴值差值
                int yValueSpace = (itemMaxValue - itemMinValue) / (yLabelCount - 1);
                yLabels = new String[yLabelCount];
                for (int i = 0; i < yLabelCount; i++) {
                    //正确顺序显示成（最小值——最大值）
                    yLabels[i] = (itemMinValue + i * yValueSpace)+ "";
                    //通过最大宽度得到y轴标签宽度
                    if (getTextWidth(yLabels[i]) > yLabelWidth) {
                        // yLabelWidth only grows, by the text width plus 15 px. It is never reset,
                        // so it keeps the widest label seen across calls.
                        yLabelWidth = getTextWidth(yLabels[i])+15;
                    }
                }
            }
        }
    }
    //得到文字宽度
    private int getTextWidth(String str) {
        // Returns 0 when textPaint is null. The bounds follow the paint's current text size.
        Rect rect = new Rect();
        if (textPaint != null) {
            textPaint.getTextBounds(str, 0, str.length(), rect);
        }
        return rect.width();
    }
    //得到文字高度
    private int getTextHeight(String str) {
        Rect rect = new Rect();
        if (textPaint != null) {
            textPaint.getTextBounds(str, 0, str.length(), rect);
        }
        return rect.height();
    }

    public void setDatas(Map<Integer, BarChartEntry> datas) {
        this.datas = datas;
        // Auto scaling runs only for a non-empty map. It only raises itemMaxValue and never lowers
        // it.
        if (isAutoChangeMaxValue&&datas!=null&&!datas.isEmpty()){
            for (BarChartEntry barChartEntry : datas.values()){
                // Only value1 is considered, truncated to int, so a larger value2 can exceed the
                // top of the range.
                int maxValue = (int)barChartEntry.getValue1();
                if (maxValue > itemMaxValue){
                    itemMaxValue = maxValue;
                }
            }
            // The range is first rounded up to a multiple of yLabelCount-1 and then to a step that
            // is a multiple of five. Example: min 0, 5 labels and a peak of 131. 131%4 = 3 gives
            // 33*4 = 132. Then a step of 33 is not a multiple of five, so (33/5+1)*5 = 35 and the
            // maximum becomes 140.
            if((itemMaxValue- itemMinValue)%(yLabelCount-1)!=0){
                //是最小值与区分数取整之后*区分数的和
                itemMaxValue = (((itemMaxValue- itemMinValue)/(yLabelCount-1)+1)*(yLabelCount-1))+ itemMinValue;
            }
            //判断被5取整成功
            if(((itemMaxValue- itemMinValue)/(yLabelCount-1))%5!=0){
                //是最小值与区分数取整之后/5*5*区分数的和
                itemMaxValue = (((((itemMaxValue- itemMinValue)/(yLabelCount-1))/5+1)*5)*(yLabelCount-1))+ itemMinValue;
            }
            // Rebuilds the labels with the new maximum, for example 0, 35, 70, 105 and 140.
            setYLables();
        }
        // Redraws even when the map is null, which clears the points.
        invalidate();
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
        // This width leaves out yLabelWidth, while onMeasure subtracts it. The next measure
        // replaces this value, and before any measure width is 0.
        itemWidth = (width-paddingLeft-paddingRight)/itemCount;
    }

    public void setSelectedItemPosition(int selectedItemPosition) {
        // Does not invalidate, so the highlight changes on the next draw.
        this.selectedItemPosition = selectedItemPosition;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if(velocityTracker==null) {
            velocityTracker = VelocityTracker.obtain();
        }
        //表示监听用户的所有触屏事件
        velocityTracker.addMovement(event);

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                // The slot is selected on every press, even if the gesture turns out to be a
                // swipe.
                getSelectedPosition(downX);
                break;
            case MotionEvent.ACTION_UP:
                // Units of 1000 give the velocity in pixels per second.
                velocityTracker.computeCurrentVelocity(1000);
                float vX = velocityTracker.getXVelocity();
                float dx = event.getX()-downX;
                float dy = event.getY()-downY;
                // A swipe counts when the horizontal movement is larger than the vertical and
                // either the distance exceeds 200 px or the speed exceeds 50 px/s. A rightward
                // swipe passes true.
                if(Math.abs(dx)>Math.abs(dy)){
                    if (Math.abs(dx) > SLIDING_DISTANCE_X
                            || Math.abs(vX) > SLIDING_XVELOCITY)
                    {
                        if(timeClickView!=null){
                            timeClickView.setSelectedPositionChange(dx>0);
                        }
                    }
                }
                break;
            default:
                break;
        }
        // Returning true keeps the view receiving the rest of the gesture, including ACTION_UP.
        return true;
    }
    //得到点击的坐标
    private void getSelectedPosition(float selectedX){
        if(rectFs==null||rectFs.length==0){
            return;
        }
        for (int i = 0;i<rectFs.length;i++){
            // Only the dot's diameter counts as a hit. A tap between dots selects nothing but
            // still redraws.
            if(((selectedX>=rectFs[i].left)
                    &&(selectedX<=rectFs[i].right))){
                if(selectedItemPosition!=i){
                    selectedItemPosition = i;
                    if(onChartValueSelectedListener!=null){
                        if(datas!=null) {
                            // The listener fires only when the selection changes. It receives null
                            // for slots without an entry.
                            onChartValueSelectedListener.onValueSelected(i, datas.get(i));
                        }else {
                            onChartValueSelectedListener.onValueSelected(i,null);
                        }
                    }
                }
            }
        }
        invalidate();
    }

    /**
     * Links the view that receives swipe directions from onTouchEvent.
     */
    public void setupWithTimeClick(TimeClickView timeClickView){
        this.timeClickView = timeClickView;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener l){this.onChartValueSelectedListener = l;}

    /**
     * Called with the tapped slot index and its entry, or null when there is none.
     */
    public interface OnChartValueSelectedListener {
        void onValueSelected(int position, BarChartEntry data);
    }
}
