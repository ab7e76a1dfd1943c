/*
 * Lets the user enter one blood-pressure reading by hand and save it. Tapping the diastolic or
 * systolic row opens a bottom dialog with a ruler from 50 to 150, and the confirmed value is
 * written into that row's right-hand text. Tapping the time row opens a list picker whose choice
 * is combined with today's date, shown as text and stored as epoch milliseconds in timeInMillis.
 * The top bar's "complete" action reads those three values back, refuses to save while any is
 * missing, then inserts a DBEntry through the application's DAO session and closes the screen. The
 * row texts and timeInMillis are the only state that the pickers and the save step share.
 */
package com.priraro.livefit.mvp.ui.data;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.priraro.livefit.AppApplication;
import com.priraro.livefit.R;
import com.priraro.livefit.db.DBEntryDao;
import com.priraro.livefit.mvp.model.entity.DBEntry;
import com.priraro.livefit.util.DemoDataProvider;
import com.priraro.livefit.util.TimeUtils;
import com.priraro.livefit.util.ToastUtils;
import com.priraro.livefit.widget.layout.CommonTopBar;
import com.priraro.livefit.widget.layout.ItemRelativeLayout;
import com.priraro.themvp.base.BaseActivity;
import com.xuexiang.xui.widget.dialog.materialdialog.DialogAction;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;
import com.xuexiang.xui.widget.picker.RulerView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class BpSettingActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.common_topbar)
    CommonTopBar commonTopBar;
    @BindView(R.id.ir_diastolic)
    ItemRelativeLayout ir_diastolic;
    @BindView(R.id.ir_systolic)
    ItemRelativeLayout ir_systolic;
    @BindView(R.id.ir_unit_setting)
    ItemRelativeLayout ir_unit_setting;
    /**
     * Rebuilt on every showTime call, so each opening starts from a fresh picker.
     */
    private OptionsPickerView pvOptions;
    /**
     * Zero means no time has been chosen yet, and the save check treats it as missing.
     */
    private long timeInMillis = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bp_setting);
        // Runs after the layout is set, because it configures the top bar view that comes from
        // that layout.
        initTopbar();
    }

    @Override
    protected void initTopbar() {
        super.initTopbar();
        commonTopBar.setTvTitle(getString(R.string.blood_pressure_recording));//标题
        commonTopBar.setTitleColor(Color.WHITE);//字体颜色
        commonTopBar.setBackground(Color.parseColor("#FF8730"));//背景颜色
        commonTopBar.setUpNavigateMode(R.drawable.ic_back1);
        commonTopBar.setTvColorRight(Color.WHITE);
        // The right-hand "complete" action validates the form, writes one database row and leaves
        // the screen.
        commonTopBar.setTvRight(getString(R.string.complete), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String macAddress = AppApplication.getInstance().macAddress;
                // Nothing is saved if either pressure row is still empty or no time was picked;
                // the user only gets a toast and stays on the form.
                if (TextUtils.isEmpty(ir_diastolic.getRightText().getText().toString()) ||
                        TextUtils.isEmpty(ir_systolic.getRightText().getText().toString()) ||
                        timeInMillis == 0) {
                    ToastUtils.showSingleToast(BpSettingActivity.this, getString(R.string.Parameter_cannot_be_empty));
                    return;
                }
                // The texts parsed here are the ones the ruler dialog wrote with String.valueOf of
                // an int, so they hold plain digits.
                int dyastolic = Integer.valueOf(ir_diastolic.getRightText().getText().toString().trim());
                int systolic = Integer.valueOf(ir_systolic.getRightText().getText().toString().trim());
                //插入数据库
                DBEntryDao dbEntryDao = AppApplication.getInstance().getDaoSession().getDBEntryDao();
                // The display string and the stored millis both come from the same timeInMillis,
                // so the two fields always describe the same moment.
                String measureTime = TimeUtils.getYYYYMMddHHmm(timeInMillis);
                DBEntry entry = new DBEntry();
                entry.setMacAddress(AppApplication.getInstance().macAddress);
                entry.setTimeInMillis(timeInMillis);
                entry.setMeasureTime(measureTime);
                // This form does not collect heart rate or blood oxygen, so both are stored as 0.
                int heartRate = 0;
                entry.setHeartRate(heartRate);
                entry.setSystolic(systolic);
                entry.setDiastolic(dyastolic);
                int bloodOxygen = 0;
                entry.setBloodOxygen(bloodOxygen);
                dbEntryDao.insert(entry);
                // Closes the screen only after the insert, returning to whatever screen opened it.
                finish();
            }
        });
    }

    @Override
    @OnClick({R.id.ir_diastolic, R.id.ir_systolic, R.id.ir_unit_setting})
    public void onClick(View v) {
        // Both pressure rows share one ruler dialog and differ only in the row that receives the
        // value; the time row has its own picker.
        switch (v.getId()) {
            case R.id.ir_diastolic:
                initOptionsPicker(ir_diastolic, 1);
                break;
            case R.id.ir_systolic:
                initOptionsPicker(ir_systolic, 2);
                break;
            case R.id.ir_unit_setting:
                showTime(ir_unit_setting);
                break;
        }
    }

    /**
     * Shows a ruler from 50 to 150 that starts at 60, inside a material dialog. Confirming writes
     * the ruler's current value into the row that was passed in, and cancelling leaves the row
     * unchanged.
     */
    private void initOptionsPicker(ItemRelativeLayout ir_clear_cache, int type) {
        RulerView rulerView = new RulerView(this);
        rulerView.setMaxScale(150);
        rulerView.setMinScale(50);
        rulerView.setFirstScale(60);
        rulerView.setUnit("mmhg");

        // 设置布局参数
        FrameLayout.LayoutParams rulerLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 500);
        rulerLayoutParams.gravity = Gravity.BOTTOM;

        MaterialDialog dialog = new MaterialDialog.Builder(this)
                .customView(rulerView, true)
                .positiveText(getString(R.string.confirm))
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        // The cast drops the fraction, so a ruler resting at 120.6 gives "120".
                        int targetStep = (int) rulerView.mCurrentScale;
                        ir_clear_cache.setRightText(String.valueOf(targetStep));
                        dialog.dismiss();
                    }
                })
                .negativeText(getString(R.string.cancel))
                .show();
        // Resizes the dialog window to full width and 500 pixels high and pins it to the bottom
        // edge, so it sits like a bottom sheet.
        dialog.getWindow().setLayout(FrameLayout.LayoutParams.MATCH_PARENT, 500);
        dialog.getWindow().setGravity(Gravity.BOTTOM);

    }

    /**
     * Offers the time slots from DemoDataProvider as a single-column picker. The chosen slot is
     * combined with today's date into the row text and into timeInMillis, so a reading can only be
     * dated to the day on which the picker was opened.
     */
    public void showTime(ItemRelativeLayout ir_unit_setting) {

        String[] timePeriod = DemoDataProvider.getTimePeriod(15);
        List<String> list = new ArrayList<>();
        for (String s : timePeriod) {
            list.add(s);
        }

        // The date is captured once, when the picker is built, and every later selection uses it.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date();

        // 使用format()方法来格式化日期并输出为字符串
        String formattedDate = sdf.format(date);
        System.out.println("当前日期字符串：" + formattedDate + "。");
        String dateText = formattedDate;
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // The list item is treated as hours and minutes, and ":00" is added so the text
                // matches sdf2's pattern; for example, item "08:15" becomes "<today> 08:15:00".
                String str = dateText + " " + list.get(options1) + ":00";
                ir_unit_setting.setRightText(str);
                try {
                    Date parse = sdf2.parse(str);
                    // SimpleDateFormat parses in the device's default time zone, so the stored
                    // millis depend on that zone.
                    timeInMillis = parse.getTime();
                } catch (ParseException e) {
                    throw new RuntimeException(e);
                }
            }
        })
                .setTitleText("时间点选择")//标题文字
                .setSelectOptions(32)//默认选中项
                .build();

        // The options are set after build and before show, because the picker needs its data in
        // place when it appears.
        pvOptions.setPicker(list);
        pvOptions.show();
    }
}
