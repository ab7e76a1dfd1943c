/*
 * Holds the byte codes that describe a volume change: 0x00 for no change, 0x01 for an increase and
 * 0x02 for a decrease.
 */
package com.realsil.sdk.hrp.core.module.profile.constants;

public class VolumeChangeType {
    /**
     * No Volume Change
     * */
    public final static byte MMI_VOLUME_CHANGE_NONE = (byte) 0x00;

    /**
     * Volume Increased
     * */
    public final static byte MMI_VOLUME_CHANGE_INCREASE = (byte) 0x01;

    /**
     * Volume Decreased
     * */
    public final static byte MMI_VOLUME_CHANGE_DECREASE = (byte) 0x02;
}
