/*
 * Converts raw device fields into readable form. A flash-type bitmask becomes a list of named
 * FlashTypeInfo entries, and a chip id plus package id becomes a model name. Both methods are
 * static and keep no state.
 */
package com.realsil.sdk.dfu.quality.dump.core;

import java.util.ArrayList;
import java.util.List;

public class DumpHelper {

    /**
     * The only two chip ids that parseIcInfo recognises; any other id returns "Unknown".
     */
    public static final byte IC_ID_BBPRO = 0x0B;
    public static final byte IC_ID_BBLITE = 0x16;

    /**
     * Each known bit is tested separately, so several can be set at once. Entries come out in
     * ascending bit order, with WholeFlash last. Bits 0x200 through 0x40000000 are not checked and
     * are dropped. Example: 0x80000005 gives SysConfig, App and WholeFlash. A mask of 0 gives an
     * empty list, never null.
     */
    public static List<FlashTypeInfo> wrapperFlashTypeInfo(int bittMask) {
        List<FlashTypeInfo> flashTypes = new ArrayList<>();
        if ((bittMask & 0x01) == 0x01) {
            flashTypes.add(new FlashTypeInfo(0x01, "SysConfig"));
        }
        if ((bittMask & 0x02) == 0x02) {
            flashTypes.add(new FlashTypeInfo(0x02, "RomPatch"));
        }
        if ((bittMask & 0x04) == 0x04) {
            flashTypes.add(new FlashTypeInfo(0x04, "App"));
        }
        if ((bittMask & 0x08) == 0x08) {
            flashTypes.add(new FlashTypeInfo(0x08, "DspSys"));
        }
        if ((bittMask & 0x10) == 0x10) {
            flashTypes.add(new FlashTypeInfo(0x10, "DspApp"));
        }
        if ((bittMask & 0x20) == 0x20) {
            flashTypes.add(new FlashTypeInfo(0x20, "FTL"));
        }
        if ((bittMask & 0x40) == 0x40) {
            flashTypes.add(new FlashTypeInfo(0x40, "ANC"));
        }
        if ((bittMask & 0x80) == 0x80) {
            flashTypes.add(new FlashTypeInfo(0x80, "LogPartition"));
        }
        if ((bittMask & 0x100) == 0x100) {
            flashTypes.add(new FlashTypeInfo(0x100, "CoreDumpPartition"));
        }

        // 0x80000000 is the int sign bit, so this test matches every negative mask.
        if ((bittMask & 0x80000000) == 0x80000000) {
            flashTypes.add(new FlashTypeInfo(0x80000000, "WholeFlash"));
        }

        return flashTypes;
    }


    /**
     * @param icId      ic identifier
     * @param packageId package identifier
     * @return ic name, or "Unknown"
     */
    public static String parseIcInfo(byte icId, byte packageId) {
        String icName = "Unknown";
        if (icId == IC_ID_BBPRO) {
            // The case labels are int constants in byte range, so the byte package id compares
            // directly. No label is above 0x1C, so negative bytes always fall to default.
            switch (packageId) {
                case 0x00:
                    icName = "RTL8763BM";
                    break;
                case 0x02:
                    icName = "RTL8763BF";
                    break;
                case 0x06:
                    icName = "RTL8763BO";
                    break;
                case 0x08:
                    icName = "RTL8763BFR";
                    break;
                case 0x0A:
                    icName = "RTL8763BOM";
                    break;
                case 0x0B:
                    icName = "RTL8763BOA";
                    break;
                case 0x0C:
                    icName = "RTL8763BFS";
                    break;
                case 0x0D:
                    icName = "RTL8763BFL";
                    break;
                case 0x0E:
                    icName = "RTL8763BFP";
                    break;
                case 0x0F:
                    icName = "RTL8763BMF";
                    break;

                case 0x10:
                    icName = "RTL8763BFR-VLS";
                    break;

                case 0x11:
                    icName = "RTL8763BMF-VS";
                    break;

                case 0x12:
                    icName = "RTL8763BRC";
                    break;

                case 0x13:
                    icName = "XM1001";
                    break;

                case 0x14:
                    icName = "RTL8763BFR-VHP/HL2001";
                    break;

                case 0x15:
                    icName = "XM1000";
                    break;
                case 0x16:
                    icName = "RTL8763BFR-VHC/HL2000";
                    break;

                case 0x17:
                    icName = "RTL8763BFP-VSG";
                    break;

                case 0x18:
                    icName = "RTL8763BFR-VXP";
                    break;

                case 0x19:
                    icName = "RTL8763BFR-VXC";
                    break;

                case 0x1A:
                    icName = "RTL8763BFJ";
                    break;

                case 0x1B:
                    icName = "RTL8763BF-VB";
                    break;

                case 0x1C:
                    icName = "RTL8763BFP-VJ";
                    break;

                default:
                    icName = "Unknown";
                    break;
            }
        } else if (icId == IC_ID_BBLITE) {
            switch (packageId) {
                case 0x01:
                    icName = "RTL8773BF";
                    break;
                case 0x02:
                    icName = "RTL8773BFR";
                    break;
                default:
                    icName = "Unknown";
                    break;
            }
        }

        return icName;
    }
}
