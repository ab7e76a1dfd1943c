/*
 * Shared static state: isRunning is set by EcgDspProxy and read by Hello.receiveEcgInfo, and
 * sucsess (0) and error (1) are EcgDspProxy's return codes.
 */
package com.jalvavan.proxy;

public class EcgConstants {
    
    /**dsp是否已启动标志位*/
    public static boolean isRunning = false;   //组件是否启动
    
    public static final int sucsess = 0;
    public static final int error = 1;
    
    public static int FilterFlag; //找波标志位

    public static final int ECG_FLAG0 = 0;    //无心电波形
    public static final int ECG_FLAGA = 2;    //初步定位心电波形，如果假设为T波则停止找R波
    public static final int ECG_FLAGB = 1;    //准确定位心电波形
    public static final int ECG_FLAGABL = 3;    //位于基线位置
}
