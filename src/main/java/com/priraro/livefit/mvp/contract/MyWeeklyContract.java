/*
 * Feeds a weekly view with step and sleep data for one device address, grouped by Integer key over
 * dayCount days.
 */
package com.priraro.livefit.mvp.contract;

import com.priraro.livefit.db.SleepOriginalEntryDao;
import com.priraro.livefit.db.StepEntryDao;
import com.priraro.livefit.mvp.model.entity.SleepEntry;
import com.priraro.livefit.mvp.model.entity.SleepOriginalEntry;
import com.priraro.livefit.mvp.model.entity.StepEntry;
import com.priraro.themvp.mvp.IModel;
import com.priraro.themvp.mvp.IView;

import java.util.List;
import java.util.Map;

public interface MyWeeklyContract {

    interface View extends IView{
        /**
         * Takes the result of getMulitDayStepDatas with its type unchanged.
         */
        void updateStepDatas(Map<Integer, List<StepEntry>> allDatas);
        void updateSleepDatas(Map<Integer, List<SleepEntry>> allDatas);
        void updateSleepDatas2(Map<Integer, List<SleepOriginalEntry>> allDatas);
    }

    interface Model extends IModel{
        Map<Integer, List<StepEntry>> getMulitDayStepDatas(StepEntryDao stepEntryDao, String macAddress, int dayCount, long timeInMillis);
        /**
         * Both sleep queries read the same SleepOriginalEntryDao: this one yields SleepEntry
         * values and getMulitDaySleepDatas2 yields SleepOriginalEntry rows, and each is paired
         * with its own view callback.
         */
        Map<Integer, List<SleepEntry>> getMulitDaySleepDatas(SleepOriginalEntryDao sleepOriginalEntryDao, String macAddress, int dayCount, long timeInMillis);
        Map<Integer, List<SleepOriginalEntry>> getMulitDaySleepDatas2(SleepOriginalEntryDao sleepOriginalEntryDao, String macAddress, int dayCount, long timeInMillis);

    }
}
