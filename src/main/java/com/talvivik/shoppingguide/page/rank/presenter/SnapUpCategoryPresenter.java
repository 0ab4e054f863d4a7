/*
 * Fetches the snap-up ranking category list and hands it to the attached category view.
 * requestCategories only builds the Observable from a signed parameter map. loadCategories shows
 * the loading state, subscribes, and sends either the data or the error back to the view.
 */
package com.talvivik.shoppingguide.page.rank.presenter;

import android.content.Context;

import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.SnapUpCategoryEntityPhp;
import com.dtk.lib_base.mvp.BasePresenter;
import com.dtk.lib_net.params.ParamsSigner;
import com.talvivik.shoppingguide.network.ApiClient;
import com.talvivik.shoppingguide.page.rank.contract.SnapUpCategoryContract;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads the snap-up ranking categories (route rank/cates) into the category view.
 */
public class SnapUpCategoryPresenter extends BasePresenter<SnapUpCategoryContract.SnapUpCategoryView>
        implements SnapUpCategoryContract.SnapUpCategoryApi {

    @Override
    public Observable<BaseResult<List<SnapUpCategoryEntityPhp>>> requestCategories(Context context) {
        // A new map for each call, holding only the route key; no paging or filter keys are sent
        // for categories.
        Map<String, String> map = new HashMap<>();
        map.put("r", "rank/cates");
        return ApiClient.create("http://mapi.shopguide.example/").getSnapUpCategories(ParamsSigner.sign(map, context));
    }

    public void loadCategories(Context context) {
        getView().showLoading("");
        // Nothing is sent until subscribe. The request runs on an IO thread and both callbacks run
        // on the main thread, where the view may be touched.
        requestCategories(context).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(result -> {
                    if (getView() != null) {
                        getView().hideLoading();
                        getView().showCategories(result.getData());
                    }
                }, throwable -> {
                    if (getView() != null) {
                        getView().showError(throwable);
                    }
                });
    }
}
