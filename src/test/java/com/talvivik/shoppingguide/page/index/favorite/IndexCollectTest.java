/*
 * Drives the favorites tab of the main screen against the stub server. It covers the signed-out
 * path through the login screen, listing favorites, manage mode, deleting the invalid goods and
 * the error reload panel. open writes the user id into the login preferences before the activity
 * is built, so the tab sees that sign-in state on its first load; an empty id is the signed-out
 * case. The helpers find, adapter and counts read the fragment tagged "tab4" through the activity
 * field that open sets. counts joins the invalid and total counters as "invalid/total", for
 * example "2/7".
 */
package com.talvivik.shoppingguide.page.index.favorite;

import static com.talvivik.shoppingguide.StubServerRule.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app621902.R;
import com.talvivik.shoppingguide.StubServerRule;
import com.talvivik.shoppingguide.page.detail.GoodsDetailActivity;
import com.talvivik.shoppingguide.page.favorite.adapter.FavoriteCollectAdapter;
import com.talvivik.shoppingguide.page.favorite.bean.FavoriteGoodsBean;
import com.talvivik.shoppingguide.page.index.aindex.IndexActivity;
import com.talvivik.shoppingguide.page.personal.login.UserLoginActivity;
import com.talvivik.shoppingguide.util.common.LoginUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class IndexCollectTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    private IndexActivity activity;

    private IndexActivity open(String userId) {
        // commit writes synchronously, so the user id is stored before buildActivity starts the
        // tab.
        RuntimeEnvironment.getApplication().getSharedPreferences(LoginUtil.PREFS, Context.MODE_PRIVATE)
                .edit().putString(LoginUtil.KEY_USER_ID, userId).commit();
        activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        activity.findViewById(R.id.tv_index_tab_collect).performClick();
        return activity;
    }

    private View find(int id) {
        // Looks the fragment up on every call instead of caching it, so the helpers still work
        // after the tab is hidden and shown again.
        return activity.getSupportFragmentManager().findFragmentByTag("tab4").getView().findViewById(id);
    }

    private FavoriteCollectAdapter adapter() {
        return (FavoriteCollectAdapter) ((RecyclerView) find(R.id.swipe_target)).getAdapter();
    }

    private String counts() {
        return ((TextView) find(R.id.tv_collect_invalid_num)).getText() + "/" + ((TextView) find(R.id.tv_collect_all_num)).getText();
    }

    @Test
    public void signedOutOpensLoginThenSignInListsFavorites() {
        open("");
        // Opening the tab while signed out starts the login screen by itself. The intent is kept
        // so the test can build that screen from it later.
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserLoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(View.VISIBLE, find(R.id.linear_not_login).getVisibility());
        find(R.id.btn_to_login).performClick();
        // The not-logged-in panel's button starts the login screen again, which shows up as the
        // next started activity.
        assertEquals(UserLoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // The login activity is built from the captured intent and then signed in with a user
        // name, which must make it finish.
        UserLoginActivity loginScreen = Robolectric.buildActivity(UserLoginActivity.class, login).setup().get();
        ((TextView) loginScreen.findViewById(R.id.et_login_user_name)).setText("xiaohong");
        loginScreen.findViewById(R.id.btn_login).performClick();
        assertTrue(idleUntil(loginScreen::isFinishing));
        // Switching to tab 0 and back to tab 4 makes the favorites tab load for the new user. The
        // stub data gives that user 2 favorites, none of them invalid.
        activity.showTab(0);
        activity.showTab(4);
        assertTrue(idleUntil(() -> adapter().getItemCount() == 2));
        assertEquals(View.GONE, find(R.id.linear_not_login).getVisibility());
        assertEquals("0/2", counts());
    }

    @Test
    public void listsFavoritesAndDeletesTheInvalidOnes() {
        open("u1001");
        // In the stub data, user u1001 has 7 favorites, 2 of them invalid.
        assertTrue(idleUntil(() -> adapter().getItemCount() == 7));
        assertEquals("2/7", counts());
        // The parent of the delete control is the bottom bar, which stays GONE outside manage
        // mode.
        View bar = (View) find(R.id.linear_collect_delete).getParent();
        assertEquals(View.GONE, bar.getVisibility());

        find(R.id.linear_collect_manage).performClick();
        assertEquals("完成", ((TextView) find(R.id.tv_collect_manage)).getText().toString());
        assertEquals(View.VISIBLE, bar.getVisibility());
        RecyclerView list = (RecyclerView) find(R.id.swipe_target);
        // Measuring and laying out by hand at 480x800 makes the RecyclerView create child views.
        // All 7 rows must fit, as the child count check below requires.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        int marks = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            assertEquals(View.VISIBLE, list.getChildAt(i).findViewById(R.id.checkbox_collect_item).getVisibility());
            marks += list.getChildAt(i).findViewById(R.id.tv_collect_item_invalid).getVisibility() == View.VISIBLE ? 1 : 0;
        }
        assertEquals(7, list.getChildCount());
        assertEquals(2, marks);
        // In manage mode, tapping a row toggles its selection instead of opening the detail, so no
        // activity is started.
        list.getChildAt(0).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());

        find(R.id.linear_all_base).performClick();
        assertTrue(((CheckBox) find(R.id.checkbox_collect_all)).isChecked());
        // Selecting invalid after selecting all switches the choice: the invalid box ends checked
        // and the all box unchecked, and the loop then requires that exactly the invalid goods are
        // checked.
        find(R.id.linear_invalid_base).performClick();
        assertTrue(((CheckBox) find(R.id.checkbox_collect_invalid)).isChecked());
        assertFalse(((CheckBox) find(R.id.checkbox_collect_all)).isChecked());
        for (FavoriteGoodsBean goods : adapter().getData()) {
            assertEquals(goods.isInvalid(), goods.isChecked());
        }
        find(R.id.linear_collect_delete).performClick();
        // Deleting the 2 checked invalid goods leaves 5, none of them invalid.
        assertTrue(idleUntil(() -> adapter().getItemCount() == 5));
        assertEquals("0/5", counts());

        // Clearing the adapter first means the wait below can only pass once the refresh has
        // rebuilt the list.
        adapter().setNewData(null);
        ((SwipeToLoadLayout) find(R.id.swipeToLoadLayout)).setRefreshing(true);
        assertTrue(idleUntil(() -> adapter().getItemCount() == 5));
        for (FavoriteGoodsBean goods : adapter().getData()) {
            assertFalse(goods.isInvalid());
        }
        // Leaving manage mode hides the bar again, and after a fresh layout a row tap opens the
        // goods detail.
        find(R.id.linear_collect_manage).performClick();
        assertEquals(View.GONE, bar.getVisibility());
        list.layout(0, 0, 480, 800);
        list.getChildAt(0).performClick();
        assertEquals(GoodsDetailActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void errorPanelReloadRecovers() throws Exception {
        stub.stop();
        open("u1001");
        assertTrue(idleUntil(() -> find(R.id.linear_net_error_reload).getVisibility() == View.VISIBLE));
        // A failed load must hide the loading view as well as show the error panel.
        assertEquals(View.GONE, find(R.id.linear_loading).getVisibility());
        stub.restart();
        find(R.id.btn_net_error_reload).performClick();
        assertTrue(idleUntil(() -> adapter().getItemCount() == 7));
        assertEquals(View.GONE, find(R.id.linear_net_error_reload).getVisibility());
    }
}
