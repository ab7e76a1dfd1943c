/*
 * Bridges Java and a native ECG library, kept as one lazily created instance. Java calls the
 * native methods to initialise, parse raw bytes, start, stop, reset and build HRV reports. The
 * native side calls the receive methods back, and each passes its value to the EcgFilterDataUtil
 * instance and returns 0. Only sample frames are filtered, by EcgConstants.isRunning.
 */
package com.jalvavan.ndk;

import com.jalvavan.proxy.EcgConstants;
import com.jalvavan.proxy.cb.EcgCallBackInterface;
import com.jalvavan.proxy.util.EcgFilterDataUtil;

public class Hello {
    
    private EcgCallBackInterface ecgCallBackInterface;

    /**
     * The JVM initialises this holder class only when getInstance first reads it, so creation is
     * lazy and thread-safe without locking.
     */
    private static class HelloHodler{
        static Hello instance = new Hello();
    }
    
    /**
     * Private, so the holder's instance is the only one.
     */
    private Hello(){
        
    }
    
    public static Hello getInstance(){
        return HelloHodler.instance;
    }
    
    /**
     * Implemented in the native library; the proxy ignores their int results.
     */
    public native int parseEcgRawData(byte[] ecgData);
    
    public native int ecgInit(int simplingRate);
    
    public native int startHello();
    
    public native int stopHello();
    
    public native int setReverse(int reverse);
    
    public native int reset();
    
    public native HrvReport createHRVReport();
    
    public native HrvReport createIntervalHRVReport(int earlyBreak);
    
    public native int reSetArrhythmiaParameter();
    
    //由native层回调，均返回0
    public int receiveEcgInfo(Object data){
        // Frames arriving while isRunning is false, before startDSP or after stopDSP, are dropped.
        // The cast assumes the native side passes an EcgInfo.
        if(EcgConstants.isRunning){
            final EcgInfo ecgData = (EcgInfo)data;
            EcgFilterDataUtil.getInstance().setFilterECGData(ecgData);
        }
        return 0;
    }
    
    /**
     * Unlike receiveEcgInfo, the count and interval callbacks forward even when isRunning is
     * false.
     */
    public int receiveVPBcount(int count){
        EcgFilterDataUtil.getInstance().setVPBcountData(count);
        return 0;
    }
    
    public int receiveBradycardiaCount(int count){
        EcgFilterDataUtil.getInstance().setBradycardiaData(count);
        return 0;
    }
    
    public int receiveVTCount(int count){
        EcgFilterDataUtil.getInstance().setVTData(count);
        return 0;
    }
    
    public int receiveSAblockCount(int count){
        EcgFilterDataUtil.getInstance().setSAblockData(count);
        return 0;
    }
    
    public int receiveRRInterval(float count){
        EcgFilterDataUtil.getInstance().setRRIntervalData(count);
        return 0;
    }
    
    public int receiveLongRRInterval(float count){
        EcgFilterDataUtil.getInstance().setLongRRIntervalData(count);
        return 0;
    }
    
    public int receiveBigeminyCount(int count){
        EcgFilterDataUtil.getInstance().setBigeminyData(count);
        return 0;
    }
    
    public int receiveTrigeminyCount(int count){
        EcgFilterDataUtil.getInstance().setTrigeminyData(count);
        return 0;
    }
    
    public int receiveVFCount(int count){
        EcgFilterDataUtil.getInstance().setVFData(count);
        return 0;
    }
    
    
}
