/*
 * Fills a horizontal strip with one text tab per page of a ViewPager, taking the titles from its
 * adapter. A tap sets the pager's page. Page changes come back through one listener that restyles
 * every tab and scrolls the strip to the selected one.
 */
package com.talvivik.shoppingguide.ui.widget.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvivik.shoppingguide.util.common.DisplayUtils;

/**
 * ViewPager 的标题条：每页一个标签，点标签翻页，翻页时选中标签并滚到它。
 */
public class CustomTabLayout extends HorizontalScrollView {

    /**
     * The scroll view's single child; all tabs live in it.
     */
    private final LinearLayout tabStrip;
    private ViewPager viewPager;
    private float selectedTextSize = 14f;
    private float normalTextSize = 14f;
    /**
     * Added to the selected tab's left edge when scrolling; a negative value leaves room before
     * the tab.
     */
    private int scrollOffset;

    /**
     * Kept in a field so that the same instance can be removed from a previous pager.
     */
    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            selectTab(position);
        }
    };

    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        tabStrip = new LinearLayout(context);
        addView(tabStrip, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager pager) {
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(pageListener);
        }
        viewPager = pager;
        tabStrip.removeAllViews();
        // The pager must already have its adapter; the tabs are built once from its count and
        // titles.
        PagerAdapter adapter = pager.getAdapter();
        int padding = DisplayUtils.dp2px(10.0);
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, 0, padding, 0);
            // Reads the field, so a tap acts on whichever pager is set at that moment.
            tab.setOnClickListener(v -> viewPager.setCurrentItem(position));
            tabStrip.addView(tab, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        pager.addOnPageChangeListener(pageListener);
        selectTab(pager.getCurrentItem());
    }

    private void selectTab(int position) {
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            TextView tab = (TextView) tabStrip.getChildAt(i);
            tab.setSelected(i == position);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, i == position ? selectedTextSize : normalTextSize);
            tab.setTextColor(i == position ? Color.parseColor("#E53935") : Color.parseColor("#555555"));
        }
        if (position < tabStrip.getChildCount()) {
            // Example: a tab whose left edge is at 300px, with an offset of -100, scrolls the
            // strip to 200. On the call from setViewPager the new tabs are not laid out yet, so
            // their left edge is 0.
            scrollTo(tabStrip.getChildAt(position).getLeft() + scrollOffset, 0);
        }
    }

    public void setTabTextSize(float selected, float normal) {
        selectedTextSize = selected;
        // Takes effect at the next selectTab, not on tabs already styled.
        normalTextSize = normal;
    }

    public void setTextSizes(float selected, float normal) {
        setTabTextSize(selected, normal);
    }

    public void setScrollOffset(int offset) {
        scrollOffset = offset;
    }
}
