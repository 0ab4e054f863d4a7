/*
 * Views the 9.9 gather page exposes to its presenter: the host activity, the list, the swipe
 * layout, the float-button parts, and the loading and error panels.
 */
package com.talvivik.shoppingguide.page.index.nine;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

public interface NineGatherView {

    public Activity getHostActivity();

    public RecyclerView getRecyclerView();

    public SwipeToLoadLayout getSwipeLayout();

    public RelativeLayout getFloatBtnLayout();

    public LinearLayout getFloatNumLayout();

    public TextView getFloatNumCurrent();

    public TextView getFloatNumTotal();

    public LinearLayout getFloatToTopLayout();

    /**
     * Shown when the tag request fails. Its reload button starts a new first load.
     */
    public LinearLayout getErrorLayout();

    public Button getErrorReloadButton();

    public LinearLayout getLoadingLayout();

    public TextView getLoadingMessage();

}
