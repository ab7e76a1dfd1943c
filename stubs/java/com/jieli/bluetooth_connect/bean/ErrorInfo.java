/* Stand-in for the Jieli bluetooth_connect SDK's ErrorInfo (com.jieli.bluetooth_connect.bean), which can't be had here: only named by the tree. */
package com.jieli.bluetooth_connect.bean;

public class ErrorInfo {
}
