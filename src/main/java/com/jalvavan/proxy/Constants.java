/*
 * Two int codes, 0x01 and 0x02, with no logic attached.
 */
package com.jalvavan.proxy;

public class Constants {
    /**蓝牙尝试发送RS信息次数**/
    public static final int CommandRS = 0x01;
    
    /**蓝牙尝试发送RC信息次数**/
    public static final int CommandRC = 0x02;
}
