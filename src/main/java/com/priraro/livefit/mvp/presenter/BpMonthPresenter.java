/*
 * Fetches Bp data covering several days for a device and hands it to the view, using the same
 * DBEntryDao type as the Bo presenters.
 */
package com.priraro.livefit.mvp.presenter;

import com.priraro.livefit.db.DBEntryDao;
import com.priraro.livefit.mvp.contract.BpDataContract;
import com.priraro.themvp.mvp.BasePresenter;

import javax.inject.Inject;

/**
 * 血压数据界面月数据的显示
 */
public class BpMonthPresenter extends BasePresenter<BpDataContract.Model, BpDataContract.View> {

	@Inject
	public BpMonthPresenter(BpDataContract.Model model, BpDataContract.View rootView) {
		super(model, rootView);
	}


	/**
	 * 获取满足条件的血压数据
	 *
	 * @param bpEntryDao 数据库访问对象
	 * @param macAddress 设备地址
	 */
	public void getBpEntries(DBEntryDao bpEntryDao, String macAddress, int days, long mTimeMillis) {
		// days and mTimeMillis go to the model as given, so range and empty-result handling sit in
		// the model or the view.
		mRootView.updateBpDatas(mModel.getMulitDayBpDatas(bpEntryDao, macAddress, days, mTimeMillis));
	}

	@Override
	public boolean useEventBus() {
		// Returns false; this class has no event subscriber.
		return false;
	}
}
