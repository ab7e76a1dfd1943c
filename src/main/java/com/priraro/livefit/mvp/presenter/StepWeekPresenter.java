/*
 * Feeds a StepContract view with multi-day step data and target-step updates. getStepEntries reads
 * from the model on the caller's thread and hands the result straight to the view, while the
 * EventBus handler forwards new target counts.
 */
package com.priraro.livefit.mvp.presenter;

import com.priraro.livefit.db.StepEntryDao;
import com.priraro.livefit.mvp.contract.StepContract;
import com.priraro.livefit.mvp.model.entity.BaseEvent;
import com.priraro.themvp.mvp.BasePresenter;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StepWeekPresenter extends BasePresenter<StepContract.Model, StepContract.View> {


    @Inject
    public StepWeekPresenter(StepContract.Model model, StepContract.View rootView) {
        super(model, rootView);

    }

    public void getStepEntries(StepEntryDao stepEntryDao, String macAddress, int days, long dateTime) {
        mRootView.updateStepDatas(mModel.getMulitDayStepDatas(stepEntryDao, macAddress, days, dateTime));
    }

    @Override
    public boolean useEventBus() {
        // Opts in to EventBus; onEventMainThread is called only while this instance is registered.
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BaseEvent event) {
        switch (event.getEventType()) {
            case UPDATE_TARGET_STEP:
                // A null or non-Integer payload is dropped silently, so the cast and unboxing
                // below cannot throw.
                if (event.getObject() instanceof Integer) {
                    mRootView.updateTargetStepCount((Integer) event.getObject());
                }
                break;
            default:
                break;
        }
    }
}
