/*
 * Wires the screen's widget events and loads the favorites by type.
 */
package com.talvivik.shoppingguide.page.favorite.presenter;

/**
 * 收藏页：控件事件与取数。
 */
public interface FavoriteCollectPresenter {

    void initEvents();

    /** type：70002 首次加载（显示加载中），70001 刷新。 */
    void loadData(int type);
}
