/*
 * Presenter for a week sleep screen. Its getSleepEntries has the same body as the month
 * presenter's, so the span comes only from the day argument the caller passes to the model's
 * multi-day query. The result goes unchanged to the view, and the event bus is not used.
 */
package com.priraro.livefit.mvp.presenter;

import com.priraro.livefit.db.SleepOriginalEntryDao;
import com.priraro.livefit.mvp.contract.SleepContract;
import com.priraro.themvp.mvp.BasePresenter;

import javax.inject.Inject;

/**
 * 周睡眠数据界面
 */
public class SleepWeekPresenter extends BasePresenter<SleepContract.Model, SleepContract.View> {
    @Inject
    public SleepWeekPresenter(SleepContract.Model model, SleepContract.View rootView) {
        super(model, rootView);
    }


    public void getSleepEntries(SleepOriginalEntryDao sleepOriginalEntryDao, String mac, int day, long currentMills) {
        mRootView.updateSleepDatas(mModel.getMulitDaySleepDatas(sleepOriginalEntryDao, mac, day, currentMills));
    }

    @Override
    public boolean useEventBus() {
        return false;
    }
}
