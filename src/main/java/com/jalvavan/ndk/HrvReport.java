package com.jalvavan.ndk;

/**
 * Built by the native createHRVReport calls and converted to a Report by ReportUtil.getReport.
 * Unlike Report it is not Serializable, and it carries suggestKey.
 */
public class HrvReport {
	
	public int heartRate;                   //心率
	public int[] ecgScore;            //心电得分
	public int[] hrvScore;            //心率变异性得分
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
	public String suggestKey;
	public String beatStopTimesPoints;     //逸搏起始点数
	public String fastBeatTimesPoints;     //心动过速点数
	public String slowBeatTimesPoints;     //心动过缓起始起始点数
	public String pvcTimesPoints;     //PVC起始点数
	public String vescTimesPoints;    //VESC起始点数

}
