/*
 * A compound view for multi-file update progress: a message, a progress bar, its percentage, a
 * file-count label, and average and real-time speeds. progressType picks whether the bar follows
 * total progress over all files or the current file's progress. Setters update the bar and fields
 * and call scheduleUpdate. The queued handler message then formats the texts from the bar's value
 * and the latest throughput.
 */
package com.realsil.sdk.dfu.support.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.realsil.sdk.dfu.model.DfuProgressInfo;
import com.realsil.sdk.dfu.model.Throughput;
import com.realsil.sdk.dfu.support.R;

import java.util.Locale;

public class ProgressView extends RelativeLayout {
    public static final int PROGRESS_TYPE_OVERALL = 0;
    /**
     * Values for progressType: 0 shows total progress over all files, 1 shows the progress of the
     * current file.
     */
    public static final int PROGRESS_TYPE_SEPARATE = 1;

    public int progressType = 0;
    public int progress;
    public CharSequence message;

    // UI components
    public TextView messageText;
    public ProgressBar progressBar;
    public TextView progressNumberText;
    public TextView progressText;
    public LinearLayout throughputLayout;
    public TextView averageSpeedText;
    public TextView realSpeedText;
    public Handler hideHandler;
    public Handler updateHandler;

    public Throughput throughput;

    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);

        View view = View.inflate(getContext(), R.layout.rtk_dfu_support_progress_view, this);

        messageText = view.findViewById(R.id.message);
        progressBar = view.findViewById(R.id.progressBar);
        progressNumberText = view.findViewById(R.id.progressNumber);
        progressText = view.findViewById(R.id.progressText);
        throughputLayout = view.findViewById(R.id.llThroughput);
        averageSpeedText = view.findViewById(R.id.text_aver_speed);
        realSpeedText = view.findViewById(R.id.text_real_speed);

        // Bound to the creating thread's looper by the no-argument constructor, so construction
        // belongs on the UI thread.
        updateHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                int currentProgress = progressBar.getProgress();
                if (currentProgress > 0) {
                    progressNumberText.setText(String.format(Locale.US, "%1d%%", currentProgress));
                } else {
                    progressNumberText.setText("--");
                }
                // Only the speed texts change here; the throughput row's visibility is left to
                // setThoughputEnabled.
                if (throughput != null) {
                    averageSpeedText.setText(String.format(Locale.US, "%.2f KB/s", throughput.speed / 1000.0F));
                    realSpeedText.setText(String.format(Locale.US, "%.2f KB/s", throughput.realSpeed / 1000.0F));
                } else {
                    averageSpeedText.setText("--");
                    realSpeedText.setText("--");
                }
            }
        };
        hideHandler = new Handler();
        if (progress > 0) {
            scheduleUpdate();
        }

        if (message != null) {
            setMessage(message);
        }
    }

    public void setIndeterminate(boolean indeterminate) {
        if (progressBar != null) {
            progressBar.setIndeterminate(indeterminate);
        }
    }

    public void setMessage(CharSequence message) {
        if (message != null) {
            messageText.setText(message);
            messageText.setVisibility(VISIBLE);
            this.message = message;
        } else {
            messageText.setVisibility(GONE);
        }
    }

    public void setProgress(DfuProgressInfo progressInfo) {
        if (null == progressInfo) {
            this.progress = -1;
            this.throughput = null;
        } else {
            int fileShare = 100 / progressInfo.getMaxFileCount();
            // Any value other than PROGRESS_TYPE_OVERALL falls through to the per-file progress.
            if (progressType == PROGRESS_TYPE_OVERALL) {
                this.progress = progressInfo.getTotalProgress();
            } else {
                this.progress = progressInfo.getProgress();
            }
            this.throughput = progressInfo.getThroughput();

            // The file label is refreshed only while the bar is below its maximum, so the last
            // label stays once progress completes. The 0-based index is shown 1-based and capped
            // at the file count, e.g. index 3 with 3 files passes 3 and 3.
            if (progress < progressBar.getMax()) {
                // 文件序号递增
                progressText.setText(getContext().getString(R.string.rtk_dfu_state_ota_send_file,
                        Math.min(progressInfo.getCurrentFileIndex() + 1, progressInfo.getMaxFileCount()),
                        progressInfo.getMaxFileCount()));
            }
        }
        // A null info stores -1, which the bar holds within its range, so the percentage reads
        // "--".
        progressBar.setProgress(progress);
        scheduleUpdate();
    }

    public void setProgressType(int type) {
        this.progressType = type;
    }

    public final void scheduleUpdate() {
        // At most one refresh message is queued at a time; repeated calls before it runs add
        // nothing.
        if (updateHandler != null && !updateHandler.hasMessages(0)) {
            updateHandler.sendEmptyMessage(0);
        }
    }

    public void setMessage(CharSequence message, long clearDelay) {
        setMessage(message);
        if (this.hideHandler == null)
            this.hideHandler = new Handler();
        // Hide tasks are never removed here, so each pending one still sets the view to GONE when
        // its delay ends.
        this.hideHandler.postDelayed(() -> ProgressView.this.setVisibility(View.GONE), clearDelay);
    }

    public void setThoughputEnabled(boolean enable) {
        if (enable)
            throughputLayout.setVisibility(VISIBLE);
        else
            throughputLayout.setVisibility(GONE);
    }

}
