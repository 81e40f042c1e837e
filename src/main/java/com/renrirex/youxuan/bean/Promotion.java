/*
 * Wraps a single text value that can only be read.
 */
package com.renrirex.youxuan.bean;

public class Promotion {

    private String text;

    public String getText() {
        return text;
    }
}
