/*
 * The builder collects the content view, size, focus and outside-touch flags, and a dismiss
 * listener. create passes them to the private constructor, which builds and configures a single
 * PopupWindow. The wrapper then only shows that window below an anchor and dismisses it; nothing
 * is displayed until showAsDropDown is called.
 */
package com.priraro.themvp.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A PopupWindow around a content view, made with {@link PopupWindowBuilder}.
 */
public class CustomPopWindow {
    private final PopupWindow mPopupWindow;

    private CustomPopWindow(PopupWindowBuilder builder) {
        // A size of 0, which is also the default when size is never called, means wrap content.
        // For example, size(300, 0) gives a 300px-wide window whose height wraps its content.
        int width = builder.mWidth != 0 ? builder.mWidth : ViewGroup.LayoutParams.WRAP_CONTENT;
        int height = builder.mHeight != 0 ? builder.mHeight : ViewGroup.LayoutParams.WRAP_CONTENT;
        // The content view set on the builder becomes the window's content.
        mPopupWindow = new PopupWindow(builder.mContentView, width, height);
        // Focus defaults to true, so the window takes key events and the back key dismisses it.
        mPopupWindow.setFocusable(builder.mFocusable);
        mPopupWindow.setOutsideTouchable(builder.mOutsideTouchable);
        // A background is needed for outside touches to dismiss the window.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Without a listener, the window keeps its default dismiss behaviour.
        if (builder.mOnDismissListener != null) {
            mPopupWindow.setOnDismissListener(builder.mOnDismissListener);
        }
    }

    /**
     * Shows the window below the anchor view.
     */
    public CustomPopWindow showAsDropDown(View anchor) {
        mPopupWindow.showAsDropDown(anchor);
        // Returns this so creating and showing can be chained.
        return this;
    }

    /**
     * Closes the window.
     */
    public void dissmiss() {
        mPopupWindow.dismiss();
    }

    public static class PopupWindowBuilder {
        private View mContentView;
        private int mWidth;
        private int mHeight;
        private boolean mFocusable = true;
        private boolean mOutsideTouchable = true;
        private PopupWindow.OnDismissListener mOnDismissListener;

        public PopupWindowBuilder(Context context) {
        }

        public PopupWindowBuilder setView(View contentView) {
            this.mContentView = contentView;
            return this;
        }

        public PopupWindowBuilder setFocusable(boolean focusable) {
            this.mFocusable = focusable;
            return this;
        }

        public PopupWindowBuilder setOutsideTouchable(boolean outsideTouchable) {
            this.mOutsideTouchable = outsideTouchable;
            return this;
        }

        /**
         * Takes pixel values or LayoutParams constants such as MATCH_PARENT; a 0 in either falls
         * back to WRAP_CONTENT.
         */
        public PopupWindowBuilder size(int width, int height) {
            this.mWidth = width;
            this.mHeight = height;
            return this;
        }

        public PopupWindowBuilder setOnDissmissListener(PopupWindow.OnDismissListener listener) {
            this.mOnDismissListener = listener;
            return this;
        }

        public CustomPopWindow create() {
            // Each call builds a new PopupWindow from the builder's current settings.
            return new CustomPopWindow(this);
        }
    }
}
