package com.talvivik.shoppingguide.page.index.ddq.bean;

import com.dtk.lib_base.entity.goods.NormGoodsBean;

/**
 * One goods entry of a rush-buy round: a goods row's fields.
 */
public class DdqNewListBean extends NormGoodsBean {
}
