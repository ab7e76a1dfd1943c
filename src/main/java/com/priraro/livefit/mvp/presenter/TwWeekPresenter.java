/*
 * Loads a span of days of records through TwEntryDao for a device address and passes them to a
 * TwDataContract view, with EventBus off.
 */
package com.priraro.livefit.mvp.presenter;

import com.priraro.livefit.db.TwEntryDao;
import com.priraro.livefit.mvp.contract.TwDataContract;
import com.priraro.themvp.mvp.BasePresenter;

import javax.inject.Inject;

public class TwWeekPresenter extends BasePresenter<TwDataContract.Model, TwDataContract.View> {

    @Inject
    public TwWeekPresenter(TwDataContract.Model model, TwDataContract.View rootView) {
        super(model, rootView);
    }

    @Override
    public boolean useEventBus() {
        return false;
    }

    public void getEntries(TwEntryDao dbEntryDao, String macAddress, int days, long dateTime) {

        // Same body as TwMonthPresenter.getEntries; the week span comes only from the days
        // argument the caller supplies.
        mRootView.updateDatas(mModel.getMulitDayDatas(dbEntryDao, macAddress, days, dateTime));
    }
}
