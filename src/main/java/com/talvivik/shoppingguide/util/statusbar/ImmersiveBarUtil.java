/*
 * Lays the window under a translucent status bar and pushes the title bar's content down by the
 * status bar height; nothing changes when immersive is false.
 */
package com.talvivik.shoppingguide.util.statusbar;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;

import com.talvivik.shoppingguide.util.common.DisplayUtils;

/**
 * 沉浸式状态栏：内容铺到状态栏下，标题栏加上状态栏高度的上边距。
 */
public class ImmersiveBarUtil {

    public static void setTitleBar(Activity activity, View titleBar, boolean immersive) {
        if (immersive) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // The top padding is replaced, not added to, while left, right and bottom are kept;
            // getStatusBarHeight returns 0 when the size is not found.
            titleBar.setPadding(titleBar.getPaddingLeft(), DisplayUtils.getStatusBarHeight(),
                    titleBar.getPaddingRight(), titleBar.getPaddingBottom());
        }
    }
}
