/*
 * Converts a screen width in pixels into a banner height and a grid height by scaling it by a
 * fixed ratio and truncating to int, so a width of 1080 gives a grid height of 432.
 */
package com.renrirex.youxuan.utils;

public class ScreenUtils {
    private static final float GRID_RATIO = 0.4f;

    private static final float BANNER_RATIO = 0.37037036f;

    public static int getBannerHeight(int screenWidth) {
        return (int) (screenWidth * BANNER_RATIO);
    }

    public static int getGridHeight(int screenWidth) {
        return (int) (screenWidth * GRID_RATIO);
    }
}
