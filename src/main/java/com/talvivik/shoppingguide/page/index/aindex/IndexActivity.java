/*
 * Hosts the five bottom tabs of the main page. Each tab is a fragment added once under the tag
 * "tab" plus its index, then shown or hidden rather than replaced. onCreate builds the fragments,
 * reuses any that the fragment manager restored, and shows the page that was visible before.
 * showTab then swaps the visible page and recolors the tab bar. Key presses and new intents go to
 * the page at current.
 */
package com.talvivik.shoppingguide.page.index.aindex;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app621902.R;
import com.talvivik.shoppingguide.page.index.category.IndexCategoryPro2Fg;
import com.talvivik.shoppingguide.page.index.favorite.IndexCollectFragment;
import com.talvivik.shoppingguide.page.index.ddq.IndexDdqNewFragment;
import com.talvivik.shoppingguide.page.index.home.IndexHomeNewFragment;
import com.talvivik.shoppingguide.page.index.nine.IndexNineNewFragment;
import com.talvivik.shoppingguide.ui.fragment.base.BaseChildFragment;

/**
 * 主页：底部标签栏切换五个标签页，只显示当前页、隐藏其余各页。
 */
public class IndexActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Tab view ids in page order. Index i here is also the index into pages and the i in the tag
     * "tab"+i.
     */
    private static final int[] TAB_IDS = {R.id.tv_index_tab_home, R.id.tv_index_tab_category,
            R.id.tv_index_tab_ddq, R.id.tv_index_tab_nine, R.id.tv_index_tab_collect};
    /**
     * Filled in onCreate. After a state restore, a slot holds the fragment the manager restored
     * instead of the newly made one.
     */
    private final BaseChildFragment[] pages = new BaseChildFragment[TAB_IDS.length];
    /**
     * Stays -1 until the first showTab, so that call has no page to hide.
     */
    private int current = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index);
        pages[0] = IndexHomeNewFragment.newInstance("首页");
        pages[1] = IndexCategoryPro2Fg.newInstance();
        pages[2] = IndexDdqNewFragment.newInstance("咚咚抢");
        pages[3] = IndexNineNewFragment.newInstance("9.9");
        pages[4] = IndexCollectFragment.newInstance("收藏");
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        int start = 0;
        for (int i = 0; i < TAB_IDS.length; i++) {
            findViewById(TAB_IDS[i]).setOnClickListener(this);
            // After a state restore the fragment manager has already re-added the old fragments.
            // They are looked up by tag and used instead of the fresh ones, so no page is added
            // twice.
            Fragment restored = savedInstanceState == null ? null : getSupportFragmentManager().findFragmentByTag("tab" + i);
            if (restored != null) {
                pages[i] = (BaseChildFragment) restored;
                // Keeps the index of the restored page that was not hidden, the one the user last
                // saw. Without a restore, start stays 0, the home page.
                start = restored.isHidden() ? start : i;
                transaction.hide(restored);
            } else if (pages[i] != null) {
                transaction.add(R.id.frame_index_content, pages[i], "tab" + i).hide(pages[i]);
            }
        }
        // Runs the adds and hides at once, so the transaction in showTab finds every page in
        // place.
        transaction.commitNow();
        showTab(start);
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < TAB_IDS.length; i++) {
            if (TAB_IDS[i] == v.getId()) {
                showTab(i);
            }
        }
    }

    public void showTab(int index) {
        // Tapping the current tab does nothing, and a null page is skipped.
        if (index == current || pages[index] == null) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current >= 0) {
            transaction.hide(pages[current]);
        }
        // commitNow makes the switch take effect before current and the tab colors change.
        transaction.show(pages[index]).commitNow();
        current = index;
        refreshIndexState();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The current page's fragment class decides first. Tab 4 and any other index go straight
        // to the default handling.
        boolean consumed = false;
        switch (current) {
            case 0:
                consumed = IndexHomeNewFragment.handleBackKey(keyCode, event);
                break;
            case 1:
                consumed = IndexCategoryPro2Fg.shouldConsumeKey(keyCode, event);
                break;
            case 2:
                consumed = IndexDdqNewFragment.isNotBackKey(keyCode, event);
                break;
            case 3:
                consumed = IndexNineNewFragment.isNotBackKey(keyCode, event);
                break;
            default:
                break;
        }
        // A key the page does not consume falls through to the activity's normal handling.
        return consumed || super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Hands the new intent to the visible page.
        pages[current].onNewIntent(intent);
    }

    /**
     * 底部标签栏按当前页着色。
     */
    public void refreshIndexState() {
        for (int i = 0; i < TAB_IDS.length; i++) {
            ((TextView) findViewById(TAB_IDS[i])).setTextColor(getResources().getColor(
                    i == current ? R.color.color_tab_selected : R.color.color_tab_normal));
        }
    }

    /**
     * 精选页下拉刷新时调用。主页自己不持有数据：首页数据已由调用方（IndexHomeNewFragment.reloadData）重取，这里不再重复请求。
     */
    public void refreshIndexData() {
    }
}
