/*
 * Holds banners, a category and grid links as public fields.
 */
package com.renrirex.youxuan.bean;

public class SideCategory {
    public ImageLink[] banners;
    public Category category;
    public ImageLink[] grids;
}
