/*
 * Shows one category of the snap-up ranking as a list inside a host SnapUpActivity, which onAttach
 * requires as its context. newInstance packs the category id, name, index and stat source into
 * arguments. initViews reads them back, wires the list, adapter and listeners, then calls lazyLoad
 * to fetch through the presenter. The presenter answers with showSnapUpList, which turns the first
 * three goods into one top block and gives each later good its own row. Taps open goods detail
 * tagged with eventRoute, and scrolling sends exposure stats through the host activity.
 */
package com.talvivik.shoppingguide.page.rank;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dataoke.shoppingguide.app621902.R;
import com.talvivik.shoppingguide.model.IntentGoodsDetailBean;
import com.talvivik.shoppingguide.model.SnapUpListMultiItemPhp;
import com.talvivik.shoppingguide.page.rank.adapter.SnapUpListMultiAdapter;
import com.talvivik.shoppingguide.page.rank.contract.SnapUpListContract;
import com.talvivik.shoppingguide.page.rank.presenter.SnapUpListPresenter;
import com.talvivik.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.talvivik.shoppingguide.util.SnapUpStatReporter;
import com.talvivik.shoppingguide.util.navigation.GoodsDetailNavigator;
import com.talvivik.shoppingguide.util.track.analytics.event.AnalyticsEventBuilder;
import com.talvivik.shoppingguide.util.track.analytics.event.AnalyticsReporter;
import com.dtk.lib_base.entity.SnapUpListItemEntityPhp;
import com.dtk.lib_base.entity.goods.NormGoodsBean;
import com.dtk.lib_base.mvp.BaseMvpLazyFragment;
import com.dtk.lib_base.mvp.BasePresenter;
import com.dtk.lib_view.loadstatusview.LoadStatusView;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;

import java.util.ArrayList;
import java.util.List;

public class SnapUpListFragment extends BaseMvpLazyFragment implements SnapUpListContract.SnapUpListView {

    /**
     * Delegates to newPresenter; the casts to SnapUpListPresenter elsewhere in this class depend
     * on its return type.
     */
    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Bind(R.id.load_status_view)
    LoadStatusView loadStatusView;

    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;

    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;

    private SnapUpListMultiAdapter adapter;

    private SkeletonScreen skeletonScreen;

    /**
     * Category id from the arguments, or -1 if absent. It is sent to the presenter as a string and
     * also given to the adapter.
     */
    private int pageId;

    private String pageName;

    /**
     * Tab position from the arguments, defaulting to 1; the category label uses it plus one.
     */
    private int pageIndex;

    private String statSource;

    private String categoryName;

    /**
     * Rows held by the adapter. Each load replaces the list rather than clearing it, and an empty
     * list is what makes lazyLoad fetch.
     */
    private List<SnapUpListMultiItemPhp> items = new ArrayList<>();

    private String eventRoute;

    /**
     * Host activity, set in onAttach and cleared in onDetach. The loaders check it for null before
     * using its application context.
     */
    private SnapUpActivity activity;

    /**
     * Row count from the last showSnapUpList, with the top block counted as one row. It stays zero
     * until data arrives, which keeps exposure reports off.
     */
    private int loadedCount = 0;

    /**
     * Arguments go in a Bundle so they survive fragment recreation; initViews reads them back
     * under the same keys.
     */
    public static SnapUpListFragment newInstance(int category, String name, int index, String statFrom) {
        Bundle bundle = new Bundle();
        bundle.putInt("page_id", category);
        bundle.putString("page_name", name);
        bundle.putInt("page_index", index);
        bundle.putSerializable("page_from_stat", statFrom);
        SnapUpListFragment fragment = new SnapUpListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host is not a SnapUpActivity.
        activity = (SnapUpActivity) context;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Assigns the same field as the Context overload, so either callback leaves the host in
        // place.
        this.activity = (SnapUpActivity) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
    }

    protected SnapUpListPresenter newPresenter() {
        return new SnapUpListPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_snap_up_list;
    }

    @Override
    protected void initViews(View rootView) {
        // getArguments is non-null only when the fragment was made through newInstance.
        pageId = getArguments().getInt("page_id", -1);
        pageName = getArguments().getString("page_name");
        pageIndex = getArguments().getInt("page_index", 1);
        statSource = AnalyticsReporter.buildRoute(false, getArguments().getString("page_from_stat", ""), "疯抢榜栏目页");
        // The label ends in the index plus one; for example, index 0 gives a label ending in 1.
        // eventRoute then appends this label to statSource.
        categoryName = "疯抢榜分类" + (pageIndex + 1);
        eventRoute = AnalyticsReporter.buildRoute(false, statSource, categoryName);
        // Pull-to-refresh is off, so reloads come only from the retry and reload listeners or from
        // lazyLoad.
        swipeToLoadLayout.setRefreshEnabled(false);
        loadStatusView.setRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry requests this category's whole list again, and is skipped while detached.
                if (activity != null) {
                    ((SnapUpListPresenter) getPresenter()).loadSnapUpList(activity.getApplicationContext(), pageId + "");
                }
            }
        });
        recyclerGoodsList.setLayoutManager(new LinearLayoutManager(getActivity().getApplicationContext(), LinearLayoutManager.VERTICAL, false));
        adapter = new SnapUpListMultiAdapter(items, pageId);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.linear_snap_up_item_base:
                        // 3 + position gives the displayed rank. Position 0 is the top block, so
                        // position 1 is rank 4.
                        openGoodsDetail(3 + position, SnapUpListFragment.this.adapter.getData().get(position).getRankListSnap());
                        break;
                    case R.id.relative_rank_1_base:
                        // Each of the three top slots maps to its index in the top block's goods
                        // list.
                        openGoodsDetail(1, SnapUpListFragment.this.adapter.getData().get(position).getRankTopSnap().getData().get(0));
                        break;
                    case R.id.relative_rank_2_base:
                        openGoodsDetail(2, SnapUpListFragment.this.adapter.getData().get(position).getRankTopSnap().getData().get(1));
                        break;
                    case R.id.relative_rank_3_base:
                        openGoodsDetail(3, SnapUpListFragment.this.adapter.getData().get(position).getRankTopSnap().getData().get(2));
                        break;
                }
            }
        });

        adapter.setOnReloadClickListener(() -> {
            if (activity != null) {
                ((SnapUpListPresenter) getPresenter()).loadSnapUpList(activity.getApplicationContext(), pageId + "");
            }
        });

        // Registers load-more on the recycler; showSnapUpList closes paging with loadMoreEnd after
        // every load.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
            }
        }, recyclerGoodsList);
        recyclerGoodsList.setAdapter(adapter);

        recyclerGoodsList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // On every scroll, the first visible position goes to reportExposure with a
                // threshold of 10 rows.
                int pos = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                reportExposure(pos,10);
            }
        });

        // lazyLoad fetches only once the view is prepared and the fragment is visible, so this
        // call covers a tab that is already visible.
        isViewPrepared = true;
        lazyLoad();
    }

    // Sends stat data for the visible list items once more than reportCount items are loaded
    private void reportExposure( int mFirstVisibleItem, int reportCount) {
        // Any exception, including one from a null activity after detach, is swallowed so that
        // stat calls cannot break scrolling.
        try {
            // With a threshold of 10, a list of 11 rows reports and a list of 10 does not.
            if (loadedCount > reportCount) {
                SnapUpStatReporter.reportListStat(
                        mFirstVisibleItem,
                        loadedCount + "",
                        reportCount,
                        activity.getStatSource(),
                        activity.getStatCategory(),
                        activity.getStatColumn(),
                        activity.getStatPage(),
                        recyclerGoodsList
                );
                SnapUpStatReporter.reportPageStat(0,
                        activity.getStatTitle(),
                        activity.getStatPage());
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void lazyLoad() {
        if (!isVisibleToUser || !isViewPrepared) {
            return;
        }
        // Fetches only when nothing is shown yet, so returning to a loaded tab reuses its rows.
        if (items == null || items.size() == 0) {
            if (activity != null) {
                ((SnapUpListPresenter) getPresenter()).loadSnapUpList(activity.getApplicationContext(), pageId + "");
            }
        }
    }

    /**
     * Copies the id, image and title into the detail bean, tags it with this tab's eventRoute, and
     * opens goods detail from the host activity.
     */
    private void openGoodsDetail(int rank, NormGoodsBean entity) {
        IntentGoodsDetailBean intentGoodsDetailBean = new IntentGoodsDetailBean();
        intentGoodsDetailBean.setId(entity.getId());
        intentGoodsDetailBean.setImage(entity.getImage());
        intentGoodsDetailBean.setGoodsName(entity.getTitle());
        AnalyticsEventBuilder analyticsEventBuilder = new AnalyticsEventBuilder();
        analyticsEventBuilder.setLabel("");
        analyticsEventBuilder.setRoute(eventRoute);
        intentGoodsDetailBean.setEventRoute(eventRoute);
        GoodsDetailNavigator.open(getActivity(), intentGoodsDetailBean);
    }

    @Override
    public void showSnapUpList(SnapUpListItemEntityPhp data) {
        // A new list on each call means a reload replaces the earlier rows instead of appending to
        // them.
        items = new ArrayList<>();
        loadedCount = 0;
        if (data != null) {
            // topSnap takes the banner, deadline and server time from the response, and later
            // holds the goods of the top block.
            SnapUpListItemEntityPhp topSnap = new SnapUpListItemEntityPhp();
            topSnap.setBanner(data.getBanner());
            topSnap.setDeadline(data.getDeadline());
            topSnap.setServer_time(data.getServer_time());
            List<NormGoodsBean> itemData = data.getData();
            if (itemData != null && itemData.size() > 0) {
                List<NormGoodsBean> topGoods = new ArrayList<>();
                int itemCount = itemData.size();
                // For example, 7 goods give one top block with goods 0 to 2 plus four rows for
                // goods 3 to 6, so 5 items and loadedCount 5. Three or fewer goods form the top
                // block alone.
                if (itemCount > 3) {
                    SnapUpListMultiItemPhp rank1 = new SnapUpListMultiItemPhp(1);
                    for (int i = 0; i < 3; i++) {
                        topGoods.add(itemData.get(i));
                    }
                    topSnap.setData(topGoods);
                    rank1.setRankTopSnap(topSnap);
                    items.add(rank1);
                    for (int j = 3; j < itemCount; j++) {
                        SnapUpListMultiItemPhp rank2 = new SnapUpListMultiItemPhp(2);
                        rank2.setRankListSnap(itemData.get(j));
                        items.add(rank2);
                    }
                    adapter.setNewData(items);
                    // Ends paging with a fixed footer text, since the whole ranking arrives in one
                    // response.
                    adapter.loadMoreEnd("没有更多宝贝了");
                    loadedCount = items.size();
                } else {
                    SnapUpListMultiItemPhp rank1 = new SnapUpListMultiItemPhp(1);
                    for (NormGoodsBean item : itemData) {
                        topGoods.add(item);
                    }
                    topSnap.setData(topGoods);
                    rank1.setRankTopSnap(topSnap);
                    items.add(rank1);
                    adapter.setNewData(items);
                    adapter.loadMoreEnd("没有更多宝贝了");
                    loadedCount = items.size();
                }
            } else {
                // A response with no goods, like a null response, shows the empty state instead of
                // the list.
                loadStatusView.showEmpty();
            }
        } else {
            loadStatusView.showEmpty();
        }
    }

    @Override
    public void showLoading(String msg) {
        // Switches to content first so the skeleton, bound over the status view, can be seen;
        // shimmer is turned off.
        loadStatusView.showContent();
        skeletonScreen = Skeleton.bind(loadStatusView)
                .load(R.layout.view_layout_skeleton_snap_up)
                .shimmer(false)
                .show();
    }

    @Override
    public void hideLoading() {
        // Acts only after showLoading has created a skeleton.
        if (skeletonScreen != null) {
            loadStatusView.showContent();
            skeletonScreen.hide();
        }
    }

    @Override
    public void showError(Throwable throwable) {
        super.showError(throwable);
        // Hides any skeleton before showing the error view, whose retry listener reloads the list.
        hideLoading();
        loadStatusView.showError();
    }
}
