package com.renrirex.youxuan.bean;

/**
 * Plain reply carrying only a message for the user.
 */
public class Result {

    private String msg;

    public String getMsg() {
        return msg;
    }
}
