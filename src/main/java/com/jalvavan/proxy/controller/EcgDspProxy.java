/*
 * Facade the app calls to drive the ECG pipeline. Each method hands off to Hello's native methods,
 * the static CommandDataUtil or EcgFilterDataUtil. Any Exception is printed and turned into
 * EcgConstants.error (1); otherwise sucsess (0) is returned. Native return values are discarded,
 * so 0 only means nothing threw. A java.lang.Error such as UnsatisfiedLinkError is not an
 * Exception and passes through uncaught. Start and stop order the isRunning flag around the native
 * calls so Hello forwards samples only while running.
 */
package com.jalvavan.proxy.controller;

import com.jalvavan.ndk.Hello;
import com.jalvavan.ndk.Report;
import com.jalvavan.proxy.EcgConstants;
import com.jalvavan.proxy.cb.CommandInterface;
import com.jalvavan.proxy.cb.EcgCallBackInterface;
import com.jalvavan.proxy.util.CommandDataUtil;
import com.jalvavan.proxy.util.EcgFilterDataUtil;
import com.jalvavan.proxy.util.ReportUtil;

public class EcgDspProxy {

    /**
     * Lazily created under the synchronized getInstance. The class keeps no mutable state, so all
     * real state lives in Hello, EcgFilterDataUtil and EcgConstants.
     */
    private static EcgDspProxy mInstance;
    
    /**
     * dspInit maps indices 0–4 onto these, in the order 128, 256, 512, 1024, 200. The index, not
     * the rate, is the argument, so 200 is index 4.
     */
    private final int SAMPLINGRATE_128 = 128;
    private final int SAMPLINGRATE_256 = 256;
    private final int SAMPLINGRATE_512 = 512;
    private final int SAMPLINGRATE_1024 = 1024;
    private final int SAMPLINGRATE_200 = 200;

    public EcgDspProxy() {

    }

    public static synchronized EcgDspProxy getInstance() {
        if (mInstance == null) {
            mInstance = new EcgDspProxy();
        }
        return mInstance;
    }

    /**
     * dsp初始化
     * <p>
     * 
     * @param rate
     *            采样率 0：128 1：256 2：512 3：1024 4：200
     * @return 0:成功 1:失败
     */
    public int dspInit(int rate) {
        // Out-of-range indices return 1 before any native call. For example, rate 5 returns 1 and
        // never reaches ecgInit, while rate 4 initialises at 200.
        if (!(rate >= 0 && rate <= 4))
            return EcgConstants.error;
        try {
            if(rate==0){
                Hello.getInstance().ecgInit(SAMPLINGRATE_128);
            }else if(rate==1){
                Hello.getInstance().ecgInit(SAMPLINGRATE_256);
            }else if(rate==2){
                Hello.getInstance().ecgInit(SAMPLINGRATE_512);
            }else if(rate==3){
                Hello.getInstance().ecgInit(SAMPLINGRATE_1024);
            }else if(rate==4){
                Hello.getInstance().ecgInit(SAMPLINGRATE_200);
            }
            
        } catch (Exception e) {
            e.printStackTrace();
            return EcgConstants.error;
        }
        return EcgConstants.sucsess;
    }

    /**
     * 解析心电数据
     * <p>
     * 
     * @param data
     *            byte[] 心电数据
     * @return 0:成功 1:失败
     */
    public int parseEcgRawData(byte[] data) {
        // Null or empty input returns 1 without reaching the native parser.
        if (data == null || data.length == 0)
            return EcgConstants.error;
        try {
            // Nothing is returned from parsing here. The native side reports frames and counts
            // through Hello's receive callbacks, which pass them to EcgFilterDataUtil.
            Hello.getInstance().parseEcgRawData(data);
        } catch (Exception e) {
            e.printStackTrace();
            return EcgConstants.error;
        }
        return EcgConstants.sucsess;
    }

    /**
     * 设置心电信号回调
     * <p>
     * 
     * @return 0:成功 1:失败
     */
    public int setEcgCallBack(EcgCallBackInterface ecgCallBackInterface) {
        if (ecgCallBackInterface == null)
            return EcgConstants.error;
        try {
            EcgFilterDataUtil.getInstance().setFilterCallBack(ecgCallBackInterface);
        } catch (Exception e) {
            e.printStackTrace();
            return EcgConstants.error;
        }
        return EcgConstants.sucsess;
    }

    
    /**
     * 生成分析报告
     * <p>
     * 
     * @return 实例，失败时为null
     */
    public Report createHRVReport() {
        // Stays null if the native call or ReportUtil throws, so callers must check for null.
        Report report = null;
        try {
            report = ReportUtil.getReport(Hello.getInstance().createHRVReport());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return report;
    }
    
    /**
     * 启动心电组件
     * <p>
     * 
     * @return 0:成功 1:失败
     */
    public int startDSP(){
        try {
            // Set before startHello so frames delivered during or right after start are not
            // dropped by receiveEcgInfo. If startHello then throws, the flag stays true even
            // though 1 is returned.
            EcgConstants.isRunning = true;
            Hello.getInstance().startHello();
        } catch (Exception e) {
            e.printStackTrace();
            return EcgConstants.error;
        }
        return EcgConstants.sucsess;
    }
    
    /**
     * 停止心电组件
     * <p>
     * 
     * @return 0:成功 1:失败
     */
    public int stopDSP(){
        try {
            // Cleared first so receiveEcgInfo stops forwarding frames before setEnd and the native
            // stop run. It stays false even if a later step throws.
            EcgConstants.isRunning = false;
            EcgFilterDataUtil.getInstance().setEnd();
            Hello.getInstance().stopHello();
        } catch (Exception e) {
            e.printStackTrace();
            return EcgConstants.error;
        }
        return EcgConstants.sucsess;
    }
    
    /**
     * 设置极性
     * <p>
     * 
     * @param flag 极性标志
     * @return 0:成功 1:失败
     */
    public int setReverse(int flag){
        try {
            // The flag goes to native code unchecked.
            Hello.getInstance().setReverse(flag);
        } catch (Exception e) {
            e.printStackTrace();
            return EcgConstants.error;
        }
        return EcgConstants.sucsess;
    }
    
    /**
     * 设置蓝牙操作回调
     * <p>
     * 
     * @param command 指定回调
     * @return 0:成功 1:失败
     */
    public int setCommandInterface(CommandInterface command){
        try {
            CommandDataUtil.setCommandInterface(command);
        } catch (Exception e) {
            e.printStackTrace();
            return EcgConstants.error;
        }
        return EcgConstants.sucsess;
    }
    
    /**
     * 开始发送激活单片机命令
     * <p>
     * 
     * @return 0:成功 1:失败
     */
    public int start(){
        try {
            // Works only through CommandDataUtil; it touches neither isRunning nor the native
            // library, unlike startDSP.
            CommandDataUtil.putStartChipCommand();
        } catch (Exception e) {
            e.printStackTrace();
            return EcgConstants.error;
        }
        return EcgConstants.sucsess;
    }
    
    /**
     * 开始发送关闭单片机命令
     * <p>
     * 
     * @return 0:成功 1:失败
     */
    public int stop(){
        try {
            // Like start, this leaves isRunning and the native component as they are.
            CommandDataUtil.putStopChipCommand();
        } catch (Exception e) {
            e.printStackTrace();
            return EcgConstants.error;
        }
        return EcgConstants.sucsess;
    }
    
    /**
     * 设置下位机采样率
     * <p>
     * 
     * @param rate 采样率
     * @return 0:成功 1:失败
     */
    public int setSampleRate(int rate){
        try {
            // Passed through unmapped; dspInit's 0–4 index table is not applied here.
            CommandDataUtil.setChipSampleRate(rate);
        } catch (Exception e) {
            e.printStackTrace();
            return EcgConstants.error;
        }
        return EcgConstants.sucsess;
    }
    
    /**
     * 设置下增益档位
     * <p>
     * 
     * @param gainFlag 增益档位
     * @return 0:成功 1:失败
     */
    public int setGain(int gainFlag){
        try {
            // Passed through unchecked; EcgInfo lists gain levels 1 to 8.
            CommandDataUtil.setGain(gainFlag);
        } catch (Exception e) {
            e.printStackTrace();
            return EcgConstants.error;
        }
        return EcgConstants.sucsess;
    }
    
    /**
     * 设置显示窗口高度
     * <p>
     * 
     * @param pix 窗口高度
     * @return 0:成功 1:失败
     */
    public int setWindowHeight(int pix){
        try {
            EcgFilterDataUtil.getInstance().setWindowHeight(pix);
        } catch (Exception e) {
            e.printStackTrace();
            return EcgConstants.error;
        }
        return EcgConstants.sucsess;
    }
    
    /**
     * 获取用于画图的电信号
     * <p>
     * 
     * @param data 原始数据
     * @return 画图数据，失败时为原始数据
     */
    public double getDrawData(double data) {
        if(Double.valueOf(data)==null)
            return data;
        try {
            // On an exception the input value is returned unchanged, so 1.5 comes back as 1.5.
            data = EcgFilterDataUtil.getInstance().getDrawData(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }
    
    /**
     * 重置dsp中各次数
     * <p>
     * 
     * @return 0:成功 1:失败 
     */
    public int resetTimes(){
        try {
            // Only the native reset runs; EcgFilterDataUtil is not called.
            Hello.getInstance().reset();
        } catch (Exception e) {
            e.printStackTrace();
            return EcgConstants.error;
        }
        return EcgConstants.sucsess;
    }
}
