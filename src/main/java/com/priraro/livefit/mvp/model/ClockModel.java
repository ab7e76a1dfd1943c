/*
 * Loads every ClockEntry row through the DAO the caller passes, with no filtering by device or
 * time, so the clock presenter sees the full stored list.
 */
package com.priraro.livefit.mvp.model;

import com.priraro.livefit.db.ClockEntryDao;
import com.priraro.livefit.mvp.contract.ClockContract;
import com.priraro.livefit.mvp.model.entity.ClockEntry;
import com.priraro.themvp.mvp.BaseModel;

import java.util.List;

import javax.inject.Inject;

public class ClockModel extends BaseModel implements ClockContract.Model {


    @Inject
    public ClockModel() {
    }

    @Override
    public List<ClockEntry> getClockEntries(ClockEntryDao clockEntryDao) {
        return clockEntryDao.loadAll();
    }
}
