/*
 * Fetches one device's StepEntry records for the step screen, for one day or across several days,
 * leaving all querying and grouping to DataManager.
 */
package com.priraro.livefit.mvp.model;

import com.priraro.livefit.db.StepEntryDao;
import com.priraro.livefit.manager.DataManager;
import com.priraro.livefit.mvp.contract.StepContract;
import com.priraro.livefit.mvp.model.entity.StepEntry;
import com.priraro.themvp.mvp.BaseModel;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class StepModel extends BaseModel implements StepContract.Model {

    @Inject
    public StepModel() {
    }

    @Override
    public List<StepEntry> getOneDayStepDatas(StepEntryDao stepEntryDao, String macAddress, long timeInMill) {
        return DataManager.getInstance().getOneDayStepDatas(stepEntryDao, macAddress, timeInMill);
    }

    @Override
    public Map<Integer, List<StepEntry>> getMulitDayStepDatas(StepEntryDao stepEntryDao, String macAddress, int dayNum, long timeInMill) {
        return DataManager.getInstance().getMulitDayStepDatas(stepEntryDao, macAddress, dayNum, timeInMill);
    }
}
