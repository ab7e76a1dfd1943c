/* Stand-in for Realtek's BBPro SDK RtkBbpro (com.realsil.sdk.bbpro), which can't be had here: keeps the application context for the earbud manager. */
package com.realsil.sdk.bbpro;

import android.content.Context;

public final class RtkBbpro {
    private static Context appContext;

    private RtkBbpro() {
    }

    public static void initialize(Context context) {
        appContext = context.getApplicationContext();
    }

    public static Context getContext() {
        return appContext;
    }
}
