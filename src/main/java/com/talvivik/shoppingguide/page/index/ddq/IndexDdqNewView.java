/*
 * Lists what the outer page's presenter can reach: the loading and error views, the reload button,
 * the tab background, the indicator, the view pager, the host activity and the child fragment
 * manager.
 */
package com.talvivik.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.support.v4.app.FragmentManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.talvivik.shoppingguide.ui.widget.HackyViewPager;
import com.talvivik.shoppingguide.ui.widget.recycler.RecyclerIndicatorView;

public interface IndexDdqNewView {

    public LinearLayout getLoadingLayout();

    public LinearLayout getErrorReloadLayout();

    public Button getErrorReloadButton();

    public Activity getHostActivity();

    public FragmentManager getChildManager();

    public RelativeLayout getTabBacLayout();

    public RecyclerIndicatorView getIndicatorView();

    public HackyViewPager getViewPager();

}
