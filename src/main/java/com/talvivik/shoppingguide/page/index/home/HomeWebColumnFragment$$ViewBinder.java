/*
 * Connects the seven view fields of HomeWebColumnFragment to views in its layout, and clears them
 * again. bind finds each id as a required view and casts it to its field's type. The swipe_target
 * view must therefore really be an ExtendedWebView, and every other view must match its field.
 * unbind nulls all seven fields. ButterKnife runs these from the fragment's onCreateView and
 * onDestroyView.
 */
package com.talvivik.shoppingguide.page.index.home;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app621902.R;

public class HomeWebColumnFragment$$ViewBinder<T extends HomeWebColumnFragment> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.mSwipeToLoadLayout = finder.castView(finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'"), R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
    // The web view takes the swipe_target id, the same id that the pick fragment's binder uses for
    // its RecyclerView.
    target.webviewColumn = finder.castView(finder.findRequiredView(source, R.id.swipe_target, "field 'webviewColumn'"), R.id.swipe_target, "field 'webviewColumn'");
    target.linearErrorReload = finder.castView(finder.findRequiredView(source, R.id.linear_net_error_reload, "field 'linearErrorReload'"), R.id.linear_net_error_reload, "field 'linearErrorReload'");
    target.tvNetErrorGoNetSetting = finder.castView(finder.findRequiredView(source, R.id.tv_net_error_go_net_setting, "field 'tvNetErrorGoNetSetting'"), R.id.tv_net_error_go_net_setting, "field 'tvNetErrorGoNetSetting'");
    target.linear_left_back = finder.castView(finder.findRequiredView(source, R.id.linear_left_back, "field 'linear_left_back'"), R.id.linear_left_back, "field 'linear_left_back'");
    target.btnErrorReload = finder.castView(finder.findRequiredView(source, R.id.btn_net_error_reload, "field 'btnErrorReload'"), R.id.btn_net_error_reload, "field 'btnErrorReload'");
    target.linearLoading = finder.castView(finder.findRequiredView(source, R.id.linear_loading, "field 'linearLoading'"), R.id.linear_loading, "field 'linearLoading'");
  }

  /**
   * After this call every bound field is null, so the fragment's view getters return null until
   * the next bind.
   */
  @Override public void unbind(T target) {
    target.mSwipeToLoadLayout = null;
    target.webviewColumn = null;
    target.linearErrorReload = null;
    target.tvNetErrorGoNetSetting = null;
    target.linear_left_back = null;
    target.btnErrorReload = null;
    target.linearLoading = null;
  }
}
