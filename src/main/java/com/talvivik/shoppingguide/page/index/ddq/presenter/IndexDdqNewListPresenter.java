/*
 * Drives one rush-buy round's goods page: list setup, loading and float-button tracking.
 */
package com.talvivik.shoppingguide.page.index.ddq.presenter;

public interface IndexDdqNewListPresenter {

    void setCurrentPosition(int position);

    void initList();

    /** type：70004 首次加载，70001 下拉刷新。 */
    void loadGoodsList(int type);
}
