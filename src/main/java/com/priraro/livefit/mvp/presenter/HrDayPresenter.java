/*
 * Loads one day of heart-rate records for a device and hands them straight to the view, without
 * EventBus.
 */
package com.priraro.livefit.mvp.presenter;

import com.priraro.livefit.db.DBEntryDao;
import com.priraro.livefit.mvp.contract.HrDataContract;
import com.priraro.themvp.mvp.BasePresenter;

import javax.inject.Inject;

public class HrDayPresenter extends BasePresenter<HrDataContract.Model, HrDataContract.View> {


    @Inject
    public HrDayPresenter(HrDataContract.Model model, HrDataContract.View rootView) {
        super(model, rootView);
    }


    @Override
    public boolean useEventBus() {
        return false;
    }

    /**
     * Runs on the caller's thread. The model's result for the given mac and day goes to the view
     * unchanged.
     */
    public void getHrEntries(DBEntryDao mDBEntryDao, String mac, long dateTime) {
        mRootView.updateHrDatas(mModel.getOneDayHrDatas(mDBEntryDao, mac, dateTime));
    }
}
