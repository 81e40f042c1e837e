package com.renrirex.youxuan.bean;

/**
 * A single search hot word together with a flag saying whether it is highlighted.
 */
public class Hotword {
    private String word;
    private boolean highlight;

    public String getWord() {
        return word;
    }

    public boolean isHighlight() {
        return highlight;
    }
}
