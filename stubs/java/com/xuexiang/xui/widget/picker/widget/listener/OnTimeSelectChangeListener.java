/* Stand-in for XUI's OnTimeSelectChangeListener (com.xuexiang.xui), which can't be had here: called on every wheel change. */
package com.xuexiang.xui.widget.picker.widget.listener;

import java.util.Date;

public interface OnTimeSelectChangeListener {
    void onTimeSelectChanged(Date date);
}
