/*
 * Presenter for a weekly Xt data screen that passes a DAO and a device address to the injected
 * model. getEntries pushes the multi-day result straight to the view, while getRecent and
 * getMinMax return the model's answer to the caller and leave the view alone.
 */
package com.priraro.livefit.mvp.presenter;

import com.priraro.livefit.db.XtEntryDao;
import com.priraro.livefit.mvp.contract.XtDataContract;
import com.priraro.livefit.mvp.model.entity.XtEntry;
import com.priraro.themvp.mvp.BasePresenter;

import java.util.List;

import javax.inject.Inject;

public class XtWeekPresenter extends BasePresenter<XtDataContract.Model, XtDataContract.View> {
    @Inject
    public XtWeekPresenter(XtDataContract.Model model, XtDataContract.View rootView) {
        super(model, rootView);
    }

    /**
     * Has no threading of its own: the model's result reaches the view within this call, and days
     * and offset pass through unchanged.
     */
    public void getEntries(XtEntryDao dbEntryDao, String macAddress, int days, long offset) {
        mRootView.updateDatas(mModel.getMulitDayDatas(dbEntryDao, macAddress, days, offset));
    }

    public String getRecent(XtEntryDao dbEntryDao, String macAddress) {
        return mModel.getRecentValue(dbEntryDao, macAddress);
    }

    public List<XtEntry> getMinMax(XtEntryDao dbEntryDao, String macAddress, int days, long offset) {
        return mModel.getMinMax(dbEntryDao, macAddress, days, offset);
    }

    @Override
    public boolean useEventBus() {
        return false;
    }
}
