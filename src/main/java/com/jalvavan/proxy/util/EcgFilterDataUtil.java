/*
 * Keeps one shared object that forwards ECG results to a single registered EcgCallBackInterface
 * and holds values used to place samples in a drawing window. Each set...Data method passes its
 * argument to the matching callback method inside try/catch, so a missing callback or a failing
 * callback is only printed. windowHeight links setWindowHeight, getDrawData and setEnd; sampleRate
 * links setSampleRate and getSampleRate.
 */
package com.jalvavan.proxy.util;

import com.jalvavan.ndk.EcgInfo;
import com.jalvavan.proxy.cb.EcgCallBackInterface;

import java.util.ArrayList;

public class EcgFilterDataUtil {
	private EcgCallBackInterface ecgCallBackInterface;
	
	/**
	 * Starts at 256 and is stored and returned as given, without any check.
	 */
	private int sampleRate = 256;//采样率
	private int windowHeight = 0;
	/**
	 * 4096; getDrawData uses half of it, 2048, as the midpoint sample value.
	 */
	private int MAX_ECG_DATA = 1024*4;
	
	
	/**
	 * The JVM builds the single instance when the holder class is first used, which is the first
	 * getInstance call.
	 */
	private static class InitFilterData {
		static EcgFilterDataUtil instance = new EcgFilterDataUtil();
	}
	
	public static synchronized EcgFilterDataUtil getInstance() {
		return InitFilterData.instance;
	}
	
	/**
	 * 绑定滤波采集接口
	 * 
	 * @param ecgCallBackInterface
	 */
	public void setFilterCallBack(EcgCallBackInterface ecgCallBackInterface) {
		this.ecgCallBackInterface = ecgCallBackInterface;
	}
	
	/**
	 * 获取当前的采样率
	 * 
	 * @return
	 */
	public int getSampleRate() {
		return sampleRate;
	}
	
	/**
	 * 接收ecg数据并回调
	 * 
	 * @param data
	 */
	public void setFilterECGData(EcgInfo data) {
		try {
			// A null data is ignored without reaching the callback.
			if (data != null) {
				if (Integer.valueOf(data.ecgSample) != null) {
					// Throws if no callback is set; the catch prints the error and the sample is
					// dropped.
					ecgCallBackInterface.receiveEcgInfo(data);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public ArrayList<EcgInfo> ecgInfos = new ArrayList<EcgInfo>();

	/**
	 * 滤波rr区间
	 * 
	 * @param rrInterval
	 */
	public void setRRIntervalData(float rrInterval) {
		try {		
			ecgCallBackInterface.receiveRRInterval(rrInterval);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * 滤波 长rr区间
	 * 
	 * @param data
	 */
	public void setLongRRIntervalData(float data) {
		try {
			ecgCallBackInterface.receiveLongRRInterval(data);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 设置窗口高度
	 * 
	 * @param wHeight
	 */
	public void setWindowHeight(int wHeight) {
		this.windowHeight = wHeight;
	}
	
	/**
	 * 计算相对高度的数据
	 * 
	 * @param ecgSample
	 * @return
	 */
	public double getDrawData(double ecgSample) {
		// Mirrors the sample around 2048 and shifts it by half the window height, so larger
		// samples give smaller results. Example: windowHeight 800 and sample 2000 give 400 + (2048
		// − 2000) = 448. windowHeight / 2 is integer division, so a height of 801 also adds 400.
		return (windowHeight / 2 + (MAX_ECG_DATA / 2 - ecgSample));
	}
	
	/**
	 * 设置采样率
	 * 
	 * @param sampleRate
	 */
	public void setSampleRate(int sampleRate) {
		this.sampleRate = sampleRate;
	}
	
	/**
	 * 滤波数据结束
	 */
	public void setEnd() {
		// Only windowHeight is reset; afterwards getDrawData returns 2048 − sample, and sampleRate
		// and the callback stay set.
		windowHeight = 0;
	}

	/**
	 * VPB数量
	 *
	 * @param data
	 */
	public void setVPBcountData(int data) {
		try {
			ecgCallBackInterface.receiveVPBcount(data);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * VT
	 *
	 * @param data
	 */
	public void setVTData(int data) {
		try {
			ecgCallBackInterface.receiveVTCount(data);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 心率减缓
	 *
	 * @param data
	 */
	public void setBradycardiaData(int data) {
		try {
			ecgCallBackInterface.receiveBradycardiaCount(data);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 窦房阻滞
	 *
	 * @param data
	 */
	public void setSAblockData(int data) {
		try {
			ecgCallBackInterface.receiveSAblockCount(data);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 二联律
	 *
	 * @param data
	 */
	public void setBigeminyData(int data) {
		try {
			ecgCallBackInterface.receiveBigeminyCount(data);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 三联律
	 *
	 * @param data
	 */
	public void setTrigeminyData(int data) {
		try {
			ecgCallBackInterface.receiveTrigeminyCount(data);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * VF
	 *
	 * @param data
	 */
	public void setVFData(int data) {
		try {
			ecgCallBackInterface.receiveVFCount(data);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
