/*
 * Wraps either a whole category ranking or one ranked goods, so one list can hold both row types.
 * The constructor fixes the type, and the field that is never set stays null.
 */
package com.talvivik.shoppingguide.model;

import com.dtk.lib_base.entity.SnapUpListItemEntityPhp;
import com.dtk.lib_base.entity.goods.NormGoodsBean;

/**
 * One row of the snap-up list: type 1 is the top block (ranks 1 to 3), type 2 one ranked goods.
 */
public class SnapUpListMultiItemPhp {
    /**
     * It is final, so a row keeps its type for life; a type 2 row's getRankTopSnap stays null
     * unless someone sets it.
     */
    private final int itemType;
    private SnapUpListItemEntityPhp rankTopSnap;
    private NormGoodsBean rankListSnap;

    public SnapUpListMultiItemPhp(int itemType) {
        this.itemType = itemType;
    }

    public int getItemType() {
        return itemType;
    }

    public SnapUpListItemEntityPhp getRankTopSnap() {
        return rankTopSnap;
    }

    public void setRankTopSnap(SnapUpListItemEntityPhp rankTopSnap) {
        this.rankTopSnap = rankTopSnap;
    }

    public NormGoodsBean getRankListSnap() {
        return rankListSnap;
    }

    public void setRankListSnap(NormGoodsBean rankListSnap) {
        this.rankListSnap = rankListSnap;
    }
}
