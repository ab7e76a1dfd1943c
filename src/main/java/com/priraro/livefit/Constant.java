/*
 * Groups constants shared across the app: Bluetooth UUIDs with a null-aware comparison helper,
 * packet timing and retry limits, feature bit flags, message-source IDs and watch-face layout
 * codes. Each one except the UUIDs is a compile-time constant; the UUIDs are built once, when the
 * nested UUID class is initialised.
 */
package com.priraro.livefit;

public interface Constant {
    int CLOCK_MAX = 8;

    class UUID {

        /**
         * 0x2902 is the standard Client Characteristic Configuration descriptor, which is written
         * to turn notifications or indications on.
         */
        public static final java.util.UUID CCCD = java.util.UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

        /**
         * This service and its write and read characteristics share the Bluetooth base suffix and
         * differ only in the 16-bit part: CC00, CC02 and CC03.
         */
        public static final java.util.UUID SERVICE_UUID = java.util.UUID.fromString("0000CC00-0000-1000-8000-00805f9b34fb");
        public static final java.util.UUID WRITE_UUID = java.util.UUID.fromString("0000CC02-0000-1000-8000-00805f9b34fb");
        public static final java.util.UUID READ_UUID = java.util.UUID.fromString("0000CC03-0000-1000-8000-00805f9b34fb");
        public static final java.util.UUID DIAL_SERVICE_UUID = java.util.UUID.fromString("0000fd00-0000-1000-8000-00805f9b34fb");
        public static final java.util.UUID DIAL_WRITE_UUID = java.util.UUID.fromString("0000fd02-0000-1000-8000-00805f9b34fb");
        public static final java.util.UUID DIAL_NOTIFY_UUID = java.util.UUID.fromString("0000fd01-0000-1000-8000-00805f9b34fb");
        /**
         * Unlike the other UUIDs here, this one does not use the Bluetooth base suffix, so it is a
         * full 128-bit value.
         */
        public static final java.util.UUID OTA_SERVICE_UUID = java.util.UUID.fromString("0000D0FF-3C17-D293-8E48-14FE2E4DA212");

        //*************api2.0 fit********************/
        public static final java.util.UUID UUID_SERVICE2 = java.util.UUID.fromString("0000ae00-0000-1000-8000-00805f9b34fb");
        public static final java.util.UUID UUID_WRITE2 = java.util.UUID.fromString("0000ae01-0000-1000-8000-00805f9b34fb");
        public static final java.util.UUID UUID_NOTIFICATION2 = java.util.UUID.fromString("0000ae02-0000-1000-8000-00805f9b34fb");
        /**
         * Two nulls compare equal and a single null compares unequal. Otherwise the lower-cased
         * strings are compared, so fromString("0000CC00-…") and fromString("0000cc00-…") count as
         * equal.
         */
        public static boolean equalsValue(java.util.UUID uuid1, java.util.UUID uuid2) {
            if (uuid1 == null && uuid2 == null)
                return true;
            if (uuid1 == null || uuid2 == null)
                return false;
            return uuid1.toString().toLowerCase().equals(uuid2.toString().toLowerCase());
        }
    }

    class BlePacket {
        public static final long SEND_PACKET_TIMEOUT = 10000L;
        /**
         * Evaluates to 10, because 100L / 10 is folded at compile time.
         */
        public static final long SEND_NEXT_PACKET_DELAY = 100L / 10;
        public static final int MAX_RETRY_COUNT = 3;
    }

    class FuncConstants {
        /**
         * Each value is one bit, so features combine with | and are tested with &. For example,
         * FUNC_STEP | FUNC_SLEEP is 0x0060, and (mask & FUNC_SLEEP) != 0 checks the sleep bit
         * alone.
         */
        public static final int FUNC_MUSIC_CONTROL = 0X0001;
        public static final int FUNC_SPORT = 0X0002;
        public static final int FUNC_BLOOD_OXYGEN = 0X0004;
        public static final int FUNC_BLOOD_PRESSURE = 0X0008;
        public static final int FUNC_HEART_RATE = 0X0010;
        public static final int FUNC_SLEEP = 0X0020;
        public static final int FUNC_STEP = 0X0040;
        public static final int FUNC_TEMP = 0X0080;
        public static final int FUNC_AIR_PRESSURE = 0X0100;
        public static final int FUNC_CONTACT = 0X0400;
        public static final int FUNC_GPS = 0X0200;
        public static final int FUNC_HR_CONTINUES_MEASURE = 0X0800;

        /**
         * FUNC_BREATHE and FUNC_BREATH share 0x8000, so testing either one checks the same bit.
         * Bits 0x1000 through 0x4000 are not assigned here.
         */
        public static final int FUNC_BREATHE = 0x8000;
        public static final int FUNC_BREATH = 0x8000; // 呼吸训练

        public static final int FUNC_PRESSURE = 0x10000; // 心理压力

        public static final int FUNC_BLOOD_SUGAR = 0X20000; // 血糖

        public static final int FUNC_PHYSIOLOGY = 0X40000; // 生理周期

        public static final int FUNC_LOCAL_MUSIC = 0X80000; // 本地音乐
        public static final int FUNC_PHOTO = 0x100000; // 拍照
        public static final int FUNC_GAMES = 0x200000; // 游戏
        public static final int FUNC_BUSINESS_CARD = 0x400000; // 名片

        public static final int FUNC_WALLET = 0x800000; // 钱包
        public static final int FUNC_E_BOOK = 0X1000000; // 电子书
        public static final int FUNC_BLOOD_FAT = 0X2000000; // 血脂
        public static final int FUNC_URIC = 0X4000000; // 尿酸


    }

    class Message {

        /**
         * These are plain IDs from 1 to 16, not bit flags: WeChat's 3 equals CALL | SMS, so
         * compare them with == rather than combining them.
         */
        public static final int MESSAGE_CALL_ID = 1;
        public static final int MESSAGE_SMS_ID = 2;
        public static final int MESSAGE_QQ_ID = 4;
        public static final int MESSAGE_FACEBOOK_MESSENGER_ID = 5;
        public static final int MESSAGE_WECHAT_ID = 3;
        public static final int MESSAGE_SKYPE_ID = 6;
        public static final int MESSAGE_TWITTER_ID = 7;
        public static final int MESSAGE_WHATSAPP_ID = 8;
        public static final int MESSAGE_INSTAGRAM_ID = 9;
        public static final int MESSAGE_SNAPCHAT_ID = 10;
        public static final int MESSAGE_FACEBOOK_ID = 11;

        public static final int MESSAGE_LINKEDIN_ID = 12;
        public static final int MESSAGE_LINE_ID = 13;
        public static final int MESSAGE_VIMEO_ID = 14;
        public static final int MESSAGE_PINTEREST_ID = 15;
        public static final int MESSAGE_GMAIL_ID = 16;

    }

    class DialConstants {
        /**
         * Position codes (0 and 1) and content codes (0 to 4) are separate sets. 0 means top in
         * one set and close in the other, so the field a value is stored in decides its meaning.
         */
        public static final int TIME_POSITION_TOP = 0;
        public static final int TIME_POSITION_BOTTOM = 1;

        public static final int TIME_CONTENT_CLOSE = 0;
        public static final int TIME_CONTENT_DATE = 1;
        public static final int TIME_CONTENT_SLEEP = 2;
        public static final int TIME_CONTENT_HEART_RATE = 3;
        public static final int TIME_CONTENT_STEP = 4;
    }
}
