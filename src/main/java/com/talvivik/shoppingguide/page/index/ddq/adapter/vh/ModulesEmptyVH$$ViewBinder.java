/*
 * Connects ModulesEmptyVH to its row layout: bind finds the view with id frame_empty_base inside
 * source, casts it to the field's FrameLayout type and stores it, and unbind sets that field back
 * to null so the holder stops referencing the view.
 */
package com.talvivik.shoppingguide.page.index.ddq.adapter.vh;

import android.view.View;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app621902.R;

/**
 * Auto-generated file. Do not modify!
 */
public class ModulesEmptyVH$$ViewBinder<T extends ModulesEmptyVH> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.frame_empty_base, "field 'frame_empty_base'");
    target.frame_empty_base = finder.castView(view, R.id.frame_empty_base, "field 'frame_empty_base'");
  }

  @Override
  public void unbind(T target) {
    target.frame_empty_base = null;
  }
}
