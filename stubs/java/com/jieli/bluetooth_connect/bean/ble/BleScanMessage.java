/* Stand-in for the Jieli bluetooth_connect SDK's BleScanMessage (com.jieli.bluetooth_connect.bean.ble), which can't be had here: only named by the tree. */
package com.jieli.bluetooth_connect.bean.ble;

public class BleScanMessage {
}
