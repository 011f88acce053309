/*
 * Points of the app at which the loaded plugins are told.
 */
package com.jalrirex.plugin;

public final class PluginNode {
    public static final int ONAPPLICATION_ONCREATE = 1;
    public static final int AT_CALL_EXTEND_FUNCTION = 2;
}
