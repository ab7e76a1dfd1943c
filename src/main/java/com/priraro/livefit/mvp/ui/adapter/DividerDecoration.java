/*
 * Draws a flat colored bar under rows of a RecyclerView and reserves room for it beneath each
 * item. getItemOffsets gives every item a bottom gap of dividerHeight, and onDraw fills a
 * rectangle from each attached child's bottom edge down by that height, inset horizontally by the
 * list's padding and the set margins. Height and color start from resources, and the setters
 * replace them.
 */
package com.priraro.livefit.mvp.ui.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.priraro.livefit.R;

public class DividerDecoration extends RecyclerView.ItemDecoration {
    private Paint dividerPaint = new Paint();
    //分割线高度
    private int dividerHeight;
    //分割线颜色
    private int dividerColor;
    //左、右边距
    private int maginLeft, maginRight;
    //是否画底部分割线
    private boolean showBottomDivider;

    public DividerDecoration(Context context) {
        dividerColor = context.getResources().getColor(R.color.dividerColor);
        dividerPaint.setColor(dividerColor);
        dividerHeight = context.getResources().getDimensionPixelSize(R.dimen.divider_height);
    }

    //设置分割线高度
    public void setDividerHeight(int deviderHeight) {
        this.dividerHeight = deviderHeight;
    }

    //设置分割线颜色
    public void setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
        this.dividerPaint.setColor(dividerColor);
    }

    //设置左右边距
    public void setMagin(int left, int right) {
        this.maginLeft = left;
        this.maginRight = right;
    }

    //设置是否画底部分割线
    public void setDrawBottomDivider(boolean drawBottomDivider) {
        this.showBottomDivider = drawBottomDivider;
    }

    /**
     * 在每个item下方绘制分割线
     */
    @Override
    public void onDraw(Canvas c,  RecyclerView parent, RecyclerView.State state) {
        //获取可以绘制的位置，减去padding和边距
        int childCount = parent.getChildCount();
        // Example: width 1080, padding 16 on each side, margins 24 on each side gives left 40 and
        // right 1080 - 16 - 24 = 1040.
        int left = parent.getPaddingLeft() + maginLeft;
        int right = parent.getWidth() - parent.getPaddingRight() - maginRight;
        //底部是否显示
        int showBound = showBottomDivider ? childCount : childCount - 1;
        for (int i = 0; i < showBound; i++) {
            View child = parent.getChildAt(i);
            // The bar starts at the child's bottom edge, inside the gap that getItemOffsets
            // reserved, so it does not cover the row.
            int top = child.getBottom();
            int bottom = child.getBottom() + dividerHeight;
            //绘制分割线矩形
            c.drawRect(left, top, right, bottom, dividerPaint);
        }

    }
    /**
     * 设置item的底部偏移量,这样分割线就不会遮挡子视图
     */
    @Override
    public void getItemOffsets(Rect outRect, View view,  RecyclerView parent, RecyclerView.State state) {

        // The super call zeroes outRect first; the bottom gap is then set for every item, whatever
        // showBottomDivider says.
        super.getItemOffsets(outRect, view, parent, state);
        //设置item的底部偏移量，后面用以绘制分割线
        outRect.bottom = dividerHeight;
    }
}
