/*
 * Fetches one device's Bo measurements as DBEntry rows, for a single day or a number of days, by
 * delegating each request to DataManager's Bo-specific methods.
 */
package com.priraro.livefit.mvp.model;

import com.priraro.livefit.db.DBEntryDao;
import com.priraro.livefit.manager.DataManager;
import com.priraro.livefit.mvp.contract.BoDataContract;
import com.priraro.livefit.mvp.model.entity.DBEntry;
import com.priraro.themvp.mvp.BaseModel;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class BoDataModel extends BaseModel implements BoDataContract.Model {

    @Inject
    public BoDataModel() {
    }

    @Override
    public List<DBEntry> getOneDayBoDatas(DBEntryDao dbEntryDao, String macAddress, long timeInMill) {
        return DataManager.getInstance().getOneDayBoDatas(dbEntryDao, macAddress, timeInMill);
    }

    @Override
    public Map<Integer, List<DBEntry>> getMulitDayBoDatas(DBEntryDao dbEntryDao, String macAddress, int dayNum, long timeInMill) {
        return DataManager.getInstance().getMulitDayBoDatas(dbEntryDao, macAddress, dayNum, timeInMill);
    }
}
