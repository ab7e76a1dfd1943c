/*
 * Fetches one day of body-fat entries for a device from the model and passes the list straight to
 * the view.
 */
package com.priraro.livefit.mvp.presenter;

import com.priraro.livefit.db.BfEntryDao;
import com.priraro.livefit.mvp.contract.BFDataContract;
import com.priraro.themvp.mvp.BasePresenter;

import javax.inject.Inject;

/**
 * 体脂数据界面当天的显示
 */
public class BFDayPresenter extends BasePresenter<BFDataContract.Model, BFDataContract.View> {

    @Inject
    public BFDayPresenter(BFDataContract.Model model, BFDataContract.View rootView) {
        super(model, rootView);
    }

    /**
     * @param bfEntryDao 数据库访问对象
     * @param deviceAddress 蓝牙地址
     * @param mTimeMillis 日期
     */
    public void getEntries(BfEntryDao bfEntryDao, String deviceAddress, long mTimeMillis){
        // The model's result reaches the view unchanged and on the caller's thread, because
        // nothing here filters the data or switches threads.
        mRootView.updateBFtDatas(mModel.getOneDayBFDatas(bfEntryDao, deviceAddress, mTimeMillis));
    }
}
