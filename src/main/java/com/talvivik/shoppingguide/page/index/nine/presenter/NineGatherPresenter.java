/*
 * Contract for the 9.9 gather page: initData sets up the list, then loadPage fetches.
 */
package com.talvivik.shoppingguide.page.index.nine.presenter;

public interface NineGatherPresenter {

    void initData();

    /** 70002 首次加载（显示加载面板），70001 下拉刷新。 */
    void loadPage(int type);
}
