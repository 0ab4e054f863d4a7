/*
 * Keeps one vertical LinearLayout inside the ScrollView and fills it with the adapter's tabs.
 * selected holds the chosen index and is shared by the click handlers and setTabSelected. A click
 * on the selected tab reports a reselect. Any other click selects that tab first and then reports
 * it.
 */
package com.talvivik.shoppingguide.page.index.category.widget.verticaltablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

/**
 * 竖排、可滚动的标签列表，标签由 TabAdapter 提供，同一时间只有一个被选中。
 */
public class VerticalTabLayout extends ScrollView {

    public interface TabAdapter {
        int getCount();

        VerticalTabItemView getTab(int position);
    }

    public interface OnTabSelectedListener {
        void onTabSelected(VerticalTabItemView tab, int position);

        void onTabReselected(VerticalTabItemView tab, int position);
    }

    /**
     * The ScrollView's single child; every tab is added here.
     */
    private final LinearLayout tabs;
    private OnTabSelectedListener listener;
    /**
     * Wrap content until setTabHeight is called.
     */
    private int tabHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int selected;

    public VerticalTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        tabs = new LinearLayout(context);
        tabs.setOrientation(LinearLayout.VERTICAL);
        addView(tabs);
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.listener = listener;
    }

    /** Height of the tabs that the next setTabAdapter builds. */
    public void setTabHeight(int height) {
        tabHeight = height;
    }

    /** Replaces the tabs with the adapter's and selects the first one. */
    public void setTabAdapter(TabAdapter adapter) {
        tabs.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            final VerticalTabItemView tab = adapter.getTab(i);
            // The listener is called unguarded, so setOnTabSelectedListener must be called before
            // the user can click a tab.
            tab.setOnClickListener(v -> {
                if (position == selected) {
                    listener.onTabReselected(tab, position);
                } else {
                    // The checked state changes before the listener hears of it.
                    setTabSelected(position);
                    listener.onTabSelected(tab, position);
                }
            });
            tabs.addView(tab, ViewGroup.LayoutParams.MATCH_PARENT, tabHeight);
        }
        // Starts on the first tab without calling the listener. With no tabs nothing is checked,
        // but selected is still 0.
        setTabSelected(0);
    }

    /** Checks the tab at position and unchecks the others; the listener is not told. */
    public void setTabSelected(int position) {
        selected = position;
        for (int i = 0; i < tabs.getChildCount(); i++) {
            ((VerticalTabItemView) tabs.getChildAt(i)).setChecked(i == position);
        }
    }
}
