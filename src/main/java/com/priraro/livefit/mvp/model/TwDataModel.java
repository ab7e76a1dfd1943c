/*
 * Serves one device's TwEntry records for one day or several, calling DataManager's getOneDayDatas
 * and getMulitDayDatas with a TwEntryDao.
 */
package com.priraro.livefit.mvp.model;

import com.priraro.livefit.db.TwEntryDao;
import com.priraro.livefit.manager.DataManager;
import com.priraro.livefit.mvp.contract.TwDataContract;
import com.priraro.livefit.mvp.model.entity.TwEntry;
import com.priraro.themvp.mvp.BaseModel;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class TwDataModel extends BaseModel implements TwDataContract.Model {

    @Inject
    public TwDataModel() {
    }

    @Override
    public List<TwEntry> getOneDayDatas(TwEntryDao dbEntryDao, String macAddress, long timeInMill) {
        return DataManager.getInstance().getOneDayDatas(dbEntryDao, macAddress, timeInMill);
    }

    @Override
    public Map<Integer, List<TwEntry>> getMulitDayDatas(TwEntryDao dbEntryDao, String macAddress, int dayNum, long timeInMill) {
        return DataManager.getInstance().getMulitDayDatas(dbEntryDao, macAddress, dayNum, timeInMill);
    }
}
