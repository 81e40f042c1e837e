package com.renrirex.youxuan.bean;

/**
 * Request body for removing several favorites at once.
 */
public class UnCollectBody {

    /**
     * Ids of the favorite items to remove.
     */
    private int[] cids;

    public UnCollectBody(int[] cids) {
        this.cids = cids;
    }
}
