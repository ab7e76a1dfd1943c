/*
 * A compound view showing a status message, a progress bar with its percentage, and average and
 * real-time speeds during an update. Setters store the progress and throughput and call
 * scheduleUpdate, which queues one message to updateHandler. The handler then reads the bar's
 * value and the latest throughput, so several quick setProgress calls collapse into one text
 * refresh. A timed setMessage hides the whole view after a delay.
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

public class MessageView extends RelativeLayout {
    public int progress;
    public CharSequence message;

    // UI components
    public TextView messageText;
    public ProgressBar progressBar;
    public TextView progressNumberText;
    public LinearLayout throughputLayout;
    public TextView averageSpeedText;
    public TextView realSpeedText;
    /**
     * Both handlers use the no-argument Handler constructor, which binds to the creating thread's
     * looper, so the view must be built on a thread that has one, normally the UI thread.
     */
    public Handler hideHandler;
    public Handler updateHandler;

    public Throughput throughput;

    public MessageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        View view = View.inflate(getContext(), R.layout.rtk_dfu_support_view_upgrade_info, this);

        messageText = view.findViewById(R.id.message);
        progressBar = (ProgressBar) view.findViewById(R.id.progress);

        progressNumberText = view.findViewById(R.id.progress_number);

        throughputLayout = view.findViewById(R.id.ll_throughput);
        averageSpeedText = view.findViewById(R.id.text_aver_speed);
        realSpeedText = view.findViewById(R.id.text_real_speed);

        updateHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                // The text follows the bar rather than the progress field, so a bar value of 0
                // shows "--" instead of "0%".
                int currentProgess = progressBar.getProgress();
                if (currentProgess > 0) {
                    progressNumberText.setText(String.format(Locale.US, "%1d%%", currentProgess));
                } else {
                    progressNumberText.setText("--");
                }
                if (throughput != null) {
                    throughputLayout.setVisibility(VISIBLE);
                    // Speeds are divided by 1000 and shown with two decimals, e.g. a speed of
                    // 12345 gives "12.35 KB/s"; the throughput row is hidden when no throughput is
                    // known.
                    averageSpeedText.setText(String.format(Locale.US, "%.2f KB/s", throughput.speed / 1000.0F));
                    realSpeedText.setText(String.format(Locale.US, "%.2f KB/s", throughput.realSpeed / 1000.0F));
                } else {
                    averageSpeedText.setText("--");
                    realSpeedText.setText("--");
                    throughputLayout.setVisibility(GONE);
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
        // A null message hides the text but keeps the previously stored message.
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
            // -1 marks no progress; the bar keeps its value within its range, so it shows 0 and
            // the text becomes "--".
            this.progress = -1;
            this.throughput = null;
        } else {
            this.progress = progressInfo.getProgress();
            this.throughput = progressInfo.getThroughput();
        }
        progressBar.setProgress(progress);
        scheduleUpdate();
    }

    public final void scheduleUpdate() {
        // Skips sending when message 0 is already queued, so the pending refresh picks up the
        // newest values.
        if (updateHandler != null && !updateHandler.hasMessages(0)) {
            updateHandler.sendEmptyMessage(0);
        }
    }

    public void setMessage(CharSequence message, long clearDelay) {
        setMessage(message);
        if (hideHandler == null)
            hideHandler = new Handler();
        // Each call posts its own hide task and none is cancelled here, so an earlier, shorter
        // delay still hides the view.
        hideHandler.postDelayed(() -> MessageView.this.setVisibility(View.GONE), clearDelay);
    }

    public void setProgress(int progress) {
        this.progress = progress;
        // Plain integer progress carries no throughput, so the next refresh hides the speed row.
        this.throughput = null;
        progressBar.setProgress(progress);
        scheduleUpdate();
    }
}
