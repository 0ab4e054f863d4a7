/*
 * Binds goods rows from item_norm_goods with the title, the price after coupon and the monthly
 * sales, and opens the goods detail page when a row is tapped.
 */
package com.talvivik.shoppingguide.ui.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dataoke.shoppingguide.app621902.R;
import com.dtk.lib_base.entity.goods.NormGoodsBean;
import com.talvivik.shoppingguide.model.IntentGoodsDetailBean;
import com.talvivik.shoppingguide.util.navigation.GoodsDetailNavigator;

import java.util.List;

/**
 * 商品列表的一行：图片、标题、券后价和销量；点一行打开该商品的详情。
 */
public class NormGoodsAdapter extends BaseQuickAdapter<NormGoodsBean, BaseViewHolder> {

    public NormGoodsAdapter(List<NormGoodsBean> data) {
        super(R.layout.item_norm_goods, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NormGoodsBean item) {
        helper.setText(R.id.tv_goods_title, item.getTitle())
                .setText(R.id.tv_goods_price, "券后¥" + item.getActualPrice())
                .setText(R.id.tv_goods_sales, "已售" + item.getMonthSales());
        // Set on every bind, so a recycled row opens the goods it now shows rather than the one it
        // showed before.
        helper.itemView.setOnClickListener(v -> openGoodsDetail(v, item));
    }

    /**
     * Static so other lists can open the detail page too; only the id, image and title are copied
     * into the intent bean.
     */
    public static void openGoodsDetail(View v, NormGoodsBean item) {
        IntentGoodsDetailBean goods = new IntentGoodsDetailBean();
        goods.setId(item.getId());
        goods.setImage(item.getImage());
        goods.setGoodsName(item.getTitle());
        GoodsDetailNavigator.open(v.getContext(), goods);
    }
}
