/*
 * Holds one automated update test case whose settings are read from its name, such as IC4_B1_M0A
 * or IC5_B0_F04. Each constructor stores the name and the create and update dates, then parses the
 * name into the IC type, the bank flag, a mode and a function number. A part that is absent from
 * the name gets the 0xFF sentinel. The workmode and supported flags are not read from the name and
 * are set separately.
 */
package com.realsil.sdk.dfu.quality.automator;

import android.text.TextUtils;
import android.util.SparseArray;

import com.realsil.sdk.core.logger.ZLogger;
import com.realsil.sdk.dfu.quality.TestCase;

import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

public class AutomatorCase extends TestCase {
    /**
     * 0xFF marks a field the name does not contain. A name ending in FFF parses its function as
     * 0xFF too, so that value matches FUNC_NT.
     */
    public static final int MODE_NT = 0xFF;
    public static final int IC_NT = 0xFF;
    public static final int FUNC_NT = 0xFF;

    // MODE、FUNC为16进制
    private static final Pattern PHONE_ATTERMPT = Pattern.compile("/IC[3-5]_B[0-1]_M|F[0-6][0-9]\\.bin/");
    private static final Pattern PATTERN_MODE = Pattern.compile("/IC[3-5]_B[0-1]_M|F[0-6][0-9]");
    private static final Pattern PATTERN_MODE1 = Pattern.compile("IC[3-5]_B[0-1]_M[0-6][0-9]");
    /**
     * Matches an IC digit 3–5, a bank digit 0 or 1, and F followed by a 0–6 and a decimal digit,
     * e.g. IC4_B1_F07.
     */
    private static final Pattern PATTERN_FUNC = Pattern.compile("IC[3-5]_B[0-1]_F[0-6][0-9]");

    /**
     * Static maps shared by every instance; funcMap gets one entry, key 1, when the class loads,
     * and modeMap gets none here.
     */
    public static final SparseArray<Func> funcMap = new SparseArray<>();
    public static final SparseArray<Mode> modeMap = new SparseArray<>();

    static {
        funcMap.put(1, new Func(1, "single image"));
    }

    public static class Func {
        public int value;
        public String desCn;
        public static final int IMAGE_IC_CONFLICT = 4;

        public Func(int value, String desCn) {
            this.value = value;
            this.desCn = desCn;
        }
    }

    public static class Mode {
        public int value;
        public String desCn;

        public Mode(int value, String desCn) {
            this.value = value;
            this.desCn = desCn;
        }
    }

    public boolean supported;
    /**
     * Not derived from the name; it stays 0 until setWorkmode is called.
     */
    public int workmode;
    public int mode;
    public int func;
    public boolean bankSupported;
    public int icType;

    public AutomatorCase(String name) {
        this(name, true);
    }

    public AutomatorCase(String name, boolean supported) {
        setName(name);
        this.supported = supported;
        setCreateDate(new Date());
        setUpdateDate(new Date());
        parseNameFields();
    }

    /**
     * Trace for IC4_B0_M0A: "IC" is at 0, so icType is 4. "_B" is at 3 and the digit is 0, so
     * bankSupported is false. "_M" is at 6 and "0A" parsed as hex gives 10. No "_F" is found, so
     * func is 0xFF. Each lookup uses the first occurrence of its marker.
     */
    public final void parseNameFields() {
        if (TextUtils.isEmpty(getName())) {
            ZLogger.d("invalid name");
            return;
        }

        int icIndex = getName().indexOf("IC");
        if (icIndex >= 0) {
            // Reads exactly one decimal digit after "IC". A non-digit throws
            // NumberFormatException, and a name ending right after the marker throws
            // StringIndexOutOfBoundsException.
            icType = Integer.parseInt(getName().substring(icIndex + "IC".length(), icIndex + "IC".length() + 1), 10);
        } else {
            icType = IC_NT;
        }

        int bankIndex = getName().indexOf("_B");
        if (bankIndex >= 0) {
            bankSupported = Integer.parseInt(getName().substring(bankIndex + "_B".length(), bankIndex + "_B".length() + 1), 10) == 1;
        } else {
            bankSupported = false;
        }

        int modeIndex = getName().indexOf("_M");
        if (modeIndex >= 0) {
            // Mode and function take two characters read as hexadecimal, so F10 is 16 and M31 is
            // 49. Fewer than two characters after the marker throws.
            mode = Integer.parseInt(getName().substring(modeIndex + "_M".length(), modeIndex + "_M".length() + 2), 16);
        } else {
            mode = MODE_NT;
        }

        int funcIndex = getName().indexOf("_F");
        if (funcIndex >= 0) {
            func = Integer.parseInt(getName().substring(funcIndex + "_F".length(), funcIndex + "_F".length() + 2), 16);
        } else {
            func = FUNC_NT;
        }
    }

    public boolean isSupported() {
        return supported;
    }

    public void setSupported(boolean supported) {
        this.supported = supported;
    }

    public int getWorkmode() {
        return workmode;
    }

    public void setWorkmode(int workmode) {
        this.workmode = workmode;
    }

    public int getMode() {
        return mode;
    }

    public int getFunc() {
        return func;
    }

    public int getIcType() {
        return icType;
    }

    public boolean isBankSupported() {
        return bankSupported;
    }

    /**
     * For IC4_B0_M0A this gives ", name=IC4_B0_M0A, supported=true, icType=4(0x04), bank=false,
     * mode=10(0x0A), func=255(0xFF)".
     */
    @Override
    public String toString() {
        return String.format(Locale.US, ", name=%s", getName())
                + String.format(Locale.US, ", supported=%b", supported)
                + String.format(Locale.US, ", icType=%d(0x%02X)", icType, icType)
                + String.format(Locale.US, ", bank=%b", bankSupported)
                + String.format(Locale.US, ", mode=%d(0x%02X)", mode, mode)
                + String.format(Locale.US, ", func=%d(0x%02X)", func, func);
    }
}
