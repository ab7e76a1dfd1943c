/*
 * Builds a reusable title bar by inflating a fixed layout into this frame and offering setters for
 * a left icon, a title and a right-side slot. The right slot shows either a text button or an
 * image button: setTvRight and setIvRight each hide the other control, so the later call decides
 * which one is visible. The left icon runs either a caller-supplied listener or the shared
 * listener that finishes the hosting Activity.
 */
package com.priraro.livefit.widget.layout;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.priraro.livefit.R;

public class CommonTopBar extends FrameLayout {

    //--控件
    public ImageView iv_back;
    private ImageView iv_right;
    private TextView tv_title;
    private TextView tv_right;

    //--其他
    private View view;
    private Context mContext;
    /**
     * Default back action. It finishes the host only when the constructor's context is an
     * Activity; with any other context a tap does nothing. The field is public, so callers can
     * reuse it or replace it.
     */
    public View.OnClickListener mLeftClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mContext instanceof Activity) {
                ((Activity) mContext).finish();
            }
        }
    };


    public CommonTopBar(Context context) {
        this(context, null);
    }

    public CommonTopBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonTopBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    private void init() {
        // The layout is inflated with attachToRoot false and added explicitly below. The view
        // variable therefore holds the layout root, and the child lookups run against it.
        view = LayoutInflater.from(getContext()).inflate(R.layout.common_topbar_layout, this, false);
        iv_back = view.findViewById(R.id.iv_back);
        tv_title = view.findViewById(R.id.tv_title);
        tv_right = view.findViewById(R.id.tv_right);
        iv_right = view.findViewById(R.id.iv_right);
        addView(view);
    }

    /**
     * Takes a colour int, not a Drawable. It colours both the inflated root and this frame, so the
     * two layers show the same colour.
     */
    public void setBackground(int color) {
        view.setBackgroundColor(color);
        this.setBackgroundColor(color);
    }

    public void setLeftImage(int id, View.OnClickListener onClickListener) {
        iv_back.setImageResource(id);
        iv_back.setOnClickListener(onClickListener);
    }

    /**
     * Unlike setLeftImage, this keeps the finishing listener and changes only the icon.
     */
    public void setUpNavigateMode(Integer id) {
        iv_back.setImageResource(id);
        iv_back.setOnClickListener(mLeftClickListener);
    }

    public void setUpNavigateMode1() {
        iv_back.setImageResource(R.drawable.ic_back);
        iv_back.setOnClickListener(mLeftClickListener);
    }


    public void setTvTitle(String str) {
        tv_title.setVisibility(VISIBLE);
        tv_title.setText(str);
    }

    public void setTitleColor(int color) {
        tv_title.setTextColor(color);
    }

    public void setTvRight(String str, OnClickListener onClickListener) {
        // Hiding the image first keeps the right slot to a single visible control.
        iv_right.setVisibility(View.GONE);
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText(str);
        tv_right.setOnClickListener(onClickListener);
    }

    public void setTvColorRight(int color) {
        tv_right.setTextColor(color);
    }

    /**
     * Changes only the text. It leaves visibility and the listener as they were.
     */
    public void setRightText(String rightText) {
        tv_right.setText(rightText);
    }

    public void setIvRight(int id, OnClickListener onClickListener) {
        iv_right.setVisibility(View.VISIBLE);
        tv_right.setVisibility(View.GONE);
        iv_right.setImageResource(id);
        iv_right.setOnClickListener(onClickListener);
    }

}
