/*
 * Adds nothing to ViewPager. Its two-argument constructor lets it be inflated from a layout file.
 */
package com.talvivik.shoppingguide.page.index.category.widget.vertical;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 超级分类的二级分类页；普通的横向 ViewPager。
 */
public class DummyViewPager extends ViewPager {

    public DummyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
