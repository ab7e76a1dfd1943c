/*
 * Supplies step entries for one device address through a StepEntryDao, as one list or as lists
 * grouped by Integer key, and lets the view update its step target.
 */
package com.priraro.livefit.mvp.contract;

import com.priraro.livefit.db.StepEntryDao;
import com.priraro.livefit.mvp.model.entity.StepEntry;
import com.priraro.themvp.mvp.IModel;
import com.priraro.themvp.mvp.IView;

import java.util.List;
import java.util.Map;

/**
 * 説明: 步数类型契约类
 */
public interface StepContract {

    interface View extends IView{
        void updateStepDatas(List<StepEntry> stepEntries);
        void updateStepDatas(Map<Integer, List<StepEntry>> allDatas);
        /**
         * Takes a plain int count, the same signature that the HomeContract view declares.
         */
        void updateTargetStepCount(int count);
    }

    interface Model extends IModel{
        List<StepEntry> getOneDayStepDatas(StepEntryDao stepEntryDao, String macAddress, long timeInMillis);
        Map<Integer, List<StepEntry>> getMulitDayStepDatas(StepEntryDao stepEntryDao, String macAddress, int dayCount, long timeInMillis);
    }
}
