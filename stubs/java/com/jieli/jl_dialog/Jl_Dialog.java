/* Stand-in for the Jieli SDK's Jl_Dialog (com.jieli.jl_dialog), which can't be had here: a DialogFragment with a title, a message and left/right buttons, built from its builder. */
package com.jieli.jl_dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

public class Jl_Dialog extends DialogFragment {

    public interface OnViewClickListener {
        void onClick(View v, DialogFragment dialog);
    }

    private Builder mBuilder;
    private boolean isShow;

    public static Builder builder() {
        return new Builder();
    }

    public boolean isShow() {
        return isShow;
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        isShow = true;
        // Asked while its screen is stopped (its state saved), it is added all the same and shows when the screen starts again.
        if (manager.isStateSaved()) manager.beginTransaction().add(this, tag).commitAllowingStateLoss();
        else super.show(manager, tag);
    }

    @Override
    public void dismiss() {
        isShow = false;
        if (getFragmentManager() != null) {
            super.dismissAllowingStateLoss();
        }
    }

    @Override
    public void onDismiss(@NonNull android.content.DialogInterface dialog) {
        isShow = false;
        super.onDismiss(dialog);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (mBuilder == null) mBuilder = new Builder();
        setCancelable(mBuilder.cancel);
        int pad = dp(16);
        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(dp(12));
        root.setBackground(bg);
        if (!TextUtils.isEmpty(mBuilder.title)) {
            TextView title = new TextView(requireContext());
            title.setText(mBuilder.title);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            title.setTypeface(Typeface.DEFAULT_BOLD);
            title.setTextColor(Color.BLACK);
            title.setGravity(Gravity.CENTER);
            title.setPadding(pad, pad, pad, 0);
            root.addView(title);
        }
        TextView content = new TextView(requireContext());
        content.setText(mBuilder.content);
        content.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        content.setTextColor(Color.DKGRAY);
        content.setGravity(Gravity.CENTER);
        content.setPadding(pad, pad, pad, pad);
        root.addView(content);
        LinearLayout buttons = new LinearLayout(requireContext());
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        if (!TextUtils.isEmpty(mBuilder.left)) {
            buttons.addView(button(mBuilder.left, mBuilder.leftColor, mBuilder.leftClickListener));
        }
        if (!TextUtils.isEmpty(mBuilder.right)) {
            buttons.addView(button(mBuilder.right, mBuilder.rightColor, mBuilder.rightClickListener));
        }
        root.addView(buttons);
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window != null && mBuilder != null) {
            window.setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = Math.round(getResources().getDisplayMetrics().widthPixels * mBuilder.width);
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.CENTER;
            window.setAttributes(lp);
        }
    }

    private TextView button(String text, int color, OnViewClickListener listener) {
        TextView btn = new TextView(requireContext());
        btn.setText(text);
        btn.setTextColor(color);
        btn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        btn.setGravity(Gravity.CENTER);
        btn.setPadding(0, dp(14), 0, dp(14));
        btn.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        btn.setOnClickListener(v -> {
            if (listener != null) listener.onClick(v, this);
            else dismiss();
        });
        return btn;
    }

    private int dp(int v) {
        return Math.round(v * getResources().getDisplayMetrics().density);
    }

    public static class Builder {
        private float width = 0.8f;
        private boolean cancel = true;
        private String title;
        private String content;
        private String left;
        private String right;
        private int leftColor = Color.GRAY;
        private int rightColor = Color.BLUE;
        private OnViewClickListener leftClickListener;
        private OnViewClickListener rightClickListener;

        public Builder width(float width) { this.width = width; return this; }
        public Builder cancel(boolean cancel) { this.cancel = cancel; return this; }
        public Builder title(String title) { this.title = title; return this; }
        public Builder content(String content) { this.content = content; return this; }
        public Builder left(String left) { this.left = left; return this; }
        public Builder right(String right) { this.right = right; return this; }
        public Builder leftColor(int color) { this.leftColor = color; return this; }
        public Builder rightColor(int color) { this.rightColor = color; return this; }
        public Builder leftClickListener(OnViewClickListener l) { this.leftClickListener = l; return this; }
        public Builder rightClickListener(OnViewClickListener l) { this.rightClickListener = l; return this; }

        public Jl_Dialog build() {
            Jl_Dialog dialog = new Jl_Dialog();
            dialog.mBuilder = this;
            return dialog;
        }
    }
}
