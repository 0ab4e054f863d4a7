/*
 * Shows a home web column page in an ExtendedWebView inside a SwipeToLoadLayout.
 * HomeWebColumnPresenter drives the page through this fragment's view getters. The page parameter
 * comes from the fragment arguments. The first time the fragment is both visible and prepared,
 * lazyLoad hides the parent's floating views and loads the page once. After that, only
 * pull-to-refresh calls loadData again.
 */
package com.talvivik.shoppingguide.page.index.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app621902.R;
import com.talvivik.shoppingguide.page.index.home.presenter.HomeWebColumnPresenter;
import com.talvivik.shoppingguide.page.index.home.presenter.HomeWebPresenter;
import com.talvivik.shoppingguide.page.index.home.view.ExtendedWebView;
import com.talvivik.shoppingguide.ui.fragment.base.BaseFragment;
import com.talvivik.shoppingguide.util.net.NetSettingUtil;

/**
 * @description 首页专栏页面
 */

public class HomeWebColumnFragment extends BaseFragment implements OnRefreshListener, OnItemClickListener, HomeWebColumnView {


    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.swipe_target)
    ExtendedWebView webviewColumn;
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.linear_left_back)
    LinearLayout linear_left_back;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;


    /**
     * Declared as HomeWebPresenter but created as HomeWebColumnPresenter in initPresenter;
     * initView calls presenter.init, so the presenter has to exist before it.
     */
    private HomeWebPresenter presenter;

    /**
     * Read from the "PAGE_STR_PARAM1" argument; the presenter gets it through getPageParam.
     */
    String pageParam;

    /**
     * Each value is concatenated with "" before storing, so a null pageName or pageParam is stored
     * as the text "null" rather than as null.
     */
    public static HomeWebColumnFragment newInstance(String pageName, String pageParam, int pageIndex) {

        Bundle args = new Bundle();
        args.putString("page_name", "" + pageName);
        args.putString("PAGE_STR_PARAM1", "" + pageParam);
        args.putInt("page_index", pageIndex);
        HomeWebColumnFragment fragment = new HomeWebColumnFragment();
        fragment.setArguments(args);
        return fragment;
    }


    public void initListener() {


        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NetSettingUtil.openNetSetting(getActivity());
            }
        });


    }


    @Override
    protected void lazyLoad() {


        // Any exception from the parent's static view getters is swallowed, so loading still goes
        // ahead when those views are absent.
        if (isVisible && isPrepared) {

            try {

                IndexHomeNewFragment.getDragFloatView().setVisibility(View.GONE);
                IndexHomeNewFragment.getFloatBtnBase().setVisibility(View.GONE);
            } catch (Exception e) {
            }


            // The isDataLoaded guard keeps later visible transitions from reloading the page;
            // onRefresh calls loadData directly and bypasses it.
            if (!isDataLoaded) {
                presenter.loadData();
                isDataLoaded = true;
            }

        }
    }


    @Override
    protected void onVisible() {
        super.onVisible();
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isLoaded) {
        }
    }


    /**
     * Becomes true after the first load and is never set back to false in this class.
     */
    private boolean isDataLoaded = false;

    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The false flag inflates without attaching the view, because the fragment framework adds
        // the returned root to the container.
        rootView = inflater.inflate(R.layout.fragment_home_web_column, container, false);
    }


    @Override
    protected void initView() {
        // If arguments are missing, the exception is swallowed and pageParam stays null.
        try {
            pageParam = getArguments().getString("PAGE_STR_PARAM1");
        } catch (Exception e) {
        }
        mSwipeToLoadLayout.setOnRefreshListener(this);

        // init runs before lazyLoad, so the presenter is set up before its first loadData.
        presenter.init();
        // INVISIBLE hides the back arrow but keeps its space in the layout, whereas GONE would
        // collapse it.
        linear_left_back.setVisibility(View.INVISIBLE);

        // lazyLoad does nothing until isPrepared is true, so the flag has to be set before the
        // call.
        isPrepared = true;
        lazyLoad();
        initListener();

    }

    @Override
    public void initPresenter() {

        presenter = new HomeWebColumnPresenter(this);
    }

    @Override
    public void onNewIntent(Intent mNewIntent) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onItemClick(int position) {

    }


    @Override
    public Activity getCurrentActivity() {
        return mActivity;
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public ExtendedWebView getWebView() {
        return webviewColumn;
    }

    @Override
    public String getPageParam() {
        return pageParam;
    }


    @Override
    public LinearLayout getLoadingView() {
        return linearLoading;
    }


    @Override
    public LinearLayout getErrorReloadView() {
        return linearErrorReload;
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }


    @Override
    public void onRefresh() {
        // Reloads on every pull, whatever the state of isDataLoaded.
        presenter.loadData();
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding happens after the base class builds the root view, so the finder can search it.
        ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbind follows the base teardown; from then on the view getters return null.
        ButterKnife.unbind(this);
    }

}
