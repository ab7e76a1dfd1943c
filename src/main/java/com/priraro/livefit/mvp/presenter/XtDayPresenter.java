/*
 * Reads records through XtEntryDao for a device address, either for one day or as a single most
 * recent value. getEntries both updates the view and returns the list, getEntries2 runs the same
 * model query without touching the view, and getRecent returns the model's string as is.
 */
package com.priraro.livefit.mvp.presenter;

import com.priraro.livefit.db.XtEntryDao;
import com.priraro.livefit.mvp.contract.XtDataContract;
import com.priraro.livefit.mvp.model.entity.XtEntry;
import com.priraro.themvp.mvp.BasePresenter;

import java.util.List;

import javax.inject.Inject;

public class XtDayPresenter extends BasePresenter<XtDataContract.Model, XtDataContract.View> {

    @Inject
    public XtDayPresenter(XtDataContract.Model model, XtDataContract.View rootView) {
        super(model, rootView);
    }

    public List<XtEntry> getEntries(XtEntryDao dbEntryDao, String macAddress, long dateTime) {
        List<XtEntry> list = mModel.getOneDayDatas(dbEntryDao, macAddress, dateTime);
        mRootView.updateDatas(list);
        return list;
    }

    public List<XtEntry> getEntries2(XtEntryDao dbEntryDao, String macAddress, long dateTime) {
        // Leaves the view unchanged; only the caller receives the list.
        return mModel.getOneDayDatas(dbEntryDao, macAddress, dateTime);
    }

    public String getRecent(XtEntryDao dbEntryDao, String macAddress) {
        return mModel.getRecentValue(dbEntryDao, macAddress);
    }



    @Override
    public boolean useEventBus() {
        // Opts out of EventBus, so data arrives only through the explicit calls above.
        return false;
    }
}
