/*
 * Defines view and model roles for TwEntry rows read through a TwEntryDao for one device address.
 */
package com.priraro.livefit.mvp.contract;

import com.priraro.livefit.db.TwEntryDao;
import com.priraro.livefit.mvp.model.entity.TwEntry;
import com.priraro.themvp.mvp.IModel;
import com.priraro.themvp.mvp.IView;

import java.util.List;
import java.util.Map;

/**
 * 説明: 温湿度契约类
 */
public interface TwDataContract {
    interface View extends IView{
        void updateDatas(List<TwEntry> dbEntries);
        /**
         * Overloads the list form: a map from getMulitDayDatas reaches this method, and a list
         * from getOneDayDatas reaches the other.
         */
        void updateDatas(Map<Integer, List<TwEntry>> allDatas);
    }

    interface Model extends IModel{
        Map<Integer, List<TwEntry>> getMulitDayDatas(TwEntryDao twEntryDao, String macAddress, int dayCount, long timeInMillis);
        List<TwEntry> getOneDayDatas(TwEntryDao twEntryDao, String macAddress, long timeInMillis);
    }
}
