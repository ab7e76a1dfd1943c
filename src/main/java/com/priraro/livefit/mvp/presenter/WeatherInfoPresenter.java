/*
 * Forwards weather lists posted on EventBus to a WeatherInfoContract view. The constructor passes
 * only the view to the base class, and everything shown arrives as UPDATE_WEATHER_INFO events.
 */
package com.priraro.livefit.mvp.presenter;

import com.priraro.livefit.mvp.contract.WeatherInfoContract;
import com.priraro.livefit.mvp.model.entity.BaseEvent;
import com.priraro.themvp.mvp.BasePresenter;

import java.util.ArrayList;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;

public class WeatherInfoPresenter extends BasePresenter<WeatherInfoContract.Model, WeatherInfoContract.View> {

    @Inject
    public WeatherInfoPresenter(WeatherInfoContract.View rootView) {
        super(rootView);
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * No threadMode is given, so EventBus uses its default POSTING mode and this runs on the
     * posting thread.
     */
    @Subscribe
    public void onEventMainThread(BaseEvent event) {
        switch (event.getEventType()) {
            case UPDATE_WEATHER_INFO:
                // Any ArrayList passes whatever its element type, and the raw list reaches the
                // view; other payloads are ignored.
                if (event.getObject() instanceof ArrayList<?>) {
                    ArrayList lists = (ArrayList) event.getObject();
                    mRootView.updateWeather(lists);
                }
                break;
            default:
                break;
        }
    }
}
