/*
 * Gives every list item the same margin of half the spacing on each side, so two neighbours
 * together are one full space apart.
 */
package com.talvivik.shoppingguide.page.index.home.util;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 精选两列瀑布流的间距：每个商品四周各留 space 的一半（dp）。
 */
public class HomePickSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int halfSpacePx;

    public HomePickSpaceItemDecoration(Context context, int space) {
        // Converts dp to pixels, halves, then rounds half up. For example, space 10 at density 3
        // gives 10*3/2+0.5 = 15.5, which becomes 15.
        halfSpacePx = (int) (space * context.getResources().getDisplayMetrics().density / 2 + 0.5f);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(halfSpacePx, halfSpacePx, halfSpacePx, halfSpacePx);
    }
}
