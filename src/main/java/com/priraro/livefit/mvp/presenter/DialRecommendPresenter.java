/*
 * Fetches the list of dial entries for the current device from the server and hands it to the
 * fragment's view. getDialInfos trims the product id, then picks a pixel height and width from the
 * application-wide screenType. It then calls ApiHelper.get_dial_info. The response arrives through
 * a MyObserver callback, which passes the list to the view only on code 200 and shows a network
 * toast on error.
 */
package com.priraro.livefit.mvp.presenter;

import android.text.TextUtils;

import com.priraro.livefit.AppApplication;
import com.priraro.livefit.R;
import com.priraro.livefit.mvp.contract.DialRecommendContract;
import com.priraro.livefit.mvp.model.entity.BaseResponse;
import com.priraro.livefit.mvp.model.entity.DialEntry;
import com.priraro.livefit.network.ApiHelper;
import com.priraro.livefit.network.MyObserver;
import com.priraro.livefit.network.ObserverOnNextListener;
import com.priraro.livefit.util.ToastUtils;
import com.priraro.themvp.di.scope.FragmentScope;
import com.priraro.themvp.mvp.BasePresenter;

import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

@FragmentScope
public class DialRecommendPresenter extends BasePresenter<DialRecommendContract.Model, DialRecommendContract.View> {

    @Inject
    public DialRecommendPresenter(DialRecommendContract.View rootView) {
        super(rootView);
    }

    public void getDialInfos(String productId) {
        Timber.i("productId===" + productId);
        // Drops the last two characters of ids longer than two, e.g. "ABCD12" becomes "ABCD". A
        // null or empty id, or one of one or two characters, is sent unchanged.
        if (!TextUtils.isEmpty(productId) && productId.length() > 2) {
            productId = productId.substring(0, productId.length() - 2);
        }

        // 360 by 360 is the fallback for any screenType not listed below, including 0 and 9.
        int height = 360;
        int width = 360;
        Timber.i("AppApplication.getInstance().screenType==" + AppApplication.getInstance().screenType);
        // Only the first matching branch applies. Sizes need not be square: type 1 yields height
        // 160 and width 80, and type 5 yields height 135 and width 240.
        if (AppApplication.getInstance().screenType == 1) {
            height = 160;
            width = 80;
        } else if (AppApplication.getInstance().screenType == 2) {
            height = 128;
            width = 128;
        } else if (AppApplication.getInstance().screenType == 3) {
            height = 240;
            width = 240;
        } else if (AppApplication.getInstance().screenType == 4) {
            height = 295;
            width = 240;
        } else if (AppApplication.getInstance().screenType == 5) {
            height = 135;
            width = 240;
        } else if (AppApplication.getInstance().screenType == 6) {
            height = 280;
            width = 240;
        } else if (AppApplication.getInstance().screenType == 7) {
            height = 360;
            width = 320;
        } else if (AppApplication.getInstance().screenType == 8) {
            height = 320;
            width = 172;
        } else if (AppApplication.getInstance().screenType == 10) {
            height = 386;
            width = 320;
        } else if (AppApplication.getInstance().screenType == 11) {
            height = 286;
            width = 240;
        } else if (AppApplication.getInstance().screenType == 12) {
            height = 296;
            width = 240;
        } else if (AppApplication.getInstance().screenType == 13) {
            height = 380;
            width = 320;
        } else if (AppApplication.getInstance().screenType == 14) {
            height = 502;
            width = 410;
        } else if (AppApplication.getInstance().screenType == 15) {
            height = 412;
            width = 412;
        } else if (AppApplication.getInstance().screenType == 16) {
            height = 466;
            width = 466;
        } else if (AppApplication.getInstance().screenType == 17) {
            height = 448;
            width = 368;
        } else if (AppApplication.getInstance().screenType == 18) {
            height = 390;
            width = 320;
        }

        Timber.i("productionId===" + productId);
        Timber.i("width===" + width);
        Timber.i("height==" + height);
        // The view is the helper's first argument. The arguments after the observer are the
        // product id, then height, then width, in that order.
        ApiHelper.get_dial_info(mRootView, new MyObserver<>(new ObserverOnNextListener<BaseResponse<List<DialEntry>>>() {
            @Override
            public void onNext(BaseResponse<List<DialEntry>> dialEntryBaseResponse) {
                // A null response, or any code other than 200, ends here with neither a view
                // update nor a toast.
                if (dialEntryBaseResponse != null) {
                    Timber.d("请求成功 response：%s",dialEntryBaseResponse.toString());
                    if (dialEntryBaseResponse.getCode() == 200) {
                        List<DialEntry> dialEntries = dialEntryBaseResponse.getData();
                        mRootView.loadDialSuccessed(dialEntries);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                Timber.e("onError:" + e.getMessage());
                ToastUtils.showSingleToast(mRootView.getContext(), mRootView.getContext().getString(R.string.network_unavailable));
            }
        }), productId, height, width);

    }

}
