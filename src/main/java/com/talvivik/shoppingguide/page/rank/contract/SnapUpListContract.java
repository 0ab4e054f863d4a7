/*
 * Declares the contract for one category's snap-up list: the API fetches it by a category string,
 * which SnapUpListFragment builds from its numeric id, and the view receives the entity.
 */
package com.talvivik.shoppingguide.page.rank.contract;

import android.content.Context;

import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.SnapUpListItemEntityPhp;
import com.dtk.lib_base.mvp.BaseView;

import io.reactivex.Observable;

public interface SnapUpListContract {

    interface SnapUpListApi {

        Observable<BaseResult<SnapUpListItemEntityPhp>> requestSnapUpList(Context context, String category);

    }

    interface SnapUpListView extends BaseView {

        void showSnapUpList(SnapUpListItemEntityPhp data);

    }

}
