/*
 * Builds a settings-style row with a title, an optional description, a left icon and optional
 * right-hand text, by inflating a fixed layout into this FrameLayout. All three constructors
 * funnel into init. Init reads four styled attributes, fills the child views, stores them in
 * fields, then adds the inflated content as a child. The public setters change text, color and
 * icon through those stored views, so they only work after construction has finished.
 */
package com.priraro.livefit.widget.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.priraro.livefit.R;

public class ItemLeftDrawableLayout extends FrameLayout {
    private TextView tv_function, tv_desc, tv_right;
    private ImageView iv_left;
    private String function, desc, rightText;
    private Drawable leftDrawable;

    public ItemLeftDrawableLayout(Context context) {
        this(context, null);
    }

    public ItemLeftDrawableLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemLeftDrawableLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Attributes are read by index: 0 description, 1 title, 2 left drawable, 3 right text.
        // These indices must match the positions of the attributes in the ItemLeftDrawableLayout
        // styleable array.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ItemLeftDrawableLayout);
        leftDrawable = typedArray.getDrawable(2);
        function = typedArray.getString(1);
        desc = typedArray.getString(0);
        rightText = typedArray.getString(3);
        // The TypedArray is recycled once all four values are copied out, and must not be read
        // after this.
        typedArray.recycle();
        // With a null root, the layout_ attributes on the inflated root are not applied until
        // addView below gives it this FrameLayout's default params.
        View contentView = inflate(context, R.layout.item_custom_left_drawable_layout, null);
        tv_function = contentView.findViewById(R.id.tv_function);
        tv_function.setText(function);
        // The title is forced to black whatever the layout sets; setFuctionTextClor can change it
        // afterwards.
        tv_function.setTextColor(Color.BLACK);

        tv_desc = contentView.findViewById(R.id.tv_desc);
        // A missing or empty description uses GONE, so the line takes no space in the row.
        if (TextUtils.isEmpty(desc)) {
            tv_desc.setVisibility(View.GONE);
        } else {
            tv_desc.setVisibility(View.VISIBLE);
            tv_desc.setText(desc);
        }

        iv_left = contentView.findViewById(R.id.iv_left);
        // Without a drawable attribute, the icon keeps whatever the inflated layout gives it.
        if (leftDrawable != null) {
            iv_left.setImageDrawable(leftDrawable);
        }
        tv_right = contentView.findViewById(R.id.tv_right);
        // The right text is only made visible when the attribute has text; otherwise it keeps the
        // layout's own visibility.
        if (!TextUtils.isEmpty(rightText)) {
            tv_right.setVisibility(View.VISIBLE);
            tv_right.setText(rightText);
        }

        addView(contentView);
    }

    public void setFunction(String function) {
        tv_function.setText(function);
    }

    public void setRightText(String rightText) {
        // Any hidden state, GONE or INVISIBLE, is turned to VISIBLE before the text is set.
        if (tv_right.getVisibility() != View.VISIBLE) {
            tv_right.setVisibility(View.VISIBLE);
        }
        tv_right.setText(rightText);
    }

    /**
     * Color.parseColor accepts forms such as "#FF0000" (red) or "#80FF0000" (half-transparent
     * red), and throws IllegalArgumentException on text it cannot parse.
     */
    public void setRightTextClor(String clor) {
        tv_right.setTextColor(Color.parseColor(clor));
    }

    public void setFuctionTextClor(String clor) {
        tv_function.setTextColor(Color.parseColor(clor));
    }

    /**
     * src is a drawable resource id, and it replaces any icon set from attributes.
     */
    public void setLeftDrawable(int src) {
        iv_left.setImageResource(src);
    }


}
