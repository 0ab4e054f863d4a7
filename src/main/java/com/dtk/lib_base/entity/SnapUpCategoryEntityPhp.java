package com.dtk.lib_base.entity;

/**
 * One snap-up ranking category: its id (the list request's category) and its tab name.
 */
public class SnapUpCategoryEntityPhp {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
