/*
 * Shows the collection page as a child fragment whose logic lives in a FavoriteCollectPresenter.
 * The fragment builds the views, passes itself to the presenter as the FavoriteCollectView, and
 * hands out its bound views through getters so the presenter can fill and toggle them. It asks the
 * presenter for data with a numeric code. It sends 70002 once during view setup, and 70001 each
 * time the fragment becomes visible and on each pull to refresh. The first time it becomes
 * visible, it also opens the login screen if the user is not logged in, at most once per fragment
 * instance.
 */
package com.talvivik.shoppingguide.page.index.favorite;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app621902.R;
import com.talvivik.shoppingguide.page.favorite.FavoriteCollectView;
import com.talvivik.shoppingguide.page.favorite.presenter.FavoriteCollectPresenter;
import com.talvivik.shoppingguide.page.favorite.presenter.FavoriteCollectPresenterImpl;
import com.talvivik.shoppingguide.page.personal.login.UserLoginActivity;
import com.talvivik.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.talvivik.shoppingguide.util.common.DisplayUtils;
import com.talvivik.shoppingguide.util.common.LogUtil;
import com.talvivik.shoppingguide.util.common.LoginUtil;
import com.talvivik.shoppingguide.util.track.PageTrackUtil;

/**
 * 收藏 页面
 */
public class IndexCollectFragment extends BaseChildFragment implements View.OnClickListener,
        OnRefreshListener, FavoriteCollectView {

    /**
     * A new CompositeDisposable replaces this one in initView each time the view is built, so the
     * instance from an earlier view is dropped rather than reused.
     */
    protected io.reactivex.disposables.CompositeDisposable compositeDisposable;
    /**
     * Set only in initPresenter. Every presenter call in this class assumes initPresenter has
     * already run, or it throws a NullPointerException.
     */
    private FavoriteCollectPresenter favoritePresenter;

    @Bind(R.id.tv_goods_list_title)
    TextView tvGoodsListTitle;

    @Bind(R.id.linear_left_back)
    LinearLayout linearLeftBack;

    @Bind(R.id.linear_collect_manage)
    LinearLayout linear_collect_manage;
    @Bind(R.id.tv_collect_manage)
    TextView tv_collect_manage;

    @Bind(R.id.linear_invalid_base)
    LinearLayout linear_invalid_base;
    @Bind(R.id.linear_invalid_cbx)
    LinearLayout linear_invalid_cbx;
    @Bind(R.id.checkbox_collect_invalid)
    CheckBox checkbox_collect_invalid;
    @Bind(R.id.tv_collect_invalid_remind)
    TextView tv_collect_invalid_remind;
    @Bind(R.id.tv_collect_invalid_bracket1)
    TextView tv_collect_invalid_bracket1;
    @Bind(R.id.tv_collect_invalid_num)
    TextView tv_collect_invalid_num;
    @Bind(R.id.tv_collect_invalid_bracket2)
    TextView tv_collect_invalid_bracket2;

    @Bind(R.id.linear_all_base)
    LinearLayout linear_all_base;
    @Bind(R.id.linear_all_cbx)
    LinearLayout linear_all_cbx;
    @Bind(R.id.checkbox_collect_all)
    CheckBox checkbox_collect_all;
    @Bind(R.id.tv_collect_all_remind)
    TextView tv_collect_all_remind;
    @Bind(R.id.tv_collect_all_bracket1)
    TextView tv_collect_all_bracket1;
    @Bind(R.id.tv_collect_all_num)
    TextView tv_collect_all_num;
    @Bind(R.id.tv_collect_all_bracket2)
    TextView tv_collect_all_bracket2;

    @Bind(R.id.linear_collect_delete)
    LinearLayout linear_collect_delete;

    @Bind(R.id.swipe_target)
    RecyclerView recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.relative_float_btn)
    RelativeLayout relativeFloatBtn;
    @Bind(R.id.linear_float_btn_num)
    LinearLayout linearFloatBtnNum;
    @Bind(R.id.tv_float_btn_num_current)
    TextView tvFloatBtnNumCurrent;
    @Bind(R.id.tv_float_btn_num_total)
    TextView tvFloatBtnNumTotal;
    @Bind(R.id.linear_float_btn_to_top)
    LinearLayout linearFloatBtnToTop;

    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;//错误展示
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;

    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;//数据加载中布局
    @Bind(R.id.custom_dialog_progress_message)
    TextView tvLoadingMessage;//数据加载提示文字

    @Bind(R.id.linear_not_login)
    LinearLayout linear_not_login;//未登录
    @Bind(R.id.btn_to_login)
    TextView btn_to_login;//去登陆按钮

    /**
     * Becomes true after the first login check in onVisible, whatever the result, so later visits
     * skip the check.
     */
    private boolean loginChecked = false;

    private LinearLayout topBaseLayout;

    /**
     * Starts as Title, but initViewData replaces it with an empty string before showing it in
     * tvGoodsListTitle.
     */
    private String title = "Title";

    /**
     * Stores tag in the arguments Bundle under the key tag. Arguments are kept when the system
     * recreates the fragment, while constructor parameters are not.
     */
    public static IndexCollectFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexCollectFragment indexCollectFragment = new IndexCollectFragment();
        indexCollectFragment.setArguments(args);
        return indexCollectFragment;
    }

    @Override
    protected void initView(LayoutInflater inflater, ViewGroup container,
                     Bundle savedInstanceState) {
        // attachToRoot is false because the container only supplies layout parameters; the
        // fragment manager adds the view itself.
        rootView = inflater.inflate(R.layout.fragment_index_collect, container, false);
        compositeDisposable = new io.reactivex.disposables.CompositeDisposable();
        topBaseLayout = rootView.findViewById(R.id.index_collect_top_base);
        // 顶部留出状态栏高度
        int topHeight = DisplayUtils.getStatusBarHeight();
        // With a status bar height of 72 px, the container's content starts 72 px down. setPadding
        // also resets the left, right and bottom padding to 0.
        topBaseLayout.setPadding(0, topHeight, 0, 0);
    }

    @Override
    protected void initViewData() {
        isViewCreated = true;//标记fragment view创建完毕
        // From here on, a pull on the swipe layout calls onRefresh below.
        mSwipeToLoadLayout.setOnRefreshListener(this);
        title = "";
        tvGoodsListTitle.setText(title);
        favoritePresenter.initEvents();//初始化控件事件
        favoritePresenter.loadData(70002);//初始化数据
        //判断是否加载过
        lazyLoad();
    }

    @Override
    public void initPresenter() {
        // Each call makes a new presenter with this fragment as its view, so state held by an
        // earlier presenter is not carried over.
        favoritePresenter = new FavoriteCollectPresenterImpl(this);
    }

    @Override
    public void onNewIntent(Intent intent) {

    }


    @Override
    protected void onVisible() {
        super.onVisible();
        if (isFragmentVisible) {
            favoritePresenter.loadData(70001);
            LogUtil.log("IndexPersonalFragment-onVisible->");
            //登陆跳转
            checkLogin();
            PageTrackUtil.trackPage(getContext(), "");
        }
    }

    private void checkLogin() {
        // Both branches set loginChecked. A logged-out user who leaves the login screen without
        // logging in is therefore not sent there again by later visits.
        if (!loginChecked) {
            //未登录，跳转登陆
            if (!LoginUtil.isLoggedIn(getContext())) {
                Intent intent = new Intent(getActivity(), UserLoginActivity.class);
                getActivity().startActivity(intent);
                loginChecked = true;
            } else {
                loginChecked = true;
            }
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isFragmentVisible) {
            LogUtil.log("IndexPersonalFragment-onInvisible->");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isFragmentVisible) {
        }
        LogUtil.log("IndexPersonalFragment-onResume->");
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.log("IndexPersonalFragment-onPause->");
    }

    @Override
    protected void lazyLoad() {
        if (isDataInitialized && isViewCreated) {//界面初始化完成标志为true 数据初始化完成标志为true
            try {
                isDataInitialized = true;
            } catch (Exception e) {
                LogUtil.logError("IndexFragments-error-->" + e.toString());
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    @Override
    public android.app.Activity getCurrentActivity() {
        return getActivity();
    }

    /**
     * Each getter below returns a field bound in onCreateView, so the presenter reaches the views
     * through this fragment instead of holding its own references. All of them return null before
     * binding and after onDestroyView.
     */
    @Override
    public LinearLayout getLinearCollectManage() {
        return linear_collect_manage;
    }

    @Override
    public TextView getTvCollectManage() {
        return tv_collect_manage;
    }

    @Override
    public LinearLayout getLinearInvalidBase() {
        return linear_invalid_base;
    }

    @Override
    public LinearLayout getLinearInvalidCbx() {
        return linear_invalid_cbx;
    }

    @Override
    public CheckBox getCheckboxCollectInvalid() {
        return checkbox_collect_invalid;
    }

    @Override
    public TextView getTvCollectInvalidRemind() {
        return tv_collect_invalid_remind;
    }

    @Override
    public TextView getTvCollectInvalidBracket1() {
        return tv_collect_invalid_bracket1;
    }

    @Override
    public TextView getTvCollectInvalidNum() {
        return tv_collect_invalid_num;
    }

    @Override
    public TextView getTvCollectInvalidBracket2() {
        return tv_collect_invalid_bracket2;
    }

    @Override
    public LinearLayout getLinearAllBase() {
        return linear_all_base;
    }

    @Override
    public LinearLayout getLinearAllCbx() {
        return linear_all_cbx;
    }

    @Override
    public CheckBox getCheckboxCollectAll() {
        return checkbox_collect_all;
    }

    @Override
    public TextView getTvCollectAllRemind() {
        return tv_collect_all_remind;
    }

    @Override
    public TextView getTvCollectAllBracket1() {
        return tv_collect_all_bracket1;
    }

    @Override
    public TextView getTvCollectAllNum() {
        return tv_collect_all_num;
    }

    @Override
    public TextView getTvCollectAllBracket2() {
        return tv_collect_all_bracket2;
    }

    @Override
    public LinearLayout getLinearCollectDelete() {
        return linear_collect_delete;
    }

    @Override
    public RecyclerView getRecyclerGoodsList() {
        return recyclerGoodsList;
    }

    /**
     * The presenter gets the refresh layout through this getter. onRefresh below does not stop the
     * refresh indicator itself.
     */
    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public LinearLayout getLinearErrorReload() {
        return linearErrorReload;
    }

    @Override
    public Button getBtnErrorReload() {
        return btnErrorReload;
    }

    @Override
    public LinearLayout getLinearLoading() {
        return linearLoading;
    }

    @Override
    public TextView getTvLoadingMessage() {
        return tvLoadingMessage;
    }

    @Override
    public LinearLayout getLinearNotLogin() {
        return linear_not_login;
    }

    @Override
    public void onRefresh() {
        favoritePresenter.loadData(70001);
    }

}
