/*
 * Provides one device's sleep data to the sleep presenter in two shapes, both from the same
 * SleepOriginalEntry DAO. For one day it returns either SleepEntry objects derived by DataManager
 * or the stored SleepOriginalEntry rows, and for several days it returns stored rows grouped under
 * Integer keys.
 */
package com.priraro.livefit.mvp.model;

import com.priraro.livefit.db.SleepOriginalEntryDao;
import com.priraro.livefit.manager.DataManager;
import com.priraro.livefit.mvp.contract.SleepContract;
import com.priraro.livefit.mvp.model.entity.SleepEntry;
import com.priraro.livefit.mvp.model.entity.SleepOriginalEntry;
import com.priraro.themvp.mvp.BaseModel;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class SleepModel extends BaseModel implements SleepContract.Model {

    @Inject
    public SleepModel() {
    }

    @Override
    public List<SleepEntry> getOneDaySleepDatas(SleepOriginalEntryDao sleepOriginalEntryDao, String macAddress, long timeInMill) {
        return DataManager.getInstance().getOneDaySleepDatas(sleepOriginalEntryDao, macAddress, timeInMill);
    }

    @Override
    public List<SleepOriginalEntry> getOneDaySleepDatas2(SleepOriginalEntryDao sleepOriginalEntryDao, String macAddress, long timeInMill) {
        return DataManager.getInstance().getOneDaySleepDatas2(sleepOriginalEntryDao, macAddress, timeInMill);
    }

    @Override
    public Map<Integer, List<SleepOriginalEntry>> getMulitDaySleepDatas(SleepOriginalEntryDao sleepOriginalEntryDao, String macAddress, int dayNum, long timeInMill) {
        return DataManager.getInstance().getMulitDaySleepDatas2(sleepOriginalEntryDao, macAddress, dayNum, timeInMill);
    }
}
