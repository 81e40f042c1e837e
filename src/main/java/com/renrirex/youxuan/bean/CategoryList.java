/*
 * Pairs a category name with a ResultList of ListContent items for that category.
 */
package com.renrirex.youxuan.bean;

public class CategoryList {
    private String categoryName;
    private ResultList<ListContent> items;

    public ResultList<ListContent> getItems() {
        return items;
    }

    public String getCategoryName() {
        return categoryName;
    }
}
