package com.dtk.lib_base.mvp;

/**
 * Holds the screen it works for between attachView and detachView; getView is null outside that.
 */
public class BasePresenter<V extends BaseView> {
    private V view;

    public void attachView(V view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
    }

    public V getView() {
        return view;
    }
}
