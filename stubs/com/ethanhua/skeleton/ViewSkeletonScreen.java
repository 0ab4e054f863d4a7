// Stand-in for Skeleton 1.1.1 (com.ethanhua:skeleton), which no registry here serves: show() puts the
// inflated skeleton layout in the bound view's place in its parent (same layout params), hide()
// puts the view back. The shimmer is not drawn: its settings are accepted and ignored.
package com.ethanhua.skeleton;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ViewSkeletonScreen implements SkeletonScreen {
    private final View view;
    private final int layoutRes;
    private View skeleton;

    private ViewSkeletonScreen(Builder builder) {
        view = builder.view;
        layoutRes = builder.layoutRes;
    }

    @Override
    public void show() {
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent == null) {
            return;
        }
        if (skeleton == null) {
            skeleton = LayoutInflater.from(view.getContext()).inflate(layoutRes, parent, false);
        }
        swap(parent, view, skeleton);
    }

    @Override
    public void hide() {
        ViewGroup parent = skeleton == null ? null : (ViewGroup) skeleton.getParent();
        if (parent != null) {
            swap(parent, skeleton, view);
        }
    }

    private void swap(ViewGroup parent, View out, View in) {
        int index = parent.indexOfChild(out);
        parent.removeView(out);
        parent.addView(in, index, view.getLayoutParams());
    }

    public static class Builder {
        private final View view;
        private int layoutRes;

        Builder(View view) {
            this.view = view;
        }

        public Builder load(int layoutRes) {
            this.layoutRes = layoutRes;
            return this;
        }

        public Builder shimmer(boolean shimmer) {
            return this;
        }

        public Builder duration(int duration) {
            return this;
        }

        public Builder color(int colorRes) {
            return this;
        }

        public Builder angle(int angle) {
            return this;
        }

        public ViewSkeletonScreen show() {
            ViewSkeletonScreen screen = new ViewSkeletonScreen(this);
            screen.show();
            return screen;
        }
    }
}
