/*
 * Screen settings page for a device: it shows three rows (light grade, light duration in seconds,
 * and the uphand screen switch), loads their values through SPUtils when it is created, and lets
 * the user change them. Tapping a numeric row opens a bottom dialog wheel over a fixed list of
 * choices. Picking an entry updates the field, the row text and the stored value, then sends all
 * three current values in one call to sendScreenSettingsCommand. Tapping the switch row flips the
 * flag, stores it and sends the same three-value command. The three fields are the only shared
 * state, so every command carries whatever the other two rows last held.
 */
package com.priraro.livefit.mvp.ui.device;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.priraro.livefit.R;
import com.priraro.livefit.manager.CommandManager;
import com.priraro.livefit.util.SPUtils;
import com.priraro.livefit.widget.layout.CommonTopBar;
import com.priraro.livefit.widget.layout.ItemRelativeLayout;
import com.priraro.themvp.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ScreenSettingActivity extends BaseActivity {

    /**
     * ScreenSettingActivity_ViewBinding assigns these four fields, so they cannot be private.
     * initView dereferences them, so they must be bound before it runs.
     */
    @BindView(R.id.common_topbar)
    CommonTopBar commonTopBar;
    @BindView(R.id.ir_screen_light_grade)
    ItemRelativeLayout ir_screen_light_grade;
    @BindView(R.id.ir_screen_light_duration)
    ItemRelativeLayout ir_screen_light_duration;
    @BindView(R.id.ir_uphand_light_screen)
    ItemRelativeLayout ir_uphand_light_screen;


    /**
     * These are the fixed wheel choices, built once in initView. Grades run 1 through 6 and
     * durations run 3 through 15 plus 30, which is 14 entries. A picked wheel index maps straight
     * back into these lists.
     */
    private List<Integer> lightGrades;
    private List<Integer> lightDurations;

    private OptionsPickerView<Integer> pvNumbers;
    /**
     * These hold the current values of the three settings. Every command sends all three, so each
     * change must update its field before the send.
     */
    private int lightDuration;
    private int lightGrade;
    private boolean isUphandScreenLight;
    /**
     * This is set in onCreate before initView, so every click path can use it.
     */
    private CommandManager mManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screen_setting);
        mManager = CommandManager.getInstance(this);
        initView();
    }

    /**
     * 初始化标题栏
     */
    @Override
    public void initTopbar() {
        commonTopBar.setTvTitle(getString(R.string.screen_setting));
        commonTopBar.setUpNavigateMode(R.drawable.ic_back);
    }

    private void initView() {

        lightGrades = new ArrayList<>();
        // The bound i < 7 yields 1..6. Grade 3 therefore sits at index 2.
        for (int i = 1; i < 7; i++) {
            lightGrades.add(i);
        }
        lightDurations = new ArrayList<>();
        // This yields 3..15, and 30 is appended after it, so the list jumps from 15 to 30.
        // Duration 10 sits at index 7.
        for (int i = 3; i < 16; i++) {
            lightDurations.add(i);
        }
        lightDurations.add(30);

        // The values 3, 10 and true are passed as fallbacks. Both numbers appear in their lists,
        // so the wheel can find them later.
        lightGrade = SPUtils.getInt(this, "SCREEN_LIGHT_GRADE", 3);
        lightDuration = SPUtils.getInt(this, "SCREEN_LIGHT_DURATION", 10);
        isUphandScreenLight = SPUtils.getBoolean(this, "SCREEN_UPHAND_LINGHT_SWITCH", true);
        System.out.println("设置抬手亮屏" + isUphandScreenLight);
        // The grade_d string is used as a format with the number. Locale.ROOT keeps the digits
        // ASCII whatever the device locale.
        ir_screen_light_grade.setRightText(String.format(Locale.ROOT, getString(R.string.grade_d), lightGrade));
        ir_screen_light_grade.setRightDrawable(R.drawable.icon_next);
        ir_screen_light_duration.setRightText(String.format(Locale.ROOT, "%ds", lightDuration));
        ir_screen_light_duration.setRightDrawable(R.drawable.icon_next);
        // The switch state is shown only by this icon, and the click handler swaps it the same
        // way.
        ir_uphand_light_screen.setRightDrawable(isUphandScreenLight ? R.drawable.icon_switch_on : R.drawable.icon_switch_off);
    }

    /**
     * Each call builds a new picker and replaces pvNumbers. It shows the picker as a bottom dialog
     * with one wheel over listData, initially on selectOption. The view v passed to show is what
     * the selection listener gets back.
     */
    private void initNumbersPicker(String title, String label, List<Integer> listData, int selectOption, View v) {
        pvNumbers = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            // Only options1 matters, because only one level is set; it is an index into the list
            // that was shown. This v shadows the outer parameter and is the row handed to show(v),
            // so its id picks which setting changes.
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                switch (v.getId()) {
                    case R.id.ir_screen_light_duration:
                        // For example, index 13 gives 30 and index 0 gives 3. The field is set
                        // before the send, so the command carries the new duration.
                        lightDuration = lightDurations.get(options1);
                        ir_screen_light_duration.setRightText(String.format(Locale.ROOT, "%ds", lightDuration));
                        // SP
                        SPUtils.putInt(ScreenSettingActivity.this, "SCREEN_LIGHT_DURATION", lightDuration);

                        // 指令通信
                        mManager.sendScreenSettingsCommand(lightGrade, lightDuration, isUphandScreenLight);
                        break;
                    case R.id.ir_screen_light_grade:
                        // Index 0 gives grade 1 and index 5 gives grade 6. The duration and switch
                        // are sent unchanged from their fields.
                        lightGrade = lightGrades.get(options1);
                        ir_screen_light_grade.setRightText(String.format(Locale.ROOT, getString(R.string.grade_d), lightGrade));
                        // SP
                        SPUtils.putInt(ScreenSettingActivity.this, "SCREEN_LIGHT_GRADE", lightGrade);
                        // 指令通信
                        mManager.sendScreenSettingsCommand(lightGrade, lightDuration, isUphandScreenLight);
                        break;
                    // This is reached only if the picker was shown with some other view; then
                    // nothing changes and nothing is sent.
                    default:
                        break;
                }
            }
        }).setTitleText(title)
                .setLabels(label, "", "")
                .setItemVisibleCount(5).setLineSpacingMultiplier(3f)
                .setSelectOptions(listData.indexOf(selectOption))
                .isDialog(true)
                .isFixNum(false)
                .setDialogGravity(Gravity.BOTTOM).build();
        // The items are supplied after build(); the selection index above refers to positions in
        // this same list.
        pvNumbers.setPicker(listData);

        pvNumbers.show(v);
    }

    /**
     * The binding class routes clicks from the three rows here, and the view id picks the action.
     */
    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.ir_screen_light_grade, R.id.ir_screen_light_duration, R.id.ir_uphand_light_screen})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ir_screen_light_duration:
                // The current value is passed so the wheel opens on it. The label "s" follows each
                // number.
                initNumbersPicker(getString(R.string.light_screen_duration), "s", lightDurations, lightDuration, view);
                break;
            case R.id.ir_screen_light_grade:
                initNumbersPicker(getString(R.string.light), getString(R.string.grade), lightGrades, lightGrade, view);
                break;
            case R.id.ir_uphand_light_screen:
                // The order here is flip, redraw the icon, store, then send.
                isUphandScreenLight = !isUphandScreenLight;
                System.out.println("设置抬手亮屏" + isUphandScreenLight);
                ir_uphand_light_screen.setRightDrawable(isUphandScreenLight ? R.drawable.icon_switch_on : R.drawable.icon_switch_off);
                SPUtils.putBoolean(this, "SCREEN_UPHAND_LINGHT_SWITCH", isUphandScreenLight);
                // The flag is read back from storage right after writing, with true as the
                // fallback. That read value is the one sent below.
                this.isUphandScreenLight = SPUtils.getBoolean(this, "SCREEN_UPHAND_LINGHT_SWITCH", true);
                System.out.println("设置抬手亮屏2" + isUphandScreenLight);
                // 指令通信
                mManager.sendScreenSettingsCommand(lightGrade, lightDuration, isUphandScreenLight);
                break;
            default:
                break;
        }
    }
}
