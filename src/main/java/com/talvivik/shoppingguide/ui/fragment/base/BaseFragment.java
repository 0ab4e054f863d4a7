/*
 * Runs a pager page's setup hooks in two phases, layout in onCreateView and view work in
 * onViewCreated, and turns setUserVisibleHint into show and hide hooks. isInitialized gates those
 * hooks so they run only while a view exists.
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

/**
 * ViewPager 内各页的基类：onCreateView 只建 presenter 和填充布局（子类随后自己绑定 ButterKnife），
 * 用到控件的钩子在 onViewCreated 里调；显示与隐藏来自 setUserVisibleHint。
 */
public abstract class BaseFragment extends Fragment {

    protected View rootView;
    protected Activity activity;
    protected Activity mActivity;
    protected boolean isViewCreated;
    protected boolean isVisible;
    protected boolean isVisibleLazy;
    protected boolean isVisibleToUser;
    protected boolean isPrepared;
    protected boolean isInitialized;
    protected boolean isLoaded;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
        mActivity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initPresenter();
        initView(inflater, container, savedInstanceState);
        inflateLayout(inflater, container, savedInstanceState);
        // rootView must be set by one of these hooks, because it is what the fragment returns as
        // its view.
        initRootView(inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initListView();
        initEvents();
        initView();
        initData();
        // A hint that arrived before the view existed is replayed here, but only the show hooks
        // run; loading waits for the next visible hint.
        isInitialized = true;
        if (isVisible) {
            onShown();
        }
    }

    /** A pager detaches far pages and re-attaches them: no hooks until the view is made again. */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isInitialized = false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The flags update even before init, so onViewCreated sees the latest hint.
        isVisible = isVisibleLazy = this.isVisibleToUser = isVisibleToUser;
        if (!isInitialized) {
            return;
        }
        // Each time the page becomes visible both lazyLoad and loadData run, so a subclass that
        // should load only once must check isLoaded itself.
        if (isVisibleToUser) {
            onShown();
            lazyLoad();
            loadData();
            // Set after every visible hint and never cleared in this class.
            isLoaded = true;
        } else {
            onInvisible();
        }
    }

    /**
     * Shared by onViewCreated and setUserVisibleHint so that both show the page with the same
     * hooks in the same order.
     */
    private void onShown() {
        onVisible();
        onPageVisible();
        onVisibleLazy();
    }

    protected String getPageName() {
        return getClass().getSimpleName();
    }

    public abstract void initPresenter();

    public abstract void onNewIntent(Intent intent);

    protected void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    protected void initListView() {
    }

    protected void initEvents() {
    }

    protected void initView() {
    }

    protected void initData() {
    }

    protected void onVisible() {
    }

    protected void onInvisible() {
    }

    protected void onPageVisible() {
    }

    protected void onVisibleLazy() {
    }

    protected void loadData() {
    }

    protected void lazyLoad() {
    }
}
