/*
 * Supplies one device's Bp readings, stored as DBEntry rows like the Bo and Hr data, for one day
 * or several, through DataManager's Bp-specific queries.
 */
package com.priraro.livefit.mvp.model;

import com.priraro.livefit.db.DBEntryDao;
import com.priraro.livefit.manager.DataManager;
import com.priraro.livefit.mvp.contract.BpDataContract;
import com.priraro.livefit.mvp.model.entity.DBEntry;
import com.priraro.themvp.mvp.BaseModel;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class BpDataModel extends BaseModel implements BpDataContract.Model {

    @Inject
    public BpDataModel() {
    }

    @Override
    public List<DBEntry> getOneDayBpDatas(DBEntryDao dbEntryDao, String macAddress, long timeInMill) {
        return DataManager.getInstance().getOneDayBpDatas(dbEntryDao, macAddress, timeInMill);
    }

    @Override
    public Map<Integer, List<DBEntry>> getMulitDayBpDatas(DBEntryDao dbEntryDao, String macAddress, int dayNum, long timeInMill) {
        return DataManager.getInstance().getMulitDayBpDatas(dbEntryDao, macAddress, dayNum, timeInMill);
    }
}
