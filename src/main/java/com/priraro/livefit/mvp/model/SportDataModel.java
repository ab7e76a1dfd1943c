/*
 * Retrieves one device's SportEntry records for the sport data screen, as a single day's list or a
 * multi-day map, using the same DataManager day query that HomeModel calls.
 */
package com.priraro.livefit.mvp.model;

import com.priraro.livefit.db.SportEntryDao;
import com.priraro.livefit.manager.DataManager;
import com.priraro.livefit.mvp.contract.SportDataContract;
import com.priraro.livefit.mvp.model.entity.SportEntry;
import com.priraro.themvp.mvp.BaseModel;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class SportDataModel extends BaseModel implements SportDataContract.Model {

    @Inject
    public SportDataModel() {
    }

    @Override
    public List<SportEntry> getOneDaySportDatas(SportEntryDao sportEntryDao, String macAddress, long timeInMill) {
        return DataManager.getInstance().getOneDaySportDatas(sportEntryDao, macAddress, timeInMill);
    }

    @Override
    public Map<Integer, List<SportEntry>> getMulitDaySportDatas(SportEntryDao sportEntryDao, String macAddress, int dayNum, long timeInMill) {
        return DataManager.getInstance().getMulitDaySportDatas(sportEntryDao, macAddress, dayNum, timeInMill);
    }
}
