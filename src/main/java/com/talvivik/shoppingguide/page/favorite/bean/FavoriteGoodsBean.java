/*
 * Adds the sale flag and the selection tick to a goods item. onSale has no setter here, and
 * checked starts false and changes only through setChecked.
 */
package com.talvivik.shoppingguide.page.favorite.bean;

import com.dtk.lib_base.entity.goods.NormGoodsBean;

/**
 * 收藏的一件商品：不再在售的算失效；checked 是管理模式下的勾选。
 */
public class FavoriteGoodsBean extends NormGoodsBean {
    private boolean onSale;
    private boolean checked;

    /**
     * A false onSale counts as invalid, and that includes a missing field left at its default.
     */
    public boolean isInvalid() {
        return !onSale;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
