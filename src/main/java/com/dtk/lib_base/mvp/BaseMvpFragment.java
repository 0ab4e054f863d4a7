package com.dtk.lib_base.mvp;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Creates the presenter and attaches this fragment to it as its view, inflates getLayoutId(),
 * binds the @Bind fields, then calls initView. The BaseView states do nothing here except that an
 * error is logged; screens that show them override them.
 */
public abstract class BaseMvpFragment extends Fragment implements BaseView {
    private BasePresenter presenter;

    protected abstract BasePresenter initPresenter();

    protected abstract int getLayoutId();

    protected abstract void initView(View view);

    public BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        presenter = initPresenter();
        presenter.attachView(this);
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        initView(view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.detachView();
        ButterKnife.unbind(this);
    }

    @Override
    public void showLoading(String msg) {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showError(Throwable throwable) {
        Log.e(getClass().getSimpleName(), "request failed", throwable);
    }
}
