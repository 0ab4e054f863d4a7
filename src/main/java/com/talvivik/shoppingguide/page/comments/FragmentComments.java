/*
 * Shows the comments for one goods id in GoodsDetailsCommentsActivity. initView reads the id,
 * builds a pull-to-refresh list with a keyword-tag header and asks CommentsPresenter for data,
 * which returns through onCommentsLoaded or showError. The header holds two recyclers that share
 * one tag adapter, and the arrow button flips tagsExpanded to show one or the other. Refresh and
 * retry rerun the same request, and each response replaces the tags and comments.
 */
package com.talvivik.shoppingguide.page.comments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app621902.R;
import com.talvivik.shoppingguide.page.comments.adapter.GoodsCommentsAdapter;
import com.talvivik.shoppingguide.page.comments.contract.CommentsContract;
import com.talvivik.shoppingguide.page.comments.presenter.CommentsPresenter;
import com.talvivik.shoppingguide.page.detail.adapter.vh.CommentsTagFlexBoxAdapter;
import com.talvivik.shoppingguide.util.MyFlexboxLayoutManager;
import com.dtk.lib_base.entity.GoodsDCommentsResponse;
import com.dtk.lib_base.mvp.BaseMvpFragment;
import com.dtk.lib_base.mvp.BasePresenter;
import com.dtk.lib_view.loadstatusview.LoadStatusView;

public class FragmentComments extends BaseMvpFragment
        implements CommentsContract.View {
    /**
     * Bundle key for the goods id; newInstance writes it and readArguments reads it, so both must
     * use this same field.
     */
    public static String TB_ID_KEY = "tbID";

    /**
     * Set by either onAttach overload and cleared in onDetach; the cast fails with
     * ClassCastException if the host is not a GoodsDetailsCommentsActivity.
     */
    private GoodsDetailsCommentsActivity activity;

    @Bind(R.id.load_status_view)
    LoadStatusView load_status_view;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.swipe_target)
    RecyclerView swipeTarget;

    private GoodsCommentsAdapter commentsAdapter;
    private RecyclerView singleLineRecycler;
    private RecyclerView commentsRecycler;
    private AppCompatImageButton arrowButton;
    private CommentsTagFlexBoxAdapter tagAdapter;
    private String goodsId;

    /**
     * false shows the single-line tag list with a down arrow and true shows the full list with an
     * up arrow; the flag is not reset when the header is rebuilt.
     */
    private boolean tagsExpanded = false;

    @Override
    protected BasePresenter initPresenter() {
        return createPresenter();
    }

    /**
     * loadComments casts getPresenter() to CommentsPresenter, so an override must still return a
     * CommentsPresenter.
     */
    protected CommentsPresenter createPresenter() {
        return new CommentsPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frament_goods_details_comments_list;
    }

    public static FragmentComments newInstance(String goodsId) {
        FragmentComments fragment = new FragmentComments();
        Bundle args = new Bundle();
        args.putString(TB_ID_KEY, goodsId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (GoodsDetailsCommentsActivity) context;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = (GoodsDetailsCommentsActivity) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
    }

    private void readArguments(Bundle arguments) {
        if (arguments != null) {
            goodsId = arguments.getString(TB_ID_KEY);
        }
    }

    @Override
    protected void initView(View view) {
        readArguments(getArguments());

        load_status_view.showLoading();
        // Load-more on the swipe layout is off, so refresh and retry are the only reloads, and
        // both rerun the full request.
        swipeToLoadLayout.setLoadMoreEnabled(false);
        swipeToLoadLayout.setOnRefreshListener(() -> loadComments());
        load_status_view.setRetryClickListener(v -> loadComments());

        commentsAdapter = new GoodsCommentsAdapter(null);
        swipeTarget.setLayoutManager(new LinearLayoutManager(activity));
        // initHeaderViews uses commentsAdapter and swipeTarget, so it runs after the adapter is
        // created and before the adapter is attached.
        initHeaderViews();
        swipeTarget.setAdapter(commentsAdapter);

        loadComments();
    }

    private void initHeaderViews() {
        View headerView = LayoutInflater.from(activity).inflate(R.layout.header_goods_coments, null);
        commentsAdapter.addHeaderView(headerView);
        commentsAdapter.setOnLoadMoreListener(() -> {
            // all comments arrive in one response, nothing more to load
        }, swipeTarget);

        singleLineRecycler = headerView.findViewById(R.id.rv_single_line_comments);
        commentsRecycler = headerView.findViewById(R.id.rv_comments);
        arrowButton = headerView.findViewById(R.id.btn_arrow);
        arrowButton.setOnClickListener(v -> {
            tagsExpanded = !tagsExpanded;
            updateTagsVisibility();
        });
        // Applies the current tagsExpanded state right away; it runs after the arrow and both
        // recyclers are found because it touches all three.
        updateTagsVisibility();

        MyFlexboxLayoutManager singleLineLayoutManager = new MyFlexboxLayoutManager(activity);
        singleLineLayoutManager.setFlexDirection(0);
        singleLineLayoutManager.setFlexWrap(1);
        singleLineLayoutManager.setJustifyContent(0);
        MyFlexboxLayoutManager commentsLayoutManager = new MyFlexboxLayoutManager(activity);
        commentsLayoutManager.setFlexDirection(0);
        commentsLayoutManager.setFlexWrap(1);
        commentsLayoutManager.setJustifyContent(0);

        commentsRecycler.setLayoutManager(commentsLayoutManager);
        singleLineRecycler.setLayoutManager(singleLineLayoutManager);

        // One adapter backs both recyclers, so a single setNewData call fills the single-line tag
        // list and the full tag list together.
        tagAdapter = new CommentsTagFlexBoxAdapter(null);
        commentsRecycler.setAdapter(tagAdapter);
        singleLineRecycler.setAdapter(tagAdapter);
    }

    private void loadComments() {
        ((CommentsPresenter) getPresenter()).requestComments(getActivity(), goodsId);
    }

    @Override
    public void onCommentsLoaded(GoodsDCommentsResponse response) {
        load_status_view.showContent();
        if (swipeToLoadLayout.isRefreshing()) {
            swipeToLoadLayout.setRefreshing(false);
        }

        // With no keywords the header is removed. When a later response has keywords and the
        // header count is 0, initHeaderViews first rebuilds the header with a fresh tag adapter.
        // Example: an empty first response removes the header, and a refresh that returns two
        // keywords rebuilds it and shows both tags.
        if (response.getKeywords() == null || response.getKeywords().isEmpty()) {
            commentsAdapter.removeAllHeaderView();
        } else {
            if (commentsAdapter.getHeaderLayoutCount() == 0) {
                initHeaderViews();
            }
            tagAdapter.setNewData(response.getKeywords());
        }

        if (response.getComments() == null || response.getComments().isEmpty()) {
            load_status_view.showEmpty();
        } else {
            commentsAdapter.setNewData(response.getComments());
            // Marks the list as finished right after filling it, so the adapter shows its end
            // message instead of asking for more.
            commentsAdapter.loadMoreEnd("没有更多评论了");
        }
    }

    @Override
    public void showError(Throwable throwable) {
        load_status_view.showError();
    }

    /**
     * Only one of the two tag recyclers is visible at a time, and the arrow image points down
     * while collapsed and up while expanded.
     */
    private void updateTagsVisibility() {
        if (!tagsExpanded) {
            singleLineRecycler.setVisibility(View.VISIBLE);
            commentsRecycler.setVisibility(View.GONE);
            arrowButton.setImageResource(R.drawable.view_arrow_black_down);
        } else {
            singleLineRecycler.setVisibility(View.GONE);
            commentsRecycler.setVisibility(View.VISIBLE);
            arrowButton.setImageResource(R.drawable.view_arrow_black_up);
        }
    }
}
