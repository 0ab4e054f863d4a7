/*
 * Holds a level-1 category's id, name, optional image and level-2 children through getters only.
 * CategoryTabAdapter uses the name and image for its tab, and CategoryLevel2FgAdapter lists the
 * children's names.
 */
package com.talvivik.shoppingguide.page.index.category.bean;

import java.util.List;

/** A level-1 category with its level-2 children. */
public class CategoryLevel1 {
    private String id;
    private String name;
    private String image;
    private List<CategoryLevel2> children;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public List<CategoryLevel2> getChildren() {
        return children;
    }
}
