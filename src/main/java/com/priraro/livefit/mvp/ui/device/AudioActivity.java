/*
 * Drives a watch voice recording of up to one minute from one title-bar action and a progress bar.
 * The action chooses start or stop by asking the manager whether it is recording. The views change
 * only when the record-state LiveData reports START, which resets the counter and schedules tick
 * each second, or IDLE, which cancels tick and shows the path. tick, stop and onDestroy share the
 * handler and the seconds counter.
 */
package com.priraro.livefit.mvp.ui.device;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.priraro.livefit.AppApplication;
import com.priraro.livefit.R;
import com.priraro.livefit.databinding.FragmentAudioBinding;
import com.priraro.livefit.jieli.WatchManagerTest;
import com.priraro.livefit.jieli.audio.RecordStatus;
import com.priraro.livefit.util.ToastUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;

import java.util.Locale;

/**
 * Records voice through the watch's microphone. The title bar's action starts and stops the
 * recording (WatchManagerTest.startRecord / stopRecord); the watch's record state drives the
 * text, and the bar shows the seconds recorded (up to a minute, then the recording stops). When a
 * recording ends, the file it was saved to is shown.
 */
public class AudioActivity extends AppCompatActivity {

    private static final int MAX_SECONDS = 60;

    private FragmentAudioBinding binding;
    private WatchManagerTest watchManagerTest;
    private TextView recordAction;
    /**
     * Bound to the main looper so tick can update the views directly.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int seconds;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            seconds++;
            binding.tcvSelect5.setProgress(seconds);
            // Locale.ROOT keeps ASCII digits; at the limit of 60 seconds this reads 01:00.
            binding.tvTitle.setText(String.format(Locale.ROOT, "Recording… %02d:%02d", seconds / 60, seconds % 60));
            // No further tick is posted here, and stop asks the watch to end; the label and the
            // button change only when the IDLE state arrives.
            if (seconds >= MAX_SECONDS) {
                stop();
            } else {
                handler.postDelayed(this, 1000);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = FragmentAudioBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        watchManagerTest = AppApplication.getInstance().watchManagerTest;

        TitleBar titleBar = binding.tcvSelect4;
        titleBar.setTitle("Voice recording");
        titleBar.setTitleColor(Color.parseColor("#1A1A1A"));
        titleBar.setBackgroundColor(Color.WHITE);
        titleBar.setLeftVisible(true);
        titleBar.setLeftImageResource(R.drawable.ic_back);
        titleBar.setLeftClickListener(v -> finish());
        titleBar.setActionTextColor(Color.parseColor("#1CCC96"));
        View action = titleBar.addAction(new TitleBar.TextAction("Start") {
            @Override
            public void performAction(View view) {
                if (isRecording()) {
                    stop();
                } else {
                    start();
                }
            }
        });
        // addAction may return a view that isn't a TextView. In that case recordAction stays null
        // and the Start/Stop label never changes, though the toggle still works.
        recordAction = action instanceof TextView ? (TextView) action : null;

        binding.tcvSelect5.setMax(MAX_SECONDS);
        binding.tcvSelect5.setProgress(0);
        binding.tcvSelect5.setEnabled(false);
        binding.tvTitle.setText(ready() ? "Tap Start to record from the watch" : "The watch is not connected");

        if (watchManagerTest != null) {
            // With this activity as the owner, updates stop once it is destroyed. Without a
            // manager nothing is observed, and the screen keeps the not-connected text.
            watchManagerTest.mRecordStateMLD.observe(this, this::onRecordState);
        }
    }

    private boolean ready() {
        return watchManagerTest != null && watchManagerTest.isSystemInit;
    }

    private boolean isRecording() {
        return watchManagerTest != null && watchManagerTest.isRecording();
    }

    private void start() {
        if (!ready()) {
            ToastUtils.showSingleToast(this, getString(R.string.watchSystemHasNotBeenInitialized));
            return;
        }
        // The counter doesn't start here; it waits for the START state, so it counts only time the
        // watch reports as recording.
        watchManagerTest.startRecord();
        binding.tvTitle.setText("Starting…");
    }

    private void stop() {
        // Removed first so that no tick runs between the stop request and the IDLE state.
        handler.removeCallbacks(tick);
        if (watchManagerTest != null) {
            watchManagerTest.stopRecord(RecordStatus.REASON_NORMAL);
        }
    }

    private void onRecordState(RecordStatus status) {
        if (status == null) {
            return;
        }
        if (status.getState() == RecordStatus.RECORD_STATE_START) {
            seconds = 0;
            binding.tcvSelect5.setProgress(0);
            binding.tvTitle.setText("Recording… 00:00");
            if (recordAction != null) {
                recordAction.setText("Stop");
            }
            // Any pending tick is removed before posting, so repeated START states never leave two
            // ticks counting at once.
            handler.removeCallbacks(tick);
            handler.postDelayed(tick, 1000);
        } else if (status.getState() == RecordStatus.RECORD_STATE_IDLE) {
            handler.removeCallbacks(tick);
            if (recordAction != null) {
                recordAction.setText("Start");
            }
            // watchManagerTest is non-null here, because onRecordState is only observed when the
            // manager exists.
            String path = watchManagerTest.getOutputFilePath();
            binding.tvTitle.setText(path == null ? "Recording stopped" : "Saved: " + path);
        }
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(tick);
        // This only stops a recording that is still running; tick is already removed, so stop's
        // own removal does nothing.
        if (isRecording()) {
            stop();
        }
        super.onDestroy();
    }
}
