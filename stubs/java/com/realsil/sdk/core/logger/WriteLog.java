/* Stand-in for Realtek's core SDK WriteLog (com.realsil.sdk.core.logger), which can't be had here: keeps the log lines of one run in a file. */
package com.realsil.sdk.core.logger;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

public final class WriteLog {
    private static final WriteLog INSTANCE = new WriteLog();
    private Writer writer;

    public static WriteLog getInstance() {
        return INSTANCE;
    }

    /** Starts a new log file. */
    public synchronized void restartLog() {
        stopLog();
        try {
            File dir = new File(System.getProperty("java.io.tmpdir"), "realsil-log");
            dir.mkdirs();
            writer = new FileWriter(new File(dir, "log_" + System.currentTimeMillis() + ".txt"));
        } catch (IOException e) {
            writer = null;
        }
    }

    /** newFile false keeps writing to the open file, if any. */
    public synchronized void restartLog(boolean newFile) {
        if (newFile || writer == null) {
            restartLog();
        }
    }

    public synchronized void stopLog() {
        if (writer != null) {
            try {
                writer.close();
            } catch (IOException ignored) {
            }
            writer = null;
        }
    }

    synchronized void write(String line) {
        if (writer != null) {
            try {
                writer.write(line + "\n");
                writer.flush();
            } catch (IOException ignored) {
            }
        }
    }
}
