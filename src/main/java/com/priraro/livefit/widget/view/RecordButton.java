/*
 * An image button that shows a take-photo icon on a circular background and forwards clicks to one
 * registered listener. Clicks that come within one second of the last accepted click are dropped,
 * and the system click sound is turned off.
 */
package com.priraro.livefit.widget.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;

import androidx.core.content.ContextCompat;

import com.priraro.livefit.R;
import com.priraro.livefit.util.ConvertUtils;

public class RecordButton extends ImageButton {
    private Drawable takePhotoDrawable;
    private int iconPadding = 8;
    private RecordButtonListener listener;

    public interface RecordButtonListener {
        void onRecordButtonClicked();
    }

    public void setRecordButtonListener(RecordButtonListener listener) {
        this.listener = listener;
    }

    public RecordButton(Context context) {
        this(context, null);
    }

    public RecordButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecordButton(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        takePhotoDrawable = ContextCompat.getDrawable(context, R.drawable.take_photo_button);

        setBackground(ContextCompat.getDrawable(context, R.drawable.circle_frame_background));
        setOnClickListener(new OnClickListener() {
            private static final int CLICK_DELAY = 1000;
            // Only accepted clicks update this, so the one-second window always counts from the
            // last click that reached the listener.
            private long lastClickTime=0;
            @Override
            public void onClick(View v) {
                // 防止重复点击
                if (System.currentTimeMillis() - lastClickTime < CLICK_DELAY) {
                    return;
                }
                lastClickTime = System.currentTimeMillis();

                // Clicks before a listener is set are still counted against the delay but reach no
                // one.
                if(listener != null) {
                    listener.onRecordButtonClicked();
                }
            }
        });

        setSoundEffectsEnabled(false);

        setIconPadding(iconPadding);
        displayPhotoState();
    }

    private void setIconPadding(int padding) {
        // The padding is given in dp and turned into pixels, so the default of 8 keeps the same
        // physical inset on any screen density.
        int paddingPx = ConvertUtils.dp2px(getContext(), padding);
        setPadding(paddingPx, paddingPx, paddingPx, paddingPx);
    }

    public void displayPhotoState() {
        setImageDrawable(takePhotoDrawable);
        // The padding is set again each time the photo icon is shown, so every call leaves the
        // same inset around the icon.
        setIconPadding(iconPadding);
    }
}
