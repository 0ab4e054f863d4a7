package com.talvivik.shoppingguide.page.index.category.bean;

import java.util.List;

/** The answer of the category list route "list/cates". */
public class ResponseCategoryProNew {
    private int status;
    private List<CategoryLevel1> data;

    public int getStatus() {
        return status;
    }

    public List<CategoryLevel1> getData() {
        return data;
    }
}
