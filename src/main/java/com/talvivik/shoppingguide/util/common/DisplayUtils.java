/*
 * Converts screen sizes to pixels from the system resources, so results follow the device display
 * and not any app-level configuration.
 */
package com.talvivik.shoppingguide.util.common;

import android.content.res.Resources;

/**
 * 屏幕尺寸换算
 */
public class DisplayUtils {

    public static int getStatusBarHeight() {
        Resources res = Resources.getSystem();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    public static int dip2px(double dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel: 3 dp at density 1.5 is 4.5,
        // plus 0.5 is 5.0, so 5.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5);
    }

    public static int dp2px(double dp) {
        return dip2px(dp);
    }
}
