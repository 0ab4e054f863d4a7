/*
 * Ranking screen that asks its presenter for the category list on start. Once categories arrive,
 * it builds one tab and one pager page per category. The load status view switches between
 * loading, error, empty and content as the presenter reports. The presenter is attached before the
 * first load and detached in onDestroy, and retry reloads through the same presenter. The getStat
 * methods supply labels for stats, reading the current tab where they need it.
 */
package com.talvivik.shoppingguide.page.rank;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.dataoke.shoppingguide.app621902.R;
import com.dtk.lib_base.entity.SnapUpCategoryEntityPhp;
import com.dtk.lib_view.loadstatusview.LoadStatusView;
import com.talvivik.shoppingguide.page.rank.contract.SnapUpCategoryContract;
import com.talvivik.shoppingguide.page.rank.presenter.SnapUpCategoryPresenter;
import com.talvivik.shoppingguide.ui.widget.tablayout.CustomTabLayout;

import java.util.List;

/**
 * The snap-up ranking screen (疯抢榜): one tab and one SnapUpListFragment per ranking category.
 * The string extra "page_from_stat" names the route that led here, for the stats.
 */
public class SnapUpActivity extends AppCompatActivity implements SnapUpCategoryContract.SnapUpCategoryView {

    private final SnapUpCategoryPresenter presenter = new SnapUpCategoryPresenter();

    private LoadStatusView loadStatusView;

    private ViewPager viewPager;

    /**
     * Null until showCategories receives a non-empty list. The pager adapter and the stat getters
     * read it.
     */
    private List<SnapUpCategoryEntityPhp> categories;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_snap_up);
        ((TextView) findViewById(R.id.tv_goods_list_title)).setText(getStatTitle());
        findViewById(R.id.linear_left_back).setOnClickListener(v -> finish());
        loadStatusView = findViewById(R.id.load_status_view_snap_up);
        viewPager = findViewById(R.id.viewpager_snap_up);
        // Retry reruns the same category load as the first start.
        loadStatusView.setRetryClickListener(v -> presenter.loadCategories(getApplicationContext()));
        // Attached before loadCategories so the result has a view to reach.
        presenter.attachView(this);
        presenter.loadCategories(getApplicationContext());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    @Override
    public void showCategories(List<SnapUpCategoryEntityPhp> data) {
        // Null or empty data shows the empty state and leaves any pages built earlier untouched.
        if (data == null || data.isEmpty()) {
            loadStatusView.showEmpty();
            return;
        }
        categories = data;
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                SnapUpCategoryEntityPhp category = categories.get(position);
                // Each page gets its category's id and name, its tab index, and the source route
                // taken from the intent.
                return SnapUpListFragment.newInstance(category.getId(), category.getName(), position, getStatSource());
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
        ((CustomTabLayout) findViewById(R.id.tab_snap_up)).setViewPager(viewPager);
    }

    @Override
    public void showLoading(String msg) {
        loadStatusView.showLoading();
    }

    @Override
    public void hideLoading() {
        loadStatusView.showContent();
    }

    @Override
    public void showError(Throwable throwable) {
        loadStatusView.showError();
    }

    public String getStatSource() {
        String from = getIntent().getStringExtra("page_from_stat");
        // A missing extra becomes an empty string, so callers never receive null.
        return from == null ? "" : from;
    }

    /** The shown tab's category name. */
    public String getStatCategory() {
        // Only valid after showCategories has set categories; the current pager item picks the
        // entry.
        return categories.get(viewPager.getCurrentItem()).getName();
    }

    /** The shown tab's column label, 1-based as the list page names it. */
    public String getStatColumn() {
        // For example, the third tab (index 2) gives 疯抢榜分类3.
        return "疯抢榜分类" + (viewPager.getCurrentItem() + 1);
    }

    public String getStatPage() {
        return "疯抢榜栏目页";
    }

    public String getStatTitle() {
        return "疯抢榜";
    }
}
