/*
 * Tests SnapUpActivity, a category tab strip over a pager of SnapUpListFragment ranking pages,
 * against the stub server. start builds the screen and waits until the category status view stops
 * showing the loading text. show turns the pager and waits until that page has rows or shows a
 * panel. panel reads the text of a LoadStatusView's last child when it has more than one child and
 * that child is shown. texts collects every shown TextView in a view tree depth first, and the
 * tests compare rows and screen contents through it. The waits in start and show are not asserted;
 * the assertions that follow check the state instead.
 */
package com.talvivik.shoppingguide.page.rank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app621902.R;
import com.dtk.lib_view.loadstatusview.LoadStatusView;
import com.talvivik.shoppingguide.StubServerRule;
import com.talvivik.shoppingguide.page.detail.GoodsDetailActivity;
import com.talvivik.shoppingguide.page.rank.adapter.SnapUpListMultiAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SnapUpActivityTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    private SnapUpActivity activity;

    /** Starts the screen and waits until the categories have loaded or failed. */
    private void start() {
        activity = Robolectric.buildActivity(SnapUpActivity.class, new Intent()).setup().get();
        // Comparing against the loading text lets the wait end on content, the empty text or the
        // error text alike.
        StubServerRule.idleUntil(() -> !"加载中...".equals(panel(activity.findViewById(R.id.load_status_view_snap_up))));
    }

    /** Shows the tab and waits until its page has rows or a panel. */
    private SnapUpListFragment show(int index) {
        ((ViewPager) activity.findViewById(R.id.viewpager_snap_up)).setCurrentItem(index);
        // page(index) is null until the pager creates that fragment, so it is checked before use.
        // Either rows or a shown panel ends the wait.
        StubServerRule.idleUntil(() -> page(index) != null && (count(page(index)) > 0
                || panel(page(index).loadStatusView) != null));
        return page(index);
    }

    private static int count(SnapUpListFragment page) {
        // Counts adapter items, not list rows. The top three goods share one item, so ranks up to
        // 38 give 36 items.
        return ((SnapUpListMultiAdapter) page.recyclerGoodsList.getAdapter()).getData().size();
    }

    private SnapUpListFragment page(int index) {
        return (SnapUpListFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewpager_snap_up + ":" + index);
    }

    /** The shown panel's text (loading, empty, error), or null while the content shows. */
    private static String panel(LoadStatusView view) {
        // With a single child there is no panel and null is returned. Otherwise the last child's
        // text counts only while it is shown, and the count test short-circuits before an empty
        // view's null child is used.
        View last = view.getChildAt(view.getChildCount() - 1);
        return view.getChildCount() > 1 && last.isShown() ? ((TextView) last).getText().toString() : null;
    }

    private static List<String> texts(View view, List<String> out) {
        if (view instanceof TextView && view.isShown()) {
            // Line breaks are replaced by spaces so that labels spread over several lines compare
            // as one string.
            out.add(((TextView) view).getText().toString().replace('\n', ' '));
        }
        // The loop condition also tests instanceof, so leaf views end the recursion without a
        // separate check.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts(((ViewGroup) view).getChildAt(i), out);
        }
        return out;
    }

    private List<String> rows(SnapUpListFragment page) {
        return texts(page.recyclerGoodsList, new ArrayList<>());
    }

    @Test
    public void showsCategoriesAndFirstRankingAsTopThreeThenRowsFromRank4() {
        start();
        // The strip lists its four category titles in order.
        assertEquals(Arrays.asList("全部", "女装", "爆款", "上新"), texts(activity.findViewById(R.id.tab_snap_up), new ArrayList<>()));
        List<String> rows = rows(show(0));
        // the goods on sale by month sales: 1008, 1024, 1035 on top, then 1002 as rank 4
        assertEquals("TOP1 牛仔外套（热卖） ¥156  月销9465", rows.get(1));
        assertEquals("TOP2 茶叶（精选） ¥9.9  月销9398", rows.get(2));
        assertEquals("TOP3 拖鞋（特惠） ¥84  月销9012", rows.get(3));
        assertEquals(Arrays.asList("4", "针织开衫（热卖）", "¥16.9  月销8789", "5", "螺蛳粉（好评）"), rows.subList(4, 9));
        assertEquals(36, count(page(0))); // the top block and ranks 4..38
    }

    @Test
    public void tapsOpenTheDetailOfThatGoods() {
        start();
        SnapUpListFragment page = show(1); // 女装: 1008, 1002, 1006, then 1001
        // Row 0 is the top block, so row 1 is the first rank-4 row, which is goods 1001 in this
        // category.
        page.recyclerGoodsList.getChildAt(1).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), intent.getComponent().getClassName());
        GoodsDetailActivity detail = Robolectric.buildActivity(GoodsDetailActivity.class, intent).setup().get();
        assertEquals(Arrays.asList("返回", "商品详情", "连衣裙（好评）", "商品编号 1001"),
                texts(detail.getWindow().getDecorView(), new ArrayList<>()));

        // Inside the top block, the rank-2 area opens goods 1002.
        page.recyclerGoodsList.getChildAt(0).findViewById(R.id.relative_rank_2_base).performClick();
        assertTrue(texts(Robolectric.buildActivity(GoodsDetailActivity.class, shadowOf(activity).getNextStartedActivity())
                .setup().get().getWindow().getDecorView(), new ArrayList<>()).contains("商品编号 1002"));
    }

    @Test
    public void smallCategoryShowsOnlyTheTopBlockAndAnEmptyOneTheEmptyState() {
        start();
        SnapUpListFragment small = show(2);
        // A category with only three goods gives one adapter item, the top block, followed by the
        // end-of-list footer, for 5 text entries in all.
        assertEquals(1, count(small));
        List<String> rows = rows(small);
        assertEquals("TOP3 口红（热卖） ¥79  月销7484", rows.get(3));
        assertEquals("没有更多宝贝了", rows.get(4));
        assertEquals(5, rows.size());

        // Page 3 has no goods and shows the empty panel.
        assertEquals("暂无数据", panel(show(3).loadStatusView));
    }

    @Test
    public void errorStatesShowAndRetryRecovers() throws Exception {
        stub.stop();
        start();
        LoadStatusView categories = activity.findViewById(R.id.load_status_view_snap_up);
        assertEquals("加载失败，点击重试", panel(categories));
        stub.restart();
        // Child 1 of the status view is clicked as the retry target. After the restart it reloads
        // the categories and creates page 0.
        categories.getChildAt(1).performClick();
        assertTrue(StubServerRule.idleUntil(() -> panel(categories) == null && page(0) != null));

        // Stopping the server again makes the first load of page 1 fail. After its own retry, the
        // page's TOP1 row is goods 1008, the same goods that leads the full ranking.
        stub.stop();
        SnapUpListFragment page = show(1);
        assertEquals("加载失败，点击重试", panel(page.loadStatusView));
        stub.restart();
        page.loadStatusView.getChildAt(1).performClick();
        StubServerRule.idleUntil(() -> count(page) > 0);
        assertEquals(null, panel(page.loadStatusView));
        assertEquals("TOP1 牛仔外套（热卖） ¥156  月销9465", rows(page).get(1));
    }
}
