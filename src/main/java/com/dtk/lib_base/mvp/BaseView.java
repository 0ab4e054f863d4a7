package com.dtk.lib_base.mvp;

/**
 * What every presenter may ask of its screen: loading and error states.
 */
public interface BaseView {
    void showLoading(String msg);

    void hideLoading();

    void showError(Throwable throwable);
}
