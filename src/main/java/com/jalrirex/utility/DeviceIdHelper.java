/*
 * The device id of this install: the id that GetMacDefault persists in AccessToken.properties.
 */
package com.jalrirex.utility;

import android.content.Context;

import org.cocos2dx.lua.GetMacDefault;

public final class DeviceIdHelper {
    private final Context context;

    private DeviceIdHelper(Context context) {
        this.context = context;
    }

    public static DeviceIdHelper getInstance(Context context) {
        return new DeviceIdHelper(context);
    }

    public String getDeviceId() {
        return GetMacDefault.getDeviceId(context);
    }
}
