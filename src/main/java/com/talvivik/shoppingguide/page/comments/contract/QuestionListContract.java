/*
 * The question list page implements this; QuestionListPresenter passes it the data of each
 * successful answer.
 */
package com.talvivik.shoppingguide.page.comments.contract;

import com.dtk.lib_base.mvp.BaseView;
import com.talvivik.shoppingguide.page.comments.bean.GoodsQuestionBean;

import java.util.List;

public interface QuestionListContract {
    interface View extends BaseView {
        void onQuestionsLoaded(List<GoodsQuestionBean> questions);
    }
}
