/*
 * Crash collector: writes each uncaught exception to crash.log in the app's files folder, then
 * hands it on to the handler that was installed before.
 */
package com.jalrirex.ex;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

public final class ExCollector {

    public static void init(Context context) {
        final File crashFile = new File(context.getFilesDir(), "crash.log");
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable ex) {
                try (PrintWriter writer = new PrintWriter(new FileWriter(crashFile, true))) {
                    writer.println(System.currentTimeMillis() + " " + thread.getName());
                    ex.printStackTrace(writer);
                } catch (IOException e) {
                    Log.e("BaseLib", "cannot write crash: " + e);
                }
                if (previous != null) {
                    previous.uncaughtException(thread, ex);
                }
            }
        });
    }
}
