/*
 * Presenter for a Yl weekly screen; its getEntries makes the same multi-day model call as the
 * monthly presenter, so the span shown comes only from the days argument the caller passes.
 */
package com.priraro.livefit.mvp.presenter;

import com.priraro.livefit.db.YlEntryDao;
import com.priraro.livefit.mvp.contract.YlDataContract;
import com.priraro.themvp.mvp.BasePresenter;

import javax.inject.Inject;

public class YlWeekPresenter extends BasePresenter<YlDataContract.Model, YlDataContract.View> {
    @Inject
    public YlWeekPresenter(YlDataContract.Model model, YlDataContract.View rootView) {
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
