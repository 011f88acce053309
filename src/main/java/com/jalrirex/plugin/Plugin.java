/*
 * A plugin that the settings name: PluginManager hands it each node with its arguments.
 */
package com.jalrirex.plugin;

public interface Plugin {
    void onNode(int node, Object... args);
}
