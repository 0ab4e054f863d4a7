/*
 * Response body of the 9.9 page: navigation entries with a title and tag, and categories with an
 * id and name.
 */
package com.talvivik.shoppingguide.page.index.nine.bean;

import java.util.List;

/**
 * 9.9 页：顶部导航入口（点开按 tag 汇集的商品）和商品分类（每类一页商品）。
 */
public class NinePageBean {

    private List<Navigation> navigations;
    private List<Category> categories;

    public List<Navigation> getNavigations() {
        return navigations;
    }

    public List<Category> getCategories() {
        return categories;
    }

    public static class Navigation {
        private String title;
        /**
         * Sent as tag to fetch that entry's gathered goods.
         */
        private String tag;

        public String getTitle() {
            return title;
        }

        public String getTag() {
            return tag;
        }
    }

    public static class Category {
        /**
         * Sent as cid to fetch this category's goods.
         */
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
