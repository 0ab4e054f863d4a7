/*
 * Binds each favorite row from its FavoriteGoodsBean and one adapter-wide manage flag. Toggling
 * manage rebinds every row, which switches rows between selecting and opening detail.
 */
package com.talvivik.shoppingguide.page.favorite.adapter;

import android.view.View;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dataoke.shoppingguide.app621902.R;
import com.talvivik.shoppingguide.page.favorite.bean.FavoriteGoodsBean;
import com.talvivik.shoppingguide.ui.adapter.NormGoodsAdapter;

import java.util.List;

/**
 * 收藏的一行：勾选框（只在管理模式显示）、标题、券后价和失效标记；不在管理模式时点一行打开详情。
 */
public class FavoriteCollectAdapter extends BaseQuickAdapter<FavoriteGoodsBean, BaseViewHolder> {

    private boolean manage;

    public FavoriteCollectAdapter(List<FavoriteGoodsBean> data) {
        super(R.layout.item_index_collect, data);
    }

    public boolean isManage() {
        return manage;
    }

    public void setManage(boolean manage) {
        this.manage = manage;
        // Every row reads manage in convert, so all must rebind; without this, rows already on
        // screen keep the old mode.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, FavoriteGoodsBean item) {
        CheckBox check = helper.getView(R.id.checkbox_collect_item);
        check.setVisibility(manage ? View.VISIBLE : View.GONE);
        // The tick is restored from the bean on every bind; a recycled view would otherwise show
        // another row's state.
        check.setChecked(item.isChecked());
        helper.getView(R.id.tv_collect_item_invalid).setVisibility(item.isInvalid() ? View.VISIBLE : View.GONE);
        helper.setText(R.id.tv_collect_item_title, item.getTitle())
                .setText(R.id.tv_collect_item_price, "券后¥" + item.getActualPrice())
                .addOnClickListener(R.id.checkbox_collect_item);
        // Cleared in manage mode, so a tap on the row then does nothing. Outside manage mode the
        // tap opens detail through NormGoodsAdapter.openGoodsDetail.
        helper.itemView.setOnClickListener(manage ? null : v -> NormGoodsAdapter.openGoodsDetail(v, item));
    }
}
