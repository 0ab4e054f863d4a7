/*
 * Views the 9.9 tab exposes to its presenter: the host activity, the fragment manager for the
 * pager, the navigation list, the app bar and indicator, the swipe layout, the tab strip, the
 * pager, and the loading and error panels.
 */
package com.talvivik.shoppingguide.page.index.nine;

import android.app.Activity;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.talvivik.shoppingguide.ui.widget.tablayout.CustomTabLayout;

public interface NineIndexView {

    public Activity getHostActivity();

    public FragmentManager getFragmentMgr();

    public RecyclerView getNavigationList();

    public AppBarLayout getAppBar();

    public FrameLayout getIndicatorBase();

    public SwipeToLoadLayout getSwipeLayout();

    public CustomTabLayout getTabLayout();

    public LinearLayout getLoadingLayout();

    public ViewPager getViewPager();

    public LinearLayout getErrorLayout();

    public Button getErrorReloadButton();

}
