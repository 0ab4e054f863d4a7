/*
 * Pages a list of level-1 categories. Each page is a three-column GridView of its level-2
 * children's names, and tapping a name starts a normal search for it, tagged with the adapter's
 * title. instantiateItem creates the pages and destroyItem removes them. updateData changes the
 * held category list in place.
 */
package com.talvivik.shoppingguide.page.index.category.adapter;

import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;

import com.dataoke.shoppingguide.app621902.R;
import com.talvivik.shoppingguide.model.db.Goods_Search_Hot_New;
import com.talvivik.shoppingguide.page.index.category.bean.CategoryLevel1;
import com.talvivik.shoppingguide.page.index.category.bean.CategoryLevel2;
import com.talvivik.shoppingguide.page.index.category.widget.vertical.DummyViewPager;
import com.talvivik.shoppingguide.util.intent.SearchNavigator;
import com.talvivik.shoppingguide.util.track.analytics.event.AnalyticsReporter;

import java.util.ArrayList;
import java.util.List;

/**
 * 每个一级分类一页：其二级分类排成三列的网格，点一格以其名搜索。页面是普通的 View，不用 FragmentManager。
 */
public class CategoryLevel2FgAdapter extends PagerAdapter {

    /**
     * The caller's own list, which updateData clears and refills.
     */
    private final List<CategoryLevel1> categories;
    private final String title;

    public CategoryLevel2FgAdapter(FragmentManager fm, List<CategoryLevel1> categories,
                                   DummyViewPager viewPager, String title) {
        this.categories = categories;
        this.title = title;
    }

    /**
     * data must not be this adapter's own list, because clearing first would empty it before the
     * copy.
     */
    public void updateData(List<CategoryLevel1> data) {
        categories.clear();
        categories.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the grid itself as the page key, so a view matches a page only
        // when it is that same object.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Names are copied in child order, so a grid index maps straight back into names.
        List<String> names = new ArrayList<>();
        for (CategoryLevel2 child : categories.get(position).getChildren()) {
            names.add(child.getName());
        }
        GridView grid = new GridView(container.getContext());
        grid.setNumColumns(3);
        grid.setAdapter(new ArrayAdapter<>(container.getContext(), R.layout.item_category_level2, names));
        // The search word carries only the tapped name. The event source is built from the title
        // and that name.
        grid.setOnItemClickListener((parent, view, index, id) -> {
            Goods_Search_Hot_New word = new Goods_Search_Hot_New();
            word.setName(names.get(index));
            SearchNavigator.startSearch(container.getContext(), "intent_search_from_normal_start",
                    AnalyticsReporter.buildEventSource(false, title, word.getName()), word);
        });
        // The page adds its own view to the container and returns it as the key.
        container.addView(grid);
        return grid;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The key is the grid, so it is removed directly.
        container.removeView((View) object);
    }
}
