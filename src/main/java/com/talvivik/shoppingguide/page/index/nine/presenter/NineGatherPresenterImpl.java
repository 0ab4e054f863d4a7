/*
 * Fills the 9.9 gather page's two-column list with goods fetched by tag through
 * IndexNinePresenter.requestGoods. initData must run before loadPage, because the result goes into
 * the adapter that initData creates. initData also binds a float-button helper to the list and
 * wires reload as a first load.
 */
package com.talvivik.shoppingguide.page.index.nine.presenter;

import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import com.talvivik.shoppingguide.page.index.nine.NineGatherView;
import com.talvivik.shoppingguide.ui.adapter.NormGoodsAdapter;
import com.talvivik.shoppingguide.util.FloatBtnHelper;

/**
 * 9.9 商品汇集页：按页面的 intent_tag 取商品填进两列列表，失败时显示网络异常面板。
 */
public class NineGatherPresenterImpl implements NineGatherPresenter {

    private final NineGatherView view;
    private NormGoodsAdapter adapter;

    public NineGatherPresenterImpl(NineGatherView view) {
        this.view = view;
    }

    @Override
    public void initData() {
        adapter = new NormGoodsAdapter(null);
        view.getRecyclerView().setLayoutManager(new GridLayoutManager(view.getHostActivity(), 2));
        view.getRecyclerView().setAdapter(adapter);
        new FloatBtnHelper(view.getRecyclerView(), view.getFloatBtnLayout(), view.getFloatNumLayout(),
                view.getFloatNumCurrent(), view.getFloatNumTotal(), view.getFloatToTopLayout());
        view.getErrorReloadButton().setOnClickListener(v -> loadPage(70002));
    }

    @Override
    public void loadPage(int type) {
        // Only a first load shows the loading panel with its message; a refresh relies on the
        // swipe spinner.
        if (type == 70002) {
            view.getLoadingMessage().setText("正在加载...");
            view.getLoadingLayout().setVisibility(View.VISIBLE);
        }
        // The tag is read from the launching intent on every load, so each reload fetches the same
        // set. A missing extra puts null into the request map.
        String tag = view.getHostActivity().getIntent().getStringExtra("intent_tag");
        IndexNinePresenter.requestGoods(view.getHostActivity(), "tag", tag).subscribe(result -> {
            adapter.setNewData(result.getData());
            loaded(View.GONE);
        }, throwable -> loaded(View.VISIBLE));
    }

    /**
     * Success passes GONE and failure passes VISIBLE; loading and the spinner are cleared either
     * way.
     */
    private void loaded(int errorVisibility) {
        view.getLoadingLayout().setVisibility(View.GONE);
        view.getSwipeLayout().setRefreshing(false);
        view.getErrorLayout().setVisibility(errorVisibility);
    }
}
