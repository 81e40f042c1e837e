/*
 * Pairs a Column with the ResultList of ListContent items listed under it.
 */
package com.renrirex.youxuan.bean;

public class ColumnList {
    private Column column;
    private ResultList<ListContent> items;

    public Column getColumn() {
        return column;
    }

    public ResultList<ListContent> getItems() {
        return items;
    }

}
