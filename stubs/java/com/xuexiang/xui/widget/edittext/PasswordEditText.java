/* Stand-in for XUI's PasswordEditText (com.xuexiang.xui), which can't be had here: a password field with an eye at its right end that shows or hides the text. */
package com.xuexiang.xui.widget.edittext;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

public class PasswordEditText extends EditText {
    private boolean mVisible;
    private final Drawable mEye;

    public PasswordEditText(Context context) {
        this(context, null);
    }

    public PasswordEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public PasswordEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        final int size = (int) (20 * getResources().getDisplayMetrics().density);
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(0xFF999999);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(size / 12f);
        mEye = new Drawable() {
            @Override
            public void draw(Canvas canvas) {
                Rect b = getBounds();
                float h = b.height() / 4f;
                canvas.drawOval(new RectF(b.left + 1, b.centerY() - h, b.right - 1, b.centerY() + h), paint);
                canvas.drawCircle(b.centerX(), b.centerY(), h * 0.6f, paint);
                if (!mVisible) {
                    canvas.drawLine(b.left + 2, b.bottom - 2, b.right - 2, b.top + 2, paint);
                }
            }

            @Override
            public void setAlpha(int alpha) {
                paint.setAlpha(alpha);
            }

            @Override
            public void setColorFilter(ColorFilter colorFilter) {
                paint.setColorFilter(colorFilter);
            }

            @Override
            public int getOpacity() {
                return PixelFormat.TRANSLUCENT;
            }
        };
        mEye.setBounds(0, 0, size, size);
        setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        setTransformationMethod(PasswordTransformationMethod.getInstance());
        Drawable[] d = getCompoundDrawables();
        setCompoundDrawables(d[0], d[1], mEye, d[3]);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP
                && event.getX() >= getWidth() - getPaddingRight() - mEye.getBounds().width()) {
            mVisible = !mVisible;
            int selection = getSelectionEnd();
            setTransformationMethod(mVisible ? null : PasswordTransformationMethod.getInstance());
            if (selection >= 0) {
                setSelection(selection);
            }
            mEye.invalidateSelf();
            invalidate();
            return true;
        }
        return super.onTouchEvent(event);
    }
}
