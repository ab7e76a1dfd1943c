/*
 * Draws a scrolling ECG trace on a transparent surface from a background thread. Producers push
 * raw samples through setData into a concurrent deque. The thread started by startThread runs at
 * most one pass every 30 ms, polls samples and draws each as a one-pixel-wide line segment at the
 * current x column. When the trace passes the view width it wraps to the left edge, where the
 * whole surface is cleared. stopThread or surface destruction end the loop, and stopThread also
 * empties the queue and resets the column.
 */
package com.priraro.livefit.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.Deque;
import java.util.concurrent.ConcurrentLinkedDeque;

public class MyEcgSurfaceView extends SurfaceView implements SurfaceHolder.Callback, SurfaceHolder.Callback2, Runnable{

    private SurfaceHolder surfaceHolder;
    public Canvas mCanvas;
    private Paint mPaint01;
    /**
     * X column where the next segment starts; 0 makes the next pass clear the whole surface first.
     */
    private int current = 0;
    private volatile boolean isDrawing;
    /**
     * Identity of the live draw thread; run exits once it is replaced, so a quick stop and restart
     * does not leave two loops drawing.
     */
    private volatile Thread drawThread;
    /**
     * Y of the previous sample; 0 means none yet, so the first segment starts flat at the sample's
     * own height.
     */
    float last_data = 0;
    /**
     * Samples are used directly as pixel y values; the concurrent deque lets setData run on
     * another thread while the draw thread polls.
     */
    public Deque<Double> ECGdatadeque = new ConcurrentLinkedDeque<>();
    public boolean blStart = false ;
    private static float OFFSET_HEART_VALUE = 4096f;
    private static int offsetBS = 1;

    public MyEcgSurfaceView(Context context) {
        super(context);
    }

    public MyEcgSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MyEcgSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    public void startThread(){
        if(!isDrawing){
            isDrawing=true;
            drawThread = new Thread(this);
            drawThread.start();
        }
    }

    public void stopThread(){
        isDrawing=false;
        ECGdatadeque.clear();
        current = 0;
    }
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        isDrawing=false;
    }

    /**
     * The translucent format, with the surface placed on top, lets the transparent clear show the
     * views behind it.
     */
    private void init(){
        surfaceHolder = getHolder();
        surfaceHolder.addCallback(this);
        setKeepScreenOn(true);
        setZOrderOnTop(true);
        getHolder().setFormat(PixelFormat.TRANSLUCENT);
        mPaint01 = new Paint();
        mPaint01.setAntiAlias(true);
        //画笔颜色为灰色
        mPaint01.setColor(Color.parseColor("#999999"));
        //宽度2个像素
        mPaint01.setStrokeWidth(2);
        mPaint01.setStyle(Paint.Style.STROKE);
    }

    @Override
    public void run() {
        while (isDrawing && drawThread == Thread.currentThread()){
            long start= System.currentTimeMillis();
            drawing();
            int timeUse= (int) (System.currentTimeMillis()-start);
            // A pass that drew in 5 ms waits here, yielding, for another 25 ms.
            while (timeUse<30){//如果时间间隔小于30ms，等待到30ms
                timeUse= (int) (System.currentTimeMillis()-start);
                Thread.yield();//让出CPU资源
            }
        }
    }

    /**
     * Synchronized so that only one pass locks the surface at a time.
     */
    private synchronized void drawing(){
        // With no samples the pass sleeps briefly and skips locking the canvas.
        if (ECGdatadeque.isEmpty()){
            try {
                Thread.sleep(3);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return ;
        }

        try {
            if (current == 0){
                mCanvas =  surfaceHolder.lockCanvas(new Rect(0, 0, getRight(), getHeight()));
                mCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                mCanvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG
                        | Paint.FILTER_BITMAP_FLAG));
                surfaceHolder.unlockCanvasAndPost(mCanvas);
            }

            // Locks only a strip from current to current plus queue size plus 20 px; 40 queued
            // samples at column 100 lock x 100 to 160, so only the new part of the trace is
            // redrawn.
            mCanvas =  surfaceHolder.lockCanvas(new Rect(current, 0, current+ECGdatadeque.size()+20, getHeight()));
            if(mCanvas == null) {
                return ;
            }
            mCanvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG
                    | Paint.FILTER_BITMAP_FLAG));
            mCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

            for(int i=0;i<ECGdatadeque.size();i++){
                Double data = ECGdatadeque.poll();
                if (data == null) {
                    break;
                }

                if (last_data == 0) {
                    last_data = data.floatValue();
                }
                mCanvas.drawLine(current,  last_data, current + 1, data.floatValue(), mPaint01);
                last_data = data.floatValue();
                current++;
                // Past the view width the column wraps to 0 and the pass ends, so the next pass
                // clears the surface.
                if (current > getWidth()) {
                    current = 0;
                    break;
                }
            }
        }catch (Exception e) {
            e.printStackTrace();
        } finally {

            if (mCanvas != null) {
                surfaceHolder.unlockCanvasAndPost(mCanvas);
            }
            // A stop during the pass resets the column, so a restart begins at the left edge.
            if(isDrawing == false) {
                current = 0;
            }
        }
    }

    public int getWHeight(){
        return getHeight();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {

    }
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }
    @Override
    public void surfaceRedrawNeeded(SurfaceHolder holder) {

    }

    public void setData( double ecgdata) {

        ECGdatadeque.add(ecgdata);
    }
}
