/*
 * Loads one day of Hx entries for a device through the model and pushes the result straight to the
 * view, without the event bus.
 */
package com.priraro.livefit.mvp.presenter;

import com.priraro.livefit.db.HxEntryDao;
import com.priraro.livefit.mvp.contract.HxDataContract;
import com.priraro.themvp.mvp.BasePresenter;

import javax.inject.Inject;

public class HxDayPresenter extends BasePresenter<HxDataContract.Model, HxDataContract.View> {
    @Inject
    public HxDayPresenter(HxDataContract.Model model, HxDataContract.View rootView) {
        super(model, rootView);
    }

    @Override
    public boolean useEventBus() {
        return false;
    }

    /**
     * Runs the model query on the calling thread and hands its return value to the view unchanged.
     */
    public void getHxEntries(HxEntryDao dao, String macAddress, long midDayTimestamp) {
        mRootView.updateHxDatas(mModel.getOneDayHxDatas(dao, macAddress, midDayTimestamp));
    }
}
