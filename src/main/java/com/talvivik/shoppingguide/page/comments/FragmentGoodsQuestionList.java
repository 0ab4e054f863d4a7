/*
 * Lists the questions for one goods id in a pull-to-refresh list. initView reads the id, sets up
 * the adapter and asks QuestionListPresenter for data, which returns through onQuestionsLoaded or
 * showError. A click on a child view of any item calls onQuestionClicked on the host
 * GoodsDetailsCommentsActivity. It reuses the comments list layout, so it binds the same three
 * views.
 */
package com.talvivik.shoppingguide.page.comments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.List;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app621902.R;
import com.talvivik.shoppingguide.page.comments.adapter.GoodsQEListAdapter;
import com.talvivik.shoppingguide.page.comments.bean.GoodsQuestionBean;
import com.talvivik.shoppingguide.page.comments.contract.QuestionListContract;
import com.talvivik.shoppingguide.page.comments.presenter.QuestionListPresenter;
import com.dtk.lib_base.mvp.BaseMvpFragment;
import com.dtk.lib_base.mvp.BasePresenter;
import com.dtk.lib_view.loadstatusview.LoadStatusView;

public class FragmentGoodsQuestionList extends BaseMvpFragment
        implements QuestionListContract.View {
    public static String TB_ID_KEY = "tbID";

    /**
     * Set in onAttach and cleared in onDetach; the layout manager, the click callback and the
     * presenter request all use it, so those calls need the fragment attached.
     */
    private GoodsDetailsCommentsActivity activity;

    @Bind(R.id.load_status_view)
    LoadStatusView load_status_view;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.swipe_target)
    RecyclerView swipeTarget;

    private GoodsQEListAdapter questionAdapter;
    private String goodsId;

    @Override
    protected BasePresenter initPresenter() {
        return createPresenter();
    }

    public static FragmentGoodsQuestionList newInstance(String goodsId) {
        FragmentGoodsQuestionList fragment = new FragmentGoodsQuestionList();
        Bundle args = new Bundle();
        args.putString(TB_ID_KEY, goodsId);
        fragment.setArguments(args);
        return fragment;
    }

    private void readArguments(Bundle arguments) {
        if (arguments != null) {
            goodsId = arguments.getString(TB_ID_KEY);
        }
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

    /**
     * loadQuestions casts getPresenter() to QuestionListPresenter, so an override must keep
     * returning one.
     */
    protected QuestionListPresenter createPresenter() {
        return new QuestionListPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frament_goods_details_comments_list;
    }

    @Override
    protected void initView(View view) {
        readArguments(getArguments());

        // Loading shows until the first response, and load-more is off, so refresh and retry are
        // the only reloads.
        load_status_view.showLoading();
        swipeToLoadLayout.setLoadMoreEnabled(false);
        swipeToLoadLayout.setOnRefreshListener(() -> loadQuestions());
        load_status_view.setRetryClickListener(v -> loadQuestions());

        questionAdapter = new GoodsQEListAdapter(null);
        swipeTarget.setLayoutManager(new LinearLayoutManager(activity));
        swipeTarget.setAdapter(questionAdapter);

        // The position is ignored, so every item child click ends in the same host callback.
        questionAdapter.setOnItemChildClickListener((adapter, v, position) -> {
            activity.onQuestionClicked();
        });
        loadQuestions();
    }

    @Override
    public void onQuestionsLoaded(List<GoodsQuestionBean> questions) {
        // Refreshing is stopped on every response, and the adapter takes the list even when it is
        // null or empty; only after that is the empty state shown over it.
        load_status_view.showContent();
        swipeToLoadLayout.setRefreshing(false);
        questionAdapter.setNewData(questions);
        if (questions == null || questions.isEmpty()) {
            load_status_view.showEmpty();
        }
    }

    @Override
    public void showError(Throwable throwable) {
        load_status_view.showError();
    }

    /**
     * Both refresh and retry come here, so each reload sends the same goodsId that initView read.
     */
    private void loadQuestions() {
        ((QuestionListPresenter) getPresenter()).requestQuestions(activity, goodsId);
    }
}
