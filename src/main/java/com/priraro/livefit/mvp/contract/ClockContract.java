/*
 * Loads ClockEntry rows through a ClockEntryDao for the view, which can refresh either the whole
 * list or a single clock.
 */
package com.priraro.livefit.mvp.contract;

import com.priraro.livefit.db.ClockEntryDao;
import com.priraro.livefit.mvp.model.entity.ClockEntry;
import com.priraro.themvp.mvp.IModel;
import com.priraro.themvp.mvp.IView;

import java.util.List;

/**
 * 説明: 闹钟契约类
 */
public interface ClockContract {

    interface View extends IView {
        void updateClocks(List<ClockEntry> clocks);
        void updateClock(ClockEntry clock);
    }

    interface Model extends IModel {
        /**
         * Takes only the DAO, with no device address, unlike the measurement contracts.
         */
        List<ClockEntry> getClockEntries(ClockEntryDao clockEntryDao);
    }
}
