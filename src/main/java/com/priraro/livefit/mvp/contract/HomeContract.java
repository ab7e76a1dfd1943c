/*
 * Joins the home view, which receives measurements, live data, sport records, weather, units,
 * targets and sync progress, with a model whose single method loads stored data from three DAOs
 * and reports back through the view passed to it.
 */
package com.priraro.livefit.mvp.contract;

import com.priraro.livefit.db.CurrentDataEntryDao;
import com.priraro.livefit.db.DBEntryDao;
import com.priraro.livefit.db.SportEntryDao;
import com.priraro.livefit.mvp.model.entity.CurrentDataEntry;
import com.priraro.livefit.mvp.model.entity.DBEntry;
import com.priraro.livefit.mvp.model.entity.FirmwareInfo;
import com.priraro.livefit.mvp.model.entity.SportEntry;
import com.priraro.themvp.mvp.IModel;
import com.priraro.themvp.mvp.IView;

import java.util.List;

/**
 * 説明: 契约类
 */
public interface HomeContract {

    interface View extends IView {
        void updateMeasureData(List<DBEntry> measureDBEntries);
        void updateRealTimeData(CurrentDataEntry realTimeData);
        void updateStepAndSleepData(CurrentDataEntry stepData);
        void updateSportData(List<SportEntry> sportData);
        void updateWeather(int weatherCode, int Temperature);
        void updateFirmwareInfo(FirmwareInfo firmwareInfo);
        /**
         * Each unit setting is a single boolean: true selects metric here, and true selects
         * Celsius in updateTempUnit.
         */
        void updateMeasureUnit(boolean isMetric);
        void updateTempUnit(boolean isCelsius);
        void updateTargetStepCount(int count);
        /**
         * 更新跑步达成目标距离
         * @param distance 需要达成的目标
         */
        void updateTargetSportDistance(float distance);

        void onConnectChange(boolean isConnected);

        void onServicesDiscovered();

        /**
         * These are sync progress callbacks; one-day data and sport data finish through separate
         * calls, so a view that waits for both must track each one.
         */
        void onSyncingData();
        void syncOneDayDataFinish();
        void syncSportDataFinish();

        void clearPhoneData();
    }

    interface Model extends IModel {
        /**
         * Takes the View itself and returns void, so results are delivered by calling the view
         * rather than returned.
         */
        void syncLoadData(CurrentDataEntryDao currentDataEntryDao,
                          DBEntryDao dbEntryDao,
                          SportEntryDao sportEntryDao,
                          View view);
    }
}
