/*
 * Loads, deletes and updates ClockEntry records for the clock view. Reads go through the model,
 * while writes go straight to the injected ClockEntryDao. The DAO is set by field injection after
 * construction, so it is still null inside the constructor. The presenter also handles BaseEvent
 * posts and forwards reminder updates to the view.
 */
package com.priraro.livefit.mvp.presenter;

import com.priraro.livefit.db.ClockEntryDao;
import com.priraro.livefit.mvp.contract.ClockContract;
import com.priraro.livefit.mvp.model.entity.BaseEvent;
import com.priraro.livefit.mvp.model.entity.ClockEntry;
import com.priraro.themvp.mvp.BasePresenter;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;

public class ClockPresenter extends BasePresenter<ClockContract.Model, ClockContract.View> {

    /**
     * ClockPresenter_MembersInjector assigns this field after the constructor returns; it is
     * package-private so that class can write it.
     */
    @Inject
    ClockEntryDao clockEntryDao;

    @Inject
    public ClockPresenter(ClockContract.Model model, ClockContract.View rootView) {
        super(model,rootView);
    }


    public void getClockEntries(){
        // The presenter's own DAO is handed to the model, so this must run after injection or the
        // model receives null.
        mRootView.updateClocks(mModel.getClockEntries(this.clockEntryDao));
    }


    public void deteleClockEntry(ClockEntry clockEntry){
        // Writes go straight to the DAO and nothing here calls the view, so the list on screen
        // changes only if the caller reloads or updates it.
        clockEntryDao.delete(clockEntry);

    }

    public void updateClockEntry(ClockEntry clockEntry){
        clockEntryDao.update(clockEntry);
    }


    /**
     * 事件订阅
     * @param event 事件
     */
    @Subscribe
    public void onEventMainThread(BaseEvent event){

        switch (event.getEventType()){
            case UPDATE_CLOCK_REMINDER:
                // instanceof is also false for a null payload, so an UPDATE_CLOCK_REMINDER event
                // without a ClockEntry is silently ignored.
                if(event.getObject() instanceof ClockEntry){
                   mRootView.updateClock((ClockEntry)event.getObject());
                }
                break;
            default:break;
        }
    }


    @Override
    public boolean useEventBus() {
        // True, and ClockPresenter is the only presenter in this set with a @Subscribe method to
        // receive events.
        return true;
    }
}
