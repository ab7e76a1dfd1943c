/*
 * Defines the fixed test-case lists for each IC type and bank setting, and picks the list for a
 * connected device from its icType and bank flag. The lists are built from formatted names in
 * static initializers. copyTestFiles copies the .bin image for every listed case from the app
 * assets into imageSavePath. getExistTestCases keeps only the cases whose image exists there and
 * adds the version-switch, work-mode-switch and trailing FFF/FFE cases. isCaseFileExists joins the
 * images directory to the case names, so files on disk must be named exactly after their cases.
 */
package com.realsil.sdk.dfu.quality.automator;

import android.content.Context;

import com.realsil.sdk.core.logger.ZLogger;
import com.realsil.sdk.core.utility.FileUtils;
import com.realsil.sdk.dfu.model.OtaDeviceInfo;
import com.realsil.sdk.dfu.quality.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AutomatorManager {
    public static final String BASE_IMAGE_PATH = "OTA/images/automator" + File.separator;
    /**
     * Computed once when the class loads and left non-final. Reassigning it changes where
     * copyTestFiles writes and where isCaseFileExists looks.
     */
    public static String imageSavePath = FileUtils.getSavePath(BASE_IMAGE_PATH) + File.separator;

    /**
     * The 0x1xx values are device phases, the 0x2xx values are OTA phases, and export and abort
     * each have their own bit.
     */
    public static final int STATE_INIT = 0x00;
    public static final int STATE_DEVICE_CONNECTING = 0x100;
    public static final int STATE_DEVICE_PREPARED = 0x101;
    public static final int STATE_OTA_PROCESSING = 0x200;
    public static final int STATE_OTA_CASE_VALIDATING = 0x201;
    public static final int STATE_OTA_CASE_PENDING = 0x202;
    public static final int STATE_EXPORT_TO_EXCEL = 0x400;
    public static final int STATE_ABORTED = 0x800;

    /**
     * Only the OTA processing, case validating, case pending and aborted states have text. Every
     * other value, including STATE_INIT and the device states, returns null, which callers must
     * handle.
     */
    public static String parseState(Context context, int state) {
        switch (state) {
            case STATE_OTA_PROCESSING:
                return context.getString(R.string.text_automator_state_ota_processing);
            case STATE_OTA_CASE_VALIDATING:
                return context.getString(R.string.text_automator_state_case_validating);
            case STATE_OTA_CASE_PENDING:
                return context.getString(R.string.text_automator_state_case_pending);
            case STATE_ABORTED:
                return context.getString(R.string.text_automator_state_aborted);

            default:
                return null;
        }
    }

    /**
     * Each IC3 list holds one mode case, M02, and functions F01 to F07 (the loop adds 1): eight
     * cases in all.
     */
    public static final List<AutomatorCase> BEE1_B0 = new ArrayList<>();
    static {
        int mode = 0x02;

        BEE1_B0.add(new AutomatorCase(String.format("IC3_B0_M%02X", mode), true));
        for (int func = 0; func < 7; ++func) {
            BEE1_B0.add(new AutomatorCase(String.format("IC3_B0_F%02X", func + 1), true));
        }
    }

    public static final List<AutomatorCase> BEE1_B1 = new ArrayList<>();
    static {
        int mode = 0x02;

        BEE1_B1.add(new AutomatorCase(String.format("IC3_B1_M%02X", mode), true));
        for (int func = 0; func < 7; ++func) {
            BEE1_B1.add(new AutomatorCase(String.format("IC3_B1_F%02X", func + 1), true));
        }
    }

    //BBPro测试集
    public static final List<AutomatorCase> BBPRO_B0 = new ArrayList<>();
    static {
        // 0x32 is 50, so this loop makes M00 through M31 in hex, one case per mode.
        for (int mode = 0x00; mode < 0x32; ++mode) {
            BBPRO_B0.add(new AutomatorCase(String.format("IC4_B0_M%02X", mode), true));
        }
        // The loop adds 1, so this makes F01, F02 and F03.
        for (int func = 0x00; func < 0x03; ++func) {
            BBPRO_B0.add(new AutomatorCase(String.format("IC4_B0_F%02X", func + 1), true));
        }

        // The one-argument constructor also marks the case supported. The next loop runs func 5
        // and 6 and adds 1, giving F06 and F07, so this list has no F05 and holds 56 cases.
        BBPRO_B0.add(new AutomatorCase(String.format("IC4_B0_F%02X", 4)));
        for (int func = 0x05; func < 0x07; ++func) {
            BBPRO_B0.add(new AutomatorCase(String.format("IC4_B0_F%02X", func + 1), true));
        }
    }

    public static final List<AutomatorCase> BBPRO_B1 = new ArrayList<>();
    static {
        // Makes M00 to M31 plus F01 to F07, 57 cases.
        for (int mode = 0x00; mode < 0x32; ++mode) {
            BBPRO_B1.add(new AutomatorCase(String.format("IC4_B1_M%02X", mode), true));
        }
        for (int func = 0x00; func < 0x07; ++func) {
            BBPRO_B1.add(new AutomatorCase(String.format("IC4_B1_F%02X", func + 1), true));
        }
    }

    public static final List<AutomatorCase> BEE2_B0 = new ArrayList<>();
    static {
        for (int mode = 0x00; mode < 0x17; ++mode) {
            BEE2_B0.add(new AutomatorCase(String.format("IC5_B0_M%02X", mode), true));
        }

        BEE2_B0.add(new AutomatorCase(String.format("IC5_B0_M%02X", 23)));

        for (int mode = 0x18; mode < 0x32; ++mode) {
            BEE2_B0.add(new AutomatorCase(String.format("IC5_B0_M%02X", mode), true));
        }

        // Only F04, F06 and F07 follow, so this list has no F01 to F03 and no F05, and holds 53
        // cases.
        BEE2_B0.add(new AutomatorCase(String.format("IC5_B0_F%02X", 4)));

        for (int func = 0x05; func < 0x07; ++func) {
            BEE2_B0.add(new AutomatorCase(String.format("IC5_B0_F%02X", func + 1), true));
        }
    }

    public static final List<AutomatorCase> BEE2_B1 = new ArrayList<>();
    static {
        // Same mode sequence as BEE2_B0, with M17 added on its own, then F01 to F07: 57 cases.
        for (int mode = 0x00; mode < 0x17; ++mode) {
            BEE2_B1.add(new AutomatorCase(String.format("IC5_B1_M%02X", mode), true));
        }
        BEE2_B1.add(new AutomatorCase(String.format("IC5_B1_M%02X", 0x17)));
        for (int mode = 0x18; mode < 0x32; ++mode) {
            BEE2_B1.add(new AutomatorCase(String.format("IC5_B1_M%02X", mode), true));
        }
        // The loop adds 1, so names run F01..F07.
        for (int func = 0x00; func < 0x07; ++func) {
            BEE2_B1.add(new AutomatorCase(String.format("IC5_B1_F%02X", func + 1), true));
        }
    }

    /**
     * 根据设备信息，获取对应机型的测试case
     *
     * @param deviceInfo 设备信息
     * @return 测试case
     */
    public static List<AutomatorCase> getCasesForDevice(OtaDeviceInfo deviceInfo) {
        // A missing device info yields null rather than an empty list.
        if (deviceInfo == null) {
            ZLogger.w("please load device info first.");
            return null;
        }

        // Any icType of 3 or less, including 0, selects the IC3 lists. For example, icType 4 with
        // bank enabled returns BBPRO_B1. The shared static list itself is returned, not a copy, so
        // changing it changes every later result.
        if (deviceInfo.icType <= 3) {
            if (deviceInfo.isBankEnabled()) {
                return BEE1_B1;
            } else {
                return BEE1_B0;
            }
        } else if (deviceInfo.icType == 5) {
            if (deviceInfo.isBankEnabled()) {
                return BEE2_B1;
            } else {
                return BEE2_B0;
            }
        } else if (deviceInfo.icType == 4) {
            if (deviceInfo.isBankEnabled()) {
                return BBPRO_B1;
            } else {
                return BBPRO_B0;
            }
        }

        // IC types above 5 get null.
        return null;
    }

    /**
     * Copies the images for all six lists, whatever device is connected. The F10 to F13, FFF and
     * FFE cases are in no list, so this method does not copy them.
     */
    public static void copyTestFiles(Context context) {
        for (AutomatorCase tmp : BEE1_B0) {
            String path = tmp.getName() + ".bin";
            // The asset path mirrors the file name under images/automator/, so each case needs an
            // asset named exactly like the case plus ".bin".
            FileUtils.copyFromAssetsToSdcard(context, false, "images/automator/" + path, imageSavePath + path);
        }
        for (AutomatorCase tmp : BEE1_B1) {
            String path = tmp.getName() + ".bin";
            FileUtils.copyFromAssetsToSdcard(context, false, "images/automator/" + path, imageSavePath + path);
        }
        for (AutomatorCase tmp : BBPRO_B0) {
            String path = tmp.getName() + ".bin";
            FileUtils.copyFromAssetsToSdcard(context, false, "images/automator/" + path, imageSavePath + path);
        }
        for (AutomatorCase tmp : BBPRO_B1) {
            String path = tmp.getName() + ".bin";
            FileUtils.copyFromAssetsToSdcard(context, false, "images/automator/" + path, imageSavePath + path);
        }
        for (AutomatorCase tmp : BEE2_B0) {
            String path = tmp.getName() + ".bin";
            FileUtils.copyFromAssetsToSdcard(context, false, "images/automator/" + path, imageSavePath + path);
        }
        for (AutomatorCase tmp : BEE2_B1) {
            String path = tmp.getName() + ".bin";
            FileUtils.copyFromAssetsToSdcard(context, false, "images/automator/" + path, imageSavePath + path);
        }
    }

    /**
     * 根据设备信息，获取对应机型的测试case
     *
     * @param deviceInfo            设备信息
     * @param isOtaVersinoSwitch    是否同时进行OTA版本升级测试
     * @param priorityWorkMode      优先工作模式
     * @param isWorkModeSwitchEnabled 是否进行模式切换测试
     * @return 测试case
     */
    public static ArrayList<AutomatorCase> getExistTestCases(OtaDeviceInfo deviceInfo,
                                                             boolean isOtaVersinoSwitch,
                                                             int priorityWorkMode,
                                                             boolean isWorkModeSwitchEnabled) {
        // Builds a new list on each call; null means the device info is missing or the IC type has
        // no lists.
        if (deviceInfo == null) {
            ZLogger.w("please load device info first.");
            return null;
        }

        ZLogger.d(String.format(Locale.US, "isOtaVersinoSwitchEnabled=%b, priorityWorkMode=%d, isWorkModeSwitchEnabled=%b",
                isOtaVersinoSwitch,
                priorityWorkMode,
                isWorkModeSwitchEnabled));

        //判断是否在images目录下已存在
        ArrayList<AutomatorCase> cases = new ArrayList<>();
        // First pass: each device case whose image is on disk is added as a fresh instance built
        // from its name and supported flag. The fresh instance gets new dates, reparsed fields and
        // a workmode of 0.
        List<AutomatorCase> tmpCases = getCasesForDevice(deviceInfo);
        if (tmpCases != null && tmpCases.size() > 0) {
            for (AutomatorCase automatorCase : tmpCases) {
                if (isCaseFileExists(automatorCase)) {
                    cases.add(new AutomatorCase(automatorCase.getName(), automatorCase.isSupported()));
                }
            }
        }

        // The three IC branches repeat the same sequence with a different prefix. With icType 4,
        // bank enabled, otaVersion 0, priorityWorkMode 1 and both switches on, the result is the
        // existing BBPRO_B1 cases, IC4_B1_F10, IC4_B1_F13, the existing BBPRO_B1 cases again, then
        // IC4_B1_FFF and IC4_B1_FFE if their files exist.
        if (deviceInfo.icType <= 3) {
            if (deviceInfo.isBankEnabled()) {
                // An otaVersion of 0 selects F10 and any other value selects F11. These switch
                // cases are added without checking for an image file.
                if (isOtaVersinoSwitch) {
                    if (deviceInfo.otaVersion == 0) {
                        cases.add(new AutomatorCase("IC3_B1_F10"));
                    } else {
                        cases.add(new AutomatorCase("IC3_B1_F11"));
                    }
                }

                // A priorityWorkMode of 0 selects F12 and any other value selects F13.
                if (isWorkModeSwitchEnabled) {
                    if (priorityWorkMode == 0) {
                        cases.add(new AutomatorCase("IC3_B1_F12"));
                    } else {
                        cases.add(new AutomatorCase("IC3_B1_F13"));
                    }
                }

                // Second pass: when either switch is on, every existing case from the same list is
                // added again after the switch cases.
                if (isOtaVersinoSwitch || isWorkModeSwitchEnabled) {
                    if (BEE1_B1 != null && BEE1_B1.size() > 0) {
                        for (AutomatorCase automatorCase : BEE1_B1) {
                            //判断是否在images目录下已存在
                            if (isCaseFileExists(automatorCase)) {
                                cases.add(new AutomatorCase(automatorCase.getName(), automatorCase.isSupported()));
                            }
                        }
                    }
                }

                // FFF parses its function as 0xFF. This instance is added directly, only when its
                // image exists, and FFE follows the same rule.
                AutomatorCase automatorCase = new AutomatorCase("IC3_B1_FFF");
                if (isCaseFileExists(automatorCase)) {
                    cases.add(automatorCase);
                }

                automatorCase = new AutomatorCase("IC3_B1_FFE");
                if (isCaseFileExists(automatorCase)) {
                    cases.add(automatorCase);
                }
            } else {
                if (isOtaVersinoSwitch) {
                    if (deviceInfo.otaVersion == 0) {
                        cases.add(new AutomatorCase("IC3_B0_F10"));
                    } else {
                        cases.add(new AutomatorCase("IC3_B0_F11"));
                    }
                }

                if (isWorkModeSwitchEnabled) {
                    if (priorityWorkMode == 0) {
                        cases.add(new AutomatorCase("IC3_B0_F12"));
                    } else {
                        cases.add(new AutomatorCase("IC3_B0_F13"));
                    }
                }

                if (isOtaVersinoSwitch || isWorkModeSwitchEnabled) {
                    if (BEE1_B0 != null && BEE1_B0.size() > 0) {
                        for (AutomatorCase automatorCase : BEE1_B0) {
                            //判断是否在images目录下已存在
                            if (isCaseFileExists(automatorCase)) {
                                cases.add(new AutomatorCase(automatorCase.getName(), automatorCase.isSupported()));
                            }
                        }
                    }
                }

                AutomatorCase automatorCase = new AutomatorCase("IC3_B0_FFF");
                if (isCaseFileExists(automatorCase)) {
                    cases.add(automatorCase);
                }

                automatorCase = new AutomatorCase("IC3_B0_FFE");
                if (isCaseFileExists(automatorCase)) {
                    cases.add(automatorCase);
                }
            }
        } else if (deviceInfo.icType == 5) {
            if (deviceInfo.isBankEnabled()) {
                if (isOtaVersinoSwitch) {
                    if (deviceInfo.otaVersion == 0) {
                        cases.add(new AutomatorCase("IC5_B1_F10"));
                    } else {
                        cases.add(new AutomatorCase("IC5_B1_F11"));
                    }
                }

                if (isWorkModeSwitchEnabled) {
                    if (priorityWorkMode == 0) {
                        cases.add(new AutomatorCase("IC5_B1_F12"));
                    } else {
                        cases.add(new AutomatorCase("IC5_B1_F13"));
                    }
                }

                if (isOtaVersinoSwitch || isWorkModeSwitchEnabled) {
                    if (BEE2_B1 != null && BEE2_B1.size() > 0) {
                        for (AutomatorCase automatorCase : BEE2_B1) {
                            //判断是否在images目录下已存在
                            if (isCaseFileExists(automatorCase)) {
                                cases.add(new AutomatorCase(automatorCase.getName(), automatorCase.isSupported()));
                            }
                        }
                    }
                }

                AutomatorCase automatorCase = new AutomatorCase("IC5_B1_FFF");
                if (isCaseFileExists(automatorCase)) {
                    cases.add(automatorCase);
                }

                automatorCase = new AutomatorCase("IC5_B1_FFE");
                if (isCaseFileExists(automatorCase)) {
                    cases.add(automatorCase);
                }
            } else {
                if (isOtaVersinoSwitch) {
                    if (deviceInfo.otaVersion == 0) {
                        cases.add(new AutomatorCase("IC5_B0_F10"));
                    } else {
                        cases.add(new AutomatorCase("IC5_B0_F11"));
                    }
                }

                if (isWorkModeSwitchEnabled) {
                    if (priorityWorkMode == 0) {
                        cases.add(new AutomatorCase("IC5_B0_F12"));
                    } else {
                        cases.add(new AutomatorCase("IC5_B0_F13"));
                    }
                }

                if (isOtaVersinoSwitch || isWorkModeSwitchEnabled) {
                    if (BEE2_B0 != null && BEE2_B0.size() > 0) {
                        for (AutomatorCase automatorCase : BEE2_B0) {
                            //判断是否在images目录下已存在
                            if (isCaseFileExists(automatorCase)) {
                                cases.add(new AutomatorCase(automatorCase.getName(), automatorCase.isSupported()));
                            }
                        }
                    }
                }

                AutomatorCase automatorCase = new AutomatorCase("IC5_B0_FFF");
                if (isCaseFileExists(automatorCase)) {
                    cases.add(automatorCase);
                }

                automatorCase = new AutomatorCase("IC5_B0_FFE");
                if (isCaseFileExists(automatorCase)) {
                    cases.add(automatorCase);
                }
            }
        } else if (deviceInfo.icType == 4) {
            if (deviceInfo.isBankEnabled()) {
                if (isOtaVersinoSwitch) {
                    if (deviceInfo.otaVersion == 0) {
                        cases.add(new AutomatorCase("IC4_B1_F10"));
                    } else {
                        cases.add(new AutomatorCase("IC4_B1_F11"));
                    }
                }

                if (isWorkModeSwitchEnabled) {
                    if (priorityWorkMode == 0) {
                        cases.add(new AutomatorCase("IC4_B1_F12"));
                    } else {
                        cases.add(new AutomatorCase("IC4_B1_F13"));
                    }
                }

                if (isOtaVersinoSwitch || isWorkModeSwitchEnabled) {
                    if (BBPRO_B1 != null && BBPRO_B1.size() > 0) {
                        for (AutomatorCase automatorCase : BBPRO_B1) {
                            //判断是否在images目录下已存在
                            if (isCaseFileExists(automatorCase)) {
                                cases.add(new AutomatorCase(automatorCase.getName(), automatorCase.isSupported()));
                            }
                        }
                    }
                }

                AutomatorCase automatorCase = new AutomatorCase("IC4_B1_FFF");
                if (isCaseFileExists(automatorCase)) {
                    cases.add(automatorCase);
                }

                automatorCase = new AutomatorCase("IC4_B1_FFE");
                if (isCaseFileExists(automatorCase)) {
                    cases.add(automatorCase);
                }
            } else {
                if (isOtaVersinoSwitch) {
                    if (deviceInfo.otaVersion == 0) {
                        cases.add(new AutomatorCase("IC4_B0_F10"));
                    } else {
                        cases.add(new AutomatorCase("IC4_B0_F11"));
                    }
                }

                if (isWorkModeSwitchEnabled) {
                    if (priorityWorkMode == 0) {
                        cases.add(new AutomatorCase("IC4_B0_F12"));
                    } else {
                        cases.add(new AutomatorCase("IC4_B0_F13"));
                    }
                }

                if (isOtaVersinoSwitch || isWorkModeSwitchEnabled) {
                    if (BBPRO_B0 != null && BBPRO_B0.size() > 0) {
                        for (AutomatorCase automatorCase : BBPRO_B0) {
                            //判断是否在images目录下已存在
                            if (isCaseFileExists(automatorCase)) {
                                cases.add(new AutomatorCase(automatorCase.getName(), automatorCase.isSupported()));
                            }
                        }
                    }
                }

                AutomatorCase automatorCase = new AutomatorCase("IC4_B0_FFF");
                if (isCaseFileExists(automatorCase)) {
                    cases.add(automatorCase);
                }

                automatorCase = new AutomatorCase("IC4_B0_FFE");
                if (isCaseFileExists(automatorCase)) {
                    cases.add(automatorCase);
                }
            }
        } else {
            // Only this branch returns null; for known IC types the list is returned even if no
            // image was found and it is empty.
            return null;
        }

        return cases;
    }

    /**
     * Only the file's existence is checked, not its size or contents. The path is imageSavePath
     * plus the case name plus ".bin".
     */
    public static boolean isCaseFileExists(AutomatorCase automatorCase) {
        //判断是否在images目录下已存在
        File file = new File(imageSavePath + automatorCase.getName() + ".bin");
        if (!file.exists()) {
            return false;
        }

        return true;
    }
}
