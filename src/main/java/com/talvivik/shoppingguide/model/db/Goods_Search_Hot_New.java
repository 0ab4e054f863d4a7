/*
 * Holds one hot search word. name can be set in code, but assign has no setter and stays 0 unless
 * it is loaded.
 */
package com.talvivik.shoppingguide.model.db;

/**
 * 热搜词；assign 为 1 的是推荐给搜索框的词。
 */
public class Goods_Search_Hot_New {

    private String name;
    private int assign;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getAssign() {
        return assign;
    }
}
