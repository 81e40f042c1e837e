/*
 * Stand-in for the Alibaba Baichuan trade SDK for local runs and tests: the affiliate params,
 * only kept in memory. It sends nothing.
 */
package com.alibaba.baichuan.trade.biz.core.taoke;

public class AlibcTaokeParams {

    private String pid;

    public AlibcTaokeParams() {
    }

    public void setPid(String pid) {
        this.pid = pid;
    }
}
