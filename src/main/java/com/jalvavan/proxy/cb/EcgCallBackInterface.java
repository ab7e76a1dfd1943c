/*
 * Listener the app passes to EcgDspProxy.setEcgCallBack, which registers it with
 * EcgFilterDataUtil, the same object that Hello's native callbacks feed with samples and counts.
 */
package com.jalvavan.proxy.cb;

import com.jalvavan.ndk.EcgInfo;

public interface EcgCallBackInterface {
	
	public void receiveEcgInfo(EcgInfo data);
	
	public int receiveVPBcount(int count);
	
	public int receiveBradycardiaCount(int count); 
	
	public int receiveVTCount(int count); 
	
	public int receiveSAblockCount(int count); 
	
	public void receiveRRInterval(float count);
	
	public void receiveLongRRInterval(float count); 
	
	public void receiveBigeminyCount(int count); 
	
	public void receiveTrigeminyCount(int count);
	
	public void receiveVFCount(int count);

}
