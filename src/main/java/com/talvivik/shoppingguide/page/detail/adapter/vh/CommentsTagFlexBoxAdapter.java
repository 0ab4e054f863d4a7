/*
 * Shows each keyword string from the comments response as one tag, with the text as sent, so a
 * count such as "(36)" stays in the label.
 */
package com.talvivik.shoppingguide.page.detail.adapter.vh;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dataoke.shoppingguide.app621902.R;

import java.util.List;

/** One tag per comment keyword. */
public class CommentsTagFlexBoxAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public CommentsTagFlexBoxAdapter(List<String> data) {
        super(R.layout.item_comments_tag, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_comments_tag, item);
    }
}
