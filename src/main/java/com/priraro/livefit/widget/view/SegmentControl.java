/*
 * Holds the texts, colours, selected index and listener as state. onDraw splits the padded area,
 * less an 8dp margin, into equal segments. onTouchEvent maps the x position of a lifted finger to
 * a segment and goes through setSelectedIndex, which repaints and notifies. Nothing is selected
 * until setSelectedIndex is called or a segment is tapped.
 */
package com.priraro.livefit.widget.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Row of segments (day / week / month by default, or the android:entries of the layout), one of
 * them selected. The control is filled with the back color; the border, the selected segment and
 * the texts of the others take the color list, and the selected text takes the back color.
 * Selecting a segment, by touch or by setSelectedIndex, tells the listener its index.
 */
public class SegmentControl extends View {

    public interface OnSegmentControlClickListener {
        void onSegmentControlClick(int index);
    }

    /**
     * Replaced only by a non-empty android:entries array, so the segment count is never zero and
     * the divisions by texts.length are safe.
     */
    private CharSequence[] texts = {"Day", "Week", "Month"};
    private int backColor = Color.TRANSPARENT;
    private ColorStateList colors = ColorStateList.valueOf(Color.WHITE);
    /**
     * -1 means no selection: no fill is drawn and every text takes the unselected colour.
     */
    private int selectedIndex = -1;
    private OnSegmentControlClickListener listener;

    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final Path path = new Path();
    /**
     * Read once; it scales the stroke width, the margin and the wanted height.
     */
    private final float density;

    public SegmentControl(Context context) {
        this(context, null);
    }

    public SegmentControl(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SegmentControl(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = getResources().getDisplayMetrics().density;
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.entries});
            // Index 0 of the TypedArray is the single requested attribute, android:entries.
            CharSequence[] entries = ta.getTextArray(0);
            if (entries != null && entries.length > 0) {
                texts = entries;
            }
            // The TypedArray goes back to the pool here and must not be used afterwards.
            ta.recycle();
        }
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
        // Clickable, so the view takes touch events and performClick is meaningful.
        setClickable(true);
    }

    public void setBackColor(int backColor) {
        this.backColor = backColor;
        invalidate();
    }

    public void setColors(ColorStateList colors) {
        this.colors = colors;
        invalidate();
    }

    public void setOnSegmentControlClickListener(OnSegmentControlClickListener listener) {
        this.listener = listener;
    }

    public void setSelectedIndex(int index) {
        // Out-of-range indexes are ignored: no repaint and no callback. Selecting the already
        // selected index from code still calls the listener; touch skips that case.
        if (index < 0 || index >= texts.length) {
            return;
        }
        selectedIndex = index;
        invalidate();
        if (listener != null) {
            listener.onSegmentControlClick(index);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Wanted height is 48dp; at density 3 that is 144px, subject to the parent's spec.
        int height = (int) (48 * density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    /**
     * The selected colour is the list's state_selected entry and the unselected one matches an
     * empty state set; both fall back to the default colour.
     */
    private int colorFor(boolean selected) {
        int[] state = selected ? new int[]{android.R.attr.state_selected} : new int[0];
        return colors.getColorForState(state, colors.getDefaultColor());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Fills the whole view, padding included, before anything else is drawn.
        canvas.drawColor(backColor);
        float margin = 8 * density;
        rect.set(getPaddingLeft() + margin, getPaddingTop() + margin,
                getWidth() - getPaddingRight() - margin, getHeight() - getPaddingBottom() - margin);
        // If the area is empty after padding and margins, only the back colour shows.
        if (rect.width() <= 0 || rect.height() <= 0) {
            return;
        }
        float radius = rect.height() / 2;
        // For example, a width of 300 with three texts gives segments of 100.
        float segment = rect.width() / texts.length;
        if (selectedIndex >= 0) {
            fillPaint.setColor(colorFor(true));
            // In that example, index 1 spans left + 100 to left + 200.
            RectF sel = new RectF(rect.left + segment * selectedIndex, rect.top,
                    rect.left + segment * (selectedIndex + 1), rect.bottom);
            // The eight values are x/y radius pairs for top-left, top-right, bottom-right and
            // bottom-left. Indexes 0, 1, 6 and 7 round the left corners and 2 to 5 the right ones,
            // so only the end segments are rounded, and a single segment is rounded on both sides.
            float[] radii = new float[8];
            if (selectedIndex == 0) {
                radii[0] = radii[1] = radii[6] = radii[7] = radius;
            }
            if (selectedIndex == texts.length - 1) {
                radii[2] = radii[3] = radii[4] = radii[5] = radius;
            }
            path.reset();
            path.addRoundRect(sel, radii, Path.Direction.CW);
            canvas.drawPath(path, fillPaint);
        }
        strokePaint.setColor(colorFor(false));
        // The border is drawn after the fill, so it stays visible over the selected segment.
        canvas.drawRoundRect(rect, radius, radius, strokePaint);
        // Draws n-1 dividers at the segment boundaries.
        for (int i = 1; i < texts.length; i++) {
            float x = rect.left + segment * i;
            canvas.drawLine(x, rect.top, x, rect.bottom, strokePaint);
        }
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Ascent is negative, so subtracting half of ascent plus descent moves the baseline down
        // until the glyphs are centred vertically.
        float baseline = rect.centerY() - (fm.ascent + fm.descent) / 2;
        for (int i = 0; i < texts.length; i++) {
            // ORing in 0xFF000000 forces full alpha, so a transparent back colour still gives
            // opaque text; Color.TRANSPARENT becomes black.
            textPaint.setColor(i == selectedIndex ? backColor | 0xFF000000 : colorFor(false));
            // With centre alignment, x at i + 0.5 segments puts each text in the middle of its
            // segment.
            canvas.drawText(texts[i].toString(), rect.left + segment * (i + 0.5f), baseline, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled control consumes no touches.
        if (!isEnabled()) {
            return false;
        }
        // Only ACTION_UP selects. DOWN and MOVE are consumed through the true return, so that the
        // UP event arrives.
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            float width = getWidth() - getPaddingLeft() - getPaddingRight();
            if (width > 0) {
                // Uses the padded width without the 8dp margin, so taps in the margin count for
                // the end segments. With no padding, width 300 and three texts, x 250 gives 250 /
                // 100 = 2.
                int index = (int) ((event.getX() - getPaddingLeft()) / (width / texts.length));
                // Clamped because the finger may be lifted in the padding or outside the view.
                index = Math.max(0, Math.min(texts.length - 1, index));
                // Runs on every lift that maps to a segment, even when the selection does not
                // change, so click listeners and accessibility still see the click.
                performClick();
                if (index != selectedIndex) {
                    setSelectedIndex(index);
                }
            }
        }
        return true;
    }

    @Override
    public boolean performClick() {
        // Only delegates.
        return super.performClick();
    }
}
