/*
 * Turns each received SMS broadcast into a message reminder command. The PDUs in the intent are
 * parsed into SmsMessage objects, their bodies are joined in order into one text, and the sender
 * is resolved to a contact name. The command is sent through CommandManager only when bit 0x02 of
 * the stored reminder setting is set.
 */
package com.priraro.livefit.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;

import com.priraro.livefit.Constant;
import com.priraro.livefit.manager.CommandManager;
import com.priraro.livefit.util.PhoneUtils;
import com.priraro.livefit.util.SPUtils;

import timber.log.Timber;

public class SmsReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if ("android.provider.Telephony.SMS_RECEIVED".equals(intent.getAction())) {
            //1,接收消息
            SmsMessage messages[] = null;
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                // A long text can arrive as several PDUs, one per part.
                Object datas[] = (Object[]) bundle.get("pdus");
                messages = new SmsMessage[datas.length];
                for (int i = 0; i < datas.length; i++) {
                    Object back = datas[i];
                    SmsMessage message = SmsMessage.createFromPdu((byte[]) back);
                    messages[i] = message;
                }
            }
            //2获得信息发送方和内容
            StringBuffer buffer = new StringBuffer();
            String address = "";
            // Bodies are appended in PDU order, so parts "Hel" and "lo" give "Hello"; the address
            // kept is the last part's.
            for (SmsMessage message : messages) {// 循环逐条拼接短信内容
                buffer.append(message.getMessageBody());
                address = message.getOriginatingAddress();
            }
            String contactName = PhoneUtils.getContactNameByNumber(context, address);
            Timber.i("sms contactName:" + contactName + ",content:" + buffer.toString());

            // Parsing and contact lookup run before this check whether or not SMS reminders are
            // on; a setting of 2 or 3 sends, 1 does not.
            int settingsMsgReminderSelectedType = SPUtils.getInt(context, "APP_MSG_REMINDER_SELECTED_TYPE", 0);
            if ((settingsMsgReminderSelectedType & 0x02) != 0) {
                //3. 发出短信命令
                CommandManager.getInstance(context).sendMsgReminderCommand(Constant.Message.MESSAGE_SMS_ID, contactName, buffer.toString());
            }
        }
    }
}
