package com.dtk.lib_base.entity;

import java.io.Serializable;

/**
 * A jump handed to a screen in an Intent under "intentBean": its type (6 = open the url, 13 = go to
 * the home picks), the url, and the event route for statistics.
 */
public class IntentDataBean implements Serializable {
    private int type;
    private String url;
    private String eventRoute;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getEventRoute() {
        return eventRoute;
    }

    public void setEventRoute(String eventRoute) {
        this.eventRoute = eventRoute;
    }
}
