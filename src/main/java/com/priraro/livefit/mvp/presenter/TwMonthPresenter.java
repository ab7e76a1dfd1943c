/*
 * Loads a span of days of records through TwEntryDao for a device address and passes them to a
 * TwDataContract view, without EventBus.
 */
package com.priraro.livefit.mvp.presenter;

import com.priraro.livefit.db.TwEntryDao;
import com.priraro.livefit.mvp.contract.TwDataContract;
import com.priraro.themvp.mvp.BasePresenter;

import javax.inject.Inject;

public class TwMonthPresenter extends BasePresenter<TwDataContract.Model, TwDataContract.View> {

    @Inject
    public TwMonthPresenter(TwDataContract.Model model, TwDataContract.View rootView) {
        super(model, rootView);
    }

    @Override
    public boolean useEventBus() {
        return false;
    }

    public void getEntries(TwEntryDao dbEntryDao, String macAddress, int days, long dateTime) {

        // days and dateTime reach the model unchecked; the length of the span is whatever the
        // caller passes, not fixed here.
        mRootView.updateDatas(mModel.getMulitDayDatas(dbEntryDao, macAddress, days, dateTime));
    }
}
