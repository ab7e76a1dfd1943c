/*
 * create() reads all Builder fields only at the end, so setters may be called in any order. It
 * picks the content in this order: a view given directly, then an inflated layout resource, then a
 * white rounded card built from title, message and buttons. It then applies the cancel flags, a
 * transparent window background, the gravity, optional animations and the width. Buttons on the
 * built card dismiss the dialog unless the caller gave a listener.
 */
package com.priraro.livefit.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The app's common dialog. Built with {@link Builder}: either a caller's own content view, or a
 * title, a message and up to two buttons laid out here. The window has no frame of its own; it sits
 * at the builder's gravity (centre by default), full width at the bottom and 85% wide elsewhere.
 */
public class CommDialog extends Dialog {

    /**
     * Private, so instances come only from Builder.create().
     */
    private CommDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        private View contentView;
        /**
         * 0 means no layout resource; it is looked at only when no content view was given.
         */
        private int contentLayout;
        private String title;
        private String message;
        private String positiveText;
        private String negativeText;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;
        private boolean cancelable = true;
        private int gravity = Gravity.CENTER;
        /**
         * 0 keeps the window's default animations.
         */
        private int animations;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setContentView(View view) {
            this.contentView = view;
            return this;
        }

        public Builder setContentView(int layoutResId) {
            this.contentLayout = layoutResId;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setDialogGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder setAnimations(int animations) {
            this.animations = animations;
            return this;
        }

        public CommDialog create() {
            CommDialog dialog = new CommDialog(context);
            // Must come before setContentView, since Dialog accepts window features only before
            // content is set.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            View view = contentView;
            if (view == null && contentLayout != 0) {
                // Inflated with a null root, so the layout root's own layout params are not
                // applied.
                view = LayoutInflater.from(context).inflate(contentLayout, null);
            }
            if (view == null) {
                view = buildMessageView(dialog);
            }
            // Adding a view that still has a parent throws IllegalStateException, so a view
            // attached elsewhere is detached first.
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            dialog.setContentView(view);
            dialog.setCancelable(cancelable);
            // Follows the same flag, so a non-cancelable dialog ignores both the back key and taps
            // outside.
            dialog.setCanceledOnTouchOutside(cancelable);
            Window window = dialog.getWindow();
            if (window != null) {
                // A transparent background removes the default frame so only the content, such as
                // the rounded card, shows.
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setGravity(gravity);
                if (animations != 0) {
                    window.setWindowAnimations(animations);
                }
                DisplayMetrics dm = context.getResources().getDisplayMetrics();
                WindowManager.LayoutParams lp = window.getAttributes();
                // Only exactly Gravity.BOTTOM gets full width; a combined value such as BOTTOM |
                // CENTER_HORIZONTAL differs and gets 85%, e.g. 918 px on a 1080 px wide screen.
                lp.width = gravity == Gravity.BOTTOM ? ViewGroup.LayoutParams.MATCH_PARENT : (int) (dm.widthPixels * 0.85f);
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                window.setAttributes(lp);
            }
            return dialog;
        }

        /**
         * Adds title, message, then a divider and a row of buttons, each only when its text is
         * set; sizes are dp values times density, e.g. 20 dp padding is 60 px at density 3.
         */
        private View buildMessageView(final CommDialog dialog) {
            float density = context.getResources().getDisplayMetrics().density;
            int pad = (int) (20 * density);
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(Color.WHITE);
            bg.setCornerRadius(12 * density);
            root.setBackground(bg);

            if (!TextUtils.isEmpty(title)) {
                TextView tvTitle = new TextView(context);
                tvTitle.setText(title);
                tvTitle.setTextColor(Color.parseColor("#333333"));
                tvTitle.setTextSize(17);
                tvTitle.getPaint().setFakeBoldText(true);
                tvTitle.setGravity(Gravity.CENTER);
                tvTitle.setPadding(pad, pad, pad, 0);
                root.addView(tvTitle, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            if (!TextUtils.isEmpty(message)) {
                TextView tvMessage = new TextView(context);
                tvMessage.setText(message);
                tvMessage.setTextColor(Color.parseColor("#666666"));
                tvMessage.setTextSize(14);
                tvMessage.setPadding(pad, pad / 2, pad, pad / 2);
                root.addView(tvMessage, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            // Buttons are tested only for null, so an empty text still makes a button, whereas an
            // empty title or message is skipped.
            if (positiveText != null || negativeText != null) {
                View divider = new View(context);
                divider.setBackgroundColor(Color.parseColor("#EEEEEE"));
                // At least 1 px thick, even on densities below 1.
                LinearLayout.LayoutParams dlp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.max(1, (int) density));
                dlp.topMargin = pad / 2;
                root.addView(divider, dlp);
                LinearLayout buttons = new LinearLayout(context);
                buttons.setOrientation(LinearLayout.HORIZONTAL);
                // The negative button is added first and sits on the left; each button has weight
                // 1, so two split the row evenly and one fills it.
                if (negativeText != null) {
                    buttons.addView(button(dialog, negativeText, Color.parseColor("#999999"), negativeListener, DialogInterface.BUTTON_NEGATIVE),
                            new LinearLayout.LayoutParams(0, (int) (48 * density), 1));
                }
                if (positiveText != null) {
                    buttons.addView(button(dialog, positiveText, Color.parseColor("#1CCC96"), positiveListener, DialogInterface.BUTTON_POSITIVE),
                            new LinearLayout.LayoutParams(0, (int) (48 * density), 1));
                }
                root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            } else {
                // Without a button row, bottom padding keeps the last text off the card's edge.
                root.setPadding(0, 0, 0, pad);
            }
            return root;
        }

        private TextView button(final CommDialog dialog, String text, int color,
                                final DialogInterface.OnClickListener listener, final int which) {
            TextView button = new TextView(context);
            button.setText(text);
            button.setTextColor(color);
            button.setTextSize(16);
            button.setGravity(Gravity.CENTER);
            // A listener replaces the default dismiss, so it must dismiss the dialog itself if the
            // dialog should close.
            button.setOnClickListener(v -> {
                if (listener != null) {
                    // which is BUTTON_POSITIVE or BUTTON_NEGATIVE, so one listener can serve both
                    // buttons.
                    listener.onClick(dialog, which);
                } else {
                    dialog.dismiss();
                }
            });
            return button;
        }
    }
}
