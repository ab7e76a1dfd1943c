/*
 * Loads what the home screen shows for the current device and today, and pushes each part to the
 * view in turn: the day's step-and-sleep summary, the day's sport records, then the day's
 * measurement rows, newest first. The device comes from AppApplication's macAddress field.
 */
package com.priraro.livefit.mvp.model;

import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.priraro.livefit.AppApplication;
import com.priraro.livefit.db.CurrentDataEntryDao;
import com.priraro.livefit.db.DBEntryDao;
import com.priraro.livefit.db.SportEntryDao;
import com.priraro.livefit.manager.DataManager;
import com.priraro.livefit.mvp.contract.HomeContract;
import com.priraro.livefit.mvp.model.entity.CurrentDataEntry;
import com.priraro.livefit.mvp.model.entity.DBEntry;
import com.priraro.livefit.mvp.model.entity.SportEntry;
import com.priraro.livefit.util.TimeUtils;
import com.priraro.themvp.di.scope.FragmentScope;
import com.priraro.themvp.mvp.BaseModel;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.Date;
import java.util.List;

import javax.inject.Inject;

@FragmentScope
public class HomeModel extends BaseModel implements HomeContract.Model {

    @Inject
    public HomeModel() {
    }

    @Override
    public void syncLoadData(CurrentDataEntryDao currentDataEntryDao, DBEntryDao dbEntryDao, SportEntryDao sportEntryDao, HomeContract.View iView) {
        // Taken once so that the date key and the day window below refer to the same day even if
        // the call runs across midnight.
        long current = System.currentTimeMillis();
        // Only this DAO may be null, and then the summary update is skipped; dbEntryDao is
        // dereferenced without a check and must be non-null.
        if (null != currentDataEntryDao) {
            QueryBuilder<CurrentDataEntry> stepEntryQueryBuilder = currentDataEntryDao.queryBuilder();
            // greenDAO's unique() returns null when no row matches, so the view may receive null;
            // more than one matching row makes it throw.
            CurrentDataEntry cs = stepEntryQueryBuilder.where(CurrentDataEntryDao.Properties.MacAddress.eq(AppApplication.getInstance().macAddress),
                    CurrentDataEntryDao.Properties.Date.eq(TimeUtils.getYYYYMMdd(current))).unique();
            iView.updateStepAndSleepData(cs);
        }
        long start = TimeUtils.getStartTimeStampOfDay(new Date(current));
        Log.e("HomeModel", "加载运动数据 start");
        List<SportEntry> oneDaySportDatas = DataManager.getInstance().getOneDaySportDatas(sportEntryDao, AppApplication.getInstance().macAddress, start);
        iView.updateSportData(oneDaySportDatas);
        Log.e("HomeModel", "加载运动数据 end. sportEntries:" + oneDaySportDatas.toString());
        QueryBuilder<DBEntry> queryBuilder = dbEntryDao.queryBuilder();
        // Half-open window [start, start + 86,400,000 ms): for a start of 1,000,000 the last
        // included timestamp is 87,399,999. The product 24 * 3600 * 1000 fits in an int.
        List<DBEntry> entrys = queryBuilder.where(DBEntryDao.Properties.MacAddress.eq(AppApplication.getInstance().macAddress),
                DBEntryDao.Properties.TimeInMillis.ge(start), DBEntryDao.Properties.TimeInMillis.lt(start + 24 * 3600 * 1000))
                .orderDesc(DBEntryDao.Properties.TimeInMillis).list();
        iView.updateMeasureData(entrys);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    void onPause() {

    }
}
