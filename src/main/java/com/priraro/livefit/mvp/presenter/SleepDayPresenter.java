/*
 * Presenter for a one-day sleep screen. getSleepEntries runs the model's one-day sleep query for
 * the given mac and time in milliseconds and hands the result unchanged to the view.
 */
package com.priraro.livefit.mvp.presenter;

import com.priraro.livefit.db.SleepOriginalEntryDao;
import com.priraro.livefit.mvp.contract.SleepContract;
import com.priraro.themvp.mvp.BasePresenter;

import javax.inject.Inject;

/**
 * 一天睡眠数据界面
 */
public class SleepDayPresenter extends BasePresenter<SleepContract.Model, SleepContract.View> {
    @Inject
    public SleepDayPresenter(SleepContract.Model model, SleepContract.View rootView) {
        super(model, rootView);
    }


    /**
     * The model call returns before the view is updated, and both run on the caller's thread.
     */
    public void getSleepEntries(SleepOriginalEntryDao sleepOriginalEntryDao, String mac, long timeInMillis) {
        mRootView.updateSleepDatas2(mModel.getOneDaySleepDatas2(sleepOriginalEntryDao, mac, timeInMillis));
    }

    @Override
    public boolean useEventBus() {
        return false;
    }
}
