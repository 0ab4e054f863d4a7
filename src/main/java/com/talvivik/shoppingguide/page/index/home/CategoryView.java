/*
 * Gives a home-page category list access to its host: the activity, a BetterRecyclerView, a
 * GridLayoutManager, the pull-to-refresh layout, sort bar, error panel and reload button, content
 * frame and drag float view. It also supplies the category id and stat parameter that belong to
 * the list.
 */
package com.talvivik.shoppingguide.page.index.home;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.talvivik.shoppingguide.ui.widget.GoodsListOrderByView;
import com.talvivik.shoppingguide.ui.widget.recycler.BetterRecyclerView;

/**
 * 首页分类页。getSnapTop…getFloatToTopBase 返回首页的吸附线和浮标。
 */
public interface CategoryView {
    Activity getHostActivity();

    BetterRecyclerView getRecyclerView();

    String getCategoryId();

    String getStatParam();

    View getSnapTop();

    View getSnapBottom();

    SwipeToLoadLayout getSwipeLayout();

    GridLayoutManager getLayoutManager();

    LinearLayout getDragFloatView();

    RelativeLayout getFloatBtnBase();

    LinearLayout getFloatNumBase();

    TextView getFloatNumCurrent();

    TextView getFloatNumTotal();

    LinearLayout getFloatToTopBase();

    LinearLayout getErrorLayout();

    GoodsListOrderByView getOrderView();

    Button getErrorReloadButton();

    FrameLayout getContentLayout();
}
