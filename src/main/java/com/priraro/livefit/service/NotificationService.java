/*
 * Watches notifications posted by other apps and passes selected message and call alerts to
 * CommandManager.sendMsgReminderCommand, each with an app id. Each notification is first filtered
 * by its raw flags value and its package. Its title and text are then read from the extras, and
 * notifications with no text are dropped. A bit mask stored in preferences decides which packages
 * are passed on, and each package group owns one bit. Most forwarding branches share one timestamp
 * field, so a forward from one app suppresses every other throttled app for the next 100 ms.
 */
package com.priraro.livefit.service;

import android.app.Notification;
import android.content.Intent;
import android.os.Bundle;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;

import com.priraro.livefit.Constant;
import com.priraro.livefit.manager.CommandManager;
import com.priraro.livefit.util.SPUtils;

import timber.log.Timber;

public class NotificationService extends NotificationListenerService {
    /**
     * Set in onCreate, which the framework runs before any listener callback; every forward in
     * onNotificationPosted goes through this instance.
     */
    private CommandManager mManager;
    // time of the last forwarded reminder, used to drop duplicates posted within 100 ms
    private long tempTimeInMills;

    @Override
    public void onCreate() {
        super.onCreate();
        // Taken from the shared CommandManager instance rather than built per notification, so all
        // forwards use one manager.
        mManager = CommandManager.getInstance(this);
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        System.out.println("receive===" + sbn.getNotification());
        // Selects the forwarding branch in the switch below; packages that no case lists are never
        // forwarded.
        String packageName = sbn.getPackageName();
        System.out.println("packagename===" + packageName);
        Notification notification = sbn.getNotification();
        Bundle extras;
        if (notification == null) {
            Timber.i("Notification is null");
            return;
        } else {
            extras = notification.extras;
        }

        // Used only by the com.facebook.orca placeholder filter and by the com.whatsapp extraction
        // branch.
        boolean isOngoing = sbn.isOngoing();//=true持续性通知
        // Holds the whole flags bitfield, and the checks below compare it with ==, not with a bit
        // test. A notification with flags 98 plus any other bit therefore does not match 98.
        int ms = notification.flags;

        Timber.i("flags:" + Integer.toHexString(ms));
        // For these two packages, a notification whose flags equal exactly 98 is ignored before
        // its extras are read.
        if ("com.facebook.orca".equals(packageName)) {
            if (ms == 98) {
                return;
            }
        } else if ("com.whatsapp".equals(packageName)) {
            if (ms == 98) {
                return;
            }
        }

        // With no extras there is no title or text to forward, so the notification is dropped
        // here.
        if (extras == null) {
            return;
        }

        String title = null;
        CharSequence subTitle = null;

        // The first two branches both read the title as a String (null when absent) and take
        // EXTRA_TEXT as it is. Together they accept every flags value.
        if (ms != 16) {
            title = extras.getCharSequence(Notification.EXTRA_TITLE) != null ? extras.getCharSequence(Notification.EXTRA_TITLE).toString() : null;
            subTitle = extras.getCharSequence(Notification.EXTRA_TEXT);
        } else if (ms == 16) {
            title = extras.getCharSequence(Notification.EXTRA_TITLE) != null ? extras.getCharSequence(Notification.EXTRA_TITLE).toString() : null;
            subTitle = extras.getCharSequence(Notification.EXTRA_TEXT);
        } else if ("com.whatsapp".equals(packageName) && !isOngoing) {
            title = extras.getString(Notification.EXTRA_TITLE);
            subTitle = extras.getCharSequence(Notification.EXTRA_TEXT);
        } else {
            // Prefers EXTRA_BIG_TEXT over EXTRA_TEXT and strips Unicode "other"-category
            // characters from whichever is chosen.
            title = extras.getString(Notification.EXTRA_TITLE);

            CharSequence msg = null;
            if (extras.containsKey(Notification.EXTRA_BIG_TEXT))
                msg = extras.getCharSequence(Notification.EXTRA_BIG_TEXT);
            else if (extras.containsKey(Notification.EXTRA_TEXT))
                msg = extras.getCharSequence(Notification.EXTRA_TEXT);

            if (msg != null) {
                subTitle = sanitizeUnicode(msg.toString());
            }
        }

        // TextUtils.isEmpty is true for null and for length 0, so call notifications are also
        // dropped unless they carry text, even though the call branch sends an empty content.
        if (TextUtils.isEmpty(subTitle)) {
            return;
        }
        String content = subTitle.toString();

        Timber.i("id:" + sbn.getId() + "\tpackageName:" + packageName + "\ttitle:" + title
                + "\tcontent:" + content);


        if ("com.facebook.orca".equals(packageName)) {
            // Only ongoing com.facebook.orca notifications whose whole text equals one of these
            // two strings, ignoring case, are dropped.
            if (isOngoing) {
                if ("Start a conversation".equalsIgnoreCase(content) || "1 conversation".equalsIgnoreCase(content)) {
                    return;
                }
            }
        }

        // bit mask of the apps whose messages should be forwarded to the device
        int appMsgReminderSelectedType = SPUtils.getInt(this, "APP_MSG_REMINDER_SELECTED_TYPE", 0x00);
        // With nothing stored the mask is 0x00, so no branch passes its bit test. For example,
        // 0x82 (0x80 | 0x02) enables the com.whatsapp and SMS branches, while 0x82 & 0x20 is 0 and
        // skips com.twitter.android.
        Timber.i("ms=====" + Integer.toHexString(appMsgReminderSelectedType));

        switch (packageName) {
            case "com.twitter.android":

                // Throttle shared by most branches. With a forward at t=1000 ms, one at 1050 gives
                // a difference of 50, which is below 100, so it is dropped. One at 1100 gives 100,
                // which is not below 100, so it is sent. The timestamp starts at 0, so the first
                // forward always passes. Dropped notifications do not move the window.
                if ((appMsgReminderSelectedType & 0x20) != 0) {
                    long currentTimeMills = System.currentTimeMillis();
                    if ((currentTimeMills - tempTimeInMills) < 100) {
                        return;
                    } else {
                        mManager.sendMsgReminderCommand(Constant.Message.MESSAGE_TWITTER_ID, title, content);
                        // Stored only after a send, so the 100 ms window counts from the last
                        // forwarded notification, whichever package sent it.
                        tempTimeInMills = currentTimeMills;
                    }
                }
                break;
            case "com.tencent.qqlite":
            case "com.tencent.mobileqq":
                if ((appMsgReminderSelectedType & 0x08) != 0) {
                    long currentTimeMills = System.currentTimeMillis();
                    if ((currentTimeMills - tempTimeInMills) < 100) {
                        return;
                    } else {
                        mManager.sendMsgReminderCommand(Constant.Message.MESSAGE_QQ_ID, title, content);
                        tempTimeInMills = currentTimeMills;
                    }
                }
                break;
            case "com.android.mms":
            case "com.samsung.android.messaging":
            case "com.hihonor.mms":
            case "com.android.mms.service":
                // The SMS branch neither checks nor updates the shared timestamp, so bursts of SMS
                // notifications are all forwarded.
                if ((appMsgReminderSelectedType & 0x02) != 0) {
                    mManager.sendMsgReminderCommand(Constant.Message.MESSAGE_SMS_ID, title, content);
                }
                break;
            case "com.android.incallui":
                if ((appMsgReminderSelectedType & 0x01) != 0) {
                    // Forwards only when flags equal exactly FLAG_ONGOING_EVENT. The caller's
                    // title is kept and the content is replaced by an empty string.
                    if (ms == Notification.FLAG_ONGOING_EVENT) {
                        mManager.sendMsgReminderCommand(Constant.Message.MESSAGE_CALL_ID, title, "");
                    }
                }
                break;
            case "com.whatsapp":
                System.out.println("(appMsgReminderSelectedType & 0x0080)===" + (appMsgReminderSelectedType & 0x80));
                if ((appMsgReminderSelectedType & 0x80) != 0) {
                    long currentTimeMills = System.currentTimeMillis();
                    if ((currentTimeMills - tempTimeInMills) < 100) {
                        return;
                    } else {
                        System.out.println("收到wahtapp消息" + content);
                        mManager.sendMsgReminderCommand(Constant.Message.MESSAGE_WHATSAPP_ID, title, content);
                        tempTimeInMills = currentTimeMills;
                    }
                }
                break;
            case "com.facebook.katana":
                if ((appMsgReminderSelectedType & 0x10) != 0) {
                    long currentTimeMills = System.currentTimeMillis();
                    if ((currentTimeMills - tempTimeInMills) < 100) {
                        return;
                    } else {
                        // Passes the literal id 5 where the other branches use a Constant.Message
                        // id.
                        mManager.sendMsgReminderCommand(5, title, content);
                        tempTimeInMills = currentTimeMills;
                    }
                }
                break;
            case "com.tencent.mm":
                if ((appMsgReminderSelectedType & 0x04) != 0) {
                    long currentTimeMills = System.currentTimeMillis();
                    if ((currentTimeMills - tempTimeInMills) < 100) {
                        return;
                    } else {
                        mManager.sendMsgReminderCommand(Constant.Message.MESSAGE_WECHAT_ID, title, content);
                        tempTimeInMills = currentTimeMills;
                    }
                }
                break;
            case "com.linkedin.android":
                if ((appMsgReminderSelectedType & 0x40) != 0) {
                    long currentTimeMills = System.currentTimeMillis();
                    if ((currentTimeMills - tempTimeInMills) < 100) {
                        return;
                    } else {
                        mManager.sendMsgReminderCommand(Constant.Message.MESSAGE_LINKEDIN_ID, title, content);
                        tempTimeInMills = currentTimeMills;
                    }
                }
                break;
            case "com.skype.rover":
            case "com.skype.raider":
                // Both package names share bit 0x800 and the same app id.
                if ((appMsgReminderSelectedType & 0x800) != 0) {
                    long currentTimeMills = System.currentTimeMillis();
                    if ((currentTimeMills - tempTimeInMills) < 100) {
                        return;
                    } else {
                        mManager.sendMsgReminderCommand(Constant.Message.MESSAGE_SKYPE_ID, title, content);
                        tempTimeInMills = currentTimeMills;
                    }
                }
                break;
            case "com.snapchat.android":
                if ((appMsgReminderSelectedType & 0x400) != 0) {
                    long currentTimeMills = System.currentTimeMillis();
                    if ((currentTimeMills - tempTimeInMills) < 100) {
                        return;
                    } else {
                        mManager.sendMsgReminderCommand(Constant.Message.MESSAGE_SNAPCHAT_ID, title, content);
                        tempTimeInMills = currentTimeMills;
                    }
                }
                break;
            case "com.instagram.android":
                if ((appMsgReminderSelectedType & 0x200) != 0) {
                    long currentTimeMills = System.currentTimeMillis();
                    if ((currentTimeMills - tempTimeInMills) < 100) {
                        return;
                    } else {
                        mManager.sendMsgReminderCommand(Constant.Message.MESSAGE_INSTAGRAM_ID, title, content);
                        tempTimeInMills = currentTimeMills;
                    }
                }
                break;
            case "com.google.android.gm":
                // Bit 0x1000 is the highest bit tested here, so mask bits above it select nothing.
                if ((appMsgReminderSelectedType & 0x1000) != 0) {
                    long currentTimeMills = System.currentTimeMillis();
                    if ((currentTimeMills - tempTimeInMills) < 100) {
                        return;
                    } else {
                        mManager.sendMsgReminderCommand(Constant.Message.MESSAGE_GMAIL_ID, title, content);
                        tempTimeInMills = currentTimeMills;
                    }
                }
                break;
            case "jp.naver.line.android":
                if ((appMsgReminderSelectedType & 0x100) != 0) {
                    long currentTimeMills = System.currentTimeMillis();
                    if ((currentTimeMills - tempTimeInMills) < 100) {
                        return;
                    } else {
                        mManager.sendMsgReminderCommand(Constant.Message.MESSAGE_LINE_ID, title, content);
                        tempTimeInMills = currentTimeMills;
                    }
                }
                break;
        }
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {
        // Only the null check and log run, and removals are not passed to CommandManager.
        Notification notification = sbn.getNotification();
        if (notification == null) {
            Timber.e("Notification is null");
            return;
        }
    }

    private String sanitizeUnicode(String orig) {
        // \p{C} matches every Unicode "other" general-category character (control, format,
        // private-use, surrogate and unassigned), and each one is removed rather than replaced.
        return orig.replaceAll("\\p{C}", "");
    }

    /**
     * 服务被杀死后由系统重新启动
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // No argument is read, so a null intent passed on a sticky restart is never dereferenced
        // here.
        return START_STICKY;
    }
}
