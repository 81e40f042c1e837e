/*
 * Stand-in for the Alibaba Baichuan trade SDK for local runs and tests: the result of a
 * successful trade. The stand-in reports one only after a test's own call to
 * AlibcTrade.completeNextTrade. It sends nothing.
 */
package com.alibaba.baichuan.trade.biz.context;

public class AlibcTradeResult {
}
