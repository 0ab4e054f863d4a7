/*
 * Records page views by writing them to the log through LogUtil.d; no event is sent anywhere else.
 * The Context overloads use the simple class name of the context as the page name, and
 * trackPageStart, trackPageView and trackPageInfo only forward to the other methods.
 */
package com.talvivik.shoppingguide.util.track;

import android.content.Context;

import com.talvivik.shoppingguide.util.common.LogUtil;

/**
 * 页面统计。统计服务不在此重建：记录写到日志。
 */
public class PageTrackUtil {

    public static void trackPage(String pageName, String title) {
        LogUtil.d("track page " + pageName + " " + title);
    }

    public static void trackPage(Context context, String title) {
        // Called from an activity class named IndexActivity with title "home", this logs "track
        // page IndexActivity home".
        trackPage(context.getClass().getSimpleName(), title);
    }

    public static void trackPageStart(String pageName, String title) {
        trackPage(pageName, title);
    }

    public static void trackPageView(Context context, String title) {
        trackPage(context, title);
    }

    public static void trackPageDetail(String pageName, String index, String type, String title, String id) {
        LogUtil.d("track page " + pageName + " index=" + index + " type=" + type + " title=" + title + " id=" + id);
    }

    public static void trackView(Context context, String index, String type, String title, String id) {
        // The page name is taken from the context class, so calls from the same activity share one
        // page name whatever fragment is shown.
        trackPageDetail(context.getClass().getSimpleName(), index, type, title, id);
    }

    public static void trackPageInfo(Context context, String index, String type, String title, String id) {
        trackView(context, index, type, title, id);
    }
}
