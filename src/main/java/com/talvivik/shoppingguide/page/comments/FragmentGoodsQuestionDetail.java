/*
 * Shows all questions and answers for one goods id as a single block of text. initView fetches
 * them through the static QuestionListPresenter.fetchQuestions and writes the formatted result, or
 * a failure message, into one TextView. Beyond a plain BasePresenter it keeps no presenter of its
 * own, and it has no list or refresh state.
 */
package com.talvivik.shoppingguide.page.comments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app621902.R;
import com.dtk.lib_base.mvp.BaseMvpFragment;
import com.dtk.lib_base.mvp.BasePresenter;
import com.talvivik.shoppingguide.page.comments.bean.GoodsQuestionBean;
import com.talvivik.shoppingguide.page.comments.presenter.QuestionListPresenter;

public class FragmentGoodsQuestionDetail extends BaseMvpFragment {
    public static String TB_ID_KEY = "tbID";

    private GoodsDetailsCommentsActivity activity;

    public static FragmentGoodsQuestionDetail newInstance(String goodsId) {
        FragmentGoodsQuestionDetail f = new FragmentGoodsQuestionDetail();
        Bundle args = new Bundle();
        args.putString(TB_ID_KEY, goodsId);
        f.setArguments(args);
        return f;
    }

    /**
     * Both onAttach overloads store the host cast to GoodsDetailsCommentsActivity, which initView
     * passes to fetchQuestions; onDetach clears it.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (GoodsDetailsCommentsActivity) context;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = (GoodsDetailsCommentsActivity) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
    }

    @Override
    protected BasePresenter initPresenter() {
        return new BasePresenter<>();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_qe_details;
    }

    @Override
    protected void initView(View view) {
        TextView details = view.findViewById(R.id.tv_qe_details);
        QuestionListPresenter.fetchQuestions(activity, getArguments().getString(TB_ID_KEY)).subscribe(result -> {
            // Each question adds one line starting with the question marker, and each of its
            // answers adds one line starting with the answer marker. For example, one question
            // with two answers yields three lines, each ending in a newline.
            StringBuilder text = new StringBuilder();
            for (GoodsQuestionBean question : result.getData()) {
                text.append("问：").append(question.getQuestion()).append('\n');
                for (String answer : question.getAnswers()) {
                    text.append("答：").append(answer).append('\n');
                }
            }
            details.setText(text);
        }, error -> details.setText("加载失败"));
    }
}
