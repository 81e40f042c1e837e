/*
 * Groups a category list, one current category, hot category links and banners into one result
 * that has only getters.
 */
package com.renrirex.youxuan.bean;

public class SelectedCategory {
    private Category[] categories;
    private Category category;
    private ImageLink[] hotCategories;
    private Banner[] banners;

    public Banner[] getBanners() {
        return banners;
    }

    public ImageLink[] getHotCategories() {
        return hotCategories;
    }

    public Category[] getCategories() {
        return categories;
    }

    public Category getCategory() {
        return category;
    }
}
