/*
 * A single process-wide handler. Once init has run, it gets every uncaught exception, appends its
 * stack trace to crash.log in the app's files folder, then passes it to the handler that was
 * installed before.
 */
package com.priraro.livefit.util;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;

import timber.log.Timber;

/**
 * Writes an uncaught exception's stack trace to files/crash.log, then hands it to the default
 * handler.
 */
public class CrashHandler1 implements Thread.UncaughtExceptionHandler {

    private static final CrashHandler1 INSTANCE = new CrashHandler1();
    private Thread.UncaughtExceptionHandler defaultHandler;
    private Context context;

    public static CrashHandler1 getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
        // Guards against a repeat init, which would store this handler as the previous one and
        // make it call itself.
        if (Thread.getDefaultUncaughtExceptionHandler() != this) {
            defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        Timber.e(ex, "uncaught exception in %s", thread.getName());
        // The true flag opens the file for appending, so the log keeps every crash; a failed write
        // is ignored so the handoff below still runs.
        try (PrintWriter pw = new PrintWriter(new FileWriter(new File(context.getFilesDir(), "crash.log"), true))) {
            ex.printStackTrace(pw);
        } catch (Exception ignored) {
        }
        // Passing the exception on lets the usual crash handling still happen after the log is
        // written.
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        }
    }
}
