/*
 * Defines view and model roles for UaEntry rows from a UaEntryDao, queried by device address
 * either for one day or across dayCount days.
 */
package com.priraro.livefit.mvp.contract;

import com.priraro.livefit.db.UaEntryDao;
import com.priraro.livefit.mvp.model.entity.UaEntry;
import com.priraro.themvp.mvp.IModel;
import com.priraro.themvp.mvp.IView;

import java.util.List;
import java.util.Map;

/**
 * 説明: 气压气温契约类
 */
public interface UaDataContract {
    interface View extends IView {
        void updateDatas(List<UaEntry> dbEntries);
        void updateDatas(Map<Integer, List<UaEntry>> allDatas);
    }

    interface Model extends IModel {
        /**
         * The result groups lists under Integer keys, which matches the map overload of
         * updateDatas.
         */
        Map<Integer, List<UaEntry>> getMulitDayDatas(UaEntryDao uaEntryDao, String macAddress, int dayCount, long timeInMillis);
        List<UaEntry> getOneDayDatas(UaEntryDao uaEntryDao, String macAddress, long timeInMillis);
    }
}
