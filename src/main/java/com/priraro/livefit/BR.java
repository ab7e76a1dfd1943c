/*
 * Holds one public integer constant, _all, whose value is 0.
 */
package com.priraro.livefit;

public class BR {
    public static final int _all = 0;

}
