/*
 * Binds each Comment to item_goods_comment as given. BaseQuickAdapter calls convert for each row
 * it shows, from the list passed to the constructor.
 */
package com.talvivik.shoppingguide.page.comments.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dataoke.shoppingguide.app621902.R;
import com.dtk.lib_base.entity.GoodsDCommentsResponse.Comment;

import java.util.List;

/** One row per comment: who wrote it and what. */
public class GoodsCommentsAdapter extends BaseQuickAdapter<Comment, BaseViewHolder> {

    public GoodsCommentsAdapter(List<Comment> data) {
        super(R.layout.item_goods_comment, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Comment item) {
        // setText returns the holder, so both texts are set in one chain; a null nick or content
        // shows empty.
        helper.setText(R.id.tv_comment_nick, item.getNick()).setText(R.id.tv_comment_content, item.getContent());
    }
}
