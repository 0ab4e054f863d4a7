/*
 * A pager page that lists one 9.9 category's goods in two columns. It builds its list in code and
 * requests the goods each time its view is created.
 */
package com.talvivik.shoppingguide.page.index.nine;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dataoke.shoppingguide.app621902.R;
import com.talvivik.shoppingguide.page.index.nine.presenter.IndexNinePresenter;
import com.talvivik.shoppingguide.ui.adapter.NormGoodsAdapter;

/**
 * 9.9 标签页里一个分类的商品列表；取不到时显示标签页的网络异常面板。
 */
public class NineGoodsListFragment extends Fragment {

    public static NineGoodsListFragment newInstance(String categoryId) {
        Bundle bundle = new Bundle();
        // The category id travels in the arguments, so a recreated fragment can request the same
        // goods.
        bundle.putString("cid", categoryId);
        NineGoodsListFragment fragment = new NineGoodsListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView list = new RecyclerView(getContext());
        list.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // Starts empty; a successful response fills it.
        NormGoodsAdapter adapter = new NormGoodsAdapter(null);
        list.setAdapter(adapter);
        // The error panel belongs to the parent fragment's view, so this page must be hosted in a
        // fragment whose layout has it. A failure on any page shows that one shared panel.
        View errorPanel = getParentFragment().getView().findViewById(R.id.linear_net_error_reload);
        IndexNinePresenter.requestGoods(getContext(), "cid", getArguments().getString("cid")).subscribe(
                result -> adapter.setNewData(result.getData()), throwable -> errorPanel.setVisibility(View.VISIBLE));
        return list;
    }
}
