/*
 * Answers the Hx data contract's queries for one device's HxEntry records, returning a day's list
 * or a multi-day map keyed by Integer.
 */
package com.priraro.livefit.mvp.model;

import com.priraro.livefit.db.HxEntryDao;
import com.priraro.livefit.manager.DataManager;
import com.priraro.livefit.mvp.contract.HxDataContract;
import com.priraro.livefit.mvp.model.entity.HxEntry;
import com.priraro.themvp.mvp.BaseModel;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * Holds no state; both methods pass through to DataManager.
 */
public class HxModel extends BaseModel implements HxDataContract.Model {

    @Inject
    public HxModel() {
    }

    @Override
    public List<HxEntry> getOneDayHxDatas(HxEntryDao hxEntryDao, String macAddress, long timeInMill) {
        return DataManager.getInstance().getOneDayHxDatas(hxEntryDao, macAddress, timeInMill);
    }

    @Override
    public Map<Integer, List<HxEntry>> getMulitDayHxDatas(HxEntryDao hxEntryDao, String macAddress, int dayNum, long timeInMill) {
        return DataManager.getInstance().getMulitDayHxDatas(hxEntryDao, macAddress, dayNum, timeInMill);
    }
}
