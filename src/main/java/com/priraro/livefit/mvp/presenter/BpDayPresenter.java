/*
 * Reads one day of Bp data for a device through a DBEntryDao and passes it to the view, with no
 * event subscriber.
 */
package com.priraro.livefit.mvp.presenter;

import com.priraro.livefit.db.DBEntryDao;
import com.priraro.livefit.mvp.contract.BpDataContract;
import com.priraro.themvp.mvp.BasePresenter;

import javax.inject.Inject;

/**
 * 血压数据界面当天的显示
 */
public class BpDayPresenter extends BasePresenter<BpDataContract.Model, BpDataContract.View> {

	@Inject
	public BpDayPresenter(BpDataContract.Model model, BpDataContract.View rootView) {
		super(model, rootView);
	}

	/**
	 * 获取当天的血压数据
	 *
	 * @param dbEntryDao 数据库访问对象
	 * @param macAddress 设备地址
	 * @param mTimeMillis 日期的毫秒数
	 */
	public void getBpEntries(DBEntryDao dbEntryDao, String macAddress, long mTimeMillis) {
		// The model's result goes to the view unchanged, and nothing switches threads.
		mRootView.updateBpDatas(mModel.getOneDayBpDatas(dbEntryDao, macAddress, mTimeMillis));
	}


	@Override
	public boolean useEventBus() {
		// Returns false, matching the absence of any @Subscribe method here.
		return false;
	}
}
