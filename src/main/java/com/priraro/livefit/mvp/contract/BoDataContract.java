/*
 * Defines view and model roles for Bo data kept as DBEntry rows and read through a DBEntryDao.
 */
package com.priraro.livefit.mvp.contract;

import com.priraro.livefit.db.DBEntryDao;
import com.priraro.livefit.mvp.model.entity.DBEntry;
import com.priraro.themvp.mvp.IModel;
import com.priraro.themvp.mvp.IView;

import java.util.List;
import java.util.Map;

/**
 * 説明: 血氧契约类
 */
public interface BoDataContract {
    interface View extends IView {
        void updateBoDatas(List<DBEntry> dbEntries);
        /**
         * Overloads the list form, and Java picks between the two at compile time by argument
         * type, so the map returned by getMulitDayBoDatas lands here.
         */
        void updateBoDatas(Map<Integer, List<DBEntry>> allDatas);
    }

    interface Model extends IModel {
        Map<Integer, List<DBEntry>> getMulitDayBoDatas(DBEntryDao dbEntryDao, String macAddress, int dayCount, long timeInMillis);
        List<DBEntry> getOneDayBoDatas(DBEntryDao dbEntryDao, String macAddress, long timeInMillis);
    }
}
