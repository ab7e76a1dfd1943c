/*
 * Defines view and model roles for HxEntry rows read through an HxEntryDao for one device address.
 */
package com.priraro.livefit.mvp.contract;

import com.priraro.livefit.db.HxEntryDao;
import com.priraro.livefit.mvp.model.entity.HxEntry;
import com.priraro.themvp.mvp.IModel;
import com.priraro.themvp.mvp.IView;

import java.util.List;
import java.util.Map;

/**
 * 説明: 呼吸率契约类
 */
public interface HxDataContract {

    interface View extends IView {
        void updateHxDatas(List<HxEntry> dbEntries);
        /**
         * The map overload receives the multi-day result and the list overload receives the
         * single-day one; Java picks between them by argument type at compile time.
         */
        void updateHxDatas(Map<Integer, List<HxEntry>> allDatas);
    }

    interface Model extends IModel {
        Map<Integer, List<HxEntry>> getMulitDayHxDatas(HxEntryDao hxEntryDao, String macAddress, int dayCount, long timeInMillis);
        List<HxEntry> getOneDayHxDatas(HxEntryDao hxEntryDao, String macAddress, long timeInMillis);
    }
}
