/*
 * Defines view and model roles for YlEntry rows read through a YlEntryDao for one device address.
 */
package com.priraro.livefit.mvp.contract;

import com.priraro.livefit.db.YlEntryDao;
import com.priraro.livefit.mvp.model.entity.YlEntry;
import com.priraro.themvp.mvp.IModel;
import com.priraro.themvp.mvp.IView;

import java.util.List;
import java.util.Map;

/**
 * 説明: 压力契约类
 */
public interface YlDataContract {
    interface View extends IView {
        void updateDatas(List<YlEntry> dbEntries);
        void updateDatas(Map<Integer, List<YlEntry>> allDatas);
    }

    interface Model extends IModel {
        /**
         * Groups results under Integer keys across dayCount days, the shape that the map overload
         * of updateDatas accepts.
         */
        Map<Integer, List<YlEntry>> getMulitDayDatas(YlEntryDao ylEntryDao, String macAddress, int dayCount, long timeInMillis);
        List<YlEntry> getOneDayDatas(YlEntryDao ylEntryDao, String macAddress, long timeInMillis);
    }
}
