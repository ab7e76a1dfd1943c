/*
 * Splits the view's height into 27 equal bands, one per letter, draws each letter centred in its
 * band and maps a touch's Y to a band. Down and move events highlight that band's letter and
 * notify the listener only when the band changes; up and cancel reset touchedIndex so the next
 * gesture reports again. setCurrCharacter lets callers highlight a letter without any touch.
 */
package com.priraro.livefit.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Vertical A-Z (and #) index bar. Touching or dragging over it reports the letter under the
 * finger; the current letter is drawn highlighted.
 */
public class SideBarView extends View {

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }

    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
            "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private OnTouchingLetterChangedListener listener;
    private String currCharacter;
    /**
     * -1 means no touch is in progress, so the first band of a new gesture is always reported.
     */
    private int touchedIndex = -1;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SideBarView(Context context) {
        this(context, null);
    }

    public SideBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SideBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(11 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    public void setCurrCharacter(String character) {
        currCharacter = character;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cell = (float) getHeight() / LETTERS.length;
        Paint.FontMetrics fm = paint.getFontMetrics();
        for (int i = 0; i < LETTERS.length; i++) {
            // Case-insensitive match; a null or unknown currCharacter highlights no letter.
            boolean current = LETTERS[i].equalsIgnoreCase(currCharacter);
            paint.setColor(current ? Color.parseColor("#1CCC96") : Color.parseColor("#666666"));
            paint.setFakeBoldText(current);
            // ascent is negative, so subtracting half of ascent plus descent moves the baseline
            // below the band's middle and centres the glyphs in the band.
            float baseline = cell * i + cell / 2 - (fm.ascent + fm.descent) / 2;
            canvas.drawText(LETTERS[i], getWidth() / 2f, baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Example: height 540, y 45 gives 45 / 540 * 27 = 2.25, index 2, "C"; a y at or past the
        // bottom gives 27 or more and is dropped by the range check.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                if (index != touchedIndex && index >= 0 && index < LETTERS.length) {
                    touchedIndex = index;
                    setCurrCharacter(LETTERS[index]);
                    if (listener != null) {
                        listener.onTouchingLetterChanged(LETTERS[index]);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
                performClick();
                touchedIndex = -1;
                return true;
            case MotionEvent.ACTION_CANCEL:
                touchedIndex = -1;
                return true;
            default:
                // Consuming every action keeps the rest of the gesture coming to this view.
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
