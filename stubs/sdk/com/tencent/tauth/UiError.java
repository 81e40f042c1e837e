/*
 * Stand-in for the Tencent QQ SDK for local runs and tests: an error reported to IUiListener.
 * It sends nothing.
 */
package com.tencent.tauth;

public class UiError {

    public final int errorCode;
    public final String errorMessage;

    public UiError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }
}
