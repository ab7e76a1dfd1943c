package com.jalvavan.proxy.util;

/**
 * 指令列表
 *
 */
public class CommandUtil {


    /**
     * 采样率 -- 128
     */
    public static final int COMMAND_SAMPLE_RATE_128 =101;
    /**
     * 采样率 -- 256
     */
    public static final int COMMAND_SAMPLE_RATE_256 =102;
    /**
     * 采样率 -- 512
     */
    public static final int COMMAND_SAMPLE_RATE_512 =103;
    /**
     * 采样率 -- 1024
     */
    public static final int COMMAND_SAMPLE_RATE_1024 =104;
    /**
     * 采样率 -- 200
     */
    public static final int COMMAND_SAMPLE_RATE_200 =105;

    /**
     * GAIN -- 1
     */
    public static final int COMMAND_GAIN_1 =1;
    /**
     * GAIN -- 2
     */
    public static final int COMMAND_GAIN_2 =2;
    /**
     * GAIN -- 3
     */
    public static final int COMMAND_GAIN_3 =3;
    /**
     * GAIN -- 4
     */
    public static final int COMMAND_GAIN_4 =4;
    /**
     * GAIN -- 5
     */
    public static final int COMMAND_GAIN_5 =5;
    /**
     * GAIN -- 6
     */
    public static final int COMMAND_GAIN_6 =6;
    /**
     * GAIN -- 7
     */
    public static final int COMMAND_GAIN_7 =7;
    /**
     * GAIN -- 8
     */
    public static final int COMMAND_GAIN_8 =8;
    /**
     * GAIN -- 9
     */
    public static final int COMMAND_GAIN_9 =9;
    /**
     * GAIN -- 10
     */
    public static final int COMMAND_GAIN_10 =10;
    /**
     * GAIN -- 11
     */
    public static final int COMMAND_GAIN_11 =11;
    /**
     * GAIN -- 12
     */
    public static final int COMMAND_GAIN_12 =12;
    /**
     * GAIN -- 13
     */
    public static final int COMMAND_GAIN_13 =13;
    /**
     * GAIN -- 14
     */
    public static final int COMMAND_GAIN_14 =14;
    /**
     * GAIN -- 15
     */
    public static final int COMMAND_GAIN_15 =15;
    /**
     * GAIN -- 16
     */
    public static final int COMMAND_GAIN_16 =16;

    /**
     * 增益检测停止
     */
    public static final int CHECK_GAIN_STOP =500;

}
