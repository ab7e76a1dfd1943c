/*
 * Holds a channel's connection state code and the callback it reports to. Subclasses supply
 * disconnect and sendData, and may override changeState to also notify the callback.
 */
package com.realsil.sdk.hrp.core;

import com.realsil.sdk.core.logger.ZLogger;

abstract public class BaseDataChannel {

    /**
     * STATE_DISCOONNECTED, STATE_DISCONNECTED and STATE_INIT share the value 0, so a new channel
     * reads as disconnected under any of the three names.
     */
    public static final int STATE_DISCOONNECTED = 0x00;
    public static final int STATE_DISCONNECTED = 0x00;
    public static final int STATE_INIT = 0x00;
    public static final int STATE_CONNECTING = 0x01;
    public static final int STATE_CONNECTED = 0x02;
    public static final int STATE_DISCONNECTING = 0x03;
    public int STATE = STATE_DISCOONNECTED;

    public DataChannelCallback mCallback;

    public BaseDataChannel(DataChannelCallback callback) {
        this.mCallback = callback;
    }

    public void changeState(int state) {
        ZLogger.d(String.format("", STATE, state));
        STATE = state;
    }

    /**
     * Only STATE_CONNECTED counts, so connecting and disconnecting both report false.
     */
    public boolean isConnected() {
        return STATE == STATE_CONNECTED;
    }

    abstract public void disconnect();

    abstract public boolean sendData(byte data[]);

}
