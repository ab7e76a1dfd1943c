/*
 * Implements YlDataContract.Model by forwarding the one-day and multi-day YlEntry queries, with
 * the caller's DAO, MAC address and times, unchanged to the DataManager singleton. It keeps no
 * state, and the multi-day query returns a map from integer keys to entry lists.
 */
package com.priraro.livefit.mvp.model;

import com.priraro.livefit.db.YlEntryDao;
import com.priraro.livefit.manager.DataManager;
import com.priraro.livefit.mvp.contract.YlDataContract;
import com.priraro.livefit.mvp.model.entity.YlEntry;
import com.priraro.themvp.mvp.BaseModel;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class YlDataModel extends BaseModel implements YlDataContract.Model {

    @Inject
    public YlDataModel(){
    }

    @Override
    public List<YlEntry> getOneDayDatas(YlEntryDao dbEntryDao, String macAddress, long timeInmillis) {
        return DataManager.getInstance().getOneDayDatas(dbEntryDao,macAddress,timeInmillis);
    }

    @Override
    public Map<Integer, List<YlEntry>> getMulitDayDatas(YlEntryDao dbEntryDao, String macAddress, int detalDay, long timeInmillisEnd) {
        return DataManager.getInstance().getMulitDayDatas(dbEntryDao,macAddress,detalDay,timeInmillisEnd);
    }
}
