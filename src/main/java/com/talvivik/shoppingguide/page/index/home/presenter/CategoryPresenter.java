/*
 * Contract for a home category page: position updates, list setup, list events and goods loading.
 */
package com.talvivik.shoppingguide.page.index.home.presenter;

/**
 * 首页分类页。loadData 的 loadType：70002 首次加载（或换了排序），70001 下拉刷新。
 */
public interface CategoryPresenter {
    void setCurrentPosition(int position);

    void initList();

    void initListEvents();

    void loadData(int loadType);
}
