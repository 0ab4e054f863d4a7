/*
 * The comments page implements this so CommentsPresenter can hand it the loaded response.
 */
package com.talvivik.shoppingguide.page.comments.contract;

import com.dtk.lib_base.entity.GoodsDCommentsResponse;
import com.dtk.lib_base.mvp.BaseView;

public interface CommentsContract {
    interface View extends BaseView {
        void onCommentsLoaded(GoodsDCommentsResponse response);
    }
}
