/*
 * Writes statistics events to the log as one line each, and builds the route string sent with an
 * event. The report, reportEvent and all build methods end in just two bodies, so changing report
 * or buildRoute changes every alias.
 */
package com.talvivik.shoppingguide.util.track.analytics.event;

import android.content.Context;
import android.text.TextUtils;

import com.talvivik.shoppingguide.util.common.LogUtil;

/**
 * 统计上报。统计服务不在此重建：事件写到日志。
 */
public class AnalyticsReporter {

    public static void report(Context context, String action, String label, String page, String type,
                              String extra) {
        // The context parameter does not appear in the logged line.
        LogUtil.d("event " + action + " label=" + label + " page=" + page + " type=" + type + " extra=" + extra);
    }

    public static void reportEvent(Context context, String action, String label, String page, String type,
                                   String extra) {
        report(context, action, label, page, type, extra);
    }

    /**
     * 事件路由：根路由就是 name，否则接在来源 from 之后。
     */
    public static String buildRoute(boolean root, String from, String name) {
        // With root false, from "home" and name "search" the result is "home/search"; with root
        // true, or from null or empty, it is just "search".
        return root || TextUtils.isEmpty(from) ? name : from + "/" + name;
    }

    /**
     * buildEventRoute, buildEventSource and buildStatParam return exactly what buildRoute returns
     * for the same arguments.
     */
    public static String buildEventRoute(boolean root, String from, String name) {
        return buildRoute(root, from, name);
    }

    public static String buildEventSource(boolean root, String from, String name) {
        return buildRoute(root, from, name);
    }

    public static String buildStatParam(boolean root, String from, String name) {
        return buildRoute(root, from, name);
    }
}
