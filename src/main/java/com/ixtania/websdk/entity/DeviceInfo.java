/*
 * Device identity sent with every request: stored uuid, OS version, model and Android id.
 */
package com.ixtania.websdk.entity;

public class DeviceInfo {
    private final String uuid;
    private final String os;
    private final String model;
    private final String androidId;

    public DeviceInfo(String uuid, String os, String model, String androidId) {
        this.uuid = uuid;
        this.os = os;
        this.model = model;
        this.androidId = androidId;
    }

    public String getUuid() {
        return uuid;
    }

    public String getOs() {
        return os;
    }

    public String getModel() {
        return model;
    }

    public String getAndroidId() {
        return androidId;
    }
}
