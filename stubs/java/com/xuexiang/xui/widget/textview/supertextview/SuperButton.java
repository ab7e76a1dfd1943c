/* Stand-in for XUI's SuperButton (com.xuexiang.xui), which can't be had here: a button with a rounded filled shape. */
package com.xuexiang.xui.widget.textview.supertextview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;

public class SuperButton extends Button {

    public SuperButton(Context context) {
        this(context, null);
    }

    public SuperButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This stub ignores XUI's shape attributes such as sCorners and sSolidColor, which XUI's
        // SuperButton reads.
        if (attrs == null || attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "background") == null) {
            GradientDrawable shape = new GradientDrawable();
            shape.setColor(0xFF299EE3);
            shape.setCornerRadius(5 * getResources().getDisplayMetrics().density);
            setBackground(shape);
            setTextColor(0xFFFFFFFF);
        }
        setGravity(Gravity.CENTER);
        setAllCaps(false);
    }
}
