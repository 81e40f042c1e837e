/*
 * Groups three arrays of image links: regular grids, hot grids and more. Note that getHotgrids
 * returns the hotGrids field.
 */
package com.renrirex.youxuan.bean;

public class Grids {
    private ImageLink[] grids;
    private ImageLink[] hotGrids;
    private ImageLink[] more;

    public ImageLink[] getHotgrids() {
        return hotGrids;
    }

    public ImageLink[] getGrids() {
        return grids;
    }

    public ImageLink[] getMore() {
        return more;
    }
}
