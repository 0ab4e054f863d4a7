/*
 * Drives the category tab of the index activity against the stub server: level-1 tabs, pager pages
 * of level-2 names, the search box, and error and pull-to-refresh reloads. The tab strip and pager
 * are reached through static fields of IndexCategoryPro2Fg.
 */
package com.talvivik.shoppingguide.page.index.category;

import static com.talvivik.shoppingguide.StubServerRule.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.Checkable;
import android.widget.GridView;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app621902.R;
import com.talvivik.shoppingguide.StubServerRule;
import com.talvivik.shoppingguide.page.index.aindex.IndexActivity;
import com.talvivik.shoppingguide.page.search.SearchActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class IndexCategoryTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    /**
     * Set by open, which each test calls first.
     */
    private IndexActivity activity;
    private View root;

    /** Shows the category tab, after the home tab has loaded its hot words when asked. */
    private void open(boolean waitForHotWord) {
        activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        // The category tab's search box shows the home tab's hot word, so the test that checks it
        // waits for home to load that word first.
        if (waitForHotWord) {
            idleUntil(() -> "防晒霜".equals(((TextView) activity.findViewById(R.id.tv_index_home_search_recommend)).getText().toString()));
        }
        // Showing tab 1 creates the category fragment, so its view can be looked up by tag right
        // after.
        activity.showTab(1);
        root = activity.getSupportFragmentManager().findFragmentByTag("tab1").getView();
    }

    private ViewGroup tabs() {
        // The tab layout holds its tab views in its first child.
        return (ViewGroup) IndexCategoryPro2Fg.tabLayout.getChildAt(0);
    }

    /** The level-2 names on the pages the pager holds (the current one and its neighbours). */
    private static List<String> pageItems() {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < IndexCategoryPro2Fg.viewPager.getChildCount(); i++) {
            Adapter items = ((GridView) IndexCategoryPro2Fg.viewPager.getChildAt(i)).getAdapter();
            for (int j = 0; j < items.getCount(); j++) {
                names.add((String) items.getItem(j));
            }
        }
        return names;
    }

    @Test
    public void showsLevel1TabsAndLevel2PagesAfterSkeletonAndSearchesHotWord() {
        open(true);
        // Before data arrives the content area is not in the tree, since a skeleton takes its
        // place.
        assertNull(root.findViewById(R.id.linear_category_base));
        assertTrue(idleUntil(() -> tabs().getChildCount() > 0));
        assertEquals(View.VISIBLE, root.findViewById(R.id.linear_category_base).getVisibility());
        assertEquals(5, tabs().getChildCount());
        // Each tab is a view group whose first child is its label.
        assertEquals("女装", ((TextView) ((ViewGroup) tabs().getChildAt(0)).getChildAt(0)).getText().toString());
        assertEquals("美妆", ((TextView) ((ViewGroup) tabs().getChildAt(3)).getChildAt(0)).getText().toString());
        assertEquals(5, IndexCategoryPro2Fg.viewPager.getAdapter().getCount());
        assertTrue(pageItems().contains("连衣裙"));

        assertEquals("防晒霜", ((TextView) root.findViewById(R.id.tv_search_keyword)).getText().toString());
        root.findViewById(R.id.linear_title_search_bac).performClick();
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        // The search box passes the hot word as the search word extra.
        assertEquals("防晒霜", search.getStringExtra("intent_search_word"));
    }

    @Test
    public void tabAndPagerFollowEachOther() {
        open(false);
        assertTrue(idleUntil(() -> tabs().getChildCount() > 0));
        tabs().getChildAt(3).performClick();
        // Clicking a tab moves the pager to the same index.
        assertEquals(3, IndexCategoryPro2Fg.viewPager.getCurrentItem());
        assertTrue(((Checkable) tabs().getChildAt(3)).isChecked());
        // Only the clicked tab is checked.
        assertFalse(((Checkable) tabs().getChildAt(0)).isChecked());
        assertTrue(pageItems().contains("面膜"));

        // Moving the pager checks the matching tab, so the two stay in step both ways.
        IndexCategoryPro2Fg.viewPager.setCurrentItem(1);
        assertTrue(((Checkable) tabs().getChildAt(1)).isChecked());
        assertFalse(((Checkable) tabs().getChildAt(3)).isChecked());
        // Clicking the already selected tab leaves the pager where it is.
        tabs().getChildAt(1).performClick();
        assertEquals(1, IndexCategoryPro2Fg.viewPager.getCurrentItem());
    }

    @Test
    public void level2TapSearchesItsName() {
        open(false);
        assertTrue(idleUntil(() -> IndexCategoryPro2Fg.viewPager.getChildCount() > 0));
        GridView grid = (GridView) IndexCategoryPro2Fg.viewPager.getChildAt(0);
        // Passing a null view still fires the item click listener for position 1.
        grid.performItemClick(null, 1, 1);
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        // The search word is the tapped item's own name as the adapter returns it.
        assertEquals(grid.getAdapter().getItem(1), search.getStringExtra("intent_search_word"));
    }

    @Test
    public void errorPanelReloadAndPullToRefreshReload() throws Exception {
        stub.stop();
        open(false);
        View error = root.findViewById(R.id.linear_net_error_reload);
        assertTrue(idleUntil(() -> error.getVisibility() == View.VISIBLE));
        stub.restart();
        root.findViewById(R.id.btn_net_error_reload).performClick();
        // The error panel hides as soon as reload is clicked, before the new data arrives.
        assertEquals(View.GONE, error.getVisibility());
        assertTrue(idleUntil(() -> tabs().getChildCount() == 5));

        SwipeToLoadLayout swipe = root.findViewById(R.id.swipeToLoadLayout);
        // Starting a refresh swaps the content for the skeleton at once, as the next line checks.
        swipe.setRefreshing(true);
        assertNull(root.findViewById(R.id.linear_category_base));
        // Waits until the reload finishes and the refresh indicator stops.
        assertTrue(idleUntil(() -> !swipe.isRefreshing()));
        assertEquals(View.VISIBLE, root.findViewById(R.id.linear_category_base).getVisibility());
        // After refresh the pager again holds five pages, one per level-1 category.
        assertEquals(5, IndexCategoryPro2Fg.viewPager.getAdapter().getCount());
    }
}
