/*
 * Holds a success flag and a message, both readable only through getters.
 */
package com.renrirex.youxuan.bean;

public class PayResultStatus {
    private boolean success;
    private String message;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
