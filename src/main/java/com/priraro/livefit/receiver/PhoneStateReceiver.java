/*
 * Reacts to phone call broadcasts by sending a call reminder command through CommandManager.
 * Handling runs only when bit 0x01 of the stored reminder setting is set and the intent carries an
 * incoming number. The number is resolved to a contact name, and the current call state decides
 * whether that name is sent or an empty reminder clears it. The app-wide phone_state flag is
 * updated alongside.
 */
package com.priraro.livefit.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.priraro.livefit.AppApplication;
import com.priraro.livefit.Constant;
import com.priraro.livefit.manager.CommandManager;
import com.priraro.livefit.util.PhoneUtils;
import com.priraro.livefit.util.SPUtils;

import timber.log.Timber;

public class PhoneStateReceiver extends BroadcastReceiver {
    private boolean isOffhook;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("android.intent.action.NEW_OUTGOING_CALL")) {

        } else {
            // Bit 0x01 enables call reminders; for example a stored 3 passes this check and a
            // stored 2 returns early.
            int settingsMsgReminderSelectedType = SPUtils.getInt(context, "APP_MSG_REMINDER_SELECTED_TYPE", 0);
            if ((settingsMsgReminderSelectedType & 0x01) == 0) {
                return;
            }

            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String phoneNumber = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);
            // Broadcasts without the incoming-number extra stop here, so no command is sent for
            // them.
            if (TextUtils.isEmpty(phoneNumber)) {
                return;
            }

            String contactName = PhoneUtils.getContactNameByNumber(context, phoneNumber);
            Timber.i("CALL: state:" + telephonyManager.getCallState() + "," + contactName + "," + phoneNumber);
            // phone_state becomes 1 only while ringing; answering or going idle both reset it to 0
            // and send an empty name and content.
            switch (telephonyManager.getCallState()) {
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    AppApplication.getInstance().phone_state = 0;
                    isOffhook = true;
                    //接了电话，应该把拨入电话小图标去掉
                    CommandManager.getInstance(context).sendMsgReminderCommand(Constant.Message.MESSAGE_CALL_ID, "", "");
                    break;
                case TelephonyManager.CALL_STATE_RINGING:
                    AppApplication.getInstance().phone_state = 1;
                    //send msg reminder commands
                    CommandManager.getInstance(context).sendMsgReminderCommand(Constant.Message.MESSAGE_CALL_ID, contactName, "");
                    break;
                case TelephonyManager.CALL_STATE_IDLE:
                    //进入空闲
                    AppApplication.getInstance().phone_state = 0;
                    //没接电话，手机闲着，应该把拨入电话小图标去掉，调用出一个空信息包的命令就可以了
                    CommandManager.getInstance(context).sendMsgReminderCommand(Constant.Message.MESSAGE_CALL_ID, "", "");
                    break;
            }
        }
    }
}
