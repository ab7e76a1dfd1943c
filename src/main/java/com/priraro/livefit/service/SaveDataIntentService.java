/*
 * Turns raw byte packets, delivered in an intent's "value" extra, into database rows for the
 * current device address, then notifies listeners and, for some packets, a server endpoint.
 * onHandleIntent hands each non-empty array to handleData, which picks one of five layouts by the
 * byte at index 1: daily totals, timed step records with embedded heart, pressure and oxygen
 * readings, standalone heart, pressure and oxygen readings, sport segments, and sleep segments.
 * Each branch looks up an existing row by application.macAddress plus a day or minute string, then
 * updates that row or inserts a new one, and posts EventBus events. Work runs one intent at a time
 * on the IntentService worker thread, and any exception ends only the current packet.
 */
package com.priraro.livefit.service;

import android.app.IntentService;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.priraro.livefit.AppApplication;
import com.priraro.livefit.adapt.MessageEvent;
import com.priraro.livefit.db.CurrentDataEntryDao;
import com.priraro.livefit.db.DBEntryDao;
import com.priraro.livefit.db.SleepOriginalEntryDao;
import com.priraro.livefit.db.SportEntryDao;
import com.priraro.livefit.db.StepEntryDao;
import com.priraro.livefit.manager.DataManager;
import com.priraro.livefit.mvp.model.entity.BaseEvent;
import com.priraro.livefit.mvp.model.entity.CurrentDataEntry;
import com.priraro.livefit.mvp.model.entity.DBEntry;
import com.priraro.livefit.mvp.model.entity.SleepOriginalEntry;
import com.priraro.livefit.mvp.model.entity.SportEntry;
import com.priraro.livefit.mvp.model.entity.StepEntry;
import com.priraro.livefit.util.HttpUtil;
import com.priraro.livefit.util.SPUtils;
import com.priraro.livefit.util.TimeUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

import static com.priraro.livefit.util.ConvertUtils.bytes2HexString;
import static com.priraro.livefit.util.ConvertUtils.low2BytesToInt;
import static com.priraro.livefit.util.ConvertUtils.low3BytesToInt;
import static com.priraro.livefit.util.TimeUtils.getDataFinishedTime;
import static com.priraro.livefit.util.TimeUtils.getTimeInMillisByBytes;
import static com.priraro.livefit.util.TimeUtils.getYYYYMMdd;
import static com.priraro.livefit.util.TimeUtils.getYYYYMMddHHmm;

/**
 * The DAO and application fields are filled in onCreate, which the framework runs before any
 * intent is handled, and are only read after that.
 */
public class SaveDataIntentService extends IntentService {
    private CurrentDataEntryDao currentDataEntryDao;
    /**
     * Supplies macAddress, which is stored in and used to filter every row this service touches,
     * so data from different devices stays apart.
     */
    private AppApplication application;
    private StepEntryDao stepEntryDao;
    private DBEntryDao dbEntryDao;
    private SleepOriginalEntryDao sleepOriginalEntryDao;
    private SportEntryDao sportEntryDao;

    /**
     * The name given to the superclass is used for the worker thread that runs onHandleIntent.
     */
    public SaveDataIntentService() {
        super("SaveData");
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // The DAOs are taken once from the shared DAO session, so every intent reuses the same
        // instances.
        application = AppApplication.getInstance();
        currentDataEntryDao = application.getDaoSession().getCurrentDataEntryDao();
        stepEntryDao = application.getDaoSession().getStepEntryDao();
        dbEntryDao = application.getDaoSession().getDBEntryDao();
        sleepOriginalEntryDao = application.getDaoSession().getSleepOriginalEntryDao();
        sportEntryDao = application.getDaoSession().getSportEntryDao();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // A missing or empty extra ends handling quietly; an array too short for its layout throws
        // inside handleData and is caught there.
        byte[] array = intent.getByteArrayExtra("value");
        if (array == null || array.length == 0) {
            return;
        }
        handleData(array);
    }

    private void handleData(byte[] array) {
        try {
            // Posted for every packet before it is parsed, including packets whose type byte
            // matches no branch below.
            EventBus.getDefault().post(new BaseEvent(BaseEvent.EventType.SYNCING_DATA));
            Timber.d("接收数据：" + bytes2HexString(array));
            System.out.println("array===" + Arrays.toString(array));

            // array[1] is a signed byte, and every type value tested here is below 0x80, so
            // comparing it with an int literal is exact.
            if (array[1] == 0x05) {
                // In this layout the timestamp starts at index 3, not at index 2 as in the other
                // layouts; byte 15 is never read.
                long todayTimeInMillis = getTimeInMillisByBytes(array[3], array[4], array[5], array[6]);

                String date = getYYYYMMdd(todayTimeInMillis);
                // Step and distance take three bytes each and calories take two, all combined by
                // the ConvertUtils helpers.
                int step = low3BytesToInt(array[7], array[8], array[9]);
                int distance = low3BytesToInt(array[10], array[11], array[12]);
                int cal = low2BytesToInt(array[13], array[14]);

                Log.e("0x05", "step：" + step + "，distance：" + distance + "，cal：" + cal);

                int totalSleepTime = low2BytesToInt(array[16], array[17]);
                int deepSleepTime = low2BytesToInt(array[18], array[19]);

                // Keeps at most one row per device per day: the first packet of a day inserts, and
                // later packets overwrite it.
                CurrentDataEntry currentDataEntry = currentDataEntryDao.queryBuilder().where(
                        CurrentDataEntryDao.Properties.MacAddress.eq(application.macAddress),
                        CurrentDataEntryDao.Properties.Date.eq(date)
                ).unique();
                if (currentDataEntry == null) {
                    currentDataEntry = new CurrentDataEntry();
                    currentDataEntry.setMacAddress(application.macAddress);
                    currentDataEntry.setDate(date);
                    currentDataEntry.setStep(step);
                    currentDataEntry.setDistance(distance);
                    currentDataEntry.setCal(cal);
                    currentDataEntry.setTotalSleepTime(totalSleepTime);
                    currentDataEntry.setDeepSleepTime(deepSleepTime);
                    currentDataEntryDao.insert(currentDataEntry);
                    Timber.i("保存实时数据 currentDataEntry:" + currentDataEntry.toString());
                } else {
                    // Each update replaces all five values with the latest packet's, so these
                    // fields hold the latest totals and not a sum.
                    currentDataEntry.setStep(step);
                    currentDataEntry.setDistance(distance);
                    currentDataEntry.setCal(cal);
                    currentDataEntry.setTotalSleepTime(totalSleepTime);
                    currentDataEntry.setDeepSleepTime(deepSleepTime);
                    currentDataEntryDao.update(currentDataEntry);
                    Timber.i("更新实时数据 currentDataEntry:" + currentDataEntry.toString());
                }

                // Stores the packet time minus exactly 86,400,000 ms under a key per device, so a
                // packet time T is saved as T minus one day.
                SPUtils.putLong(this, "latest_sync_data_time_" + AppApplication.getInstance().macAddress, todayTimeInMillis - 24 * 60 * 60 * 1000L);

                // The event carries the saved or updated entity, so listeners get the values
                // without querying the database.
                BaseEvent event = new BaseEvent(BaseEvent.EventType.UPDATE_REAL_TIME_DATA);
                event.setObject(currentDataEntry);
                EventBus.getDefault().post(event);
            } else if (array[1] == 0x11) {//计步数据
                // Timed records put the timestamp at bytes 2–5; the minute string made from it is
                // the lookup key for both tables below.
                long timeInMillis = getTimeInMillisByBytes(array[2], array[3], array[4], array[5]);
                String measure_time = getYYYYMMddHHmm(timeInMillis);

                int step = low2BytesToInt(array[6], array[7]);
                int distance = low2BytesToInt(array[8], array[9]);
                int cal = low2BytesToInt(array[10], array[11]);

                Log.e("0x11", "measureTime：" + measure_time + "，step：" + step + "，distance：" + distance + "，cal：" + cal);

                // A zero step count skips the step table completely, so it neither creates a row
                // nor clears an existing one.
                if (step != 0) {
                    StepEntry stepEntry = stepEntryDao.queryBuilder().where(
                            StepEntryDao.Properties.MacAddress.eq(application.macAddress),
                            StepEntryDao.Properties.MeasureTime.eq(measure_time)
                    ).unique();
                    if (stepEntry == null) {
                        stepEntry = new StepEntry();
                        stepEntry.setMacAddress(application.macAddress);
                        stepEntry.setTimeInMillis(timeInMillis);
                        stepEntry.setMeasureTime(measure_time);
                        stepEntry.setStep(step);
                        stepEntry.setDistance(distance);
                        stepEntry.setCal(cal);
                        stepEntryDao.insert(stepEntry);
                        Timber.i("保存计步详细数据 stepEntry：" + stepEntry.toString());
                    } else {
                        stepEntry.setStep(step);
                        stepEntry.setDistance(distance);
                        stepEntry.setCal(cal);
                        stepEntryDao.update(stepEntry);
                        Timber.i("更新计步详细数据 stepEntry：" + stepEntry.toString());
                    }
                }

                // Masking with 0xFF maps a signed byte to 0–255, so byte -56 becomes 200 and not
                // -56.
                int heartRate = array[16] & 0xFF;
                int systolic = array[17] & 0xFF;
                int diastolic = array[18] & 0xFF;
                int bloodOxygen = array[19] & 0xFF;

                // A packet with all four readings zero writes nothing to the reading table.
                if (heartRate == 0 && diastolic == 0 && systolic == 0 && bloodOxygen == 0) {
                } else {
                    DBEntry dbEntry = dbEntryDao.queryBuilder().where(
                            DBEntryDao.Properties.MacAddress.eq(application.macAddress),
                            DBEntryDao.Properties.MeasureTime.eq(measure_time)
                    ).unique();
                    if (dbEntry == null) {
                        dbEntry = new DBEntry();
                        dbEntry.setMacAddress(application.macAddress);
                        dbEntry.setTimeInMillis(timeInMillis);
                        dbEntry.setMeasureTime(measure_time);
                        dbEntry.setHeartRate(heartRate);
                        dbEntry.setSystolic(systolic);
                        dbEntry.setDiastolic(diastolic);
                        dbEntry.setBloodOxygen(bloodOxygen);
                        dbEntryDao.insert(dbEntry);
                        Timber.i("保存心率、血压、血氧数据 dbEntry：" + dbEntry.toString());
                    } else {
                        // On update only positive readings overwrite, so a zero keeps the stored
                        // value: with heart rate 72 stored, a packet with heart rate 0 and
                        // systolic 120 leaves 72 and sets systolic to 120.
                        if (systolic > 0)
                            dbEntry.setSystolic(systolic);
                        if (diastolic > 0)
                            dbEntry.setDiastolic(diastolic);
                        if (bloodOxygen > 0)
                            dbEntry.setBloodOxygen(bloodOxygen);
                        if (heartRate > 0)
                            dbEntry.setHeartRate(heartRate);
                        dbEntryDao.update(dbEntry);
                        Timber.i("更新心率、血压、血氧数据 dbEntry：" + dbEntry.toString());
                    }
                }

                // The day-complete event is posted only when this record's minute string equals
                // the one getDataFinishedTime derives from the same timestamp. No other branch
                // posts it.
                String finishedTime = getDataFinishedTime(timeInMillis);
                if (finishedTime.equals(measure_time)) {//同步完这天数据返回事件
                    Timber.i("当天数据同步完成：" + measure_time);
                    EventBus.getDefault().post(new BaseEvent(BaseEvent.EventType.SYNC_ONE_DAY_DATA_FINISH));
                }
            } else if (array[1] == 0x12) {//心率、血压、血氧

                // Same timestamp layout as the timed step record, with the four readings at bytes
                // 6–9 instead of 16–19.
                long timeInMillis = getTimeInMillisByBytes(array[2], array[3], array[4], array[5]);
                String measure_time = getYYYYMMddHHmm(timeInMillis);

                int heartRate = array[6] & 0xFF;
                int systolic = array[7] & 0xFF;
                int diastolic = array[8] & 0xFF;
                int bloodOxygen = array[9] & 0xFF;

                if (heartRate == 0 && diastolic == 0 && systolic == 0 && bloodOxygen == 0) {
                } else {
                    DBEntry dbEntry = dbEntryDao.queryBuilder().where(
                            DBEntryDao.Properties.MacAddress.eq(application.macAddress),
                            DBEntryDao.Properties.MeasureTime.eq(measure_time)
                    ).unique();
                    // Only a newly created row triggers the three MessageEvents; a packet for a
                    // minute already stored posts none of them.
                    if (dbEntry == null) {
                        dbEntry = new DBEntry();
                        dbEntry.setMacAddress(application.macAddress);
                        dbEntry.setTimeInMillis(timeInMillis);
                        dbEntry.setMeasureTime(measure_time);
                        dbEntry.setHeartRate(heartRate);
                        dbEntry.setSystolic(systolic);
                        dbEntry.setDiastolic(diastolic);
                        dbEntry.setBloodOxygen(bloodOxygen);
                        dbEntryDao.insert(dbEntry);
                        EventBus.getDefault().post(new MessageEvent("大家好", 8, MessageEvent.typeEnum5));
                        EventBus.getDefault().post(new MessageEvent("大家好", 8, MessageEvent.typeEnum6));
                        EventBus.getDefault().post(new MessageEvent("大家好", 8, MessageEvent.typeEnum7));
                        System.out.println("0x12"+"保存心率、血压、血氧数据 dbEntry：" + dbEntry.toString());
                    }
                    // Both new and existing rows go through this block, so every positive reading
                    // is written and also sent to the server, giving up to three separate requests
                    // per packet.
                    if (dbEntry!=null) {
                        // Diastolic alone decides whether pressure is sent, and systolic is stored
                        // with it even when zero; for example 120 and 80 are sent as "120/80"
                        // tagged type2 3.
                        if (diastolic > 0) {//血压
                            dbEntry.setSystolic(systolic);
                            dbEntry.setDiastolic(diastolic);

                            JSONObject json = new JSONObject();
                            json.put("type2", 3);
                            json.put("value", systolic + "/" + diastolic);

                            HttpUtil.postJsonAndToken(this, "userRecord/addOrUpdate", json, handler, 1);
                        }
                        if (bloodOxygen > 0) {
                            dbEntry.setBloodOxygen(bloodOxygen);//血氧
                            JSONObject json = new JSONObject();
                            json.put("type2", 4);
                            json.put("value", String.valueOf(bloodOxygen));
                            HttpUtil.postJsonAndToken(this, "userRecord/addOrUpdate", json, handler, 1);
                        }
                        if (heartRate > 0) {
                            dbEntry.setHeartRate(heartRate);//心率
                            JSONObject json = new JSONObject();
                            json.put("type2", 2);
                            json.put("value", String.valueOf(heartRate));
                            HttpUtil.postJsonAndToken(this, "userRecord/addOrUpdate", json, handler, 1);
                        }
                        // Saves the values set above. The handler given to each request does
                        // nothing with the messages it receives.
                        dbEntryDao.update(dbEntry);
                    }
                }

            } else if (array[1] == 0x13) {//分段式运动数据
                // Sport segments carry the timestamp at bytes 2–5 and the sport type at byte 6.
                // The two-byte duration is multiplied by 60, so 30 becomes 1800.
                long timeInMillis = getTimeInMillisByBytes(array[2], array[3], array[4], array[5]);
                String measureTime = getYYYYMMddHHmm(timeInMillis);
                int sport_duration = low2BytesToInt(array[7], array[8]) * 60;
                // This return leaves handleData, so a zero-duration segment posts neither of the
                // completion events at the end of this branch.
                if (sport_duration == 0) {//没有运动时间则不保存
                    return;
                }
                byte sportType = array[6];
                int step = low3BytesToInt(array[9], array[10], array[11]);
                int distance = low3BytesToInt(array[12], array[13], array[14]);
                int cal = low2BytesToInt(array[15], array[16]);
                // Only a byte value of exactly 1 sets the flag, and it is stored as hasGps.
                boolean isRTK = array[17] == 1;

                // Matches on device, minute and source 1. Rows inserted below always get source 1,
                // so a resent segment updates its earlier row.
                SportEntry sportEntry = sportEntryDao.queryBuilder().orderDesc(SportEntryDao.Properties.TimeInMillis).where(
                        SportEntryDao.Properties.MacAddress.eq(application.macAddress),
                        SportEntryDao.Properties.MeasureTime.eq(measureTime),
                        SportEntryDao.Properties.Source.eq(1)
                ).unique();

                if (sportEntry == null) {
                    sportEntry = new SportEntry();
                    sportEntry.setMacAddress(application.macAddress);
                    sportEntry.setTimeInMillis(timeInMillis);
                    sportEntry.setMeasureTime(measureTime);
                    sportEntry.setSource(1);
                    sportEntry.setSportType(sportType);
                    sportEntry.setSportDuration(sport_duration);
                    sportEntry.setStep(step);
                    sportEntry.setDistance(distance);
                    sportEntry.setCal(cal);
                    sportEntry.setHasGps(isRTK);
                    sportEntryDao.save(sportEntry);
                    Timber.i("运动数据保存成功");
                } else {
                    sportEntry.setTimeInMillis(timeInMillis);
                    sportEntry.setSportType(sportType);
                    sportEntry.setSportDuration(sport_duration);
                    sportEntry.setStep(step);
                    sportEntry.setDistance(distance);
                    sportEntry.setCal(cal);
                    sportEntry.setHasGps(isRTK);
                    sportEntryDao.update(sportEntry);
                    Timber.i("运动数据更新成功" + sportEntry.toString());
                }

                // Both events are posted after an insert or an update alike.
                EventBus.getDefault().post(new MessageEvent("大家好", 8, MessageEvent.typeEnum8));
                EventBus.getDefault().post(new BaseEvent(BaseEvent.EventType.SYNC_SPORT_DATA_FINISH));
            } else if (array[1] == 0x10) {//睡眠数据
                // Posted before any sleep bytes are parsed.
                EventBus.getDefault().post(new MessageEvent("大家好", 8, MessageEvent.typeEnum9));//表示正在获取睡眠数据

                Timber.d("接收睡眠数据：" + bytes2HexString(array));
                // Bytes 3–4 give a length from which the group count is derived: 15 gives (15-3)/3
                // = 4, and the loop then reads three groups starting at 8, 11 and 14.
                int sleepDetails = low2BytesToInt(array[3], array[4]);

                // The year byte counts from 2000, and month and day are masked to 0–255.
                int year = (array[5] & 0xFF) + 2000;
                int month = array[6] & 0xFF ;
                int day = array[7] & 0xFF ;

                int pai = (sleepDetails - 3) / 3;
                System.out.println("有多少组===="+pai);
                long time = 0;
                List<SleepOriginalEntry> sleepOriginalEntries = new ArrayList<>();

                int nextState =0;
                int nextHour = 0;
                int nextMin = 0;
                for (int i = 0; i < pai-1; i++) {
                    int index = 8 + i * 3;

                    // Each three-byte group holds a state code, an hour and a minute, read as
                    // signed bytes without masking.
                    int  state = array[index];//睡眠状态
                    int  hour = array[index + 1];//时间
                    int min = array[index + 2];//时间

                    System.out.println("state===="+state);
                    System.out.println("hour===="+hour);
                    System.out.println("min===="+min);

                    // When this branch is taken, the segment ends at the next group's hour and
                    // minute; otherwise it ends at its own start and has zero length.
                    if (array[index + 3]<array.length) {
                        nextState =array[index + 3];
                        nextHour =array[index + 4];
                        nextMin =array[index + 5];
                    }else{
                        nextHour =hour;
                        nextMin =min;
                    }
                    // The fields are not zero-padded, so hour 7 minute 5 gives "7:5".
                    // SimpleDateFormat is lenient by default and still parses these with the
                    // yyyy-MM-dd HH:mm pattern.
                    String time1 =year +"-"+month+"-" + day+" "+hour+":"+min;
                    String time2 = year +"-"+month+"-" + day+" "+nextHour+":"+nextMin;

                    long startTime = TimeUtils.string2Milliseconds(time1, new SimpleDateFormat("yyyy-MM-dd HH:mm"));
                    long endTime =TimeUtils.string2Milliseconds(time2, new SimpleDateFormat("yyyy-MM-dd HH:mm"));

                    // Both times are built on the packet's day, so a segment from 23:40 to 00:20
                    // comes out with its end before its start.
                    if (endTime < startTime) {//跨天
                        // 需要判断当前的state是否是在第二天，如果在第二天，则需要将当前state的本来所属天减一
                        boolean isDay = TimeUtils.isDay(startTime, endTime);
                        // Rebuilds the start on the previous day and moves the entries already
                        // collected back a day. Day 1 becomes day 0, which lenient parsing rolls
                        // over to the last day of the previous month.
                        if (isDay){
                            String startTime1 = year +"-"+month+"-" + (day-1) +" "+hour+":"+min;
                            startTime = TimeUtils.string2Milliseconds(startTime1, new SimpleDateFormat("yyyy-MM-dd HH:mm"));;
                            if (sleepOriginalEntries.size()>0){
                                sleepOriginalEntries = sleepOriginalEntriesDay(sleepOriginalEntries, endTime);
                            }
                        }else {
                            // Otherwise the end is set equal to the start, so the segment adds
                            // nothing to the sleep total.
                            endTime = startTime;//跨天就算手表出错 除外
                        }

                    }

                    DataManager.getSleepQualitys(array[12], array[13], array[14], array[15]);

                    // Start time fills both timeInMillis and measureTime. The end time, as a
                    // string, fills both nextState and nextMeasureTime, and state keeps the raw
                    // code as text.
                    SleepOriginalEntry sleepOriginalEntry = new SleepOriginalEntry();
                    sleepOriginalEntry.setMacAddress(application.macAddress);
                    sleepOriginalEntry.setTimeInMillis(startTime);
                    sleepOriginalEntry.setMeasureTime(String.valueOf(startTime));
                    sleepOriginalEntry.setState(String.valueOf(state));
                    sleepOriginalEntry.setNextState(String.valueOf(endTime));
                    sleepOriginalEntry.setNextMeasureTime(String.valueOf(endTime));
                    sleepOriginalEntries.add(sleepOriginalEntry);
                    // Only segments whose state is not "0" count toward the total; for example
                    // 23:40 to 00:20 after the day shift adds 2,400,000 ms.
                    if(!sleepOriginalEntry.getState().equals("0")){
                        time+=(Long.parseLong(sleepOriginalEntry.getNextMeasureTime()))-(Long.parseLong(sleepOriginalEntry.getMeasureTime()));
                    }
                }
                // The last entry's start is cut back to local midnight by a format and parse round
                // trip. Stored rows for that day are deleted and the new list inserted, so a
                // resent night replaces the old rows instead of duplicating them.
                if (sleepOriginalEntries.size()>0){
                    long date2Mills = -1;
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                    int index1 = sleepOriginalEntries.size() - 1;
                    long timeInMillis1 = sleepOriginalEntries.get(index1).getTimeInMillis();
                    try {
                        date2Mills = format.parse(format.format(timeInMillis1)).getTime();
                        // date2Mills即时间字符串转换为时间戳的13位毫秒值(精确到毫秒)
                    } catch (ParseException e) {
                        // The wrapped exception reaches the outer catch before any row is deleted,
                        // so a failure here leaves that night's stored rows unchanged.
                        throw new RuntimeException(e);
                    }
                    List<SleepOriginalEntry> oneDaySleepDatas2 = DataManager.getInstance().getOneDaySleepDatas2(sleepOriginalEntryDao, application.macAddress, date2Mills);
                    if (oneDaySleepDatas2!=null&&!oneDaySleepDatas2.isEmpty()){
                        for (int i = 0; i < oneDaySleepDatas2.size(); i++) {
                            sleepOriginalEntryDao.delete(oneDaySleepDatas2.get(i));
                        }
                    }
                    for (int j = 0; j < sleepOriginalEntries.size(); j++) {
                        sleepOriginalEntryDao.insert(sleepOriginalEntries.get(j));
                    }

                }
                // Integer division gives whole minutes, so 2,400,000 ms is sent as 40. A packet
                // with no parsed segments still sends 0 tagged type2 1.
                long total =time/1000/60;
                JSONObject json = new JSONObject();
                json.put("type2", 1);
                json.put("value", String.valueOf(total));
                HttpUtil.postJsonAndToken(this, "userRecord/addOrUpdate", json, handler, 1);
            }
        } catch (Exception e) {
            // Every failure in any branch ends here: the stack trace is printed and the intent is
            // treated as handled.
            e.printStackTrace();
        }
    }

    // 将已收集的睡眠记录整体前移一天
    private List<SleepOriginalEntry> sleepOriginalEntriesDay(List<SleepOriginalEntry> sleepOriginalEntries, long endTime) {
        // Moves each entry's start and end back 86,400,000 ms and sets nextState to the end time
        // passed in. The same objects are changed in place and returned in their original order in
        // a new list.
        List<SleepOriginalEntry> sleepOriginalEntries1 = new ArrayList<>();

        for (int i = 0; i < sleepOriginalEntries.size(); i++) {
            SleepOriginalEntry sleepOriginalEntry = sleepOriginalEntries.get(i);
            long startTime = sleepOriginalEntry.getTimeInMillis() - 1000 * 60 * 60 * 24;
            long endTime1 = Long.parseLong(sleepOriginalEntry.getNextMeasureTime()) - 1000 * 60 * 60 * 24;


            sleepOriginalEntry.setTimeInMillis(startTime);
            sleepOriginalEntry.setMeasureTime(String.valueOf(startTime));
            sleepOriginalEntry.setNextMeasureTime(String.valueOf(endTime1));
            sleepOriginalEntry.setNextState(String.valueOf(endTime));
            sleepOriginalEntries1.add(sleepOriginalEntry);
        }
        return sleepOriginalEntries1;
    }

    /**
     * Reads a group at i and the group after it at i+3, and stores the next group's state code in
     * nextState, unlike the loop above. On crossing midnight it always moves the start back a day,
     * and it inserts only if no row for this device has the same end time.
     */
    public void saveSleep(int year, int month, int day, byte[] array, int i) {
        //睡眠数据
        int state = array[i];//睡眠状态
        int hour = array[i + 1];//时间
        int min = array[i + 2];//时间

        int nextState = array[i + 3];//睡眠状态
        int nextHour = array[i + 4];//时间
        int nextMin = array[i + 5];//时间

        String time1 =year +"-"+month+"-" + day+" "+hour+":"+min;
        String time2 = year +"-"+month+"-" + day+" "+nextHour+":"+nextMin;

        long startTime = TimeUtils.string2Milliseconds(time1, new SimpleDateFormat("yyyy-MM-dd HH:mm"));
        long endTime =TimeUtils.string2Milliseconds(time2, new SimpleDateFormat("yyyy-MM-dd HH:mm"));
        if (endTime < startTime) {
            String startTime1 = year +"-"+month+"-" + (day-1) +" "+hour+":"+min;
            startTime = TimeUtils.string2Milliseconds(startTime1, new SimpleDateFormat("yyyy-MM-dd HH:mm"));;
        }
        // Duplicates are detected only by device and end time, so two groups ending at the same
        // minute keep only the first.
        SleepOriginalEntry first = sleepOriginalEntryDao.queryBuilder().where(
                SleepOriginalEntryDao.Properties.MacAddress.eq(application.macAddress),
                SleepOriginalEntryDao.Properties.NextMeasureTime.eq(String.valueOf(endTime))
        ).unique();
        if (first == null) {
            SleepOriginalEntry sleepOriginalEntry = new SleepOriginalEntry();
            sleepOriginalEntry.setMacAddress(application.macAddress);
            sleepOriginalEntry.setTimeInMillis(startTime);
            sleepOriginalEntry.setMeasureTime(String.valueOf(startTime));
            sleepOriginalEntry.setState(String.valueOf(state));
            sleepOriginalEntry.setNextState(String.valueOf(nextState));
            sleepOriginalEntry.setNextMeasureTime(String.valueOf(endTime));
            sleepOriginalEntryDao.insert(sleepOriginalEntry);
        }
    }

    /**
     * Field initialisers run while the service is constructed, so this Handler is tied to the
     * Looper of the constructing thread. Its handleMessage adds nothing to the default behaviour.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };
}
