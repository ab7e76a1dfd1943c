/*
 * Serves one device's UaEntry records, for a single day as a list or for several days as an
 * Integer-keyed map, through DataManager's getOneDayDatas and getMulitDayDatas called with a
 * UaEntryDao.
 */
package com.priraro.livefit.mvp.model;

import com.priraro.livefit.db.UaEntryDao;
import com.priraro.livefit.manager.DataManager;
import com.priraro.livefit.mvp.contract.UaDataContract;
import com.priraro.livefit.mvp.model.entity.UaEntry;
import com.priraro.themvp.mvp.BaseModel;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class UaDataModel extends BaseModel implements UaDataContract.Model {

    @Inject
    public UaDataModel() {
    }

    @Override
    public List<UaEntry> getOneDayDatas(UaEntryDao dbEntryDao, String macAddress, long timeInMill) {
        return DataManager.getInstance().getOneDayDatas(dbEntryDao, macAddress, timeInMill);
    }

    @Override
    public Map<Integer, List<UaEntry>> getMulitDayDatas(UaEntryDao dbEntryDao, String macAddress, int dayNum, long timeInMill) {
        return DataManager.getInstance().getMulitDayDatas(dbEntryDao, macAddress, dayNum, timeInMill);
    }
}
