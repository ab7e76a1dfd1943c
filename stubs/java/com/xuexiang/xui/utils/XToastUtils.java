/* Stand-in for XUI's XToastUtils (com.xuexiang.xui), which can't be had here: a short toast on the context given to XUI.init. */
package com.xuexiang.xui.utils;

import android.widget.Toast;

import com.xuexiang.xui.XUI;

public final class XToastUtils {
    private XToastUtils() {
    }

    public static void toast(CharSequence message) {
        Toast.makeText(XUI.getContext(), message, Toast.LENGTH_SHORT).show();
    }
}
