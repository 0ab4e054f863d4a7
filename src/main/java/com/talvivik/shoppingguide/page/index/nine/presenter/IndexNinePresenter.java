/*
 * Loads the 9.9 page and lays it out. Navigation entries go into a horizontal list, and tapping
 * one opens the gather page with that entry's title and tag. Categories become pager pages under a
 * title strip, and each page is a NineGoodsListFragment that fetches its own goods through the
 * static requestGoods. NineGatherPresenterImpl calls requestGoods as well, passing a tag. Both
 * success and failure end in loaded, which hides loading, stops the refresh spinner, and shows or
 * hides the error panel.
 */
package com.talvivik.shoppingguide.page.index.nine.presenter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dataoke.shoppingguide.app621902.R;
import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.goods.NormGoodsBean;
import com.dtk.lib_net.params.ParamsSigner;
import com.talvivik.shoppingguide.network.ApiClient;
import com.talvivik.shoppingguide.page.index.nine.NineGatherGoodsListActivity;
import com.talvivik.shoppingguide.page.index.nine.NineGoodsListFragment;
import com.talvivik.shoppingguide.page.index.nine.NineIndexView;
import com.talvivik.shoppingguide.page.index.nine.bean.NinePageBean;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 9.9 标签页：取 9.9 页，导航入口填顶部列表（点开商品汇集页），商品分类填标题条和翻页，每类一页商品。
 */
public class IndexNinePresenter {

    private final NineIndexView view;

    public IndexNinePresenter(NineIndexView view) {
        this.view = view;
    }

    /** 70002 首次加载（显示加载面板），70001 下拉刷新。 */
    public void loadPage(int type) {
        // Only a first load shows the loading panel; a refresh relies on the swipe spinner.
        if (type == 70002) {
            view.getLoadingLayout().setVisibility(View.VISIBLE);
        }
        // Reload is rewired on every load and always retries as a first load.
        view.getErrorReloadButton().setOnClickListener(v -> loadPage(70002));
        Map<String, String> map = new HashMap<>();
        map.put("r", "nine/page");
        ApiClient.create("http://mapi.shopguide.example/").getNinePage(ParamsSigner.sign(map, view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> showPage(result.getData()), throwable -> loaded(View.VISIBLE));
    }

    private void showPage(NinePageBean page) {
        // Clears loading, the spinner and any error before laying out the new page.
        loaded(View.GONE);
        showNavigations(page.getNavigations());
        List<NinePageBean.Category> categories = page.getCategories();
        view.getViewPager().setAdapter(new FragmentStatePagerAdapter(view.getFragmentMgr()) {
            @Override
            public Fragment getItem(int position) {
                // Makes a new fragment per call from the captured category list. That fragment
                // fetches its goods when its view is created.
                return NineGoodsListFragment.newInstance(categories.get(position).getId());
            }

            @Override
            public int getCount() {
                return categories.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return categories.get(position).getName();
            }
        });
        // Bound after the adapter so the strip reads the new page count and titles.
        view.getTabLayout().setViewPager(view.getViewPager());
    }

    private void showNavigations(List<NinePageBean.Navigation> navigations) {
        BaseQuickAdapter<NinePageBean.Navigation, BaseViewHolder> adapter =
                new BaseQuickAdapter<NinePageBean.Navigation, BaseViewHolder>(R.layout.item_nine_navigation, navigations) {
                    @Override
                    protected void convert(BaseViewHolder helper, NinePageBean.Navigation item) {
                        helper.setText(R.id.tv_nine_navigation_title, item.getTitle())
                                .addOnClickListener(R.id.tv_nine_navigation_title);
                    }
                };
        // position indexes the same list the adapter was built from, so the title and tag belong
        // to the tapped row.
        adapter.setOnItemChildClickListener((a, v, position) -> {
            Intent intent = new Intent(view.getHostActivity(), NineGatherGoodsListActivity.class);
            intent.putExtra("intent_title", navigations.get(position).getTitle());
            intent.putExtra("intent_tag", navigations.get(position).getTag());
            view.getHostActivity().startActivity(intent);
        });
        view.getNavigationList().setLayoutManager(
                new LinearLayoutManager(view.getHostActivity(), LinearLayoutManager.HORIZONTAL, false));
        view.getNavigationList().setAdapter(adapter);
    }

    private void loaded(int errorVisibility) {
        view.getLoadingLayout().setVisibility(View.GONE);
        view.getSwipeLayout().setRefreshing(false);
        // VISIBLE after a failure and GONE after success; loading and the spinner are cleared
        // either way.
        view.getErrorLayout().setVisibility(errorVisibility);
    }

    public void refresh() {
        loadPage(70001);
    }

    public void jumpToUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            view.getHostActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }

    /** 9.9 商品：param 为 "cid"（分类 id）或 "tag"（导航入口的 tag）。 */
    public static Observable<BaseResult<List<NormGoodsBean>>> requestGoods(Context context, String param, String value) {
        // The returned Observable is not yet subscribed, so nothing is sent until the caller
        // subscribes, and results arrive on the main thread. For example, ("tag", "x") sends
        // r=nine/goods and tag=x before signing.
        Map<String, String> map = new HashMap<>();
        map.put("r", "nine/goods");
        map.put(param, value);
        return ApiClient.create("http://mapi.shopguide.example/").getNineGoods(ParamsSigner.sign(map, context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
