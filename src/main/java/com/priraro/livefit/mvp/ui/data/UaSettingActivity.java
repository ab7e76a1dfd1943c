/*
 * Screen where the user picks a uric acid value on a ruler dialog and a time of day from a list
 * picker, then saves them as one UaEntry for the connected device. The pickers store their results
 * in the rows' right-hand text and in timeInMillis. The save handler on the top bar's right action
 * reads both back. If either is missing it shows a toast and stays. Otherwise it inserts the entry
 * through the application's DAO session and closes the screen.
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
import com.priraro.livefit.db.UaEntryDao;
import com.priraro.livefit.mvp.model.entity.UaEntry;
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

/**
 * 尿酸参数设置页面
 */
public class UaSettingActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.common_topbar)
    CommonTopBar commonTopBar;
    @BindView(R.id.ir_uric_acid)
    ItemRelativeLayout ir_uric_acid;
    @BindView(R.id.ir_unit_setting)
    ItemRelativeLayout ir_unit_setting;

    private OptionsPickerView pvOptions;
    /**
     * 0 means no time has been chosen. The save handler refuses to save while it is 0.
     */
    private long timeInMillis = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ua_setting);
    }

    @Override
    protected void initTopbar() {
        super.initTopbar();
        commonTopBar.setTvTitle(getString(R.string.urea_calibration));
        commonTopBar.setTitleColor(Color.WHITE);
        commonTopBar.setBackground(Color.parseColor("#C4E500"));
        commonTopBar.setUpNavigateMode(R.drawable.ic_back1);
        commonTopBar.setTvColorRight(Color.WHITE);
        // Save action: validate both inputs, build the entry and insert it.
        commonTopBar.setTvRight(getString(R.string.complete), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String macAddress = AppApplication.getInstance().macAddress;
                // Both checks are needed: the value row must show text, and a time must have been
                // picked through showTime.
                if (TextUtils.isEmpty(ir_uric_acid.getRightText().getText().toString()) || timeInMillis == 0) {
                    ToastUtils.showSingleToast(UaSettingActivity.this, getString(R.string.Parameter_cannot_be_empty));
                } else {
                    // The ruler dialog writes the value as a whole-number string, such as "420",
                    // which parses directly to an int.
                    int uricAcid = Integer.valueOf(ir_uric_acid.getRightText().getText().toString().trim());
                    UaEntryDao uaEntryDao = AppApplication.getInstance().getDaoSession().getUaEntryDao();

                    // The same moment is stored twice, as epoch millis and as a formatted string.
                    String measuretime = TimeUtils.getYYYYMMddHHmm(timeInMillis);
                    UaEntry entry = new UaEntry();
                    entry.setMacAddress(AppApplication.getInstance().macAddress);
                    entry.setTimeInMillis(timeInMillis);
                    entry.setMeasureTime(measuretime);
                    entry.setUricAcid(uricAcid);
                    // The insert completes before finish closes the screen.
                    uaEntryDao.insert(entry);
                    finish();
                }

            }
        });

    }

    /**
     * ButterKnife routes clicks on both rows here. Each row opens its own picker.
     */
    @OnClick({R.id.ir_unit_setting, R.id.ir_uric_acid})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ir_unit_setting:
                showTime(ir_unit_setting);
                break;
            case R.id.ir_uric_acid:
                initOptionsPicker(ir_uric_acid, 1);
                break;
        }
    }

    /**
     * Shows a ruler from 0 to 1000 umol/L, starting at 60, in a dialog. Confirming writes the
     * chosen value into the given row's right text.
     */
    private void initOptionsPicker(ItemRelativeLayout ir_clear_cache, int choosen) {

        final RulerView rulerView = new RulerView(this);
        rulerView.setMaxScale(1000);
        rulerView.setMinScale(0);
        rulerView.setFirstScale(60f);
        rulerView.setUnit("umol/L");

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 500);
        params.gravity = Gravity.BOTTOM;
        final MaterialDialog dialog = new MaterialDialog.Builder(this)
                //自定义对话框。参数分别是自定义View和是否包裹内容
                .customView(rulerView, true)
                .positiveText(getString(R.string.confirm))
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        // The cast truncates, so a scale of 412.7 is stored as "412".
                        int str = (int) rulerView.mCurrentScale;
                        ir_clear_cache.setRightText(String.valueOf(str));
                        dialog.dismiss();
                    }
                })
                .negativeText(getString(R.string.cancel))
                .show();
        // Applied after show to the live dialog window: full width, 500 px tall, docked at the
        // bottom.
        dialog.getWindow().setLayout(FrameLayout.LayoutParams.MATCH_PARENT, 500);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
    }


    /**
     * Lists the time options from DemoDataProvider and prefixes each pick with today's date. It
     * parses the result into timeInMillis, which the save handler checks. Parsing succeeds only if
     * an option has the HH:mm form, such as 08:30, which becomes "<today> 08:30:00".
     */
    public void showTime(ItemRelativeLayout ir_unit_setting) {
        //小时选择器
        final String[] time = DemoDataProvider.getTimePeriod(15);
        final List<String> list = new ArrayList<>();
        for (String s : time) {
            list.add(s);
        }

        // The date is read when the picker opens, so any pick in this session falls on that
        // calendar day.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date d = new Date();
        System.out.println("当前日期字符串：" + sdf.format(d) + "。");
        String format = sdf.format(d);

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                String timeFormat = format + " " + list.get(options1) + ":00";
                ir_unit_setting.setRightText(timeFormat);

                Date date;
                try {
                    date = simpleDateFormat.parse(timeFormat);
                    //时间戳
                    timeInMillis = date.getTime();
                } catch (ParseException e) {
                    // A parse failure is rethrown unchecked, because the listener method cannot
                    // declare ParseException.
                    throw new RuntimeException(e);
                }
            }
        })
                .setTitleText("时间点选择")
                .setSelectOptions(32)
                .build();
        pvOptions.setPicker(list);
        pvOptions.show();
    }
}
