/*
 * Hosts a page whose presenter fills a view pager and its indicator, and shares several of its own
 * views with other classes through static fields. initView inflates the layout and stores the
 * coordinator, app bar and floating button views in statics. initData then adds an app bar
 * listener that copies every offset into the static verticalOffset, marks the view as created and
 * calls loadData. loadData asks the presenter to build the pager only while the fragment is
 * visible, its view exists and the pager has no adapter yet. onDestroyView clears the statics, so
 * after that the getters return null.
 */
package com.talvivik.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app621902.R;
import com.talvivik.shoppingguide.page.index.ddq.presenter.IndexDdqNewPresenter;
import com.talvivik.shoppingguide.page.index.ddq.presenter.IndexDdqNewPresenterImpl;
import com.talvivik.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.talvivik.shoppingguide.ui.widget.HackyViewPager;
import com.talvivik.shoppingguide.ui.widget.recycler.RecyclerIndicatorView;
import com.talvivik.shoppingguide.util.common.LogUtil;
import com.talvivik.shoppingguide.util.track.PageTrackUtil;

/**
 * Implements IndexDdqNewView by handing the presenter its bound views, its host activity and its
 * child fragment manager.
 */
public class IndexDdqNewFragment extends BaseChildFragment implements IndexDdqNewView {

    /**
     * New intents are ignored.
     */
    @Override
    public void onNewIntent(Intent intent) {
    }

    /**
     * Set by initPresenter. loadData calls it inside a try, so a null presenter there becomes an
     * exception that is only logged.
     */
    private IndexDdqNewPresenter presenter;

    @Bind(R.id.relative_tab_bac)
    RelativeLayout relativeTabBac;
    @Bind(R.id.recycler_indicator)
    RecyclerIndicatorView recIndicator;

    /**
     * These fields are static, so each instance's initView overwrites them and only the most
     * recently created view is kept; IndexDdqNewListFragment reads both.
     */
    public static CoordinatorLayout coordinatorLayout;
    /**
     * The list fragment's touch listener calls setExpanded on this field directly, so it must be
     * set while a list page is taking touches.
     */
    public static AppBarLayout appBarLayout;

    // Last offset reported by the app bar; negative while the header is collapsed
    public static int verticalOffset = 0;

    private static RelativeLayout floatBtnLayout;
    private static LinearLayout floatBtnNumLayout;
    private static LinearLayout floatToTopLayout;
    private static TextView floatBtnCurrentNum;
    private static TextView floatBtnTotalNum;

    /**
     * These getters return null before initView has run and after onDestroyView.
     */
    public static RelativeLayout getFloatBtnLayout() {
        return floatBtnLayout;
    }

    public static LinearLayout getFloatBtnNumLayout() {
        return floatBtnNumLayout;
    }

    public static LinearLayout getFloatToTopLayout() {
        return floatToTopLayout;
    }

    public static CoordinatorLayout getCoordinatorLayout() {
        return coordinatorLayout;
    }

    public static AppBarLayout getAppBarLayout() {
        return appBarLayout;
    }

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
     * Stores the tag in the arguments under the key "tag".
     */
    public static IndexDdqNewFragment newInstance(String tag) {

        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexDdqNewFragment fragment = new IndexDdqNewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Returns false only for KEYCODE_BACK and true for every other key code; the event itself is
     * never read.
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    protected void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without being attached to the container and is kept in the
        // inherited rootView field.
        rootView = inflater.inflate(R.layout.fragment_index_ddq_new, container, false);

        // The findViewById results go straight into the typed statics; an id that is not in the
        // layout leaves its static null.
        floatBtnLayout = rootView.findViewById(R.id.relative_float_btn);
        floatBtnNumLayout = rootView.findViewById(R.id.linear_float_btn_num);
        floatToTopLayout = rootView.findViewById(R.id.linear_float_btn_to_top);

        floatBtnCurrentNum = rootView.findViewById(R.id.tv_float_btn_num_current);
        floatBtnTotalNum = rootView.findViewById(R.id.tv_float_btn_num_total);

        coordinatorLayout = rootView.findViewById(R.id.coordinatorLayout);
        appBarLayout = rootView.findViewById(R.id.app_bar_layout);

    }

    @Override
    protected void initData() {

        // AppBarLayout reports 0 when fully expanded and negative values as it collapses, so a
        // header with a 200 px scroll range reports -200 when fully collapsed. The list fragment
        // checks the stored copy against 0.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

                // The class name is needed here because the parameter of the same name hides the
                // static field.
                IndexDdqNewFragment.verticalOffset = verticalOffset;
            }
        });

        // This must be set before loadData, which does nothing until the flag is true.
        isViewCreated = true;
        loadData();

    }


    @Override
    protected void onVisible() {
        super.onVisible();

        // Sends a page view with an empty detail string each time the fragment becomes visible.
        PageTrackUtil.trackPage(getPageName(), "");
    }


    @Override
    protected void onVisibleLazy() {
        super.onVisibleLazy();

        if (isVisibleLazy) {

        }
    }

    @Override
    protected void loadData() {

        // Both flags must hold. A call made before the view exists, or while the fragment is
        // hidden, does nothing and needs a later call.
        if (isVisible && isViewCreated) {

            try {

                // An adapter means the pager has already been built, so calls after the first
                // successful build do nothing.
                if (viewpager != null && viewpager.getAdapter() == null) {
                    presenter.initViewPager();
                }
            } catch (Exception e) {

                // Any exception thrown while building the pager is logged and swallowed, which
                // leaves the page without content.
                LogUtil.e("IndexFragments-error-->" + e.toString());
            }
        }
    }

    @Override
    public void initPresenter() {

        // Passes itself as the IndexDdqNewView through which the presenter reaches its views.
        this.presenter = new IndexDdqNewPresenterImpl(this);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the @Bind fields once the base class has torn down the view, so the getters below
        // return null after this.
        ButterKnife.unbind(this);
        // the static fields would otherwise keep the destroyed views
        coordinatorLayout = null;
        appBarLayout = null;
        floatBtnLayout = null;
        floatBtnNumLayout = null;
        floatToTopLayout = null;
        floatBtnCurrentNum = null;
        floatBtnTotalNum = null;
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public FragmentManager getChildManager() {
        // Fragments added through this manager are children of this fragment and follow its
        // lifecycle.
        return getChildFragmentManager();
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public RelativeLayout getTabBacLayout() {
        return relativeTabBac;
    }

    @Override
    public RecyclerIndicatorView getIndicatorView() {
        return recIndicator;
    }

    @Override
    public HackyViewPager getViewPager() {
        return viewpager;
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }


}
