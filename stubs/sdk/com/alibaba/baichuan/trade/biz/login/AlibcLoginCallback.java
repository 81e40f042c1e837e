/*
 * Stand-in for the Alibaba Baichuan trade SDK for local runs and tests: the callback of
 * AlibcLogin.showLogin and logout. It sends nothing.
 */
package com.alibaba.baichuan.trade.biz.login;

public interface AlibcLoginCallback {

    void onSuccess(int code);

    void onFailure(int code, String msg);
}
