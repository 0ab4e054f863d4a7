/*
 * Runs the goods list of one rush-buy round. initList attaches an empty adapter and the reload
 * button, loadGoodsList asks for the round's goods, and show fills the list and panels from the
 * answer. After each successful load, setCurrentPosition ties the floating button group to this
 * list again. initList must run before any load, because show writes into the adapter it creates.
 */
package com.talvivik.shoppingguide.page.index.ddq.presenter;

import android.view.View;

import com.dataoke.shoppingguide.app621902.R;
import com.dtk.lib_base.entity.goods.NormGoodsBean;
import com.dtk.lib_net.params.ParamsSigner;
import com.talvivik.shoppingguide.network.ApiClient;
import com.talvivik.shoppingguide.page.index.ddq.IndexDdqNewListView;
import com.talvivik.shoppingguide.page.index.ddq.bean.DdqNewDataBean;
import com.talvivik.shoppingguide.ui.adapter.NormGoodsAdapter;
import com.talvivik.shoppingguide.util.FloatBtnHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 咚咚抢的一场：取本场商品填进列表，没有商品时显示空面板，失败时显示网络异常面板。
 */
public class IndexDdqNewListPresenterImpl implements IndexDdqNewListPresenter {

    private final IndexDdqNewListView view;
    private NormGoodsAdapter adapter;

    public IndexDdqNewListPresenterImpl(IndexDdqNewListView view) {
        this.view = view;
    }

    /** 悬浮按钮是各场共用的：每次调用都让它跟随本场列表（换掉上次装在列表上的滚动监听）。 */
    @Override
    public void setCurrentPosition(int position) {
        // Before initList the list has no adapter, and nothing is attached.
        if (view.getRecyclerGoodsList().getAdapter() != null) {
            // Removes every scroll listener on this list, not only the helper's, before a new
            // FloatBtnHelper is built on it.
            view.getRecyclerGoodsList().clearOnScrollListeners();
            new FloatBtnHelper(view.getRecyclerGoodsList(), view.getFloatBtnLayout(), view.getFloatBtnNumLayout(),
                    view.getFloatBtnNumLayout().findViewById(R.id.tv_float_btn_num_current),
                    view.getFloatBtnNumLayout().findViewById(R.id.tv_float_btn_num_total),
                    view.getFloatToTopLayout()).update(position);
        }
    }

    @Override
    public void initList() {
        adapter = new NormGoodsAdapter(new ArrayList<>());
        view.getRecyclerGoodsList().setAdapter(adapter);
        // Reload repeats a first load, with the loading panel.
        view.getErrorReloadButton().setOnClickListener(v -> loadGoodsList(70004));
    }

    @Override
    public void loadGoodsList(int type) {
        // A first load (70004) hides the error panel and shows loading. A pull-to-refresh (70001)
        // keeps the current list and panels until the answer arrives.
        if (type == 70004) {
            view.getErrorReloadLayout().setVisibility(View.GONE);
            view.getLoadingLayout().setVisibility(View.VISIBLE);
        }
        Map<String, String> map = new HashMap<>();
        map.put("r", "ddq/goods");
        // The round is chosen by the bean's round_show value.
        map.put("round", view.getRoundBean().getRound_show());
        ApiClient.create("http://mapi.shopguide.example/").getDdqGoods(ParamsSigner.sign(map, view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> show(result.getData()), throwable -> show(null));
    }

    /** 结束加载和刷新，显示本场商品（没有时显示空面板）；data 为 null 时显示网络异常面板。
     * 这时本页的视图可能已被 pager 销毁：那就什么也不做，视图重建时会重新加载。 */
    private void show(DdqNewDataBean data) {
        if (view.getSwipeToLoadLayout() == null) {
            return;
        }
        view.getSwipeToLoadLayout().setRefreshing(false);
        view.getLoadingLayout().setVisibility(View.GONE);
        view.getErrorReloadLayout().setVisibility(data == null ? View.VISIBLE : View.GONE);
        // The empty panel appears only for a real answer with no goods; an error shows the error
        // panel alone.
        view.getEmptyLayout().setVisibility(data != null && data.getList().isEmpty() ? View.VISIBLE : View.GONE);
        if (data != null) {
            // A fresh list is handed to the adapter, so it does not share the answer's list.
            adapter.setNewData(new ArrayList<NormGoodsBean>(data.getList()));
            // Ties the float button to the new list again, starting from position 0.
            setCurrentPosition(0);
        }
    }
}
