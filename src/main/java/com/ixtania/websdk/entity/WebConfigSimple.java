/*
 * One web item of the init configuration: its web id and the url of the page to open.
 */
package com.ixtania.websdk.entity;

public class WebConfigSimple {
    private String wid;
    private String url;

    public String getWid() {
        return wid;
    }

    public void setWid(String wid) {
        this.wid = wid;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
