/*
 * Presenter for a Yl monthly screen that asks the model for days of data from the DAO and device
 * address, shifted by offset, and hands the result to the view in the same call.
 */
package com.priraro.livefit.mvp.presenter;

import com.priraro.livefit.db.YlEntryDao;
import com.priraro.livefit.mvp.contract.YlDataContract;
import com.priraro.themvp.mvp.BasePresenter;

import javax.inject.Inject;

public class YlMonthPresenter extends BasePresenter<YlDataContract.Model, YlDataContract.View> {
    @Inject
    public YlMonthPresenter(YlDataContract.Model model, YlDataContract.View rootView) {
        super(model, rootView);
    }

    public void getEntries(YlEntryDao dbEntryDao, String macAddress, int days, long offset) {
        mRootView.updateDatas(mModel.getMulitDayDatas(dbEntryDao, macAddress, days, offset));
    }

    @Override
    public boolean useEventBus() {
        return false;
    }
}
