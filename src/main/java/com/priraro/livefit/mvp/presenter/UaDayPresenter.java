/*
 * Loads one day of records through UaEntryDao for a device address and hands them to a
 * UaDataContract view.
 */
package com.priraro.livefit.mvp.presenter;

import com.priraro.livefit.db.UaEntryDao;
import com.priraro.livefit.mvp.contract.UaDataContract;
import com.priraro.themvp.mvp.BasePresenter;

import javax.inject.Inject;

/**
 * There is no useEventBus override here, so the base class's default decides EventBus
 * registration.
 */
public class UaDayPresenter extends BasePresenter<UaDataContract.Model, UaDataContract.View> {

    @Inject
    public UaDayPresenter(UaDataContract.Model model, UaDataContract.View rootView) {
        super(model, rootView);
    }

    public void getEntries(UaEntryDao dbEntryDao, String macAddress, long dateTime) {
        mRootView.updateDatas(mModel.getOneDayDatas(dbEntryDao, macAddress, dateTime));
    }

}
