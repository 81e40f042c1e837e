/*
 * Stand-in for the Tencent QQ SDK for local runs and tests: the listener of login, share and
 * user-info calls. It sends nothing.
 */
package com.tencent.tauth;

public interface IUiListener {

    void onComplete(Object response);

    void onError(UiError uiError);

    void onCancel();
}
