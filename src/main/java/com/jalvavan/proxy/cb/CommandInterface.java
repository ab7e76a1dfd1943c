package com.jalvavan.proxy.cb;

/**
 * Sends a command frame to the ECG device; bound through EcgDspProxy.setCommandInterface.
 */
public interface CommandInterface {

	public void sendCommand(byte[] command);
}
