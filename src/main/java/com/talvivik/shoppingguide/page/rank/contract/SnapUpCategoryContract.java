/*
 * Declares the snap-up category contract: an API that requests the category list as an RxJava
 * Observable of a wrapped result, and a view that receives the list itself.
 */
package com.talvivik.shoppingguide.page.rank.contract;

import android.content.Context;

import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.SnapUpCategoryEntityPhp;
import com.dtk.lib_base.mvp.BaseView;

import io.reactivex.Observable;

import java.util.List;

public interface SnapUpCategoryContract {

    interface SnapUpCategoryApi {

        Observable<BaseResult<List<SnapUpCategoryEntityPhp>>> requestCategories(Context context);

    }

    interface SnapUpCategoryView extends BaseView {

        void showCategories(List<SnapUpCategoryEntityPhp> data);

    }

}
