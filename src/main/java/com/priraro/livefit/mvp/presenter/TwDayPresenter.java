/*
 * Loads one day of records through TwEntryDao for a device address and pushes them to a
 * TwDataContract view, with EventBus turned off.
 */
package com.priraro.livefit.mvp.presenter;

import com.priraro.livefit.db.TwEntryDao;
import com.priraro.livefit.mvp.contract.TwDataContract;
import com.priraro.themvp.mvp.BasePresenter;

import javax.inject.Inject;

public class TwDayPresenter extends BasePresenter<TwDataContract.Model, TwDataContract.View> {

    @Inject
    public TwDayPresenter(TwDataContract.Model model, TwDataContract.View rootView) {
        super(model, rootView);
    }

    @Override
    public boolean useEventBus() {
        return false;
    }

    public void getEntries(TwEntryDao dbEntryDao, String macAddress, long dateTime) {
        // The model call runs on the caller's thread and its result goes to the view unchanged.
        mRootView.updateDatas(mModel.getOneDayDatas(dbEntryDao, macAddress, dateTime));
    }

}
