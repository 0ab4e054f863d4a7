/*
 * Reads the goods id once in onCreate and passes it to each page the pager creates: page 0 is
 * comments and page 1 is questions. onQuestionClicked adds the question detail in
 * frame_goods_comments above the pager and puts it on the back stack, so Back removes it before
 * closing the screen.
 */
package com.talvivik.shoppingguide.page.comments;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.dataoke.shoppingguide.app621902.R;

/**
 * One goods' comments and questions as two tabs. The goods id comes as the string extra GOODS_ID.
 */
public class GoodsDetailsCommentsActivity extends FragmentActivity {
    public static final String GOODS_ID = "goods_id";

    private String goodsId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_details_comments);
        // This is null when the extra is missing, and it is passed on unchecked to all three
        // fragments.
        goodsId = getIntent().getStringExtra(GOODS_ID);
        ViewPager pager = findViewById(R.id.vp_goods_comments);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // FragmentPagerAdapter calls this only when the fragment manager has no fragment
                // for the page yet. Any position other than 0 gives the questions page, so
                // getCount must stay at 2 to match getPageTitle.
                return position == 0 ? FragmentComments.newInstance(goodsId) : FragmentGoodsQuestionList.newInstance(goodsId);
            }

            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return position == 0 ? "评论" : "问答";
            }
        });
        ((TabLayout) findViewById(R.id.tab_goods_comments)).setupWithViewPager(pager);
    }

    /** Shows the goods' questions with all their answers over the tabs; back returns. */
    public void onQuestionClicked() {
        getSupportFragmentManager().beginTransaction()
                .add(R.id.frame_goods_comments, FragmentGoodsQuestionDetail.newInstance(goodsId))
                .addToBackStack(null)
                .commit();
    }
}
