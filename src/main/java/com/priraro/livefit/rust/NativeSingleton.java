/*
 * Holds one lazily created instance in a nested holder class, whose initialization the JVM runs
 * once on the first getInstance call. logIdentityHashCode prints the instance's identity hash so
 * that separate calls can be compared.
 */
package com.priraro.livefit.rust;

import android.util.Log;

public class NativeSingleton {
    private static class SingletonHolder {
        private static final NativeSingleton sInstance = new NativeSingleton();
    }

    private NativeSingleton() {
    }

    public static NativeSingleton getInstance() {
        return SingletonHolder.sInstance;
    }

    public void logIdentityHashCode() {
        Log.d("NativeSingleton", System.identityHashCode(this) + " ");
    }
}
