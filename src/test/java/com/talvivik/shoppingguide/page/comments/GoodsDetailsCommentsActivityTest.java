/*
 * Drives the goods comments screen against the stub server: goods 1001 has comments and questions,
 * goods 1003 has neither. Each test starts the activity, finds the current page's fragment view,
 * and waits on the main looper until an expected text appears.
 */
package com.talvivik.shoppingguide.page.comments;

import static com.talvivik.shoppingguide.StubServerRule.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app621902.R;
import com.talvivik.shoppingguide.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GoodsDetailsCommentsActivityTest {
    /**
     * Each test gets a fresh stub server, which the outage test stops and restarts.
     */
    @Rule
    public StubServerRule stub = new StubServerRule();

    private GoodsDetailsCommentsActivity activity;

    /**
     * The goods id goes in under the activity's own GOODS_ID key, the same key the screen reads.
     */
    private void start(String goodsId) {
        Intent intent = new Intent().putExtra(GoodsDetailsCommentsActivity.GOODS_ID, goodsId);
        activity = Robolectric.buildActivity(GoodsDetailsCommentsActivity.class, intent).setup().get();
    }

    /**
     * Returns the view of the first attached fragment of that type, or null while the pager has
     * not created it.
     */
    private View page(Class<? extends Fragment> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        return null;
    }

    /** The first shown TextView under root whose text contains text, or null. */
    private static TextView find(View root, String text) {
        // A null root falls through both checks and returns null, so waiting on a page that is not
        // built yet times out instead of throwing.
        if (root instanceof TextView && root.isShown() && ((TextView) root).getText().toString().contains(text)) {
            return (TextView) root;
        }
        // Children are searched in order and the first match wins, so a shorter text can match a
        // longer one that contains it.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void commentsTabShowsCommentsAndTagsAndArrowTogglesTags() {
        start("1001");
        View page = page(FragmentComments.class);
        // Waiting for a known comment text ensures the data has arrived before the tag lists are
        // checked.
        assertTrue(idleUntil(() -> find(page, "性价比高，腰身做得好") != null));
        View oneLine = page.findViewById(R.id.rv_single_line_comments);
        View allTags = page.findViewById(R.id.rv_comments);
        // Collapsed state: the one-line tag list shows the tag with its count, and the full tag
        // list is hidden.
        assertTrue(find(oneLine, "质量很好(36)") != null);
        assertFalse(allTags.isShown());

        // The first arrow click switches to the full tag list and hides the one-line list.
        page.findViewById(R.id.btn_arrow).performClick();
        idleUntil(() -> find(allTags, "有点色差(2)") != null);
        assertTrue(find(allTags, "有点色差(2)") != null);
        assertFalse(oneLine.isShown());

        // A second click restores the collapsed state at once, without waiting on the looper.
        page.findViewById(R.id.btn_arrow).performClick();
        assertTrue(oneLine.isShown());
        assertFalse(allTags.isShown());
    }

    @Test
    public void goodsWithoutCommentsShowsEmptyStateAndNoTagHeader() {
        start("1003");
        View page = page(FragmentComments.class);
        assertTrue(idleUntil(() -> find(page, "暂无数据") != null));
        // With no comments the tag header is not in the page at all, so its arrow cannot be found.
        assertNull(page.findViewById(R.id.btn_arrow));
    }

    @Test
    public void questionsTabListsQuestionsAndRowButtonOpensAllAnswers() {
        // Moving the pager to index 1 makes it create the questions page, which the next line
        // looks up.
        start("1001");
        ((ViewPager) activity.findViewById(R.id.vp_goods_comments)).setCurrentItem(1);
        View page = page(FragmentGoodsQuestionList.class);
        assertTrue(idleUntil(() -> find(page, "面料会透吗") != null));
        assertTrue(find(page, "到小腿，刚刚好。") != null);
        // The list shows only one answer per question, so the other answer text must be absent
        // until the row is opened.
        assertNull(find(page, "过膝十厘米左右。"));

        find(page, "全部3个回答").performClick();
        // The detail fragment appears only after the click, so both its existence and its content
        // are waited for.
        assertTrue(idleUntil(() -> page(FragmentGoodsQuestionDetail.class) != null
                && find(page(FragmentGoodsQuestionDetail.class), "过膝十厘米左右。") != null));
        TextView details = find(page(FragmentGoodsQuestionDetail.class), "问：");
        // Counting by split: "问：a问：b问：c" splits into "", "a", "b", "c", and four pieces minus one
        // gives three markers, as long as the text does not end with a marker.
        assertEquals(3, details.getText().toString().split("问：").length - 1);
        // Seven answer markers across the three questions on the detail page.
        assertEquals(7, details.getText().toString().split("答：").length - 1);
    }

    @Test
    public void goodsWithoutQuestionsShowsEmptyState() {
        start("1003");
        ((ViewPager) activity.findViewById(R.id.vp_goods_comments)).setCurrentItem(1);
        View page = page(FragmentGoodsQuestionList.class);
        assertTrue(idleUntil(() -> find(page, "暂无数据") != null));
    }

    @Test
    public void serverDownShowsErrorAndRetryRecovers() throws Exception {
        // The server is stopped before launch so the first load fails.
        stub.stop();
        start("1001");
        View page = page(FragmentComments.class);
        assertTrue(idleUntil(() -> find(page, "加载失败，点击重试") != null));

        // The restarted server listens on a new port and resets api.base.url, so the retry must
        // pick up the new address.
        stub.restart();
        find(page, "加载失败，点击重试").performClick();
        assertTrue(idleUntil(() -> find(page, "晴**天") != null));
        // After recovery no view containing the failure text remains shown.
        assertNull(find(page, "加载失败"));
    }
}
