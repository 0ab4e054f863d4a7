/*
 * Drives the ddq tab of the main screen under Robolectric against the stub server and checks
 * several things: the strip of rounds, each round's goods page, how the strip hides and returns on
 * scroll and pull, the empty panel and the error reload panel. Each test starts with open(), which
 * clicks the tab and keeps its fragment in the ddq field. The helpers round, status, page and
 * goods all read views through that field, so open must run first. Expected goods counts come from
 * GOODS, indexed by round position. openCurrentRound finds the current round by its status text
 * and then waits for its list.
 */
package com.talvivik.shoppingguide.page.index.ddq;

import static com.talvivik.shoppingguide.StubServerRule.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app621902.R;
import com.talvivik.shoppingguide.StubServerRule;
import com.talvivik.shoppingguide.page.index.aindex.IndexActivity;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IndexDdqTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    /** Goods of each round in stubs/data/ddq_rounds.json; the last, tomorrow's, has none. */
    private static final int[] GOODS = {6, 5, 4, 3, 0};

    /**
     * Set only by open(); the helpers dereference it, so calling them before open throws a
     * NullPointerException.
     */
    private Fragment ddq;

    private void open() {
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        activity.findViewById(R.id.tv_index_tab_ddq).performClick();
        // The tab fragment is looked up by the tag "tab2". If the click does not add it under that
        // tag, ddq stays null.
        ddq = activity.getSupportFragmentManager().findFragmentByTag("tab2");
    }

    private View round(int i) {
        RecyclerView indicator = ddq.getView().findViewById(R.id.recycler_indicator);
        // findViewByPosition returns null for a position that is not laid out yet, and
        // openCurrentRound uses that as its wait condition for round 4.
        return indicator.getLayoutManager().findViewByPosition(i);
    }

    private String status(int i) {
        return ((TextView) round(i).findViewById(R.id.tv_ddq_round_status)).getText().toString();
    }

    private View page(int i) {
        // The tag has the form "android:switcher:" + pager id + ":" + position. A page the pager
        // has not created has no fragment, and the method returns null.
        Fragment page = ddq.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + i);
        return page == null ? null : page.getView();
    }

    /** The goods list of page i once its load has ended, else null. */
    private RecyclerView.Adapter goods(int i) {
        View page = page(i);
        // While the loading view is still visible the request has not ended, so returning null
        // lets callers poll until it becomes GONE.
        if (page == null || page.findViewById(R.id.linear_loading).getVisibility() != View.GONE) {
            return null;
        }
        return ((RecyclerView) page.findViewById(R.id.swipe_target)).getAdapter();
    }

    private int openCurrentRound() {
        open();
        // Waiting for round 4, the last of the five, makes sure the whole strip is bound before
        // any status is read.
        assertTrue(idleUntil(() -> round(4) != null));
        int current = -1;
        // The loop keeps the last round showing the in-progress status. If none matches, current
        // stays -1, and the goods(-1) wait below cannot succeed.
        for (int i = 0; i < GOODS.length; i++) {
            if (status(i).equals("抢购中")) {
                current = i;
            }
        }
        // The lambda cannot capture current because the loop reassigns it, so it is copied into an
        // effectively final local.
        int on = current;
        assertTrue(idleUntil(() -> goods(on) != null));
        return on;
    }

    @Test
    public void showsTheRoundsWithTheCurrentOneSelectedAndItsGoods() {
        int current = openCurrentRound();
        for (int i = 0; i < GOODS.length; i++) {
            // Rounds before the current one show the started text, the current one the in-progress
            // text, and later ones the upcoming text. For example, with current 2, rounds 0 and 1
            // are started and rounds 3 and 4 are upcoming.
            assertEquals(i < current ? "已开抢" : i == current ? "抢购中" : "即将开始", status(i));
            assertEquals(i == current, round(i).isSelected());
        }
        assertEquals(current, ((ViewPager) ddq.getView().findViewById(R.id.viewpager)).getCurrentItem());
        // GOODS[current] is the count the stub data gives that round; for example, a current round
        // at index 2 expects 4 goods.
        assertEquals(GOODS[current], goods(current).getItemCount());
        assertEquals(View.GONE, page(current).findViewById(R.id.relative_empty_base).getVisibility());
    }

    @Test
    public void anotherRoundShowsItsOwnGoodsAndRefreshes() {
        // Picks round 0 unless it is the current one, in which case it picks round 1, so the click
        // always selects a different round.
        int other = openCurrentRound() == 0 ? 1 : 0;
        round(other).performClick();
        // Both conditions are awaited because the page load and the strip selection can finish at
        // different moments.
        assertTrue(idleUntil(() -> goods(other) != null && round(other).isSelected()));
        assertEquals(GOODS[other], goods(other).getItemCount());

        SwipeToLoadLayout swipe = page(other).findViewById(R.id.swipeToLoadLayout);
        // A refresh started by hand must end with the same count, which shows that reloading
        // replaces the list rather than adding to it.
        swipe.setRefreshing(true);
        assertTrue(idleUntil(() -> !swipe.isRefreshing()));
        assertEquals(GOODS[other], goods(other).getItemCount());
    }

    /** One finger drag on the view, in 5px steps. */
    private static void drag(View view, int fromY, int toY) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        // Steps 5px toward toY and stops before reaching it, so toY - fromY must be a multiple of
        // 5. For example, 200 to 160 sends moves at 200, 195 and so on down to 165, eight moves in
        // all.
        for (int y = fromY; y != toY; y += Integer.signum(toY - fromY) * 5) {
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        // Only ACTION_UP carries the final position, because the loop stops one step short of toY.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 100, toY, 0));
    }

    @Test
    public void scrollingHidesTheRoundsStripAndAPullBringsItBackBeforeRefreshing() {
        int current = openCurrentRound();
        SwipeToLoadLayout swipe = page(current).findViewById(R.id.swipeToLoadLayout);
        // An upward 40px drag scrolls the list, and that must move the strip up, leaving the
        // static verticalOffset negative.
        drag(swipe, 200, 160);
        assertTrue(IndexDdqNewFragment.verticalOffset < 0);
        // A downward drag of 100px, followed by a second of idle time, must bring the strip fully
        // back to offset 0 without starting a refresh. Only the longer 150px pull after that
        // starts one.
        drag(swipe, 100, 200);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, IndexDdqNewFragment.verticalOffset);
        assertFalse(swipe.isRefreshing());
        drag(swipe, 100, 250);
        assertTrue(swipe.isRefreshing());
    }

    @Test
    public void aPullThatTurnsBackUpLeavesTheRoundsStripAway() {
        int current = openCurrentRound();
        SwipeToLoadLayout swipe = page(current).findViewById(R.id.swipeToLoadLayout);
        drag(swipe, 200, 160);
        // down past the touch slop in one move, then back up: nothing pulls the strip back
        swipe.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
        // From y 100 the first move jumps 25px down, and the later moves end 10px above the start,
        // so the gesture's net motion is upward.
        for (int y : new int[] {125, 120, 110, 100, 90}) {
            swipe.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        swipe.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 100, 90, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The offset is still negative after the idle second, so the strip stays hidden.
        assertTrue(IndexDdqNewFragment.verticalOffset < 0);
    }

    @Test
    public void aRoundWithNoGoodsShowsTheEmptyPanel() {
        openCurrentRound();
        // Round 4 is the last entry in GOODS, with 0 goods in the stub data.
        round(4).performClick();
        assertTrue(idleUntil(() -> goods(4) != null));
        assertEquals(0, goods(4).getItemCount());
        assertEquals(View.VISIBLE, page(4).findViewById(R.id.relative_empty_base).getVisibility());
    }

    @Test
    public void errorPanelReloadRecoversOnceServerIsBack() throws Exception {
        // The stub is stopped before the screen opens, so the first request for rounds fails.
        stub.stop();
        open();
        View error = ddq.getView().findViewById(R.id.linear_net_error_reload);
        assertTrue(idleUntil(() -> error.getVisibility() == View.VISIBLE));
        // After the failed request no round is bound, so position 0 has no view.
        assertNull(round(0));
        stub.restart();
        // After the restart, the reload button must rebuild all five rounds and hide the error
        // panel.
        error.findViewById(R.id.btn_net_error_reload).performClick();
        assertTrue(idleUntil(() -> round(4) != null));
        assertEquals(View.GONE, error.getVisibility());
    }
}
