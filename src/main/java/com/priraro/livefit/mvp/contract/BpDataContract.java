/*
 * Defines view and model roles for Bp data kept as DBEntry rows, the same entity and DAO that the
 * Bo, Hr and home contracts use.
 */
package com.priraro.livefit.mvp.contract;

import com.priraro.livefit.db.DBEntryDao;
import com.priraro.livefit.mvp.model.entity.DBEntry;
import com.priraro.themvp.mvp.IModel;
import com.priraro.themvp.mvp.IView;

import java.util.List;
import java.util.Map;

/**
 * 説明: 血压契约类
 */
public interface BpDataContract {

    interface View extends IView {
        void updateBpDatas(List<DBEntry> dbEntries);
        void updateBpDatas(Map<Integer, List<DBEntry>> allDatas);
    }

    interface Model extends IModel {
        /**
         * Takes a dayCount and a timeInMillis and returns lists grouped by Integer key, which is
         * the shape the map overload of updateBpDatas accepts.
         */
        Map<Integer, List<DBEntry>> getMulitDayBpDatas(DBEntryDao dbEntryDao, String macAddress, int dayCount, long timeInMillis);
        List<DBEntry> getOneDayBpDatas(DBEntryDao dbEntryDao, String macAddress, long timeInMillis);
    }
}
