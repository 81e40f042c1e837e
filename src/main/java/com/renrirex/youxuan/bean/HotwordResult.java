package com.renrirex.youxuan.bean;

/**
 * Wraps the array of hot words returned as one result.
 */
public class HotwordResult {

    private Hotword[] hotWords;

    public Hotword[] getHotWords() {
        return hotWords;
    }

}
