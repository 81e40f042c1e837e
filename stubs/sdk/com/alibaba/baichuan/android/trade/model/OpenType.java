/*
 * Stand-in for the Alibaba Baichuan trade SDK for local runs and tests: how a trade page is
 * opened. It sends nothing.
 */
package com.alibaba.baichuan.android.trade.model;

public enum OpenType {
    H5
}
