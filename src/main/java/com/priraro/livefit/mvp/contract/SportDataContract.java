/*
 * Defines view and model roles for SportEntry rows read through a SportEntryDao for one device
 * address.
 */
package com.priraro.livefit.mvp.contract;

import com.priraro.livefit.db.SportEntryDao;
import com.priraro.livefit.mvp.model.entity.SportEntry;
import com.priraro.themvp.mvp.IModel;
import com.priraro.themvp.mvp.IView;

import java.util.List;
import java.util.Map;

/**
 * 説明: 运动类型契约类
 */
public interface SportDataContract {

    interface View extends IView {
        void updateSportDatas(List<SportEntry> dbEntries);
        void updateSportDatas(Map<Integer, List<SportEntry>> allDatas);
    }

    interface Model extends IModel {
        Map<Integer, List<SportEntry>> getMulitDaySportDatas(SportEntryDao sportEntryDao, String macAddress, int dayCount, long timeInMillis);
        /**
         * Takes only timeInMillis, with no dayCount, and returns a flat list suited to the list
         * overload of updateSportDatas, while the multi-day form groups entries under Integer
         * keys.
         */
        List<SportEntry> getOneDaySportDatas(SportEntryDao sportEntryDao, String macAddress, long timeInMillis);
    }
}
