/*
 * Loads the day's rush-buy rounds and builds the pager. A FragmentPagerAdapter on the view's child
 * fragment manager makes one list fragment per round. The pager then jumps to the running round
 * and passes the rounds and pager to the indicator. On failure the error panel is shown, and its
 * button restarts the whole load.
 */
package com.talvivik.shoppingguide.page.index.ddq.presenter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;

import com.dtk.lib_net.params.ParamsSigner;
import com.talvivik.shoppingguide.model.RushBuyRoundBean;
import com.talvivik.shoppingguide.network.ApiClient;
import com.talvivik.shoppingguide.page.index.ddq.IndexDdqNewListFragment;
import com.talvivik.shoppingguide.page.index.ddq.IndexDdqNewView;
import com.talvivik.shoppingguide.ui.widget.HackyViewPager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 咚咚抢：取今天的场次，每场一页商品列表，选中正在抢购的那场；失败时显示网络异常面板。
 */
public class IndexDdqNewPresenterImpl implements IndexDdqNewPresenter {

    private final IndexDdqNewView view;

    public IndexDdqNewPresenterImpl(IndexDdqNewView view) {
        this.view = view;
    }

    @Override
    public void initViewPager() {
        // Each attempt starts from the loading panel, including a retry from the error button.
        view.getErrorReloadLayout().setVisibility(View.GONE);
        view.getLoadingLayout().setVisibility(View.VISIBLE);
        Map<String, String> map = new HashMap<>();
        map.put("r", "ddq/rounds");
        ApiClient.create("http://mapi.shopguide.example/").getDdqRounds(ParamsSigner.sign(map, view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> showRounds(result.getData()), throwable -> showError());
    }

    private void showRounds(List<RushBuyRoundBean> rounds) {
        view.getLoadingLayout().setVisibility(View.GONE);
        HackyViewPager pager = view.getViewPager();
        // Fragments are made lazily, each from its round and its index. The child fragment manager
        // keeps them once made.
        pager.setAdapter(new FragmentPagerAdapter(view.getChildManager()) {
            @Override
            public Fragment getItem(int position) {
                return IndexDdqNewListFragment.newInstance(rounds.get(position), position);
            }

            @Override
            public int getCount() {
                return rounds.size();
            }
        });
        // The loop has no break, so with several rounds on, the last one wins; with none, the
        // pager stays at page 0. The jump is not animated.
        for (int i = 0; i < rounds.size(); i++) {
            if (rounds.get(i).getStatus() == RushBuyRoundBean.STATUS_ON) {
                pager.setCurrentItem(i, false);
            }
        }
        // Runs after the pager has its adapter and its current page.
        view.getIndicatorView().setRounds(rounds, pager);
    }

    private void showError() {
        view.getLoadingLayout().setVisibility(View.GONE);
        view.getErrorReloadLayout().setVisibility(View.VISIBLE);
        // setOnClickListener replaces any earlier listener, so repeated failures don't stack
        // retries.
        view.getErrorReloadButton().setOnClickListener(v -> initViewPager());
    }
}
