/* Stand-in for XUI's RoundButton (com.xuexiang.xui), which can't be had here: a button whose default background is a fully rounded outline. */
package com.xuexiang.xui.widget.button.roundbutton;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;

public class RoundButton extends Button {
    private final GradientDrawable mRound = new GradientDrawable();

    public RoundButton(Context context) {
        this(context, null);
    }

    /**
     * The white fill and blue outline are fixed here; none of RoundButton's own XML attributes are
     * read, unlike XUI's, which takes them from layout.
     */
    public RoundButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        float d = getResources().getDisplayMetrics().density;
        mRound.setColor(0xFFFFFFFF);
        mRound.setStroke((int) Math.max(1, d), 0xFF299EE3);
        setBackground(mRound);
        setTextColor(0xFF299EE3);
        setGravity(Gravity.CENTER);
        setAllCaps(false);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mRound.setCornerRadius(Math.min(w, h) / 2f);
    }
}
