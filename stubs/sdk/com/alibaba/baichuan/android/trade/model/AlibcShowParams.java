/*
 * Stand-in for the Alibaba Baichuan trade SDK for local runs and tests: the display options
 * passed to AlibcTrade.show, only kept. It sends nothing.
 */
package com.alibaba.baichuan.android.trade.model;

public class AlibcShowParams {

    private final OpenType openType;
    private final boolean needPush;

    public AlibcShowParams(OpenType openType, boolean needPush) {
        this.openType = openType;
        this.needPush = needPush;
    }
}
