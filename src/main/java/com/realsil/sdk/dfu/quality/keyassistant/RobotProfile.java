package com.realsil.sdk.dfu.quality.keyassistant;

import java.util.UUID;

/**
 * GATT layout of the key robot: one service with a write (TX) and a notify (RX) control
 * characteristic.
 */
public class RobotProfile {
    public static final UUID ROBOT_SERVICE = UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb");
    public static final UUID ROBOT_TX_CTRL = UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb");
    public static final UUID ROBOT_RX_CTRL = UUID.fromString("0000ffe2-0000-1000-8000-00805f9b34fb");
    public static final UUID CLIENT_CHARACTERISTIC_CONFIG_DESCRIPTOR_UUID =
            UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
}
