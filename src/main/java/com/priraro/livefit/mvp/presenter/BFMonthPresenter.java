/*
 * Fetches body-fat entries that span several days for a device and passes them to the view, using
 * the same BFDataContract model and view types as the day and week presenters.
 */
package com.priraro.livefit.mvp.presenter;

import com.priraro.livefit.db.BfEntryDao;
import com.priraro.livefit.mvp.contract.BFDataContract;
import com.priraro.themvp.mvp.BasePresenter;

import javax.inject.Inject;

/**
 * 体脂数据界面月数据的显示
 */
public class BFMonthPresenter extends BasePresenter<BFDataContract.Model, BFDataContract.View> {

    @Inject
    public BFMonthPresenter(BFDataContract.Model model, BFDataContract.View rootView) {
        super(model, rootView);
    }


    /**
     * 获取满足条件的体脂数据
     * @param bfEntryDao 数据库访问对象
     * @param deviceAddress 蓝牙地址
     * @param days 天数
     */
    public void getEntries(BfEntryDao bfEntryDao, String deviceAddress, int days, long lastTime){
        // days and lastTime go to the model untouched, so range checks and empty results are
        // handled there or in the view.
        mRootView.updateBFDatas(mModel.getMulitDayBFDatas(bfEntryDao, deviceAddress, days, lastTime));
    }
}
