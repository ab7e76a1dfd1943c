/*
 * Serves one device's Bf entries to the Bf data presenter, for a single day or a span of days, and
 * the shared DataManager instance does every query.
 */
package com.priraro.livefit.mvp.model;

import com.priraro.livefit.db.BfEntryDao;
import com.priraro.livefit.manager.DataManager;
import com.priraro.livefit.mvp.contract.BFDataContract;
import com.priraro.livefit.mvp.model.entity.BfEntry;
import com.priraro.themvp.mvp.BaseModel;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class BfDataModel extends BaseModel implements BFDataContract.Model {

    @Inject
    public BfDataModel() {
    }

    @Override
    public List<BfEntry> getOneDayBFDatas(BfEntryDao bfEntryDao, String macAddress, long timeInMill) {
        return DataManager.getInstance().getOneDayDatas(bfEntryDao, macAddress, timeInMill);
    }

    @Override
    public Map<Integer, List<BfEntry>> getMulitDayBFDatas(BfEntryDao bfEntryDao, String macAddress, int dayNum, long timeInMill) {
        return DataManager.getInstance().getMulitDayDatas(bfEntryDao, macAddress, dayNum, timeInMill);
    }
}
