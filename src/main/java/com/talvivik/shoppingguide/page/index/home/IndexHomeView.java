/*
 * Gives access to the home page's top-level widgets. These are the recommended search text,
 * sign-in views for the signed and not-signed states, message dot, strategy entry and button, a
 * HackyViewPager with its CustomTabLayout, category grid and error panel. It also covers a float
 * ad with its close control and image, plus the host activity and fragment.
 */
package com.talvivik.shoppingguide.page.index.home;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dtk.lib_view.imageview.SuperDraweeView;
import com.talvivik.shoppingguide.ui.widget.HackyViewPager;
import com.talvivik.shoppingguide.ui.widget.MyGridView;
import com.talvivik.shoppingguide.ui.widget.tablayout.CustomTabLayout;

public interface IndexHomeView {

    public TextView getSearchRecommend();

    public RelativeLayout getSignBase();

    public LinearLayout getNotSignBase();

    public LinearLayout getSignLinear();

    public View getHolder();

    public View getMsgPoint();

    public LinearLayout getStrategyBaseView();

    public LinearLayout getStrategyBtn();

    public Activity getHostActivity();

    public Fragment getSupportFragment();

    public HackyViewPager getViewPager();

    public CustomTabLayout getTabLayout();

    public MyGridView getCategoryGrid();

    public LinearLayout getErrorReloadBase();

    public LinearLayout getFloatBase();

    public LinearLayout getFloatClose();

    public SuperDraweeView getFloatContent();

}
