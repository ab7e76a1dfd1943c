/*
 * Defines the view and model roles for BfEntry data: the model reads entries through a BfEntryDao
 * for one device address, and the view is handed either one list or a map of lists keyed by
 * Integer.
 */
package com.priraro.livefit.mvp.contract;

import com.priraro.livefit.db.BfEntryDao;
import com.priraro.livefit.mvp.model.entity.BfEntry;
import com.priraro.themvp.mvp.IModel;
import com.priraro.themvp.mvp.IView;

import java.util.List;
import java.util.Map;

public interface BFDataContract {

    interface View extends IView {
        void updateBFDatas(Map<Integer, List<BfEntry>> allDatas);
        void updateBFtDatas(List<BfEntry> dbEntries);
    }

    interface Model extends IModel {
        Map<Integer, List<BfEntry>> getMulitDayBFDatas(BfEntryDao bfEntryDao, String macAddress, int dayCount, long timeInMillis);
        List<BfEntry> getOneDayBFDatas(BfEntryDao bfEntryDao, String macAddress, long timeInMillis);
    }
}
