/*
 * Closes any number of closeables in turn, skipping nulls and logging instead of throwing on an
 * IOException.
 */
package com.priraro.livefit.util;

import java.io.Closeable;
import java.io.IOException;

public class CloseUtils {

    public static void closeIO(Closeable... closeables) {
        if (closeables == null) return;
        for (Closeable closeable : closeables) {
            if (closeable != null) {
                try {
                    // Each close is caught on its own, so the rest of the list still gets closed.
                    closeable.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
