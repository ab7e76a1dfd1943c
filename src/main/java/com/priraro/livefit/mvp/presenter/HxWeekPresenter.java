/*
 * Loads Hx entries for a range of days on one device and forwards them to the view with no event
 * bus. The code matches the month presenter, so the range depends only on the arguments.
 */
package com.priraro.livefit.mvp.presenter;

import com.priraro.livefit.db.HxEntryDao;
import com.priraro.livefit.mvp.contract.HxDataContract;
import com.priraro.themvp.mvp.BasePresenter;

import javax.inject.Inject;

public class HxWeekPresenter extends BasePresenter<HxDataContract.Model, HxDataContract.View> {
    @Inject
    public HxWeekPresenter(HxDataContract.Model model, HxDataContract.View rootView) {
        super(model, rootView);
    }

    @Override
    public boolean useEventBus() {
        return false;
    }

    /**
     * The query runs synchronously on the calling thread. dayCount and miniDayStamp pass through
     * to the model unchanged.
     */
    public void getHxEntries(HxEntryDao dao, String macAddress, int dayCount, long miniDayStamp) {
        mRootView.updateHxDatas(mModel.getMulitDayHxDatas(dao, macAddress, dayCount, miniDayStamp));
    }
}
