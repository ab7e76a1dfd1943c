/*
 * Reads one device's Hr records, stored as DBEntry rows, either for a single day as a list or for
 * several days as a map, via DataManager's Hr methods.
 */
package com.priraro.livefit.mvp.model;

import com.priraro.livefit.db.DBEntryDao;
import com.priraro.livefit.manager.DataManager;
import com.priraro.livefit.mvp.contract.HrDataContract;
import com.priraro.livefit.mvp.model.entity.DBEntry;
import com.priraro.themvp.mvp.BaseModel;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class HrDataModel extends BaseModel implements HrDataContract.Model {

    @Inject
    public HrDataModel() {
    }

    @Override
    public List<DBEntry> getOneDayHrDatas(DBEntryDao dbEntryDao, String macAddress, long timeInMill) {
        return DataManager.getInstance().getOneDayHrDatas(dbEntryDao, macAddress, timeInMill);
    }

    @Override
    public Map<Integer, List<DBEntry>> getMulitDayHrDatas(DBEntryDao dbEntryDao, String macAddress, int dayNum, long timeInMill) {
        return DataManager.getInstance().getMulitDayHrDatas(dbEntryDao, macAddress, dayNum, timeInMill);
    }
}
