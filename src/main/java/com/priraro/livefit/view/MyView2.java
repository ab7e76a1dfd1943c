/*
 * Paints a single filled horizontal box in one of three vertical bands selected by type, a
 * 5-pixel-wide bar at its right edge that reaches toward the band named by lastType, and small
 * triangles at chosen corners. Values set in the constructor are read again on every onDraw, which
 * builds all shapes from scratch. For sizing, onMeasure passes each axis through getSize, which
 * caps at or falls back to 400 pixels when the parent does not fix the size.
 */
package com.priraro.livefit.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

public class MyView2 extends View {
    /**
     * Left and right x of the body in view pixels; when lastType is not 8 the left edge moves to
     * start - 5.
     */
    private long start, end;
    /**
     * 0, 1 and 2 select y 50 to 100, 200 to 250 and 350 to 400; any other value draws nothing.
     */
    private Integer type;
    private Integer lastType;
    private Float maxy;
    private Float miny;
    private int color;

    /**
     * Long arguments are unboxed into the long fields, so a null start or end throws
     * NullPointerException here; type and lastType are unboxed only when onDraw compares them.
     */
    public MyView2(Context context, Long start, Long end, Integer type, Integer lastType) {
        super(context);
        this.start = start;
        this.end = end;
        this.type = type;
        this.lastType = lastType;
        // The view has not been laid out yet, so getHeight() reports 0 at this point.
        System.out.println("height=====" + getHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        System.out.println("sleeptype===" + this.type);
        // STROKE is overridden by the FILL set a few lines down, so every shape is filled.
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2f);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.FILL);
        // One path for the bar and body contours, filled once at the end with the color chosen by
        // type; each triangle gets its own path and paint and is drawn immediately.
        Path path = new Path();

        // 画框：
        if (lastType != 8) { // 如果不是第一个睡眠状态；
            // This branch covers every lastType except 8, including one equal to type; the bar
            // appears only if lastType is 0, 1 or 2 and differs from type.
            if (this.type == 0) { // 清醒
                // 画前置(长框)
                if (this.lastType == 1) { // 如果类型发生了变化，前置也变
                    // For start 100 and end 160 this bar covers x 155 to 160 and y 100 to 200,
                    // linking band 0's bottom to band 1's top.
                    path.moveTo(end - 5, 100);
                    path.lineTo(end, 100);
                    path.lineTo(end, 200);
                    path.lineTo(end - 5, 200);
                    path.lineTo(end - 5, 100);
                } else if (this.lastType == 2) {
                    path.moveTo(end - 5, 100);
                    path.lineTo(end, 100);
                    path.lineTo(end, 350);
                    path.lineTo(end - 5, 350);
                    path.lineTo(end - 5, 100);
                }
                // 画框体
                path.moveTo(start - 5, 50);
                // Duplicate of the moveTo point; path.close() at the end brings the outline back
                // to (start - 5, 50), so the example body fills x 95 to 160, y 50 to 100.
                path.lineTo(start - 5, 50);
                path.lineTo(start - 5, 100);
                path.lineTo(end, 100);
                path.lineTo(end, 50);
                // 画三角
                paint.setColor(Color.parseColor("#FFBD4B"));
                Path path2 = new Path();
                // Left triangle below the body: (95, 100), (95, 120), (110, 100) for start 100, 15
                // wide and 20 tall.
                path2.moveTo(start - 5, 100);
                path2.lineTo(start - 5, 100 + 20);
                path2.lineTo(start + 10, 100);
                Paint paint2 = new Paint();
                paint2.setStrokeWidth(2f);
                paint2.setColor(Color.parseColor("#FFBD4B"));
                paint2.setStyle(Paint.Style.FILL);
                path2.close();
                canvas.drawPath(path2, paint2);

                Path path3 = new Path();
                // Right triangle below the body, 10 wide, ending at end.
                path3.moveTo(end, 100);
                path3.lineTo(end, 100 + 20);
                path3.lineTo(end - 10, 100);
                Paint paint3 = new Paint();
                paint3.setStrokeWidth(2f);
                paint3.setColor(Color.parseColor("#FFBD4B"));
                paint3.setStyle(Paint.Style.FILL);
                path3.close();
                canvas.drawPath(path3, paint3);
            } else if (this.type == 1) {
                if (this.lastType == 0) {
                    // After band 0 the bar covers y 100 to 200, with a triangle on band 1's
                    // top-right corner rising to y 180.
                    path.moveTo(end - 5, 100);
                    path.lineTo(end, 100);
                    path.lineTo(end, 200);
                    path.lineTo(end - 5, 200);
                    path.lineTo(end - 5, 100);
                    Path path2 = new Path();
                    path2.moveTo(end, 200);
                    path2.lineTo(end, 200 - 20);
                    path2.lineTo(end - 15, 200);
                    Paint paint2 = new Paint();
                    paint2.setStrokeWidth(2f);
                    paint2.setColor(Color.parseColor("#A06BFF"));
                    paint2.setStyle(Paint.Style.FILL);
                    path2.close();
                    canvas.drawPath(path2, paint2);
                } else if (this.lastType == 2) {
                    // After band 2 the bar rises from 350 to 200, and the triangle drops from the
                    // bottom-right corner to y 270.
                    path.moveTo(end - 5, 350);
                    path.lineTo(end, 350);
                    path.lineTo(end, 200);
                    path.lineTo(end - 5, 200);
                    path.lineTo(end - 5, 350);
                    Path path2 = new Path();
                    path2.moveTo(end, 200 + 50);
                    path2.lineTo(end, 200 + 70);
                    path2.lineTo(end - 15, 200 + 50);
                    Paint paint2 = new Paint();
                    paint2.setStrokeWidth(2f);
                    paint2.setColor(Color.parseColor("#A06BFF"));
                    paint2.setStyle(Paint.Style.FILL);
                    path2.close();
                    canvas.drawPath(path2, paint2);
                }
                // 画框体
                System.out.println("浅睡===");
                path.moveTo(start - 5, 200);
                path.lineTo(start - 5, 200);
                path.lineTo(start - 5, 200 + 50);
                path.lineTo(end, 200 + 50);
                path.lineTo(end, 200);
                // 画三角
                paint.setColor(Color.parseColor("#A06BFF"));
                Path path2 = new Path();
                // Left triangle below band 1's bottom-left corner, reaching y 270.
                path2.moveTo(start - 5, 200 + 70);
                path2.lineTo(start - 5, 200 + 50);
                path2.lineTo(start + 10, 200 + 50);
                Paint paint2 = new Paint();
                paint2.setStrokeWidth(2f);
                paint2.setColor(Color.parseColor("#A06BFF"));
                paint2.setStyle(Paint.Style.FILL);
                path2.close();
                canvas.drawPath(path2, paint2);
            } else if (this.type == 2) {
                // 画前置(长框)
                if (this.lastType == 0) {
                    // Both bars end at band 2's top edge, y 350, starting at 100 after band 0 or
                    // at 250 after band 1.
                    path.moveTo(end - 5, 100);
                    path.lineTo(end, 100);
                    path.lineTo(end, 350);
                    path.lineTo(end - 5, 350);
                    path.lineTo(end - 5, 100);
                } else if (this.lastType == 1) {
                    path.moveTo(end - 5, 250);
                    path.lineTo(end, 250);
                    path.lineTo(end, 350);
                    path.lineTo(end - 5, 350);
                    path.lineTo(end - 5, 250);
                }
                // 画框体
                path.moveTo(start - 5, 350);
                path.lineTo(start - 5, 350);
                path.lineTo(start - 5, 350 + 50);
                path.lineTo(end, 350 + 50);
                path.lineTo(end, 350);
                paint.setColor(Color.parseColor("#726EFF"));
                // 画三角
                Path path2 = new Path();
                // Band 2's two triangles sit on its top edge and point up to y 330.
                path2.moveTo(start - 5, 350);
                path2.lineTo(start - 5, 350 - 20);
                path2.lineTo(start + 10, 350);
                Paint paint2 = new Paint();
                paint2.setStrokeWidth(2f);
                paint2.setColor(Color.parseColor("#726EFF"));
                paint2.setStyle(Paint.Style.FILL);
                path2.close();
                canvas.drawPath(path2, paint2);

                Path path3 = new Path();
                path3.moveTo(end, 350);
                path3.lineTo(end, 350 - 20);
                path3.lineTo(end - 15, 350);
                Paint paint3 = new Paint();
                paint3.setStrokeWidth(2f);
                paint3.setColor(Color.parseColor("#726EFF"));
                paint3.setStyle(Paint.Style.FILL);
                path3.close();
                canvas.drawPath(path3, paint3);
            }
        } else { // 第一个状态，不画前置，画框体
            // A lastType of 8 gets a plain rectangle from start to end with no shift, bar or
            // triangles.
            if (this.type == 0) {
                    // First segments use the same heights as later segments of the same type. Type
                    // 0 here covers y 50 to 100, and type 2 below covers 350 to 400.
                    path.moveTo(start, 50);
                    path.lineTo(end, 50);
                    path.lineTo(end, 50 + 50);
                    path.lineTo(start, 50 + 50);
                    path.lineTo(start, 50);
                    paint.setColor(Color.parseColor("#FFBD4B"));
            } else if (this.type == 1) {
                System.out.println("浅睡===");
                // 画框体
                path.moveTo(start, 200);
                path.lineTo(end, 200);
                path.lineTo(end, 200 + 50);
                path.lineTo(start, 200 + 50);
                path.lineTo(start, 200);
                paint.setColor(Color.parseColor("#A06BFF"));
            } else if (this.type == 2) {
                System.out.println("2深睡===");
                // 画框体
                path.moveTo(start, 350);
                path.lineTo(end, 350);
                path.lineTo(end, 350 + 50);
                path.lineTo(start, 350 + 50);
                path.lineTo(start, 350);
                paint.setColor(Color.parseColor("#726EFF"));
            }
        }
        // Closes the body outline before filling; with a type outside 0 to 2 the path is empty and
        // nothing appears.
        path.close();
        canvas.drawPath(path, paint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getSize(widthMeasureSpec);
        int height = getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    /**
     * 得到自定义view的大小
     */
    private int getSize(int measureSpec) {
        int result = 0;
        int mode = MeasureSpec.getMode(measureSpec);// 模式
        result = MeasureSpec.getSize(measureSpec);// 大小
        // EXACTLY returns the given size, AT_MOST the smaller of 400 and the given size,
        // UNSPECIFIED 400; for example AT_MOST 250 yields 250 and AT_MOST 900 yields 400.
        switch (mode) {
            case MeasureSpec.AT_MOST: {
                // 400 matches y 400, the bottom edge of band 2.
                result = 400;
                result = Math.min(result, MeasureSpec.getSize(measureSpec));
            }
            break;
            case MeasureSpec.EXACTLY: {
            }
            break;
            case MeasureSpec.UNSPECIFIED: {
                result = 400;
            }
            break;
            default: {
                result = 0;
            }
        }
        System.out.println("result===" + result);
        return result;
    }
}
