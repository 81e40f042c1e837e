/*
 * Stand-in for the Alibaba Baichuan trade SDK for local runs and tests: a page given by its URL.
 * It sends nothing.
 */
package com.alibaba.baichuan.android.trade.page;

public class AlibcPage extends AlibcBasePage {

    private final String url;

    public AlibcPage(String url) {
        this.url = url;
    }

    @Override
    public String getUrl() {
        return url;
    }
}
