/*
 * Drives a floating button for a RecyclerView: a position counter while scrolling, a to-top
 * control when idle, and the whole button hidden near the top.
 */
package com.talvivik.shoppingguide.util;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

/**
 * 列表右下角的悬浮按钮：翻过第一屏后出现，滚动时显示当前位置/总数，停下时显示"顶部"，点它回到顶部。
 */
public class FloatBtnHelper {

    /**
     * Zero-based row index from which the button shows: with 6, it appears once the seventh row is
     * the last one laid out.
     */
    private static final int SHOW_FROM = 6;

    private final RecyclerView list;
    private final View base;
    private final View numBase;
    private final TextView current;
    private final TextView total;
    private final View toTop;

    public FloatBtnHelper(RecyclerView list, View base, View numBase, TextView current, TextView total, View toTop) {
        this.list = list;
        this.base = base;
        this.numBase = numBase;
        this.current = current;
        this.total = total;
        this.toTop = toTop;
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                boolean idle = newState == RecyclerView.SCROLL_STATE_IDLE;
                numBase.setVisibility(idle ? View.GONE : View.VISIBLE);
                toTop.setVisibility(idle ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The last laid-out child, which may be only partly on screen.
                View last = recyclerView.getChildAt(recyclerView.getChildCount() - 1);
                if (last != null) {
                    update(recyclerView.getChildAdapterPosition(last));
                }
            }
        });
    }

    /** position：列表里看到的最后一行。几页共用一套浮标时，回到顶部归最近更新的这一页。 */
    public void update(int position) {
        toTop.setOnClickListener(v -> {
            list.scrollToPosition(0);
            // Calling update(0) after the jump hides the button, since 0 is below SHOW_FROM.
            update(0);
        });
        base.setVisibility(position >= SHOW_FROM ? View.VISIBLE : View.GONE);
        // Shown one-based: position 9 reads 10, over the adapter's item count.
        current.setText(String.valueOf(position + 1));
        total.setText("/" + list.getAdapter().getItemCount());
    }
}
