/*
 * Stand-in for the Alibaba Baichuan trade SDK for local runs and tests: the user's order list.
 * It has no address here, so AlibcTrade.show reports it as not available. It sends nothing.
 */
package com.alibaba.baichuan.android.trade.page;

public class AlibcMyOrdersPage extends AlibcBasePage {

    private final int status;
    private final boolean allOrder;

    public AlibcMyOrdersPage(int status, boolean allOrder) {
        this.status = status;
        this.allOrder = allOrder;
    }
}
