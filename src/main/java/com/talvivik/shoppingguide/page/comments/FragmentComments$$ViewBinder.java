/*
 * Binds the three views that FragmentComments marks with Bind to their ids and releases them
 * again. bind looks up each required view in the source and casts it to the field's type, and
 * unbind sets the same fields to null.
 */
package com.talvivik.shoppingguide.page.comments;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app621902.R;

public class FragmentComments$$ViewBinder<T extends FragmentComments> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.load_status_view = finder.castView(
                finder.findRequiredView(source, R.id.load_status_view, "field 'load_status_view'"), R.id.load_status_view, "field 'load_status_view'");
        target.swipeToLoadLayout = finder.castView(
                finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'"), R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
        target.swipeTarget = finder.castView(finder.findRequiredView(source, R.id.swipe_target, "field 'swipeTarget'"),
                R.id.swipe_target, "field 'swipeTarget'");
    }

    /**
     * Clearing the fields lets the fragment drop its views after they are torn down.
     */
    @Override public void unbind(T target) {
        target.load_status_view = null;
        target.swipeToLoadLayout = null;
        target.swipeTarget = null;
    }
}
