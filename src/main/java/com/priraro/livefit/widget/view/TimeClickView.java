/*
 * Shows one period label, taken from a list of days, weeks or months loaded from TimeUtils,
 * between two arrow buttons, and lets the user step through that list. Position 0 is the first
 * entry and means the period containing today. iv_pre moves toward the end of the list (further
 * back in time), and iv_next moves back toward 0. Every change of position ends in updateView,
 * which sets the arrows and the label and reports the position and the start time of that period
 * to the listener. Other code can also step the position through setSelectedPositionChange; the
 * bar chart does this when the user swipes.
 */
package com.priraro.livefit.widget.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.priraro.livefit.R;
import com.priraro.livefit.util.TimeUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class TimeClickView extends FrameLayout implements View.OnClickListener {

    /**
     * Values for the timeType attribute and for setTimeType; each one picks which TimeUtils list
     * is loaded and how getTimeInMillis turns a position into a time.
     */
    public static final int DAY = 0;
    public static final int WEEK = 1;
    public static final int MONTH = 2;
    private ImageView iv_pre;
    private ImageView iv_next;
    private TextView tv_date;
    private int timeType;
    private List<String> datas = null;
    /**
     * Index into datas; 0 is today's period and larger values lie further back, because
     * getTimeInMillis counts backwards by this index.
     */
    private int selectedPosition = 0;
    private OnTimeChangeListener onTimeChangeListener;

    public TimeClickView(Context context) {
        this(context, null);
    }

    public TimeClickView(Activity context) {
        this(context, null);
    }

    public TimeClickView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TimeClickView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.TimeClickView);
        // It falls back to DAY because timeType starts at 0.
        timeType = array.getInteger(R.styleable.TimeClickView_timeType, timeType);
        array.recycle();
        View view = View.inflate(context, R.layout.view_time_click, null);
        iv_pre = view.findViewById(R.id.iv_pre);
        iv_next = view.findViewById(R.id.iv_next);
        tv_date = view.findViewById(R.id.tv_date);
        tv_date.setTextColor(Color.BLACK);
        iv_pre.setOnClickListener(this);
        iv_next.setOnClickListener(this);
        // The first load happens before any listener can be set, so it updates the arrows and the
        // label but reports nothing.
        initDatas(context, timeType);
        addView(view);
    }


    private void initDatas(Context context, int timeType) {
        switch (timeType) {
            case DAY:
                datas = TimeUtils.getDays(context);
                break;
            case WEEK:
                datas = TimeUtils.getWeeks(context);
                break;
            case MONTH:
                datas = TimeUtils.getMonths(context);
                break;
            default:
                break;
        }
        updateView();
    }


    private void updateView() {
        // With no entries both arrows hide, the label clears and the listener is not called.
        if (datas == null || datas.isEmpty()) {
            iv_pre.setVisibility(GONE);
            iv_next.setVisibility(GONE);
            tv_date.setText("");
            return;
        }

        if (onTimeChangeListener != null) {
            onTimeChangeListener.onTimeValue(selectedPosition, getTimeInMillis(timeType, selectedPosition));
        }

        // At position 0 only iv_pre shows, since there is no newer period; at the last position
        // only iv_next shows; a single entry hides both. With 7 entries at position 6, iv_pre is
        // gone and iv_next is visible.
        if (datas.size() > 1) {
            if (selectedPosition == 0) {
                iv_pre.setVisibility(View.VISIBLE);
                iv_next.setVisibility(View.GONE);
            } else if (selectedPosition == datas.size() - 1) {
                iv_pre.setVisibility(View.GONE);
                iv_next.setVisibility(View.VISIBLE);
            } else {
                iv_pre.setVisibility(View.VISIBLE);
                iv_next.setVisibility(View.VISIBLE);
            }

        } else {
            iv_pre.setVisibility(View.GONE);
            iv_next.setVisibility(View.GONE);
        }
        // Reads the entry at selectedPosition, so callers must keep it between 0 and datas.size()
        // - 1.
        tv_date.setText(datas.get(selectedPosition));

    }

    private long getTimeInMillis(int timeType, int selectedPosition) {
        switch (timeType) {
            case DAY:
                // Position 2 gives the start of the day two calendar days before today.
                return startOfTodayShifted(Calendar.DAY_OF_MONTH, -selectedPosition);
            case WEEK:
                // Position 1 gives the start of the day seven calendar days before today, one week.
                return startOfTodayShifted(Calendar.DAY_OF_MONTH, -7 * selectedPosition);
            case MONTH:
                // Same day of the month, selectedPosition months back; Calendar.add clamps to the
                // last day of the month, so one step back from March 31 lands at the end of
                // February.
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(new Date(TimeUtils.getStartTimeStampOfDay(new Date())));
                calendar.add(Calendar.MONTH, -selectedPosition);
                return calendar.getTimeInMillis();
        }

        // Any timeType other than the three constants yields 0.
        return 0;
    }

    private static long startOfTodayShifted(int field, int amount) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(TimeUtils.getStartTimeStampOfDay(new Date())));
        calendar.add(field, amount);
        return calendar.getTimeInMillis();
    }

    /**
     * Steps one period further into the past (a higher index) and stops at the last entry;
     * updateView runs only when the position actually changes.
     */
    private void setPrePosition() {
        if (selectedPosition < datas.size() - 1) {
            selectedPosition += 1;
            updateView();
        }
    }

    /**
     * Steps one period toward today (index 0) and does nothing when already at 0.
     */
    private void setNextPosition() {
        if (selectedPosition > 0) {
            selectedPosition -= 1;
            updateView();
        }
    }

    @Override
    public void onClick(View v) {
        // This guard is needed because setPrePosition reads datas.size().
        if (datas == null || datas.isEmpty()) {
            return;
        }

        switch (v.getId()) {
            case R.id.iv_pre:
                setPrePosition();
                break;
            case R.id.iv_next:
                setNextPosition();
                break;
        }
    }

    public void setTimeType(Context context, int timeType) {
        this.timeType = timeType;
        // Resets the position before reloading, so an index from the old, possibly longer list is
        // not applied to the new one.
        this.selectedPosition = 0;
        initDatas(context, timeType);
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        updateView();
    }

    /**
     * true steps back in time like iv_pre and false steps forward like iv_next; the bar chart
     * passes true for a swipe to the right.
     */
    public void setSelectedPositionChange(boolean isAdd) {
        if (isAdd) {
            setPrePosition();
        } else {
            setNextPosition();
        }
    }

    /**
     * The listener is not called with the current position here; it first hears of the next
     * change.
     */
    public void setOnTimeChangeListener(OnTimeChangeListener onTimeChangeListener) {
        this.onTimeChangeListener = onTimeChangeListener;
    }


    /**
     * Receives the position and the start of that period in milliseconds, computed in local time
     * through Calendar.
     */
    public interface OnTimeChangeListener {
        void onTimeValue(int position, long time);
    }
}
