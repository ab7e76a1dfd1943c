/*
 * Builds a row with a title, an optional description, a right-hand icon and optional right text
 * inside this FrameLayout. The constructors all call init, which reads four styled attributes,
 * fills the inflated child views and keeps them in fields before adding the content. The setters
 * and getter below act on those fields, so they need construction to have finished.
 */
package com.priraro.livefit.widget.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.priraro.livefit.R;

/**
 * Same row as ItemRelativeLayout, with the same styleable and layout.
 */
public class ItemRelativeLayout2 extends FrameLayout {
    /**
     * These views are looked up once in init and reused by every later setter call.
     */
    private TextView tv_function, tv_desc, tv_right;
    private ImageView iv_right;
    private String function, desc, rightText;
    private Drawable rightDrawable;

    public ItemRelativeLayout2(Context context) {
        this(context, null);
    }

    public ItemRelativeLayout2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemRelativeLayout2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Index 0 gives the description, 1 the title, 2 the right drawable and 3 the right text.
        // Since the ItemRelativeLayout styleable is used, XML for this class takes that
        // styleable's attribute names.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ItemRelativeLayout);
        function = typedArray.getString(1);
        desc = typedArray.getString(0);
        rightDrawable = typedArray.getDrawable(2);
        rightText = typedArray.getString(3);
        // Recycling must come after the last read, since the array is returned to a shared pool.
        typedArray.recycle();
        View contentView = inflate(context, R.layout.item_custom_layout, null);
        tv_function = contentView.findViewById(R.id.tv_function);
        tv_function.setText(function);

        tv_desc = contentView.findViewById(R.id.tv_desc);
        // An empty or absent description collapses its line with GONE.
        if (TextUtils.isEmpty(desc)) {
            tv_desc.setVisibility(View.GONE);
        } else {
            tv_desc.setVisibility(View.VISIBLE);
            tv_desc.setText(desc);
        }

        iv_right = contentView.findViewById(R.id.iv_right);
        if (rightDrawable != null) {
            iv_right.setImageDrawable(rightDrawable);
        } else {
            // When no drawable attribute is set, icon_next is shown. This works because iv_right
            // is found before this call.
            setRightDrawable(R.drawable.icon_next);
        }
        tv_right = contentView.findViewById(R.id.tv_right);
        // Without right text, the view keeps its layout-defined visibility, which setRightText
        // only changes from INVISIBLE.
        if (!TextUtils.isEmpty(rightText)) {
            tv_right.setVisibility(View.VISIBLE);
            tv_right.setText(rightText);
        }

        addView(contentView);
    }

    public void setRightText(String rightText){
        // A GONE right text is not made visible here; only INVISIBLE is.
        if (tv_right.getVisibility() == View.INVISIBLE){
            tv_right.setVisibility(View.VISIBLE);
        }
        tv_right.setText(rightText);
    }

    /**
     * Returns the view rather than a string, letting callers change color or visibility.
     */
    public TextView getRightText(){
        return tv_right;
    }

    /**
     * src is a drawable resource id; calling this replaces the icon_next default or the attribute
     * drawable.
     */
    public void setRightDrawable(int src) {
        iv_right.setImageResource(src);
    }


}
