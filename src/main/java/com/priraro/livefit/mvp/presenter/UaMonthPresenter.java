/*
 * Loads a span of days of records through UaEntryDao for a device address and hands them to a
 * UaDataContract view.
 */
package com.priraro.livefit.mvp.presenter;

import com.priraro.livefit.db.UaEntryDao;
import com.priraro.livefit.mvp.contract.UaDataContract;
import com.priraro.themvp.mvp.BasePresenter;

import javax.inject.Inject;

/**
 * Without a useEventBus override, EventBus registration follows the base class's default.
 */
public class UaMonthPresenter extends BasePresenter<UaDataContract.Model, UaDataContract.View> {

    @Inject
    public UaMonthPresenter(UaDataContract.Model model, UaDataContract.View rootView) {
        super(model, rootView);
    }

    public void getEntries(UaEntryDao dbEntryDao, String macAddress, int days, long dateTime) {

        mRootView.updateDatas(mModel.getMulitDayDatas(dbEntryDao, macAddress, days, dateTime));
    }
}
