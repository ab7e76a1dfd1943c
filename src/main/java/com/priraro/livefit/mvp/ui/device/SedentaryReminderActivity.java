/*
 * Lets the user edit several reminder rows, saves each edit with SPUtils under per-row keys, and
 * pushes every row to the device through CommandManager. onCreate loads the saved values into
 * fields and row views in initView, then sendMsg sends them once. The top bar tick sends the same
 * set again and shows a toast. Tapping a row flips its switch, or opens a time picker, an interval
 * picker or a weekday dialog; each choice is saved at once but reaches the device only on the next
 * send. Rows 1 and 2 carry start, end and interval; rows 4, 5 and 8 carry a start time and a set
 * of weekdays, which send turns into an eight-character day string.
 */
package com.priraro.livefit.mvp.ui.device;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.priraro.livefit.R;
import com.priraro.livefit.manager.CommandManager;
import com.priraro.livefit.util.SPUtils;
import com.priraro.livefit.util.ToastUtils;
import com.priraro.livefit.widget.layout.CommonTopBar;
import com.priraro.livefit.widget.layout.ItemRelativeLayout;
import com.priraro.themvp.base.BaseActivity;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class SedentaryReminderActivity extends BaseActivity {


    @BindView(R.id.common_topbar)
    CommonTopBar commonTopBar;

    @BindView(R.id.ir_sedentary_reminder)
    ItemRelativeLayout ir_sedentary_reminder;

    @BindView(R.id.ir_start_time)
    ItemRelativeLayout ir_start_time;

    @BindView(R.id.ir_end_time)
    ItemRelativeLayout ir_end_time;

    @BindView(R.id.ir_interval_time)
    ItemRelativeLayout ir_interval_time;


    @BindView(R.id.ir_sedentary_reminder2)
    ItemRelativeLayout ir_sedentary_reminder2;

    @BindView(R.id.ir_start_time2)
    ItemRelativeLayout ir_start_time2;

    @BindView(R.id.ir_end_time2)
    ItemRelativeLayout ir_end_time2;

    @BindView(R.id.ir_interval_time2)
    ItemRelativeLayout ir_interval_time2;

    /**
     * Rows 4, 5 and 8 have no end item, and their ir_interval_time item shows the chosen weekday
     * labels rather than minutes.
     */
    @BindView(R.id.ir_start_time4)
    ItemRelativeLayout ir_start_time4;


    @BindView(R.id.ir_interval_time4)
    ItemRelativeLayout ir_interval_time4;

    @BindView(R.id.ir_sedentary_reminder4)
    ItemRelativeLayout ir_sedentary_reminder4;

    @BindView(R.id.ir_start_time5)
    ItemRelativeLayout ir_start_time5;

    @BindView(R.id.ir_interval_time5)
    ItemRelativeLayout ir_interval_time5;

    @BindView(R.id.ir_sedentary_reminder5)
    ItemRelativeLayout ir_sedentary_reminder5;


    @BindView(R.id.ir_start_time8)
    ItemRelativeLayout ir_start_time8;

    @BindView(R.id.ir_interval_time8)
    ItemRelativeLayout ir_interval_time8;

    @BindView(R.id.ir_sedentary_reminder8)
    ItemRelativeLayout ir_sedentary_reminder8;


    /**
     * Holds the picker built by the latest initTimePicker call; time() reuses it, so it stays null
     * until a time row has been tapped.
     */
    private TimePickerView pvTimes;
    /**
     * Start and end times are minutes after midnight, so 540 is 09:00; the number suffix names the
     * row the value belongs to.
     */
    private int sedentaryReminderStartTime;
    private int sedentaryReminderStartTime2;
    private int sedentaryReminderEndTime2;
    /**
     * Row 1 and row 2 intervals are boxed Integers that stay null until initView fills them; send
     * and sendSedentaryReminderCommand unbox them.
     */
    private Integer sedentaryReminderIntervalTime2;
    private String sedentaryReminderIntervalTime3;
    /**
     * Interval choices in minutes; the index the options picker returns is an index into this
     * list.
     */
    private List<Integer> intervalTimes;
    private int sedentaryReminderEndTime;
    private Integer sedentaryReminderIntervalTime;
    /**
     * Last interval picked in initNumberPicker, kept after the dialog closes.
     */
    private int s;
    private boolean isOpenSedentaryReminder;
    private boolean isOpenSedentaryReminder2;
    private boolean isOpenSedentaryReminder3;
    private boolean isOpenSedentaryReminder5;
    private boolean isOpenSedentaryReminder6;
    private boolean isOpenSedentaryReminder4;
    private boolean isOpenSedentaryReminder7;
    private int sedentaryReminderStartTime3;
    private int sedentaryReminderStartTime4;
    private String sedentaryReminderIntervalTime6;
    private int sedentaryReminderStartTime5;
    private int sedentaryReminderStartTime6;
    private int sedentaryReminderStartTime7;
    private String sedentaryReminderIntervalTime7;
    private String sedentaryReminderIntervalTime5;
    /**
     * Saved weekday text for rows 4, 5 and 8: labels separated by spaces, with a trailing space,
     * or empty when nothing was picked.
     */
    private String sedentaryReminderIntervalTime4;
    /**
     * Weekday labels passed by row 1; nothing in this class adds to it after onCreate, so row 1
     * always sends the day string 00000000.
     */
    private ArrayList<String> list;
    /**
     * Labels offered in the weekday dialog, Sunday first; send sets a bit only for these exact
     * strings.
     */
    private List<String> weekDays;
    private ArrayList<String> list2;
    private ArrayList<String> list3;
    private ArrayList<String> list4;
    private String value;
    private int sedentaryReminderEndTime3;
    private int sedentaryReminderEndTime5;
    private int sedentaryReminderEndTime6;
    private int sedentaryReminderEndTime4;
    private int sedentaryReminderEndTime7;
    private int isRept3;
    private int isRept;
    private int isRept2;
    private int isRept6;
    private int isRept5;
    private int isRept4;
    private int isRept7;
    private ArrayList<String> list5;
    private ArrayList<String> list6;
    private ArrayList<String> list7;
    private String sedentaryReminderIntervalTime8;
    private boolean isOpenSedentaryReminder8;
    private int sedentaryReminderStartTime8;
    private ArrayList<String> list8;
    private int sedentaryReminderEndTime8;
    private int isRept8;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every list exists before initView runs; initView then replaces list4, list5 and list8
        // with the saved weekdays.
        list = new ArrayList<>();
        list2 = new ArrayList<>();
        list3 = new ArrayList<>();
        list4 = new ArrayList<>();
        list5 = new ArrayList<>();
        list6 = new ArrayList<>();
        list7 = new ArrayList<>();
        list8 = new ArrayList<>();
        // initView writes saved values into the row views, so the layout has to be set first.
        setContentView(R.layout.activity_sedentary_reminder);
        initView();
        // Must follow initView: before it the Integer interval fields are null, and unboxing them
        // inside send would throw, while the other fields would still hold false and 0.
        sendMsg();
    }

    //发送指令
    public void send(int type, boolean isOpenSedentaryReminder, int sedentaryReminderStartTime, int sedentaryReminderEndTime, int sedentaryReminderIntervalTime, List<String> list) {

        //以"0"开头，按周六、周五……周一、周日的顺序拼接各天的开关位
        String s = "0" + 0;
        // Each day is tested with contains, so neither the order of the list nor duplicate labels
        // change the result.
        if (list.contains("每周六")) {
            s = "0" + 1;
        }
        // Adding the int 0 to a String appends the character "0", so each step adds exactly one
        // character whichever branch runs.
        String s1 = s + 0;
        if (list.contains("每周五")) {
            s1 = s + "1";
        }
        String s2 = s1 + 0;
        if (list.contains("每周四")) {
            s2 = s1 + "1";
        }
        String s3 = s2 + 0;
        if (list.contains("每周三")) {
            s3 = s2 + "1";

        }
        String s4 = s3 + 0;
        if (list.contains("每周二")) {
            s4 = s3 + "1";

        }
        String s5 = s4 + 0;
        if (list.contains("每周一")) {
            s5 = s4 + "1";

        }
        String s6 = s5 + 0;
        if (list.contains("每周日")) {
            s6 = s5 + "1";

        }
        // The day string is always eight characters: a fixed "0", then Saturday down to Monday,
        // then Sunday last. For a list holding only "每周一" and "每周五" it is "00100010"; for an empty
        // list it is "00000000". Only the exact labels used in weekDays set a bit, so any
        // other text, including the empty string left by splitting an empty saved value, counts as
        // no day.
        CommandManager.getInstance(SedentaryReminderActivity.this).sendSyncTxDataCommand(type, isOpenSedentaryReminder, sedentaryReminderStartTime, sedentaryReminderEndTime, sedentaryReminderIntervalTime, s6);

    }


    @Override
    public void initTopbar() {
        commonTopBar.setTvTitle(getString(R.string.sedentary_reminder));
        commonTopBar.setTitleColor(Color.BLACK);
        commonTopBar.setUpNavigateMode(R.drawable.ic_back);
        // Edits made after onCreate reach the device only through this listener, which re-sends
        // every row.
        commonTopBar.setIvRight(R.drawable.icon_tick_white, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Command types 1, 3, 4 and 7 carry rows 1, 4, 5 and 8; rows 4, 5 and 8 pass 0 for
                // end and interval because they hold only a start time and days.
                send(1, isOpenSedentaryReminder, sedentaryReminderStartTime, sedentaryReminderEndTime, sedentaryReminderIntervalTime, list);
                // Row 2 goes through its own command, which takes no day string.
                CommandManager.getInstance(SedentaryReminderActivity.this).sendSedentaryReminderCommand(isOpenSedentaryReminder2, sedentaryReminderStartTime2, sedentaryReminderEndTime2, sedentaryReminderIntervalTime2);
                send(3, isOpenSedentaryReminder4, sedentaryReminderStartTime4, 0, 0, list4);
                send(4, isOpenSedentaryReminder5, sedentaryReminderStartTime5, 0, 0, list5);
                send(7, isOpenSedentaryReminder8, sedentaryReminderStartTime8, 0, 0, list8);
                // The toast follows the calls directly; no result from CommandManager is checked
                // here.
                ToastUtils.showSingleToast(SedentaryReminderActivity.this, "设置成功");
            }
        });
    }

    /**
     * Sends the same five commands as the tick button, without a toast; onCreate calls it so the
     * device receives the stored settings each time the screen opens.
     */
    public void sendMsg() {

        // Relies on initView having run, for the same unboxing reason as in onCreate.
        send(1, isOpenSedentaryReminder, sedentaryReminderStartTime, sedentaryReminderEndTime, sedentaryReminderIntervalTime, list);
        CommandManager.getInstance(SedentaryReminderActivity.this).sendSedentaryReminderCommand(isOpenSedentaryReminder2, sedentaryReminderStartTime2, sedentaryReminderEndTime2, sedentaryReminderIntervalTime2);
        send(3, isOpenSedentaryReminder4, sedentaryReminderStartTime4, 0, 0, list4);
        send(4, isOpenSedentaryReminder5, sedentaryReminderStartTime5, 0, 0, list5);
        send(7, isOpenSedentaryReminder8, sedentaryReminderStartTime8, 0, 0, list8);


    }

    public void initView() {


        //提醒间隔（分钟）
        intervalTimes = new ArrayList<>();
        // Picker index order: 0 gives 10 minutes, 2 gives 60, and 4 gives 120.
        intervalTimes.add(10);
        intervalTimes.add(30);
        intervalTimes.add(60);
        intervalTimes.add(90);
        intervalTimes.add(120);

        weekDays = new ArrayList<>();
        weekDays.add("每周日");
        weekDays.add("每周一");
        weekDays.add("每周二");
        weekDays.add("每周三");
        weekDays.add("每周四");
        weekDays.add("每周五");
        weekDays.add("每周六");

        // Every switch defaults to off when nothing has been saved.
        isOpenSedentaryReminder = SPUtils.getBoolean(SedentaryReminderActivity.this, "IS_OPEN_SEDENTARY_REMINDER", false);
        isOpenSedentaryReminder2 = SPUtils.getBoolean(SedentaryReminderActivity.this, "IS_OPEN_SEDENTARY_REMINDER2", false);
        isOpenSedentaryReminder3 = SPUtils.getBoolean(SedentaryReminderActivity.this, "IS_OPEN_SEDENTARY_REMINDER3", false);
        isOpenSedentaryReminder4 = SPUtils.getBoolean(SedentaryReminderActivity.this, "IS_OPEN_SEDENTARY_REMINDER4", false);
        isOpenSedentaryReminder5 = SPUtils.getBoolean(SedentaryReminderActivity.this, "IS_OPEN_SEDENTARY_REMINDER5", false);
        isOpenSedentaryReminder6 = SPUtils.getBoolean(SedentaryReminderActivity.this, "IS_OPEN_SEDENTARY_REMINDER6", false);
        isOpenSedentaryReminder7 = SPUtils.getBoolean(SedentaryReminderActivity.this, "IS_OPEN_SEDENTARY_REMINDER7", false);
        isOpenSedentaryReminder8 = SPUtils.getBoolean(SedentaryReminderActivity.this, "IS_OPEN_SEDENTARY_REMINDER8", false);
        //默认为9点
        sedentaryReminderStartTime = SPUtils.getInt(SedentaryReminderActivity.this, "SEDENTARY_REMINDER_START_TIME", 9 * 60);
        sedentaryReminderStartTime2 = SPUtils.getInt(SedentaryReminderActivity.this, "SEDENTARY_REMINDER_START_TIME2", 9 * 60);
        sedentaryReminderStartTime3 = SPUtils.getInt(SedentaryReminderActivity.this, "SEDENTARY_REMINDER_START_TIME3", 9 * 60);
        sedentaryReminderStartTime4 = SPUtils.getInt(SedentaryReminderActivity.this, "SEDENTARY_REMINDER_START_TIME4", 9 * 60);
        sedentaryReminderStartTime5 = SPUtils.getInt(SedentaryReminderActivity.this, "SEDENTARY_REMINDER_START_TIME5", 9 * 60);
        sedentaryReminderStartTime6 = SPUtils.getInt(SedentaryReminderActivity.this, "SEDENTARY_REMINDER_START_TIME6", 9 * 60);
        sedentaryReminderStartTime7 = SPUtils.getInt(SedentaryReminderActivity.this, "SEDENTARY_REMINDER_START_TIME7", 9 * 60);
        sedentaryReminderStartTime8 = SPUtils.getInt(SedentaryReminderActivity.this, "SEDENTARY_REMINDER_START_TIME8", 9 * 60);
        System.out.println("sedentaryReminderStartTime8===" + sedentaryReminderStartTime8);
        //默认为18点
        sedentaryReminderEndTime = SPUtils.getInt(SedentaryReminderActivity.this, "SEDENTARY_REMINDER_END_TIME", 18 * 60);
        sedentaryReminderEndTime2 = SPUtils.getInt(SedentaryReminderActivity.this, "SEDENTARY_REMINDER_END_TIME2", 18 * 60);



        //默认30分钟提醒一次
        sedentaryReminderIntervalTime = SPUtils.getInt(SedentaryReminderActivity.this, "SEDENTARY_REMINDER_INTERVAL_TIME", 30);
        sedentaryReminderIntervalTime2 = SPUtils.getInt(SedentaryReminderActivity.this, "SEDENTARY_REMINDER_INTERVAL_TIME2", 30);
        sedentaryReminderIntervalTime3 = SPUtils.getString(SedentaryReminderActivity.this, "SEDENTARY_REMINDER_INTERVAL_TIME3", "");
        sedentaryReminderIntervalTime4 = SPUtils.getString(SedentaryReminderActivity.this, "SEDENTARY_REMINDER_INTERVAL_TIME4", "");
        // The saved text ends with a space and split drops trailing empty strings, so "每周一 每周五 "
        // gives [每周一, 每周五]; an empty saved value gives a one-element list holding "".
        String[] split = sedentaryReminderIntervalTime4.split(" ");
        list4 = new ArrayList<>(Arrays.asList(split));

        sedentaryReminderIntervalTime5 = SPUtils.getString(SedentaryReminderActivity.this, "SEDENTARY_REMINDER_INTERVAL_TIME5", "");
        String[] split1 = sedentaryReminderIntervalTime5.split(" ");
        list5 = new ArrayList<>(Arrays.asList(split1));

        sedentaryReminderIntervalTime6 = SPUtils.getString(SedentaryReminderActivity.this, "SEDENTARY_REMINDER_INTERVAL_TIME6", "");
        sedentaryReminderIntervalTime7 = SPUtils.getString(SedentaryReminderActivity.this, "SEDENTARY_REMINDER_INTERVAL_TIME7", "");

        // Row 8's days are read and split here, and the same key is read again below to fill the
        // displayed text.
        String[] split2 = SPUtils.getString(SedentaryReminderActivity.this, "SEDENTARY_REMINDER_INTERVAL_TIME8", "").split(" ");
        list8 = new ArrayList<>(Arrays.asList(split2));
        System.out.println("list4===" + list4);
        sedentaryReminderIntervalTime8 = SPUtils.getString(SedentaryReminderActivity.this, "SEDENTARY_REMINDER_INTERVAL_TIME8", "");
        isRept4 = SPUtils.getInt(SedentaryReminderActivity.this, "IS_REPT4", 0);
        isRept5 = SPUtils.getInt(SedentaryReminderActivity.this, "IS_REPT5", 0);
        isRept6 = SPUtils.getInt(SedentaryReminderActivity.this, "IS_REPT6", 0);
        isRept7 = SPUtils.getInt(SedentaryReminderActivity.this, "IS_REPT7", 0);
        isRept8 = SPUtils.getInt(SedentaryReminderActivity.this, "IS_REPT8", 0);


        ir_sedentary_reminder.setRightDrawable(isOpenSedentaryReminder ? R.drawable.icon_switch_on : R.drawable.icon_switch_off);
        ir_sedentary_reminder2.setRightDrawable(isOpenSedentaryReminder2 ? R.drawable.icon_switch_on : R.drawable.icon_switch_off);
        ir_sedentary_reminder4.setRightDrawable(isOpenSedentaryReminder4 ? R.drawable.icon_switch_on : R.drawable.icon_switch_off);
        ir_sedentary_reminder5.setRightDrawable(isOpenSedentaryReminder5 ? R.drawable.icon_switch_on : R.drawable.icon_switch_off);
        ir_sedentary_reminder8.setRightDrawable(isOpenSedentaryReminder8 ? R.drawable.icon_switch_on : R.drawable.icon_switch_off);
        // Minutes become hours and minutes, e.g. 540 gives "09:00"; Locale.ROOT keeps the digits
        // ASCII whatever the device locale.
        ir_start_time.setRightText(String.format(Locale.ROOT, "%02d:%02d", sedentaryReminderStartTime / 60, sedentaryReminderStartTime % 60));

        ir_start_time2.setRightText(String.format(Locale.ROOT, "%02d:%02d", sedentaryReminderStartTime2 / 60, sedentaryReminderStartTime2 % 60));
        ir_start_time4.setRightText(String.format(Locale.ROOT, "%02d:%02d", sedentaryReminderStartTime4 / 60, sedentaryReminderStartTime4 % 60));
        ir_start_time5.setRightText(String.format(Locale.ROOT, "%02d:%02d", sedentaryReminderStartTime5 / 60, sedentaryReminderStartTime5 % 60));
        ir_start_time8.setRightText(String.format(Locale.ROOT, "%02d:%02d", sedentaryReminderStartTime8 / 60, sedentaryReminderStartTime8 % 60));
        ir_end_time.setRightText(String.format(Locale.ROOT, "%02d:%02d", sedentaryReminderEndTime / 60, sedentaryReminderEndTime % 60));
        ir_end_time2.setRightText(String.format(Locale.ROOT, "%02d:%02d", sedentaryReminderEndTime2 / 60, sedentaryReminderEndTime2 % 60));

        ir_interval_time.setRightText(String.format(Locale.ROOT, getString(R.string.minute_d), sedentaryReminderIntervalTime));
        ir_interval_time2.setRightText(String.format(Locale.ROOT, getString(R.string.minute_d), sedentaryReminderIntervalTime2));
        // Weekday rows show the saved text unchanged, trailing space included, and show nothing
        // when no day was saved.
        ir_interval_time4.setRightText(sedentaryReminderIntervalTime4);
        ir_interval_time5.setRightText(sedentaryReminderIntervalTime5);
        ir_interval_time8.setRightText(sedentaryReminderIntervalTime8);


    }


    /**
     * Builds a new picker on every call and stores it in pvTimes. The type picks the field and key
     * that receive the choice: 1, 2, 4, 5 and 8 are the start times of those rows, and 11 and 12
     * are the end times of rows 1 and 2. Any other type only updates the item's text. Only the
     * hour and minute columns are shown, and the picker does not preset the saved time.
     */
    private void initTimePicker(ItemRelativeLayout item, int type) {
        Calendar startDate = Calendar.getInstance();
        // Month 0 is January in Calendar; this range only bounds the date columns, which are
        // hidden.
        startDate.set(1900, 0, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.setTime(new Date());

        //时间选择器
        pvTimes = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                Calendar tempCa = Calendar.getInstance();
                tempCa.setTime(date);
                int h = tempCa.get(Calendar.HOUR_OF_DAY);
                int min = tempCa.get(Calendar.MINUTE);
                // For example, 14:30 becomes 14 * 60 + 30 = 870 minutes, the unit initView reads
                // back and divides into hours and minutes.
                int allMin = h * 60 + min;
                if (type == 1) {
                    sedentaryReminderStartTime = allMin;
                    SPUtils.putInt(SedentaryReminderActivity.this, "SEDENTARY_REMINDER_START_TIME", allMin);
                } else if (type == 2) {
                    sedentaryReminderStartTime2 = allMin;
                    SPUtils.putInt(SedentaryReminderActivity.this, "SEDENTARY_REMINDER_START_TIME2", allMin);
                } else if (type == 4) {
                    sedentaryReminderStartTime4 = allMin;
                    SPUtils.putInt(SedentaryReminderActivity.this, "SEDENTARY_REMINDER_START_TIME4", allMin);
                } else if (type == 5) {
                    sedentaryReminderStartTime5 = allMin;
                    SPUtils.putInt(SedentaryReminderActivity.this, "SEDENTARY_REMINDER_START_TIME5", allMin);
                } else if (type == 8) {
                    sedentaryReminderStartTime8 = allMin;
                    SPUtils.putInt(SedentaryReminderActivity.this, "SEDENTARY_REMINDER_START_TIME8", allMin);
                } else if (type == 11) {
                    sedentaryReminderEndTime = allMin;
                    SPUtils.putInt(SedentaryReminderActivity.this, "SEDENTARY_REMINDER_END_TIME", allMin);
                } else if (type == 12) {
                    sedentaryReminderEndTime2 = allMin;
                    SPUtils.putInt(SedentaryReminderActivity.this, "SEDENTARY_REMINDER_END_TIME2", allMin);
                }
                // Built from h and min directly, so 870 minutes shows as "14:30".
                item.setRightText(String.format(Locale.ROOT, "%02d:%02d", h, min));
            }
        }).setItemVisibleCount(5).setType(new boolean[]{
                false, false, false, true, true, false
        }).setLabel("", "", "", getString(R.string.hour), getString(R.string.min), "").setRangDate(startDate, endDate).isDialog(true).setDialogGravity(Gravity.BOTTOM).build();

        pvTimes.show();
    }

    /**
     * Type 1 writes row 1's interval field and key, type 2 writes row 2's, and any other type only
     * changes the item's text.
     */
    private void initNumberPicker(ItemRelativeLayout item, int type) {
        // The preselected option comes from the interval saved for this row (type 2 for row 2,
        // otherwise row 1).
        OptionsPickerView optionsPickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // options1 indexes intervalTimes, so picking the third entry gives 60 minutes.
                s = intervalTimes.get(options1);
                System.out.println("type===" + type);
                System.out.println("s===" + s);
                if (1 == type) {
                    sedentaryReminderIntervalTime = s;
                    SPUtils.putInt(SedentaryReminderActivity.this, "SEDENTARY_REMINDER_INTERVAL_TIME", s);
                } else if (2 == type) {
                    System.out.println("s====" + s);
                    sedentaryReminderIntervalTime2 = s;
                    SPUtils.putInt(SedentaryReminderActivity.this, "SEDENTARY_REMINDER_INTERVAL_TIME2", s);
                }
                item.setRightText(String.format(Locale.ROOT, getString(R.string.minute_d), s));


            }
        }).setItemVisibleCount(5).setLabels(getString(R.string.minute), "", "").setSelectOptions(intervalTimes.indexOf(type == 2 ? sedentaryReminderIntervalTime2 : sedentaryReminderIntervalTime)).isDialog(true).setDialogGravity(Gravity.BOTTOM).build();
        //条件选择器数据
        optionsPickerView.setPicker(intervalTimes);


        // setPicker loads intervalTimes in the same order indexOf used for the preselection; a
        // saved interval outside the five choices gives index -1.
        optionsPickerView.show();
    }

    /**
     * Opens a multi-choice list of weekDays with nothing preselected. Its callback replaces the
     * row's day list and saved text with the labels just picked. Types 4, 5 and 8 are the rows of
     * those numbers; type 6 targets list6 and its own key.
     */
    private void initNumberPicker2(ItemRelativeLayout item, int type) {
        new MaterialDialog.Builder(this)
                .items(weekDays)
                .itemsCallbackMultiChoice(new Integer[]{}, (dialog, which, text) -> {
                    // This local builder hides the field s inside the callback.
                    StringBuilder s = new StringBuilder();
                    //以本次选择替换之前的星期列表
                    if (type == 4) {
                        // Clearing first makes the new choice replace the old days instead of
                        // adding to them; with no picks the list stays empty.
                        list4.clear();
                    } else if (type == 5) {
                        list5.clear();
                    } else if (type == 6) {
                        list6.clear();
                    } else if (type == 8) {
                        list8.clear();
                    }
                    // Picking Monday and Friday builds "每周一 每周五 " and the list [每周一, 每周五], which
                    // send turns into "00100010".
                    for (int i = 0; i < which.length; i++) {
                        System.out.println("text[i]===" + String.valueOf(text[i]));
                        s.append(text[i]).append(" ");
                        if (type == 4) {
                            // Each pass saves the text built so far; the write after the loop
                            // leaves the full text as the stored value.
                            SPUtils.putString(SedentaryReminderActivity.this, "SEDENTARY_REMINDER_INTERVAL_TIME4", s.toString());
                            list4.add(String.valueOf(text[i]));
                        } else if (type == 5) {
                            // Inside a lambda this is the enclosing activity, so this call uses
                            // the same context as the other branches.
                            SPUtils.putString(this, "SEDENTARY_REMINDER_INTERVAL_TIME5", s.toString());
                            list5.add(String.valueOf(text[i]));
                        } else if (type == 6) {
                            SPUtils.putString(SedentaryReminderActivity.this, "SEDENTARY_REMINDER_INTERVAL_TIME6", s.toString());
                            list6.add(String.valueOf(text[i]));
                        } else if (type == 8) {
                            String value = String.valueOf(text[i]);
                            list8.add(value);
                            SPUtils.putString(SedentaryReminderActivity.this, "SEDENTARY_REMINDER_INTERVAL_TIME8", s.toString());
                        }
                    }
                    // Also runs when nothing was picked, storing "", which initView later splits
                    // into a list holding only "".
                    if (type == 4) {
                        SPUtils.putString(SedentaryReminderActivity.this, "SEDENTARY_REMINDER_INTERVAL_TIME4", s.toString());
                    } else if (type == 5) {
                        SPUtils.putString(SedentaryReminderActivity.this, "SEDENTARY_REMINDER_INTERVAL_TIME5", s.toString());
                    } else if (type == 6) {
                        SPUtils.putString(SedentaryReminderActivity.this, "SEDENTARY_REMINDER_INTERVAL_TIME6", s.toString());
                    } else if (type == 8) {
                        SPUtils.putString(SedentaryReminderActivity.this, "SEDENTARY_REMINDER_INTERVAL_TIME8", s.toString());
                    }
                    System.out.println(s.toString());
                    // The row shows the same space-separated text that was saved, trailing space
                    // included.
                    item.setRightText(s.toString());
                    return true;
                })
                .positiveText("确认")
                .negativeText("取消")
                .show();
    }

    /**
     * Needs an earlier initTimePicker call, since pvTimes is only set there; it presets the picker
     * to row 1's start time, e.g. 540 gives 9:00.
     */
    public void time() {
        pvTimes.setTitleText(getString(R.string.start_time));
        Calendar calendar = Calendar.getInstance();
        // Month 0 is January, matching the 1900-01-01 start of the picker's range.
        calendar.set(1900, 0, 1, sedentaryReminderStartTime / 60, sedentaryReminderStartTime % 60);
        pvTimes.setDate(calendar);
        pvTimes.show(ir_start_time);
    }

    @OnClick({R.id.ir_sedentary_reminder, R.id.ir_start_time, R.id.ir_end_time, R.id.ir_interval_time,
            R.id.ir_sedentary_reminder2, R.id.ir_start_time2, R.id.ir_end_time2, R.id.ir_interval_time2,
            R.id.ir_start_time4, R.id.ir_interval_time4, R.id.ir_sedentary_reminder4,
            R.id.ir_start_time5, R.id.ir_interval_time5, R.id.ir_sedentary_reminder5,
            R.id.ir_start_time8, R.id.ir_interval_time8, R.id.ir_sedentary_reminder8
    })

    public void onClick(View view) {
        // Start-time codes equal the row number (1, 2, 4, 5, 8) and end-time codes are 10 plus the
        // row (11, 12); interval items of rows 1 and 2 open the minute picker, and those of rows
        // 4, 5 and 8 open the weekday dialog.
        switch (view.getId()) {
            case R.id.ir_sedentary_reminder:
                // The assignment inside the argument flips the field before it is saved, so a
                // switch that was off is stored as true and shows the on icon.
                SPUtils.putBoolean(SedentaryReminderActivity.this, "IS_OPEN_SEDENTARY_REMINDER", isOpenSedentaryReminder = !isOpenSedentaryReminder);
                ir_sedentary_reminder.setRightDrawable(isOpenSedentaryReminder ? R.drawable.icon_switch_on : R.drawable.icon_switch_off);
                break;
            case R.id.ir_start_time:
                initTimePicker(ir_start_time, 1);
                break;
            case R.id.ir_end_time:
                initTimePicker(ir_end_time, 11);
                break;
            case R.id.ir_interval_time:
                initNumberPicker(ir_interval_time, 1);
                break;
            case R.id.ir_sedentary_reminder2:
                SPUtils.putBoolean(SedentaryReminderActivity.this, "IS_OPEN_SEDENTARY_REMINDER2", isOpenSedentaryReminder2 = !isOpenSedentaryReminder2);
                ir_sedentary_reminder2.setRightDrawable(isOpenSedentaryReminder2 ? R.drawable.icon_switch_on : R.drawable.icon_switch_off);
                break;
            case R.id.ir_start_time2:
                initTimePicker(ir_start_time2, 2);
                break;
            case R.id.ir_end_time2:
                initTimePicker(ir_end_time2, 12);
                break;
            case R.id.ir_interval_time2:
                initNumberPicker(ir_interval_time2, 2);
                break;
            case R.id.ir_start_time4:
                initTimePicker(ir_start_time4, 4);
                break;
            case R.id.ir_interval_time4:
                initNumberPicker2(ir_interval_time4, 4);
                break;
            case R.id.ir_sedentary_reminder4:
                SPUtils.putBoolean(SedentaryReminderActivity.this, "IS_OPEN_SEDENTARY_REMINDER4", isOpenSedentaryReminder4 = !isOpenSedentaryReminder4);
                ir_sedentary_reminder4.setRightDrawable(isOpenSedentaryReminder4 ? R.drawable.icon_switch_on : R.drawable.icon_switch_off);
                break;
            case R.id.ir_start_time5:
                initTimePicker(ir_start_time5, 5);
                break;
            case R.id.ir_interval_time5:
                initNumberPicker2(ir_interval_time5, 5);
                break;
            case R.id.ir_sedentary_reminder5:
                SPUtils.putBoolean(SedentaryReminderActivity.this, "IS_OPEN_SEDENTARY_REMINDER5", isOpenSedentaryReminder5 = !isOpenSedentaryReminder5);
                ir_sedentary_reminder5.setRightDrawable(isOpenSedentaryReminder5 ? R.drawable.icon_switch_on : R.drawable.icon_switch_off);
                break;
            case R.id.ir_start_time8:
                initTimePicker(ir_start_time8, 8);
                break;
            case R.id.ir_interval_time8:
                initNumberPicker2(ir_interval_time8, 8);
                break;
            case R.id.ir_sedentary_reminder8:
                SPUtils.putBoolean(SedentaryReminderActivity.this, "IS_OPEN_SEDENTARY_REMINDER8", isOpenSedentaryReminder8 = !isOpenSedentaryReminder8);
                System.out.println("sedentaryReminderStartTime8====" + isOpenSedentaryReminder8);
                ir_sedentary_reminder8.setRightDrawable(isOpenSedentaryReminder8 ? R.drawable.icon_switch_on : R.drawable.icon_switch_off);
                break;
            default:
                break;
        }
    }


}
