/*
 * Holds the fields of one statistics event as strings that start empty. The second set of
 * accessors are aliases: event type maps to action, event name to label, page title to page and
 * strategy to type. The route is written by setRoute and read back only through getExtra.
 */
package com.talvivik.shoppingguide.util.track.analytics.event;

/**
 * 一条统计事件：动作、标签、页面、类型，以及随事件带上的路由。
 */
public class AnalyticsEventBuilder {

    /**
     * Fields start as empty strings, so getters return "" until set, but setters store whatever
     * they are given, null included.
     */
    private String action = "";
    private String label = "";
    private String page = "";
    private String type = "";
    private String route = "";

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setRoute(String route) {
        this.route = route;
    }

    /**
     * There is no getRoute; this is the only reader of the route field.
     */
    public String getExtra() {
        return route;
    }

    public String getEventType() {
        return getAction();
    }

    public void setEventType(String eventType) {
        setAction(eventType);
    }

    public String getEventName() {
        return getLabel();
    }

    public void setEventName(String eventName) {
        setLabel(eventName);
    }

    public String getPageTitle() {
        return getPage();
    }

    public void setPageTitle(String pageTitle) {
        setPage(pageTitle);
    }

    public String getStrategy() {
        return getType();
    }

    public void setStrategy(String strategy) {
        setType(strategy);
    }
}
