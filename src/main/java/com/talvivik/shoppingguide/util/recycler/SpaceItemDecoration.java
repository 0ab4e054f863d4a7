/*
 * Gives every list item a bottom gap of space dp, converted once to pixels in the constructor, and
 * for grids also half that gap on each side.
 */
package com.talvivik.shoppingguide.util.recycler;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表行间距：每行下方留 space dp；网格（TYPE_GRID）左右再各留一半。
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    public static final int TYPE_GRID = 10024;

    private final int type;
    private final int spacePx;

    public SpaceItemDecoration(Context context, int type, int space) {
        this.type = type;
        // Rounds dp to pixels: 8 dp at density 2 is 16, plus 0.5, cast to 16.
        this.spacePx = (int) (space * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.bottom = spacePx;
        if (type == TYPE_GRID) {
            // Half on each side means two neighbouring cells add up to one full gap; an odd pixel
            // count loses one, as 5 px gives 2 and 2.
            outRect.left = spacePx / 2;
            outRect.right = spacePx / 2;
        }
    }
}
