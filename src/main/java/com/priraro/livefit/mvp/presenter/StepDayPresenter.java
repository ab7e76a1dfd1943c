/*
 * Presenter for a one-day step screen. getStepEntries hands the model's one-day step query result
 * for the given mac and time straight to the view. On the event bus, an UPDATE_TARGET_STEP event
 * with an Integer payload updates the view's target step count, and other event types or payloads
 * are ignored.
 */
package com.priraro.livefit.mvp.presenter;

import com.priraro.livefit.db.StepEntryDao;
import com.priraro.livefit.mvp.contract.StepContract;
import com.priraro.livefit.mvp.model.entity.BaseEvent;
import com.priraro.themvp.mvp.BasePresenter;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 一天步数数据界面
 */
public class StepDayPresenter extends BasePresenter<StepContract.Model, StepContract.View> {
    @Inject
    public StepDayPresenter(StepContract.Model model, StepContract.View rootView) {
        super(model, rootView);
    }




    public void getStepEntries(StepEntryDao stepEntryDao, String mac, long timeUtc) {
        mRootView.updateStepDatas(mModel.getOneDayStepDatas(stepEntryDao, mac, timeUtc));
    }

    /**
     * ThreadMode.MAIN makes EventBus deliver on the Android main thread, so the view can be
     * updated directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BaseEvent baseEvent) {
        switch (baseEvent.getEventType()) {
            case UPDATE_TARGET_STEP:
                if (baseEvent.getObject() instanceof Integer) {
                    mRootView.updateTargetStepCount((Integer) baseEvent.getObject());
                }
                break;
        }
    }

    @Override
    public boolean useEventBus() {
        return true;
    }
}
