/*
 * Implements XtDataContract.Model as a pass-through without state: each query forwards its DAO,
 * device MAC address and time arguments unchanged to the DataManager singleton and returns its
 * result. Callers supply the XtEntryDao, so this model never opens storage itself, and any
 * filtering or grouping by day is decided inside DataManager.
 */
package com.priraro.livefit.mvp.model;

import com.priraro.livefit.db.XtEntryDao;
import com.priraro.livefit.manager.DataManager;
import com.priraro.livefit.mvp.contract.XtDataContract;
import com.priraro.livefit.mvp.model.entity.XtEntry;
import com.priraro.themvp.mvp.BaseModel;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class XtDataModel extends BaseModel implements XtDataContract.Model {
    @Inject
    public XtDataModel(){
    }

    @Override
    public List<XtEntry> getOneDayDatas(XtEntryDao dbEntryDao, String macAddress, long timeInmillis) {
        return DataManager.getInstance().getOneDayDatas(dbEntryDao,macAddress,timeInmillis);
    }

    @Override
    public Map<Integer, List<XtEntry>> getMulitDayDatas(XtEntryDao dbEntryDao, String macAddress, int detalDay, long timeInmillisEnd) {
        return DataManager.getInstance().getMulitDayDatas(dbEntryDao,macAddress,detalDay,timeInmillisEnd);
    }

    @Override
    public String getRecentValue(XtEntryDao dbEntryDao, String macAddress) {
        return DataManager.getInstance().getRecentValue(dbEntryDao,macAddress);
    }

    /**
     * Takes the same arguments as getMulitDayDatas but calls getMulitDayDatas2, so it returns one
     * flat XtEntry list instead of a map of lists keyed by integer.
     */
    @Override
    public List<XtEntry> getMinMax(XtEntryDao dbEntryDao, String macAddress, int detalDay, long timeInmillisEnd) {
        return DataManager.getInstance().getMulitDayDatas2(dbEntryDao, macAddress, detalDay, timeInmillisEnd);
    }
}
