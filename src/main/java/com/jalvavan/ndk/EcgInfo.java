package com.jalvavan.ndk;

import java.io.Serializable;

/**
 * Per-sample result handed up from the native layer through Hello.receiveEcgInfo, which casts the
 * incoming Object to this class. It is Serializable, so it can be passed on whole.
 */
public class EcgInfo implements Serializable{
	
	private static final long serialVersionUID = 1L;

	public int ecgSample;                   //ecg心电数据
	public int processedEcgSample;               //处理后的ecg心电数据
	public int gainFlag;                    //增益档位     1:0.5  2:1  3:2  4:4  5:8  6:16  7:32  8:64 
	public int heartRate;                   //心率   qrs_result为0和1时等于-1
	public float rrInterval;                 //RR间期时间   qrs_result为0和1时等于-1
	public int beatType;       //心跳类型     N:0    B:1    P:2     F:3
	public int beatWidth;       //RR间期点数   qrs_result为0和1时等于-1
	public int beatMatch;               //和上次心跳的匹配率   qrs_result为0和1时等于-1
	public int beatStopTimes;            //逸搏次数
	public int fastBeatTimes;            //心动过速次数
	public int slowBeatTimes;            //心动过缓次数
	public int pvcTimes;                    //PVC总次数
	public int vescTimes;                    //VESC总次数
	public int takeOff;                 //体位      0:立姿   1:坐姿   2:卧姿
	public int rWaveIfSuccess;                  //是否寻找到波
	public int baseFilterData;   //带直流分量的心电数据
	/**
	 * When qrsResult is 0 or 1, heartRate, rrInterval, beatWidth and beatMatch hold -1.
	 */
	public int qrsResult;    //发现QRS波信息
	
	public int beatStopTimesPoints;     //逸搏起始点数
	public int fastBeatTimesPoints;     //心动过速点数
	public int slowBeatTimesPoints;     //心动过缓起始起始点数
	public int pvcTimesPoints;     //PVC起始点数
	public int vescTimesPoints;    //VESC起始点数

}
