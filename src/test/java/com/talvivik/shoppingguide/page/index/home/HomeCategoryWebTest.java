/*
 * Checks the home tab's pager. Category pages must list goods, re-sort through the order bar and
 * recover through pull-to-refresh and an error panel, and a web column page must load from the
 * stub server. page builds the main screen, waits until the static IndexHomeNewFragment.viewPager
 * has an adapter, turns the pager without animation and returns the item at that index as the
 * caller's type. Because the pager is reached through a static field, each test goes through page
 * first. goods waits until a category page's list holds exactly the given count and then returns
 * its data.
 */
package com.talvivik.shoppingguide.page.index.home;

import static com.talvivik.shoppingguide.StubServerRule.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebViewClient;

import com.dtk.lib_base.entity.goods.NormGoodsBean;
import com.talvivik.shoppingguide.StubServerRule;
import com.talvivik.shoppingguide.page.index.aindex.IndexActivity;
import com.talvivik.shoppingguide.ui.adapter.NormGoodsAdapter;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeCategoryWebTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    /** Starts the main screen and turns the home pager to page index (1, 2 categories, 3 web column). */
    private <T> T page(int index) {
        Robolectric.buildActivity(IndexActivity.class).setup();
        assertTrue(idleUntil(() -> IndexHomeNewFragment.viewPager.getAdapter() != null));
        IndexHomeNewFragment.viewPager.setCurrentItem(index, false);
        // The always-true condition's result is not asserted; the call only gives pending
        // main-looper work a turn before the page is read.
        idleUntil(() -> true);
        return pageAt(index);
    }

    private static <T> T pageAt(int index) {
        // The unchecked cast to T lets callers assign the page to its concrete fragment type. A
        // wrong type fails with ClassCastException at the caller's assignment.
        return (T) ((FragmentStatePagerAdapter) IndexHomeNewFragment.viewPager.getAdapter()).getItem(index);
    }

    private static List<NormGoodsBean> goods(HomeCategoryNewFragment page, int count) {
        // Waiting for the exact count, not just for a non-null adapter, avoids returning data from
        // a list that is half reloaded.
        assertTrue(idleUntil(() -> page.getRecyclerView().getAdapter() != null
                && page.getRecyclerView().getAdapter().getItemCount() == count));
        return ((NormGoodsAdapter) page.getRecyclerView().getAdapter()).getData();
    }

    private static List<String> ids(List<NormGoodsBean> goods) {
        List<String> ids = new ArrayList<>();
        goods.forEach(g -> ids.add(g.getId()));
        return ids;
    }

    @Test
    public void categoryTabShowsItsGoodsAndReSortsByOrder() {
        HomeCategoryNewFragment women = page(1);
        // In the default order, the first category lists goods 1001 to 1008.
        assertEquals("[1001, 1002, 1003, 1004, 1005, 1006, 1007, 1008]", ids(goods(women, 8)).toString());
        // The fourth order option puts 1006 first and sorts by ascending actual price, which the
        // loop checks pair by pair. The third option then puts 1008 first.
        women.getOrderView().getChildAt(3).performClick();
        assertTrue(idleUntil(() -> goods(women, 8).get(0).getId().equals("1006")));
        List<NormGoodsBean> byPrice = goods(women, 8);
        for (int i = 1; i < byPrice.size(); i++) {
            assertTrue(Double.parseDouble(byPrice.get(i - 1).getActualPrice()) <= Double.parseDouble(byPrice.get(i).getActualPrice()));
        }
        women.getOrderView().getChildAt(2).performClick();
        assertTrue(idleUntil(() -> goods(women, 8).get(0).getId().equals("1008")));

        // Page 2 is another category, with ids 1017 to 1024, which shows that pages do not share
        // data.
        IndexHomeNewFragment.viewPager.setCurrentItem(2, false);
        HomeCategoryNewFragment food = pageAt(2);
        assertEquals("[1017, 1018, 1019, 1020, 1021, 1022, 1023, 1024]", ids(goods(food, 8)).toString());
    }

    @Test
    public void pullToRefreshReloadsCategoryAndErrorPanelRecovers() throws Exception {
        HomeCategoryNewFragment page = page(1);
        NormGoodsAdapter adapter = (NormGoodsAdapter) page.getRecyclerView().getAdapter();
        goods(page, 8);
        // Emptying the adapter means goods(page, 8) below passes only once the pull refresh has
        // reloaded the list.
        adapter.setNewData(new ArrayList<>());
        View swipe = page.getSwipeLayout();
        // All three events share one timestamp. The single move from y 10 to 400 is a pull long
        // enough to start a refresh.
        long t = SystemClock.uptimeMillis();
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, 400, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 400, 0));
        goods(page, 8);
        // Once the data is back, the refresh must have ended.
        assertFalse(page.getSwipeLayout().isRefreshing());

        stub.stop();
        // With the server stopped, onRefresh is called directly so that the reload fails and shows
        // the error panel.
        page.onRefresh();
        assertTrue(idleUntil(() -> page.getErrorLayout().getVisibility() == View.VISIBLE));
        stub.restart();
        page.getErrorReloadButton().performClick();
        assertTrue(idleUntil(() -> page.getErrorLayout().getVisibility() == View.GONE));
    }

    @Test
    public void webColumnLoadsItsPageFromTheStubServer() throws Exception {
        HomeWebColumnFragment page = page(3);
        String url = shadowOf(page.getWebView()).getLastLoadedUrl();
        // The URL given to the WebView must point at the stub server, with the column route and id
        // w1. The message argument reports the URL if the check fails.
        assertTrue(url, url.startsWith(stub.server.baseUrl()) && url.contains("r=web%2Fcolumn") && url.contains("id=w1"));
        assertEquals(View.GONE, IndexHomeNewFragment.getFloatBtnBase().getVisibility());
        // The same URL is fetched over HTTP to confirm that the stub serves an HTML page with the
        // expected heading.
        HttpURLConnection http = (HttpURLConnection) new URL(url).openConnection();
        assertTrue(http.getContentType().startsWith("text/html"));
        try (InputStream in = http.getInputStream()) {
            assertTrue(new Scanner(in, "UTF-8").useDelimiter("\\A").next().contains("<h1>好物专题</h1>"));
        }

        assertEquals(View.VISIBLE, page.getLoadingView().getVisibility());
        WebViewClient client = shadowOf(page.getWebView()).getWebViewClient();
        // Robolectric's WebView does not really load pages, so the client callbacks are called by
        // hand to move the page between loading, loaded and error.
        client.onPageFinished(page.getWebView(), url);
        assertEquals(View.GONE, page.getLoadingView().getVisibility());
        client.onReceivedError(page.getWebView(), WebViewClient.ERROR_HOST_LOOKUP, "offline", url);
        assertEquals(View.VISIBLE, page.getErrorReloadView().getVisibility());
        // Loading about:blank replaces the last loaded URL, so the check after the reload click
        // proves that the button loads the column URL again.
        page.getWebView().loadUrl("about:blank");
        page.getErrorReloadButton().performClick();
        assertEquals(View.GONE, page.getErrorReloadView().getVisibility());
        assertEquals(View.VISIBLE, page.getLoadingView().getVisibility());
        assertTrue(shadowOf(page.getWebView()).getLastLoadedUrl().contains("id=w1"));
    }
}
