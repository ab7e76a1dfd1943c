/*
 * Presenter for a sport data screen with two overloads of getSportEntries. The one taking a day
 * argument uses the model's multi-day query, and the one without it uses the one-day query. Both
 * send their result to the same updateSportDatas on the view.
 */
package com.priraro.livefit.mvp.presenter;

import com.priraro.livefit.db.SportEntryDao;
import com.priraro.livefit.mvp.contract.SportDataContract;
import com.priraro.themvp.mvp.BasePresenter;

import javax.inject.Inject;

/**
 * 运动数据界面
 */
public class SportDataPresenter extends BasePresenter<SportDataContract.Model, SportDataContract.View> {
    @Inject
    public SportDataPresenter(SportDataContract.Model model, SportDataContract.View rootView) {
        super(model, rootView);
    }


    /**
     * 获取天数的运动数据
     */
    public void getSportEntries(SportEntryDao dao, String mac, int day, long timeUtc) {
        mRootView.updateSportDatas(mModel.getMulitDaySportDatas(dao, mac, day, timeUtc));
    }

    /**
     * 获取一天的运动数据
     */
    public void getSportEntries(SportEntryDao dao, String mac, long timeUtc) {
        mRootView.updateSportDatas(mModel.getOneDaySportDatas(dao, mac, timeUtc));
    }

    @Override
    public boolean useEventBus() {
        return false;
    }
}
