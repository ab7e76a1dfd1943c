/*
 * Stores a fixed set of boolean switches for the watch SDK in a private SharedPreferences file,
 * reached through a lazily created process-wide singleton. Each getter reads its key with a
 * built-in default and each setter writes it with apply(), so a read right after a set already
 * sees the new value from memory. The preferences are opened only on the first read or write,
 * which needs AppApplication.getInstance() to return the application by then.
 */
package com.priraro.livefit.jieli.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.priraro.livefit.AppApplication;

/**
 * 配置辅助类: the watch-SDK switches, kept in their own SharedPreferences file so they survive restarts.
 */
public class ConfigHelper {
    /**
     * Renaming this file points every switch at a new, empty file, so all of them fall back to
     * their defaults.
     */
    private static final String SP_NAME = "jl_config";
    private static final String KEY_SPP_CONNECT_WAY = "spp_connect_way";
    private static final String KEY_BAN_AUTO_TEST = "ban_auto_test";
    private static final String KEY_TEST_WATCH_OP = "test_watch_op";
    private static final String KEY_TEST_OTA = "test_ota";
    private static final String KEY_FILTER_DEVICE = "filter_device";
    private static final String KEY_TEST_FILE_BROWSE = "test_file_browse";
    private static final String KEY_TEST_FILE_TRANSFER = "test_file_transfer";
    private static final String KEY_TEST_SMALL_FILE_TRANSFER = "test_small_file_transfer";
    private static final String KEY_USE_DEVICE_AUTH = "use_device_auth";
    private static final String KEY_SAVE_RAW_AUDIO_FILE = "save_raw_audio_file";
    private static final String KEY_DECODE_AUDIO_DATA = "decode_audio_data";

    /**
     * volatile lets the double-checked lock in getInstance hand other threads a fully constructed
     * object.
     */
    private static volatile ConfigHelper instance;
    private SharedPreferences preferences;

    private ConfigHelper() {
    }

    /**
     * The outer null test skips the lock once the helper exists; the inner test stops two threads
     * that both saw null from each creating one.
     */
    public static ConfigHelper getInstance() {
        if (null == instance) {
            synchronized (ConfigHelper.class) {
                if (null == instance) {
                    instance = new ConfigHelper();
                }
            }
        }
        return instance;
    }

    // Opened on first use, so the helper can be created before the application context is set.
    private SharedPreferences sp() {
        if (null == preferences) {
            // Opened from the application object, so the preferences are tied to no activity.
            preferences = AppApplication.getInstance().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        }
        return preferences;
    }

    private boolean get(String key, boolean def) {
        return sp().getBoolean(key, def);
    }

    private void put(String key, boolean value) {
        // apply() updates memory at once and writes to disk in the background without reporting
        // failure; commit() would block and return a success flag instead.
        sp().edit().putBoolean(key, value).apply();
    }

    /**
     * Defaults differ per key: the connect-way, device-filter and raw-audio switches start false,
     * every other switch starts true.
     */
    public boolean isSPPConnectWay() { return get(KEY_SPP_CONNECT_WAY, false); }
    public void setSppConnectWay(boolean value) { put(KEY_SPP_CONNECT_WAY, value); }

    public boolean isBanAutoTest() { return get(KEY_BAN_AUTO_TEST, true); }
    public void setBanAutoTest(boolean value) { put(KEY_BAN_AUTO_TEST, value); }

    public boolean isTestWatchOp() { return get(KEY_TEST_WATCH_OP, true); }
    public void setTestWatchOp(boolean value) { put(KEY_TEST_WATCH_OP, value); }

    public boolean isTestOTA() { return get(KEY_TEST_OTA, true); }
    public void setTestOTA(boolean value) { put(KEY_TEST_OTA, value); }

    public boolean isFilterDevice() { return get(KEY_FILTER_DEVICE, false); }
    public void setFilterDevice(boolean value) { put(KEY_FILTER_DEVICE, value); }

    public boolean isTestFileBrowse() { return get(KEY_TEST_FILE_BROWSE, true); }
    public void setTestFileBrowse(boolean value) { put(KEY_TEST_FILE_BROWSE, value); }

    public boolean isTestFileTransfer() { return get(KEY_TEST_FILE_TRANSFER, true); }
    public void setTestFileTransfer(boolean value) { put(KEY_TEST_FILE_TRANSFER, value); }

    public boolean isTestSmallFileTransfer() { return get(KEY_TEST_SMALL_FILE_TRANSFER, true); }
    public void setTestSmallFileTransfer(boolean value) { put(KEY_TEST_SMALL_FILE_TRANSFER, value); }

    public boolean isUseDeviceAuth() { return get(KEY_USE_DEVICE_AUTH, true); }
    public void setUseDeviceAuth(boolean value) { put(KEY_USE_DEVICE_AUTH, value); }

    public boolean isSaveRawAudioFile() { return get(KEY_SAVE_RAW_AUDIO_FILE, false); }
    public void setSaveRawAudioFile(boolean value) { put(KEY_SAVE_RAW_AUDIO_FILE, value); }

    public boolean isDecodeAudioData() { return get(KEY_DECODE_AUDIO_DATA, true); }
    public void setDecodeAudioData(boolean value) { put(KEY_DECODE_AUDIO_DATA, value); }

    /**
     * The app always talks to the watch through the watch SDK (WatchManagerDemo).
     */
    public boolean useWatchSDK() {
        // A constant, so no stored switch affects it.
        return true;
    }
}
