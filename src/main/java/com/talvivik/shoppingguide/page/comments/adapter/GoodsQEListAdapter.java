/*
 * Binds each question row, previewing only its first answer while the button counts them all.
 */
package com.talvivik.shoppingguide.page.comments.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dataoke.shoppingguide.app621902.R;
import com.talvivik.shoppingguide.page.comments.bean.GoodsQuestionBean;

import java.util.List;

/** One row per question with its first answer; the row's button reports a child click. */
public class GoodsQEListAdapter extends BaseQuickAdapter<GoodsQuestionBean, BaseViewHolder> {

    public GoodsQEListAdapter(List<GoodsQuestionBean> data) {
        super(R.layout.item_goods_qe, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsQuestionBean item) {
        // answers must not be null, since isEmpty, get and size are called on it directly. With no
        // answers the row shows "暂无回答" and "全部0个回答". With three it shows the first and "全部3个回答".
        List<String> answers = item.getAnswers();
        // addOnClickListener sends taps on btn_qe_all to the adapter's child click listener, which
        // the owner must set.
        helper.setText(R.id.tv_qe_question, "问：" + item.getQuestion())
                .setText(R.id.tv_qe_answer, answers.isEmpty() ? "暂无回答" : "答：" + answers.get(0))
                .setText(R.id.btn_qe_all, "全部" + answers.size() + "个回答")
                .addOnClickListener(R.id.btn_qe_all);
    }
}
