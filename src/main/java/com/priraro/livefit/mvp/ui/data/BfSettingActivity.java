/*
 * Builds one blood-lipid record from user picks. Each row click reaches onClick: the four value
 * rows open a ruler dialog that writes the chosen number into the row's right-hand text, and the
 * time row opens an hour picker that writes the text and sets timeInMillis. The top bar's Complete
 * action then reads those texts and timeInMillis back, inserts the entry through the DAO and
 * closes the screen. The saved values are only what is shown in the rows, since nothing else keeps
 * them.
 */
package com.priraro.livefit.mvp.ui.data;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.priraro.livefit.AppApplication;
import com.priraro.livefit.R;
import com.priraro.livefit.db.BfEntryDao;
import com.priraro.livefit.mvp.model.entity.BfEntry;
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
 * Blood-lipid calibration form. "Complete" stores one BfEntry for the current mac address, using
 * the tc, tg, hdl and ldl rows (a row left unpicked stores 0) and the picked time.
 */
public class BfSettingActivity extends BaseActivity implements View.OnClickListener {
    /**
     * 选项选择器
     */
    private OptionsPickerView pvOptions;

    /**
     * 0 means no time has been picked yet. Complete refuses to save while it is 0, and only the
     * picker's select callback sets it.
     */
    private long timeInMillis = 0L;
    @BindView(R.id.common_topbar)
    CommonTopBar commonTopBar;
    @BindView(R.id.ir_tc)
    ItemRelativeLayout ir_tc;
    @BindView(R.id.ir_tg)
    ItemRelativeLayout ir_tg;
    @BindView(R.id.ir_hdl)
    ItemRelativeLayout ir_hdl;
    @BindView(R.id.ir_ldl)
    ItemRelativeLayout ir_ldl;
    @BindView(R.id.ir_unit_setting)
    ItemRelativeLayout ir_unit_setting;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bf_setting);
    }


    @Override
    protected void initTopbar() {
        super.initTopbar();
        commonTopBar.setTvTitle(getString(R.string.blood_lipid_calibration));
        commonTopBar.setTitleColor(Color.WHITE);
        commonTopBar.setBackground(Color.parseColor("#DD61FF"));
        commonTopBar.setUpNavigateMode(R.drawable.ic_back1);
        commonTopBar.setTvColorRight(Color.WHITE);
        // Only tc and a picked time are required. A blank tg, hdl or ldl row is saved as 0, so one
        // ruler pick plus one time pick is enough to store an entry.
        commonTopBar.setTvRight(getString(R.string.complete), v -> {
            String macAddress = AppApplication.getInstance().macAddress;
            if (TextUtils.isEmpty(ir_tc.getRightText().getText().toString()) || timeInMillis == 0) {
                ToastUtils.showSingleToast(BfSettingActivity.this, getString(R.string.Parameter_cannot_be_empty));
            } else {
                // The tc text comes from the ruler's confirm callback, so it holds a number such
                // as 6.0 that Float.valueOf can parse.
                float tc = Float.valueOf(ir_tc.getRightText().getText().toString().trim());
                BfEntryDao bfEntryDao = AppApplication.getInstance().getDaoSession().getBfEntryDao();
                // The record keeps both the raw millis and a formatted text time taken from the
                // same picked instant.
                String measureTime = TimeUtils.getYYYYMMddHHmm(timeInMillis);
                BfEntry bfEntry = new BfEntry();
                bfEntry.setMacAddress(macAddress);
                bfEntry.setTimeInMillis(timeInMillis);
                bfEntry.setMeasureTime(measureTime);
                bfEntry.setTc(tc);
                String tg = ir_tg.getRightText().getText().toString().trim();
                String hdl = ir_hdl.getRightText().getText().toString().trim();
                String ldl = ir_ldl.getRightText().getText().toString().trim();
                bfEntry.setTg(TextUtils.isEmpty(tg) ? 0f : Float.valueOf(tg));
                bfEntry.setHdl_c(TextUtils.isEmpty(hdl) ? 0f : Float.valueOf(hdl));
                // ldl is stored as a double, while the other three values are stored as floats.
                bfEntry.setLdl_c(TextUtils.isEmpty(ldl) ? 0.0d : Double.valueOf(ldl));
                // The insert happens on the click thread, and finish follows right away, so the
                // form is closed only after the row is written.
                bfEntryDao.insert(bfEntry);
                finish();
            }
        });
    }

    /**
     * All five rows share this handler, which chooses by view id. The time row opens the hour
     * picker, and each value row opens a ruler that fills that same row.
     */
    @OnClick({R.id.ir_tc,R.id.ir_tg, R.id.ir_hdl, R.id.ir_ldl, R.id.ir_unit_setting})
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.ir_unit_setting) {
            showTime(ir_unit_setting);
        } else if (id == R.id.ir_tc) {
            initOptionsPicker(ir_tc, 1);
        } else if (id == R.id.ir_tg) {
            initOptionsPicker(ir_tg, 2);
        } else if (id == R.id.ir_hdl) {
            initOptionsPicker(ir_hdl, 3);
        } else if (id == R.id.ir_ldl) {
            initOptionsPicker(ir_ldl,4);
        }

    }


    /**
     * Shows a bottom dialog with a ruler from 0 to 25 mmol/L, starting at 6. Confirm copies the
     * ruler's current scale into the given row as text. Cancel leaves the row's text as it was, so
     * an earlier pick is kept.
     */
    private void initOptionsPicker(ItemRelativeLayout ir_clear_cache,int type) {

        RulerView rulerView = new RulerView(this);
        rulerView.setMaxScale(25);
        rulerView.setMinScale(0);
        rulerView.setFirstScale(6);
        rulerView.setUnit("mmol/L");
        // 设置 LayoutParams 并显示底部弹出对话框
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                500
        );
        lp.gravity = Gravity.BOTTOM;
        MaterialDialog dialog = new MaterialDialog.Builder(this)
                .customView(rulerView, true)
                .positiveText(this.getString(R.string.confirm))
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        ir_clear_cache.setRightText(String.valueOf(rulerView.mCurrentScale));
                        dialog.dismiss();
                    }
                })
                .negativeText(this.getString(R.string.cancel))
                .show();

        // 获取对话框的 Window，并设置 LayoutParams
        Window window = dialog.getWindow();
        // After the dialog is shown, its window is stretched to full width, 500 px high, and
        // pinned to the bottom of the screen.
        window.setLayout(
                FrameLayout.LayoutParams.MATCH_PARENT,
                500
        );
        window.setGravity(Gravity.BOTTOM);

    }

    public void showTime(ItemRelativeLayout ir_unit_setting) {
        // Each entry is placed between today's date and ":00" and then parsed as yyyy-MM-dd
        // HH:mm:ss. An entry therefore has to be in HH:mm form: for example, 08:15 becomes
        // "<today> 08:15:00".
        String[] array = DemoDataProvider.getTimePeriod(15);
        List<String> list = new ArrayList<>();
        for (String s : array) {
            list.add(s);
        }
        // 创建SimpleDateFormat对象，并指定日期格式
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // 获取当前日期
        Date date = new Date();
        // 格式化日期为字符串
        System.out.println("当前日期字符串：" + sdf.format(date) + "。");
        // The date is taken once, when the picker opens, so every choice in this picker lands on
        // that day.
        String format = sdf.format(date);

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String string = format + " " + list.get(options1) + ":00";
                ir_unit_setting.setRightText(string);

                // 解析日期字符串
                Date date = null;
                try {
                    // The displayed text and timeInMillis come from the same string, so they
                    // always describe the same time.
                    date = simpleDateFormat.parse(string);
                    // 获取Date对象的时间戳
                    timeInMillis = date.getTime();
                } catch (ParseException e) {
                    // A parse failure is rethrown unchecked, which ends the app instead of saving
                    // a wrong time.
                    throw new RuntimeException(e);
                }
            }
        }).setTitleText("时间点选择").setSelectOptions(32).build();

        pvOptions.setPicker(list);
        pvOptions.show();
    }

}
