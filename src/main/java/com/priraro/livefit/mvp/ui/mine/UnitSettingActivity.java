/*
 * Unit settings screen with two radio groups, one for length system and one for temperature scale,
 * each kept in SPUtils as a boolean where the first radio child means metric or Celsius. init
 * loads both flags, registers this activity as the listener and checks the matching child. Each
 * change saves its flag, posts a BaseEvent that carries the new value and, while a device is
 * connected, sends the user record with both flags to it.
 */
package com.priraro.livefit.mvp.ui.mine;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.priraro.livefit.AppApplication;
import com.priraro.livefit.R;
import com.priraro.livefit.db.DaoSession;
import com.priraro.livefit.db.UserEntryDao;
import com.priraro.livefit.manager.CommandManager;
import com.priraro.livefit.mvp.model.entity.BaseEvent;
import com.priraro.livefit.mvp.model.entity.UserEntry;
import com.priraro.livefit.util.SPUtils;
import com.priraro.livefit.widget.layout.CommonTopBar;
import com.priraro.themvp.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述　:单位设置界面
 */
public class UnitSettingActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
    @BindView(R.id.common_topbar)
    CommonTopBar commonTopBar;
    @BindView(R.id.rg_measure_unit)
    RadioGroup rg_measure_unit;
    @BindView(R.id.rg_temp_unit)
    RadioGroup rg_temp_unit;

    /**
     * Both default to true and mirror the saved values; each send carries both, so a change to one
     * resends the other unchanged.
     */
    private boolean isMetric;
    private boolean isTempC;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unit_setting);
        init();
    }

    @Override
    public void initTopbar() {
        commonTopBar.setTvTitle(getString(R.string.unit_setting));
        commonTopBar.setTitleColor(Color.BLACK);
        commonTopBar.setUpNavigateMode(R.drawable.ic_back);
    }

    public void init() {
        isMetric = SPUtils.getBoolean(this, "is_metric", true);
        isTempC = SPUtils.getBoolean(this, "is_temp_c", true);
        // Because the listener is set before check, check can call onCheckedChanged as the screen
        // opens, which saves the same value again and posts an event.
        rg_measure_unit.setOnCheckedChangeListener(this);
        rg_temp_unit.setOnCheckedChangeListener(this);
        // Child 0 is metric and child 1 imperial; e.g. is_metric false checks the second child.
        rg_measure_unit.check(rg_measure_unit.getChildAt(isMetric ? 0 : 1).getId());
        rg_temp_unit.check(rg_temp_unit.getChildAt(isTempC ? 0 : 1).getId());
    }

    private void sendUserInfoToDevice() {
        //下发用户信息、单位设置给设备
        if (AppApplication.getInstance().isConnected){
            DaoSession daoSession = AppApplication.getInstance().getDaoSession();
            UserEntryDao dao = daoSession.getUserEntryDao();
            UserEntry userEntry = null;
            // Only the row with id 1 is loaded; with an empty table userEntry stays null and is
            // passed as null.
            if (dao.count() > 0) {
                userEntry = dao.loadByRowId(1);
            }
            CommandManager instance = CommandManager.getInstance(this);
            instance.sendUserInfoCommand(userEntry,isMetric,isTempC);
        }
    }
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Maps the checked id back to a position; e.g. checking the second button gives 1, so the
        // flag becomes false.
        int indexOfChild = group.indexOfChild(group.findViewById(checkedId));
        BaseEvent baseEvent = null;
        switch (group.getId()){
            case R.id.rg_measure_unit:
                isMetric =  indexOfChild == 0;
                SPUtils.putBoolean(this, "is_metric", isMetric);
                baseEvent = new BaseEvent(BaseEvent.EventType.UPDATE_MEASURE_UNIT);
                baseEvent.setObject(isMetric);
                break;
            case R.id.rg_temp_unit:
                isTempC = indexOfChild == 0;
                SPUtils.putBoolean(this, "is_temp_c", isTempC);
                baseEvent = new BaseEvent(BaseEvent.EventType.UPDATE_TEMP_UNIT);
                baseEvent.setObject(isTempC);
                break;
        }
        // baseEvent stays null for a group not in the switch, so nothing is posted or sent.
        if(baseEvent!= null) {
            EventBus.getDefault().post(baseEvent);
            //通知设备单位变更
            sendUserInfoToDevice();
        }
    }
}
