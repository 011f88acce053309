/*
 * Posts a step of the app (with its content, the product code, channel type and device id) to
 * the stats server whose address is the stats_url setting, in the background.
 */
package com.jalrirex.utility;

import android.content.Context;
import android.util.Log;

import java.util.LinkedHashMap;

import app.web.http.HttpExecutor;
import okhttp3.Response;

public final class NodeUploader {
    private static final String LOG_TAG = "BaseLib.Node";

    public static void upload(final Context context, final String step, final String content) {
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
                    params.put("step", step);
                    params.put("content", content);
                    params.put("product_code", AppConfig.getInstance().getProductCode());
                    params.put("channel_type", String.valueOf(AppConfig.getInstance().getChannelType()));
                    params.put("device_id", DeviceIdHelper.getInstance(context).getDeviceId());
                    Response response = HttpExecutor.instance.post(AppConfig.getInstance().getConfigValue("stats_url"), params);
                    Log.d(LOG_TAG, "node " + step + " uploaded: " + response.code());
                    response.close();
                } catch (Exception e) {
                    Log.e(LOG_TAG, "node " + step + " not uploaded: " + e);
                }
            }
        });
    }
}
