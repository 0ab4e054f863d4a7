/*
 * Requests one goods' comments off the main thread and answers the attached view on it. A late
 * answer is dropped because getView is null after detachView.
 */
package com.talvivik.shoppingguide.page.comments.presenter;

import android.content.Context;

import com.dtk.lib_base.mvp.BasePresenter;
import com.dtk.lib_net.params.ParamsSigner;
import com.talvivik.shoppingguide.network.ApiClient;
import com.talvivik.shoppingguide.page.comments.contract.CommentsContract;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class CommentsPresenter extends BasePresenter<CommentsContract.View> {

    /** Hands the goods' comments and keywords to onCommentsLoaded, a failure to showError. */
    public void requestComments(Context context, String goodsId) {
        Map<String, String> map = new HashMap<>();
        // "r" picks the server route; sign copies the map and adds version, timestamp and sign.
        map.put("r", "goods/comments");
        map.put("goodsId", goodsId);
        // The subscription is not kept, so leaving the screen does not cancel the request; only
        // the null checks keep the answer from a destroyed view.
        ApiClient.create("http://mapi.shopguide.example/").getGoodsComments(ParamsSigner.sign(map, context))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // the view is gone when the screen was left before the answer came
                    if (getView() != null) {
                        // getData can be null and is passed on as is.
                        getView().onCommentsLoaded(result.getData());
                    }
                }, error -> {
                    if (getView() != null) {
                        getView().showError(error);
                    }
                });
    }
}
