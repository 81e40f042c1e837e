/*
 * Holds one discovery block: a header image link, its list entries and how many remain.
 */
package com.renrirex.youxuan.bean;

public class Discovery {
    private ImageLink imageLink;
    //商品列表
    private ListContent[] commodities;
    //剩余数量
    private int rest;

    public ImageLink getImageLink() {
        return imageLink;
    }

    public ListContent[] getCommodities() {
        return commodities;
    }

    public int getRest() {
        return rest;
    }

}
