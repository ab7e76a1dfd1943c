/*
 * Activity-scoped implementation of MyWeeklyContract.Model that forwards multi-day step and sleep
 * queries, passing the caller's DAO, MAC address, day span and end time unchanged to the
 * DataManager singleton. Each query returns a map from integer keys to lists, and the model itself
 * holds no state.
 */
package com.priraro.livefit.mvp.model.entity;

import com.priraro.livefit.db.SleepOriginalEntryDao;
import com.priraro.livefit.db.StepEntryDao;
import com.priraro.livefit.manager.DataManager;
import com.priraro.livefit.mvp.contract.MyWeeklyContract;
import com.priraro.themvp.di.scope.ActivityScope;
import com.priraro.themvp.mvp.BaseModel;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

@ActivityScope
public class MyWeeklyModel extends BaseModel implements MyWeeklyContract.Model {

    @Inject
    public MyWeeklyModel(){
    }

    @Override
    public Map<Integer, List<StepEntry>> getMulitDayStepDatas(StepEntryDao stepEntryDao,String macAddress, int detalDay, long timeInmillisEnd) {
        return DataManager.getInstance().getMulitDayStepDatas(stepEntryDao,macAddress,detalDay,timeInmillisEnd);
    }

    /**
     * Reads through SleepOriginalEntryDao but returns SleepEntry lists, unlike
     * getMulitDaySleepDatas2 below, which uses the same DAO and arguments to return
     * SleepOriginalEntry lists.
     */
    @Override
    public Map<Integer, List<SleepEntry>> getMulitDaySleepDatas(SleepOriginalEntryDao sleepOriginalEntryDao, String macAddress, int detalDay, long timeInmillisEnd) {
        return DataManager.getInstance().getMulitDaySleepDatas(sleepOriginalEntryDao,macAddress,detalDay,timeInmillisEnd);
    }

    @Override
    public Map<Integer, List<SleepOriginalEntry>> getMulitDaySleepDatas2(SleepOriginalEntryDao sleepOriginalEntryDao, String macAddress, int detalDay, long timeInmillisEnd) {
        return DataManager.getInstance().getMulitDaySleepDatas2(sleepOriginalEntryDao,macAddress,detalDay,timeInmillisEnd);
    }
}
