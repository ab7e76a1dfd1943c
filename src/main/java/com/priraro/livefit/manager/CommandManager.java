/*
 * Builds fixed 20-byte command frames for a connected watch and hands each one to the BLE service
 * as a local broadcast. Most frames carry header 0xAA, a command id in byte 1, a length or
 * sub-type in byte 2, payload from byte 3 and a checksum in the last byte. Callers get the one
 * shared instance from getInstance, which keeps the application context used for saved settings
 * and for the broadcast manager. Every frame goes through broadcastData, which drops it while the
 * app reports no connection, and the single-argument form also drops frames while
 * isDrawableSending is set. Long payloads such as message text, city names, contacts and dial
 * images are split into several frames sent in order, and the dial transfer runs on a pool thread.
 */
package com.priraro.livefit.manager;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.priraro.livefit.AppApplication;
import com.priraro.livefit.Constant;
import com.priraro.livefit.mvp.model.entity.ClockEntry;
import com.priraro.livefit.mvp.model.entity.ContactEntry;
import com.priraro.livefit.mvp.model.entity.UserEntry;
import com.priraro.livefit.mvp.model.entity.WeatherEntry;
import com.priraro.livefit.service.BleService;
import com.priraro.livefit.util.ConvertUtils;
import com.priraro.livefit.util.DialPacketParser;
import com.priraro.livefit.util.SPUtils;
import com.priraro.livefit.util.ThreadPoolUtil;
import com.priraro.livefit.util.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

import timber.log.Timber;

/**
 * 蓝牙连接
 */
public class CommandManager {

    /**
     * Application context set by the constructor; it is read by every SPUtils lookup and by
     * LocalBroadcastManager, so it must be set before any command is built.
     */
    private static Context mContext;
    /**
     * volatile is what makes the double-checked locking in getInstance correct: another thread
     * never sees a reference to a half-built instance.
     */
    private volatile static CommandManager mInstance;

    /**
     * Header byte of every frame; cast to byte it is stored as -86, which is 0xAA on the wire.
     */
    private static final int CMD_HEADER = 0xAA;
    /**
     * 当使用Drawable发送消息时设为true
     * 发送完 false
     */
    public static boolean isDrawableSending;
    /**
     * Running count of dial payload bytes, updated by the transfer worker as each packet's length
     * minus 4; reset to 0 by sendDialDataCommand and printed by sendEndDialCommand.
     */
    public int bytetotal;
    /**
     * Parser of the dial transfer now in progress; volatile so a running worker sees when a newer
     * call replaces it and leaves its loop.
     */
    private volatile DialPacketParser packetParser;
    /**
     * Pending one-shot game timer, or null when none is scheduled; replaced by startSendGame and
     * cleared by stopSendGame.
     */
    private Timer timer = null;
    /**
     * Private so the only instance comes from getInstance; storing the application context rather
     * than the caller's means an Activity passed in is not kept alive.
     */
    private CommandManager(Context context){
        this.mContext = context.getApplicationContext();
    }

    /**
     * Only the first call's context is used; later calls return the existing instance and ignore
     * their argument.
     */
    public static CommandManager getInstance(Context context){
        // First check avoids taking the lock on every call once the instance exists.
        if (mInstance == null){
            synchronized (CommandManager.class){
                // Second check inside the lock stops two threads that both passed the first check
                // from creating two instances.
                if (mInstance == null) {
                    mInstance = new CommandManager(context);
                }
            }
        }
        return mInstance;
    }

    /**
     * 0x33 解绑
     */
    public void removeBond(){
        // Length byte says 1 but byte 3 stays 0, so the payload and the checksum are both 0.
        byte bytes[] = new byte[20];
        bytes[0] = (byte)CMD_HEADER;
        bytes[1] = (byte)0x33;
        bytes[2] = 1;
        // The checksum is always written last, after every payload byte is in place, because
        // checkSum reads bytes 3 up to the second-last byte.
        bytes[bytes.length-1] = checkSum(bytes);
        broadcastData(bytes);
    }

    /**
     * Formats epoch milliseconds as hour:minute day/month/year in the default time zone; in this
     * class it feeds only log output.
     */
    public static String getDate(long time) {
        SimpleDateFormat format = new SimpleDateFormat("HH:mm dd/MM/yyyy");
        Date d = new Date(time);
        return format.format(d);
    }

    /**
     * Offset from UTC in minutes at the current instant, daylight saving included; UTC+5:30 gives
     * 330 and UTC-5 gives -300.
     */
    public static int getGmtTimeZone(){
        TimeZone tz = TimeZone.getDefault();
        return tz.getOffset(System.currentTimeMillis()) / 1000 / 60;
    }

    /**
     * Calendar's millisecond value counts from the epoch in UTC, so the result does not depend on
     * the default time zone.
     */
    public static long getGMTUnixTimeByCalendar() {
        Calendar calendar = Calendar.getInstance();
        return calendar.getTimeInMillis();
    }

    /**
     * 0x01 时间同步 广播
     */
    public void sendSyncTimeCommand(){
        // Sends the phone clock as epoch seconds in four little-endian bytes, then a sign flag and
        // the absolute zone offset in minutes as two little-endian bytes. Example for UTC-5:
        // offset -300 gives sign 1, then 300 = 0x012C as 0x2C, 0x01.
        Calendar calendar = Calendar.getInstance();
        // Milliseconds become seconds; the masks below keep only the low 32 bits of this value.
        long timeInMillis = calendar.getTimeInMillis() / 1000;
        // timeZone and timeZoneDST only reach the logs; the frame uses gmtTimeZone, which already
        // includes any daylight-saving shift.
        int timeZone = calendar.get(Calendar.ZONE_OFFSET) / 1000 / 60;
        int timeZoneDST = calendar.get(Calendar.DST_OFFSET) / 1000 / 60;
        // Taken at a slightly later instant than calendar, so across a daylight-saving change the
        // offset and the timestamp could come from different moments.
        int gmtTimeZone = getGmtTimeZone();

        Log.e("sendSyncTimeCommand", "timeInMillis:" + timeInMillis);
        Log.e("sendSyncTimeCommand", "getDate(timeInMillis):" + getDate(timeInMillis*1000));
        Log.e("timeZone", "timeZone:" + timeZone);
        Log.e("timeZoneDST", "timeZoneDST:" + timeZoneDST);
        Log.e("getGmtTimeZone", "getGmtTimeZone:" + gmtTimeZone);

        byte[] bytes = new byte[20];
        bytes[0] = (byte)CMD_HEADER;
        bytes[1] = (byte)1; //com id
        bytes[2] = 7; //长度
        // Least significant byte first, then each higher byte through a shift of 8, 16 and 24
        // bits.
        bytes[3] = (byte)(timeInMillis & 0xFF); //时间戳 1
        bytes[4] = (byte)((timeInMillis>>8) & 0xFF); //时间戳 2
        bytes[5] = (byte)((timeInMillis>>16) & 0xFF); //时间戳 3
        bytes[6] = (byte)((timeInMillis>>24) & 0xFF); //时间戳 4
        // The offset's sign goes in its own byte because bytes 8 and 9 carry only the absolute
        // value.
        bytes[7] =(byte)(gmtTimeZone<0?1:0); //时区符号 0：+ ，1：-
        bytes[8] = (byte)(Math.abs(gmtTimeZone) & 0xFF); //时区 1小时60分钟：1
        bytes[9] = (byte)((Math.abs(gmtTimeZone)>>8) & 0xFF); //时区 1小时60分钟：1
        bytes[bytes.length-1] = checkSum(bytes);
        broadcastData(bytes);
    }
    /**
     * 0x01 时间同步 广播
     */
    public void sendDsBluetoothCommand(){
        // Produces exactly the same command 1 frame as sendSyncTimeCommand, with the same
        // timestamp and zone encoding and the same log output.
        Calendar calendar = Calendar.getInstance();
        long timeInMillis = calendar.getTimeInMillis() / 1000;
        int timeZone = calendar.get(Calendar.ZONE_OFFSET) / 1000 / 60;
        int timeZoneDST = calendar.get(Calendar.DST_OFFSET) / 1000 / 60;
        int gmtTimeZone = getGmtTimeZone();

        Log.e("sendSyncTimeCommand", "timeInMillis:" + timeInMillis);
        Log.e("sendSyncTimeCommand", "getDate(timeInMillis):" + getDate(timeInMillis*1000));
        Log.e("timeZone", "timeZone:" + timeZone);
        Log.e("timeZoneDST", "timeZoneDST:" + timeZoneDST);
        Log.e("getGmtTimeZone", "getGmtTimeZone:" + gmtTimeZone);

        byte[] bytes = new byte[20];
        bytes[0] = (byte)CMD_HEADER;
        bytes[1] = (byte)1; //com id
        bytes[2] = 7; //长度
        bytes[3] = (byte)(timeInMillis & 0xFF); //时间戳 1
        bytes[4] = (byte)((timeInMillis>>8) & 0xFF); //时间戳 2
        bytes[5] = (byte)((timeInMillis>>16) & 0xFF); //时间戳 3
        bytes[6] = (byte)((timeInMillis>>24) & 0xFF); //时间戳 4
        bytes[7] =(byte)(gmtTimeZone<0?1:0); //时区符号 0：+ ，1：-
        bytes[8] = (byte)(Math.abs(gmtTimeZone) & 0xFF); //时区 1小时60分钟：1
        bytes[9] = (byte)((Math.abs(gmtTimeZone)>>8) & 0xFF); //时区 1小时60分钟：1
        bytes[bytes.length-1] = checkSum(bytes);
        broadcastData(bytes);
    }

    /**
     * 0x02 用户信息 App
     */
    public void sendUserInfoCommand(UserEntry userEntry){
        // Each public overload fills in whatever the caller left out from saved preferences:
        // is_metric and is_temp_c default to true and TARGET_STEP_COUNT defaults to 8000.
        this.sendUserInfoCommand(userEntry, SPUtils.getBoolean(mContext, "is_metric", true), SPUtils.getBoolean(mContext, "is_temp_c", true), SPUtils.getInt(mContext, "TARGET_STEP_COUNT", 8000));
    }

    /**
     * Keeps the caller's unit choices and reads only the saved step target.
     */
    public void sendUserInfoCommand(UserEntry userEntry, boolean isMetric, boolean isTempeC) {
        this.sendUserInfoCommand(userEntry, isMetric, isTempeC, SPUtils.getInt(mContext, "TARGET_STEP_COUNT", 8000));
    }

    /**
     * Keeps the caller's step target and reads both unit flags from preferences.
     */
    public void sendUserInfoCommand(UserEntry userEntry, int stepCount) {
        this.sendUserInfoCommand(userEntry, SPUtils.getBoolean(mContext, "is_metric", true), SPUtils.getBoolean(mContext, "is_temp_c", true), stepCount);
    }

    /**
     * Shared encoder for all overloads; a null userEntry sends the built-in defaults of gender 0,
     * age 25, 170 cm and 65 kg.
     */
    private void sendUserInfoCommand(UserEntry userEntry, boolean isMetric, boolean isTempeC, int stepCount){
        int gender = 0; // 0：男 1:女
        int age = 25;
        int height = 170;
        int weight = 65;
        if (userEntry != null) {
            // UserEntry and the wire use opposite codes: a stored sex of 0 becomes 1 in the frame,
            // and any other value becomes 0.
            gender = userEntry.getSex() == 0 ? 1 : 0; // UserEntry: 0 female, 1 male
            int birthYear = userEntry.getBirthYear();
            height = userEntry.getHeight(); //身高 cm
            weight = userEntry.getWeight(); //体重 kg
            // A birth year of 0 keeps the default age of 25; otherwise age is the current year
            // minus the birth year, so a birth year 30 years back gives 30.
            if (birthYear != 0) {
                Calendar calendar = Calendar.getInstance();
                int nowYear = calendar.get(Calendar.YEAR);
                // Age, height and weight go out as single bytes, so only values 0 to 255 keep
                // their meaning.
                age = nowYear - birthYear; // 年龄
            }
        }
        byte[] bytes = new byte[20];
        bytes[0] = (byte)CMD_HEADER;
        bytes[1] = (byte)2; //com id
        bytes[2] = 9; //长度
        bytes[3] = (byte)gender; //0：男 1:女
        bytes[4] = (byte)age; //年龄
        // A height of 0 is replaced by 170 and a weight of 0 by 65 here, so a UserEntry with those
        // fields unset still sends usable values.
        bytes[5] = (byte)(height==0?170:height); //身高 cm
        bytes[6] = (byte)(weight!=0?weight:65); //体重 kg
        bytes[7] = (byte)(isMetric?0:1); //公英制  0x00:公制， 0x01:英制
        bytes[8] = (byte)(isTempeC?0:1); //温度单位 0x00:℃ ,0x01:℉
        // Target steps take three little-endian bytes: 8000 = 0x001F40 goes out as 0x40, 0x1F,
        // 0x00, and anything above 16777215 loses its top byte.
        bytes[9] = (byte)(stepCount & 0xFF); //目标步数
        bytes[10] = (byte)((stepCount>>8) & 0xFF); //目标步数
        bytes[11] = (byte)((stepCount>>16) & 0xFF); //目标步数
        bytes[bytes.length-1] = checkSum(bytes);
        broadcastData(bytes);
    }

    /**
     * 0x03 获取设备电量
     */
    public void getBatteryCommand(){
        // No payload: length byte stays 0 and the checksum over all-zero bytes is 0.
        byte[] bytes2 = new byte[20];
        bytes2[0] = (byte)CMD_HEADER;
        bytes2[1] = (byte)3; //com id
        bytes2[bytes2.length-1] = checkSum(bytes2);
        broadcastData(bytes2);

        Log.e("CommandManager", "getBatteryCommand");
    }

    /**
     * 0x04 获取设备信息
     */
    public void getDeviceInfoCommand(){
        // Byte 3 = 0 selects a read request; the length byte says 2 while only byte 3 is filled.
        byte[] bytes = new byte[20];
        bytes[0] = (byte)CMD_HEADER;
        bytes[1] = (byte)4; //com id
        bytes[2] = 2; //长度
        bytes[3] = 0; //get
        bytes[bytes.length-1] = checkSum(bytes);
        broadcastData(bytes);

        Log.e("CommandManager", "getDeviceInfoCommand");
    }

    /**
     * 0x06 发送查找设备指令
     */
    public void sendFindDeviceCommand(){
        // Header and id only; every payload byte stays 0.
        byte[] bytes = new byte[20];
        bytes[0] = (byte)CMD_HEADER;
        bytes[1] = (byte)0x06; //com id
        bytes[bytes.length-1] = checkSum(bytes);
        broadcastData(bytes);
    }

    /**
     * 0x07 防丢提醒功能
     * @param isDisconnetReminder true:连接提醒和断开连接提醒 false:断开连接提醒
     */
    public void sendDisconnectReminderCommand(boolean isDisconnetReminder){
        // The boolean becomes 1 or 0 in byte 3; any other setting is not encoded in this frame.
        byte[] bytes = new byte[20];
        bytes[0] = (byte)CMD_HEADER;
        bytes[1] = (byte)0x07; //com id
        bytes[2] = 1; //长度
        bytes[3] = (byte)(isDisconnetReminder?1:0); //防丢提醒开关 0x00:关  0x01:开
        bytes[bytes.length-1] = checkSum(bytes);
        broadcastData(bytes);
    }

    /**
     * 0x08 主设备下发拍照控制指令
     * @param type 0x00:退出拍照  0x01:进入拍照
     */
    public void sendTakePhotoCommand(int type){
        // type is cast to a byte without checks, so the caller must pass 0 or 1 as the javadoc
        // lists.
        byte[] bytes = new byte[20];
        bytes[0] = (byte)CMD_HEADER;
        bytes[1] = (byte)0x08; //com id
        bytes[2] = 1; //长度
        bytes[3] = (byte)type; //拍照控制类型
        bytes[bytes.length-1] = checkSum(bytes);
        broadcastData(bytes);
    }

    /**
     * 0x0a 久坐提醒
     */
    public void sendSedentaryReminderCommand(boolean isOpenSedentaryReminder, int startTime, int endTime, int intervalTime){
        // Times are minutes since midnight split into hour and minute bytes: 540 gives 9 and 0,
        // and 1110 gives 18 and 30. The switch byte is 0xFF for on and 0x7F for off, and the
        // interval takes two little-endian bytes.
        byte[] bytes = new byte[20];
        bytes[0] = (byte)CMD_HEADER;
        bytes[1] = (byte)0x0a; //com id
        bytes[2] = 7; //长度
        // Off is 0x7F rather than 0, so a receiver looking only at the top bit sees the switch
        // state.
        bytes[3] = (byte)(isOpenSedentaryReminder?255:0x7F); //久坐提醒开关 0x7F:关 0xFF:开
        bytes[4] = (byte)(startTime/60); //开始时间小时
        bytes[5] = (byte)(startTime%60); //开始时间分钟
        bytes[6] = (byte)(endTime/60); //结束时间小时
        bytes[7] = (byte)(endTime%60); //结束时间分钟
        // Interval in two little-endian bytes: 30 goes out as 0x1E, 0x00.
        bytes[8] = (byte)(intervalTime & 0xFF); //间隔时间
        bytes[9] = (byte)((intervalTime>>8) & 0xFF);

        bytes[bytes.length-1] = checkSum(bytes);
        broadcastData(bytes);
    }
    /**
     * 0x0a 久坐提醒
     */
    public void sendSedentaryReminderCommand(){
        // Saved defaults when nothing is stored: off, 09:00 to 18:00, interval 30.
        sendSedentaryReminderCommand(
                SPUtils.getBoolean(mContext, "IS_OPEN_SEDENTARY_REMINDER", false),
                SPUtils.getInt(mContext, "SEDENTARY_REMINDER_START_TIME", 9 * 60),
                SPUtils.getInt(mContext, "SEDENTARY_REMINDER_END_TIME", 18 * 60),
                SPUtils.getInt(mContext, "SEDENTARY_REMINDER_INTERVAL_TIME", 30));
    }

    /**
     * 0x0a 久坐提醒
     */
    public void sendOtherReminderCommand(boolean isOpenSedentaryReminder, int startTime, int endTime, int intervalTime){
        // Builds the same command 0x0a frame as sendSedentaryReminderCommand, byte for byte, from
        // the same four arguments.
        byte[] bytes = new byte[20];
        bytes[0] = (byte)CMD_HEADER;
        bytes[1] = (byte)0x0a; //com id
        bytes[2] = 7; //长度
        bytes[3] = (byte)(isOpenSedentaryReminder?255:0x7F); //久坐提醒开关 0x7F:关 0xFF:开
        bytes[4] = (byte)(startTime/60); //开始时间小时
        bytes[5] = (byte)(startTime%60); //开始时间分钟
        bytes[6] = (byte)(endTime/60); //结束时间小时
        bytes[7] = (byte)(endTime%60); //结束时间分钟
        bytes[8] = (byte)(intervalTime & 0xFF); //间隔时间
        bytes[9] = (byte)((intervalTime>>8) & 0xFF);

        bytes[bytes.length-1] = checkSum(bytes);
        broadcastData(bytes);
    }

    /**
     * 0x0b 勿扰模式(心率， 血压，血氧)
     */
    public void sendDisturbModeCommand(){
        // Saved defaults when nothing is stored: off, 09:00 to 18:00.
        sendDisturbModeCommand(
                SPUtils.getBoolean(mContext, "IS_OPEN_DISTURB_MODE", false),
                SPUtils.getInt(mContext, "DISTURB_MODE_START_TIME", 9 * 60),
                SPUtils.getInt(mContext, "DISTURB_MODE_END_TIME", 18 * 60));
    }

    /**
     * 0x0b 勿扰模式(心率， 血压，血氧)
     */
    public void sendDisturbModeCommand(boolean isOpenDisturbMode, int startTime, int endTime){
        // Same hour and minute split as the sedentary frame, but the switch here is 1 or 0 rather
        // than 0xFF or 0x7F, and there is no interval.
        byte[] bytes = new byte[20];
        bytes[0] = (byte)CMD_HEADER;
        bytes[1] = (byte)0x0b; //com id
        bytes[2] = 5; //长度
        bytes[3] = (byte)(isOpenDisturbMode?1:0); //按位 0：对应的时间点不进行数据检测 1：对应的时间点要进行自动检测
        bytes[4] = (byte)(startTime/60); //开始时间小时
        bytes[5] = (byte)(startTime%60); //开始时间分钟
        bytes[6] = (byte)(endTime/60); //结束时间小时
        bytes[7] = (byte)(endTime%60); //结束时间分钟
        bytes[bytes.length-1] = checkSum(bytes);
        broadcastData(bytes);
    }

    /**
     * 0x0c 闹钟提醒
     */
    public void sendClockReminderCommand(List<ClockEntry> clockReminderList){
        // Sends one frame per alarm, numbered from 1 in byte 3, then zeroed frames for the
        // remaining numbers up to 5, so a list of two sends alarms 1 and 2 plus blank slots 3, 4
        // and 5.
        if (clockReminderList != null && !clockReminderList.isEmpty()) {
            for (int i = 0; i < clockReminderList.size(); i++) {
                ClockEntry clockEntry = clockReminderList.get(i);
                boolean status = clockEntry.getStatus();
                int repeat = clockEntry.getRepeat();
                byte[] bytes = new byte[20];
                bytes[0] = (byte)CMD_HEADER;
                bytes[1] = (byte)0x0c; //com id
                bytes[2] = 5; //长度
                bytes[3] = (byte)(1+i); //第几个闹钟，1 - 5
                bytes[4] = (byte)0;
                // Bit 7 carries the on state on top of the repeat bits: repeat 0x1F with the alarm
                // on becomes 0x9F, and with it off stays 0x1F.
                bytes[5] = (byte)(status?(0x80 | repeat):repeat); // 重复，最高位为开关
                bytes[6] = (byte)clockEntry.getHour(); //小时
                bytes[7] = (byte)clockEntry.getMinute(); //分钟
                bytes[bytes.length-1] = checkSum(bytes);
                broadcastData(bytes);
            }
            // Padding runs only while the list is shorter than five; a list of five or more sends
            // one frame per entry and no blanks.
            if (clockReminderList.size() < 5) {
                for (int i = clockReminderList.size(); i < 5; i++) {
                    byte[] bytes = new byte[20];
                    bytes[0] = (byte)CMD_HEADER;
                    bytes[1] = (byte)0x0c; //com id
                    bytes[2] = 5; //长度
                    bytes[3] = (byte)(1+i); //第几个闹钟，1 - 5
                    bytes[4] = (byte)0;
                    bytes[5] = (byte)0; // 重复
                    bytes[6] = (byte)0; //小时
                    bytes[7] = (byte)0; //分钟
                    bytes[bytes.length-1] = checkSum(bytes);
                    broadcastData(bytes);
                }
            }
        } else {
            // A null or empty list still sends five zeroed alarm frames, numbered 1 to 5.
            for (int i = 0; i < 5; i++) {
                byte[] bytes = new byte[20];
                bytes[0] = (byte)CMD_HEADER;
                bytes[1] = (byte)0x0c; //com id
                bytes[2] = 5; //长度
                bytes[3] = (byte)(1+i); //第几个闹钟，1 - 5
                bytes[4] = (byte)0;
                bytes[5] = (byte)0; // 重复
                bytes[6] = (byte)0; //小时
                bytes[7] = (byte)0; //分钟
                bytes[bytes.length-1] = checkSum(bytes);
                broadcastData(bytes);
            }
        }
    }

    /**
     * 0x0e 消息提醒 (发送消息指令)
     */
    public void sendMsgReminderCommand(int status, String operate, String info){
        // Sends one start frame, then the operate text and then the info text, each as
        // UTF-16-style bytes cut into 13-byte pieces placed at bytes 6 to 18. Example: a 20-byte
        // operate and a 30-byte info give 2 and 3 pieces, total 6, indexes 0 for start, 1–2 for
        // operate and 3–5 for info.
        byte[] operateData = null;
        byte[] infoData = null;
        int operateSendTotal = 0;
        int infoSendTotal = 0;
        if (!TextUtils.isEmpty(operate)) {
            // The text is turned into a Unicode hex string and back into raw bytes before being
            // split.
            operateData = ConvertUtils.hexString2Bytes(ConvertUtils.string2Unicode(operate));
            // Ceiling division by 13: 26 bytes make 2 pieces, 27 bytes make 3.
            if (operateData.length % 13 == 0) {
                operateSendTotal = operateData.length/13;
            } else {
                operateSendTotal = operateData.length/13 + 1;
            }
        }
        if (!TextUtils.isEmpty(info)) {
            infoData = ConvertUtils.hexString2Bytes(ConvertUtils.string2Unicode(info));
            if (infoData.length % 13 == 0) {
                infoSendTotal = infoData.length/13;
            } else {
                infoSendTotal = infoData.length/13 + 1;
            }
        }
        // The extra 1 counts the start frame, which always goes out first with index 0 even when
        // both texts are empty.
        int total = operateSendTotal + 1 + infoSendTotal;
        // The start frame must precede the data frames because it announces the total that each
        // later frame repeats in byte 3.
        this.sendStartMsgReminderCommand(total, status);

        if (operateSendTotal != 0) {
            for (int i = 0; i < operateSendTotal; i++) {
                byte[] bytes = new byte[20];
                bytes[0] = (byte)CMD_HEADER;
                bytes[1] = (byte)0x0e; //com id
                bytes[2] = 1; //包类型
                bytes[3] = (byte)total; // 总包数
                bytes[4] = (byte)(i+1); // 索引文件
                bytes[5] = (byte)status; // 消息类型
                // The last piece copies only the remainder: for 20 bytes, piece 0 takes bytes 0–12
                // and piece 1 takes bytes 13–19, leaving the rest of its frame at 0.
                if (i == operateSendTotal - 1) {
                    System.arraycopy(operateData, i*13, bytes,6, operateData.length - i*13);
                } else {
                    System.arraycopy(operateData, i*13, bytes,6, 13);
                }
                bytes[bytes.length-1] = checkSum(bytes);
                broadcastData(bytes);
            }
        }
        if (infoSendTotal != 0) {
            for (int i = 0; i < infoSendTotal; i++) {
                byte[] bytes = new byte[20];
                bytes[0] = (byte)CMD_HEADER;
                bytes[1] = (byte)0x0e; //com id
                bytes[2] = 2; //包类型
                bytes[3] = (byte)total; // 总包数
                // Info indexes carry on after the operate pieces so the device sees one continuous
                // numbering across both texts.
                bytes[4] = (byte)(i+1+operateSendTotal); // 索引文件
                bytes[5] = (byte)status; // 消息类型
                if (i == infoSendTotal - 1) {
                    System.arraycopy(infoData, i*13, bytes,6, infoData.length - i*13);
                } else {
                    System.arraycopy(infoData, i*13, bytes,6, 13);
                }
                bytes[bytes.length-1] = checkSum(bytes);
                broadcastData(bytes);
            }
        }
    }

    /**
     * 0x0e 消息提醒 (发送消息开始标识)
     * @param allPackage 总包数
     * @param status 消息类型
     */
    private void sendStartMsgReminderCommand(int allPackage, int status){
        // Packet type 0 and index 0 mark the start; the total and message type are repeated in
        // every data frame.
        byte[] bytes = new byte[20];
        bytes[0] = (byte)CMD_HEADER;
        bytes[1] = (byte)0x0e; //com id
        bytes[2] = 0; //包类型
        bytes[3] = (byte)allPackage; // 总包数
        bytes[4] = 0; // 索引文件
        bytes[5] = (byte)status; // 消息类型
        bytes[bytes.length-1] = checkSum(bytes);
        broadcastData(bytes);
    }

    /**
     * 0x0f 获取消息详情
     */
    public void sendDetailMessageCommand(){
        // Header and id only; no payload bytes are set.
        byte[] bytes = new byte[20];
        bytes[0] = (byte)CMD_HEADER;
        bytes[1] = (byte)0x0f; //com id
        bytes[bytes.length-1] = checkSum(bytes);
        broadcastData(bytes);
    }

    /**
     * 0x16 指令复位
     * @param type 0x01:手表指令复位   0x02:手表恢复出厂设置
     */
    public void sendRebootCommand(int type){
        // type goes into byte 3 unchecked; the javadoc lists 1 and 2 as the accepted values.
        byte[] bytes = new byte[20];
        bytes[0] = (byte)CMD_HEADER;
        bytes[1] = (byte)0x16; //com id
        bytes[2] = 1; //长度
        bytes[3] = (byte)type; //类型
        bytes[bytes.length-1] = checkSum(bytes);
        broadcastData(bytes);
    }

    /**
     * 0x17 时制设置 App
     * @param type 0x00：12小时制  0x01：24小时制
     */
    public void sendTimeSystemCommand(int type){
        // One-byte payload: 0 for the 12-hour clock, 1 for the 24-hour clock.
        byte[] bytes = new byte[20];
        bytes[0] = (byte)CMD_HEADER;
        bytes[1] = (byte)0x17; //com id
        bytes[2] = 1; //长度
        bytes[3] = (byte)type; //类型
        bytes[bytes.length-1] = checkSum(bytes);
        broadcastData(bytes);
    }

    /**
     * 0x18 语言设置 APP
     * @param lanuage 0x00:中文    0x01:英文
     */
    public void sendLanuageCommand(int lanuage){
        // One-byte language code taken as given by the caller.
        byte[] bytes = new byte[20];
        bytes[0] = (byte)CMD_HEADER;
        bytes[1] = (byte)0x18; //com id
        bytes[2] = 1; //长度
        bytes[3] = (byte)lanuage; //类型
        bytes[bytes.length-1] = checkSum(bytes);
        broadcastData(bytes);
    }

    /**
     * 0x1a 亮屏设置，使用已保存的设置
     */
    public void sendScreenSettingsCommand(){
        // Saved defaults when nothing is stored: grade 3, duration 10, raise-to-wake on.
        sendScreenSettingsCommand(
                SPUtils.getInt(mContext, "SCREEN_LIGHT_GRADE", 3),
                SPUtils.getInt(mContext, "SCREEN_LIGHT_DURATION", 10),
                SPUtils.getBoolean(mContext, "SCREEN_UPHAND_LINGHT_SWITCH", true));
    }
    /**
     * 0x1a 亮屏设置
     * @param lightGrade 亮屏设置
     * @param lightDuration 亮屏持动
     * @param uphandLightScreen 举腕亮屏
     */
    public void sendScreenSettingsCommand(int lightGrade, int lightDuration, boolean uphandLightScreen){
        // Duration takes four little-endian bytes: 10 goes out as 0x0A, 0, 0, 0. Bytes 9–12 are
        // written as 0 explicitly and are counted in the length of 10.
        byte[] bytes = new byte[20];
        bytes[0] = (byte)CMD_HEADER;
        bytes[1] = (byte)0x1a; //com id
        bytes[2] = 10; //长度
        bytes[3] = (byte)lightGrade; //  屏幕亮度设置
        // Only the low byte of the grade above survives the cast; the duration keeps all 32 bits.
        bytes[4] = (byte)(lightDuration & 0xFF); //  亮屏持续时间
        bytes[5] = (byte)((lightDuration>>8) & 0xFF);
        bytes[6] = (byte)((lightDuration>>16) & 0xFF);
        bytes[7] = (byte)((lightDuration>>24) & 0xFF);
        // Raise-to-wake is bit 7 over a fixed low nibble of 0x0F, giving 0x8F for on and 0x0F for
        // off.
        bytes[8] = (byte)(uphandLightScreen?0x8f:0x0f); //  举腕亮屏
        bytes[9] = (byte)0;
        bytes[10] = (byte)0;
        bytes[11] = (byte)0;
        bytes[12] = (byte)0;
        bytes[bytes.length-1] = checkSum(bytes);
        broadcastData(bytes);
    }

    /**
     * 0x1b 震动强度设置
     * @param type 0:0档   1:1档   2:2档   3:3档   4:4档
     */
    public void sendVibrateCountCommand(int type){
        // Level 0 to 4 as listed in the javadoc, placed in byte 3 unchecked.
        byte[] bytes = new byte[20];
        bytes[0] = (byte)CMD_HEADER;
        bytes[1] = (byte)0x1b; //com id
        bytes[2] = 1; //长度
        bytes[3] = (byte)type; //类型
        bytes[bytes.length-1] = checkSum(bytes);
        broadcastData(bytes);
    }

    /**
     * 0x1c 天气发送
     * @param weatherEntryList
     */
    public void sendWeatherCommand(List<WeatherEntry> weatherEntryList){
        // The first entry is treated as today: its city and live values are sent, then the later
        // entries as forecast; a null or empty list sends nothing.
        if (weatherEntryList != null && !weatherEntryList.isEmpty()) {
            WeatherEntry weatherEntry = weatherEntryList.get(0);
            String city = weatherEntry.getCity();
            this.sendCityInfoCommand(city);
            this.setLiveWeatherCommand(weatherEntry);
            this.setForecastsWeatherCommand(weatherEntryList);
        }
    }

    /**
     * 0x1c条目0x00 发送城市信息
     * @param city
     */
    private void sendCityInfoCommand(String city){
        // Splits the encoded city name into 15-byte pieces placed at bytes 4 to 18, all sent as
        // entry 0. Example: 20 encoded bytes go out as two frames carrying 15 and 5 bytes, with
        // length bytes 16 and 6.
        if (!TextUtils.isEmpty(city)) {
            byte[] bytes = ConvertUtils.hexString2Bytes(ConvertUtils.string2Unicode(city));
            int total = 0;
            // Ceiling division: 30 bytes make 2 pieces and 31 bytes make 3.
            total = bytes.length/15;
            if (bytes.length%15 != 0) total++;

            // Header, id and entry number are written once before the loop and stay the same in
            // every piece.
            byte sendBytes[] = new byte[20];
            sendBytes[0] = (byte)CMD_HEADER;
            sendBytes[1] = (byte)0x1c; //com id
            sendBytes[3] = (byte)0; //条目
            // An empty city skips this whole method, so no entry 0 frame goes out at all.
            for (int i = 0; i < total ; i++) {
                int size = 0;
                if (i == total - 1) {
                    size = bytes.length - i*15;
                } else {
                    size = 15;
                }
                System.arraycopy(bytes, i*15, sendBytes,4, size);
                // The same buffer is reused for every chunk, so each chunk goes out as its own copy
                // (the broadcast is delivered later). The length byte (size+1, counting the entry
                // byte) marks how many bytes from offset 4 belong to this chunk.
                sendBytes[2] = (byte)(size+1); //长度
                sendBytes[sendBytes.length-1] = checkSum(sendBytes);
                broadcastData(sendBytes.clone());
            }
        }
    }

    /**
     * 实时天气
     * @param weatherEntry
     */
    public void setLiveWeatherCommand(WeatherEntry weatherEntry){
        // Entry 1 of command 0x1c; weatherEntry must not be null, since its getters are called
        // directly.
        byte bytes[] = new byte[20];
        bytes[0] = (byte)CMD_HEADER;
        bytes[1] = (byte)0x1c; //com id
        bytes[2] = (byte)7; //长度
        bytes[3] = (byte)1; //实时天气
        int liveTemp = weatherEntry.getLiveTemp();
        // 零下温度按 128 + 绝对值 编码: for example, -5 becomes 133; values from 0 upward are sent unchanged.
        bytes[4] = (byte)(liveTemp < 0 ? 128 - liveTemp : liveTemp); //实时温度
        bytes[5] = (byte)weatherEntry.getWeatherCode(); //天气编码
        // Minimum and maximum are cast straight to a byte, so -5 goes out as 0xFB; only the live
        // temperature uses the 128-offset form.
        bytes[6] = (byte)weatherEntry.getMinTemp(); //最小温度
        bytes[7] = (byte)weatherEntry.getMaxTemp(); //最大温度
        bytes[8] = (byte)weatherEntry.getAirQuality(); //空气质量
        bytes[9] = (byte)weatherEntry.getHumidity(); //湿度
        bytes[bytes.length-1] = checkSum(bytes);
        broadcastData(bytes);
    }
    /**
     * 预报天气（最多3天）
     * @param weatherEntryList
     */
    public void setForecastsWeatherCommand(List<WeatherEntry> weatherEntryList){
        // Sends at most three forecast days from entries 1 onward in one frame; a list with only
        // today sends nothing.
        if (weatherEntryList != null && !weatherEntryList.isEmpty() && weatherEntryList.size() > 1) {
            byte[] bytes = new byte[20];
            bytes[0] = (byte)CMD_HEADER;
            bytes[1] = (byte)0x1c; //com id
            bytes[3] = (byte)2; //预报天气 条目
            // Days sent = list size minus 1, capped at 3: sizes 2, 3, 4 and 5 give 1, 2, 3 and 3.
            int size = weatherEntryList.size() - 1;
            if (weatherEntryList.size() > 4) {
                size = 3;
            }
            // Each day uses 5 bytes plus 1 for the entry byte: three days give 16.
            bytes[2] = (byte)(size*5+1); //长度
            // Day i fills bytes 5i-1 to 5i+3, so day 1 uses 4–8, day 2 uses 9–13 and day 3 uses
            // 14–18, ending just before the checksum byte.
            for(int i = 1; i <= size; i++) {
                WeatherEntry weatherEntry = weatherEntryList.get(i);
                if (weatherEntry != null) {
                    String date = weatherEntry.getDate();
                    // The date string is read as year, month, day digits in the device's default
                    // zone.
                    long unixTime = TimeUtils.string2Milliseconds(date, new SimpleDateFormat("yyyyMMdd", Locale.getDefault()));
                    Calendar instance = Calendar.getInstance();
                    instance.setTimeInMillis(unixTime);
                    // Calendar.MONTH counts from 0, so January goes out as 0 and December as 11.
                    int month = instance.get(Calendar.MONTH);
                    int day = instance.get(Calendar.DAY_OF_MONTH);

                    // A null entry leaves its five bytes at 0 while the length byte still counts
                    // it.
                    bytes[5*i-1] = (byte)month; //月份
                    bytes[5*i] = (byte)day; //天
                    bytes[5*i+1] = (byte)weatherEntry.getWeatherCode(); //天气
                    bytes[5*i+2] = (byte)weatherEntry.getMinTemp(); //最小温度
                    bytes[5*i+3] = (byte)weatherEntry.getMaxTemp(); //最大温度
                }
            }
            bytes[bytes.length-1] = checkSum(bytes);
            broadcastData(bytes);
        }
    }

    /**
     * 同步当前数据
     */
    public void sendSyncCurrentDataCommand() {
        // Command 5 with no payload; length stays 0.
        byte[] bytes2 = new byte[20];
        bytes2[0] = (byte)CMD_HEADER;
        bytes2[1] = (byte) 5; //com id
        bytes2[bytes2.length - 1] = checkSum(bytes2);
        broadcastData(bytes2);
    }

    /**
     * 0x10 同步睡眠数据
     */
    public void sendSyncSleepDataCommand(){
        // Length is set to 0 explicitly; the frame has no payload.
        byte[] bytes2 = new byte[20];
        bytes2[0] = (byte)CMD_HEADER;
        bytes2[1] = (byte)0x10; //com id
        bytes2[2] = 0; //长度
        bytes2[bytes2.length-1] = checkSum(bytes2);
        broadcastData(bytes2);
    }

    /**
     * 0x12 血压血氧心率检测数据
     */
    public void sendHrBpBoMeasureCommand(){
        // Header and id only, like the current-data request.
        byte[] bytes2 = new byte[20];
        bytes2[0] = (byte)CMD_HEADER;
        bytes2[1] = (byte)0x12; //com id
        bytes2[bytes2.length-1] = checkSum(bytes2);
        broadcastData(bytes2);
    }

    /**
     * 0x11 获取详细数据
     * @param dayPosition 0:同步当天数据 1:同步 1 天前的数据
     */
    public void syncDetailDataByDayPosition(int dayPosition) {
        // dayPosition counts days back from today: 0 for today, 1 for yesterday, as the javadoc
        // states.
        byte[] bytes2 = new byte[20];
        bytes2[0] = (byte)CMD_HEADER;
        bytes2[1] = (byte)0x11; //com id
        bytes2[2] = 1; //长度
        bytes2[3] = (byte)dayPosition;
        bytes2[bytes2.length-1] = checkSum(bytes2);
        broadcastData(bytes2);
    }

    /**
     *  0x13 同步运动
     * @param timestamps
     */
    public void sendSyncSportDataCommand(long timestamps){
        // Only the low 32 bits of timestamps are sent, least significant byte first.
        byte[] bytes2 = new byte[20];
        bytes2[0] = (byte)CMD_HEADER;
        bytes2[1] = (byte)0x13; //com id
        bytes2[2] = 4; //长度

        // The value goes out in whatever unit the caller passes; no conversion happens here.
        bytes2[3] = (byte)(timestamps & 0xFF); //时间戳 1
        bytes2[4] = (byte)((timestamps>>8) & 0xFF); //时间戳 2
        bytes2[5] = (byte)((timestamps>>16) & 0xFF); //时间戳 3
        bytes2[6] = (byte)((timestamps>>24) & 0xFF); //时间戳 4

        bytes2[bytes2.length-1] = checkSum(bytes2);
        broadcastData(bytes2);
    }

    /**
     * 0x24 心率自动测量设置，使用已保存的设置
     */
    public void sendMeasureDataCommand() {
        // Saved defaults when nothing is stored: off, 09:00 to 18:00, interval 30.
        sendMeasureDataCommand(
                SPUtils.getBoolean(mContext, "IS_OPEN_HR_AUTO_MEASURE", false),
                SPUtils.getInt(mContext, "HR_AUTO_MEASURE_START_TIME", 9 * 60),
                SPUtils.getInt(mContext, "HR_AUTO_MEASURE_END_TIME", 18 * 60),
                SPUtils.getInt(mContext, "HR_AUTO_MEASURE_INTERVAL_TIME", 30));
    }

    /**
     * 0x24 心率自动测量设置
     * @param isOpenAutoMeasure true:打开 false:关闭
     * @param startTime 方式一：开始时间
     * @param endTime 方式一：结束时间
     * @param measureInterval 方式一：测量间隔
     */
    public void sendMeasureDataCommand(boolean isOpenAutoMeasure, int startTime, int endTime, int measureInterval) {
        // Same layout as the sedentary frame under id 0x24: 0xFF or 0x7F switch, hour and minute
        // bytes, two-byte little-endian interval.
        byte[] bytes2 = new byte[20];
        bytes2[0] = (byte)CMD_HEADER;
        bytes2[1] = (byte)0x24; //com id
        bytes2[2] = 7; //长度
        bytes2[3] = (byte)(isOpenAutoMeasure?0xFF:0x7F); //开关
        bytes2[4] = (byte)(startTime/60); //开始时间
        bytes2[5] = (byte)(startTime%60); //开始时间
        bytes2[6] = (byte)(endTime/60); //结束时间
        bytes2[7] = (byte)(endTime%60); //结束时间
        bytes2[8] = (byte)(measureInterval & 0xFF); //测量间隔
        bytes2[9] = (byte)((measureInterval>>8) & 0xFF); //测量间隔
        bytes2[bytes2.length-1] = checkSum(bytes2);
        broadcastData(bytes2);
    }

    /**
     * 0x25 发送联系人列表 App
     * @param contacList
     */
    public void sendContactsCommand(List<ContactEntry> contacList){
        // Builds one text with a line of number, tab, name and newline per contact whose status is
        // 1 and whose number is not empty, sends its byte length in a 0x25 frame, then the bytes
        // in 14-byte pieces under id 0x26. When nothing qualifies, only a 0x25 frame with length 0
        // goes out.
        if (contacList != null && !contacList.isEmpty() && contacList.size() > 0) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < contacList.size(); i++) {
                ContactEntry contactEntry = contacList.get(i);
                int status = contactEntry.getStatus();
                String name = contactEntry.getName();
                String number = contactEntry.getNumber();

                // 每行：号码\t姓名\n，仅发送状态为1的联系人
                if (status == 1 && !TextUtils.isEmpty(number)) {
                    // A null name is appended as the text "null" by StringBuilder.
                    sb.append(number).append("\t");
                    sb.append(name).append("\n");
                }
            }
            String data = sb.toString();
            if (!TextUtils.isEmpty(data)) {
                // getBytes with no charset uses the platform default, which is UTF-8 on Android,
                // so a non-ASCII name takes more than one byte per character.
                byte[] bytes = data.getBytes();
                // The start frame announces the byte count, not the packet count.
                this.sendStartContactsCommand(bytes.length);

                int toatalPackage = 0;
                // Ceiling division by 14: 30 bytes make 3 pieces of 14, 14 and 2.
                toatalPackage = bytes.length/14;
                if (bytes.length%14 != 0) toatalPackage++;
                for (int i = 0; i < toatalPackage; i++) {
                    byte sendBytes[] = new byte[20];
                    sendBytes[0] = (byte)CMD_HEADER;
                    sendBytes[1] = (byte)0x26; //com id
                    // Packet count and index each take two little-endian bytes, and the index
                    // starts at 0.
                    sendBytes[2] = (byte)(toatalPackage & 0xFF); //toatalPackage
                    sendBytes[3] = (byte)((toatalPackage>>8) & 0xFF); //toatalPackage
                    sendBytes[4] = (byte)(i & 0xFF); //currentPackage
                    sendBytes[5] = (byte)((i>>8) & 0xFF); //currentPackage
                    int size = 0;
                    if (i == toatalPackage - 1) {
                        size = bytes.length - i*14;
                    } else {
                        size = 14;
                    }
                    // Fourteen bytes at offset 6 fill the frame through its last byte, so these
                    // data frames have no room for a checksum and none is computed.
                    System.arraycopy(bytes, i*14, sendBytes,6, size);
                    broadcastData(sendBytes);
                }
            } else {
                this.sendStartContactsCommand(0);
            }
        } else {
            this.sendStartContactsCommand(0);
        }
    }
    /**
     * 0x25 发送联系人列表 App 开始标识
     * @param dataLen
     */
    private void sendStartContactsCommand(int dataLen){
        // Byte count in four little-endian bytes: 300 goes out as 0x2C, 0x01, 0, 0.
        byte[] bytes = new byte[20];
        bytes[0] = (byte)CMD_HEADER;
        bytes[1] = (byte)0x25; //com id
        bytes[2] = (byte)4; //长度
        bytes[3] = (byte)(dataLen&0xFF);
        bytes[4] = (byte)((dataLen>>8)&0xFF);
        bytes[5] = (byte)((dataLen>>16)&0xFF);
        bytes[6] = (byte)((dataLen>>24)&0xFF);
        bytes[bytes.length-1] = checkSum(bytes);
        broadcastData(bytes);
    }

    /**
     * 0x1e 自动发送数据设置
     */
    public void sendAutoSyncDataCommand(boolean autoSyncDataEnable){
        // One byte, 1 for on and 0 for off.
        byte[] bytes = new byte[20];
        bytes[0] = (byte)CMD_HEADER;
        bytes[1] = (byte)0x1e; //com id
        bytes[2] = 1; //长度
        bytes[3] = (byte)(autoSyncDataEnable?1:0); //0x00:关 0x01:开
        bytes[bytes.length-1] = checkSum(bytes);
        broadcastData(bytes);
    }

    /**
     * 0x40 请求擦除flash加密固件数据
     * @param bEnbale
     */
    public void sendEraseFlashCommand(boolean bEnbale){
        // Goes out with the DIAL_DATA type, so isDrawableSending does not hold it back.
        byte[] cmd = new byte[20];
        cmd[0] = (byte) CMD_HEADER;
        cmd[1] = (byte) 0x40;
        cmd[2] = (byte) 1;
        cmd[3] = bEnbale ? (byte) 1 : (byte) 0;
        cmd[cmd.length - 1] = checkSum(cmd);
        // Sent on the dial channel like the other firmware-transfer frames below.
        broadcastData(BleService.DIAL_DATA, cmd);
    }

    /**
     * 0x43 发送MTU给FW
     * @param mtu
     */
    public void sendMTUCommand(int mtu){
        // The MTU takes one byte, so only values up to 255 are sent whole; 512 would go out as 0.
        byte[] cmd = new byte[20];
        cmd[0] = (byte)CMD_HEADER;
        cmd[1] = (byte)0x43;
        cmd[2] = (byte)2;
        cmd[3] = (byte)1;
        // Byte 3 = 1 comes before the value; byte 2 counts these two bytes.
        cmd[4] = (byte)mtu;
        cmd[cmd.length - 1] = checkSum(cmd);
        broadcastData(BleService.DIAL_DATA, cmd);
    }

    /**
     * 0x44 发送请求下发升级数据
     * @param length
     */

    public void sendStartDialCommand(int length, byte[] dialData){
        // Announces a transfer: byte 3 = 2, the caller's length in four little-endian bytes, and
        // the sum of every dialData byte read as unsigned, also in four bytes. Example: data 0x01
        // and 0xFF sum to 256, sent as 0x00, 0x01, 0, 0.
        byte[] bytes = new byte[20];
        bytes[0] = (byte) CMD_HEADER;
        bytes[1] = (byte) 0x44;
        bytes[2] = (byte) 5;
        bytes[3] = (byte)2;
        bytes[4] = (byte)(length&0xFF);
        bytes[5] = (byte)((length>>8)&0xFF);
        bytes[6] = (byte)((length>>16)&0xFF);
        bytes[7] = (byte)((length>>24)&0xFF);

        // A long accumulator keeps the sum from overflowing before only its low 32 bits are sent.
        long check = 0L;
        for (byte b : dialData) {
            check += ((long)b & 0xFF);
        }
        bytes[8] = (byte)(check&0xFF);
        bytes[9] = (byte)((check>>8)&0xFF);
        bytes[10] = (byte)((check>>16)&0xFF);
        bytes[11] = (byte)((check>>24)&0xFF);

        bytes[bytes.length-1] = checkSum(bytes);
        broadcastData(BleService.DIAL_DATA, bytes);
    }

    /**
     * 发送升级数据
     * @param dialData
     */
    public void sendDialDataCommand(byte[] dialData){
        // Starts a transfer: a new parser replaces any earlier one and the byte counter restarts
        // at 0, so a worker from an earlier call stops at its next loop check.
        packetParser = new DialPacketParser();
        bytetotal = 0;
        // Packet size follows the MTU the app last recorded; bytetotal below subtracts the same 4
        // from each packet.
        packetParser.set(dialData, AppApplication.getInstance().getRealMtu(), 4);
        Timber.i("包总数=====" + packetParser.totalPacket + ", length====" + packetParser.length);
        // Per-device setting that picks the pacing rule in the worker loop.
        int num = SPUtils.getInt(mContext,"num");
        Timber.e("手表厂商："+num);
        // Packets are sent from a pool thread, so this method returns before the transfer ends.
        // Each worker keeps its own parser, and a worker stops once a later call has swapped in
        // a new parser, so only the latest transfer sends.
        final DialPacketParser parser = packetParser;
        // The worker runs on the shared pool, so other commands may be broadcast while dial
        // packets are still going out.
        ThreadPoolUtil.threadPoolExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // Ends when the parser has no packets left or when a newer call has replaced
                // packetParser.
                while (parser == packetParser && parser.hasNextPacket()) {
                    byte[] packet = parser.getNextPacket();
                    // Counts payload bytes only, leaving out the 4 bytes per packet.
                    bytetotal += packet.length - 4;
                    broadcastData(BleService.DIAL_DATA, packet);
                    // Each packet is followed by a wait on the BleService.name monitor. When the
                    // saved "num" is 2559, the loop moves on when another thread calls notify on
                    // that same object, or at the latest after SEND_PACKET_TIMEOUT (10 s), so a
                    // notify that came before the wait does not stop the transfer. For any other
                    // value it waits at most 100 ms and then sends the next packet anyway.
                    synchronized (BleService.name) {
                        try {
                            // 厂商2559需等待设备应答后再发下一包
                            if (num==2559) {
                                BleService.name.wait(Constant.BlePacket.SEND_PACKET_TIMEOUT);
                            }else {BleService.name.wait(100);}
                        } catch (Exception e) {
                            // An interrupted wait is printed and the loop goes on with the next
                            // packet.
                            e.printStackTrace();
                        }

                    }
                }
                // Logged once the loop ends, whether the transfer finished or was superseded.
                Timber.i("发送表盘数据中====" + bytetotal);
            }
        });

    }

    /**
     * 0x1f 修改表盘类型
     * @param type
     */
    public void sendChangeDialCommand(int type){
        // Dial number placed in byte 3 as given.
        byte[] bytes = new byte[20];
        bytes[0] = (byte)CMD_HEADER;
        bytes[1] = (byte)0x1f; //com id
        bytes[2] = 1; //长度
        bytes[3] = (byte)type; //编号
        bytes[bytes.length-1] = checkSum(bytes);
        broadcastData(bytes);
    }

    /**
     * 0x20 下发自定义表盘
     * @param position 0-4
     */
    public void sendStartCustomDialCommand(int position, int color, boolean hasScreenBackground) {
        // position, the red, green and blue parts of color (alpha dropped) and the background flag
        // go into bytes 3–7; the length byte still says 1.
        byte[] bytes = new byte[20];
        bytes[0] = (byte)CMD_HEADER;
        bytes[1] = (byte)0x20; //com id
        bytes[2] = (byte)1; //长度
        bytes[3] = (byte)position; //position
        // Color.red and the other two extract one 0–255 channel each from the packed ARGB int.
        bytes[4] = (byte)Color.red(color); //R
        bytes[5] = (byte)Color.green(color); //G
        bytes[6] = (byte)Color.blue(color); //B
        // Reversed sense: 0 means a background is present and 1 means none.
        bytes[7] = (byte)(hasScreenBackground?0x00:0x01); //屏幕背景 0:有 1:无
        bytes[bytes.length-1] = checkSum(bytes);
        broadcastData(bytes);
    }

    /**
     * 0x20 下发自定义表盘
     * @param dialData
     */
    public void sendCustomDialCommand(byte[] dialData){
        // Null or empty data sends nothing.
        if (dialData == null || dialData.length == 0) return;
        // Frame length follows the data, five header bytes plus the payload, with no checksum
        // byte; byte 2 = 2 marks the data phase, where the start and cancel frames use 1.
        byte[] bytes = new byte[5+dialData.length];
        bytes[0] = (byte)CMD_HEADER;
        bytes[1] = (byte)0x20; //com id
        bytes[2] = (byte)2;
        bytes[3] = (byte)0; //position
        bytes[4] = (byte)0;
        System.arraycopy(dialData, 0, bytes,5, dialData.length);
        broadcastData(bytes);
    }

    /**
     * Variable-length frame under id 50: byte 2 holds the low byte of the total length, byte 4
     * this piece's size, byte 6 the piece count and byte 7 this piece's index, followed by the
     * data from byte 8. All counts are single bytes, so values above 255 wrap.
     */
    public void sendMsg(byte[] data,int num, int numtotal, int totallength){
        byte[] bytes = new byte[8+data.length];
        bytes[0] = (byte)CMD_HEADER;
        bytes[1] = (byte)50; //com id
        bytes[2] = (byte)totallength;
        bytes[3] = (byte)0;
        bytes[4] = (byte)data.length;
        bytes[5] = (byte)0;
        bytes[6] = (byte)numtotal;
        bytes[7] = (byte)num;
        for (int i = 0; i < data.length; i++) {
            bytes[i+8] = data[i];
        }
        broadcastData(bytes);
    }

    /**
     * Id 0x30 frame: byte 2 is totallength plus 5, byte 4 the type, bytes 5–8 zero and the data
     * from byte 9; no checksum is added.
     */
    public void sendMsg2(byte[] data,int type, int totallength){
        byte[] bytes = new byte[9+data.length];
        bytes[0] = (byte)CMD_HEADER;
        bytes[1] = (byte)0x30; //48 com id
        // With a totallength of 10 this writes 15; only the low byte is kept.
        bytes[2] = (byte)(totallength+5);
        bytes[3] = (byte)0;
        bytes[4] = (byte)type;
        bytes[5] = (byte)0;
        bytes[6] = (byte)0;
        bytes[7] = (byte)0;
        bytes[8] = (byte)0;
        for (int i = 0; i < data.length; i++) {
            bytes[i+9] = data[i];
        }
        broadcastData(bytes);
    }

    /**
     * 0x32 分包发送数据
     * @param dialData
     */
    public void send(byte[] dialData,int num, int numtotal, int length){
        // Sends piece num of dialData, taking length bytes from offset num*length. Example: 100
        // bytes with length 40 give piece 0 from 0–39 and piece 1 from 40–79; the shorter tail
        // goes through sendLastMsg.
        byte[] bytes = new byte[8+length];
        bytes[0] = (byte)CMD_HEADER;
        bytes[1] = (byte)0x32; //com id
        bytes[2] = (byte)dialData.length;
        bytes[3] = (byte)0;
        bytes[4] = (byte)length;
        bytes[5] = (byte)0;
        bytes[6] = (byte)numtotal;
        bytes[7] = (byte)num;
        for (int i = 0; i < length; i++) {
            // The caller must keep num*length + length within dialData, or the copy throws
            // ArrayIndexOutOfBoundsException.
            bytes[i+8] = dialData[i+(num*length)];
        }
        broadcastData(bytes);
    }

    /**
     * Sends the final piece: its size is the total minus length*(numtotal-1). For 100 bytes,
     * length 40 and numtotal 3 that is 20 bytes from offset 80, with index byte 2.
     */
    public void sendLastMsg(byte[] dialData, int numtotal, int length){
        // The frame is sized to the remainder, so the last frame is shorter than the others.
        byte[] bytes = new byte[8+dialData.length-(length*(numtotal-1))];
        bytes[0] = (byte)CMD_HEADER;
        bytes[1] = (byte)0x32; //com id
        bytes[2] = (byte)dialData.length;
        bytes[3] = (byte)0;
        bytes[4] = (byte)(dialData.length-(length*(numtotal-1)));
        bytes[5] = (byte)0;
        bytes[6] = (byte)numtotal;
        bytes[7] = (byte)(numtotal-1);
        for (int i = 0; i < dialData.length-(length*(numtotal-1)); i++) {
            bytes[i+8] = dialData[i+(length*(numtotal-1))];
        }
        broadcastData(bytes);
    }

    /**
     * 0x20 退出自定义表盘
     */
    public void sendCancelCustomDialCommand() {
        // Header, id, 1 in byte 2 and an all-zero payload.
        byte[] bytes = new byte[20];
        bytes[0] = (byte)CMD_HEADER;
        bytes[1] = (byte)0x20; //com id
        bytes[2] = (byte)1; //长度
        bytes[bytes.length-1] = checkSum(bytes);
        broadcastData(bytes);
    }

    /**
     *
     * @param type 0:第一个, 1：第二个
     * @param data 最长16个字节
     */
    public void sendSosSettingCommand(int type, String data) {
        // Empty or null text sends nothing.
        if (TextUtils.isEmpty(data)) return;

        // Same Unicode-to-bytes conversion as the message and city frames.
        byte[] bytes1 = ConvertUtils.hexString2Bytes(ConvertUtils.string2Unicode(data));
        byte[] bytes = new byte[20];
        bytes[0] = (byte)CMD_HEADER;
        bytes[1] = (byte)0x21; //com id
        bytes[2] = (byte)type;
        // At most 16 encoded bytes fit in bytes 3–18; longer text is cut at 16 bytes, which can
        // split a character's bytes.
        if (bytes1.length > 16) {
            System.arraycopy(bytes1, 0, bytes,3, 16);
        } else {
            System.arraycopy(bytes1, 0, bytes,3, bytes1.length);
        }
        bytes[bytes.length-1] = checkSum(bytes);
        broadcastData(bytes);
    }

    /**
     * 发送芥乐手表数据
     */
    public void sendJLData(byte[] data){
        // Raw bytes go out unchanged under the JL_DATA type: no header or checksum is added and
        // isDrawableSending is not checked, but nothing is sent while disconnected.
        broadcastData(BleService.JL_DATA, data);
    }

    /**
     * 计算校验和
     *
     * @param data 数据
     * @return 校验和
     */
    public byte checkSum(byte[] data) {
        // Sums bytes 3 up to the second-last as unsigned values and keeps the low 8 bits; header,
        // id and byte 2 are not included. Example: payload bytes 0x80 and 0x90 sum to 0x110,
        // giving 0x10.
        int total = 0;
        // The loop stops before the last byte, so an old value left in the checksum slot never
        // affects the result.
        for (int i = 3; i < data.length - 1; i++) {
            total += (data[i] & 0xFF);
        }
        // Only the low 8 bits of the sum are kept, so overflow simply wraps.
        byte b = (byte) (total & 0xFF);
        return b;
    }

    private void broadcastData(byte[] bytes){
        // While the flag is set every COMM_DATA frame is discarded, not queued; the DIAL_DATA and
        // JL_DATA paths do not look at it.
        if (isDrawableSending) {
            return;
        }
        // Every single-argument send is tagged COMM_DATA for the service.
        broadcastData(BleService.COMM_DATA, bytes);
    }
    /**
     * 通过广播传发送数据
     *
     * @param bytes 数据
     */
    private void broadcastData(int dataType, byte[] bytes) {
        // When disconnected the frame is dropped with no error or retry, so callers get no signal
        // that it was lost.
        if (!AppApplication.getInstance().isConnected) {
            return;
        }

        // The action and the two extras are what the BLE service matches on; the type tells it
        // which channel to use.
        Intent intent = new Intent(BleService.ACTION_SEND_DATA_TO_BLE);
        intent.putExtra(BleService.EXTRA_TYPE, dataType);
        intent.putExtra(BleService.EXTRA_VALUE, bytes);
        try {
            // LocalBroadcastManager delivers inside this process only, and sendBroadcast returns
            // before delivery, so an array passed here must not be changed afterwards.
            LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * 十六进制字符串 转换 byte
     * @param hexString
     * @return
     */
    public static byte[] hexStringToByteArray(String hexString) {
        // Spaces are stripped, then each pair of hex digits becomes one byte: "0A FF" gives 0x0A
        // and 0xFF. An odd count of digits throws on the last charAt.
        hexString = hexString.replaceAll(" ", "");
        int len = hexString.length();
        byte[] bytes = new byte[len / 2];
        for (int i = 0; i < len; i += 2) {
            // Character.digit returns -1 for a non-hex character, and that value goes into the
            // shift unchecked.
            bytes[i / 2] = (byte) ((Character.digit(hexString.charAt(i), 16) << 4) + Character.digit(hexString.charAt(i + 1), 16));
        }
        return bytes;
    }

    /**
     * String转byte
     */
    public static byte[] toByteArray(String hex){
        // Same pairing as hexStringToByteArray, but the count is length/2, so an odd trailing
        // digit is ignored rather than causing a throw.
        hex = hex.replaceAll(" ", "");
        // "ABC" gives one byte, 0xAB.
        int len=hex.length()/2;
        int start = 0;
        byte[] result = new byte[len];
        for(int i = 0;i<len;i++){
            int high = Character.digit(hex.charAt(start), 16) & 0xff;
            int low = Character.digit(hex.charAt(start+1),16) & 0xff;
            result[i]=(byte) (high<<4|low);
            start+=2;
        }
        return result;
    }

    /**
     *  0x2f 同步码
     * @param xid XID
     * @param state 开关
     * @param timeOn 开启时间
     * @param timeOff 结束时间
     * @param timeInterval 间隔
     * @param week 周
     */
    public void sendSyncTxDataCommand(int xid, boolean state, int timeOn, int timeOff, int timeInterval, String week) {

        // Id 0x2f frame holding the xid in byte 5, the switch in byte 8, the on and off times as
        // hour and minute bytes, the interval and a weekday mask; the same id is also built by
        // sendSyncYyDataCommand with a different layout.
        byte bytes[] = new byte[20];
        bytes[0] = (byte) CMD_HEADER;
        bytes[1] = (byte) 0x2f; //com id
        // Bytes 2 and 3 both hold 14.
        bytes[2] = (byte) (14);

        //同步码
        bytes[3] = (byte) 14;
        bytes[4] = (byte)0x00;

        //XID2
        bytes[5] = (byte)xid;
        bytes[6] = (byte)0x00;

        //设置
        bytes[7] = (byte)1;
        // The switch becomes 1 or 0 in byte 8; byte 7 is always 1.
        if (state) {
            bytes[8] = (byte)1;
        }else {
            bytes[8] = (byte)0;
        }

        // Minutes since midnight split into hour and minute: 450 gives 7 and 30.
        bytes[9] = (byte) (timeOn/60);
        bytes[10] = (byte) (timeOn%60);

        if (timeOff == 0) {
            bytes[11] = (byte) 0;
        } else {
            bytes[11] = (byte) (timeOff/60);
        }
        bytes[12] = (byte) (timeOff%60);


        // The interval's low byte goes in byte 13.
        bytes[13] = (byte) (timeInterval & 0xff);
        // The interval's high byte is written to both byte 14 and byte 15.
        bytes[14] = bytes[15] = (byte) ((timeInterval>>8) & 0xff);
        // week is a string of binary digits turned into a bitmask: "1111100" gives 124. Any other
        // character throws NumberFormatException, and values above 255 keep only the low byte.
        bytes[16] = (byte) Integer.parseInt(week, 2);


        // Index 19 is the last byte of the 20-byte frame, the same slot the other commands fill.
        bytes[19] = checkSum(bytes);
        broadcastData(bytes);
    }

    /**
     * 心率 0x29
     */
    public void sendSyncHxDataCommand(byte flag) {
        // Fixed frame: id 0x29, length 1, byte 3 = 0.
        byte[] bytes = new byte[20];
        bytes[0] = (byte) CMD_HEADER;
        bytes[1] = (byte) 0x29; //com id
        bytes[2] = 1;
        bytes[3] = 0;
        bytes[bytes.length - 1] = checkSum(bytes);
        broadcastData(bytes);
    }

    /**
     * 同步水质他变化记录 0x2a
     */
    public void sendSyncYlDataCommand(byte flag) {
        // Fixed frame: id 0x2a, length 1, byte 3 = 0.
        byte[] bytes = new byte[20];
        bytes[0] = (byte) CMD_HEADER;
        bytes[1] = (byte) 0x2a; //com id
        bytes[2] = 1;
        bytes[3] = 0;
        bytes[bytes.length - 1] = checkSum(bytes);
        broadcastData(bytes);
    }

    /**
     * 同步水质他变化记录 0x2b
     */
    public void sendSyncTwDataCommand(byte flag) {
        // Fixed frame: id 0x2b, length 1, byte 3 = 0.
        byte[] bytes = new byte[20];
        bytes[0] = (byte) CMD_HEADER;
        bytes[1] = (byte) 0x2b; //com id
        bytes[2] = 1;
        bytes[3] = 0;
        bytes[bytes.length - 1] = checkSum(bytes);
        broadcastData(bytes);
    }

    /**
     * 同步水质他变化记录 0x2c
     */
    public void sendSyncXtDataCommand(byte S1, byte E1, byte S2, byte E2, byte S3, byte E3, byte S4, byte E4, byte S5, byte E5, byte S6, byte E6) {
        // Six start and end byte pairs fill bytes 4–15 in argument order after a 0 in byte 3.
        byte[] bytes = new byte[20];
        bytes[0] = (byte) CMD_HEADER;
        bytes[1] = (byte) 0x2c; //com id
        bytes[2] = 3;
        bytes[3] = 0;
        bytes[4] = S1;
        bytes[5] = E1;
        bytes[6] = S2;
        bytes[7] = E2;
        bytes[8] = S3;
        bytes[9] = E3;
        bytes[10] = S4;
        bytes[11] = E4;
        bytes[12] = S5;
        bytes[13] = E5;
        bytes[14] = S6;
        bytes[15] = E6;
        bytes[bytes.length - 1] = checkSum(bytes);
        broadcastData(bytes);
    }

    /**
     * 同步呼吸指令 0x2d
     */
    public void sendSyncZlzqDataCommand(byte flag) {
        // Byte 3 = 1 followed by flag in byte 4.
        byte[] bytes = new byte[20];
        bytes[0] = (byte) CMD_HEADER;
        bytes[1] = (byte) 0x2d; //com id
        bytes[2] = 1;
        bytes[3] = 1;
        bytes[4] = flag;
        bytes[bytes.length - 1] = checkSum(bytes);
        broadcastData(bytes);
    }

    /**
     * 同步嵌套式睡眠 0x2e
     */
    public void sendSyncQtjkDataCommand(byte flag) {
        // flag goes into byte 2 and bytes 3 onward stay 0.
        byte[] bytes = new byte[20];
        bytes[0] = (byte) CMD_HEADER;
        bytes[1] = (byte) 0x2e; //com id
        bytes[2] = flag;
        broadcastData(bytes);
    }

    /**
     * 同步血压信息 0x2f
     */
    public void sendSyncYyDataCommand(byte Start_year, byte Start_month, byte Start_day, byte End_year, byte End_month, byte End_day, byte detect_interval, byte LP_min, byte LP_max, byte HP_min, byte HP_max) {
        // Eleven one-byte values fill bytes 3–13 in argument order, two dates, an interval and
        // four limits; they are sent as given.
        byte[] bytes = new byte[20];
        bytes[0] = (byte) CMD_HEADER;
        bytes[1] = (byte) 0x2f; //com id
        bytes[2] = 13;
        bytes[3] = Start_year;
        bytes[4] = Start_month;
        bytes[5] = Start_day;
        bytes[6] = End_year;
        bytes[7] = End_month;
        bytes[8] = End_day;
        bytes[9] = detect_interval;
        bytes[10] = LP_min;
        bytes[11] = LP_max;
        bytes[12] = HP_min;
        bytes[13] = HP_max;
        bytes[bytes.length - 1] = checkSum(bytes);
        broadcastData(bytes);
    }

    /**
     * 后台实时同步私数据设置 0x30
     */
    public void sendSyncQrDataCommand(byte First_Heart, byte Stand_hour, byte detect_interval, byte ECG, byte Blood_pres, byte Blood_oxy, byte Heart_rate, byte Resp_rate) {
        // Eight one-byte settings fill bytes 3–10 in argument order; byte 2 still says 13.
        byte[] bytes = new byte[20];
        bytes[0] = (byte) CMD_HEADER;
        bytes[1] = (byte) 0x30; //com id
        bytes[2] = 13;
        bytes[3] = First_Heart;
        bytes[4] = Stand_hour;
        bytes[5] = detect_interval;
        bytes[6] = ECG;
        bytes[7] = Blood_pres;
        bytes[8] = Blood_oxy;
        bytes[9] = Heart_rate;
        bytes[10] = Resp_rate;
        bytes[bytes.length - 1] = checkSum(bytes);
        broadcastData(bytes);
    }

    /**
     * 机器型号设置 0x7f
     */
    public void sendSyncSbDataCommand(int Custom2, String sb) {
        // Low byte of Custom2 goes into both byte 3 and byte 4.
        byte[] bytes = new byte[20];
        bytes[0] = (byte) CMD_HEADER;
        bytes[1] = (byte) 0x7f; //com id
        bytes[2] = 13;
        // Chained assignment writes the same value into both slots.
        bytes[3] = bytes[4] = (byte) Custom2;
        bytes[bytes.length - 1] = checkSum(bytes);
        broadcastData(bytes);
    }

    /**
     * Command 13 (0x0d) with a four-byte payload of which only byte 3 can be non-zero.
     */
    public void send13(Boolean phone) {
        byte[] bytes = new byte[20];
        bytes[0] = (byte) CMD_HEADER;
        bytes[1] = (byte) 13; //com id
        bytes[2] = 4;
        // phone is a boxed Boolean, so passing null throws NullPointerException when it is unboxed
        // here.
        if (phone) {
            bytes[3] = 1;
        } else {
            bytes[3] = 0;
        }
        bytes[4] = 0;
        bytes[5] = 0;
        bytes[6] = 0;
        bytes[bytes.length - 1] = checkSum(bytes);
        broadcastData(bytes);
    }

    /**
     * Id 70 on the dial channel with every other byte at 0; it ends the transfer that
     * sendStartDialCommand announced.
     */
    public void sendEndDialCommand() {
        byte[] cmd = new byte[20];
        cmd[0] = (byte) CMD_HEADER;
        cmd[1] = (byte) 70;
        broadcastData(BleService.DIAL_DATA, cmd);
        // packetParser must have been set by an earlier sendDialDataCommand, or this line throws
        // NullPointerException.
        System.out.println("packetParser.length====="+packetParser.length);
        System.out.println("bytetotal==="+bytetotal);
    }

    /**
     * 发送游戏启动开关
     * @param isSwitch 是否打开
     */
    public void sendGameSwitch(boolean isSwitch) {
        // Id 53 with byte 3 = 1 or 0, then the follow-up timer is started or cancelled to match.
        byte[] bytes2 = new byte[20];
        bytes2[0] = (byte) CMD_HEADER;
        bytes2[1] = (byte) 53;
        bytes2[2] = 1;
        if (isSwitch) {
            bytes2[3] = 1;
        } else {
            bytes2[3] = 0;
        }
        broadcastData(bytes2);
        // The timer is changed only after the switch frame has been handed to broadcastData.
        if (isSwitch) {
            startSendGame();
        } else{
            stopSendGame();
        }
    }

    /**
     * Same id as the switch frame, with 2 in byte 3; it is only ever sent from the timer.
     */
    private void sendGame() {
        byte[] bytes2 = new byte[20];
        bytes2[0] = (byte) CMD_HEADER;
        bytes2[1] = (byte) 53;
        bytes2[2] = 1;
        bytes2[3] = 2;

        broadcastData(bytes2);
    }

    /**
     * Any earlier timer is cancelled first, so repeated switch-on calls never leave two pending
     * sends.
     */
    private void startSendGame() {
        // Each call cancels any earlier Timer and creates a new one.
        stopSendGame();
        // A new Timer each time, because a cancelled Timer cannot schedule again.
        timer = new Timer();
        // schedule with a delay only runs once: sendGame fires a single time 4500 ms after the
        // switch turns on, on the timer's own thread.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                sendGame();
            }
        }, 4500);
    }

    /**
     * Safe to call when no timer exists; it also drops the reference so the next start builds a
     * new one.
     */
    private void stopSendGame() {
        if (timer != null) {
            timer.cancel();
        }
        // Cleared even when timer was already null, so later calls see a consistent no-timer
        // state.
        timer = null;
    }

    //    发送ECG数据获取
    public void sendECGSwitch(boolean isECG) {
        // Id 0x27 with byte 3 = 1 to start ECG data and 2 to stop it.
        byte bytes[] = new byte[20];
        bytes[0] = (byte) CMD_HEADER;
        bytes[1] = (byte) 0x27; //com id
        bytes[2] = 1;
        // Stop is 2 rather than 0, so a zeroed payload asks for neither.
        if (isECG) {
            bytes[3] = 1;
        } else bytes[3] = 2;

        bytes[bytes.length - 1] = checkSum(bytes);
        broadcastData(bytes);
    }
}
