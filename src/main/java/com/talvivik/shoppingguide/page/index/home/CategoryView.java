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
 * 首页分类页。getTopBarLayout…getEmptyLayout 返回首页的浮标：广告浮层、悬浮按钮、位置数字
 * （其底座、当前、总数）和回到顶部。
 */
public interface CategoryView {
    Activity getHostActivity();

    BetterRecyclerView getRecyclerView();

    String getCategoryId();

    String getStatParam();

    View getHeaderView();

    View getFooterView();

    SwipeToLoadLayout getSwipeLayout();

    GridLayoutManager getLayoutManager();

    LinearLayout getTopBarLayout();

    RelativeLayout getTitleLayout();

    LinearLayout getBottomLayout();

    TextView getTitleText();

    TextView getSubtitleText();

    LinearLayout getEmptyLayout();

    LinearLayout getErrorLayout();

    GoodsListOrderByView getOrderView();

    Button getErrorReloadButton();

    FrameLayout getContentLayout();
}
