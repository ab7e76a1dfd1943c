/*
 * Draws an arc-shaped progress gauge: a rim arc of sweepAngle degrees from startAngle, with a bar
 * arc over it whose length is the percentage progress scaled to sweepAngle. XML attributes set
 * sizes, colours and animation in the constructor. onSizeChanged works out the bounding rectangles
 * and then the paints, because the gradient centre depends on the rim bounds. When spinning,
 * onDraw grows the shown value a step per frame and reschedules itself until it reaches the
 * target; otherwise it draws the target directly. setProgress caps the value at 100 and restarts
 * the shown value from zero.
 */
package com.priraro.livefit.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

import com.priraro.livefit.R;

/**
 * 动画圆形进度条控件
 */
public class ProgressWheel extends View {
    //Sizes (with defaults)
    // layout布局的宽高
    private int layoutHeight = 0;
    /**
     * Holds the size last passed to onSizeChanged; setupBounds reads it to find the square area.
     */
    private int layoutWidth = 0;

    // 进度条宽度
    private float pwBarWidth = 20f;
    // 进度条背景宽度
    private float pwRimWidth = 20f;

    // 内边距，在setupBounds中按布局重新计算
    private int paddingTop = 5;
    private int paddingBottom = 5;
    private int paddingLeft = 5;
    private int paddingRight = 5;

    // 圆环起始角度
    private int startAngle = 120;
    // 圆环总角度，空出一段位置
    private int sweepAngle = 300;

    // Colors (with defaults)
    // 进度条渐变初始颜色
    private int barStartColor = 0xff000000;
    // 进度条渐变结束颜色
    private int barEndColor = 0xffffffff;
    // 圆环背景颜色
    private int rimColor = 0;

    // Paints
    private Paint barPaint = new Paint();
    private Paint rimPaint = new Paint();

    // Rectangles
    private RectF innerCircleBounds = new RectF();
    /**
     * Bounding rectangle of the bar arc; innerCircleBounds is the one used for the rim.
     */
    private RectF circleBounds = new RectF();

    // Animation
    // 是否以动画推进进度
    private boolean isSpinning = true;
    // 每次绘制推进的进度比例
    private float spinSpeed = 0.05f;
    // The number of milliseconds to wait inbetween each draw
    private int delayMillis = 10;

    // 是否使用扫描渐变色
    private boolean isBarGradient = false;

    // The length of the progress so far
    // 当前进度
    private float progress;
    // 动画过程中当前显示的进度
    private float temp_progress;

    /**
     * 构造
     * @param context 上下文
     * @param attrs 自定义的属性
     */
    public ProgressWheel(Context context, AttributeSet attrs) {
        // Only this two-argument constructor exists, so the view is built from a layout or with an
        // explicit AttributeSet.
        super(context, attrs);

        // 获取自定义属性
        final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ProgressWheel);
        // 设置属性
        parseAttributes(typedArray);
    }

    /**
     * 解析属性
     * @param a 自定义属性数组
     */
    private void parseAttributes(final TypedArray a) {
        // 进度条宽度
        pwBarWidth = a.getDimension(R.styleable.ProgressWheel_barWidth, pwBarWidth);
        // 进度条背景宽度
        pwRimWidth = a.getDimension(R.styleable.ProgressWheel_rimWidth, pwRimWidth);
        // 圆环起始角度
        startAngle = a.getInteger(R.styleable.ProgressWheel_startAngle, startAngle);
        // 圆环总角度
        sweepAngle = a.getInteger(R.styleable.ProgressWheel_sweepAngle, sweepAngle);
        // 刷新间隔
        delayMillis = a.getInteger(R.styleable.ProgressWheel_delayMillis, delayMillis);
        // 是否渐变
        isBarGradient = a.getBoolean(R.styleable.ProgressWheel_isBarGradient, isBarGradient);
        // 进度条渐变初始颜色
        barStartColor = a.getColor(R.styleable.ProgressWheel_barStartColor, barStartColor);
        // 进度条渐变结束颜色
        barEndColor = a.getColor(R.styleable.ProgressWheel_barEndColor, barEndColor);
        // 圆环背景颜色
        rimColor = a.getColor(R.styleable.ProgressWheel_rimColor, rimColor);
        // 推进速度
        spinSpeed = a.getFloat(R.styleable.ProgressWheel_spinSpeed, spinSpeed);
        // 进度条是否动画推进
        isSpinning = a.getBoolean(R.styleable.ProgressWheel_isSpinning, isSpinning);

        // Discard the attributes after assigning the values.
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int viewWidth = getMeasuredWidth();
        int viewHeight = getMeasuredHeight();
        // Measured size minus the view's own padding gives the space the wheel itself can use.
        int measureableWidth = viewWidth - getPaddingLeft() - this.getPaddingRight();
        int measureableHeight = viewHeight - this.getPaddingTop() - this.getPaddingBottom();

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);

        int size;


        // With no bound on one side, the larger side is used; otherwise the smaller side keeps the
        // wheel square within both limits.
        if (heightMode == MeasureSpec.UNSPECIFIED || widthMode == MeasureSpec.UNSPECIFIED) {
            size = Math.max(measureableHeight, measureableWidth);
        } else {
            size = Math.min(measureableWidth, measureableHeight);
        }

        // Example: EXACTLY 300x200 with 10 padding on each side gives 280 and 180 usable, so size
        // is 180 and the view measures 200x200.
        setMeasuredDimension( size + getPaddingLeft() + getPaddingRight(), size + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldWidth, int oldHeight) {
        super.onSizeChanged(w, h, oldWidth, oldHeight);

        //Share the dimensions
        layoutWidth = w;
        layoutHeight = h;

        // Bounds must be set before the paints, since the sweep gradient is centred on
        // innerCircleBounds.
        setupBounds();
        setupPaints();
        invalidate();
    }

    /**
     * 生成画笔，调用前需保证外切矩形已计算
     */
    private void setupPaints() {
        // 渐变色
        if (isBarGradient) {
            // Repeating the start colour at the end makes the gradient meet itself at 360 degrees
            // without a hard seam.
            int[] colors = {barStartColor, barEndColor, barStartColor};
            SweepGradient chromaColor = new SweepGradient((innerCircleBounds.left + innerCircleBounds.right) / 2
                    , (innerCircleBounds.top + innerCircleBounds.bottom) / 2, colors, null); // 色盘
            barPaint.setShader(chromaColor);
        } else {
            // Without gradient no shader is set, so the bar is the solid start colour.
            barPaint.setColor(barStartColor);
        }
        barPaint.setAntiAlias(true);
        barPaint.setStyle(Paint.Style.STROKE);
        barPaint.setStrokeWidth(pwBarWidth);
        barPaint.setStrokeCap(Paint.Cap.ROUND); //结束点圆润

        // 圆环背景
        rimPaint.setColor(rimColor);
        rimPaint.setAntiAlias(true);
        rimPaint.setStyle(Paint.Style.STROKE);
        rimPaint.setStrokeWidth(pwRimWidth);
        rimPaint.setStrokeCap(Paint.Cap.ROUND); // 结束点圆润
    }

    /**
     * 初始化圆形外切矩形
     */
    private void setupBounds() {
        // 处理为正方形的内切圆
        int smallerSize = Math.min(layoutWidth, layoutHeight);

        // 宽度比较长
        int leftOverWidth = layoutWidth - smallerSize;
        // 高度比较长
        int leftOverHeight = layoutHeight - smallerSize;

        // 调整内边距，使圆居中
        paddingTop = this.getPaddingTop() + (leftOverHeight / 2);
        // Example: a 400x300 view with no padding has smallerSize 300 and leftOverWidth 100,
        // giving 50 on the left and right and 0 on the top and bottom, which centres a 300 square.
        paddingBottom = this.getPaddingBottom() + (leftOverHeight / 2);

        paddingLeft = this.getPaddingLeft() + (leftOverWidth / 2);
        paddingRight = this.getPaddingRight() + (leftOverWidth / 2);

        int viewWidth = getWidth();
        // The rim rectangle is inset by half the bar–rim width difference. With bar 20 and rim 10
        // it sits 5 px further in on each side, so both strokes share one outer edge.
        int viewHeight = getHeight();
        // 圆环背景外切矩形
        innerCircleBounds = new RectF(paddingLeft + pwBarWidth + (pwBarWidth - pwRimWidth) / 2.0f, // 半个rim的厚度
                paddingTop + pwBarWidth + (pwBarWidth - pwRimWidth) / 2.0f,
                viewWidth - paddingRight - pwBarWidth - (pwBarWidth - pwRimWidth) / 2.0f, // 半个rim的厚度
                viewHeight - paddingBottom - pwBarWidth - (pwBarWidth - pwRimWidth) / 2.0f);

        // 进度条外切矩形
        circleBounds = new RectF(paddingLeft + pwBarWidth,
                                 paddingTop + pwBarWidth,
                                 viewWidth - paddingRight - pwBarWidth,
                                 viewHeight - paddingBottom - pwBarWidth);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 绘制圆环
        canvas.drawArc(innerCircleBounds, startAngle, sweepAngle, false, rimPaint);

        // 动画进度条
        if (isSpinning) { // 旋转
            // 当前进度 小于预定进度
            if (temp_progress < progress) {
                // Each frame adds the fixed amount progress*spinSpeed. For progress 60 and speed
                // 0.05 that is 3 per frame, so about 20 frames. Math.min stops the last step from
                // overshooting.
                temp_progress = Math.min(temp_progress + progress * spinSpeed, progress);
            } else { // 达到进度值，停止动画
                // This last frame still draws temp_progress. No method shown sets isSpinning back
                // to true, so values set after this are drawn at once.
                isSpinning = false;
            }

            // The percentage maps onto sweepAngle. Example: 60 with sweep 300 gives an arc of 180
            // degrees.
            canvas.drawArc(circleBounds, startAngle, temp_progress * (sweepAngle / 100.f), false, barPaint);
        } else { // 直接绘制
            canvas.drawArc(circleBounds, startAngle, progress * (sweepAngle / 100.f), false, barPaint);
        }

        // A redraw is only scheduled while spinning, which ends the loop once the target is
        // reached.
        if (isSpinning) {
            // 延时刷新
            postInvalidateDelayed(delayMillis);
        }
    }

    /**
     * Set the progress to a specific value
     */
    public void setProgress(int i) {
        progress = i;
        // Only the upper bound is capped. A value of zero or less makes onDraw stop spinning at
        // once.
        if (progress > 100) {
            progress = 100;
        }
        // Resetting the shown value replays the growth from zero. postInvalidate also works off
        // the UI thread.
        temp_progress = 0;
        postInvalidate();
    }
}
