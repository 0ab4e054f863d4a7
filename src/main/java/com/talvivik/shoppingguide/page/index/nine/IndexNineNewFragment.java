/*
 * Hosts a page with a navigation list, a tab strip and a view pager, and hands their content and
 * data loading to IndexNinePresenter through the NineIndexView getters. initView inflates the
 * layout and stores the refresh, coordinator and app bar views. setupViews then builds the tab
 * strip, the float buttons and the app-bar listener, and it starts the first lazy load, so
 * initView must run first. Several views and the presenter sit in static fields, and onDestroyView
 * clears them together with the bound fields. Push intents are passed to the presenter as a URL
 * jump.
 */
package com.talvivik.shoppingguide.page.index.nine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app621902.R;
import com.talvivik.shoppingguide.page.index.nine.presenter.IndexNinePresenter;
import com.talvivik.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.talvivik.shoppingguide.ui.widget.HackyViewPager;
import com.talvivik.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.talvivik.shoppingguide.util.common.DisplayUtils;
import com.talvivik.shoppingguide.util.common.LogUtil;
import com.talvivik.shoppingguide.util.net.NetSettingUtil;
import com.talvivik.shoppingguide.util.track.PageTrackUtil;
import com.dtk.lib_base.entity.IntentDataBean;

public class IndexNineNewFragment
        extends BaseChildFragment
        implements View.OnClickListener, OnRefreshListener, NineIndexView
{
    /**
     * These are static so other code can reach the current views without an instance. A second
     * instance overwrites them, and they are null before initView and after onDestroyView.
     */
    public static SwipeToLoadLayout swipeLayout;
    public static CoordinatorLayout coordinatorLayout;
    public static AppBarLayout appBarLayout;
    /**
     * Set by createPresenter and cleared in onDestroyView; every method that delegates to it needs
     * it set.
     */
    private static IndexNinePresenter presenter;
    private static RelativeLayout floatBtnLayout;
    private static LinearLayout floatNumLayout;
    private static LinearLayout floatToTopLayout;
    private static TextView floatNumCurrent;
    private static TextView floatNumTotal;
    /**
     * Holds the last vertical offset reported by the app bar: 0 when fully expanded, negative as
     * it collapses.
     */
    public static int appBarOffset = 0;
    private LinearLayout topBase;
    private CustomTabLayout tabLayout;
    @Bind(R.id.recycler_nine_new_top_navigation)
    RecyclerView recyclerNineNewNavigation;
    @Bind(R.id.tab)
    FrameLayout indicatorBase;
    @Bind(R.id.viewpager)
    HackyViewPager viewpager;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;
    /**
     * Set from a push intent in onNewIntent; hasPendingJump marks that pendingUrl still has to be
     * opened.
     */
    private String pendingUrl = "";
    private boolean hasPendingJump = false;

    /* 创建带 tag 参数的实例 */
    public static IndexNineNewFragment newInstance(String tag)
    {
        // The tag goes into the arguments bundle so it survives the system recreating the
        // fragment.
        Bundle bundle = new Bundle();
        bundle.putString("tag", tag);
        IndexNineNewFragment fragment = new IndexNineNewFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Only the back key gives false; every other key code gives true, and the event itself is not
     * read.
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event)
    {
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            return false;
        }
        return true;
    }

    /**
     * Returns what setupViews stored, or null before it ran or after onDestroyView.
     */
    public static LinearLayout getFloatNumLayout()
    {
        return floatNumLayout;
    }

    public static RelativeLayout getFloatBtnLayout()
    {
        return floatBtnLayout;
    }

    public static LinearLayout getFloatToTopLayout()
    {
        return floatToTopLayout;
    }

    /* 初始化网络错误加载失败去设置网络 */
    public void initNetSettingClick()
    {
        // Needs the bound tvNetErrorGoNetSetting, so it can only run after view binding;
        // setupViews calls it last.
        tvNetErrorGoNetSetting.setOnClickListener(
                new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        NetSettingUtil.openNetSetting(getActivity());
                    }
                }
        );
    }

    /* 首页创建 View 1 */
    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState
    )
    {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /* 解绑 ButterKnife */
    @Override
    public void onDestroyView()
    {
        // The base class runs first, then the bound fields are cleared, then the static ones, so
        // no static field keeps a view or the presenter of this destroyed view.
        super.onDestroyView();
        ButterKnife.unbind(this);
        /* 静态字段不再持有已销毁的视图和 P 层 */
        swipeLayout = null;
        coordinatorLayout = null;
        appBarLayout = null;
        presenter = null;
        floatBtnLayout = null;
        floatNumLayout = null;
        floatToTopLayout = null;
        floatNumCurrent = null;
        floatNumTotal = null;
    }

    @Override
    protected void onPageShow()
    {
        super.onPageShow();
        // Records the page under getPageName() with an empty second value each time the page
        // becomes visible.
        PageTrackUtil.trackPage(getPageName(), "");
    }

    @Override
    protected void onPageHide()
    {
        super.onPageHide();
        if (isPageShowing)
        {
        }
    }

    @Override
    public void onLazyInit()
    {
        super.onLazyInit();
    }

    @Override
    public void onLazyStop()
    {
        super.onLazyStop();
    }

    @Override
    public void onLazyDestroy()
    {
        super.onLazyDestroy();
    }

    @Override
    public void onClick(View v)
    {
    }

    /* 首页创建 View 2 */
    @Override
    protected void initView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState
    )
    {
        // 获取 view ,进而初始化控件
        rootView =
                inflater.inflate(R.layout.fragment_index_nine_new, container, false);
        // topBase gets top padding equal to the status bar height so its content starts below the
        // bar; for example, a 72 px status bar gives 72 px of padding.
        topBase =
                rootView.findViewById(R.id.index_nine_top_base);
        int statusBarHeight = DisplayUtils.getStatusBarHeight();
        topBase.setPadding(0, statusBarHeight, 0, 0);
        /* 刷新控件 */
        swipeLayout =
                rootView.findViewById(R.id.swipeToLoadLayout);
        coordinatorLayout = rootView.findViewById(
                R.id.coordinatorLayout
        );
        appBarLayout = rootView.findViewById(R.id.app_bar_layout);
    }

    @Override
    protected void setupViews()
    {
        /* 初始化 TAB LAYOUT */
        indicatorBase.addView(
                LayoutInflater.from(getActivity())
                        .inflate(
                                R.layout.layout_indicator_tab_nine_new,
                                indicatorBase,
                                false
                        )
        );
        // The tab layout was inflated without attaching and then added to indicatorBase, so it is
        // found inside it here. Both text sizes are 14 and the scroll offset is 5.
        tabLayout = indicatorBase.findViewById(R.id.custom_smart_text_tab);
        tabLayout.setTextSizes(14f, 14f);
        tabLayout.setScrollOffset(5);
        /* 刷新控件 */
        swipeLayout.setOnRefreshListener(this);
        // Refresh starts disabled; the offset listener below turns it on only while the app bar is
        // fully expanded.
        swipeLayout.setRefreshEnabled(false);
        /* 悬浮控件初始化 */
        floatBtnLayout =
                rootView.findViewById(R.id.relative_float_btn);
        floatNumLayout =
                rootView.findViewById(R.id.linear_float_btn_num);
        floatToTopLayout =
                rootView.findViewById(R.id.linear_float_btn_to_top);
        floatNumCurrent =
                rootView.findViewById(R.id.tv_float_btn_num_current);
        floatNumTotal =
                rootView.findViewById(R.id.tv_float_btn_num_total);
        /* 仅当 AppBar 完全展开时允许下拉刷新 */
        appBarLayout.addOnOffsetChangedListener(
                new AppBarLayout.OnOffsetChangedListener()
                {
                    @Override
                    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset)
                    {
                        appBarOffset = verticalOffset;
                        // For example, offset 0 (expanded) enables pull to refresh, while offset
                        // -120 (partly collapsed) disables it.
                        if (appBarOffset >= 0)
                        {
                            swipeLayout.setRefreshEnabled(true);
                        }
                        else
                        {
                            swipeLayout.setRefreshEnabled(false);
                        }
                    }
                }
        );
        // The flag must be set before lazyLoad, which returns early while isViewCreated is false.
        isViewCreated = true;
        lazyLoad();
        /* 初始化网络错误加载失败去设置网络 */
        initNetSettingClick();
    }

    @Override
    public void createPresenter()
    {
        presenter = new IndexNinePresenter(this);
    }

    /* 处理推送带来的跳转链接 */
    @Override
    public void onNewIntent(Intent intent)
    {
        LogUtil.print("IndexNineNewFragment---onNewIntent--push--intent-->" + intent);
        // The jump happens only when both the from-type extra and the serialized IntentDataBean
        // are present; otherwise the intent is only logged.
        String intentFromType = intent.getStringExtra("INTENT_FROM_TYPE");
        IntentDataBean intentBean = (IntentDataBean) intent.getSerializableExtra("intentBean");
        LogUtil.print("IndexNineNewFragment--onNewIntent-push-intent_from_type-->" + intentFromType);
        if (intentFromType != null && intentBean != null)
        {
            pendingUrl = intentBean.getUrl();
            hasPendingJump = true;
            LogUtil.print("IndexNineNewFragment--onNewIntent-push-jumpPage-->" + pendingUrl);
            if (hasPendingJump)
            {
                // The URL goes to the presenter right away and the flag is reset, so no pending
                // jump is left after this call.
                presenter.jumpToUrl(pendingUrl);
                hasPendingJump = false;
            }
        }
    }

    /* 视图已创建且可见时, 若尚未加载则加载数据 */
    @Override
    protected void lazyLoad()
    {
        // Loads only when the fragment is visible and its view exists. A pager without an adapter
        // means nothing has loaded yet, so once an adapter is set, later calls do nothing.
        if (!isFragmentVisible || !isViewCreated)
        {
            return;
        }
        // Any exception from the check or the load is swallowed; a failed first load leaves the
        // adapter null, so the next lazyLoad tries again.
        try
        {
            if (viewpager.getAdapter() == null)
            {
                presenter.loadPage(70002);
            }
        } catch (Exception e)
        {
        }
    }

    @Override
    public Activity getHostActivity()
    {
        return hostActivity;
    }

    @Override
    public android.support.v4.app.FragmentManager getFragmentMgr()
    {
        // Returns the child fragment manager, so fragments the presenter adds through it are
        // nested in this fragment rather than in the activity.
        return getChildFragmentManager();
    }

    @Override
    public RecyclerView getNavigationList()
    {
        return recyclerNineNewNavigation;
    }

    @Override
    public AppBarLayout getAppBar()
    {
        return appBarLayout;
    }

    @Override
    public FrameLayout getIndicatorBase()
    {
        return indicatorBase;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout()
    {
        return swipeLayout;
    }

    @Override
    public CustomTabLayout getTabLayout()
    {
        return tabLayout;
    }

    @Override
    public LinearLayout getLoadingLayout()
    {
        return linearLoading;
    }

    @Override
    public ViewPager getViewPager()
    {
        return viewpager;
    }

    @Override
    public LinearLayout getErrorLayout()
    {
        return linearErrorReload;
    }

    @Override
    public Button getErrorReloadButton()
    {
        return btnErrorReload;
    }

    /* 刷新回调 */
    @Override
    public void onRefresh()
    {
        // Pull to refresh goes straight to the presenter; it can only fire while the app-bar
        // offset keeps refresh enabled.
        presenter.refresh();
    }
}
