/* Stand-in for Realtek's support UI library LineItemDecoration (com.realsil.sdk.support.view), which can't be had here: draws a thin divider line between RecyclerView rows. */
package com.realsil.sdk.support.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class LineItemDecoration extends RecyclerView.ItemDecoration {
    private final int orientation;
    private final int inset;
    private final Paint paint = new Paint();
    private final int thickness;

    /** @param orientation LinearLayoutManager.VERTICAL (1) or HORIZONTAL (0); @param insetDp space left empty at the line's start, in dp. */
    public LineItemDecoration(Context context, int orientation, int insetDp) {
        this.orientation = orientation;
        float density = context.getResources().getDisplayMetrics().density;
        this.inset = (int) (insetDp * density);
        this.thickness = Math.max(1, (int) density);
        paint.setColor(0x1F000000);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, thickness);
        } else {
            outRect.set(0, 0, thickness, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (orientation == LinearLayoutManager.VERTICAL) {
                int top = child.getBottom();
                c.drawRect(parent.getPaddingLeft() + inset, top, parent.getWidth() - parent.getPaddingRight(), top + thickness, paint);
            } else {
                int left = child.getRight();
                c.drawRect(left, parent.getPaddingTop() + inset, left + thickness, parent.getHeight() - parent.getPaddingBottom(), paint);
            }
        }
    }
}
