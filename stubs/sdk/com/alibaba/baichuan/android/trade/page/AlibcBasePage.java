/*
 * Stand-in for the Alibaba Baichuan trade SDK for local runs and tests: a page AlibcTrade.show
 * can open. getUrl() is the stand-in's own: the address loaded into a WebView, or null when the
 * page has none here. It sends nothing.
 */
package com.alibaba.baichuan.android.trade.page;

public abstract class AlibcBasePage {

    public String getUrl() {
        return null;
    }
}
