/*
 * Shows one category's goods as a two-column grid inside a pull-to-refresh layout, with a
 * network-error panel and a sort-order view, and hands list building and loading to a
 * CategoryPresenter. Arguments packed in newInstance are read back in initEvents, which configures
 * the grid, registers the refresh listener, marks the fragment prepared and calls lazyLoad.
 * lazyLoad starts work only once the page is both visible and prepared. The getters implement
 * CategoryView so the presenter can reach these views, the category id and the stat parameter,
 * while the snap and floating views come from static IndexHomeNewFragment accessors.
 */
package com.talvivik.shoppingguide.page.index.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app621902.R;
import com.talvivik.shoppingguide.page.index.home.presenter.CategoryPresenter;
import com.talvivik.shoppingguide.page.index.home.presenter.CategoryPresenterImpl;
import com.talvivik.shoppingguide.ui.fragment.base.BaseFragment;
import com.talvivik.shoppingguide.ui.widget.GoodsListOrderByView;
import com.talvivik.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.talvivik.shoppingguide.util.common.LogUtil;
import com.talvivik.shoppingguide.util.net.NetSettingUtil;
import com.talvivik.shoppingguide.util.recycler.SpaceItemDecoration;
import com.talvivik.shoppingguide.util.track.PageTrackUtil;
import com.talvivik.shoppingguide.util.track.analytics.event.AnalyticsReporter;

/**
 * 首页 - 泛分类
 */

public class HomeCategoryNewFragment extends BaseFragment implements OnRefreshListener,
        OnItemClickListener, CategoryView {

    /**
     * Stores the category as strings through concatenation, so an id of 35 becomes "35" and a null
     * name becomes "null". pageIndex is kept as an int and the stat origin as given.
     */
    public static HomeCategoryNewFragment newInstance(String categoryName, int categoryId, int pageIndex,
                                                      String fromStat) {
        Bundle args = new Bundle();
        args.putString("page_name", categoryName + "");
        args.putString("page_id", categoryId + "");
        args.putInt("page_index", pageIndex);
        args.putString("page_from_stat", fromStat);
        HomeCategoryNewFragment fragment = new HomeCategoryNewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.order_view_today_category)
    GoodsListOrderByView orderView;

    IndexHomeNewFragment indexHomeFragment = new IndexHomeNewFragment();

    private GridLayoutManager layoutManager;
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;
    /**
     * Reads tvNetErrorGoNetSetting, so it must run after binding, as it does at the end of
     * initEvents; the click is handed to NetSettingUtil with the current activity.
     */
    public void initNetErrorClick() {
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NetSettingUtil.openNetSetting(getActivity());
            }
        });
    }

    @Override
    protected void lazyLoad() {
        // isPrepared becomes true only at the end of initEvents, once the layout manager and
        // listeners exist, so an early call returns without touching the presenter.
        if (!isVisibleToUser || !isPrepared) {
            return;
        }
        presenter.setCurrentPosition(1);
        // A missing adapter means the list was never built, so the presenter builds it, wires its
        // events and loads with code 70002. Otherwise the position of 1 set above is replaced by
        // the first visible row, e.g. 14 when item 14 is at the top of the grid.
        if (recyclerGoodsList.getAdapter() == null) {
            presenter.initList();
            presenter.initListEvents();
            presenter.loadData(70002);
        } else {
            presenter.setCurrentPosition(layoutManager.findFirstVisibleItemPosition());
        }
    }

    @Override
    protected void initData() {
        super.initData();
        if (categoryId == null) {
            categoryName = getArguments().getString("page_name");
            categoryId = getArguments().getString("page_id");
            pageIndex = getArguments().getInt("page_index", 1);
            fromStat = getArguments().getString("page_from_stat", "");
            // The reported page position is one more than pageIndex, so a pageIndex of 0 is
            // reported as "1". initEvents and the report below use the same rule, while trackView
            // receives pageIndex unchanged.
            statParam = AnalyticsReporter.buildStatParam(false, fromStat, "" + (pageIndex + 1));
        }
        AnalyticsReporter.report(getHostActivity().getApplicationContext(), "click", "" + (pageIndex + 1), fromStat, "normal", null);
        PageTrackUtil.trackPage(getContext(), categoryName);
        PageTrackUtil.trackView(getContext(), "" + pageIndex, "", categoryName, categoryId);
    }

    @Override
    protected void onPageVisible() {
        super.onPageVisible();
        if (!isInitialized) {
            return;
        }
    }

    private CategoryPresenter presenter;
    private String categoryId = "";
    private String categoryName = "";
    private int pageIndex = 1;

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_home_category, viewGroup, false);
    }

    @Override
    protected void initEvents() {
        // Arguments replace the id and name only when non-empty, so a missing or empty value keeps
        // the "" default. pageIndex falls back to 1 and fromStat to "" when absent.
        String id = getArguments().getString("page_id");
        if (!TextUtils.isEmpty(id)) {
            categoryId = id;
        }
        String name = getArguments().getString("page_name");
        if (!TextUtils.isEmpty(name)) {
            categoryName = name;
        }
        pageIndex = getArguments().getInt("page_index", 1);
        LogUtil.log("IndexTodayCategoryFragment-initEvents--categoryID-->" + categoryId);
        LogUtil.log("IndexTodayCategoryFragment-initEvents--categoryName-->" + categoryName);
        fromStat = getArguments().getString("page_from_stat", "");
        statParam = AnalyticsReporter.buildStatParam(false, fromStat, "" + (pageIndex + 1));

        recyclerGoodsList.setHasFixedSize(true);
        // Two spans give the two-column grid. The presenter reads this same manager through
        // getLayoutManager, and lazyLoad asks it for the first visible position.
        layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerGoodsList.setLayoutManager(layoutManager);

        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(getActivity().getApplicationContext(),
                SpaceItemDecoration.TYPE_GRID,
                0);
        recyclerGoodsList.addItemDecoration(spaceItemDecoration);

        mSwipeToLoadLayout.setOnRefreshListener(this);

        // Must be set before lazyLoad, or lazyLoad returns without loading.
        isPrepared = true;
        lazyLoad();
        initNetErrorClick();
    }

    @Override
    public void initPresenter() {
        presenter = new CategoryPresenterImpl(this);
    }

    @Override
    public void onNewIntent(Intent intent) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onItemClick(int index) {

    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public BetterRecyclerView getRecyclerView() {
        return recyclerGoodsList;
    }

    @Override
    public String getCategoryId() {
        return categoryId;
    }

    private String statParam = "";
    private String fromStat = "";

    @Override
    public String getStatParam() {
        return statParam;
    }

    /**
     * The snap and floating views come from static IndexHomeNewFragment accessors, not this
     * fragment's layout, so every category page drives the same shared views.
     */
    @Override
    public View getSnapTop() {
        return IndexHomeNewFragment.getSnapTop();
    }

    @Override
    public View getSnapBottom() {
        return IndexHomeNewFragment.getSnapBottom();
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public GridLayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    public LinearLayout getDragFloatView() {
        return IndexHomeNewFragment.getDragFloatView();
    }

    @Override
    public RelativeLayout getFloatBtnBase() {
        return IndexHomeNewFragment.getFloatBtnBase();
    }

    @Override
    public LinearLayout getFloatNumBase() {
        return IndexHomeNewFragment.getFloatNumBase();
    }

    @Override
    public TextView getFloatNumCurrent() {
        return IndexHomeNewFragment.getFloatNumCurrent();
    }

    @Override
    public TextView getFloatNumTotal() {
        return IndexHomeNewFragment.getFloatNumTotal();
    }

    @Override
    public LinearLayout getFloatToTopBase() {
        return IndexHomeNewFragment.getFloatToTopBase();
    }

    @Override
    public LinearLayout getErrorLayout() {
        return linearErrorReload;
    }

    @Override
    public GoodsListOrderByView getOrderView() {
        return orderView;
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }

    @Override
    public FrameLayout getContentLayout() {
        return contentLayout;
    }

    /**
     * Pull-to-refresh reloads through the presenter with code 70001, distinct from the 70002 used
     * for the first load in lazyLoad.
     */
    @Override
    public void onRefresh() {
        presenter.loadData(70001);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Bind(R.id.content_layout)
    FrameLayout contentLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @Bind fields through the generated ViewBinder from the view the base class
        // returns.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls every bound field, so the view getters return null after this point.
        ButterKnife.unbind(this);
    }
}
