/*
 * Loads the home pick goods and shows them, or shows the error panel found beside the swipe
 * layout. The adapter and float-button helper are made on the first successful result. Until then,
 * updateFromPosition only re-shows the ad layer. Later results replace the list. The latest
 * request handle is kept so release can dispose it, and handleJumpUrl opens any non-empty link in
 * the system viewer.
 */
package com.talvivik.shoppingguide.page.index.home.presenter;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.dataoke.shoppingguide.app621902.R;
import com.dtk.lib_base.entity.goods.NormGoodsBean;
import com.dtk.lib_net.params.ParamsSigner;
import com.talvivik.shoppingguide.network.ApiClient;
import com.talvivik.shoppingguide.page.index.home.HomePickView;
import com.talvivik.shoppingguide.ui.adapter.NormGoodsAdapter;
import com.talvivik.shoppingguide.util.FloatBtnHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 首页精选：取精选商品填进两列瀑布流，失败时显示网络异常面板。
 */
public class HomePickPresenter {

    /**
     * Static, so one value is shared by every instance. It starts empty.
     */
    public static String jumpUrl = "";

    private final HomePickView view;
    private NormGoodsAdapter adapter;
    private FloatBtnHelper floatBtn;
    /**
     * Holds only the most recent request; release disposes that one.
     */
    private Disposable request;

    public HomePickPresenter(HomePickView view) {
        this.view = view;
    }

    public void loadData() {
        Map<String, String> map = new HashMap<>();
        map.put("r", "goods/pick");
        request = ApiClient.create("http://mapi.shopguide.example/").getPickGoods(
                ParamsSigner.sign(map, view.getCurrentActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> showGoods(result.getData()), throwable -> showError());
    }

    private void showGoods(List<NormGoodsBean> goods) {
        view.getSwipeToLoadLayout().setRefreshing(false);
        errorPanel().setVisibility(View.GONE);
        // The first result builds the adapter around its list and binds the float-button helper to
        // the list. Later results only swap the data.
        if (adapter == null) {
            adapter = new NormGoodsAdapter(goods);
            view.getRecyclerView().setAdapter(adapter);
            floatBtn = new FloatBtnHelper(view.getRecyclerView(), view.getFloatBtnBase(), view.getFloatNumBase(),
                    view.getFloatNumCurrent(), view.getFloatNumTotal(), view.getFloatToTopBase());
        } else {
            adapter.setNewData(goods);
        }
    }

    private void showError() {
        view.getSwipeToLoadLayout().setRefreshing(false);
        View panel = errorPanel();
        panel.setVisibility(View.VISIBLE);
        // The reload listener is set again on each failure, replacing the previous one, and it
        // retries the same pick request.
        panel.findViewById(R.id.btn_net_error_reload).setOnClickListener(v -> loadData());
    }

    private View errorPanel() {
        // The panel is looked up under the swipe layout's parent, so it must sit in that parent's
        // view tree.
        return ((View) view.getSwipeToLoadLayout().getParent()).findViewById(R.id.linear_net_error_reload);
    }

    /** 本页显示时调用：专栏页藏起的广告浮层重新露出，悬浮按钮按位置显示。 */
    public void updateFromPosition(int position) {
        view.getDragFloatView().setVisibility(View.VISIBLE);
        if (floatBtn != null) {
            floatBtn.update(position);
        }
    }

    public void handleJumpUrl(String url) {
        // Null or empty links are ignored; otherwise an ACTION_VIEW intent lets the system choose
        // the handler.
        if (!TextUtils.isEmpty(url)) {
            view.getCurrentActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }

    /**
     * Does nothing before the first loadData. After it, disposing stops a pending result from
     * reaching the view.
     */
    public void release() {
        if (request != null) {
            request.dispose();
        }
    }
}
