/*
 * Init configuration of an app: its web items, filled by fastjson from the config response's data.
 */
package com.ixtania.websdk.entity;

import java.util.List;

public class InitConfig {
    private List<WebConfigSimple> items;

    public List<WebConfigSimple> getItems() {
        return items;
    }

    public void setItems(List<WebConfigSimple> items) {
        this.items = items;
    }
}
