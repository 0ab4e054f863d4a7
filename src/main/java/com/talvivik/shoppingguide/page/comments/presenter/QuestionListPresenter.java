package com.talvivik.shoppingguide.page.comments.presenter;

import android.content.Context;

import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.mvp.BasePresenter;
import com.dtk.lib_net.params.ParamsSigner;
import com.talvivik.shoppingguide.network.ApiClient;
import com.talvivik.shoppingguide.page.comments.bean.GoodsQuestionBean;
import com.talvivik.shoppingguide.page.comments.contract.QuestionListContract;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class QuestionListPresenter extends BasePresenter<QuestionListContract.View> {

    /** The goods' questions, each with all its answers, answered on the main thread. */
    public static Observable<BaseResult<List<GoodsQuestionBean>>> fetchQuestions(Context context, String goodsId) {
        Map<String, String> map = new HashMap<>();
        map.put("r", "goods/questions");
        map.put("goodsId", goodsId);
        return ApiClient.create("http://mapi.shopguide.example/").getGoodsQuestions(ParamsSigner.sign(map, context))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /** Hands the questions to onQuestionsLoaded, a failure to showError. */
    public void requestQuestions(Context context, String goodsId) {
        fetchQuestions(context, goodsId).subscribe(result -> {
            // the view is gone when the screen was left before the answer came
            if (getView() != null) {
                getView().onQuestionsLoaded(result.getData());
            }
        }, error -> {
            if (getView() != null) {
                getView().showError(error);
            }
        });
    }
}
