/*
 * Stand-in for the Alibaba Baichuan trade SDK for local runs and tests: the user's cart. It has
 * no address here, so AlibcTrade.show reports it as not available. It sends nothing.
 */
package com.alibaba.baichuan.android.trade.page;

public class AlibcMyCartsPage extends AlibcBasePage {

    public AlibcMyCartsPage() {
    }
}
