/*
 * Builds the tabs for VerticalTabLayout, one per level-1 category. Each TabView shows the
 * category's name and draws its own checked state. VerticalTabLayout sets that state through
 * setChecked when a tab is selected.
 */
package com.talvivik.shoppingguide.page.index.category.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import com.dataoke.shoppingguide.app621902.R;
import com.talvivik.shoppingguide.page.index.category.bean.CategoryLevel1;
import com.talvivik.shoppingguide.page.index.category.widget.verticaltablayout.VerticalTabItemView;
import com.talvivik.shoppingguide.page.index.category.widget.verticaltablayout.VerticalTabLayout;

import java.util.List;

/**
 * 每个一级分类一个标签。
 */
public class CategoryTabAdapter implements VerticalTabLayout.TabAdapter {

    private final Context context;
    private final List<CategoryLevel1> categories;

    public CategoryTabAdapter(Context context, List<CategoryLevel1> categories) {
        this.context = context;
        this.categories = categories;
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public VerticalTabItemView getTab(int position) {
        // Returns a new view on every call. VerticalTabLayout calls this once per position when
        // its adapter is set.
        return new TabView(context, categories.get(position));
    }

    /** The category's name, after an image placeholder when it has an image; red on white when checked. */
    static class TabView extends VerticalTabItemView {
        private final TextView name;
        private boolean checked;

        TabView(Context context, CategoryLevel1 category) {
            super(context);
            name = new TextView(context);
            name.setText(category.getName());
            // Only whether an image exists matters here. A fixed placeholder icon goes left of the
            // name; the image itself is not loaded.
            if (!TextUtils.isEmpty(category.getImage())) {
                name.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_category_placeholder, 0, 0, 0);
                // The gap between icon and text, in pixels.
                name.setCompoundDrawablePadding(8);
            }
            addView(name, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            // Applies the unchecked colors, so a new tab looks right before any selection.
            setChecked(false);
        }

        @Override
        public void setChecked(boolean checked) {
            // The view keeps its own flag, which isChecked and toggle read back.
            this.checked = checked;
            name.setTextColor(getResources().getColor(checked ? R.color.color_tab_selected : R.color.color_tab_normal));
            setBackgroundResource(checked ? R.color.color_white : R.color.category_tab_bg);
        }

        @Override
        public boolean isChecked() {
            return checked;
        }

        @Override
        public void toggle() {
            setChecked(!checked);
        }
    }
}
