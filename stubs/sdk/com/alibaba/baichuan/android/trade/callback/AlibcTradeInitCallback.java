/*
 * Stand-in for the Alibaba Baichuan trade SDK for local runs and tests: the callback of
 * AlibcTradeSDK.asyncInit. It sends nothing.
 */
package com.alibaba.baichuan.android.trade.callback;

public interface AlibcTradeInitCallback {

    void onSuccess();

    void onFailure(int code, String msg);
}
