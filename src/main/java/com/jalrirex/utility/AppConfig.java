/*
 * The app's channel settings, read from the plain properties file channel_config.properties in
 * the app's assets: channel type, product code and key, OAID, the addresses of the stats and
 * channel servers, the plugin classes and the extras that getConfigValue serves.
 */
package com.jalrirex.utility;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public final class AppConfig {
    private static final String LOG_TAG = "BaseLib.AppConfig";
    private static final String CONFIG_FILE = "channel_config.properties";
    private static AppConfig instance = null;

    Properties settings = new Properties();

    private AppConfig() {
    }

    public static synchronized AppConfig getInstance() {
        if (instance == null) {
            instance = new AppConfig();
        }
        return instance;
    }

    public void init(Context context) {
        Properties loaded = new Properties();
        try (InputStream in = context.getAssets().open(CONFIG_FILE)) {
            loaded.load(in);
        } catch (IOException e) {
            Log.e(LOG_TAG, "cannot read " + CONFIG_FILE + ": " + e);
        }
        settings = loaded;
    }

    public int getChannelType() {
        try {
            return Integer.parseInt(getConfigValue("channel_type").trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public String getProductCode() {
        return getConfigValue("product_code");
    }

    public String getProductKey() {
        return getConfigValue("product_key");
    }

    public String getOaid() {
        return getConfigValue("oaid");
    }

    /**
     * The value of key, or "" when the settings have none.
     */
    public String getConfigValue(String key) {
        return settings.getProperty(key, "");
    }
}
