/*
 * Reads one day of Bo data for a device through a DBEntryDao and shows it in the view; it returns
 * false from useEventBus and has no @Subscribe handler.
 */
package com.priraro.livefit.mvp.presenter;

import com.priraro.livefit.db.DBEntryDao;
import com.priraro.livefit.mvp.contract.BoDataContract;
import com.priraro.themvp.mvp.BasePresenter;

import javax.inject.Inject;

/**
 * 血氧数据界面当天的显示
 */
public class BoDayPresenter extends BasePresenter<BoDataContract.Model, BoDataContract.View> {

    @Inject
    public BoDayPresenter(BoDataContract.Model model, BoDataContract.View rootView) {
        super(model, rootView);
    }

    /**
     * 获取满足条件的血氧数据
     *
     * @param dbEntryDao 数据库访问对象
     * @param macAddress 设备地址
     */
    public void getBoEntries(DBEntryDao dbEntryDao, String macAddress, long mTimeMillis) {
        // The list from the model goes to the view unchanged and on the calling thread.
        mRootView.updateBoDatas(
                mModel.getOneDayBoDatas(dbEntryDao, macAddress, mTimeMillis));
    }


    @Override
    public boolean useEventBus() {
        // False here, unlike ClockPresenter, which is the only presenter in this set with an event
        // handler.
        return false;
    }
}
