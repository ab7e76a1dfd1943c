/*
 * Fetches multi-day step and sleep data for one device through the model and pushes each result to
 * its matching view callback. The three fetches are independent, and each runs synchronously on
 * the calling thread. The class is marked @ActivityScope.
 */
package com.priraro.livefit.mvp.presenter;

import com.priraro.livefit.db.SleepOriginalEntryDao;
import com.priraro.livefit.db.StepEntryDao;
import com.priraro.livefit.mvp.contract.MyWeeklyContract;
import com.priraro.themvp.di.scope.ActivityScope;
import com.priraro.themvp.mvp.BasePresenter;

import javax.inject.Inject;

@ActivityScope
public class MyWeeklyPresenter extends BasePresenter<MyWeeklyContract.Model, MyWeeklyContract.View> {
    @Inject
    public MyWeeklyPresenter(MyWeeklyContract.Model model, MyWeeklyContract.View rootView) {
        super(model, rootView);
    }

    /**
     * Sends the step range from miniDayStamp over dayCount days to updateStepDatas.
     */
    public void getStepEntries(StepEntryDao dao, String macAddress, int dayCount, long miniDayStamp) {
        mRootView.updateStepDatas(mModel.getMulitDayStepDatas(dao, macAddress, dayCount, miniDayStamp));
    }

    public void getSleepEntries(SleepOriginalEntryDao dao, String macAddress, int dayCount, long miniDayStamp) {
        mRootView.updateSleepDatas(mModel.getMulitDaySleepDatas(dao, macAddress, dayCount, miniDayStamp));
    }

    /**
     * Uses the same dao and range as getSleepEntries, but routes them through the model's second
     * sleep query and the view's second sleep callback, so the two results stay separate.
     */
    public void getSleepEntries2(SleepOriginalEntryDao dao, String macAddress, int dayCount, long miniDayStamp) {
        mRootView.updateSleepDatas2(mModel.getMulitDaySleepDatas2(dao, macAddress, dayCount, miniDayStamp));
    }

}
