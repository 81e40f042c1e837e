/*
 * Stand-in for the Alibaba Baichuan trade SDK for local runs and tests: the result of a
 * successful trade. The stand-in never reports one. It sends nothing.
 */
package com.alibaba.baichuan.trade.biz.context;

public class AlibcTradeResult {
}
