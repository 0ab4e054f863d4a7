/*
 * Binds the three view fields of a SnapUpListFragment to views found by id through ButterKnife,
 * and sets them back to null on unbind.
 */
package com.talvivik.shoppingguide.page.rank;

import android.view.View;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app621902.R;

public class SnapUpListFragment$$ViewBinder<T extends SnapUpListFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.load_status_view, "field 'loadStatusView'");
        target.loadStatusView = finder.castView(view, R.id.load_status_view, "field 'loadStatusView'");
        view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
        target.swipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
        // The recycler field is looked up under the swipe_target id, so the list view in the
        // layout must carry that id. findRequiredView uses the field description in its error when
        // the view is missing.
        view = finder.findRequiredView(source, R.id.swipe_target, "field 'recyclerGoodsList'");
        target.recyclerGoodsList = finder.castView(view, R.id.swipe_target, "field 'recyclerGoodsList'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the fragment's references to views once its view hierarchy is
        // gone.
        target.loadStatusView = null;
        target.swipeToLoadLayout = null;
        target.recyclerGoodsList = null;
    }
}
