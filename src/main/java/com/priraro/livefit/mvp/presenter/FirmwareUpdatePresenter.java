/*
 * Asks the server for firmware information matching the device's stored version and product id,
 * and shows the result on the firmware-update view. The request runs when the view calls
 * request_firmware_info or when an UPDATE_DEVICE_INFO event arrives through EventBus, so new
 * device info triggers a fresh lookup.
 */
package com.priraro.livefit.mvp.presenter;

import com.priraro.livefit.R;
import com.priraro.livefit.mvp.contract.FirmwareUpdateContract;
import com.priraro.livefit.mvp.model.entity.BaseEvent;
import com.priraro.livefit.mvp.model.entity.BaseResponse;
import com.priraro.livefit.mvp.model.entity.FirmwareInfo;
import com.priraro.livefit.network.ApiHelper;
import com.priraro.livefit.network.MyObserver;
import com.priraro.livefit.network.ObserverOnNextListener;
import com.priraro.livefit.util.SPUtils;
import com.priraro.themvp.mvp.BasePresenter;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;

import timber.log.Timber;

public class FirmwareUpdatePresenter extends BasePresenter<FirmwareUpdateContract.Model, FirmwareUpdateContract.View> {

    @Inject
    public FirmwareUpdatePresenter(FirmwareUpdateContract.View rootView) {
        super(rootView);
    }

    /**
     * In default POSTING mode the request starts on the thread that posted the event. Other event
     * types are ignored.
     */
    @Subscribe
    public void onEventMainThread(BaseEvent baseEvent) {
        switch (baseEvent.getEventType()) {
            case UPDATE_DEVICE_INFO:
                request_firmware_info();
                break;
            default:
                break;
        }
    }

    public void request_firmware_info() {
        // Both values are read from shared preferences under fixed keys, so they reflect the
        // device info last saved there. The version is sent as its decimal text.
        Integer firmwareVersion = SPUtils.getInt(mRootView.getActivity(), "firmwareVersion");
        String productId = SPUtils.getString(mRootView.getActivity(), "productId");
        System.out.println("productId===" + productId);
        System.out.println("firmwareVersion===" + firmwareVersion);
        ApiHelper.get_firmware_info(mRootView.getActivity(), new MyObserver<>(new ObserverOnNextListener<BaseResponse<FirmwareInfo>>() {
            @Override
            public void onNext(BaseResponse<FirmwareInfo> fmInfoResponse) {
                // Only a non-null response with code 200 reaches the view. Anything else is
                // dropped without a message to the user.
                if (fmInfoResponse != null) {
                    Timber.i("baseResponse:" + fmInfoResponse.toString());
                    if (fmInfoResponse.getCode() == 200) {
                        FirmwareInfo mFirmwareInfo = fmInfoResponse.getData();
                        mRootView.updateFirmwareInfo(mFirmwareInfo);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                Timber.e("onError:" + e.getMessage());
                mRootView.showMessage(mRootView.getActivity().getString(R.string.network_unavailable));
            }
        }), String.valueOf(firmwareVersion), productId);
    }

    @Override
    public boolean useEventBus() {
        return true;
    }
}
