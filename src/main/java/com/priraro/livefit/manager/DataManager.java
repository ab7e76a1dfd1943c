/*
 * Reads stored health records through the DAOs passed in by the caller and returns them as flat
 * lists or as maps keyed by day offset. Each public query method wraps its query in a task on the
 * one pool held by the singleton, then blocks on Future.get(), so the DAO work runs on a pool
 * thread but the caller still receives the result synchronously. Most one-day methods cover the
 * window [timeInMillis, timeInMillis + 24 h), and multi-day methods repeat it for offsets 0 to
 * dayCount - 1. Sleep queries go further: stored sleep entries are expanded into one digit per
 * minute and run-length encoded into SleepEntry blocks. Failures are logged through Timber and
 * leave the method's initial value as its result.
 */
package com.priraro.livefit.manager;

import android.text.TextUtils;
import android.util.Log;

import com.priraro.livefit.db.BfEntryDao;
import com.priraro.livefit.db.DBEntryDao;
import com.priraro.livefit.db.HxEntryDao;
import com.priraro.livefit.db.SleepOriginalEntryDao;
import com.priraro.livefit.db.SportEntryDao;
import com.priraro.livefit.db.StepEntryDao;
import com.priraro.livefit.db.TwEntryDao;
import com.priraro.livefit.db.UaEntryDao;
import com.priraro.livefit.db.UserEntryDao;
import com.priraro.livefit.db.XtEntryDao;
import com.priraro.livefit.db.YlEntryDao;
import com.priraro.livefit.mvp.model.entity.BfEntry;
import com.priraro.livefit.mvp.model.entity.DBEntry;
import com.priraro.livefit.mvp.model.entity.HxEntry;
import com.priraro.livefit.mvp.model.entity.SleepEntry;
import com.priraro.livefit.mvp.model.entity.SleepOriginalEntry;
import com.priraro.livefit.mvp.model.entity.SportEntry;
import com.priraro.livefit.mvp.model.entity.StepEntry;
import com.priraro.livefit.mvp.model.entity.TwEntry;
import com.priraro.livefit.mvp.model.entity.UaEntry;
import com.priraro.livefit.mvp.model.entity.UserEntry;
import com.priraro.livefit.mvp.model.entity.XtEntry;
import com.priraro.livefit.mvp.model.entity.YlEntry;
import com.priraro.livefit.util.ExecutorsUtils;
import com.priraro.livefit.util.TimeUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;

import timber.log.Timber;

/**
 * Process-wide singleton; every query method shares the executor created in its constructor, so
 * all callers' database reads compete for the same THREAD_COUNT threads.
 */
public class DataManager {

    /**
     * volatile lets the unlocked first check in getInstance see either null or a fully constructed
     * instance, never a half-built one.
     */
    private static volatile DataManager mInstance;
    /**
     * Size of the shared pool, so at most this many submitted queries run at once; later
     * submissions wait in the pool.
     */
    private static final int THREAD_COUNT = 16;
    /**
     * Created once in the constructor and used by every query method; each method submits one task
     * and waits on it.
     */
    private ExecutorService executorService;

    /**
     * Private, so instances come only from getInstance, and only one pool is ever built through
     * it.
     */
    private DataManager() {
        executorService = ExecutorsUtils.newFixedThreadPool(THREAD_COUNT);
    }

    /**
     * Double-checked locking: the outer check skips the class lock once the instance exists, and
     * the inner check stops two threads that both saw null from each building an instance and a
     * pool.
     */
    public static DataManager getInstance() {
        if (mInstance == null) {
            synchronized (DataManager.class) {
                if (mInstance == null) {
                    mInstance = new DataManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * 单用户模式，获取DB中的UserEntry，可能为null！
     */
    public UserEntry getUserEntry(UserEntryDao userEntryDao, String userId) {
        // Stays null when the table is empty or the task fails, so callers must handle a null
        // user.
        UserEntry userEntry = null;
        try {
            userEntry = executorService.submit(new Callable<UserEntry>() {
                @Override
                public UserEntry call() {
                    // Counting first means loadByRowId is called only when the table has rows; in
                    // the single-user mode of the javadoc the user is always the row with id 1.
                    long count1 = userEntryDao.count();
                    return count1 != 0 ? userEntryDao.loadByRowId(1) : null;
                }
            }).get();
        } catch (Exception e) {
            // Catches InterruptedException and ExecutionException from get(), the latter wrapping
            // any DAO failure inside the task; the method then returns null rather than throwing.
            Timber.e("getUserEntry exception:" + e.getMessage());
        }
        return userEntry;
    }

    public List<StepEntry> getOneDayStepDatas(StepEntryDao stepEntryDao, String macAddress, long timeInMillis) {
        // This empty list is what the method returns if the task fails; Collections.emptyList() is
        // immutable, so callers that want to add to the result must copy it first.
        List<StepEntry> stepEntryList = Collections.emptyList();
        try {
            // Logged at error level on every call, not only on failure.
            Log.e("getOneDayStepDatas", "macAddress:" + macAddress + ",timeInMillis:" + timeInMillis);
            stepEntryList = executorService.submit(new Callable<List<StepEntry>>() {
                @Override
                public List<StepEntry> call() {
                    // Half-open window: with timeInMillis = 0 it covers [0, 86,400,000), so a row
                    // stamped exactly 86,400,000 belongs to the next day. Rows with zero steps are
                    // dropped and results come newest first; the l suffix makes the product a long
                    // before it is added.
                    return stepEntryDao.queryBuilder()
                            .orderDesc(StepEntryDao.Properties.TimeInMillis)
                            .where(StepEntryDao.Properties.MacAddress.eq(macAddress),
                                    StepEntryDao.Properties.Step.gt(0),
                                    StepEntryDao.Properties.TimeInMillis.ge(timeInMillis),
                                    StepEntryDao.Properties.TimeInMillis.lt(timeInMillis + 24 * 60 * 60 * 1000l))
                            .list();
                }
            }).get();
        } catch (Exception e) {
            // The message of the wrapped exception is logged and the empty default is returned.
            Timber.e("getOneDayStepDatas exception:" + e.getMessage());
        }
        return stepEntryList;
    }


    /**
     * 获取多天记录数据
     */
    public Map<Integer, List<StepEntry>> getMulitDayStepDatas(StepEntryDao stepEntryDao, String macAddress, int dayCount, long timeInMillis) {
        // Unlike the one-day methods, failure here returns null rather than an empty value, so
        // callers must null-check the map.
        Map<Integer, List<StepEntry>> stepEntryMap = null;
        try {
            stepEntryMap = executorService.submit(new Callable<Map<Integer, List<StepEntry>>>() {
                @Override
                public Map<Integer, List<StepEntry>> call() {
                    // This map is local to the task and shadows the outer variable; it is built on
                    // the pool thread and handed back through get().
                    Map<Integer, List<StepEntry>> stepEntryMap = new HashMap<>();
                    for (int i = 0; i < dayCount; i++) {
                        // Day i covers [t + i days, t + (i + 1) days); for i = 2 that is [t +
                        // 172,800,000, t + 259,200,000). No ordering is set, so rows within a day
                        // come in the order the database returns them.
                        List<StepEntry> stepEntryList = stepEntryDao.queryBuilder().where(
                                StepEntryDao.Properties.MacAddress.eq(macAddress),
                                StepEntryDao.Properties.Step.gt(0),
                                StepEntryDao.Properties.TimeInMillis.ge(timeInMillis + (i * 24 * 60 * 60 * 1000l)),
                                StepEntryDao.Properties.TimeInMillis.lt(timeInMillis + ((i + 1) * 24 * 60 * 60 * 1000l))
                        ).list();
                        // Only days with at least one row get a key, so a missing key means no
                        // step data that day; keys are offsets from timeInMillis, not dates.
                        if (stepEntryList != null && !stepEntryList.isEmpty()) {
                            stepEntryMap.put(i, stepEntryList);
                        }
                    }
                    return stepEntryMap;
                }
            }).get();
        } catch (Exception e) {
            Timber.e("getMulitDayStepDatas exception:" + e.getMessage());
        }
        return stepEntryMap;
    }

    /**
     * 解析睡眠数据,转化为字符串。
     */
    public static String getSleepQualitys(byte... byteDatas) {
        // Stays null for null or zero-length input, which makes the method return an empty string
        // instead of throwing.
        StringBuilder sum = null;
        if (byteDatas != null && byteDatas.length != 0) {
            sum = new StringBuilder();
            for (int i = 0; i < byteDatas.length; i++) {
                // 2bits表示1个sleepType，最后1个byte只取低6位，即3个sleepType
                int availableBits = 7;
                // The last byte yields three values (shifts 0, 2, 4) instead of four (0, 2, 4, 6),
                // so two bytes produce 4 + 3 = 7 digits.
                if (i == byteDatas.length - 1) {
                    availableBits = 5;
                }
                for (int j = 0; j < availableBits; j += 2) {
                    // Each digit is a two-bit value 0 to 3, lowest bits first. For byte 0x1B (0001
                    // 1011) the shifts 0, 2, 4, 6 give 3, 2, 1, 0, appending "3210". Sign
                    // extension of negative bytes does not matter because & 3 keeps only the two
                    // bits at position j.
                    sum.append((byteDatas[i] >> j) & 3);
                }
            }
        }
        return sum == null ? "" : sum.toString();
    }


    /**
     * Can return null as well as a list: getSleepBlockDatas returns null when no rows are found or
     * when the decoded minutes contain no 1 or 2.
     */
    public List<SleepEntry> getOneDaySleepDatas(SleepOriginalEntryDao sleepOriginalEntryDao, String macAddress, long timeInMillis) {
        // Returned unchanged only if the task throws.
        List<SleepEntry> sleepEntryList = Collections.emptyList();
        try {
            sleepEntryList = executorService.submit(new Callable<List<SleepEntry>>() {
                @Override
                public List<SleepEntry> call() {
                    // The window is centred on timeInMillis, from 12 h before to 12 h after, so a
                    // night that spans midnight falls in one query. Ascending time order is
                    // required because getSleepBlockDatas measures gaps between consecutive
                    // entries and takes the first entry's time as the start.
                    List<SleepOriginalEntry> sleepOriginalEntrys = sleepOriginalEntryDao.queryBuilder()
                            .orderAsc(SleepOriginalEntryDao.Properties.TimeInMillis)
                            .where(SleepOriginalEntryDao.Properties.MacAddress.eq(macAddress),
                                    SleepOriginalEntryDao.Properties.TimeInMillis.ge(timeInMillis - 12 * 60 * 60 * 1000l),
                                    SleepOriginalEntryDao.Properties.TimeInMillis.lt(timeInMillis + 12 * 60 * 60 * 1000l))
                            .list();
                    // Converts the raw entries into per-state blocks on the pool thread, so the
                    // caller receives finished SleepEntry objects.
                    return getSleepBlockDatas(sleepOriginalEntrys);
                }
            }).get();
        } catch (Exception e) {
            Timber.e("getOneDaySleepDatas exception:" + e.getMessage());
        }
        return sleepEntryList;
    }

    /**
     * Returns the stored sleep entries themselves, undecoded, selected by their NextState column
     * instead of TimeInMillis.
     */
    public List<SleepOriginalEntry> getOneDaySleepDatas2(SleepOriginalEntryDao sleepOriginalEntryDao, String macAddress, long timeInMillis) {
        List<SleepOriginalEntry> sleepEntryList = Collections.emptyList();
        try {
            sleepEntryList = executorService.submit(new Callable<List<SleepOriginalEntry>>() {
                @Override
                public List<SleepOriginalEntry> call() {
                    // NextState is compared against a plain day window [t, t + 24 h) and used for
                    // ordering, so rows are matched by that field's value, not by their own
                    // timestamp.
                    List<SleepOriginalEntry> sleepOriginalEntrys = sleepOriginalEntryDao.queryBuilder()
                            .orderAsc(SleepOriginalEntryDao.Properties.NextState)
                            .where(SleepOriginalEntryDao.Properties.MacAddress.eq(macAddress),
                                    SleepOriginalEntryDao.Properties.NextState.ge(timeInMillis),
                                    SleepOriginalEntryDao.Properties.NextState.lt(timeInMillis + 24 * 60 * 60 * 1000l))
                            .list();


                    // Prints the query parameters and the window end to standard output on each
                    // call.
                    System.out.println("start===" + macAddress);
                    System.out.println("start===" + timeInMillis);
                    System.out.println("start===" + ((24 * 60 * 60 * 1000l + timeInMillis)));
                    return sleepOriginalEntrys;
                }
            }).get();
        } catch (Exception e) {
            // On failure the immutable empty list from the declaration is returned.
            Timber.e("getOneDaySleepDatas exception:" + e.getMessage());
        }
        return sleepEntryList;
    }


    /**
     * 获取多天记录数据
     */
    public Map<Integer, List<SleepEntry>> getMulitDaySleepDatas(SleepOriginalEntryDao sleepOriginalEntryDao, String macAddress, int dayCount, long timeInMillis) {
        // null on failure; otherwise a map holding only days that produced at least one sleep
        // block.
        Map<Integer, List<SleepEntry>> sleepEntryMap = null;
        try {
            sleepEntryMap = executorService.submit(new Callable<Map<Integer, List<SleepEntry>>>() {
                @Override
                public Map<Integer, List<SleepEntry>> call() {
                    Map<Integer, List<SleepEntry>> sleepEntryMap = new HashMap<>();
                    // One query and one decode per day. Days are independent, so a night that
                    // crosses the boundary between two windows is split between two keys.
                    for (int i = 0; i < dayCount; i++) {
                        // Day i uses the same 24-hour window as the single-day query, centred on
                        // timeInMillis + i days. For i = 1 that is [t + 12 h, t + 36 h). The
                        // ascending order is what getSleepBlockDatas needs.
                        List<SleepOriginalEntry> sleepOriginalEntrys = sleepOriginalEntryDao.queryBuilder()
                                .orderAsc(SleepOriginalEntryDao.Properties.TimeInMillis)
                                .where(SleepOriginalEntryDao.Properties.MacAddress.eq(macAddress),
                                        SleepOriginalEntryDao.Properties.TimeInMillis.ge(timeInMillis + (i * 24 * 60 * 60 * 1000l) - 12 * 60 * 60 * 1000l),
                                        SleepOriginalEntryDao.Properties.TimeInMillis.lt(timeInMillis + (i * 24 * 60 * 60 * 1000l) + 12 * 60 * 60 * 1000l))
                                .list();
                        // Skipping empty days here avoids calling getSleepBlockDatas, which would
                        // just return null for them.
                        if (sleepOriginalEntrys == null || sleepOriginalEntrys.isEmpty()) {
                            continue;
                        }
                        // May be null when the day's minutes hold no 1 or 2, which the next check
                        // filters out.
                        List<SleepEntry> sleepEntryList = getSleepBlockDatas(sleepOriginalEntrys);
                        if (sleepEntryList != null && !sleepEntryList.isEmpty()) {
                            sleepEntryMap.put(i, sleepEntryList);
                        }
                    }
                    return sleepEntryMap;
                }
            }).get();
        } catch (Exception e) {
            Timber.e("getMulitDaySleepDatas exception:" + e.getMessage());
        }
        return sleepEntryMap;
    }

    public Map<Integer, List<SleepOriginalEntry>> getMulitDaySleepDatas2(SleepOriginalEntryDao sleepOriginalEntryDao, String macAddress, int dayCount, long timeInMillis) {
        // Adding a day here and subtracting it again in each bound gives day i the window [t + i
        // days, t + (i + 1) days); with i = 0 that is [t, t + 24 h).
        long finalTimeInMillis = timeInMillis +24 * 60 * 60 * 1000l;
        Map<Integer, List<SleepOriginalEntry>> sleepEntryMap = null;
        try {
            sleepEntryMap = executorService.submit(new Callable<Map<Integer, List<SleepOriginalEntry>>>() {
                @Override
                public Map<Integer, List<SleepOriginalEntry>> call() {
                    Map<Integer, List<SleepOriginalEntry>> sleepEntryMap = new HashMap<>();
                    for (int i = 0; i < dayCount; i++) {
                        // Like getOneDaySleepDatas2, this filters on NextState rather than
                        // TimeInMillis, but it sets no ordering, so rows in each day's list come
                        // in database order.
                        List<SleepOriginalEntry> sleepOriginalEntrys = sleepOriginalEntryDao.queryBuilder()
                                .where(SleepOriginalEntryDao.Properties.MacAddress.eq(macAddress),
                                        SleepOriginalEntryDao.Properties.NextState.ge(finalTimeInMillis + (i * 24 * 60 * 60 * 1000l) - 24 * 60 * 60 * 1000l),
                                        SleepOriginalEntryDao.Properties.NextState.lt(finalTimeInMillis + (i * 24 * 60 * 60 * 1000l)))
                                .list();
                        // Days with no rows get no key, so the map holds only days with raw sleep
                        // data.
                        if (sleepOriginalEntrys == null || sleepOriginalEntrys.isEmpty()) {
                            continue;
                        }
                        if (sleepOriginalEntrys != null && !sleepOriginalEntrys.isEmpty()) {
                            sleepEntryMap.put(i, sleepOriginalEntrys);
                        }
                    }
                    return sleepEntryMap;
                }
            }).get();
        } catch (Exception e) {
            Timber.e("getMulitDaySleepDatas exception:" + e.getMessage());
        }
        return sleepEntryMap;
    }

    /**
     * 拆分原始睡眠数据
     */
    private static List<SleepEntry> getSleepBlockDatas(List<SleepOriginalEntry> sleepOriginalEntrys) {
        // null rather than an empty list, and both callers in this class treat null as no sleep
        // for the window.
        if (sleepOriginalEntrys == null || sleepOriginalEntrys.isEmpty()) {
            return null;
        }
        StringBuilder stringBuilder = new StringBuilder();
        //获取睡眠状态
        long originstartTimeInMillis = sleepOriginalEntrys.get(0).getTimeInMillis();
        // Builds one string with one digit per minute, concatenating each entry's sleep-quality
        // string in list order, which is why the input must be ascending by time.
        for (int i = 0; i < sleepOriginalEntrys.size(); i++) {
            SleepOriginalEntry sleepOriginalEntry = sleepOriginalEntrys.get(i);
            int lastEntryndex = i - 1;
            int multiple = 0;
            if (i > 0) {
                SleepOriginalEntry lastEntry = sleepOriginalEntrys.get(lastEntryndex);
                // Whole number of 15-minute slots between this entry and the previous one, rounded
                // down. Entries at 00:00 and 00:45 give 3; entries 20 minutes apart give 1 and add
                // no padding.
                multiple = (int) ((sleepOriginalEntry.getTimeInMillis() - lastEntry.getTimeInMillis()) / (15 * 60 * 1000l));
            }

            // A gap of more than one slot means slots with no stored entry; each missing slot is
            // filled with 15 zero minutes so later digits stay aligned with clock time. In the
            // 00:00 and 00:45 example, two blocks of 15 zeros are added.
            if (multiple > 1) {
                for (int j = 0; j < (multiple - 1); j++) {
                    stringBuilder.append("000000000000000");
                }
            }
            // The entry's digits follow any padding, so the string position of each digit, read as
            // minutes, is its offset from the first entry's time.
            stringBuilder.append(sleepOriginalEntry.getSleepQualitys());
        }

        // Logged before trimming, together with the first entry's time formatted by TimeUtils.
        String allsleepTypeStr = stringBuilder.toString();
        Timber.i("原始睡眠数据：" + TimeUtils.getYYYYMMddHHmm(originstartTimeInMillis) + ", " + allsleepTypeStr);
        // Returns null when no minute is 1 or 2. A string holding only 0s and 3s therefore counts
        // as no sleep, although 3 digits would otherwise become blocks.
        if (allsleepTypeStr.isEmpty() || (!allsleepTypeStr.contains("1") && !allsleepTypeStr.contains("2"))) {
            return null;
        }
        //去除开头为0的分钟级数据
        while (allsleepTypeStr.startsWith("0")) {
            // Each leading zero removed moves the start one minute later, keeping the start
            // aligned with the first remaining digit. For "0012" the start moves 2 minutes and the
            // string becomes "12".
            allsleepTypeStr = allsleepTypeStr.substring(1);
            originstartTimeInMillis = originstartTimeInMillis + 1 * 60 * 1000l;
        }
        //去除结尾为0的分钟级数据
        while (allsleepTypeStr.endsWith("0")) {
            // Trailing zeros are removed without changing the start time, since only the start is
            // stored. The check above guarantees a 1 or 2 remains, so trimming never empties the
            // string.
            allsleepTypeStr = allsleepTypeStr.substring(0, allsleepTypeStr.length() - 1);
        }
        Timber.i("获取睡眠分段数据 :" + TimeUtils.getYYYYMMddHHmm(originstartTimeInMillis) + ", " + allsleepTypeStr);
        List<SleepEntry> sleepEntryList = new ArrayList<>();
        // Starts at 1 because the current character counts toward its own run; the counter resets
        // to 1 each time a run closes.
        int sameSleepTypeCount = 1;
        //遍历睡眠状态sleepTypeStr，将连续相同sleepType的分钟，生成1个SleepEntry.
        for (int j = 0; j < allsleepTypeStr.length(); j++) {
            // The character code is kept as an int, so runs are compared by code and subtracting
            // '0' later turns the code into the digit 0 to 3.
            int SleepType = allsleepTypeStr.charAt(j);
            // For every character except the last, the next character decides whether the current
            // run continues.
            if (j < allsleepTypeStr.length() - 1) {
                int NextSleepType = allsleepTypeStr.charAt(j + 1);
                if (SleepType == NextSleepType) {
                    // Same state as the next minute, so the run grows by one and no entry is
                    // emitted yet.
                    sameSleepTypeCount++;
                } else {
                    // The next minute differs, so the run ending at j becomes one SleepEntry: its
                    // start, its state and its length in minutes.
                    SleepEntry sleepEntry = new SleepEntry();
                    sleepEntry.setTimeInMillis(originstartTimeInMillis);
                    int currentSleepType = SleepType - '0';
                    sleepEntry.setSleepType(currentSleepType);
                    sleepEntry.setSleepTime(sameSleepTypeCount);
                    sleepEntryList.add(sleepEntry);
                    // The next block starts right after this one. For "1122" at time T the entries
                    // are (state 1, 2 min, T) and (state 2, 2 min, T + 120,000 ms).
                    originstartTimeInMillis = originstartTimeInMillis + sameSleepTypeCount * 60 * 1000l;
                    sameSleepTypeCount = 1;
                }
            } else {
                // The last character always closes the final run. This also covers a one-character
                // string, which yields a single one-minute block.
                SleepEntry sleepEntry = new SleepEntry();
                sleepEntry.setTimeInMillis(originstartTimeInMillis);
                int currentSleepType = SleepType - '0';
                sleepEntry.setSleepType(currentSleepType);
                sleepEntry.setSleepTime(sameSleepTypeCount);
                sleepEntryList.add(sleepEntry);
            }
        }
        return sleepEntryList;
    }


    /**
     * Runs the same steps as getSleepBlockDatas: build a per-minute digit string with zero padding
     * for missing 15-minute slots, trim leading and trailing zeros, then run-length encode into
     * SleepEntry blocks.
     */
    private static List<SleepEntry> getSleepBlockDatasOld(List<SleepOriginalEntry> sleepOriginalEntrys) {
        if (sleepOriginalEntrys == null || sleepOriginalEntrys.isEmpty()) {
            return null;
        }
        StringBuilder stringBuilder = new StringBuilder();
        //获取睡眠状态
        long originstartTimeInMillis = sleepOriginalEntrys.get(0).getTimeInMillis();
        for (int i = 0; i < sleepOriginalEntrys.size(); i++) {
            SleepOriginalEntry sleepOriginalEntry = sleepOriginalEntrys.get(i);
            int lastEntryndex = i - 1;
            int multiple = 0;
            if (i > 0) {
                SleepOriginalEntry lastEntry = sleepOriginalEntrys.get(lastEntryndex);
                // Gap in whole 15-minute slots, as in getSleepBlockDatas; padding is added only
                // when the gap exceeds one slot.
                multiple = (int) ((sleepOriginalEntry.getTimeInMillis() - lastEntry.getTimeInMillis()) / (15 * 60 * 1000l));
            }

            if (multiple > 1) {
                for (int j = 0; j < (multiple - 1); j++) {
                    stringBuilder.append("000000000000000");
                }
            }
            stringBuilder.append(sleepOriginalEntry.getSleepQualitys());
        }

        String allsleepTypeStr = stringBuilder.toString();
        Timber.i("原始睡眠数据：" + TimeUtils.getYYYYMMddHHmm(originstartTimeInMillis) + ", " + allsleepTypeStr);
        // null when no minute is 1 or 2, as in getSleepBlockDatas.
        if (allsleepTypeStr.isEmpty() || (!allsleepTypeStr.contains("1") && !allsleepTypeStr.contains("2"))) {
            return null;
        }
        //去除开头为0的分钟级数据
        while (allsleepTypeStr.startsWith("0")) {
            allsleepTypeStr = allsleepTypeStr.substring(1);
            originstartTimeInMillis = originstartTimeInMillis + 1 * 60 * 1000l;
        }
        //去除结尾为0的分钟级数据
        while (allsleepTypeStr.endsWith("0")) {
            allsleepTypeStr = allsleepTypeStr.substring(0, allsleepTypeStr.length() - 1);
        }
        Timber.i("获取睡眠分段数据 :" + TimeUtils.getYYYYMMddHHmm(originstartTimeInMillis) + ", " + allsleepTypeStr);
        List<SleepEntry> sleepEntryList = new ArrayList<>();
        int sameSleepTypeCount = 1;
        //遍历睡眠状态sleepTypeStr，将连续相同sleepType的分钟，生成1个SleepEntry.
        for (int j = 0; j < allsleepTypeStr.length(); j++) {
            int SleepType = allsleepTypeStr.charAt(j);
            if (j < allsleepTypeStr.length() - 1) {
                int NextSleepType = allsleepTypeStr.charAt(j + 1);
                if (SleepType == NextSleepType) {
                    sameSleepTypeCount++;
                } else {
                    SleepEntry sleepEntry = new SleepEntry();
                    sleepEntry.setTimeInMillis(originstartTimeInMillis);
                    int currentSleepType = SleepType - '0';
                    sleepEntry.setSleepType(currentSleepType);
                    sleepEntry.setSleepTime(sameSleepTypeCount);
                    sleepEntryList.add(sleepEntry);
                    // Advances the block start by the closed run's length in minutes.
                    originstartTimeInMillis = originstartTimeInMillis + sameSleepTypeCount * 60 * 1000l;
                    sameSleepTypeCount = 1;
                }
            } else {
                SleepEntry sleepEntry = new SleepEntry();
                sleepEntry.setTimeInMillis(originstartTimeInMillis);
                int currentSleepType = SleepType - '0';
                sleepEntry.setSleepType(currentSleepType);
                sleepEntry.setSleepTime(sameSleepTypeCount);
                sleepEntryList.add(sleepEntry);
            }
        }
        return sleepEntryList;
    }

    /**
     * The heart-rate, blood-pressure and blood-oxygen methods all read the same DBEntry table and
     * differ only in which measurement must be positive, so one row with several nonzero values
     * appears in several of their results.
     */
    public List<DBEntry> getOneDayHrDatas(DBEntryDao dbEntryDao, String macAddress, long timeInMillis) {
        List<DBEntry> dbEntryList = Collections.emptyList();
        try {
            dbEntryList = executorService.submit(new Callable<List<DBEntry>>() {
                @Override
                public List<DBEntry> call() {
                    // Only rows with a positive heart rate within the day window, newest first.
                    return dbEntryDao.queryBuilder()
                            .orderDesc(DBEntryDao.Properties.TimeInMillis)
                            .where(DBEntryDao.Properties.MacAddress.eq(macAddress),
                                    DBEntryDao.Properties.HeartRate.gt(0),
                                    DBEntryDao.Properties.TimeInMillis.ge(timeInMillis),
                                    DBEntryDao.Properties.TimeInMillis.lt(timeInMillis + 24 * 60 * 60 * 1000l))
                            .list();
                }
            }).get();
        } catch (Exception e) {
            Timber.e("getOneDayHrDatas exception:" + e.getMessage());
        }
        return dbEntryList;
    }

    /**
     * 获取多天心率数据
     */
    public Map<Integer, List<DBEntry>> getMulitDayHrDatas(DBEntryDao dbEntryDao, String macAddress, int dayCount, long timeInMillis) {
        // null on failure; otherwise only days with at least one heart-rate row have a key.
        Map<Integer, List<DBEntry>> dbEntryMap = null;
        try {
            dbEntryMap = executorService.submit(new Callable<Map<Integer, List<DBEntry>>>() {
                @Override
                public Map<Integer, List<DBEntry>> call() {
                    Map<Integer, List<DBEntry>> dbEntryMap = new HashMap<>();
                    for (int i = 0; i < dayCount; i++) {
                        // Day i covers [t + i days, t + (i + 1) days) with no ordering, matching
                        // the step variant but filtered on HeartRate > 0.
                        List<DBEntry> dbEntryList = dbEntryDao.queryBuilder().where(
                                DBEntryDao.Properties.MacAddress.eq(macAddress),
                                DBEntryDao.Properties.HeartRate.gt(0),
                                DBEntryDao.Properties.TimeInMillis.ge(timeInMillis + (i * 24 * 60 * 60 * 1000l)),
                                DBEntryDao.Properties.TimeInMillis.lt(timeInMillis + ((i + 1) * 24 * 60 * 60 * 1000l))
                        ).list();
                        if (dbEntryList != null && !dbEntryList.isEmpty()) {
                            dbEntryMap.put(i, dbEntryList);
                        }
                    }
                    return dbEntryMap;
                }
            }).get();
        } catch (Exception e) {
            Timber.e("getMulitDayHrDatas exception:" + e.getMessage());
        }
        return dbEntryMap;
    }


    /**
     * 获取单天血压数据列表
     */
    public List<DBEntry> getOneDayBpDatas(DBEntryDao dbEntryDao, String macAddress, long timeInMillis) {
        // Immutable empty default, returned only when the task throws.
        List<DBEntry> dbEntryList = Collections.emptyList();
        try {
            dbEntryList = executorService.submit(new Callable<List<DBEntry>>() {
                @Override
                public List<DBEntry> call() {
                    // Both Systolic and Diastolic must be positive, so a row with only one of the
                    // two recorded is left out.
                    return dbEntryDao.queryBuilder()
                            .orderDesc(DBEntryDao.Properties.TimeInMillis)
                            .where(DBEntryDao.Properties.MacAddress.eq(macAddress),
                                    DBEntryDao.Properties.Systolic.gt(0),
                                    DBEntryDao.Properties.Diastolic.gt(0),
                                    DBEntryDao.Properties.TimeInMillis.ge(timeInMillis),
                                    DBEntryDao.Properties.TimeInMillis.lt(timeInMillis + 24 * 60 * 60 * 1000l))
                            .list();
                }
            }).get();
        } catch (Exception e) {
            Timber.e("getOneDayBpDatas exception:" + e.getMessage());
        }
        return dbEntryList;
    }


    /**
     * 获取多天血压数据
     */
    public Map<Integer, List<DBEntry>> getMulitDayBpDatas(DBEntryDao dbEntryDao, String macAddress, int dayCount, long timeInMillis) {
        // null on failure; otherwise keys only for days with at least one complete blood-pressure
        // row.
        Map<Integer, List<DBEntry>> dbEntryMap = null;
        try {
            dbEntryMap = executorService.submit(new Callable<Map<Integer, List<DBEntry>>>() {
                @Override
                public Map<Integer, List<DBEntry>> call() {
                    Map<Integer, List<DBEntry>> dbEntryMap = new HashMap<>();
                    for (int i = 0; i < dayCount; i++) {
                        // Per-day window with the same two positive-value filters as the one-day
                        // query and no ordering.
                        List<DBEntry> dbEntryList = dbEntryDao.queryBuilder().where(
                                DBEntryDao.Properties.MacAddress.eq(macAddress),
                                DBEntryDao.Properties.Systolic.gt(0),
                                DBEntryDao.Properties.Diastolic.gt(0),
                                DBEntryDao.Properties.TimeInMillis.ge(timeInMillis + (i * 24 * 60 * 60 * 1000l)),
                                DBEntryDao.Properties.TimeInMillis.lt(timeInMillis + ((i + 1) * 24 * 60 * 60 * 1000l))
                        ).list();
                        if (dbEntryList != null && !dbEntryList.isEmpty()) {
                            dbEntryMap.put(i, dbEntryList);
                        }
                    }
                    return dbEntryMap;
                }
            }).get();
        } catch (Exception e) {
            Timber.e("getMulitDayBpDatas exception:" + e.getMessage());
        }
        return dbEntryMap;
    }


    /**
     * 获取单天血氧数据
     */
    public List<DBEntry> getOneDayBoDatas(DBEntryDao dbEntryDao, String macAddress, long timeInMillis) {
        // Returned only if the query task fails.
        List<DBEntry> dbEntryList = Collections.emptyList();
        try {
            dbEntryList = executorService.submit(new Callable<List<DBEntry>>() {
                @Override
                public List<DBEntry> call() {
                    // Keeps rows whose BloodOxygen is above zero within the day window, newest
                    // first.
                    return dbEntryDao.queryBuilder()
                            .orderDesc(DBEntryDao.Properties.TimeInMillis)
                            .where(DBEntryDao.Properties.MacAddress.eq(macAddress),
                                    DBEntryDao.Properties.BloodOxygen.gt(0),
                                    DBEntryDao.Properties.TimeInMillis.ge(timeInMillis),
                                    DBEntryDao.Properties.TimeInMillis.lt(timeInMillis + 24 * 60 * 60 * 1000l))
                            .list();
                }
            }).get();
        } catch (Exception e) {
            Timber.e("getOneDayBoDatas exception:" + e.getMessage());
        }
        return dbEntryList;
    }


    /**
     * 获取多天血氧数据
     */
    public Map<Integer, List<DBEntry>> getMulitDayBoDatas(DBEntryDao dbEntryDao, String macAddress, int dayCount, long timeInMillis) {
        // null on failure; missing keys mean days without positive blood-oxygen rows.
        Map<Integer, List<DBEntry>> dbEntryMap = null;
        try {
            dbEntryMap = executorService.submit(new Callable<Map<Integer, List<DBEntry>>>() {
                @Override
                public Map<Integer, List<DBEntry>> call() {
                    Map<Integer, List<DBEntry>> dbEntryMap = new HashMap<>();
                    for (int i = 0; i < dayCount; i++) {
                        // Day i covers [t + i days, t + (i + 1) days), unordered.
                        List<DBEntry> dbEntryList = dbEntryDao.queryBuilder().where(
                                DBEntryDao.Properties.MacAddress.eq(macAddress),
                                DBEntryDao.Properties.BloodOxygen.gt(0),
                                DBEntryDao.Properties.TimeInMillis.ge(timeInMillis + (i * 24 * 60 * 60 * 1000l)),
                                DBEntryDao.Properties.TimeInMillis.lt(timeInMillis + ((i + 1) * 24 * 60 * 60 * 1000l))
                        ).list();
                        if (dbEntryList != null && !dbEntryList.isEmpty()) {
                            dbEntryMap.put(i, dbEntryList);
                        }
                    }
                    return dbEntryMap;
                }
            }).get();
        } catch (Exception e) {
            Timber.e("getMulitDayBoDatas exception:" + e.getMessage());
        }
        return dbEntryMap;
    }


    /**
     * 获取单天手动与自动运动数据
     */
    public List<SportEntry> getOneDaySportDatas(SportEntryDao sportEntryDao, String macAddress, long timeInMillis) {
        // Merges two queries for one day: Source 1 rows for this device, and Source 0 rows from
        // every device.
        List<SportEntry> sportEntrys = Collections.emptyList();
        try {
            sportEntrys = executorService.submit(() -> {
                List<SportEntry> newSportEntrys = null;
                // With a null or empty address, the Source 1 query is skipped and only Source 0
                // rows are returned.
                if (!TextUtils.isEmpty(macAddress)) {
                    newSportEntrys = sportEntryDao.queryBuilder()
                            .where(SportEntryDao.Properties.MacAddress.eq(macAddress),
                                    SportEntryDao.Properties.Source.eq(1),//自动运动
                                    SportEntryDao.Properties.SportDuration.gt(0),//运动时长大于0
                                    SportEntryDao.Properties.TimeInMillis.ge(timeInMillis),
                                    SportEntryDao.Properties.TimeInMillis.lt(timeInMillis + 24 * 60 * 60 * 1000l))
                            .list();
                }
                // Source 0 rows have no address filter, so they are returned whatever device is
                // passed in. Already ordered newest first, which is why the merge below sorts only
                // when Source 1 rows were added.
                List<SportEntry> allSportEntrys = sportEntryDao.queryBuilder()
                        .where(SportEntryDao.Properties.Source.eq(0),//手动运动
                                SportEntryDao.Properties.SportDuration.gt(0),//运动时长大于0
                                SportEntryDao.Properties.TimeInMillis.ge(timeInMillis),
                                SportEntryDao.Properties.TimeInMillis.lt(timeInMillis + 24 * 60 * 60 * 1000l))
                        .orderDesc(SportEntryDao.Properties.TimeInMillis)
                        .list();
                // Guards the addAll below against a null result from list().
                if (allSportEntrys == null) {
                    allSportEntrys = new ArrayList<>();
                }
                if (newSportEntrys != null) {
                    allSportEntrys.addAll(newSportEntrys);
                    // Sorts the combined list newest first: the comparator returns entry2's time
                    // minus entry1's time, so a later entry sorts before an earlier one.
                    Collections.sort(allSportEntrys, (sportEntry1, sportEntry2) -> (int) (sportEntry2.getTimeInMillis() - sportEntry1.getTimeInMillis()));
                }
                return allSportEntrys;
            }).get();
        } catch (Exception e) {
            Timber.e("getOneDaySportDatas exception:" + e.getMessage());
        }
        // Holds the immutable empty list only if the task failed.
        return sportEntrys;
    }

    /**
     * 获取多天手动与自动运动数据
     */
    public Map<Integer, List<SportEntry>> getMulitDaySportDatas(SportEntryDao sportEntryDao, String macAddress, int dayCount, long timeInMillis) {
        // null on failure; otherwise days with at least one Source 0 or Source 1 row.
        Map<Integer, List<SportEntry>> sportEntryMap = null;
        try {
            sportEntryMap = executorService.submit(() -> {
                Map<Integer, List<SportEntry>> sportEntryMap1 = new HashMap<>();
                for (int i = 0; i < dayCount; i++) {
                    List<SportEntry> newSportEntrys = null;
                    if (!TextUtils.isEmpty(macAddress)) {
                        // This device's Source 1 rows for day i, newest first; skipped when the
                        // address is empty.
                        newSportEntrys = sportEntryDao.queryBuilder()
                                .orderDesc(SportEntryDao.Properties.TimeInMillis)
                                .where(SportEntryDao.Properties.MacAddress.eq(macAddress),
                                        SportEntryDao.Properties.Source.eq(1),//自动运动
                                        SportEntryDao.Properties.SportDuration.gt(0),//运动时长大于0
                                        SportEntryDao.Properties.TimeInMillis.ge(timeInMillis + (i * 24 * 60 * 60 * 1000l)),
                                        SportEntryDao.Properties.TimeInMillis.lt(timeInMillis + ((i + 1) * 24 * 60 * 60 * 1000l))
                                )
                                .list();
                    }
                    // Source 0 rows for day i from every device, newest first.
                    List<SportEntry> sportEntrys = sportEntryDao.queryBuilder()
                            .orderDesc(SportEntryDao.Properties.TimeInMillis)
                            .where(SportEntryDao.Properties.Source.eq(0),//手动运动
                                    SportEntryDao.Properties.SportDuration.gt(0),//运动时长大于0
                                    SportEntryDao.Properties.TimeInMillis.ge(timeInMillis + (i * 24 * 60 * 60 * 1000l)),
                                    SportEntryDao.Properties.TimeInMillis.lt(timeInMillis + ((i + 1) * 24 * 60 * 60 * 1000l))
                            )
                            .list();
                    if (sportEntrys == null) {
                        sportEntrys = new ArrayList<>();
                    }
                    if (newSportEntrys != null) {
                        // Appended without re-sorting, so within a day the list is Source 0 rows
                        // newest first followed by Source 1 rows newest first.
                        sportEntrys.addAll(newSportEntrys);
                    }
                    // Days with neither kind of row are left out of the map.
                    if (sportEntrys != null && !sportEntrys.isEmpty()) {
                        sportEntryMap1.put(i, sportEntrys);
                    }
                }

                return sportEntryMap1;
            }).get();
        } catch (Exception e) {
            Timber.e("getMulitDaySportDatas exception:" + e.getMessage());
        }
        return sportEntryMap;
    }


    /**
     * Returns the day's HxEntry rows from all devices: the given device's rows fetched separately,
     * then merged with everyone else's and sorted newest first.
     */
    public List<HxEntry> getOneDayHxDatas(HxEntryDao sportEntryDao, String macAddress, long timeInMillis) {
        List<HxEntry> sportEntrys = Collections.emptyList();
        try {
            sportEntrys = executorService.submit(() -> {
                List<HxEntry> newSportEntrys = null;
                if (!TextUtils.isEmpty(macAddress)) {
                    // This device's rows for the day, with no ordering; the sort after the merge
                    // orders them.
                    newSportEntrys = sportEntryDao.queryBuilder()
                            .where(HxEntryDao.Properties.MacAddress.eq(macAddress),
                                    HxEntryDao.Properties.TimeInMillis.ge(timeInMillis),
                                    HxEntryDao.Properties.TimeInMillis.lt(timeInMillis + 24 * 60 * 60 * 1000l))
                            .list();
                }
                // This query returns the day's records from every other device, or from every
                // device when macAddress is empty.
                List<HxEntry> allSportEntrys = sportEntryDao.queryBuilder()
                        .where(
                                HxEntryDao.Properties.TimeInMillis.ge(timeInMillis),
                                HxEntryDao.Properties.TimeInMillis.lt(timeInMillis + 24 * 60 * 60 * 1000l),
                                newSportEntrys == null ? HxEntryDao.Properties.TimeInMillis.isNotNull()
                                        : sportEntryDao.queryBuilder().or(HxEntryDao.Properties.MacAddress.notEq(macAddress),
                                        HxEntryDao.Properties.MacAddress.isNull()))
                        .orderDesc(HxEntryDao.Properties.TimeInMillis)
                        .list();
                // Guards the addAll against a null result from list().
                if (allSportEntrys == null) {
                    allSportEntrys = new ArrayList<>();
                }
                if (newSportEntrys != null) {
                    // The second query excluded this device whenever this list exists, so the two
                    // lists are disjoint and merging creates no duplicates.
                    allSportEntrys.addAll(newSportEntrys);
                    // Newest first, comparing entry2's time with entry1's.
                    Collections.sort(allSportEntrys, (sportEntry1, sportEntry2) -> (int) (sportEntry2.getTimeInMillis() - sportEntry1.getTimeInMillis()));
                }
                return allSportEntrys;
            }).get();
        } catch (Exception e) {
            // On failure the immutable empty default is returned.
            Timber.e("getOneDaySportDatas exception:" + e.getMessage());
        }
        return sportEntrys;
    }

    public Map<Integer, List<HxEntry>> getMulitDayHxDatas(HxEntryDao sportEntryDao, String macAddress, int dayCount, long timeInMillis) {
        // null on failure; days without any HxEntry rows have no key.
        Map<Integer, List<HxEntry>> sportEntryMap = null;
        try {
            sportEntryMap = executorService.submit(() -> {
                Map<Integer, List<HxEntry>> sportEntryMap1 = new HashMap<>();
                for (int i = 0; i < dayCount; i++) {
                    List<HxEntry> newSportEntrys = null;
                    if (!TextUtils.isEmpty(macAddress)) {
                        // This device's rows for day i, newest first; skipped when the address is
                        // empty.
                        newSportEntrys = sportEntryDao.queryBuilder()
                                .orderDesc(HxEntryDao.Properties.TimeInMillis)
                                .where(HxEntryDao.Properties.MacAddress.eq(macAddress),
                                        HxEntryDao.Properties.TimeInMillis.ge(timeInMillis + (i * 24 * 60 * 60 * 1000l)),
                                        HxEntryDao.Properties.TimeInMillis.lt(timeInMillis + ((i + 1) * 24 * 60 * 60 * 1000l))
                                )
                                .list();
                    }
                    // When this device's rows were fetched, the extra condition keeps rows whose
                    // address differs or is NULL. The NULL branch is needed because in SQL an
                    // inequality against NULL is never true, so rows without an address would
                    // otherwise be dropped. When nothing was fetched, TimeInMillis IS NOT NULL
                    // keeps every row already inside the window.
                    List<HxEntry> sportEntrys = sportEntryDao.queryBuilder()
                            .orderDesc(HxEntryDao.Properties.TimeInMillis)
                            .where(
                                    HxEntryDao.Properties.TimeInMillis.ge(timeInMillis + (i * 24 * 60 * 60 * 1000l)),
                                    HxEntryDao.Properties.TimeInMillis.lt(timeInMillis + ((i + 1) * 24 * 60 * 60 * 1000l)),
                                    newSportEntrys == null ? HxEntryDao.Properties.TimeInMillis.isNotNull()
                                            : sportEntryDao.queryBuilder().or(HxEntryDao.Properties.MacAddress.notEq(macAddress),
                                            HxEntryDao.Properties.MacAddress.isNull())
                            )
                            .list();
                    if (sportEntrys == null) {
                        sportEntrys = new ArrayList<>();
                    }
                    if (newSportEntrys != null) {
                        // Appended after the other devices' rows without re-sorting, so the
                        // combined list is newest first only within each part.
                        sportEntrys.addAll(newSportEntrys);
                    }
                    // Days empty in both queries are left out of the map.
                    if (sportEntrys != null && !sportEntrys.isEmpty()) {
                        sportEntryMap1.put(i, sportEntrys);
                    }
                }

                return sportEntryMap1;
            }).get();
        } catch (Exception e) {
            Timber.e("getMulitDaySportDatas exception:" + e.getMessage());
        }
        return sportEntryMap;
    }

    /**
     * 血糖
     */
    public List<XtEntry> getOneDayDatas(XtEntryDao dbEntryDao, String macAddress, long timeInMillis) {
        // Same merge as getOneDayHxDatas, applied to XtEntry rows: this device's rows plus every
        // other device's rows, newest first.
        List<XtEntry> sportEntrys = Collections.emptyList();
        try {
            sportEntrys = executorService.submit(() -> {
                List<XtEntry> newSportEntrys = null;
                if (!TextUtils.isEmpty(macAddress)) {
                    // Fetched only for a non-empty address; null otherwise, which switches the
                    // next query to all devices.
                    newSportEntrys = dbEntryDao.queryBuilder()
                            .where(XtEntryDao.Properties.MacAddress.eq(macAddress),
                                    XtEntryDao.Properties.TimeInMillis.ge(timeInMillis),
                                    XtEntryDao.Properties.TimeInMillis.lt(timeInMillis + 24 * 60 * 60 * 1000l))
                            .list();
                }
                // This query returns the day's records from every other device, or from every
                // device when macAddress is empty.
                List<XtEntry> allSportEntrys = dbEntryDao.queryBuilder()
                        .where(
                                XtEntryDao.Properties.TimeInMillis.ge(timeInMillis),
                                XtEntryDao.Properties.TimeInMillis.lt(timeInMillis + 24 * 60 * 60 * 1000l),
                                newSportEntrys == null ? XtEntryDao.Properties.TimeInMillis.isNotNull()
                                        : dbEntryDao.queryBuilder().or(XtEntryDao.Properties.MacAddress.notEq(macAddress),
                                        XtEntryDao.Properties.MacAddress.isNull()))
                        .orderDesc(XtEntryDao.Properties.TimeInMillis)
                        .list();
                // Guards the addAll against a null result from list().
                if (allSportEntrys == null) {
                    allSportEntrys = new ArrayList<>();
                }
                if (newSportEntrys != null) {
                    allSportEntrys.addAll(newSportEntrys);
                    // Sorts the merged list newest first.
                    Collections.sort(allSportEntrys, (sportEntry1, sportEntry2) -> (int) (sportEntry2.getTimeInMillis() - sportEntry1.getTimeInMillis()));
                }
                return allSportEntrys;
            }).get();
        } catch (Exception e) {
            Timber.e("getOneDaySportDatas exception:" + e.getMessage());
        }
        return sportEntrys;
    }

    /**
     * Unlike most multi-day methods, this one queries only the given device and adds a key for
     * every day offset, even when that day has no rows. With an empty address the map comes back
     * empty; on failure, null.
     */
    public Map<Integer, List<XtEntry>> getMulitDayDatas(XtEntryDao dbEntryDao, String macAddress, int dayCount, long timeInMillis) {
        Map<Integer, List<XtEntry>> sportEntryMap = null;
        try {
            sportEntryMap = executorService.submit(() -> {
                Map<Integer, List<XtEntry>> sportEntryMap1 = new HashMap<>();
                for (int i = 0; i < dayCount; i++) {
                    if (!TextUtils.isEmpty(macAddress)) {
                        // This device's rows for day i, newest first.
                        List<XtEntry> newSportEntrys = dbEntryDao.queryBuilder()
                                .orderDesc(XtEntryDao.Properties.TimeInMillis)
                                .where(XtEntryDao.Properties.MacAddress.eq(macAddress),
                                        XtEntryDao.Properties.TimeInMillis.ge(timeInMillis + (i * 24 * 60 * 60 * 1000l)),
                                        XtEntryDao.Properties.TimeInMillis.lt(timeInMillis + ((i + 1) * 24 * 60 * 60 * 1000l))
                                )
                                .list();
                        // An empty list is still stored, so keys 0 to dayCount - 1 are all present
                        // whenever the address is non-empty.
                        sportEntryMap1.put(i, newSportEntrys);
                    }
                }

                return sportEntryMap1;
            }).get();
        } catch (Exception e) {
            Timber.e("getMulitDaySportDatas exception:" + e.getMessage());
        }
        return sportEntryMap;
    }

    /**
     * Returns one flat list rather than a map: this device's Type 1 rows for each day,
     * concatenated in day order.
     */
    public List<XtEntry> getMulitDayDatas2(XtEntryDao dbEntryDao, String macAddress, int dayCount, long timeInMillis) {
        // Returned when the task fails; an empty address also yields an empty list, from the task
        // itself.
        List<XtEntry> sportEntryMap = new ArrayList<>();
        try {
            sportEntryMap = executorService.submit(() -> {
                List<XtEntry> sportEntryMap1 = new ArrayList<>();
                for (int i = 0; i < dayCount; i++) {
                    if (!TextUtils.isEmpty(macAddress)) {
                        // Each day's rows are sorted ascending by Value before being appended, so
                        // the final list is ordered by Value within each day but not across days.
                        sportEntryMap1.addAll(dbEntryDao.queryBuilder()
                                .orderAsc(XtEntryDao.Properties.Value)
                                .where(
                                        XtEntryDao.Properties.Type.eq(1),
                                        XtEntryDao.Properties.MacAddress.eq(macAddress),
                                        XtEntryDao.Properties.TimeInMillis.ge(timeInMillis + (i * 24 * 60 * 60 * 1000l)),
                                        XtEntryDao.Properties.TimeInMillis.lt(timeInMillis + ((i + 1) * 24 * 60 * 60 * 1000l))
                                )
                                .list());
                    }
                }

                return sportEntryMap1;
            }).get();
        } catch (Exception e) {
            Timber.e("getMulitDaySportDatas exception:" + e.getMessage());
        }
        return sportEntryMap;
    }


    /**
     * Returns the newest XtEntry value for the device, cut to one decimal, or "0" when there is
     * none.
     */
    public String getRecentValue(XtEntryDao dbEntryDao, String macAddress) {
        // Replaced by the task's result; the task returns null for an empty address, which falls
        // to the "0" branch below.
        List<XtEntry> sportEntrys = new ArrayList<>();
        try {
            sportEntrys = executorService.submit(() -> {
                List<XtEntry> newSportEntrys = null;
                if (!TextUtils.isEmpty(macAddress)) {
                    // Newest first, so element 0 below is the most recent reading.
                    newSportEntrys = dbEntryDao.queryBuilder()
                            .orderDesc(XtEntryDao.Properties.TimeInMillis)
                            .where(XtEntryDao.Properties.MacAddress.eq(macAddress))
                            .list();
                }
                return newSportEntrys;
            }).get();
        } catch (Exception e) {
            Timber.e("getOneDaySportDatas exception:" + e.getMessage());
        }
        // Null list, empty list and a failed task all lead to "0".
        if (sportEntrys != null && sportEntrys.size()>0) {
            String value = sportEntrys.get(0).getValue();
            // Truncates toward zero at one decimal place: "5.68" becomes "5.6" and "7" becomes
            // "7.0". This line is outside the try, so a value BigDecimal cannot parse throws
            // NumberFormatException to the caller.
            return new BigDecimal(value).setScale(1, BigDecimal.ROUND_DOWN).toString();
        } else {
            return "0";
        }
    }

    /**
     * 体温
     */
    public List<TwEntry> getOneDayDatas(TwEntryDao dbEntryDao, String macAddress, long timeInMillis) {
        // Same merge as the HxEntry and XtEntry one-day methods, applied to TwEntry rows.
        List<TwEntry> sportEntrys = Collections.emptyList();
        try {
            sportEntrys = executorService.submit(() -> {
                List<TwEntry> newSportEntrys = null;
                if (!TextUtils.isEmpty(macAddress)) {
                    // This device's rows for the day; with an empty address it stays null and the
                    // next query returns all devices' rows.
                    newSportEntrys = dbEntryDao.queryBuilder()
                            .where(TwEntryDao.Properties.MacAddress.eq(macAddress),
                                    TwEntryDao.Properties.TimeInMillis.ge(timeInMillis),
                                    TwEntryDao.Properties.TimeInMillis.lt(timeInMillis + 24 * 60 * 60 * 1000l))
                            .list();
                }
                // This query returns the day's records from every other device, or from every
                // device when macAddress is empty.
                List<TwEntry> allSportEntrys = dbEntryDao.queryBuilder()
                        .where(
                                TwEntryDao.Properties.TimeInMillis.ge(timeInMillis),
                                TwEntryDao.Properties.TimeInMillis.lt(timeInMillis + 24 * 60 * 60 * 1000l),
                                newSportEntrys == null ? TwEntryDao.Properties.TimeInMillis.isNotNull()
                                        : dbEntryDao.queryBuilder().or(TwEntryDao.Properties.MacAddress.notEq(macAddress),
                                        TwEntryDao.Properties.MacAddress.isNull()))
                        .orderDesc(TwEntryDao.Properties.TimeInMillis)
                        .list();
                // Guards the addAll against a null result from list().
                if (allSportEntrys == null) {
                    allSportEntrys = new ArrayList<>();
                }
                if (newSportEntrys != null) {
                    allSportEntrys.addAll(newSportEntrys);
                    // Newest first across both parts of the merge.
                    Collections.sort(allSportEntrys, (sportEntry1, sportEntry2) -> (int) (sportEntry2.getTimeInMillis() - sportEntry1.getTimeInMillis()));
                }
                return allSportEntrys;
            }).get();
        } catch (Exception e) {
            Timber.e("getOneDaySportDatas exception:" + e.getMessage());
        }
        return sportEntrys;
    }

    public Map<Integer, List<TwEntry>> getMulitDayDatas(TwEntryDao dbEntryDao, String macAddress, int dayCount, long timeInMillis) {
        // null on failure; otherwise days with at least one TwEntry row from any device.
        Map<Integer, List<TwEntry>> sportEntryMap = null;
        try {
            sportEntryMap = executorService.submit(() -> {
                Map<Integer, List<TwEntry>> sportEntryMap1 = new HashMap<>();
                for (int i = 0; i < dayCount; i++) {
                    List<TwEntry> newSportEntrys = null;
                    if (!TextUtils.isEmpty(macAddress)) {
                        // This device's rows for day i, newest first; skipped when the address is
                        // empty.
                        newSportEntrys = dbEntryDao.queryBuilder()
                                .orderDesc(TwEntryDao.Properties.TimeInMillis)
                                .where(TwEntryDao.Properties.MacAddress.eq(macAddress),
                                        TwEntryDao.Properties.TimeInMillis.ge(timeInMillis + (i * 24 * 60 * 60 * 1000l)),
                                        TwEntryDao.Properties.TimeInMillis.lt(timeInMillis + ((i + 1) * 24 * 60 * 60 * 1000l))
                                )
                                .list();
                    }
                    // Other devices' rows for day i, including rows with no address. With no
                    // device rows fetched, every row in the window is kept.
                    List<TwEntry> sportEntrys = dbEntryDao.queryBuilder()
                            .orderDesc(TwEntryDao.Properties.TimeInMillis)
                            .where(
                                    TwEntryDao.Properties.TimeInMillis.ge(timeInMillis + (i * 24 * 60 * 60 * 1000l)),
                                    TwEntryDao.Properties.TimeInMillis.lt(timeInMillis + ((i + 1) * 24 * 60 * 60 * 1000l)),
                                    newSportEntrys == null ? TwEntryDao.Properties.TimeInMillis.isNotNull()
                                            : dbEntryDao.queryBuilder().or(TwEntryDao.Properties.MacAddress.notEq(macAddress),
                                            TwEntryDao.Properties.MacAddress.isNull())
                            )
                            .list();
                    if (sportEntrys == null) {
                        sportEntrys = new ArrayList<>();
                    }
                    if (newSportEntrys != null) {
                        // Appended without re-sorting, so other devices' rows come first.
                        sportEntrys.addAll(newSportEntrys);
                    }
                    // Empty days get no key.
                    if (sportEntrys != null && !sportEntrys.isEmpty()) {
                        sportEntryMap1.put(i, sportEntrys);
                    }
                }
                return sportEntryMap1;
            }).get();
        } catch (Exception e) {
            Timber.e("getMulitDaySportDatas exception:" + e.getMessage());
        }
        return sportEntryMap;
    }

    /**
     * 压力
     */
    public List<YlEntry> getOneDayDatas(YlEntryDao dbEntryDao, String macAddress, long timeInMillis) {
        // Queries only the given device, with no merge of other devices' rows.
        List<YlEntry> sportEntrys = Collections.emptyList();
        try {
            sportEntrys = executorService.submit(() -> {
                List<YlEntry> newSportEntrys = null;
                // Skipped for a null or empty address. The task then returns null, and since get()
                // completes normally that null replaces the empty default, so this method can
                // return null.
                if (!TextUtils.isEmpty(macAddress)) {
                    newSportEntrys = dbEntryDao.queryBuilder()
                            .where(YlEntryDao.Properties.MacAddress.eq(macAddress),
                                    YlEntryDao.Properties.TimeInMillis.ge(timeInMillis),
                                    YlEntryDao.Properties.TimeInMillis.lt(timeInMillis + 24 * 60 * 60 * 1000l))
                            .list();
                }
                // Rows come unordered, since no ordering is set on the query.
                return newSportEntrys;
            }).get();
        } catch (Exception e) {
            Timber.e("getOneDaySportDatas exception:" + e.getMessage());
        }
        return sportEntrys;
    }

    public Map<Integer, List<YlEntry>> getMulitDayDatas(YlEntryDao dbEntryDao, String macAddress, int dayCount, long timeInMillis) {
        // null on failure; days with no YlEntry rows from any device have no key.
        Map<Integer, List<YlEntry>> sportEntryMap = null;
        try {
            sportEntryMap = executorService.submit(() -> {
                Map<Integer, List<YlEntry>> sportEntryMap1 = new HashMap<>();
                for (int i = 0; i < dayCount; i++) {
                    List<YlEntry> newSportEntrys = null;
                    if (!TextUtils.isEmpty(macAddress)) {
                        // This device's rows for day i, newest first; skipped when the address is
                        // empty.
                        newSportEntrys = dbEntryDao.queryBuilder()
                                .orderDesc(YlEntryDao.Properties.TimeInMillis)
                                .where(YlEntryDao.Properties.MacAddress.eq(macAddress),
                                        YlEntryDao.Properties.TimeInMillis.ge(timeInMillis + (i * 24 * 60 * 60 * 1000l)),
                                        YlEntryDao.Properties.TimeInMillis.lt(timeInMillis + ((i + 1) * 24 * 60 * 60 * 1000l))
                                )
                                .list();
                    }
                    // Other devices' rows, including those with no address, or every device's rows
                    // when the address is empty; newest first.
                    List<YlEntry> sportEntrys = dbEntryDao.queryBuilder()
                            .orderDesc(YlEntryDao.Properties.TimeInMillis)
                            .where(
                                    YlEntryDao.Properties.TimeInMillis.ge(timeInMillis + (i * 24 * 60 * 60 * 1000l)),
                                    YlEntryDao.Properties.TimeInMillis.lt(timeInMillis + ((i + 1) * 24 * 60 * 60 * 1000l)),
                                    newSportEntrys == null ? YlEntryDao.Properties.TimeInMillis.isNotNull()
                                            : dbEntryDao.queryBuilder().or(YlEntryDao.Properties.MacAddress.notEq(macAddress),
                                            YlEntryDao.Properties.MacAddress.isNull())
                            )
                            .list();
                    if (sportEntrys == null) {
                        sportEntrys = new ArrayList<>();
                    }
                    if (newSportEntrys != null) {
                        // Appended without re-sorting, after the other devices' rows.
                        sportEntrys.addAll(newSportEntrys);
                    }
                    // Only non-empty days are stored.
                    if (sportEntrys != null && !sportEntrys.isEmpty()) {
                        sportEntryMap1.put(i, sportEntrys);
                    }
                }
                return sportEntryMap1;
            }).get();
        } catch (Exception e) {
            Timber.e("getMulitDaySportDatas exception:" + e.getMessage());
        }
        return sportEntryMap;
    }

    /**
     * 尿酸
     */
    public List<UaEntry> getOneDayDatas(UaEntryDao dbEntryDao, String macAddress, long timeInMillis) {
        // Immutable empty default, kept only if the task throws.
        List<UaEntry> sportEntrys = Collections.emptyList();
        try {
            sportEntrys = executorService.submit(() -> {
                // No empty-address check here: the address goes straight into the equality filter.
                // Only rows with UricAcid above zero are kept, unordered.
                List<UaEntry> newSportEntrys = dbEntryDao.queryBuilder()
                        .where(UaEntryDao.Properties.MacAddress.eq(macAddress),
                                UaEntryDao.Properties.TimeInMillis.ge(timeInMillis),
                                UaEntryDao.Properties.UricAcid.gt(0),
                                UaEntryDao.Properties.TimeInMillis.lt(timeInMillis + 24 * 60 * 60 * 1000l))
                        .list();
                return newSportEntrys;
            }).get();
        } catch (Exception e) {
            Timber.e("getOneDaySportDatas exception:" + e.getMessage());
        }
        return sportEntrys;
    }

    public Map<Integer, List<UaEntry>> getMulitDayDatas(UaEntryDao dbEntryDao, String macAddress, int dayCount, long timeInMillis) {
        // null on failure; keys only for days with at least one positive UricAcid row for the
        // device.
        Map<Integer, List<UaEntry>> sportEntryMap = null;
        try {
            sportEntryMap = executorService.submit(new Callable<Map<Integer, List<UaEntry>>>() {
                @Override
                public Map<Integer, List<UaEntry>> call() {
                    Map<Integer, List<UaEntry>> sportEntryMap1 = new HashMap<>();
                    for (int i = 0; i < dayCount; i++) {
                        // Day i covers [t + i days, t + (i + 1) days), filtered to this device and
                        // positive UricAcid, unordered.
                        List<UaEntry> sportEntrys = dbEntryDao.queryBuilder()
                                .where(
                                        UaEntryDao.Properties.MacAddress.eq(macAddress),
                                        UaEntryDao.Properties.UricAcid.gt(0),
                                        UaEntryDao.Properties.TimeInMillis.ge(timeInMillis + (i * 24 * 60 * 60 * 1000l)),
                                        UaEntryDao.Properties.TimeInMillis.lt(timeInMillis + ((i + 1) * 24 * 60 * 60 * 1000l))
                                )
                                .list();
                        // Empty days are left out, so a missing key means no readings.
                        if (sportEntrys != null && !sportEntrys.isEmpty()) {
                            sportEntryMap1.put(i, sportEntrys);
                        }
                    }
                    return sportEntryMap1;
                }
            }).get();
        } catch (Exception e) {
            Timber.e("getMulitDaySportDatas exception:" + e.getMessage());
        }
        return sportEntryMap;
    }

    /**
     * 体脂
     */
    public List<BfEntry> getOneDayDatas(BfEntryDao dbEntryDao, String macAddress, long timeInMillis) {
        // Returned only if the query task fails.
        List<BfEntry> sportEntrys = Collections.emptyList();
        try {
            sportEntrys = executorService.submit(() -> {
                // This device's BfEntry rows for the day with no value filter and no ordering;
                // there is no empty-address check before the query.
                List<BfEntry> newSportEntrys = dbEntryDao.queryBuilder()
                        .where(BfEntryDao.Properties.MacAddress.eq(macAddress),
                                BfEntryDao.Properties.TimeInMillis.ge(timeInMillis),
                                BfEntryDao.Properties.TimeInMillis.lt(timeInMillis + 24 * 60 * 60 * 1000l))
                        .list();
                return newSportEntrys;
            }).get();
        } catch (Exception e) {
            Timber.e("getOneDaySportDatas exception:" + e.getMessage());
        }
        return sportEntrys;
    }

    public Map<Integer, List<BfEntry>> getMulitDayDatas(BfEntryDao dbEntryDao, String macAddress, int dayCount, long timeInMillis) {
        // null on failure; otherwise keys only for days with rows.
        Map<Integer, List<BfEntry>> sportEntryMap = null;
        try {
            sportEntryMap = executorService.submit(new Callable<Map<Integer, List<BfEntry>>>() {
                @Override
                public Map<Integer, List<BfEntry>> call() {
                    Map<Integer, List<BfEntry>> sportEntryMap1 = new HashMap<>();
                    for (int i = 0; i < dayCount; i++) {
                        // Day i covers [t + i days, t + (i + 1) days) for this device, unordered.
                        List<BfEntry> sportEntrys = dbEntryDao.queryBuilder()
                                .where(BfEntryDao.Properties.MacAddress.eq(macAddress),
                                        BfEntryDao.Properties.TimeInMillis.ge(timeInMillis + (i * 24 * 60 * 60 * 1000l)),
                                        BfEntryDao.Properties.TimeInMillis.lt(timeInMillis + ((i + 1) * 24 * 60 * 60 * 1000l))
                                )
                                .list();
                        // Days without rows get no key.
                        if (sportEntrys != null && !sportEntrys.isEmpty()) {
                            sportEntryMap1.put(i, sportEntrys);
                        }
                    }
                    return sportEntryMap1;
                }
            }).get();
        } catch (Exception e) {
            Timber.e("getMulitDaySportDatas exception:" + e.getMessage());
        }
        return sportEntryMap;
    }
}
