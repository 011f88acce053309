/*
 * Status values handed to the plugins with a node.
 */
package com.jalrirex.plugin;

public final class PluginStatus {
    public static final int ONAPPLICATION_ONCREATE = 1;
}
