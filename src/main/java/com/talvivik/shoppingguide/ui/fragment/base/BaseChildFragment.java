/*
 * Runs a fragment's view-building hooks in a fixed order and merges three sources of visibility
 * (resume and pause, hide and show, the user visible hint) into one shown or hidden state.
 * setShown acts only on changes, so each source can report freely. On the first show of the
 * instance, the first-show hooks run once before the usual show hooks.
 */
package com.talvivik.shoppingguide.ui.fragment.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * 主页各标签页的基类：先建 presenter，再调填充钩子、绑定 ButterKnife、调绑定后的钩子；
 * 显示与隐藏来自 onResume/onPause、onHiddenChanged 和 setUserVisibleHint。
 */
public abstract class BaseChildFragment extends Fragment {

    /**
     * Static, so all instances share one value: the host of whichever fragment attached last.
     */
    protected static Activity activity;
    protected Activity hostActivity;
    protected View rootView;
    protected View contentView;
    protected boolean viewCreated;
    protected boolean visible;
    protected boolean ready;
    protected boolean isViewCreated;
    protected boolean isVisible;
    protected boolean isVisibleLazy;
    protected boolean isFragmentVisible;
    protected boolean isDataInitialized;
    protected boolean isPrepared;
    protected boolean isPageShowing;
    /**
     * Only ever set to true, so the first-show hooks run once per fragment instance, even if its
     * view is later rebuilt.
     */
    private boolean firstShown;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
        hostActivity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initPresenter();
        createPresenter();
        initViews(inflater, container, savedInstanceState);
        initView(inflater, container, savedInstanceState);
        inflateContentView(inflater, container, savedInstanceState);
        // A subclass must set rootView or contentView in one of the hooks above; rootView wins
        // when both are set.
        View root = rootView != null ? rootView : contentView;
        ButterKnife.bind(this, root);
        bindListeners();
        initData();
        initViewData();
        setupViews();
        ready = true;
        isPrepared = true;
        // Called here and again on every show; ready being true tells a subclass that the views
        // exist.
        loadIfReady();
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Example in a pager: a fragment resumed with the hint false gives setShown(false), which
        // is a no-op; a later setUserVisibleHint(true) then shows the page.
        setShown(!isHidden() && getUserVisibleHint());
    }

    @Override
    public void onPause() {
        super.onPause();
        // Any pause reports hidden, but the hide hooks run only if the page was showing.
        setShown(false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // isResumed keeps a show from firing while paused; onResume reports it once the fragment
        // resumes.
        setShown(!hidden && isResumed());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before the view exists; isResumed is false then, so no show hooks
        // run yet.
        setShown(isVisibleToUser && isResumed() && !isHidden());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        onLazyDestroy();
        // static, so it would keep the destroyed activity; the next onAttach sets it again
        activity = null;
    }

    private void setShown(boolean shown) {
        // Several sources can report the same state, for example onResume and
        // setUserVisibleHint(true); returning here keeps the hooks from firing twice.
        if (shown == isPageShowing) {
            return;
        }
        // Every visibility flag mirrors isPageShowing.
        visible = isVisible = isVisibleLazy = isFragmentVisible = isPageShowing = shown;
        if (shown) {
            if (!firstShown) {
                firstShown = true;
                onFirstShow();
                onFirstLoad();
                onLazyInit();
            }
            onVisible();
            onVisibleLazy();
            onPageStart();
            onPageShow();
            loadIfReady();
            loadData();
            lazyLoad();
        } else {
            onInvisible();
            onHidden();
            onPageStop();
            onPageHide();
            onLazyStop();
        }
    }

    protected String getPageName() {
        return getClass().getSimpleName();
    }

    public abstract void onNewIntent(Intent intent);

    public void initPresenter() {
    }

    public void createPresenter() {
    }

    protected void initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    protected void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    protected void inflateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    protected void bindListeners() {
    }

    protected void initData() {
    }

    protected void initViewData() {
    }

    protected void setupViews() {
    }

    protected void onFirstShow() {
    }

    protected void onFirstLoad() {
    }

    protected void onLazyInit() {
    }

    protected void onLazyStop() {
    }

    protected void onLazyDestroy() {
    }

    protected void loadIfReady() {
    }

    protected void loadData() {
    }

    protected void lazyLoad() {
    }

    protected void onVisible() {
    }

    protected void onVisibleLazy() {
    }

    protected void onHidden() {
    }

    protected void onInvisible() {
    }

    protected void onPageStart() {
    }

    protected void onPageStop() {
    }

    protected void onPageShow() {
    }

    protected void onPageHide() {
    }
}
