/*
 * Reads the logged-in user id from private shared preferences and treats a missing or empty id as
 * logged out; isLogin only forwards to isLoggedIn.
 */
package com.talvivik.shoppingguide.util.common;

import android.content.Context;
import android.text.TextUtils;

/**
 * 登录状态：登录页把登录用户存在 "login" 偏好的 "user_id" 里。
 */
public class LoginUtil {

    public static final String PREFS = "login";
    public static final String KEY_USER_ID = "user_id";

    public static String getUserId(Context context) {
        // A missing key yields the empty string, never null, so callers can test emptiness
        // directly.
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_USER_ID, "");
    }

    public static boolean isLoggedIn(Context context) {
        return !TextUtils.isEmpty(getUserId(context));
    }

    public static boolean isLogin(Context context) {
        return isLoggedIn(context);
    }
}
