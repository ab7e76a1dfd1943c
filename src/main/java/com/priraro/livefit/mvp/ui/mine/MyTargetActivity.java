/*
 * Lets the user pick a daily step goal on a wheel and confirm it. initView reads the stored goal,
 * fills the wheel and keeps targetStepCount in line with the highlighted item; nothing is saved
 * until the confirm button is pressed. Confirming writes the goal to preferences, sends it
 * together with the stored user to the device when one is connected, posts UPDATE_TARGET_STEP with
 * the new value and closes the screen.
 */
package com.priraro.livefit.mvp.ui.mine;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.view.WheelView;
import com.priraro.livefit.AppApplication;
import com.priraro.livefit.R;
import com.priraro.livefit.db.UserEntryDao;
import com.priraro.livefit.manager.CommandManager;
import com.priraro.livefit.mvp.model.entity.BaseEvent;
import com.priraro.livefit.mvp.model.entity.UserEntry;
import com.priraro.livefit.util.SPUtils;
import com.priraro.livefit.widget.layout.CommonTopBar;
import com.priraro.themvp.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 设置今日目标
 */
public class MyTargetActivity extends BaseActivity {
    @BindView(R.id.common_topbar)
    CommonTopBar commonTopBar;
    @BindView(R.id.wheelView)
    WheelView wheelView;
    /**
     * Starts as the saved goal and follows each wheel selection; read by the confirm handler and
     * by sendUserInfoToDevice.
     */
    private int targetStepCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_target);
        initView();
    }

    @Override
    public void initTopbar() {
        commonTopBar.setTitleColor(Color.BLACK);
        commonTopBar.setUpNavigateMode(R.drawable.ic_back);
        commonTopBar.setTvTitle(getString(R.string.my_goal));
        commonTopBar.setUpNavigateMode(R.drawable.ic_back);

    }

    public void initView() {
        // Defaults to 8000 when no goal has been saved yet.
        targetStepCount = SPUtils.getInt(this, "TARGET_STEP_COUNT", 8000);
        List<Integer> list = new ArrayList<>();
        // Builds 27 choices from 4000 to 30000 in steps of 1000; the default 8000 sits at index 4.
        for (int i = 4; i <= 30; i++) {
            list.add(i * 1000);
        }
        ArrayWheelAdapter adapter = new ArrayWheelAdapter(list);
        wheelView.setAdapter(adapter);
        wheelView.setCyclic(false);
        Typeface typeface = Typeface.createFromAsset(this.getAssets(), "fonts/Barlow-Medium.ttf");
        wheelView.setTypeface(typeface);
        wheelView.setCurrentItem(list.indexOf(targetStepCount));
        wheelView.setTextSize(28);
        wheelView.setTextColorOut(getResources().getColor(R.color.textColorGray));
        wheelView.setTextColorCenter(getResources().getColor(R.color.stepGreen));
        wheelView.setDividerColor(getResources().getColor(R.color.stepGreen));
        wheelView.setItemsVisibleCount(7);
        wheelView.setLineSpacingMultiplier((float) 2.4);
        wheelView.setContentOffsetPercent(0.5f);
        wheelView.isCenterLabel(true);
        // Only updates the field; the adapter item is an Integer from the list, so the cast gives
        // the step count shown.
        wheelView.setOnItemSelectedListener(position -> {
            targetStepCount = (int) adapter.getItem(position);
        });

    }

    /**
     * 发送当前使用绑定手环的信息到手环
     */
    private void sendUserInfoToDevice() {
        // Nothing is sent without a connection, but onClick still saves and broadcasts the goal.
        if (AppApplication.getInstance().isConnected) {
            UserEntry userEntry = null;
            UserEntryDao userEntryDao = AppApplication.getInstance().getDaoSession().getUserEntryDao();
            long countUser = userEntryDao.count();
            // Row id 1 is loaded only when the table holds at least one row; an empty table sends
            // null as the user.
            if (countUser > 0) {
                userEntry = userEntryDao.loadByRowId(1);

            }
            CommandManager.getInstance(this).sendUserInfoCommand(userEntry, targetStepCount);
        }
    }

    @OnClick({R.id.tv_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_confirm:
                // Order is persist, send to the device, post the event, then close; leaving the
                // screen without confirming skips all four and keeps the old goal.
                SPUtils.putInt(this, "TARGET_STEP_COUNT", targetStepCount);
                sendUserInfoToDevice();
                BaseEvent event = new BaseEvent(BaseEvent.EventType.UPDATE_TARGET_STEP);
                // The event carries the goal as an Integer object.
                event.setObject(targetStepCount);
                EventBus.getDefault().post(event);
                finish();
                break;
        }
    }
}
