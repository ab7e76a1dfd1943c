/*
 * Serves multi-day data through XtEntryDao. getEntries pushes records for a day span to the view,
 * while getRecent and getMinMax return model results straight to the caller without touching the
 * view. EventBus is off.
 */
package com.priraro.livefit.mvp.presenter;

import com.priraro.livefit.db.XtEntryDao;
import com.priraro.livefit.mvp.contract.XtDataContract;
import com.priraro.livefit.mvp.model.entity.XtEntry;
import com.priraro.themvp.mvp.BasePresenter;

import java.util.List;

import javax.inject.Inject;

public class XtMonthPresenter extends BasePresenter<XtDataContract.Model, XtDataContract.View> {

    @Inject
    public XtMonthPresenter(XtDataContract.Model model, XtDataContract.View rootView) {
        super(model, rootView);
    }

    public void getEntries(XtEntryDao dbEntryDao, String macAddress, int days, long dateTime) {

        mRootView.updateDatas(mModel.getMulitDayDatas(dbEntryDao, macAddress, days, dateTime));
    }

    public String getRecent(XtEntryDao dbEntryDao, String macAddress) {
        return mModel.getRecentValue(dbEntryDao, macAddress);
    }

    /**
     * heartDeviceMac is passed as the device address, like macAddress elsewhere, and days and
     * dateTime go through unchanged.
     */
    public List<XtEntry> getMinMax(XtEntryDao dbXtEntryDao, String heartDeviceMac, int days, long dateTime) {
        return mModel.getMinMax(dbXtEntryDao, heartDeviceMac, days, dateTime);
    }

    @Override
    public boolean useEventBus() {
        return false;
    }
}
