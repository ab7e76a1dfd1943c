/*
 * Presenter for a Yl one-day screen: getEntries asks the model for one day's data from the DAO and
 * device address, shifted by offset, and gives the result to the view in the same call.
 */
package com.priraro.livefit.mvp.presenter;

import com.priraro.livefit.db.YlEntryDao;
import com.priraro.livefit.mvp.contract.YlDataContract;
import com.priraro.themvp.mvp.BasePresenter;

import javax.inject.Inject;

public class YlDayPresenter extends BasePresenter<YlDataContract.Model, YlDataContract.View> {
    @Inject
    public YlDayPresenter(YlDataContract.Model model, YlDataContract.View rootView) {
        super(model, rootView);
    }

    public void getEntries(YlEntryDao dbEntryDao, String macAddress, long offset) {
        mRootView.updateDatas(mModel.getOneDayDatas(dbEntryDao, macAddress, offset));
    }

    @Override
    public boolean useEventBus() {
        return false;
    }
}
