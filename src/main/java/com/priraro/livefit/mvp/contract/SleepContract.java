/*
 * Reads sleep data for one device address through a SleepOriginalEntryDao, either for one day as
 * SleepEntry or SleepOriginalEntry lists, or as SleepOriginalEntry lists grouped by Integer key.
 */
package com.priraro.livefit.mvp.contract;

import com.priraro.livefit.db.SleepOriginalEntryDao;
import com.priraro.livefit.mvp.model.entity.SleepEntry;
import com.priraro.livefit.mvp.model.entity.SleepOriginalEntry;
import com.priraro.themvp.mvp.IModel;
import com.priraro.themvp.mvp.IView;

import java.util.List;
import java.util.Map;

/**
 * 説明: 睡眠契约类
 */
public interface SleepContract {
    interface View extends IView {
        void updateSleepDatas(List<SleepEntry> sleepEntries);
        void updateSleepDatas2(List<SleepOriginalEntry> sleepOriginalEntries);
        /**
         * The two updateSleepDatas overloads differ by parameter type, so the one-day SleepEntry
         * list and the multi-day map reach different methods; updateSleepDatas2 takes the one-day
         * SleepOriginalEntry list.
         */
        void updateSleepDatas(Map<Integer, List<SleepOriginalEntry>> allDatas);
    }

    interface Model extends IModel{
        List<SleepEntry> getOneDaySleepDatas(SleepOriginalEntryDao sleepOriginalEntryDao, String macAddress, long timeInMillis);
        List<SleepOriginalEntry> getOneDaySleepDatas2(SleepOriginalEntryDao sleepOriginalEntryDao, String macAddress, long timeInMillis);
        Map<Integer, List<SleepOriginalEntry>> getMulitDaySleepDatas(SleepOriginalEntryDao sleepOriginalEntryDao, String macAddress, int dayCount, long timeInMillis);
    }
}
