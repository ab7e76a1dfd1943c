/*
 * Fetches several days of Bo data for a device and hands it to the view. It takes the same
 * DBEntryDao type that the Bp presenters use.
 */
package com.priraro.livefit.mvp.presenter;

import com.priraro.livefit.db.DBEntryDao;
import com.priraro.livefit.mvp.contract.BoDataContract;
import com.priraro.themvp.mvp.BasePresenter;

import javax.inject.Inject;

/**
 * 血氧数据界面月数据的显示
 */
public class BoMonthPresenter extends BasePresenter<BoDataContract.Model, BoDataContract.View> {

    @Inject
    public BoMonthPresenter(BoDataContract.Model model, BoDataContract.View rootView) {
        super(model, rootView);
    }


    /**
     * 获取满足条件的血氧数据
     *
     * @param bpEntryDao 数据库访问对象
     * @param macAddress 设备地址
     */
    public void getBoEntries(DBEntryDao bpEntryDao, String macAddress, int days, long mTimeMillis) {
        // The parameter named bpEntryDao is passed on untouched; days and mTimeMillis reach the
        // model as given.
        mRootView.updateBoDatas(
                mModel.getMulitDayBoDatas(bpEntryDao, macAddress, days, mTimeMillis));
    }


    @Override
    public boolean useEventBus() {
        // Returns false; this class declares no @Subscribe method.
        return false;
    }
}
