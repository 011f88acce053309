/*
 * Loads the plugin classes that the settings name (key "plugins", comma separated) and hands each
 * node with its arguments to every loaded plugin.
 */
package com.jalrirex.plugin;

import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import com.jalrirex.utility.AppConfig;

import java.util.ArrayList;
import java.util.List;

public final class PluginManager {
    private static final String LOG_TAG = "BaseLib.Plugin";
    private static PluginManager instance = null;

    /**
     * Only init assigns this list, and it assigns a whole new one each time.
     */
    private List<Plugin> plugins = new ArrayList<Plugin>();

    public static synchronized PluginManager getInstance() {
        if (instance == null) {
            instance = new PluginManager();
        }
        return instance;
    }

    public void init(Application application) {
        List<Plugin> loaded = new ArrayList<Plugin>();
        // With no plugins setting the value is "", which splits into one empty name that is
        // skipped; "a.B, ,c.D" loads a.B and c.D.
        for (String name : AppConfig.getInstance().getConfigValue("plugins").split(",")) {
            if (TextUtils.isEmpty(name.trim())) {
                continue;
            }
            try {
                // The class must implement Plugin and have an accessible no-argument constructor;
                // any failure is logged and that name skipped.
                loaded.add((Plugin) Class.forName(name.trim()).getDeclaredConstructor().newInstance());
            } catch (Exception e) {
                Log.e(LOG_TAG, "cannot load plugin " + name + ": " + e);
            }
        }
        // Calling init again replaces the earlier plugins instead of adding to them.
        plugins = loaded;
    }

    public void dispatch(int node, Object... args) {
        for (Plugin plugin : plugins) {
            // Before init the list is empty and dispatch does nothing; plugins are told in
            // settings order, with args as given.
            plugin.onNode(node, args);
        }
    }
}
