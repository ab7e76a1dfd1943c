/* Stand-in for XUI's entry point (com.xuexiang.xui), which can't be had here: keeps the application context for the widgets. */
package com.xuexiang.xui;

import android.app.Application;
import android.content.Context;

public final class XUI {
    private static Application sContext;

    private XUI() {
    }

    public static void init(Application context) {
        sContext = context;
    }

    public static Context getContext() {
        return sContext;
    }
}
