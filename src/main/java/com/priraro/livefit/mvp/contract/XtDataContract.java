package com.priraro.livefit.mvp.contract;

import com.priraro.livefit.db.XtEntryDao;
import com.priraro.livefit.mvp.model.entity.XtEntry;
import com.priraro.themvp.mvp.IModel;
import com.priraro.themvp.mvp.IView;

import java.util.List;
import java.util.Map;

/**
 * 説明: 心脑血管指数契约类
 */
public interface XtDataContract {
    interface View extends IView {
        void updateDatas(List<XtEntry> dbEntries);
        /**
         * This overloads updateDatas(List). A bare null argument is ambiguous and will not
         * compile, so cast it.
         */
        void updateDatas(Map<Integer, List<XtEntry>> allDatas);
    }

    interface Model extends IModel {
        Map<Integer, List<XtEntry>> getMulitDayDatas(XtEntryDao xtEntryDao, String macAddress, int dayCount, long timeInMillis);
        List<XtEntry> getOneDayDatas(XtEntryDao xtEntryDao, String macAddress, long timeInMillis);
        /**
         * This returns a String rather than an XtEntry, and unlike the other queries here it takes
         * no timeInMillis.
         */
        String getRecentValue(XtEntryDao xtEntryDao, String macAddress);
        List<XtEntry> getMinMax(XtEntryDao xtEntryDao, String macAddress, int dayCount, long timeInMillis);
    }
}
