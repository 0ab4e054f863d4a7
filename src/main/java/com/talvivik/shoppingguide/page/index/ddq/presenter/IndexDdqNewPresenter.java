/*
 * Loads the day's rush-buy rounds and sets up one page per round.
 */
package com.talvivik.shoppingguide.page.index.ddq.presenter;

public interface IndexDdqNewPresenter {

    void initViewPager();
}
