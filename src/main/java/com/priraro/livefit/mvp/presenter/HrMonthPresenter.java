/*
 * Loads heart-rate records covering a given number of days for one device and pushes them to the
 * view, without EventBus.
 */
package com.priraro.livefit.mvp.presenter;

import com.priraro.livefit.db.DBEntryDao;
import com.priraro.livefit.mvp.contract.HrDataContract;
import com.priraro.themvp.mvp.BasePresenter;

import javax.inject.Inject;

public class HrMonthPresenter extends BasePresenter<HrDataContract.Model, HrDataContract.View> {

    @Inject
    public HrMonthPresenter(HrDataContract.Model model, HrDataContract.View rootView) {
        super(model, rootView);
    }

    @Override
    public boolean useEventBus() {
        return false;
    }

    /**
     * days and dateTime go to the model's multi-day query unchanged, so the span they cover is
     * decided there, not here.
     */
    public void getHrEntries(DBEntryDao mDBEntryDao, String mac, int days, long dateTime) {
        mRootView.updateHrDatas(mModel.getMulitDayHrDatas(mDBEntryDao, mac, days, dateTime));
    }
}
