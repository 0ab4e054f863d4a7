/*
 * Gives access to a web column page: the host activity, an ExtendedWebView with its
 * pull-to-refresh layout, loading and error panels, the reload button and the page parameter.
 */
package com.talvivik.shoppingguide.page.index.home;

import android.app.Activity;
import android.widget.Button;
import android.widget.LinearLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.talvivik.shoppingguide.page.index.home.view.ExtendedWebView;

/**
 * 首页专栏页。getPageParam 是专栏地址：路由加参数，如 "web/column?id=w1"。
 */
public interface HomeWebColumnView {
    Activity getCurrentActivity();

    SwipeToLoadLayout getSwipeToLoadLayout();

    ExtendedWebView getWebView();

    String getPageParam();

    LinearLayout getLoadingView();

    LinearLayout getErrorReloadView();

    Button getErrorReloadButton();
}
