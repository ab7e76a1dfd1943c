/* Stand-in for Realtek's support UI library NoDoubleClickListener (com.realsil.sdk.support.view), which can't be had here: a click listener that ignores clicks coming too soon after the last one. */
package com.realsil.sdk.support.view;

import android.os.SystemClock;
import android.view.View;

public abstract class NoDoubleClickListener implements View.OnClickListener {
    public static final long MIN_CLICK_DELAY_TIME = 1000;
    /** No click yet: the first one always counts, however soon after boot the clock reads (Robolectric's starts near 0). */
    private long lastClickTime = -MIN_CLICK_DELAY_TIME;

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = now;
            onNoDoubleClick(v);
        }
    }

    public void onNoDoubleClick(View v) {
    }
}
