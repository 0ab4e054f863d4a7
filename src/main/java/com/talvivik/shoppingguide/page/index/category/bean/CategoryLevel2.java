package com.talvivik.shoppingguide.page.index.category.bean;

/** A level-2 category, shown on its level-1 category's page. */
public class CategoryLevel2 {
    private String id;
    private String name;
    private String image;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }
}
