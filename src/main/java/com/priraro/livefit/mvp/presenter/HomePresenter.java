/*
 * Drives the home screen in three ways. It forwards database sync requests to the model. It turns
 * EventBus events into main-thread view calls, covering connection, real-time data, sync progress,
 * targets, units, weather and data clearing. It also fetches firmware information from the server.
 * Event payloads are type-checked before being unpacked, and the firmware lookup both updates the
 * view and stores the result on the application singleton.
 */
package com.priraro.livefit.mvp.presenter;

import android.app.Activity;

import com.priraro.livefit.AppApplication;
import com.priraro.livefit.R;
import com.priraro.livefit.db.CurrentDataEntryDao;
import com.priraro.livefit.db.DBEntryDao;
import com.priraro.livefit.db.SportEntryDao;
import com.priraro.livefit.mvp.contract.HomeContract;
import com.priraro.livefit.mvp.model.entity.BaseEvent;
import com.priraro.livefit.mvp.model.entity.BaseResponse;
import com.priraro.livefit.mvp.model.entity.CurrentDataEntry;
import com.priraro.livefit.mvp.model.entity.FirmwareInfo;
import com.priraro.livefit.mvp.model.entity.WeatherEntry;
import com.priraro.livefit.network.ApiHelper;
import com.priraro.livefit.network.MyObserver;
import com.priraro.livefit.network.ObserverOnNextListener;
import com.priraro.livefit.util.SPUtils;
import com.priraro.themvp.di.scope.FragmentScope;
import com.priraro.themvp.mvp.BasePresenter;
import com.priraro.themvp.mvp.IView;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

@FragmentScope
public class HomePresenter extends BasePresenter<HomeContract.Model, HomeContract.View> {

    @Inject
    public HomePresenter(HomeContract.Model model, HomeContract.View rootView) {
        super(model, rootView);
    }

    /**
     * Pure delegation: the three DAOs and the current view go to the model, where the loading
     * happens.
     */
    public void syncLoadData(CurrentDataEntryDao currentDataEntryDao, DBEntryDao dBEntryDao, SportEntryDao sportEntryDao) {
        mModel.syncLoadData(currentDataEntryDao, dBEntryDao, sportEntryDao, mRootView);
    }

    /**
     * MAIN mode makes EventBus deliver on the Android main thread, so the view calls below run
     * there even when the event was posted from a background thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BaseEvent baseEvent) {
        switch (baseEvent.getEventType()) {
            case DEVICE_SERVICES_DISCOVERED:
                mRootView.onServicesDiscovered();
                break;
            case DEVICE_CONNECT_STATE_CHANGE:
                // Each case that carries a payload checks its type first, so a null or mismatched
                // payload skips the view call instead of throwing ClassCastException.
                if (baseEvent.getObject() instanceof Boolean) {
                    mRootView.onConnectChange((boolean) baseEvent.getObject());
                }
                break;
            case UPDATE_REAL_TIME_DATA:
                if (baseEvent.getObject() instanceof CurrentDataEntry) {
                    mRootView.updateRealTimeData((CurrentDataEntry) baseEvent.getObject());
                }
                break;
            case SYNCING_DATA:
                mRootView.onSyncingData();
                break;
            case SYNC_ONE_DAY_DATA_FINISH:
                mRootView.syncOneDayDataFinish();
                break;
            case UPDATE_TARGET_STEP:
                if (baseEvent.getObject() instanceof Integer) {
                    // The int and float casts unbox the payload, and the instanceof test above
                    // each one guarantees the boxed type matches.
                    mRootView.updateTargetStepCount((int) baseEvent.getObject());
                }
                break;
            case UPDATE_TARGET_SPORT_DISTANCE:
                if (baseEvent.getObject() instanceof Float) {
                    mRootView.updateTargetSportDistance((float) baseEvent.getObject());
                }
                break;
            case SYNC_SPORT_DATA_FINISH:
                mRootView.syncSportDataFinish();
                break;
            case UPDATE_MEASURE_UNIT:
                if (baseEvent.getObject() instanceof Boolean) {
                    mRootView.updateMeasureUnit((boolean) baseEvent.getObject());
                }
                break;
            case UPDATE_TEMP_UNIT:
                if (baseEvent.getObject() instanceof Boolean) {
                    mRootView.updateTempUnit((boolean) baseEvent.getObject());
                }
                break;
            case CLEAR_PHONE_DATA:
                mRootView.clearPhoneData();
                break;
            case UPDATE_WEATHER_INFO:
                // Only the weather code and live temperature are passed on; no other field of the
                // entry is used here.
                if(baseEvent.getObject() instanceof WeatherEntry){
                    WeatherEntry weatherEntry = (WeatherEntry) baseEvent.getObject();
                    mRootView.updateWeather(weatherEntry.getWeatherCode(),weatherEntry.getLiveTemp());
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * Precondition: the activity must implement IView, because it is cast for the API helper.
     * Otherwise ClassCastException is thrown before any request is made.
     */
    public void requestFirmwareInfo(Activity mActivity) {
        // Version and product id come from shared preferences under the same keys the
        // firmware-update presenter reads.
        Integer firmwareVersion = SPUtils.getInt(mActivity, "firmwareVersion");
        String productId = SPUtils.getString(mActivity, "productId");
        System.out.println("productId===" + productId);
        System.out.println("firmwareVersion===" + firmwareVersion);
        ApiHelper.get_firmware_info((IView) mActivity, new MyObserver<>(new ObserverOnNextListener<BaseResponse<FirmwareInfo>>() {
            @Override
            public void onNext(BaseResponse<FirmwareInfo> fmInfoResponse) {
                if (fmInfoResponse != null) {
                    Timber.i("baseResponse:" + fmInfoResponse.toString());
                    if (fmInfoResponse.getCode() == 200) {
                        FirmwareInfo mFirmwareInfo = fmInfoResponse.getData();
                        // The view is updated before the result is cached on the application
                        // singleton. mFirmwareInfo keeps its previous value until a 200 response
                        // arrives.
                        mRootView.updateFirmwareInfo(mFirmwareInfo);
                        AppApplication.getInstance().mFirmwareInfo = mFirmwareInfo;
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                Timber.e("onError:" + e.getMessage());
                // The error text is resolved through the passed activity, not through the view.
                mRootView.showMessage(mActivity.getString(R.string.network_unavailable));
            }
        }), String.valueOf(firmwareVersion), productId);
    }

}
