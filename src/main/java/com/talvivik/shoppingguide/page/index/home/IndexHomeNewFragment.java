/*
 * Runs the home page: it inflates the home layout, wires the search, sign-in, message, tab and
 * category controls, and leaves data loading to a HomePresenter, which reads views back through
 * the IndexHomeView getters. Views needed by static helpers and other classes are put in static
 * fields in inflateContentView. Because of this, handleBackKey, reloadData and the static getters
 * work only while a view exists and presenter is set, and onDestroyView nulls these references
 * again. The category popup is opened and closed only through setCategoryPopShown, which keeps
 * categoryState, categoryOpen, the button icon, the dimming panel and the floating buttons in
 * step.
 */
package com.talvivik.shoppingguide.page.index.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cunoraz.gifview.library.GifView;
import com.dataoke.shoppingguide.app621902.R;
import com.talvivik.shoppingguide.core.push.PushUtil;
import com.talvivik.shoppingguide.page.index.home.presenter.HomePresenter;
import com.talvivik.shoppingguide.page.personal.login.UserLoginActivity;
import com.talvivik.shoppingguide.page.personal.msg.MessageActivity;
import com.talvivik.shoppingguide.page.point.SignInActivity;
import com.talvivik.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.talvivik.shoppingguide.ui.widget.HackyViewPager;
import com.talvivik.shoppingguide.ui.widget.MyGridView;
import com.talvivik.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.talvivik.shoppingguide.util.common.DisplayUtils;
import com.talvivik.shoppingguide.util.common.LogUtil;
import com.talvivik.shoppingguide.util.common.LoginUtil;
import com.talvivik.shoppingguide.util.net.NetSettingUtil;
import com.talvivik.shoppingguide.util.track.PageTrackUtil;
import com.talvivik.shoppingguide.util.track.analytics.event.AnalyticsEventBuilder;
import com.talvivik.shoppingguide.util.track.analytics.event.AnalyticsReporter;
import com.dtk.lib_base.entity.IntentDataBean;
import com.dtk.lib_view.imageview.SuperDraweeView;

/**
 * As an IndexHomeView, the fragment hands its views, host activity and itself to the presenter
 * through the getters at the end of the class. As the OnClickListener, it serves the search,
 * sign-in and message areas registered in setupViews.
 */
public class IndexHomeNewFragment extends BaseChildFragment implements View.OnClickListener,
        IndexHomeView {
    @Bind(R.id.linear_index_home_search_base)
    LinearLayout linear_index_home_search_base;
    @Bind(R.id.tv_index_home_search_recommend)
    TextView tv_index_home_search_recommend;

    @Bind(R.id.relative_index_home_sign_base)
    RelativeLayout relative_index_home_sign_base;
    @Bind(R.id.linear_index_home_not_sign_base)
    LinearLayout linear_index_home_not_sign_base;
    @Bind(R.id.img_index_home_not_sign_pic)
    ImageView img_index_home_not_sign_pic;
    @Bind(R.id.tv_index_home_not_sign_remind)
    TextView tv_index_home_not_sign_remind;
    @Bind(R.id.linear_index_home_sign_base)
    LinearLayout linear_index_home_sign_base;
    @Bind(R.id.gf_index_home_sign_pic)
    GifView gf_index_home_sign_pic;
    @Bind(R.id.v_p_holder)
    View v_p_holder;

    @Bind(R.id.linear_index_home_msg_base)
    LinearLayout linear_index_home_msg_base;
    @Bind(R.id.v_index_home_msg_point)
    View v_index_home_msg_point;

    @Bind(R.id.index_home_strategy_base)
    LinearLayout index_home_strategy_base;
    @Bind(R.id.linear_index_home_strategy_btn)
    LinearLayout linear_index_home_strategy_btn;

    @Bind(R.id.frame_index_home_tab_base)
    FrameLayout frame_index_home_tab_base;
    /**
     * Static and public, so other classes can reach the home pager. It is set in
     * inflateContentView and becomes null after onDestroyView.
     */
    public static HackyViewPager viewPager;
    private CustomTabLayout tabLayout;
    @Bind(R.id.tv_index_home_pick_fixation1)
    TextView tv_index_home_pick_fixation1;
    @Bind(R.id.tv_index_home_pick_fixation2)
    TextView tv_index_home_pick_fixation2;
    @Bind(R.id.tv_index_home_pick_fixation)
    TextView tv_index_home_pick_fixation;
    @Bind(R.id.linear_index_home_pick_fixation_base)
    LinearLayout linear_index_home_pick_fixation_base;
    @Bind(R.id.linear_index_home_category_pick_open)
    LinearLayout linear_index_home_category_pick_open;

    private static ImageView categoryPickPic;
    /**
     * Holds 0 while the category popup is closed and 1 while it is open. The open button reads it
     * to decide which way to toggle. setCategoryPopShown sets it to 1 on open, but sets it to 0
     * only when the popup was actually showing at close time.
     */
    private static int categoryState;
    private static LinearLayout categoryPopBase;
    private static MyGridView categoryGrid;
    private static View categoryPopClose;
    // 首页P层
    private static HomePresenter presenter;
    /**
     * Background layers of the home screen. bacNor1 and bacNor2 are only shown or hidden through
     * the panel alpha helpers.
     */
    public static View bacBanner, bacNor, bacNor1, bacNor2;
    private LinearLayout topBase;
    public static LinearLayout pickFixationBase1, pickFixationBase2, pickFixationBase3, pickFixationBase4;
    public static View getBacBanner() {return bacBanner;}
    public static View getBacNor() {return bacNor;}
    public static View getPickFixationBase1() {return pickFixationBase1;}
    public static View getPickFixationBase2() {return pickFixationBase2;}

    // 页面是否显示标识
    public static boolean homeVisible = false;
    // 主动获取数据
    public static void reloadData(){   presenter.loadData(); }

    /**
     * Stores tag in the arguments under the key "tag". Nothing in this class reads it back.
     */
    public static IndexHomeNewFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexHomeNewFragment fragment = new IndexHomeNewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * These are found in inflateContentView and exposed through the static getters below, so other
     * classes can place or drive them without a reference to the fragment. onDestroyView nulls
     * them all.
     */
    private static View snapTop, snapBottom;
    private static LinearLayout strategyBase;
    static LinearLayout dragFloatView;
    private static RelativeLayout floatBtnBase;
    private static LinearLayout floatNumBase;
    private static TextView floatNumCurrent;
    private static TextView floatNumTotal;
    private static LinearLayout floatToTopBase;
    /**
     * 广告浮标
     */
    @Bind(R.id.linear_float_close)
    LinearLayout linearFloatClose;

    @Bind(R.id.image_float_index_ad)
    SuperDraweeView imageFloatContent;

    public static View getSnapTop() {return snapTop;}
    public static View getSnapBottom() {return snapBottom;}
    public static View getStrategyBase() {return strategyBase;}
    public static LinearLayout getDragFloatView() {return dragFloatView;}
    public static RelativeLayout getFloatBtnBase() {return floatBtnBase;}
    public static LinearLayout getFloatNumBase() {return floatNumBase;}
    public static TextView getFloatNumCurrent() {return floatNumCurrent;}
    public static TextView getFloatNumTotal() {return floatNumTotal;}
    public static LinearLayout getFloatToTopBase() {return floatToTopBase;}


    // 动画
    private static Animation animation;

    /**
     * Set to the requested state on every call to setCategoryPopShown, even a close while the
     * popup is already hidden. Because of that, it can read false while categoryState is still 1.
     */
    public static boolean categoryOpen = false;
    public static LinearLayout floatBase;


    /**
     * Handles only the back key, and only while the category popup is on screen. For example: back
     * with the popup shown closes it and returns true. Back with the popup hidden returns false,
     * so the caller can go on with its own back handling. Any other key code leaves isHandled at
     * its default of true. The method reads categoryPopBase, so it needs a live view.
     */
    public static boolean handleBackKey(int keyCode, KeyEvent event) {
        boolean isHandled = true;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (categoryPopBase.isShown()) {
                    setCategoryPopShown(false);
                } else {
                    isHandled = false;
                }
                break;
        }
        return isHandled;
    }

    /**
     * Gets true from onVisible and false from onInvisible, and only when visibilityListener is
     * non-null.
     */
    public interface VisibilityListener {
        void setVisibleState(boolean show);
    }

    private VisibilityListener visibilityListener;

    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;

    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;

    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;

    private static LinearLayout categoryPickRemind;

    /**
     * 分类浮窗的开启和关闭
     */
    private static void setCategoryPopShown(boolean shown) {
        // Opening makes the popup visible, runs the show animation on the grid, shows the reminder
        // row, and sets categoryState to 1. It also hides the bottom-right buttons and the drag
        // float view so they do not sit over the popup. Closing always restores the button icon,
        // but does everything else only when the popup is on screen. In that case it undims, shows
        // the drag view again, and runs the dismiss animation. The popup is set to GONE only in
        // onAnimationEnd, so it stays visible while the dismiss animation plays.
        categoryOpen = shown;
        if (shown) {
            // 背景透明化
            setSecondPanelAlpha(1);
            // 分类按钮随之改变
            categoryPickPic
                    .setBackgroundResource(R.drawable.icon_index_home_category_close);
            categoryPopBase.setVisibility(View.VISIBLE);
            // The animation is loaded again on every open and close. The static field keeps only
            // the latest one, and onDestroyView clears it.
            animation = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_rdgp_show);
            categoryGrid.startAnimation(animation);
            categoryPickRemind.setVisibility(View.VISIBLE);
            categoryState = 1;
            // 隐藏右下角按钮
            floatBtnBase.setVisibility(View.INVISIBLE);
            dragFloatView.setVisibility(View.GONE);
        } else {
            categoryPickPic
                    .setBackgroundResource(R.drawable.icon_index_home_category_btn);
            // isShown is also false when the popup has no window or a hidden ancestor, so in those
            // cases closing does no more than reset the icon.
            if (categoryPopBase.isShown()) {
                // 背景透明
                setSecondPanelAlpha(0);
                dragFloatView.setVisibility(View.VISIBLE);
                animation = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_rdgp_dismiss);
                categoryGrid.startAnimation(animation);
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        categoryPickRemind.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Makes the close view clickable again once the popup is gone.
                        categoryPopClose.setClickable(true);
                        categoryPopBase.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                categoryState = 0;
            }
        }
    }

    /**
     * Shows or hides the first overlay panel together with pickFixationBase3. Only exactly 1 makes
     * them VISIBLE and only exactly 0 makes them GONE. Any other value, such as 0.5, changes only
     * the alpha and leaves visibility as it was. Exceptions are swallowed, so calls made before
     * the views are found or after onDestroyView nulls them do nothing.
     */
    private static void setFirstPanelAlpha(float alpha) {
        try {
            if (alpha == 1) {
                bacNor1.setVisibility(View.VISIBLE);
                pickFixationBase3.setVisibility(View.VISIBLE);
            } else if (alpha == 0) {
                bacNor1.setVisibility(View.GONE);
                pickFixationBase3.setVisibility(View.GONE);
            }
            bacNor1.setAlpha(alpha);
            pickFixationBase3.setAlpha(alpha);
        } catch (Exception e) {
        }
    }

    /**
     * Works the same way as setFirstPanelAlpha, but acts on bacNor2 and pickFixationBase4.
     * setCategoryPopShown uses this panel as the backdrop behind the category popup.
     */
    private static void setSecondPanelAlpha(float alpha) {
        try {
            if (alpha == 1) {
                bacNor2.setVisibility(View.VISIBLE);
                pickFixationBase4.setVisibility(View.VISIBLE);
            } else if (alpha == 0) {
                bacNor2.setVisibility(View.GONE);
                pickFixationBase4.setVisibility(View.GONE);
            }
            bacNor2.setAlpha(alpha);
            pickFixationBase4.setAlpha(alpha);
        } catch (Exception e) {
        }
    }

    @Override
    protected void inflateContentView(LayoutInflater inflater, ViewGroup container,
                                      Bundle savedInstanceState) {
        // This must run before any of the static view fields are used, because it is the only
        // place that assigns most of them.
        contentView = inflater.inflate(R.layout.fragment_index_home_new, container, false);
        topBase = contentView.findViewById(R.id.index_home_new_top_base);
        // 加上状态栏高度
        int statusBarHeight = DisplayUtils.getStatusBarHeight();
        topBase.setPadding(0, statusBarHeight, 0, 0);

        bacBanner = contentView.findViewById(R.id.v_home_all_bac_banner);
        bacNor = contentView.findViewById(R.id.v_home_all_bac_nor);
        bacNor1 = contentView.findViewById(R.id.v_home_all_bac_nor1);
        bacNor2 = contentView.findViewById(R.id.v_home_all_bac_nor2);
        pickFixationBase1 = contentView
                .findViewById(R.id.linear_index_home_pick_fixation_base1);
        pickFixationBase2 = contentView
                .findViewById(R.id.linear_index_home_pick_fixation_base2);
        pickFixationBase3 = contentView
                .findViewById(R.id.linear_index_home_pick_fixation_base3);
        pickFixationBase4 = contentView
                .findViewById(R.id.linear_index_home_pick_fixation_base4);
        //开始透明
        setFirstPanelAlpha(0);
        setSecondPanelAlpha(0);

        snapTop = contentView.findViewById(R.id.index_home_line_snap_top);
        snapBottom = contentView.findViewById(R.id.index_home_line_snap_bottom);
        strategyBase = contentView.findViewById(R.id.index_home_strategy_base);
        categoryPopBase = contentView.findViewById(R.id.index_home_category_pop_base);
        categoryGrid = contentView.findViewById(R.id.index_home_grid_pop_category);
        categoryPopClose = contentView.findViewById(R.id.index_home_v_pop_close);
        // Found by hand rather than bound, because it is kept in the static viewPager field.
        viewPager = contentView.findViewById(R.id.viewpager);
        categoryPickRemind = contentView
                .findViewById(R.id.linear_index_home_category_pick_remind);
        categoryPickPic = contentView.findViewById(R.id.img_index_home_category_pick_pic);
        // 右下角的view
        floatNumCurrent = contentView.findViewById(R.id.tv_float_btn_num_current);
        floatNumTotal = contentView.findViewById(R.id.tv_float_btn_num_total);
        floatNumBase = contentView.findViewById(R.id.linear_float_btn_num);
        floatToTopBase = contentView.findViewById(R.id.linear_float_btn_to_top);
        floatBtnBase = contentView.findViewById(R.id.relative_float_btn);
        dragFloatView = contentView.findViewById(R.id.drag_float_view_index_ad);
    }

    /**
     * Builds the tab strip inside the bound frame, starts the presenter's loads, and attaches
     * every click and page listener. The bound fields and presenter are used here, so both must
     * already be set.
     */
    @Override
    protected void setupViews() {
        /**
         * 设置首页标签
         */
        frame_index_home_tab_base.addView(LayoutInflater.from(getActivity()).inflate(
                R.layout.layout_index_home_indicator_tab,
                frame_index_home_tab_base, false));
        tabLayout = frame_index_home_tab_base
                .findViewById(R.id.index_home_custom_tab);
        tabLayout.setTabTextSize(14.0F, 14.0F);
        // The offset is negative. At a density of 3, for example, dp2px(28.0) gives 84, so the
        // offset passed to the tab layout is -84 px.
        int scrollOffset = -DisplayUtils.dp2px(28.0);
        tabLayout.setScrollOffset(scrollOffset);

        // These four presenter calls need initPresenter to have run already, because presenter is
        // dereferenced without a check.
        presenter.loadData();
        presenter.initSignState();
        presenter.initStrategy();
        presenter.initMsgState();

        linear_index_home_search_base.setOnClickListener(this);
        relative_index_home_sign_base.setOnClickListener(this);
        linear_index_home_msg_base.setOnClickListener(this);
        categoryPickPic.setBackgroundResource(R.drawable.icon_index_home_category_btn);
        // Puts the category toggle into its closed state, matching the icon set just above.
        categoryState = 0;
        categoryPopClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setCategoryPopShown(false);
            }
        });
        categoryPopBase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setCategoryPopShown(false);
            }
        });
        linear_index_home_category_pick_open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The grid is loaded and its item listener attached again on every open. Closing
                // from this button also makes the pager non-focusable.
                if (categoryState == 0) {
                    initCategoryGrid();
                    setCategoryPopShown(true);
                } else if (categoryState == 1) {
                    setCategoryPopShown(false);
                    viewPager.setFocusable(false);
                }
            }
        });

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Page 0 shows the fixed pick label in full white and hides the first overlay
                // panel. Any later page, for example position 2, dims the label to the 70% white
                // colour and shows the panel.
                if (position == 0) {
                    tv_index_home_pick_fixation
                            .setTextColor(getActivity()
                                    .getResources()
                                    .getColor(R.color.color_white));
                    setFirstPanelAlpha(0);
                } else {
                    tv_index_home_pick_fixation
                            .setTextColor(getActivity()
                                    .getResources()
                                    .getColor(R.color.color_white_70));
                    setFirstPanelAlpha(1);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        /**
         * 设置固定选品按钮点击事件
         */
        linear_index_home_pick_fixation_base
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Scrolls the tab strip back to its start, then closes the popup and moves
                        // to page 0 with a smooth scroll through showPage.
                        tabLayout.scrollTo(0, 0);
                        showPage(0);
                    }
                });
        gf_index_home_sign_pic.setGifResource(R.drawable.icon_index_home_sign_gif);
        setupNetSettingClick();
    }

    /**
     * Only the link to the system network settings is wired here. linearErrorReload and
     * btnErrorReload get no listener in this class.
     */
    public void setupNetSettingClick(){
        // 去到网络设置界面
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NetSettingUtil.openNetSetting(getActivity());
            }
        });
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        PageTrackUtil.trackPage(getContext(), "");
        try {
            // p层
            presenter.refresh();
            presenter.resume();
        } catch (Exception ignored) {
        }
        if (visibilityListener != null) {
            visibilityListener.setVisibleState(true);
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (visibilityListener != null) {
            visibilityListener.setVisibleState(false);
        }
        try {
            // p层
            presenter.pause();
        } catch (Exception ignored) {
        }
        if (isPrepared) {
            LogUtil.log("IndexTodayNewsFragment_onInvisible--END-->tab_today");
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.log("IndexTodayNewsFragment_onResume---->");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);

        floatBase = rootView.findViewById(R.id.linear_float_base);
        ViewGroup.LayoutParams layoutParams = floatBase.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        ViewGroup.MarginLayoutParams linearParam;
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            linearParam = (ViewGroup.MarginLayoutParams) layoutParams;
            linearParam.rightMargin = DisplayUtils.dp2px(10.0);
        } else {
            linearParam = new ViewGroup.MarginLayoutParams(layoutParams);
            linearParam.setMargins(0, 0,
                    DisplayUtils.dp2px(10.0), 0);
        }
        floatBase.setLayoutParams(linearParam);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        PushUtil.setPushState("-1");
        homeVisible = false;
        // 静态字段不再持有已销毁的视图、其 Activity 和 P 层
        viewPager = null;
        categoryPickPic = null;
        categoryGrid = null;
        presenter = null;
        animation = null;
        bacBanner = bacNor = bacNor1 = bacNor2 = snapTop = snapBottom = categoryPopClose = null;
        categoryPopBase = pickFixationBase1 = pickFixationBase2 = pickFixationBase3 = pickFixationBase4 = null;
        strategyBase = dragFloatView = floatNumBase = floatToTopBase = floatBase = categoryPickRemind = null;
        floatBtnBase = null;
        floatNumCurrent = floatNumTotal = null;
    }

    // 初始化P层
    @Override
    public void initPresenter() {
        // The presenter gets this fragment as its IndexHomeView and replaces any earlier static
        // instance.
        presenter = new HomePresenter(this);
    }

    @Override
    protected void onFirstLoad() {

    }

    /**
     * 推送通用
     */
    @Override
    public void onNewIntent(Intent intent) {
        LogUtil.log("IndexHomeNewFragment---onNewIntent--push--intent-->" + intent);
        String intent_from_type = intent.getStringExtra("INTENT_FROM_TYPE");
        IntentDataBean intentBean = (IntentDataBean) intent
                .getSerializableExtra("intentBean");
        LogUtil.log("IndexHomeNewFragment--onNewIntent-push-intent_from_type-->"
                + intent_from_type);
        if (intent_from_type != null && intentBean != null) {
            switch (intentBean.getType()) {
                case 6:
                    String url = intentBean.getUrl();
                    setCategoryPopShown(false);
                    presenter.openLink(url);
                    break;
                case 13:
                    viewPager.setCurrentItem(0, false);
                    presenter.getFragment(0).onNewIntent(intent);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 首页显示pagePosition的view
     */
    private void showPage(int pagePosition) {
        setCategoryPopShown(false);
        viewPager.setCurrentItem(pagePosition, true);
    }

    /**
     * 初始化商品分类表
     */
    private void initCategoryGrid() {
        // Asks the presenter to fill the grid, then replaces the item listener. A grid position is
        // used directly as the pager page, so tapping item 3 shows page 3. The bottom-right
        // buttons stay invisible afterwards.
        presenter.loadCategoryGrid();
        categoryGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                showPage(position);
                floatBtnBase.setVisibility(View.INVISIBLE);
            }
        });
    }

    // 单击事件

    @Override
    public void onClick(View v) {
        // Ids not matched here are ignored. Only the search, sign and message areas get this
        // listener in setupViews.
        switch (v.getId()) {
            case R.id.linear_index_home_search_base:
                onSearchClick();
                break;
            case R.id.relative_index_home_sign_base:
                // 签到
                onSignClick();
                break;
            case R.id.linear_index_home_msg_base:
                // 消息
                onMsgClick();
                break;
            default:
                break;
        }
    }

    // 搜索按钮
    private void onSearchClick() {
        setCategoryPopShown(false);
        presenter.toSearch();
    }

    // 消息按钮
    private void onMsgClick() {
        setCategoryPopShown(false);
        AnalyticsEventBuilder builder = new AnalyticsEventBuilder();
        builder.setAction("click");
        builder.setLabel("");
        builder.setPage("");
        builder.setType("normal");
        AnalyticsReporter.report(getActivity().getApplicationContext(),
                builder.getAction(), builder.getLabel(),
                builder.getPage(), builder.getType(), builder.getExtra());
        String event_route_msg = AnalyticsReporter.buildEventRoute(false,
                builder.getPage(), builder.getLabel());
        // 消息
        if (LoginUtil.isLogin(getContext())) {
            Intent intent = new Intent(getContext(), MessageActivity.class);
            IntentDataBean intentData = new IntentDataBean();
            intentData.setEventRoute(event_route_msg);
            Bundle bundle = new Bundle();
            bundle.putSerializable("intentBean", intentData);
            intent.putExtras(bundle);
            activity.startActivity(intent);
        } else {
            Intent intent = new Intent(getContext(), UserLoginActivity.class);
            activity.startActivity(intent);
        }
    }

    private void onSignClick() {
        // Follows the same steps as onMsgClick, but the event route it builds is not used.
        // SignInActivity is started with no extras, and users who are not logged in get
        // UserLoginActivity.
        setCategoryPopShown(false);
        AnalyticsEventBuilder builder = new AnalyticsEventBuilder();
        builder.setAction("click");
        builder.setLabel("");
        builder.setPage("");
        builder.setType("normal");
        AnalyticsReporter.report(getActivity().getApplicationContext(),
                builder.getAction(), builder.getLabel(),
                builder.getPage(), builder.getType(), builder.getExtra());
        AnalyticsReporter.buildEventRoute(false,
                builder.getPage(), builder.getLabel());
        if (LoginUtil.isLogin(getContext())) {
            Intent intent = new Intent(getContext(), SignInActivity.class);
            activity.startActivity(intent);
        } else {
            Intent intent = new Intent(getContext(), UserLoginActivity.class);
            activity.startActivity(intent);
        }
    }

    @Override
    public TextView getSearchRecommend() {
        return tv_index_home_search_recommend;
    }

    @Override
    public RelativeLayout getSignBase() {
        return relative_index_home_sign_base;
    }

    @Override
    public LinearLayout getNotSignBase() {
        return linear_index_home_not_sign_base;
    }

    @Override
    public LinearLayout getSignLinear() {
        return linear_index_home_sign_base;
    }

    @Override
    public View getHolder() {
        return v_p_holder;
    }

    @Override
    public View getMsgPoint() {
        return v_index_home_msg_point;
    }

    @Override
    public LinearLayout getStrategyBaseView() {
        // Returns the static strategyBase found in inflateContentView. It has the same id as the
        // bound index_home_strategy_base field, but it stays set until onDestroyView has run.
        return strategyBase;
    }

    @Override
    public LinearLayout getStrategyBtn() {
        return linear_index_home_strategy_btn;
    }

    @Override
    public Activity getHostActivity() {
        // Returns the activity field from the base class, the same one the static popup code uses
        // to load animations.
        return activity;
    }

    @Override
    public Fragment getSupportFragment() {
        return this;
    }

    @Override
    public HackyViewPager getViewPager() {
        // Returns the static pager, which is null once onDestroyView has run.
        return viewPager;
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }

    @Override
    public MyGridView getCategoryGrid() {
        return categoryGrid;
    }

    @Override
    public LinearLayout getErrorReloadBase() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getFloatBase() {
        // Returns the static floatBase assigned in onCreateView, whose right margin was set there.
        return floatBase;
    }

    @Override
    public LinearLayout getFloatClose() {
        return linearFloatClose;
    }

    @Override
    public SuperDraweeView getFloatContent() {
        return imageFloatContent;
    }

}
