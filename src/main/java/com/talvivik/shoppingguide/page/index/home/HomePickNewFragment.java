/*
 * Shows the home "pick" tab as a two-column staggered RecyclerView inside a SwipeToLoadLayout, and
 * serves as the HomePickView that HomePickPresenter reads its views from. Several getters forward
 * to static accessors of IndexHomeNewFragment, so that fragment's shared views must exist whenever
 * the presenter calls them. The call order is: onCreateView binds the views, then initView reads
 * the arguments, sets up the list and calls lazyLoad. lazyLoad does nothing until the fragment is
 * both visible and prepared. Pull-to-refresh reloads the parent fragment and the presenter, then
 * asks IndexActivity to refresh.
 */
package com.talvivik.shoppingguide.page.index.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app621902.R;
import com.talvivik.shoppingguide.page.index.aindex.IndexActivity;
import com.talvivik.shoppingguide.page.index.home.presenter.HomePickPresenter;
import com.talvivik.shoppingguide.page.index.home.util.HomePickSpaceItemDecoration;
import com.talvivik.shoppingguide.ui.fragment.base.BaseFragment;
import com.talvivik.shoppingguide.util.common.LogUtil;
import com.talvivik.shoppingguide.util.net.NetSettingUtil;
import com.talvivik.shoppingguide.util.track.PageTrackUtil;
import com.talvivik.shoppingguide.util.track.analytics.event.AnalyticsReporter;
import com.dtk.lib_base.entity.IntentDataBean;

/**
 * @description 首页精选
 */

public class HomePickNewFragment extends BaseFragment implements ViewPager.OnPageChangeListener, AdapterView.OnItemClickListener, OnRefreshListener, HomePickView {

    @Bind(R.id.v_home_pick_bac)
    View vHomePickBac;
    @Bind(R.id.tab_bar)
    LinearLayout tab_bar;
    /**
     * Bound to the swipe_target id; both getContentView and getRecyclerView return this same list.
     */
    @Bind(R.id.swipe_target)
    RecyclerView recyclerNewsArrival;

    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;


    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;


    @Bind(R.id.relative_home_title_find)
    RelativeLayout relative_home_title_find;
    @Bind(R.id.tv_home_title_find)
    TextView tv_home_title_find;
    @Bind(R.id.v_home_title_find)
    View v_home_title_find;

    @Bind(R.id.relative_home_title_picked)
    RelativeLayout relative_home_title_picked;
    @Bind(R.id.tv_home_title_picked)
    TextView tv_home_title_picked;
    @Bind(R.id.v_home_title_picked)
    View v_home_title_picked;


    /**
     * Stays null until initView or onVisible reads the arguments; onVisible uses the null to tell
     * that they have not been read yet.
     */
    private String pageId;
    private String pageName;
    /**
     * Defaults to 1 when the argument is missing. Analytics events get pageIndex + 1 while
     * trackPageInfo gets the raw value, so index 0 is reported as "1" to one and "0" to the other.
     */
    private int pageIndex;

    private boolean isOtherBuyTimerStart = false;

    /**
     * Set true by lazyLoad and onVisible, and false by onInvisible.
     */
    private boolean isShowTop = false;

    /**
     * Static, so one presenter is shared by all instances of this fragment: each initPresenter
     * replaces it, and onNewIntent and onDestroy act on whichever presenter was created last.
     */
    private static HomePickPresenter presenter;

    /**
     * Created in initView; lazyLoad reads its last visible positions, and the presenter gets it
     * through getLayoutManager.
     */
    private StaggeredGridLayoutManager layoutManager;

    private boolean isDataRequested = false;

    /**
     * The bundle keys written here must match the ones initView and onVisible read back.
     */
    public static HomePickNewFragment newInstance(String pageName, String pageid, int pageindex, String fromStat) {
        Bundle args = new Bundle();
        args.putString("page_name", pageName);
        args.putString("page_id", pageid);
        args.putInt("page_index", pageindex);
        args.putString("page_from_stat", fromStat);
        HomePickNewFragment fragment = new HomePickNewFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Wires only the network-settings link of the error panel. It must run after the views are
     * bound; initView calls it as its last step.
     */
    public void initListener() {

        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NetSettingUtil.openNetSetting(getActivity());
            }
        });

    }

    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The false flag inflates without attaching the view, because the fragment framework adds
        // the returned root to the container itself.
        rootView = inflater.inflate(R.layout.fragment_home_pick, container, false);
    }

    @Override
    public void initPresenter() {
        // Hands this fragment to the presenter as its view, and overwrites the shared static
        // presenter.
        presenter = new HomePickPresenter(this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        LogUtil.log("HomePickNewFragment----->" + intent);
        LogUtil.log("HomePickNewFragment---onNewIntent--push--intent-->" + intent);
        // Acts only when both the from-type extra and the serialized intentBean are present; the
        // jump type is read only for logging.
        String intent_from_type = intent.getStringExtra("INTENT_FROM_TYPE");
        IntentDataBean intentDataBean = (IntentDataBean) intent.getSerializableExtra("intentBean");
        LogUtil.log("HomePickNewFragment--onNewIntent-push-intent_from_type-->" + intent_from_type);
        if (intent_from_type != null && intentDataBean != null) {
            int jumpType = intentDataBean.getType();
            String jumpValue = intentDataBean.getUrl();
            LogUtil.log("HomePickNewFragment--onNewIntent-push-jumpType-->" + jumpType);
            LogUtil.log("HomePickNewFragment--onNewIntent-push-jumpValue-->" + jumpValue);

            // The URL is stored in the presenter's static field before handleJumpUrl runs;
            // onRefresh resets it to an empty string.
            HomePickPresenter.jumpUrl = jumpValue;
            presenter.handleJumpUrl(jumpValue);
        }
    }


    /**
     * getString with a default gives "" both when the key is missing and when it holds null, so
     * the stat parameter is never built from null.
     */
    private String pageFromStat = "";
    private String pageStatParam = "";


    @Override
    protected void initView() {

        // getArguments is not checked for null, so a fragment created without newInstance fails
        // here.
        pageName = getArguments().getString("page_name");
        pageId = getArguments().getString("page_id");
        pageIndex = getArguments().getInt("page_index", 1);
        pageFromStat = getArguments().getString("page_from_stat", "");
        pageStatParam = AnalyticsReporter.buildStatParam(false, pageFromStat, (pageIndex + 1) + "");
        // A failure while reporting is swallowed so that view setup below still runs; this
        // includes getCurrentActivity returning a null mActivity.
        try {
            AnalyticsReporter.reportEvent(getCurrentActivity().getApplicationContext(), "click", (pageIndex + 1) + "", pageFromStat, "normal", null);
        } catch (Exception e) {

        }


        recyclerNewsArrival.setHasFixedSize(true);//将会避免 adapter 中修改数据,传递notify方法给RecyclerView之后发回的请求重新计算布局的请求，
        // Two vertical spans; lazyLoad sizes its position array to match this span count.
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerNewsArrival.setLayoutManager(layoutManager);
        // Item spacing decoration; it is given the application context, so it holds no reference
        // to the activity.
        recyclerNewsArrival.addItemDecoration(new HomePickSpaceItemDecoration(getActivity().getApplicationContext(), 8));

        // lazyLoad returns without doing anything unless isPrepared is true, so the flag has to be
        // set before the call.
        isPrepared = true;
        lazyLoad();

        mSwipeToLoadLayout.setOnRefreshListener(this);

        initListener();

    }


    @Override
    public void onResume() {
        super.onResume();
        LogUtil.log("IndexTodayNewsArrivalFragment_onResume-isShowTop-isOtherBuyTimerStart-->" + isShowTop + "_" + isOtherBuyTimerStart);
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.log("IndexTodayNewsArrivalFragment_onPause-isShowTop-isOtherBuyTimerStart-->" + isShowTop + "_" + isOtherBuyTimerStart);
    }


    @Override
    public void onDestroy() {
        // Releases the shared static presenter before the base fragment tears down.
        presenter.release();
        super.onDestroy();
    }


    @Override
    protected void onVisible() {
        super.onVisible();
        LogUtil.log("IndexTodayNewsArrivalFragment_onVisible-isShowTop-isOtherBuyTimerStart-->" + isShowTop + "_" + isOtherBuyTimerStart);
        // If arguments were not yet read because this runs before initView, they are read here.
        // Unlike initView, this reportEvent call is not inside a try block.
        if (mActivity != null) {
            isShowTop = true;

            if (pageId == null) {
                pageName = getArguments().getString("page_name");
                pageId = getArguments().getString("page_id");
                pageIndex = getArguments().getInt("page_index", 1);
                pageFromStat = getArguments().getString("page_from_stat", "");
                pageStatParam = AnalyticsReporter.buildStatParam(false, pageFromStat, (pageIndex + 1) + "");
            }
            AnalyticsReporter.reportEvent(getCurrentActivity().getApplicationContext(), "click", (pageIndex + 1) + "", pageFromStat, "normal", null);
            PageTrackUtil.trackPageView(getContext(), pageName);
            // Page tracking runs on every visible transition, not only the first.
            PageTrackUtil.trackPageInfo(getContext(), pageIndex + "", "", pageName, pageId);

        }
    }

    @Override
    protected void onInvisible() {
        LogUtil.log("IndexTodayNewsArrivalFragment_onInvisible-isShowTop-isOtherBuyTimerStart-->" + isShowTop + "_" + isOtherBuyTimerStart);
        super.onInvisible();
        isShowTop = false;

        if (isLoaded) {
            if (mActivity != null) {

            }
        }
    }

    @Override
    protected void lazyLoad() {
        // Runs only once views are bound and the fragment is visible. It first sets the
        // from-position to 1. If no adapter exists yet, it loads the first page. Otherwise it
        // replaces that 1 with the last visible position in the second column. For example, if the
        // two columns end at items 9 and 10, the presenter receives 10.
        if (isVisible && isPrepared) {
            presenter.updateFromPosition(1);
            isOtherBuyTimerStart = true;
            isDataRequested = true;
            isShowTop = true;

            if (recyclerNewsArrival.getAdapter() == null) {
                presenter.loadData();
            } else {
                // The array length 2 matches the span count set in initView; changing the span
                // count means changing this size and the index read below.
                int[] lastVisibleItems = layoutManager.findLastVisibleItemPositions(new int[2]);
                presenter.updateFromPosition(lastVisibleItems[1]);
            }
        }
    }


    /**
     * Required by ViewPager.OnPageChangeListener and AdapterView.OnItemClickListener; these four
     * callbacks do nothing.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public Activity getCurrentActivity() {
        return mActivity;
    }

    @Override
    public LinearLayout getTabBar() {
        return tab_bar;
    }

    /**
     * These views belong to IndexHomeNewFragment and are reached through its static accessors, not
     * through this fragment's layout.
     */
    @Override
    public View getBacBanner() {
        return IndexHomeNewFragment.getBacBanner();
    }

    @Override
    public View getBacNor() {
        return IndexHomeNewFragment.getBacNor();
    }

    @Override
    public View getPickFixationBase1() {
        return IndexHomeNewFragment.getPickFixationBase1();
    }

    @Override
    public View getPickFixationBase2() {
        return IndexHomeNewFragment.getPickFixationBase2();
    }

    @Override
    public View getHomePickBac() {
        return vHomePickBac;
    }

    @Override
    public View getContentView() {
        return recyclerNewsArrival;
    }

    @Override
    public View getSnapTop() {
        return IndexHomeNewFragment.getSnapTop();
    }

    @Override
    public View getSnapBottom() {
        return IndexHomeNewFragment.getSnapBottom();
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerNewsArrival;
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }


    @Override
    public boolean isCategoryOpen() {
        // Reads a static field of IndexHomeNewFragment, so the value is shared by every fragment
        // that reads it.
        return IndexHomeNewFragment.categoryOpen;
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
    public RelativeLayout getRelativeTitleFind() {
        return relative_home_title_find;
    }

    @Override
    public TextView getTvTitleFind() {
        return tv_home_title_find;
    }

    @Override
    public View getVTitleFind() {
        return v_home_title_find;
    }

    @Override
    public RelativeLayout getRelativeTitlePicked() {
        return relative_home_title_picked;
    }

    @Override
    public TextView getTvTitlePicked() {
        return tv_home_title_picked;
    }

    @Override
    public View getVTitlePicked() {
        return v_home_title_picked;
    }


    @Override
    public StaggeredGridLayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    public void onRefresh() {

        // Reloads the parent home fragment first, clears the stored push URL, and then reloads
        // this list. The casts below throw ClassCastException if the host activity is not
        // IndexActivity.
        IndexHomeNewFragment.reloadData();

        HomePickPresenter.jumpUrl = "";

        presenter.loadData();
        ((IndexActivity) getActivity()).refreshIndexState();
        ((IndexActivity) getActivity()).refreshIndexData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class builds the root view; binding must come after it so the finder can search
        // that root.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbind runs after the base teardown; from then on every bound field and presenter view
        // getter returns null.
        ButterKnife.unbind(this);
    }

}
