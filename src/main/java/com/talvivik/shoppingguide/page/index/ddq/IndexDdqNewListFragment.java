/*
 * Shows one round's goods list inside the outer pager and links its pull to refresh with the outer
 * page's collapsing header. newInstance packs the round bean and the page index into the
 * arguments, and initView reads them back. initListView sets up a vertical list, marks the view as
 * created and calls loadData, which has the presenter load goods with 70004 on the first show. A
 * pull to refresh calls onRefresh, which loads with 70001. A touch listener on the swipe layout
 * reads IndexDdqNewFragment's statics: on a downward drag it expands a collapsed header instead of
 * refreshing, and it enables refresh again when the gesture ends.
 */
package com.talvivik.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app621902.R;
import com.talvivik.shoppingguide.model.RushBuyRoundBean;
import com.talvivik.shoppingguide.page.index.ddq.presenter.IndexDdqNewListPresenter;
import com.talvivik.shoppingguide.page.index.ddq.presenter.IndexDdqNewListPresenterImpl;
import com.talvivik.shoppingguide.ui.fragment.base.BaseFragment;
import com.talvivik.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.talvivik.shoppingguide.util.common.LogUtil;
import com.talvivik.shoppingguide.util.recycler.SpaceItemDecoration;
import com.talvivik.shoppingguide.util.track.PageTrackUtil;

/**
 * Acts as the swipe layout's refresh listener and as the IndexDdqNewListView the presenter works
 * through; onItemClick does nothing.
 */
public class IndexDdqNewListFragment extends BaseFragment implements OnRefreshListener, OnItemClickListener, IndexDdqNewListView {

    /**
     * Created in initListView. loadData reads the first visible item from it once the list has an
     * adapter.
     */
    private LinearLayoutManager layoutManager;

    /**
     * Raw screen coordinates of the previous move, so each move produces the change since the last
     * one.
     */
    int lastTouchX = 0;
    int lastTouchY = 0;
    // false until a gesture's first move reaches the touch listener
    private boolean touchTracking = false;

    /**
     * The round_show value of the bean, used as the label in page tracking.
     */
    private String roundShow;

    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;

    /**
     * Tracking adds one to this value, so index 0 is sent as "1".
     */
    private int pageIndex;
    /**
     * This empty bean is replaced in initView by the one from the arguments.
     */
    private RushBuyRoundBean roundBean = new RushBuyRoundBean();

    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;

    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.relative_empty_base)
    RelativeLayout relativeEmptyBase;

    private IndexDdqNewListPresenter presenter;

    /**
     * The flag is static and shared by every page, so the latest onResume or onPause of any
     * instance decides its value.
     */
    public static int resumedFlag = 0; // 1-true 在前台,0-false 不在前台

    /**
     * The int is boxed and stored as a Serializable; getInt still reads it back as an int in
     * initView.
     */
    public static IndexDdqNewListFragment newInstance(RushBuyRoundBean data, int pageIndex) {

        Bundle args = new Bundle();
        args.putSerializable("page_obj", data);
        args.putSerializable("page_index", pageIndex);

        IndexDdqNewListFragment fragment = new IndexDdqNewListFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Binds the @Bind fields to the view the base class returned; onDestroyView undoes this.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onPause() {
        super.onPause();

        resumedFlag = 0;
    }

    @Override
    public void onResume() {
        super.onResume();

        resumedFlag = 1;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    protected void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_ddq_new_list, container, false);
        // Needs the arguments from newInstance with a non-null "page_obj", because round_show is
        // read from it straight away.
        roundBean = (RushBuyRoundBean) getArguments().getSerializable("page_obj");
        roundShow = roundBean.getRound_show();
        pageIndex = getArguments().getInt("page_index");
    }

    @Override
    protected void initListView() {

        recyclerGoodsList.setHasFixedSize(true); // RecyclerView Item 如果大小是一样的；

        // Vertical and not reversed, so the first item sits at the top.
        layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        recyclerGoodsList.setLayoutManager(layoutManager);

        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(getContext().getApplicationContext(), 10018, 15));

        // This must be set before loadData, which needs it. The refresh and touch listeners are
        // attached only after this first load has started.
        isViewCreated = true;
        loadData();

        mSwipeToLoadLayout.setOnRefreshListener(this);

        mSwipeToLoadLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Raw coordinates are in screen space, so moving the list under the finger does
                // not change the deltas.
                int curX = (int) event.getRawX();
                int curY = (int) event.getRawY();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_MOVE:
                        if (!touchTracking) {
                            // the list takes the down, so a gesture's first move here only sets its start
                            touchTracking = true;
                            lastTouchX = curX;
                            lastTouchY = curY;
                        }
                        // For example, a previous y of 400 and a current y of 430 give an offsetY
                        // of 30, which is a downward drag. The first move of a gesture always
                        // gives 0.
                        int offsetX = curX - lastTouchX;
                        int offsetY = curY - lastTouchY;
                        lastTouchX = curX;
                        lastTouchY = curY;

                        // Upward moves, and moves with no vertical change, leave the refresh
                        // setting as it is.
                        if (offsetY > 0) {
                            // while the header is collapsed, expand it first instead of starting a refresh
                            if (IndexDdqNewFragment.verticalOffset < 0) {
                                // The expansion is animated. Refresh stays off for the rest of
                                // this gesture unless a later downward move arrives after the
                                // offset is back to 0.
                                IndexDdqNewFragment.appBarLayout.setExpanded(true, true);
                                mSwipeToLoadLayout.setRefreshEnabled(false);
                            } else {
                                mSwipeToLoadLayout.setRefreshEnabled(true);
                            }
                        }

                        LogUtil.d("IndexDdqNewListFragment--mSwipeToLoadLayout-offsetY-->" + offsetY);

                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        touchTracking = false;
                        // a disabled layout passes no later pull here: enable it again once this one has ended
                        mSwipeToLoadLayout.post(() -> mSwipeToLoadLayout.setRefreshEnabled(true));
                        break;
                }
                // Returns false, so the swipe layout still handles every event itself.
                return false;

            }
        });

    }

    @Override
    protected void onVisibleLazy() {
        super.onVisibleLazy();

        if (isVisibleLazy) {

            // Reads the arguments again if roundBean is null, with the same precondition as in
            // initView.
            if (roundBean == null) {
                roundBean = (RushBuyRoundBean) getArguments().getSerializable("page_obj");
                roundShow = roundBean.getRound_show();
                pageIndex = getArguments().getInt("page_index");
            }

            // A null roundShow is sent as the string "null" here and as the last argument below.
            // With pageIndex 2, the detail call sends "3".
            PageTrackUtil.trackPage(getPageName(), roundShow + "");
            PageTrackUtil.trackPageDetail(getPageName(), (pageIndex + 1) + "", "", roundShow, roundShow + "");
        }
    }

    @Override
    protected void initData() {
        super.initData();

        if (isVisibleLazy && roundBean.getRound_show() != null) {

        }
    }

    @Override
    protected void loadData() {
        if (isVisible && isViewCreated) {

            // The position starts at 1 for a first load and is replaced by the first visible item
            // once the list is already built.
            presenter.setCurrentPosition(1);

            if (recyclerGoodsList.getAdapter() == null) {

                // Without an activity nothing loads. A later call tries again, because the adapter
                // is still null.
                if (activity != null) {

                    presenter.initList();
                    // The first load passes 70004, while a pull to refresh passes 70001.
                    presenter.loadGoodsList(70004);
                }
            } else {

                // findFirstVisibleItemPosition returns RecyclerView.NO_POSITION (-1) when no item
                // is visible, and that value is passed on unchanged.
                presenter.setCurrentPosition(layoutManager.findFirstVisibleItemPosition());
            }
        }

    }

    @Override
    public void initPresenter() {

        presenter = new IndexDdqNewListPresenterImpl(this);
    }

    @Override
    public void onItemClick(int position) {
    }

    @Override
    public void onRefresh() {

        // The swipe layout calls this on a pull. It cannot fire while the touch listener has
        // refresh disabled.
        presenter.loadGoodsList(70001);
    }

    @Override
    public void onNewIntent(Intent intent) {
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public BetterRecyclerView getRecyclerGoodsList() {
        return recyclerGoodsList;
    }

    @Override
    public RushBuyRoundBean getRoundBean() {

        return roundBean;
    }


    /**
     * The title, subtitle and description are all null for this page.
     */
    @Override
    public String getPageTitle() {
        return null;
    }


    @Override
    public String getPageSubtitle() {
        return null;
    }

    @Override
    public String getPageDesc() {
        return null;
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public LinearLayoutManager getLayoutManager() {
        return layoutManager;
    }


    @Override
    public RelativeLayout getEmptyLayout() {
        return relativeEmptyBase;
    }

    /**
     * The floating button views come from the outer page's statics, so they are null whenever that
     * page's view does not exist.
     */
    @Override
    public RelativeLayout getFloatBtnLayout() {
        return IndexDdqNewFragment.getFloatBtnLayout();
    }

    @Override
    public LinearLayout getFloatBtnNumLayout() {
        return IndexDdqNewFragment.getFloatBtnNumLayout();
    }

    @Override
    public LinearLayout getFloatToTopLayout() {
        return IndexDdqNewFragment.getFloatToTopLayout();
    }

    private int pendingCount = 0;

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }

    /**
     * The outer page's coordinator and app bar, which are null in the same cases as the floating
     * button getters.
     */
    @Override
    public CoordinatorLayout getCoordinatorLayout() {
        return IndexDdqNewFragment.getCoordinatorLayout();
    }

    @Override
    public AppBarLayout getAppBarLayout() {
        return IndexDdqNewFragment.getAppBarLayout();
    }

}
