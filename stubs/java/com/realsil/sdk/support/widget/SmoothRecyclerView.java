/* Stand-in for Realtek's support UI library SmoothRecyclerView (com.realsil.sdk.support.widget), which can't be had here: a RecyclerView that scrolls smoothly inside a nested scroll parent. */
package com.realsil.sdk.support.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class SmoothRecyclerView extends RecyclerView {
    public SmoothRecyclerView(Context context) {
        this(context, null);
    }

    public SmoothRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNestedScrollingEnabled(false);
    }
}
