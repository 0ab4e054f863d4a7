/*
 * Gives access to the home pick page's widgets: the host activity, tab bar, background views, the
 * two fixation bases, content view and snap lines, a RecyclerView with a
 * StaggeredGridLayoutManager and pull-to-refresh layout, and the float button group. It also
 * covers two title tabs, find and picked, each with a layout, text and view. isCategoryOpen
 * reports a flag kept by the implementer.
 */
package com.talvivik.shoppingguide.page.index.home;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

public interface HomePickView {

    public Activity getCurrentActivity();

    public LinearLayout getTabBar();

    public View getBacBanner();

    public View getBacNor();

    public View getPickFixationBase1();

    public View getPickFixationBase2();

    public View getHomePickBac();

    public View getContentView();

    public View getSnapTop();

    public View getSnapBottom();

    public RecyclerView getRecyclerView();

    public SwipeToLoadLayout getSwipeToLoadLayout();

    public boolean isCategoryOpen();

    public LinearLayout getDragFloatView();

    public RelativeLayout getFloatBtnBase();

    public LinearLayout getFloatNumBase();

    public TextView getFloatNumCurrent();

    public TextView getFloatNumTotal();

    public LinearLayout getFloatToTopBase();

    public RelativeLayout getRelativeTitleFind();

    public TextView getTvTitleFind();

    public View getVTitleFind();

    public RelativeLayout getRelativeTitlePicked();

    public TextView getTvTitlePicked();

    public View getVTitlePicked();

    public StaggeredGridLayoutManager getLayoutManager();

}
