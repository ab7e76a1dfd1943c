/*
 * Dialog that collects a test task's log lines and lets the user cancel the test or close the
 * dialog. Lines may come from any thread: onLog posts each to the main thread, appends it to a
 * buffer that outlives the view, and copies the whole buffer into the text view when one exists.
 * Cancelability is the dialog's state, false while running and true once cancelled, and
 * updateButtons keeps the two buttons opposite.
 */
package com.priraro.livefit.jieli.test;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.priraro.livefit.databinding.JlDialogLogBinding;
import com.priraro.livefit.jieli.ui.base.BaseDialogFragment;

/**
 * 测试日志弹窗: shows the log lines of a running test task. "Cancel test" calls the given listener; "Close" is enabled once the dialog
 * is made cancelable (the task has ended).
 */
public class LogDialog extends BaseDialogFragment implements OnTestLogCallback {
    private final ITestTask task;
    private final View.OnClickListener cancelListener;
    /**
     * Kept apart from the binding, so lines received before onViewCreated or after the view is
     * destroyed show up when a view next exists.
     */
    private final StringBuilder logText = new StringBuilder();
    private final Handler uiHandler = new Handler(Looper.getMainLooper());
    private JlDialogLogBinding mBinding;

    public LogDialog(View.OnClickListener cancelListener) {
        this(null, cancelListener);
    }

    public LogDialog(ITestTask task, View.OnClickListener cancelListener) {
        this.task = task;
        this.cancelListener = cancelListener;
        // Starting not cancelable stops back-press and outside taps from dismissing it mid-test;
        // this calls the override below, which returns early since no binding exists yet.
        setCancelable(false);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        requireDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = requireDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            // Width is 90% of the screen, e.g. 1080 px gives 972 px; height follows the content.
            lp.width = Math.round(getScreenWidth() * 0.9F);
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.CENTER;
            window.setAttributes(lp);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        mBinding = JlDialogLogBinding.inflate(inflater, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mBinding.tvLogTask.setText(null == task ? "" : task.getName());
        mBinding.tvLogMsg.setMovementMethod(new ScrollingMovementMethod());
        mBinding.tvLogMsg.setText(logText);
        mBinding.btnCancelTest.setOnClickListener(v -> {
            if (null != cancelListener) cancelListener.onClick(v);
            // Flipping to cancelable goes through the override, enabling Close and disabling
            // Cancel test.
            setCancelable(true);
        });
        mBinding.btnClose.setOnClickListener(v -> {
            if (isCancelable()) dismiss();
        });
        updateButtons();
    }

    @Override
    public void setCancelable(boolean cancelable) {
        super.setCancelable(cancelable);
        updateButtons();
    }

    private void updateButtons() {
        if (null == mBinding) return;
        mBinding.btnClose.setEnabled(isCancelable());
        mBinding.btnCancelTest.setEnabled(!isCancelable());
    }

    @Override
    public void onLog(String log) {
        uiHandler.post(() -> {
            // Each line resets the view to the whole buffer rather than appending to the view.
            logText.append(log).append('\n');
            if (null != mBinding) {
                mBinding.tvLogMsg.setText(logText);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // With the binding cleared, onLog and updateButtons skip view work while lines keep
        // collecting in the buffer.
        mBinding = null;
    }
}
