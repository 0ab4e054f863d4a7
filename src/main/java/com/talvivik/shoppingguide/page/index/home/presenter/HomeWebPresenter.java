/*
 * Contract for a web page presenter: init wires the callbacks and loadData loads the page.
 */
package com.talvivik.shoppingguide.page.index.home.presenter;

public interface HomeWebPresenter {
    void init();

    void loadData();
}
