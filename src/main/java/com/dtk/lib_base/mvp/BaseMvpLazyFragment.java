package com.dtk.lib_base.mvp;

import android.view.View;

/**
 * A BaseMvpFragment for pager pages that load when first shown: setUserVisibleHint records the
 * visibility and calls lazyLoad, which a subclass runs once isViewPrepared is also set.
 */
public abstract class BaseMvpLazyFragment extends BaseMvpFragment {
    // Starts true like Fragment's own hint; a pager sets false on the pages it does not show.
    protected boolean isVisibleToUser = true;
    protected boolean isViewPrepared;

    protected abstract BasePresenter createPresenter();

    protected abstract void initViews(View rootView);

    protected void lazyLoad() {
    }

    @Override
    protected BasePresenter initPresenter() {
        return createPresenter();
    }

    @Override
    protected void initView(View view) {
        initViews(view);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        lazyLoad();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isViewPrepared = false;
    }
}
