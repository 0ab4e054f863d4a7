/*
 * Fills one home category page's goods grid from the category-goods endpoint, and shows the
 * network-error panel when a request fails. initList must run before loadData and before any order
 * or reload event, because showGoods writes into the adapter that initList creates.
 * setCurrentPosition moves the float button only once initList has made it. The chosen sort is
 * kept between loads, so a pull-to-refresh reuses the last order picked. Each request is signed
 * with the host activity, fetched on an IO thread and handled on the main thread.
 */
package com.talvivik.shoppingguide.page.index.home.presenter;

import android.view.View;

import com.dtk.lib_base.entity.goods.NormGoodsBean;
import com.dtk.lib_net.params.ParamsSigner;
import com.talvivik.shoppingguide.network.ApiClient;
import com.talvivik.shoppingguide.page.index.home.CategoryView;
import com.talvivik.shoppingguide.ui.adapter.NormGoodsAdapter;
import com.talvivik.shoppingguide.util.FloatBtnHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 首页分类页：按所选排序取本分类的商品填进两列网格，失败时显示网络异常面板；用首页的浮标。
 */
public class CategoryPresenterImpl implements CategoryPresenter {

    private final CategoryView view;
    private NormGoodsAdapter adapter;
    private FloatBtnHelper floatBtn;
    /**
     * Sent with every request. It stays empty until the order view reports a choice, and a refresh
     * keeps whatever was last chosen.
     */
    private String sort = "";

    public CategoryPresenterImpl(CategoryView view) {
        this.view = view;
    }

    /** 本页显示时调用：专栏页藏起的广告浮层重新露出，悬浮按钮按位置显示。 */
    @Override
    public void setCurrentPosition(int position) {
        view.getDragFloatView().setVisibility(View.VISIBLE);
        if (floatBtn != null) {
            floatBtn.update(position);
        }
    }

    @Override
    public void initList() {
        adapter = new NormGoodsAdapter(new ArrayList<>());
        view.getRecyclerView().setAdapter(adapter);
        floatBtn = new FloatBtnHelper(view.getRecyclerView(), view.getFloatBtnBase(), view.getFloatNumBase(),
                view.getFloatNumCurrent(), view.getFloatNumTotal(), view.getFloatToTopBase());
    }

    @Override
    public void initListEvents() {
        view.getOrderView().setOnOrderChangedListener(newSort -> {
            // The new sort is stored before loading so the request carries it. It counts as a
            // first load, so the grid jumps back to the top.
            sort = newSort;
            loadData(70002);
        });
        view.getErrorReloadButton().setOnClickListener(v -> loadData(70002));
    }

    @Override
    public void loadData(int loadType) {
        Map<String, String> map = new HashMap<>();
        map.put("r", "goods/category");
        map.put("cid", view.getCategoryId());
        map.put("sort", sort);
        ApiClient.create("http://mapi.shopguide.example/").getCategoryGoods(
                ParamsSigner.sign(map, view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> showGoods(result.getData(), loadType), throwable -> showError());
    }

    private void showGoods(List<NormGoodsBean> goods, int loadType) {
        view.getSwipeLayout().setRefreshing(false);
        view.getErrorLayout().setVisibility(View.GONE);
        // The whole list is replaced rather than appended, so a refresh never repeats goods.
        adapter.setNewData(goods);
        // Only a first load scrolls to the top. A pull-to-refresh (70001) leaves the scroll
        // position where it was.
        if (loadType == 70002) {
            view.getRecyclerView().scrollToPosition(0);
        }
    }

    private void showError() {
        view.getSwipeLayout().setRefreshing(false);
        view.getErrorLayout().setVisibility(View.VISIBLE);
    }
}
