package com.jalvavan.proxy.util;

/**
 * 采样率
 *
 */
public class SampleRateUtil {

    /**
     * 采样率 -- 128
     */
    public static final int SAMPLE_RATE_128 =0;
    /**
     * 采样率 -- 256
     */
    public static final int SAMPLE_RATE_256 =1;
    /**
     * 采样率 -- 512
     */
    public static final int SAMPLE_RATE_512 =2;
    /**
     * 采样率 -- 1024
     */
    public static final int SAMPLE_RATE_1024 =3;
    /**
     * 采样率 -- 200
     */
    public static final int SAMPLE_RATE_200 =4;

}
