/*
 * Builds the cycle calendar screen entirely in code: a top bar, a month calendar, a three-entry
 * legend and a re-predict button. When a saved picked day exists, it derives three day ranges from
 * it: the menstrual days, the fertile days and the predicted next period. These are shown as
 * colored scheme marks on the calendar. The same ranges are stored as yyyy-MM-dd strings under key
 * slzq. Today's date is then looked up in them to pick a type from 0 to 3, which is passed to
 * CommandManager's sync command. All of this runs once, in onCreate.
 */
package com.priraro.livefit.mvp.ui.data;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.priraro.livefit.R;
import com.priraro.livefit.manager.CommandManager;
import com.priraro.livefit.util.SPUtils;
import com.priraro.livefit.util.UiUtil;
import com.priraro.livefit.widget.layout.CommonTopBar;
import com.priraro.livefit.widget.view.IndexMonthView;
import com.priraro.themvp.base.BaseActivity;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JingqiData4Activity extends BaseActivity {
    @BindView(R.id.line1)
    LinearLayout linearLayout1;
    @BindView(R.id.line2)
    LinearLayout linearLayout2;
    /**
     * Alias of this, assigned first in onCreate and used to build the views and by the button
     * listener to start the next screen.
     */
    private Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        activity = this;
        super.onCreate(savedInstanceState);
        CommonTopBar commonTopBar = new CommonTopBar(activity);
        commonTopBar.setUpNavigateMode(R.drawable.ic_back1);
        commonTopBar.setTvTitle(getString(R.string.physiological_cycle));
        commonTopBar.setBackground(Color.parseColor("#F75288"));
        commonTopBar.setTitleColor(Color.WHITE);
        CalendarView calendarView = new CalendarView(activity);
        calendarView.setMonthView(IndexMonthView.class);
        calendarView.setSchemeColor(Color.WHITE, Color.BLACK, Color.WHITE);
        // The current year and month are replaced below by the saved day's values when one exists.
        int year = calendarView.getCurYear();
        System.out.println("year===" + year);
        int month = calendarView.getCurMonth();
        Map<String, Calendar> map = new HashMap<>();
        calendarView.setWeeColor(Color.parseColor("#00000000"), Color.BLACK);
        // Saved picked day as JSON of a Calendar. When it is empty the whole marking block is
        // skipped, the map stays empty, nothing is written under slzq and no sync command is sent.
        String calender = SPUtils.getString(JingqiData4Activity.this, "calendar");
        LinearLayout linearLayout6 = new LinearLayout(activity);
        if (!TextUtils.isEmpty(calender)) {
            // The month read here is 1-based, which is why it is passed as month - 1 to
            // java.util.Calendar below.
            Calendar tranCalendar = JSONObject.parseObject(calender, Calendar.class);
            int tranDay = tranCalendar.getDay();
            year = tranCalendar.getYear();
            month = tranCalendar.getMonth();
            java.util.Calendar calendar = java.util.Calendar.getInstance();
            calendar.set(year, month - 1, 1);
            // Day count of the picked day's month. Any day index above it is moved into the
            // following month by subtracting this count.
            int monthDays = calendar.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
            calendar.get(java.util.Calendar.MONTH);
            // slzq is how many days the menstrual range lasts. yqjs is the offset from the start of
            // that range to the start of the predicted range.
            int slzq = SPUtils.getInt(JingqiData4Activity.this, "jingqilong");
            int yqjs = SPUtils.getInt(JingqiData4Activity.this, "jingqitime");
            int color = Color.parseColor("#AB76FD");
            int TYSLZQColor = Color.parseColor("#F75288");
            int YCSLZQColor = Color.parseColor("#FAB2CA");
            // The three arrays collect the menstrual, fertile and predicted dates as yyyy-MM-dd
            // strings, saved below under keys 1, 2 and 3.
            JSONArray jsonArray1 = new JSONArray();
            JSONArray jsonArray2 = new JSONArray();
            JSONArray jsonArray3 = new JSONArray();
            // Exclusive end index of the menstrual range: with tranDay 30 and slzq 5 the loop
            // covers indices 30 to 34.
            int slzqjsrq = tranDay + slzq;
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            for (int i = tranDay; i < slzqjsrq; i++) {
                // Indices past monthDays belong to the next month. In a 31-day month, index 33
                // becomes day 2 of month + 1; a month of 13 is rolled into January by
                // getSchemeCalendar.
                if (i > monthDays) {
                    map.put(getSchemeCalendar(year, month + 1, i - monthDays, TYSLZQColor, "月经期").toString(), getSchemeCalendar(year, month + 1, i - monthDays, TYSLZQColor, "月经期"));
                    Date date = null;
                    try {
                        // SimpleDateFormat parses leniently by default, so a month of 13 rolls
                        // into the next year. Formatting back gives zero-padded strings such as
                        // 2025-01-02 that the today lookup below can match exactly.
                        date = dateFormat.parse(year + "-" + (month + 1) + "-" + (i - monthDays));
                        String format = dateFormat.format(date);
                        jsonArray1.add(format);
                    } catch (ParseException e) {
                        // Any parse failure in these loops aborts onCreate with an unchecked
                        // exception.
                        throw new RuntimeException(e);
                    }

                } else {
                    map.put(getSchemeCalendar(year, month, i, TYSLZQColor, "月经期").toString(), getSchemeCalendar(year, month, i, TYSLZQColor, "月经期"));
                    Date date = null;
                    try {
                        date = dateFormat.parse(year + "-" + (month) + "-" + (i));
                        String format = dateFormat.format(date);
                        jsonArray1.add(format);
                    } catch (ParseException e) {
                        throw new RuntimeException(e);
                    }
                }

            }
            // Worked example: tranDay 10, slzq 5 and yqjs 28 give a menstrual end of 15 and a
            // fertile start of 17. The fertile end is 17 + 7 = 24, the predicted start is 38 and
            // the predicted end is 43.
            int slzqjsApr = slzqjsrq + 2;
            int yqjsrq = slzqjsApr + 7;
            int yqjsJpr = tranDay + yqjs;
            int yqjsjsrq = yqjsJpr + slzq;
            // The fertile range is cut off at the predicted end. With tranDay 10, slzq 5 and yqjs
            // 5, predicted days are 15 to 19 and fertile days shrink to 17 to 19.
            if (yqjsrq > yqjsjsrq) {
                yqjsrq = yqjsjsrq;
            }
            // Starts two days after the menstrual range ends. Here the mark gets the raw index and
            // month, and getSchemeCalendar rolls a day past monthDays into the next month; the
            // date string does the same rollover by hand.
            for (int i = slzqjsrq + 2; i < yqjsrq; i++) {
                if (i > monthDays) {
                    map.put(getSchemeCalendar(year, month, i, color, "易孕期").toString(), getSchemeCalendar(year, month, i, color, "易孕期"));
                    Date date = null;
                    try {
                        date = dateFormat.parse(year + "-" + (month + 1) + "-" + (i - monthDays));
                        String format = dateFormat.format(date);
                        jsonArray2.add(format);
                    } catch (ParseException e) {
                        throw new RuntimeException(e);
                    }
                } else {
                    map.put(getSchemeCalendar(year, month, i, color, "易孕期").toString(), getSchemeCalendar(year, month, i, color, "易孕期"));
                    Date date = null;
                    try {
                        date = dateFormat.parse(year + "-" + (month) + "-" + (i));
                        String format = dateFormat.format(date);
                        jsonArray2.add(format);
                    } catch (ParseException e) {
                        throw new RuntimeException(e);
                    }
                }
            }
            // A predicted index can exceed twice monthDays when tranDay and yqjs are large; both
            // the lenient parse and getSchemeCalendar roll such days further forward.
            for (int i = yqjsJpr; i < yqjsjsrq; i++) {
                if (i > monthDays) {
                    // If two loops produce the same key for a day, the later put replaces the
                    // earlier mark.
                    map.put(getSchemeCalendar(year, month, i, YCSLZQColor, "预测经期").toString(), getSchemeCalendar(year, month, i, YCSLZQColor, "预测经期"));
                    Date date = null;
                    try {
                        date = dateFormat.parse(year + "-" + (month + 1) + "-" + (i - monthDays));
                        String format = dateFormat.format(date);
                        jsonArray3.add(format);
                    } catch (ParseException e) {
                        throw new RuntimeException(e);
                    }

                } else {
                    map.put(getSchemeCalendar(year, month, i, YCSLZQColor, "预测经期").toString(), getSchemeCalendar(year, month, i, YCSLZQColor, "预测经期"));
                    Date date = null;
                    try {
                        date = dateFormat.parse(year + "-" + (month) + "-" + (i));
                        String format = dateFormat.format(date);
                        jsonArray3.add(format);
                    } catch (ParseException e) {
                        throw new RuntimeException(e);
                    }
                }
            }
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("1", jsonArray1);
            jsonObject.put("2", jsonArray2);
            jsonObject.put("3", jsonArray3);
            // Written and then read straight back; the parsed copy is what the today lookup uses.
            SPUtils.putString(JingqiData4Activity.this, "slzq", jsonObject.toString());
            JSONObject JSONObject1 = JSONObject.parseObject(SPUtils.getString(JingqiData4Activity.this, "slzq"));
            if (JSONObject1 != null) {
                JSONArray lifeData1Array = JSONObject1.getJSONArray("1");
                JSONArray lifeData2Array = JSONObject1.getJSONArray("2");
                JSONArray lifeData3Array = JSONObject1.getJSONArray("3");
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                Date currentDate = new Date();
                String formattedDate = simpleDateFormat.format(currentDate);
                int type = 0;
                // Today is formatted with the same pattern, so a plain string match works. The
                // lists are checked in the order menstrual, fertile, predicted, so a date in more
                // than one takes the first match; a date in none gives type 0.
                if (lifeData1Array.contains(formattedDate)) {
                    type = 1;
                } else if (lifeData2Array.contains(formattedDate)) {
                    type = 2;
                } else if (lifeData3Array.contains(formattedDate)) {
                    type = 3;
                } else {
                    type = 0;
                }
                System.out.println("format===" + formattedDate);
                System.out.println("jsonArray" + lifeData1Array);
                System.out.println("type===" + type);
                // The type, 0 to 3, is narrowed to a byte and sent each time this screen is
                // created with a saved day.
                CommandManager.getInstance(JingqiData4Activity.this).sendSyncZlzqDataCommand((byte) type);
            }


        }
        // One params object is shared by all three legend icons: a 12dp left margin, vertically
        // centred.
        LinearLayout.LayoutParams linearLayout3Params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        linearLayout3Params.setMargins(UiUtil.dip2px(JingqiData4Activity.this, 12), 0, 0, 0);
        linearLayout3Params.gravity = Gravity.CENTER_VERTICAL;
        ImageView imageView1 = new ImageView(JingqiData4Activity.this);
        imageView1.setImageResource(R.drawable.xiao_yiyunqi);
        imageView1.setLayoutParams(linearLayout3Params);
        TextView textView0 = new TextView(activity);
        textView0.setText(getString(R.string.Easy_pregnancy_period));
        ImageView imageView2 = new ImageView(JingqiData4Activity.this);
        imageView2.setImageResource(R.drawable.xiao_yuceqi);
        TextView textView1 = new TextView(activity);
        textView1.setText(getString(R.string.Predicted_menstrual_period));
        imageView2.setLayoutParams(linearLayout3Params);
        ImageView imageView3 = new ImageView(JingqiData4Activity.this);
        imageView3.setImageResource(R.drawable.xiao_yuejingqi);
        TextView textView2 = new TextView(activity);
        textView2.setText(getString(R.string.menstrual_period));
        imageView3.setLayoutParams(linearLayout3Params);
        LinearLayout linearLayout3 = UiUtil.getLinearLayoutAndAdd(activity, 0, null, imageView1, textView0);
        LinearLayout linearLayout4 = UiUtil.getLinearLayoutAndAdd(activity, 0, null, imageView2, textView1);
        LinearLayout linearLayout5 = UiUtil.getLinearLayoutAndAdd(activity, 0, null, imageView3, textView2);
        // Legend rows in the order menstrual, predicted, fertile. This local is a new layout,
        // separate from the bound linearLayout2 field.
        LinearLayout linearLayout2 = UiUtil.getLinearLayoutAndAdd(activity, 0, null, linearLayout5, linearLayout4, linearLayout3);
        // Applies the marks before the calendar joins the view tree; an empty map leaves the
        // calendar unmarked.
        calendarView.setSchemeDate(map);
        linearLayout6.setOrientation(LinearLayout.VERTICAL);
        linearLayout6.addView(commonTopBar);
        linearLayout6.addView(calendarView);
        LinearLayout.LayoutParams linearLayout4Params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UiUtil.dip2px(JingqiData4Activity.this, 50));
        linearLayout4Params.setMargins(UiUtil.dip2px(JingqiData4Activity.this, 18), UiUtil.dip2px(JingqiData4Activity.this, 41), UiUtil.dip2px(JingqiData4Activity.this, 18), 0);
        Button button = new Button(JingqiData4Activity.this);
        button.setText(getString(R.string.Re_prediction));
        button.setLayoutParams(linearLayout4Params);
        // The color set on the next line takes the place of this drawable as the button
        // background.
        button.setBackgroundResource(R.drawable.btu);
        button.setBackgroundColor(Color.parseColor("#F75288"));
        linearLayout6.addView(linearLayout2);
        linearLayout6.addView(button);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // This screen stays underneath, and its marks are computed only in onCreate. A new
                // prediction therefore shows here only once the activity is created again.
                Intent intent = new Intent(JingqiData4Activity.this, JingqiData1Activity.class);
                activity.startActivity(intent);
            }
        });
        // The whole screen is this code-built tree; no layout resource is inflated.
        setContentView(linearLayout6);
    }

    /**
     * Builds one scheme mark for the calendar view. Month 13 is January of the next year; the day
     * is stored as given, with no range check.
     */
    private Calendar getSchemeCalendar(int year, int month, int day, int color, String text) {
        // A day past the month's end rolls into the next month, and a month past 12 into the next year.
        java.util.Calendar rolled = java.util.Calendar.getInstance();
        // Clearing first drops the current time fields, so only the year, month and day set next
        // define the date.
        rolled.clear();
        // Month converted to 0-based. Example: (2024, 12, 33) sets 2024, index 11, day 33, which
        // reads back as 2025, month 1, day 2.
        rolled.set(year, month - 1, day);
        Calendar calendar = new Calendar();
        calendar.setYear(rolled.get(java.util.Calendar.YEAR));
        // Back to a 1-based month for the calendar view.
        calendar.setMonth(rolled.get(java.util.Calendar.MONTH) + 1);
        calendar.setDay(rolled.get(java.util.Calendar.DAY_OF_MONTH));
        calendar.setSchemeColor(color);//如果单独标记颜色、则会使用这个颜色
        calendar.setScheme(text);
        return calendar;
    }

    private List<Fragment> mFragmentList;
    private void initFragments() {
    }

    public void init() {

    }

    /**
     * Empty: this screen's top bar is created and configured inside onCreate.
     */
    @Override
    public void initTopbar() {
    }
}
