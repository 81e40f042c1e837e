package com.renrirex.youxuan.bean;

import com.renrirex.youxuan.social.share.model.Share;

/**
 * Commodity detail page payload: the commodity and its share message, which may be null.
 */
public class Detail {

    private Commodity detail;
    /**
     * Share message for the commodity; null when it cannot be shared.
     */
    private Share share;

    public Commodity getDetail() {
        return detail;
    }

    public Share getShare() {
        return share;
    }
}
