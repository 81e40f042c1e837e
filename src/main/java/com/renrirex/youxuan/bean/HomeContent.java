/*
 * Holds the data for one home screen, exposed only through getters. It combines banner, activity,
 * grid, category and recommendation image links with a paged list of entries, a top list and its
 * column id, a category, and a note text. There are no setters, so the values are set only when
 * the object is filled.
 */
package com.renrirex.youxuan.bean;

public class HomeContent {

    private boolean multiFeeds;
    private int topListColumnId;
    private ImageLink[] banners;
    private ImageLink[] activities;
    private ResultList<ListContent> items;
    private ImageLink[] gridsV2;
    private ImageLink[] categories;
    private ImageLink[] grids;
    private ImageLink[] recs;
    /**
     * Returned by getTopList; getTopListColumnId gives the column id that goes with it.
     */
    private ListContent[] topList;
    private String categoriesTitle;
    private Category category;
    private String categoryValue;
    private String categoryTitle;
    /**
     * 公告
     */
    private String note;


    public boolean isMultiFeeds() {
        return multiFeeds;
    }

    public ImageLink[] getBanners() {
        return banners;
    }

    public ResultList<ListContent> getItems() {
        return items;
    }

    public Category getCategory() {
        return category;
    }

    public String getNote() {
        return note;
    }

    public ImageLink[] getGrids() {
        return grids;
    }

    public ImageLink[] getCategories() {
        return categories;
    }

    public String getCategoriesTitle() {
        return categoriesTitle;
    }

    public ImageLink[] getRecs() {
        return recs;
    }

    public String getCategoryTitle() {
        return categoryTitle;
    }

    public String getCategoryValue() {
        return categoryValue;
    }
    public ImageLink[] getGridsV2() {
        return gridsV2;
    }

    public ListContent[] getTopList() {
        return topList;
    }

    public int getTopListColumnId() {
        return topListColumnId;
    }
    public ImageLink[] getActivities() {
        return activities;
    }
}
