package com.jalvavan.ndk;

import java.io.Serializable;

/**
 * Serializable result returned by EcgDspProxy.createHRVReport. The point fields are strings here,
 * while EcgInfo holds each as a single int per sample.
 */
public class Report implements Serializable{
	
	private static final long serialVersionUID = 1L;

	public int heartRate;                   //心率
	public int[] ecgScore;            //心电各个指标的得分
	public String ecgScoreToString;     //心电各个指标的得分字符串
	public int[] hrvScore;                   //心率变异性各个指标的得分
	public String hrvScoreToString;            //心率变异性各个指标的得分字符串
	public float neurosys;                 //交感神经
	public int beatStopTimes;           //逸搏次数
	public int fastBeatTimes;           //心动过速次数
	public int slowBeatTimes;           //心动过缓次数
	public int pvcTimes;                //PVC总次数
	public int vescTimes;               //VESC总次数
	public int arrhythmiaTimes;         //心动过缓和过速次数
	public int takeOff;                 //体位  0:立姿 1:坐姿 2:卧姿
	public int healthScore;             //测量得分
	public String suggest;              //建议
	public String beatStopTimesPoints;     //逸搏起始点数
	public String fastBeatTimesPoints;     //心动过速点数
	public String slowBeatTimesPoints;     //心动过缓起始起始点数
	public String pvcTimesPoints;     //PVC起始点数
	public String vescTimesPoints;    //VESC起始点数
	
}
