/*
 * Exercises the nine tab of the main screen and NineGatherGoodsListActivity against the stub
 * server. The tab checks cover the top navigation, the category strip, the pager and its goods
 * lists, pull to refresh and a push intent. The screen checks cover opening a collection by tag,
 * the float button, goods taps and the error panels of both. nineTab builds the activity and keeps
 * its controller so tests can send new intents, then clicks the tab and returns the view of the
 * fragment tagged "tab3". titles reads the goods titles from a list's NormGoodsAdapter so that
 * their string form can be compared with the expected data.
 */
package com.talvivik.shoppingguide.page.index.nine;

import static com.talvivik.shoppingguide.StubServerRule.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app621902.R;
import com.dtk.lib_base.entity.IntentDataBean;
import com.dtk.lib_base.entity.goods.NormGoodsBean;
import com.talvivik.shoppingguide.StubServerRule;
import com.talvivik.shoppingguide.model.IntentGoodsDetailBean;
import com.talvivik.shoppingguide.page.index.aindex.IndexActivity;
import com.talvivik.shoppingguide.ui.adapter.NormGoodsAdapter;
import com.talvivik.shoppingguide.util.navigation.GoodsDetailNavigator;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class IndexNineTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    private ActivityController<IndexActivity> controller;

    private View nineTab() {
        controller = Robolectric.buildActivity(IndexActivity.class).setup();
        controller.get().findViewById(R.id.tv_index_tab_nine).performClick();
        return controller.get().getSupportFragmentManager().findFragmentByTag("tab3").getView();
    }

    private static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (NormGoodsBean goods : ((NormGoodsAdapter) list.getAdapter()).getData()) {
            titles.add(goods.getTitle());
        }
        return titles;
    }

    @Test
    public void tabShowsNavigationAndCategoriesWithTheirGoods() {
        View tab = nineTab();
        RecyclerView navigation = tab.findViewById(R.id.recycler_nine_new_top_navigation);
        // The stub data gives three navigation entries, and the second one shows the 19.9 cap
        // label.
        assertTrue(idleUntil(() -> navigation.getChildCount() == 3));
        assertEquals("19.9封顶", ((TextView) navigation.getChildAt(1)).getText().toString());
        // The tab strip keeps its tab views inside its first child, so the third tab is looked up
        // there.
        ViewGroup strip = (ViewGroup) ((ViewGroup) tab.findViewById(R.id.custom_smart_text_tab)).getChildAt(0);
        assertEquals("男装", ((TextView) strip.getChildAt(2)).getText().toString());

        ViewPager pager = tab.findViewById(R.id.viewpager);
        // Page 0 lists the goods of all categories, and pages 1 to 3 each list one category, so
        // the first entry holds the goods of the other three.
        String[] expected = {"[半身裙（精选）, 衬衫（热卖）, 茶叶（精选）]", "[半身裙（精选）]", "[衬衫（热卖）]", "[茶叶（精选）]"};
        for (int i = 0; i < expected.length; i++) {
            pager.setCurrentItem(i);
            // instantiateItem returns the fragment the pager already holds for position i, and
            // that fragment's root view is the goods list.
            RecyclerView list = (RecyclerView) ((Fragment) pager.getAdapter().instantiateItem(pager, i)).getView();
            assertTrue(idleUntil(() -> list.getAdapter().getItemCount() > 0));
            assertEquals(expected[i], titles(list).toString());
        }

        // A refresh through the static swipe layout must end and leave the pager with four pages.
        IndexNineNewFragment.swipeLayout.setRefreshing(true);
        assertTrue(idleUntil(() -> !IndexNineNewFragment.swipeLayout.isRefreshing()));
        assertEquals(4, pager.getAdapter().getCount());

        IntentDataBean push = new IntentDataBean();
        push.setUrl("https://shopguide.example/nine");
        // A new intent marked as coming from a push, carrying a URL in its data bean, must start a
        // VIEW intent for that URL.
        controller.newIntent(new Intent().putExtra("INTENT_FROM_TYPE", "push").putExtra("intentBean", push));
        Intent opened = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(push.getUrl(), opened.getDataString());
    }

    @Test
    public void navigationEntryOpensCollectionOfItsTag() {
        RecyclerView navigation = (RecyclerView) nineTab().findViewById(R.id.recycler_nine_new_top_navigation);
        assertTrue(idleUntil(() -> navigation.getChildCount() == 3));
        // The third entry puts the tag 29.9 on the started intent, and that intent then builds the
        // collection screen.
        navigation.getChildAt(2).performClick();
        Intent intent = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals("29.9", intent.getStringExtra("intent_tag"));

        NineGatherGoodsListActivity screen = Robolectric.buildActivity(NineGatherGoodsListActivity.class, intent)
                .setup().get();
        // Right after setup the progress dialog still shows its loading message, because the stub
        // response has not been handled yet.
        assertEquals("正在加载...", ((TextView) screen.findViewById(R.id.custom_dialog_progress_message)).getText());
        RecyclerView list = screen.findViewById(R.id.swipe_target);
        // The 29.9 tag yields 12 goods, each with an actual price of at most 29.9, under a title
        // showing the cap label.
        assertTrue(idleUntil(() -> list.getAdapter().getItemCount() == 12));
        assertEquals(View.GONE, screen.findViewById(R.id.linear_loading).getVisibility());
        assertEquals("29.9封顶", ((TextView) screen.findViewById(R.id.tv_goods_list_title)).getText().toString());
        for (NormGoodsBean goods : ((NormGoodsAdapter) list.getAdapter()).getData()) {
            assertTrue(Double.parseDouble(goods.getActualPrice()) <= 29.9);
        }

        View floatBtn = screen.findViewById(R.id.relative_float_btn);
        // Scrolling to the last of the 12 rows must show the float button, and its to-top control
        // hides it at once.
        list.scrollToPosition(11);
        assertTrue(idleUntil(() -> floatBtn.getVisibility() == View.VISIBLE));
        screen.findViewById(R.id.linear_float_btn_to_top).performClick();
        assertEquals(View.GONE, floatBtn.getVisibility());

        screen.getSwipeLayout().setRefreshing(true);
        assertTrue(idleUntil(() -> !screen.getSwipeLayout().isRefreshing()));
        // The refresh replaces the list rather than adding to it, so the count stays at 12.
        assertEquals(12, list.getAdapter().getItemCount());
        screen.findViewById(R.id.linear_left_back).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void goodsTapOpensItsDetail() {
        Intent intent = new Intent().putExtra("intent_title", "9.9包邮").putExtra("intent_tag", "9.9");
        NineGatherGoodsListActivity screen = Robolectric.buildActivity(NineGatherGoodsListActivity.class, intent)
                .setup().get();
        RecyclerView list = screen.findViewById(R.id.swipe_target);
        // Waiting for more than one row makes sure position 1 exists before it is tapped.
        assertTrue(idleUntil(() -> list.getChildCount() > 1));
        list.getChildAt(1).performClick();
        IntentGoodsDetailBean goods = (IntentGoodsDetailBean) shadowOf(screen).getNextStartedActivity()
                .getSerializableExtra(GoodsDetailNavigator.EXTRA_GOODS);
        NormGoodsBean second = ((NormGoodsAdapter) list.getAdapter()).getData().get(1);
        // The detail intent carries an IntentGoodsDetailBean whose id and name must match the
        // tapped goods. Joining the two into one string compares both in a single assertion.
        assertEquals(second.getId() + second.getTitle(), goods.getId() + goods.getGoodsName());
    }

    @Test
    public void errorPanelsShowWithServerStoppedAndReloadRecovers() throws Exception {
        // With the server stopped, both the tab and the collection screen must show their error
        // panels, and the tab must hide its loading view.
        stub.stop();
        View tab = nineTab();
        View error = tab.findViewById(R.id.linear_net_error_reload);
        assertTrue(idleUntil(() -> error.getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, tab.findViewById(R.id.linear_loading).getVisibility());

        Intent intent = new Intent().putExtra("intent_title", "9.9包邮").putExtra("intent_tag", "9.9");
        NineGatherGoodsListActivity screen = Robolectric.buildActivity(NineGatherGoodsListActivity.class, intent)
                .setup().get();
        View screenError = screen.findViewById(R.id.linear_net_error_reload);
        assertTrue(idleUntil(() -> screenError.getVisibility() == View.VISIBLE));

        stub.restart();
        tab.findViewById(R.id.btn_net_error_reload).performClick();
        ViewPager pager = tab.findViewById(R.id.viewpager);
        // The tab's retry must bring back the pager adapter and hide the panel. The screen's retry
        // then loads the 3 goods of the 9.9 tag.
        assertTrue(idleUntil(() -> pager.getAdapter() != null && error.getVisibility() == View.GONE));
        screen.findViewById(R.id.btn_net_error_reload).performClick();
        RecyclerView list = screen.findViewById(R.id.swipe_target);
        assertTrue(idleUntil(() -> list.getAdapter().getItemCount() == 3));
        assertEquals(View.GONE, screenError.getVisibility());
    }
}
