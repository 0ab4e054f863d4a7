/*
 * Drives the main index activity against the stub server: the home tab's picks list, category
 * pop-up, sign-in flow, error reload, recreation and cleanup on destroy. Tab pages are fragments
 * tagged "tab0" and up, and several tests reach static fields of the tab fragments, which is why
 * the last test checks that those fields are cleared.
 */
package com.talvivik.shoppingguide.page.index.aindex;

import static com.talvivik.shoppingguide.StubServerRule.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app621902.R;
import com.talvivik.shoppingguide.StubServerRule;
import com.talvivik.shoppingguide.page.index.category.IndexCategoryPro2Fg;
import com.talvivik.shoppingguide.page.index.home.IndexHomeNewFragment;
import com.talvivik.shoppingguide.page.index.nine.IndexNineNewFragment;
import com.talvivik.shoppingguide.page.personal.login.UserLoginActivity;
import com.talvivik.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.talvivik.shoppingguide.util.common.LoginUtil;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class IndexHomeTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    /**
     * Returns only after the home tab's picks list has an adapter, meaning its first load has
     * arrived.
     */
    private IndexActivity start() {
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        assertTrue(idleUntil(() -> picks(activity) != null && picks(activity).getAdapter() != null));
        return activity;
    }

    static RecyclerView picks(IndexActivity activity) {
        // Throws if the tab0 fragment or its view does not exist yet, so callers wrapped in
        // idleUntil must not call it before launch.
        return (RecyclerView) activity.getSupportFragmentManager().findFragmentByTag("tab0").getView().findViewById(R.id.swipe_target);
    }

    static ViewGroup tabs(IndexActivity activity) {
        // The custom tab view holds its tab strip as its first child, whose children are the tab
        // labels.
        return (ViewGroup) ((ViewGroup) activity.findViewById(R.id.index_home_custom_tab)).getChildAt(0);
    }

    @Test
    public void homeShowsTabsHotWordAndPicks() {
        IndexActivity activity = start();
        assertEquals("精选", ((TextView) tabs(activity).getChildAt(0)).getText().toString());
        assertEquals("防晒霜", ((TextView) activity.findViewById(R.id.tv_index_home_search_recommend)).getText().toString());
        // The stub server serves twenty picks for the first page.
        assertEquals(20, picks(activity).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.linear_float_base).getVisibility());
    }

    @Test
    public void categoryPopUpOpensMovesPagerAndClosesOnBack() {
        IndexActivity activity = start();
        activity.findViewById(R.id.linear_index_home_category_pick_open).performClick();
        View pop = activity.findViewById(R.id.index_home_category_pop_base);
        assertEquals(View.VISIBLE, pop.getVisibility());
        GridView grid = activity.findViewById(R.id.index_home_grid_pop_category);
        int last = grid.getAdapter().getCount() - 1;
        // Passing a null view still fires the grid's item click listener with the last position.
        grid.performItemClick(null, last, last);
        // Choosing the last category moves the home pager to the same index.
        assertEquals(last, IndexHomeNewFragment.viewPager.getCurrentItem());
        // The pop-up is opened again so the back key has something to close.
        activity.findViewById(R.id.linear_index_home_category_pick_open).performClick();
        // onKeyDown returns true when the back key is consumed to close the pop-up rather than
        // leave the screen.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(idleUntil(() -> pop.getVisibility() == View.GONE));
        // Once the pop-up is gone, the static back handler reports the key as not handled.
        assertFalse(IndexHomeNewFragment.handleBackKey(KeyEvent.KEYCODE_BACK, null));
    }

    @Test
    public void signInGoesThroughLoginAndShowsTheUsersSignState() {
        IndexActivity activity = start();
        // Tapping sign-in while logged out starts the login screen instead of signing.
        activity.findViewById(R.id.relative_index_home_sign_base).performClick();
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserLoginActivity.class.getName(), login.getComponent().getClassName());

        // The login screen is built from the captured intent, so it sees the same extras
        // IndexActivity sent.
        UserLoginActivity loginScreen = Robolectric.buildActivity(UserLoginActivity.class, login).setup().get();
        ((TextView) loginScreen.findViewById(R.id.et_login_user_name)).setText("xiaoming");
        loginScreen.findViewById(R.id.btn_login).performClick();
        assertTrue(idleUntil(loginScreen::isFinishing));
        // The stub server maps this user name to id u1001, which the login screen stores where
        // LoginUtil reads it.
        assertEquals("u1001", LoginUtil.getUserId(activity));

        activity.showTab(0);
        // The home data is reloaded so the sign area and message dot reflect the new login.
        IndexHomeNewFragment.reloadData();
        assertTrue(idleUntil(() -> activity.findViewById(R.id.linear_index_home_sign_base).getVisibility() == View.VISIBLE));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.v_index_home_msg_point).getVisibility());
    }

    @Test
    public void errorPanelReloadRecoversOnceServerIsBack() throws Exception {
        stub.stop();
        // Built directly, not through start(), because start() would wait for picks that cannot
        // arrive while the server is down.
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        View error = activity.findViewById(R.id.linear_net_error_reload);
        assertTrue(idleUntil(() -> error.getVisibility() == View.VISIBLE));
        stub.restart();
        activity.findViewById(R.id.btn_net_error_reload).performClick();
        assertTrue(idleUntil(() -> picks(activity) != null && picks(activity).getAdapter() != null));
        // The error panel hides once the reload succeeds.
        assertEquals(View.GONE, error.getVisibility());
    }

    @Test
    public void recreateKeepsOneSetOfTabPages() {
        ActivityController<IndexActivity> controller = Robolectric.buildActivity(IndexActivity.class).setup();
        controller.get().findViewById(R.id.tv_index_tab_nine).performClick();
        View nine = controller.get().getSupportFragmentManager().findFragmentByTag("tab3").getView();
        // Waits until the nine tab has built its tab strip and top navigation, so recreation
        // happens with a populated page.
        assertTrue(idleUntil(() -> nine.findViewById(R.id.custom_smart_text_tab) != null
                && ((ViewGroup) nine.findViewById(R.id.recycler_nine_new_top_navigation)).getChildCount() > 0));
        IndexActivity activity = controller.recreate().get();
        // Five tab pages after recreation shows the restored fragments are reused, not added a
        // second time.
        assertEquals(5, activity.getSupportFragmentManager().getFragments().size());
        activity.findViewById(R.id.tv_index_tab_ddq).performClick();
        int shown = 0;
        for (Fragment page : activity.getSupportFragmentManager().getFragments()) {
            shown += page.isHidden() ? 0 : 1;
        }
        // Exactly one tab page may be visible after switching tabs.
        assertEquals(1, shown);
        assertFalse(activity.getSupportFragmentManager().findFragmentByTag("tab2").isHidden());
        // The selected tab's label takes the selected color, so the tab row follows the shown page
        // after recreation.
        assertEquals(activity.getResources().getColor(R.color.color_tab_selected),
                ((TextView) activity.findViewById(R.id.tv_index_tab_ddq)).getCurrentTextColor());
    }

    @Test
    public void closedScreenLeavesNoViewsOrActivityInTheTabsStaticFields() throws Exception {
        ActivityController<IndexActivity> controller = Robolectric.buildActivity(IndexActivity.class).setup();
        assertTrue(idleUntil(() -> picks(controller.get()) != null && picks(controller.get()).getAdapter() != null));
        // Runs the full teardown so each tab fragment's destroy hooks have run before the static
        // fields are read.
        controller.pause().stop().destroy();
        for (Class<?> tab : new Class<?>[] {BaseChildFragment.class, IndexHomeNewFragment.class,
                IndexCategoryPro2Fg.class, IndexNineNewFragment.class}) {
            for (Field field : tab.getDeclaredFields()) {
                // Every static field of a reference type must be null after destroy, private ones
                // included; even a static final String constant added to these classes would fail
                // this check.
                if (Modifier.isStatic(field.getModifiers()) && !field.getType().isPrimitive()) {
                    field.setAccessible(true);
                    assertNull(tab.getSimpleName() + "." + field.getName(), field.get(null));
                }
            }
        }
    }
}
