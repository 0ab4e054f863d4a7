/*
 * Fetches the ranking for one category and hands it to the attached snap-up list view.
 * requestSnapUpList builds the signed request from the route and the category. loadSnapUpList
 * shows loading, subscribes, and passes the result or the error to the view on the main thread.
 */
package com.talvivik.shoppingguide.page.rank.presenter;

import android.content.Context;

import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.SnapUpListItemEntityPhp;
import com.dtk.lib_base.mvp.BasePresenter;
import com.dtk.lib_net.params.ParamsSigner;
import com.talvivik.shoppingguide.network.ApiClient;
import com.talvivik.shoppingguide.page.rank.contract.SnapUpListContract;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads one category's ranking (route rank/list) into the snap-up list view.
 */
public class SnapUpListPresenter extends BasePresenter<SnapUpListContract.SnapUpListView>
        implements SnapUpListContract.SnapUpListApi {

    @Override
    public Observable<BaseResult<SnapUpListItemEntityPhp>> requestSnapUpList(Context context, String category) {
        Map<String, String> map = new HashMap<>();
        map.put("r", "rank/list");
        // Same kind of request as the category call, with the category key added; the category
        // string goes in unchanged.
        map.put("category", category);
        return ApiClient.create("http://mapi.shopguide.example/").getSnapUpList(ParamsSigner.sign(map, context));
    }

    public void loadSnapUpList(Context context, String category) {
        getView().showLoading("");
        requestSnapUpList(context, category).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(result -> {
                    // The page may have been destroyed while the request ran.
                    if (getView() != null) {
                        getView().hideLoading();
                        getView().showSnapUpList(result.getData());
                    }
                }, throwable -> {
                    // On failure only showError is called, and the view gets the throwable itself
                    // rather than a message.
                    if (getView() != null) {
                        getView().showError(throwable);
                    }
                });
    }
}
