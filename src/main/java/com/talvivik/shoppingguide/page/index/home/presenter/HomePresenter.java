/*
 * Fetches the home configuration for the current user and spreads it across the home screen. Hot
 * words feed the search box label, tabs become pager pages with a title strip, and config flags
 * toggle the sign-in, strategy, unread-message and float-ad entries. config, tabs and fragments
 * are the state that later calls read. config stays null until the first success, and refresh uses
 * that to skip reloading before then. Pages are rebuilt only when the sequence of tab ids changes,
 * so a refresh that returns the same tabs keeps the existing fragments.
 */
package com.talvivik.shoppingguide.page.index.home.presenter;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;

import com.dataoke.shoppingguide.app621902.R;
import com.dtk.lib_net.params.ParamsSigner;
import com.talvivik.shoppingguide.model.db.Goods_Search_Hot_New;
import com.talvivik.shoppingguide.network.ApiClient;
import com.talvivik.shoppingguide.page.index.home.HomeCategoryNewFragment;
import com.talvivik.shoppingguide.page.index.home.HomePickNewFragment;
import com.talvivik.shoppingguide.page.index.home.HomeWebColumnFragment;
import com.talvivik.shoppingguide.page.index.home.IndexHomeView;
import com.talvivik.shoppingguide.page.index.home.bean.HomeConfigBean;
import com.talvivik.shoppingguide.ui.fragment.base.BaseFragment;
import com.talvivik.shoppingguide.util.common.LoginUtil;
import com.talvivik.shoppingguide.util.intent.SearchNavigator;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 首页：取首页配置，按标签建各页并填标题条，显示推荐搜索词、签到、消息、攻略入口和浮标广告。
 */
public class HomePresenter {

    /**
     * Static, so every instance shares it. It is replaced only when a response carries hot words;
     * otherwise the last list stays.
     */
    public static List<Goods_Search_Hot_New> hotSearchList = new ArrayList<>();

    private final IndexHomeView view;
    /**
     * Null until the first successful load. initSignState, initStrategy and initMsgState read null
     * as not signed, no strategy link and no unread messages.
     */
    private HomeConfigBean config;
    /**
     * Holds only tabs that produced a page. It stays index-aligned with fragments, so position n
     * in the pager is tabs[n] and fragments[n].
     */
    private final List<HomeConfigBean.Tab> tabs = new ArrayList<>();
    private final List<BaseFragment> fragments = new ArrayList<>();

    public HomePresenter(IndexHomeView view) {
        this.view = view;
    }

    public void loadData() {
        Map<String, String> map = new HashMap<>();
        map.put("r", "index/home");
        map.put("user_id", LoginUtil.getUserId(view.getHostActivity()));
        ApiClient.create("http://mapi.shopguide.example/").getHomeConfig(
                ParamsSigner.sign(map, view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> showConfig(result.getData()), throwable -> showError());
    }

    private void showConfig(HomeConfigBean data) {
        config = data;
        view.getErrorReloadBase().setVisibility(View.GONE);
        // A missing hot-word list leaves the previous one in place rather than clearing it.
        if (data.getHotWords() != null) {
            hotSearchList = data.getHotWords();
        }
        String word = recommendWord().getName();
        // When the recommended name is null or empty, the box shows the default 搜索 label.
        view.getSearchRecommend().setText(TextUtils.isEmpty(word) ? "搜索" : word);
        // Rebuilding only on a changed id sequence keeps the current pages and their state. For
        // example, ids [1,5,9] against [1,5,9] skip the rebuild, while [1,9,5] rebuild.
        if (!sameTabs(data.getTabs())) {
            setTabs(data.getTabs());
        }
        initSignState();
        initStrategy();
        initMsgState();
        initFloatAd();
    }

    private boolean sameTabs(List<HomeConfigBean.Tab> newTabs) {
        // Lists of different lengths differ outright. Otherwise ids are compared pairwise, in
        // order.
        if (newTabs.size() != tabs.size()) {
            return false;
        }
        for (int i = 0; i < tabs.size(); i++) {
            if (!tabs.get(i).getId().equals(newTabs.get(i).getId())) {
                return false;
            }
        }
        return true;
    }

    private void setTabs(List<HomeConfigBean.Tab> newTabs) {
        tabs.clear();
        fragments.clear();
        for (HomeConfigBean.Tab tab : newTabs) {
            BaseFragment page = null;
            switch (tab.getType()) {
                case HomeConfigBean.TAB_PICK:
                    // tabs.size() is the index this page will get, since only tabs with a page are
                    // added; a skipped tab leaves no gap in the numbering.
                    page = HomePickNewFragment.newInstance(tab.getName(), tab.getId(), tabs.size(), "首页");
                    break;
                case HomeConfigBean.TAB_CATEGORY:
                    // A category tab's id must parse as an integer, or Integer.parseInt throws
                    // NumberFormatException.
                    page = HomeCategoryNewFragment.newInstance(tab.getName(), Integer.parseInt(tab.getId()),
                            tabs.size(), "首页");
                    break;
                case HomeConfigBean.TAB_WEB:
                    page = HomeWebColumnFragment.newInstance(tab.getName(), tab.getUrl(), tabs.size());
                    break;
                default:
                    break;
            }
            if (page != null) {
                tabs.add(tab);
                fragments.add(page);
            }
        }
        // A new adapter is set on each rebuild. getItem hands back the fragments built above
        // instead of creating pages on demand.
        view.getViewPager().setAdapter(new FragmentStatePagerAdapter(
                view.getSupportFragment().getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return tabs.get(position).getName();
            }
        });
        // The strip is bound after the adapter so it reads the new page count and titles.
        view.getTabLayout().setViewPager(view.getViewPager());
    }

    private void showError() {
        View panel = view.getErrorReloadBase();
        panel.setVisibility(View.VISIBLE);
        // The reload listener is replaced on each failure and reruns the whole config load.
        panel.findViewById(R.id.btn_net_error_reload).setOnClickListener(v -> loadData());
    }

    /** 搜索框推荐的词：最后一个 assign 为 1 的热搜词，没有时是空词。 */
    private Goods_Search_Hot_New recommendWord() {
        Goods_Search_Hot_New word = new Goods_Search_Hot_New();
        // The loop does not stop at a match, so with assign values [1,0,1] the third word wins.
        for (Goods_Search_Hot_New hot : hotSearchList) {
            if (hot.getAssign() == 1) {
                word = hot;
            }
        }
        return word;
    }

    public void initSignState() {
        // Only signed == 1 counts as signed. Exactly one of the signed and not-signed views is
        // shown.
        boolean signed = config != null && config.getSigned() == 1;
        view.getSignLinear().setVisibility(signed ? View.VISIBLE : View.GONE);
        view.getNotSignBase().setVisibility(signed ? View.GONE : View.VISIBLE);
    }

    public void initStrategy() {
        String url = config == null ? null : config.getStrategyUrl();
        view.getStrategyBaseView().setVisibility(TextUtils.isEmpty(url) ? View.GONE : View.VISIBLE);
        // url is captured now, so the button opens the link from the config as of this call.
        // openLink ignores it when it is empty.
        view.getStrategyBtn().setOnClickListener(v -> openLink(url));
    }

    public void initMsgState() {
        // Any positive unread count shows the dot.
        boolean unread = config != null && config.getUnreadMsg() > 0;
        view.getMsgPoint().setVisibility(unread ? View.VISIBLE : View.GONE);
    }

    private void initFloatAd() {
        String url = config.getFloatAdUrl();
        view.getFloatBase().setVisibility(TextUtils.isEmpty(url) ? View.GONE : View.VISIBLE);
        // Closing only hides the ad. The next config load shows it again whenever the link is
        // non-empty.
        view.getFloatClose().setOnClickListener(v -> view.getFloatBase().setVisibility(View.GONE));
        view.getFloatContent().setOnClickListener(v -> openLink(url));
    }

    /** 首页再次显示时重新取配置（登录状态可能已变）；首次取数还没回来时不重复取。 */
    public void refresh() {
        if (config != null) {
            loadData();
        }
    }

    public void resume() {
    }

    public void pause() {
    }

    public void openLink(String url) {
        if (!TextUtils.isEmpty(url)) {
            view.getHostActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }

    /**
     * position must be below the number of built pages, or List.get throws.
     */
    public BaseFragment getFragment(int position) {
        return fragments.get(position);
    }

    /**
     * Names follow the pager's tab order, so a grid index matches a page index.
     */
    public void loadCategoryGrid() {
        List<String> names = new ArrayList<>();
        for (HomeConfigBean.Tab tab : tabs) {
            names.add(tab.getName());
        }
        view.getCategoryGrid().setAdapter(new ArrayAdapter<>(view.getHostActivity(),
                R.layout.item_index_home_category_grid, names));
    }

    public void toSearch() {
        // Passes the current recommended word, or a fresh bean when no word is assigned.
        SearchNavigator.startSearch(view.getHostActivity(), "intent_search_from_normal_start", "首页",
                recommendWord());
    }
}
