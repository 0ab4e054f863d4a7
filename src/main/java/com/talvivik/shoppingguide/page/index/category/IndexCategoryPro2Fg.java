/*
 * Shows a two-pane category screen: a vertical tab list of top-level categories beside a vertical
 * pager whose pages come from CategoryLevel2FgAdapter, under a search bar filled from the home
 * screen's hot-search list. initViews finds the views, keeps the tab layout, pager and activity in
 * static fields, marks the view as created and calls loadIfReady. loadCategories shows a skeleton,
 * installs an empty pager adapter, then fetches categories on an IO thread. Back on the main
 * thread it sizes the panes and fills both tab and pager adapters, or shows a reload panel on
 * failure.
 */
package com.talvivik.shoppingguide.page.index.category;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app621902.R;
import com.talvivik.shoppingguide.model.db.Goods_Search_Hot_New;
import com.talvivik.shoppingguide.network.ApiClient;
import com.talvivik.shoppingguide.page.index.category.adapter.CategoryLevel2FgAdapter;
import com.talvivik.shoppingguide.page.index.category.adapter.CategoryTabAdapter;
import com.talvivik.shoppingguide.page.index.category.bean.CategoryLevel1;
import com.talvivik.shoppingguide.page.index.category.bean.ResponseCategoryProNew;
import com.talvivik.shoppingguide.page.index.category.widget.vertical.DummyViewPager;
import com.talvivik.shoppingguide.page.index.category.widget.verticaltablayout.VerticalTabItemView;
import com.talvivik.shoppingguide.page.index.category.widget.verticaltablayout.VerticalTabLayout;
import com.talvivik.shoppingguide.page.index.home.presenter.HomePresenter;
import com.talvivik.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.talvivik.shoppingguide.util.common.DisplayUtils;
import com.talvivik.shoppingguide.util.common.LogUtil;
import com.talvivik.shoppingguide.util.net.NetSettingUtil;
import com.talvivik.shoppingguide.util.intent.SearchNavigator;
import com.talvivik.shoppingguide.util.track.PageTrackUtil;
import com.talvivik.shoppingguide.util.track.analytics.event.AnalyticsEventBuilder;
import com.talvivik.shoppingguide.util.track.analytics.event.AnalyticsReporter;
import com.dtk.lib_net.params.ParamsSigner;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 首页 分类
 */
public class IndexCategoryPro2Fg extends BaseChildFragment implements View.OnClickListener,
        com.aspsine.swipetoloadlayout.OnRefreshListener {

    /**
     * Static so that the static updateAdapter can reach it. Each loadCategories call replaces it,
     * and onDestroyView clears it.
     */
    static CategoryLevel2FgAdapter adapter;
    /**
     * Term handed to the search screen. loadHotSearch sets it to the last hot-search entry whose
     * assign flag is 1, or to a new empty entry when no entry has that flag.
     */
    Goods_Search_Hot_New hotSearch;
    @Bind(R.id.linear_title_search_bac)
    LinearLayout linearSearchKeywordBac;
    @Bind(R.id.tv_search_keyword)
    TextView tvSearch;
    @Bind(R.id.linear_category_base)
    LinearLayout linearCategoryBase;
    @Bind(R.id.linear_net_error_reload) LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting) TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload) Button btnErrorReload;

    /**
     * When the text in the error panel is tapped, it passes the hosting activity to
     * NetSettingUtil.openNetSetting.
     */
    public void bindNetErrorListener() {
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NetSettingUtil.openNetSetting(IndexCategoryPro2Fg.this.getActivity());
            }
        });
    }

    /**
     * Creates the fragment with an empty argument bundle; no arguments are read back in this
     * class.
     */
    public static IndexCategoryPro2Fg newInstance() {
        Bundle args = new Bundle();
        IndexCategoryPro2Fg fragment = new IndexCategoryPro2Fg();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * These are static so that the static setCategories and updateAdapter can reach them. They
     * hold whatever the most recent initViews or loadCategories assigned, until onDestroyView
     * clears them.
     */
    static VerticalTabLayout tabLayout;
    static DummyViewPager viewPager;
    static FragmentActivity activity;
    /**
     * The shimmer placeholder currently over linearCategoryBase, kept so that hideSkeleton can
     * remove it before another one is shown.
     */
    private com.ethanhua.skeleton.SkeletonScreen skeletonScreen;
    LinearLayout topBase;
    com.aspsine.swipetoloadlayout.SwipeToLoadLayout swipeToLoadLayout;

    @Override
    protected void initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_category_pro2, container, false);
        topBase = rootView.findViewById(R.id.index_category_top_base);
        // The top padding equals the status bar height, which pushes the header content below the
        // status bar.
        int statusBarHeight = DisplayUtils.getStatusBarHeight();
        topBase.setPadding(0, statusBarHeight, 0, 0);
        tabLayout = rootView.findViewById(R.id.tab_layout_category_level1);
        viewPager = rootView.findViewById(R.id.vertical_viewpager_category_level1);
        viewPager.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
        swipeToLoadLayout = rootView.findViewById(R.id.swipeToLoadLayout);
        swipeToLoadLayout.setOnRefreshListener(this);
        // Kept because the static setCategories and the search click use this field rather than
        // calling getActivity.
        activity = getActivity();
        // loadIfReady needs both this flag and visible, so calling it here also covers the case
        // where the fragment became visible before its view existed.
        viewCreated = true;
        loadIfReady();
    }

    @Override
    public void onFirstShow() {
    }

    @Override
    protected void bindListeners() {
        linearSearchKeywordBac.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports a click event for the search bar, builds an event-source string from the
                // same page title and event name, then opens search with hotSearch as the
                // suggested term.
                AnalyticsEventBuilder builder = new AnalyticsEventBuilder();
                builder.setEventType("click");
                builder.setEventName("超级分类搜索");
                builder.setPageTitle("超级分类");
                builder.setStrategy("normal");
                Context context = activity.getApplicationContext();

                AnalyticsReporter.report(context, builder.getEventType(), builder.getEventName(),
                        builder.getPageTitle(), builder.getStrategy(), builder.getExtra());
                String eventSource = AnalyticsReporter.buildEventSource(false, builder.getPageTitle(),
                        builder.getEventName());
                SearchNavigator.startSearch(activity, "intent_search_from_normal_start", eventSource, hotSearch);
            }
        });

        // setTabListeners works on the static tabLayout and viewPager, so it relies on initViews
        // having assigned them.
        setTabListeners();

        bindNetErrorListener();
    }

    private void loadHotSearch() {
        // Does nothing until the search text view is bound.
        if (null != tvSearch) {
            List<Goods_Search_Hot_New> hotSearchList = HomePresenter.hotSearchList;
            LogUtil.d("IndexCategoryPro2Fg-hotSearchList-->" + hotSearchList.size());
            hotSearch = new Goods_Search_Hot_New();
            // The loop keeps the last matching entry. For example, flags [0, 1, 1] select the
            // third entry. With no match, the empty entry's name leads to the fallback label
            // below.
            for (Goods_Search_Hot_New gshn : hotSearchList) {
                if (gshn.getAssign() == 1) {
                    hotSearch = gshn;
                }
            }
            String hotSearchName = hotSearch.getName();
            if (!TextUtils.isEmpty(hotSearchName)) {
                tvSearch.setText(hotSearchName);
            } else {
                tvSearch.setText("搜索");
            }
        }
    }

    private void setTabListeners(){
        // Tab taps move the pager and page changes select the tab, so each control keeps the other
        // in step.
        tabLayout.setOnTabSelectedListener(new VerticalTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(VerticalTabItemView tab, int position) {
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselected(VerticalTabItemView tab, int position) {

            }
        });

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tabLayout.setTabSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void loadCategories() {
        showSkeleton();
        // INVISIBLE rather than GONE keeps the content's layout space while the skeleton covers
        // it.
        linearCategoryBase.setVisibility(View.INVISIBLE);
        ArrayList<CategoryLevel1> categoryLevel1s = new ArrayList<>();
        // An adapter over an empty list is installed before the request. This is what makes
        // loadIfReady skip later fetches, and the response fills this same adapter through
        // updateAdapter.
        adapter = new CategoryLevel2FgAdapter(activity.getSupportFragmentManager(),
                categoryLevel1s, viewPager,"超级分类");
        viewPager.setAdapter(adapter);
        viewPager.setPageMargin(DisplayUtils.dip2px(80.0));
        viewPager.setPageMarginDrawable(new ColorDrawable(activity.getResources().getColor(R.color.color_white)));

        // Hides the panel left by an earlier failure, so a retry does not keep it on screen.
        linearErrorReload.setVisibility(View.GONE);

        Map<String, String> map = new HashMap<>();
        // Only the route parameter is set here; the map then goes through ParamsSigner.sign with
        // the activity before the request is made.
        map.put("r", "list/cates");
        // The request runs on an IO thread and both callbacks run on the main thread, so they may
        // change views directly.
        ApiClient.create("http://mapi.shopguide.example/").getCategories(
                ParamsSigner.sign(map, getActivity())).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(
                new Consumer<ResponseCategoryProNew>() {
                    @Override
                    public void accept(ResponseCategoryProNew data) {
                        LogUtil.d("IndexCategoryProFragment--call---->" + data.getStatus());
                        // A non-null response hides the skeleton, stops the refresh spinner,
                        // reveals the content and hands the same list first to the tabs, then to
                        // the pager adapter. A null one takes the error path.
                        if (null != data) {
                            List<CategoryLevel1> categoryLevel1List = data.getData();
                            hideSkeleton();
                            swipeToLoadLayout.setRefreshing(false);
                            linearCategoryBase.setVisibility(View.VISIBLE);
                            setCategories(categoryLevel1List);
                            updateAdapter(categoryLevel1List);
                        } else {
                            showNetError();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Any request error shows the reload panel, whose button calls
                        // loadCategories again.
                        showNetError();
                        LogUtil.d("IndexCategoryProFragment_call---HTTP_ERROR->异常");
                        LogUtil.e("IndexCategoryProFragment_call---HTTP_ERROR->" + throwable.toString());
                        throwable.printStackTrace();
                    }
                }
        );
    }

    /**
     * 显示网络异常
     */
    private void showNetError(){
        // Checks the bound error panel, so a failure that arrives after the fields were unbound
        // changes nothing here.
        if(null != linearErrorReload){
            hideSkeleton();
            swipeToLoadLayout.setRefreshing(false);
            linearErrorReload.setVisibility(View.VISIBLE);
            // The listener is set again on each failure. It reruns the whole load, including a new
            // empty adapter and skeleton.
            btnErrorReload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadCategories();
                }
            });
        }
    }

    /**
     * 显示骨架屏
     */
    private void showSkeleton(){
        // Hides any skeleton still showing, so repeated loads do not stack two placeholders over
        // the content.
        hideSkeleton();
        skeletonScreen = com.ethanhua.skeleton.Skeleton.bind(linearCategoryBase).
                load(R.layout.view_layout_skeleton_tab_category).
                shimmer(true)
                .duration(1000)
                .color(R.color.skeleton_shimmer_color)
                .angle(30)
                .show();
    }

    /**
     * 隐藏骨架屏
     */
    private void hideSkeleton(){
        if(skeletonScreen!=null){
            skeletonScreen.hide();
        }
    }

    /**
     * Chooses the pane split. If any category has a non-empty image, the tabs take 0.3 and the
     * pages 0.7 of the row; otherwise they take 0.25 and 0.75. Widths are 0, so the weights alone
     * decide: on a 1080 px row with images, the tabs get 324 px and the pages 756 px.
     */
    public static void setCategories(List<CategoryLevel1> categories) {
        boolean existImage = false;

        for (CategoryLevel1 category : categories) {
            if (!TextUtils.isEmpty(category.getImage())) {
                existImage = true;
                break;
            }
        }
        if (existImage) {
            tabLayout.setLayoutParams(
                    new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 0.3f));
            viewPager.setLayoutParams(
                    new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 0.7f));
        } else {
            tabLayout.setLayoutParams(
                    new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 0.25f));
            viewPager.setLayoutParams(
                    new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 0.75f));
        }

        /**
         * 初始化Tab相关
         */
        tabLayout.setTabHeight(DisplayUtils.dip2px(45.0));
        // Tab heights are fixed at 45 dp. The tab adapter is built from the same list the pager
        // receives, so tab positions match page positions.
        CategoryTabAdapter tabAdapter = new CategoryTabAdapter(activity, categories);
        tabLayout.setTabAdapter(tabAdapter);

    }

    /**
     * Does nothing when no adapter exists, for example after onDestroyView has cleared it.
     */
    public static void updateAdapter(List<CategoryLevel1> categories) {
        if (adapter != null) {
            adapter.updateData(categories);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
    }

    /**
     * Returns true for every key code except back.
     */
    public static boolean shouldConsumeKey(int pKeyCode, KeyEvent event) {
        return pKeyCode != KeyEvent.KEYCODE_BACK;
    }

    /**
     * 加载数据块
     */
    @Override
    protected void loadIfReady() {
        // The hot-search label is refreshed on every call that passes this check. Any exception
        // from starting the category load is logged rather than thrown.
        if (visible && viewCreated) {
            loadHotSearch();
            try {
                // The category request runs only while the pager has no adapter. loadCategories
                // sets one right away, before the response arrives, so showing the page again does
                // not refetch. The error button and onRefresh call loadCategories directly to force a
                // reload.
                if (viewPager.getAdapter() == null) {
                    loadCategories();
                }
            } catch (Exception e) {
                LogUtil.e("IndexFragments-error-->" + e.toString());
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the ButterKnife fields. Callbacks that still arrive check some of them,
        // as in loadHotSearch and showNetError.
        ButterKnife.unbind(this);
        // The static fields would otherwise keep the destroyed views and activity.
        tabLayout = null;
        viewPager = null;
        activity = null;
        adapter = null;
    }


    @Override
    protected void onPageStart() {
        super.onPageStart();
        // Reports the page start with the name from getPageName and a fixed page title.
        PageTrackUtil.trackPageStart(getPageName(), "超级分类");
    }

    @Override
    protected void onPageStop() {
        super.onPageStop();
        if (ready) {
        }
    }

    @Override
    public void onVisible() {
        super.onVisible();
    }

    @Override
    public void onHidden() {
        super.onHidden();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            default:
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh always reloads, bypassing the adapter check in loadIfReady; both request
        // callbacks stop the spinner.
        loadCategories();
    }
}
