/*
 * Writes debug and error messages under one shared tag; log and print forward to d and logError to
 * e, so each call lands under that tag.
 */
package com.talvivik.shoppingguide.util.common;

import android.util.Log;

/**
 * 日志输出
 */
public class LogUtil {

    private static final String TAG = "shoppingguide";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void log(String msg) {
        d(msg);
    }

    public static void logError(String msg) {
        e(msg);
    }

    public static void print(String msg) {
        d(msg);
    }
}
