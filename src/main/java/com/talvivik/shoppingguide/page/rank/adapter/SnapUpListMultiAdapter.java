package com.talvivik.shoppingguide.page.rank.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dataoke.shoppingguide.app621902.R;
import com.dtk.lib_base.entity.SnapUpListItemEntityPhp;
import com.dtk.lib_base.entity.goods.NormGoodsBean;
import com.talvivik.shoppingguide.model.SnapUpListMultiItemPhp;

import java.util.List;

/**
 * Rows of one snap-up ranking. Type 1 is the top block: ranks 1 to 3 and a line telling when the
 * ranking updates, whose click calls the reload listener. Type 2 is one goods, from rank 4 on.
 */
public class SnapUpListMultiAdapter extends BaseQuickAdapter<SnapUpListMultiItemPhp, BaseViewHolder> {

    public interface OnReloadClickListener {
        void onReloadClick();
    }

    private static final int[] TOP_BASES = {R.id.relative_rank_1_base, R.id.relative_rank_2_base, R.id.relative_rank_3_base};

    private static final int[] TOP_TEXTS = {R.id.tv_rank_1_goods, R.id.tv_rank_2_goods, R.id.tv_rank_3_goods};

    private OnReloadClickListener reloadListener;

    /** The rows do not depend on the page id. */
    public SnapUpListMultiAdapter(List<SnapUpListMultiItemPhp> data, int pageId) {
        super(data);
    }

    public void setOnReloadClickListener(OnReloadClickListener listener) {
        reloadListener = listener;
    }

    @Override
    protected int getDefItemViewType(int position) {
        return getData().get(position).getItemType();
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == 1 ? R.layout.item_snap_up_top : R.layout.item_snap_up_rank;
        return new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    @Override
    protected void convert(BaseViewHolder helper, SnapUpListMultiItemPhp item) {
        if (item.getItemType() == 2) {
            // Row 0 is the top block, so row n holds rank n + 3.
            helper.setText(R.id.tv_snap_up_item_rank, String.valueOf(helper.getLayoutPosition() + 3))
                    .setText(R.id.tv_snap_up_item_title, item.getRankListSnap().getTitle())
                    .setText(R.id.tv_snap_up_item_price, priceAndSales(item.getRankListSnap()))
                    .addOnClickListener(R.id.linear_snap_up_item_base);
            return;
        }
        SnapUpListItemEntityPhp top = item.getRankTopSnap();
        for (int i = 0; i < TOP_BASES.length; i++) {
            boolean shown = i < top.getData().size();
            helper.getView(TOP_BASES[i]).setVisibility(shown ? View.VISIBLE : View.INVISIBLE);
            if (shown) {
                NormGoodsBean goods = top.getData().get(i);
                helper.setText(TOP_TEXTS[i], "TOP" + (i + 1) + "\n" + goods.getTitle() + "\n" + priceAndSales(goods))
                        .addOnClickListener(TOP_BASES[i]);
            }
        }
        // Counted on the server's clock, whatever the phone's says; rounded up to whole minutes.
        long minutes = (top.getDeadline() - top.getServer_time() + 59) / 60;
        helper.setText(R.id.tv_snap_up_update, "榜单" + minutes + "分钟后更新，点击刷新");
        helper.getView(R.id.tv_snap_up_update).setOnClickListener(v -> {
            if (reloadListener != null) {
                reloadListener.onReloadClick();
            }
        });
    }

    private static String priceAndSales(NormGoodsBean goods) {
        return "¥" + goods.getActualPrice() + "  月销" + goods.getMonthSales();
    }
}
