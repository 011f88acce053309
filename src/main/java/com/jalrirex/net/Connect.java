/*
 * Connects in the background to the channel server at the connect_url setting and logs whether
 * it answered.
 */
package com.jalrirex.net;

import android.util.Log;

import com.jalrirex.utility.AppConfig;
import com.jalrirex.utility.TaskExecutor;

import app.web.http.HttpExecutor;
import okhttp3.Response;

public final class Connect {
    private static final String LOG_TAG = "BaseLib.Connect";
    private static Connect instance = null;

    /**
     * Creates the one instance on first use; synchronized, so callers at the same time share one
     * object.
     */
    public static synchronized Connect getInstance() {
        if (instance == null) {
            instance = new Connect();
        }
        return instance;
    }

    public void start() {
        // The blocking request runs on TaskExecutor, so start returns at once.
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // The url is read when the task runs; with no connect_url setting it is "".
                    Response response = HttpExecutor.instance.get(AppConfig.getInstance().getConfigValue("connect_url"), null);
                    Log.d(LOG_TAG, "channel server answered: " + response.code());
                    // Only the status code is read; closing frees the response's connection.
                    response.close();
                } catch (Exception e) {
                    // Every failure, a bad url included, is only logged, and nothing reaches the
                    // caller.
                    Log.e(LOG_TAG, "channel server did not answer: " + e);
                }
            }
        });
    }
}
