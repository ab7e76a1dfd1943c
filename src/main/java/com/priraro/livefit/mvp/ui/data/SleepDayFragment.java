/*
 * Shows one day of sleep data and redraws it for whichever time is picked in timeClickView.
 * Picking a time asks the presenter to load entries for AppApplication's macAddress, and
 * updateSleepDatas2 turns a list of entries into the chart and the summary. That method first sums
 * all spans with getTotalTime and then merges runs of equal state with setSleepEntries. Each
 * merged span is drawn as a MyView on a horizontal scale, shifted so the first span starts at the
 * left edge. It also fills the fall-asleep and wake labels and the awake, light, deep and total
 * durations, or zeros when the list is empty.
 */
package com.priraro.livefit.mvp.ui.data;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.priraro.livefit.AppApplication;
import com.priraro.livefit.R;
import com.priraro.livefit.db.SleepOriginalEntryDao;
import com.priraro.livefit.di.component.DaggerSleepDayComponent;
import com.priraro.livefit.mvp.contract.SleepContract;
import com.priraro.livefit.mvp.model.entity.SleepEntry;
import com.priraro.livefit.mvp.model.entity.SleepOriginalEntry;
import com.priraro.livefit.mvp.presenter.SleepDayPresenter;
import com.priraro.livefit.util.TimeUtils;
import com.priraro.livefit.view.MyView;
import com.priraro.livefit.widget.view.TimeClickView;
import com.priraro.themvp.base.BaseMvpFragment;
import com.priraro.themvp.di.component.AppComponent;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import javax.inject.Inject;

public class SleepDayFragment extends BaseMvpFragment<SleepDayPresenter> implements SleepContract.View {
    @Inject
    SleepOriginalEntryDao sleepOriginalEntryDao;
    @BindView(R.id.timeClickView)
    TimeClickView timeClickView;
    @BindView(R.id.layout)
    RelativeLayout sleepBlockView;
    @BindView(R.id.layout2)
    LinearLayout sleepBlockView2;
    @BindView(R.id.tv_hour)
    TextView tv_hour;
    @BindView(R.id.tv_min)
    TextView tv_min;
    @BindView(R.id.tv_deep_sleep_time)
    TextView tv_deep_sleep_time;
    @BindView(R.id.tv_light_sleep_time)
    TextView tv_light_sleep_time;
    @BindView(R.id.tv_wakeup_time)
    TextView tv_wakeup_time;

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        // Builds the component from the app component with this fragment as the view, then injects
        // it, which sets mPresenter and sleepOriginalEntryDao. The listener in init dereferences
        // both, so this must run before any time change arrives.
        DaggerSleepDayComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    @Override
    public View getContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_sleep_day, container, false);
    }

    @Override
    public void init() {
        //代码定义参数
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        // Each time change reloads entries by passing the DAO, AppApplication's macAddress and the
        // chosen timeInMillis to the presenter; dateCode is not used.
        timeClickView.setOnTimeChangeListener((dateCode, timeInMillis) -> {
            System.out.println("sleep==" + mPresenter);
            System.out.println("sleepOriginalEntryDao===" + sleepOriginalEntryDao);
            mPresenter.getSleepEntries(sleepOriginalEntryDao
                    , AppApplication.getInstance().macAddress, timeInMillis);
        });
        // Runs after the listener is set, so a change reported by this selection reaches the
        // presenter.
        timeClickView.setSelectedPosition(0);
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void updateSleepDatas(List<SleepEntry> sleepEntries) {

    }

    @Override
    public void updateSleepDatas(Map<Integer, List<SleepOriginalEntry>> sleepOriginalEntryMap) {

    }


    /**
     * 86,400,000 ms; the int product fits before it is widened to long.
     */
    private static final long MILLIS_PER_DAY = 24 * 60 * 60 * 1000;

    /**
     * Raw offset of the default zone, read once when the class loads, so daylight saving and later
     * zone changes are not reflected.
     */
    private static final long TIME_ZONE_OFFSET =  TimeZone.getDefault().getRawOffset();

    /**
     * Rounds the time down to a whole multiple of a day since the epoch, which is UTC midnight,
     * then adds TIME_ZONE_OFFSET; null in gives null out. With a +8 h raw offset, any time within
     * one UTC day maps to that day's UTC midnight plus 28,800,000 ms. Before the epoch the
     * remainder is negative, so the value rounds up instead.
     */
    public static Long getDayTimestamp(Date date) {
        if (date == null) return null;

        long time=date.getTime();
        long remainder = time % MILLIS_PER_DAY;
        return time - remainder + TIME_ZONE_OFFSET;
    }

    @Override
    public void updateSleepDatas2(List<SleepOriginalEntry> sleepOriginalEntrys) {

        // 使用DisplayMetrics获取屏幕信息
        DisplayMetrics dm = getResources().getDisplayMetrics();

        int width = dm.widthPixels;// 宽度（PX）

        int height = dm.heightPixels;// 高度（PX）
        //代码定义参数
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        /**开始绘制数据*/
        boolean isFirst = true;
        // Both containers are emptied first so that repeated calls replace the chart and labels
        // rather than stacking them.
        sleepBlockView.removeAllViews();
        sleepBlockView2.removeAllViews();
        // An empty list skips drawing and shows zeros in every summary field.
        if (sleepOriginalEntrys.size() > 0) {
            //获取总数据数据
            double totalMinutes = getTotalTime(sleepOriginalEntrys);
            // The scale uses 97% of the total minutes, so segments stretch a little wider than the
            // plain ratio. For example, with a width of 1080 px and 480 min, calcTime is 465 and
            // minPerDpi is 10800 / 465 = 23. A segment 30 min after midnight then sits at 690
            // before start2 is subtracted, which gives a 69 px margin. A total of 0 or 1 minute
            // gives calcTime 1, so the long division below always has a non-zero divisor.
            long calcTime = Math.max(1, (long) (totalMinutes - totalMinutes * 0.03));

            // The day anchor is the first entry's nextMeasureTime, read as epoch ms, cut to whole
            // seconds and viewed at a fixed UTC+8 offset rather than the device zone.
            LocalDateTime localDateTime = LocalDateTime.ofInstant(Instant.ofEpochSecond(Long.parseLong(sleepOriginalEntrys.get(0).getNextMeasureTime()) / 1000), ZoneOffset.ofHours(8));
            LocalDateTime local = localDateTime.withHour(0).withMinute(0).withSecond(0).withNano(0);

            // today is 00:00 of that day at UTC+8, in epoch ms; every span position below is
            // measured in minutes elapsed since it.
            long today = local.toInstant(ZoneOffset.ofHours(8)).toEpochMilli();
            System.out.println("local===" + local);
            System.out.println("today===" + today);

            // Merging must come after getTotalTime and the today lookup, because setSleepEntries
            // rewrites state and nextMeasureTime on the entries of sleepOriginalEntrys itself and
            // would change the spans those steps read.
            List<SleepOriginalEntry> sleepOriginalEntrys2 = setSleepEntries(sleepOriginalEntrys);
            long sleepTime = 0;
            long lightTime2 = 0;
            long wakeTime = 0;
            long deepTime2 = 0;

            // 第一段的起点作为后续各段的基准偏移
            long start2 = 0;
            // Every branch positions its span the same way; they differ only in which total grows
            // and which state pair goes to MyView. State "0" feeds the wake total, "1" feeds the
            // light total and "2" feeds the deep total.
            for (int ii = 0; ii < sleepOriginalEntrys2.size(); ii++) {
                //睡眠状态、监测时间
                SleepOriginalEntry sleepOriginal = sleepOriginalEntrys2.get(ii);
                System.out.println("selee==" + sleepOriginal.getState());
                if (sleepOriginal.getState().equals("3")) {
                    sleepOriginal.setState("1");
                }
                if (sleepOriginal.getState().equals("0")) {
                    // 每分钟对应的像素数（放大10倍）
                    long minPerDpi = width * 10 / calcTime;
                    long start = (minPerDpi * ((Long.parseLong(sleepOriginal.getMeasureTime()) - today) / 1000 / 60)) - start2;
                    long end = minPerDpi * ((Long.parseLong(sleepOriginal.getNextMeasureTime()) - today) / 1000 / 60) - start2;
                    // Only the first span drawn sets start2, so that span starts at 0 and every
                    // later span shifts left by the same amount. Trace with minPerDpi 23: spans at
                    // 30–60 and 60–90 minutes become 0..690 and 690..1380, which is 0..69 and
                    // 69..138 px after the division by 10.
                    if (isFirst) {
                        end = end - start;
                        isFirst = false;
                        start2 = start;
                        start = 0;
                    }
                    // Totals are summed in raw ms and turned into minutes only after the loop.
                    wakeTime = wakeTime + Long.parseLong(sleepOriginal.getNextMeasureTime()) - Long.parseLong(sleepOriginal.getMeasureTime());

                    System.out.println("start=====" + start);
                    System.out.println("end====" + end);

                    RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams
                            (LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    params2.setMargins((int) (start / 10), 100, 0, 0);


                    ImageView iv = new ImageView(mContext);

                    //设置ImageView对象的布局
                    iv.setAdjustViewBounds(true);
                    iv.setScaleType(ImageView.ScaleType.CENTER);
                    iv.setLayoutParams(params2);
                    iv.requestLayout();
                    iv.setMinimumWidth(500);
                    iv.setMaxWidth(500);
                    iv.setImageResource(R.drawable.qianshui2x);

                    // The last two MyView arguments are this span's state and the next span's
                    // state, and the last span repeats its own state. A next state that matches
                    // none of the branches adds no view.
                    if (sleepOriginalEntrys2.size() > ii + 1) {
                        if (sleepOriginalEntrys2.get(ii + 1).getState().equals("1") || sleepOriginalEntrys2.get(ii + 1).getState().equals("3")) {
                            MyView canvusView = new MyView(mContext, start / 10, end / 10, 0, 1);
                            canvusView.setLayoutParams(params);
                            sleepBlockView.addView(canvusView);
                        } else if (sleepOriginalEntrys2.get(ii + 1).getState().equals("2")) {
                            MyView canvusView = new MyView(mContext, start / 10, end / 10, 0, 2);
                            canvusView.setLayoutParams(params);
                            sleepBlockView.addView(canvusView);
                        }

                    } else {
                        MyView canvusView = new MyView(mContext, start / 10, end / 10, 0, 0);
                        canvusView.setLayoutParams(params);
                        sleepBlockView.addView(canvusView);
                    }
                } else if (sleepOriginal.getState().equals("1") || sleepOriginal.getState().equals("3")) {
                    long minPerDpi = width * 10 / calcTime;
                    long start = (minPerDpi * ((Long.parseLong(sleepOriginal.getMeasureTime()) - today) / 1000 / 60)) - start2;
                    long end = (minPerDpi * ((Long.parseLong(sleepOriginal.getNextMeasureTime()) - today) / 1000 / 60)) - start2;
                    if (isFirst) {
                        end = end - start;
                        isFirst = false;
                        start2 = start;
                        start = 0;
                    }
                    // States "1" and "2" both add to sleepTime, which becomes the overall total in
                    // tv_hour and tv_min. lightTime2 holds only state "1" and feeds
                    // tv_light_sleep_time.
                    sleepTime = sleepTime + Long.parseLong(sleepOriginal.getNextMeasureTime()) - Long.parseLong(sleepOriginal.getMeasureTime());
                    lightTime2 = lightTime2 + Long.parseLong(sleepOriginal.getNextMeasureTime()) - Long.parseLong(sleepOriginal.getMeasureTime());
                    System.out.println("start=====" + start);
                    System.out.println("end====" + end);

                    RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams
                            (LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    params2.setMargins((int) (start / 10), 200, 0, 0);

                    ImageView iv = new ImageView(mContext);

                    //设置ImageView对象的布局
                    iv.setImageResource(R.drawable.qianshui_32x);
                    iv.setLayoutParams(params2);

                    if (sleepOriginalEntrys2.size() > ii + 1) {
                        if (sleepOriginalEntrys2.get(ii + 1).getState().equals("0")) {
                            MyView canvusView = new MyView(mContext, start / 10, end / 10, 1, 0);
                            canvusView.setLayoutParams(params);
                            sleepBlockView.addView(canvusView);
                        } else if (sleepOriginalEntrys2.get(ii + 1).getState().equals("2")) {
                            MyView canvusView = new MyView(mContext, start / 10, end / 10, 1, 2);
                            canvusView.setLayoutParams(params);
                            sleepBlockView.addView(canvusView);
                        }

                    } else {
                        MyView canvusView = new MyView(mContext, start / 10, end / 10, 1, 1);
                        canvusView.setLayoutParams(params);
                        sleepBlockView.addView(canvusView);
                    }

                } else if (sleepOriginal.getState().equals("2")) {
                    long minPerDpi = width * 10 / calcTime;
                    long start = (minPerDpi * ((Long.parseLong(sleepOriginal.getMeasureTime()) - today) / 1000 / 60)) - start2;
                    long end = (minPerDpi * ((Long.parseLong(sleepOriginal.getNextMeasureTime()) - today) / 1000 / 60)) - start2;
                    if (isFirst) {
                        end = end - start;
                        isFirst = false;
                        start2 = start;
                        start = 0;
                    }
                    sleepTime = sleepTime + Long.parseLong(sleepOriginal.getNextMeasureTime()) - Long.parseLong(sleepOriginal.getMeasureTime());
                    deepTime2 = deepTime2 + Long.parseLong(sleepOriginal.getNextMeasureTime()) - Long.parseLong(sleepOriginal.getMeasureTime());
                    System.out.println("start=====" + start);
                    System.out.println("end====" + end);

                    if (sleepOriginalEntrys2.size() > ii + 1) {
                        if (sleepOriginalEntrys2.get(ii + 1).getState().equals("0")) {
                            MyView canvusView = new MyView(mContext, start / 10, end / 10, 2, 0);
                            canvusView.setLayoutParams(params);
                            sleepBlockView.addView(canvusView);
                        } else if (sleepOriginalEntrys2.get(ii + 1).getState().equals("1") || sleepOriginalEntrys2.get(ii + 1).getState().equals("3")) {
                            MyView canvusView = new MyView(mContext, start / 10, end / 10, 2, 1);
                            canvusView.setLayoutParams(params);
                            sleepBlockView.addView(canvusView);
                        } else if (sleepOriginalEntrys2.get(ii + 1).getState().equals("2")) {
                            MyView canvusView = new MyView(mContext, start / 10, end / 10, 2, 2);
                            canvusView.setLayoutParams(params);
                            sleepBlockView.addView(canvusView);
                        }

                    } else {
                        MyView canvusView = new MyView(mContext, start / 10, end / 10, 2, 2);
                        canvusView.setLayoutParams(params);
                        sleepBlockView.addView(canvusView);
                    }

                }

            }
            // Two TextViews with weight 1 share the row's width, with the fall-asleep time on the
            // left and the wake time on the right.
            LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams
                    (LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params3.weight = 1;
            TextView v2 = new TextView(mContext);
            v2.setGravity(Gravity.START);
            TextView v3 = new TextView(mContext);
            // The fall-asleep time uses the first raw entry's getTimeInMillis, while the wake time
            // uses the last raw entry's nextMeasureTime; TimeUtils.getMMddHHmm formats both.
            long startTime = sleepOriginalEntrys.get(0).getTimeInMillis();
            System.out.println("Data====" + sleepOriginalEntrys.get(0));
            System.out.println("Data====" + sleepOriginalEntrys.get(sleepOriginalEntrys.size() - 1));
            long endTime = Long.parseLong(sleepOriginalEntrys.get(sleepOriginalEntrys.size() - 1).getNextMeasureTime());
            String sleepStr = TimeUtils.getMMddHHmm(startTime);
            String wakeStr = TimeUtils.getMMddHHmm(endTime);

            v2.setText(getString(R.string.fall_asleep) + sleepStr);
            v2.setLayoutParams(params3);
            v3.setGravity(Gravity.END);
            v3.setText(getString(R.string.wake) + wakeStr);
            v3.setLayoutParams(params3);
            sleepBlockView2.addView(v2);
            sleepBlockView2.addView(v3);


            // Each total is truncated to whole minutes on its own, so light plus deep can come out
            // one minute under the overall figure.
            long toalTime = sleepTime / 1000 / 60;
            System.out.println("多少分钟==" + toalTime);
            lightTime2 = lightTime2 / 1000 / 60;
            deepTime2 = deepTime2 / 1000 / 60;
            wakeTime = wakeTime / 1000 / 60;
            // hour_min_2d receives hours and leftover minutes; for example, 125 minutes passes 2
            // and 5.
            tv_deep_sleep_time.setText(String.format(Locale.ROOT, getString(R.string.hour_min_2d)
                    , deepTime2 / 60, deepTime2 % 60));
            tv_light_sleep_time.setText(String.format(Locale.ROOT, getString(R.string.hour_min_2d)
                    , lightTime2 / 60, lightTime2 % 60));
            tv_wakeup_time.setText(String.format(Locale.ROOT, getString(R.string.hour_min_2d)
                    , wakeTime / 60, wakeTime % 60));

            // The total is shown as plain numbers, so 485 minutes displays 8 and 5.
            tv_hour.setText(String.valueOf(toalTime / 60));
            tv_min.setText(String.valueOf(toalTime % 60));
        } else {
            tv_deep_sleep_time.setText(String.format(Locale.ROOT, getString(R.string.hour_min_2d)
                    , 0, 0));
            tv_light_sleep_time.setText(String.format(Locale.ROOT, getString(R.string.hour_min_2d)
                    , 0, 0));
            tv_wakeup_time.setText(String.format(Locale.ROOT, getString(R.string.hour_min_2d)
                    , 0, 0));

            tv_hour.setText(String.valueOf(0));
            tv_min.setText(String.valueOf(0));
        }
    }

    /**
     * 获取总的睡眠时间（分钟）
     */
    private long getTotalTime(List<SleepOriginalEntry> sleepOriginalEntrys) {
        // Sums every entry's span in ms, awake spans included, and truncates to minutes once, so
        // short pieces add up before rounding: three 40-second spans give 120,000 ms, which is 2
        // minutes. A non-numeric time throws NumberFormatException to the caller.
        long totalTime = 0;
        for (int ii = 0; ii < sleepOriginalEntrys.size(); ii++) {
            //睡眠状态、监测时间
            SleepOriginalEntry oneHour = sleepOriginalEntrys.get(ii);
            totalTime = totalTime + (Long.parseLong(oneHour.getNextMeasureTime()) - Long.parseLong(oneHour.getMeasureTime()));

        }
        return totalTime / 1000 / 60;
    }

    /**
     * 睡眠历史数据重组
     */
    private List<SleepOriginalEntry> setSleepEntries(List<SleepOriginalEntry> data) {
        // Folds "3" into "1" and merges each run of consecutive equal states into its first entry,
        // whose nextMeasureTime becomes the run's last end; states 1,3,2,2,0 become 1,2,0. Input
        // entries are changed in place and reused in the result, and spans come out right only
        // when the list is in time order.
        List<SleepOriginalEntry> sleepOriginalEntrys2 = new LinkedList<>();
        SleepOriginalEntry sleepOriginalEntry = null;
        int listSize = data.size();
        for (int i = 0; i < listSize; i++) {
            SleepOriginalEntry sleepOriginalEntry2 = data.get(i);
            Log.d("", "setSleepEntries: " + sleepOriginalEntry2.getState());
            if (sleepOriginalEntry2.getState().equals("3")) {
                sleepOriginalEntry2.setState("1");
            }
            Log.d("", "setSleepEntries2: " + sleepOriginalEntry2.getState());
            if (sleepOriginalEntry == null) {
                sleepOriginalEntrys2.add(sleepOriginalEntry2);
                Log.d("", "sleepOriginalEntry == null: ");
            } else {
                // Only the directly preceding kept entry is compared, so equal states separated by
                // another state stay separate.
                if (sleepOriginalEntry.getState().equals(sleepOriginalEntry2.getState())) {
                    sleepOriginalEntry.setNextMeasureTime(sleepOriginalEntry2.getNextMeasureTime());
                    sleepOriginalEntrys2.set(sleepOriginalEntrys2.size() - 1, sleepOriginalEntry);
                    Log.d("", "修改同步数据: ");
                    // 合并后继续以已合并的条目作为上一条
                    continue;
                } else {
                    sleepOriginalEntrys2.add(sleepOriginalEntry2);
                    Log.d("", "重新添加: ");
                }
            }
            // Reached only after an entry was added, so sleepOriginalEntry always refers to the
            // result's last element.
            sleepOriginalEntry = sleepOriginalEntry2;
        }
        return sleepOriginalEntrys2;
    }

}
