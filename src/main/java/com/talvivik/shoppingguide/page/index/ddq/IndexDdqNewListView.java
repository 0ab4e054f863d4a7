/*
 * Lists what the list page's presenter can reach: the goods list with its layout manager and swipe
 * layout; the loading, error, empty and reload views; the round bean; the host activity; and the
 * outer page's floating buttons, coordinator and app bar.
 */
package com.talvivik.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.talvivik.shoppingguide.model.RushBuyRoundBean;
import com.talvivik.shoppingguide.ui.widget.recycler.BetterRecyclerView;

public interface IndexDdqNewListView {

    public Button getErrorReloadButton();

    public BetterRecyclerView getRecyclerGoodsList();

    public RushBuyRoundBean getRoundBean();

    public String getPageTitle();

    public String getPageSubtitle();

    public String getPageDesc();

    public SwipeToLoadLayout getSwipeToLoadLayout();

    public LinearLayoutManager getLayoutManager();

    public RelativeLayout getEmptyLayout();

    /**
     * In IndexDdqNewListFragment these, along with the coordinator and app bar getters below,
     * return IndexDdqNewFragment's statics and can be null.
     */
    public RelativeLayout getFloatBtnLayout();

    public LinearLayout getFloatBtnNumLayout();

    public LinearLayout getFloatToTopLayout();

    public CoordinatorLayout getCoordinatorLayout();

    public AppBarLayout getAppBarLayout();

    public LinearLayout getErrorReloadLayout();

    public LinearLayout getLoadingLayout();

    public Activity getHostActivity();
}
