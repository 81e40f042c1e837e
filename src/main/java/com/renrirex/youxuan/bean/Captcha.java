package com.renrirex.youxuan.bean;

/**
 * Image captcha for a phone number; read-only.
 */
public class Captcha {

    /**
     * Captcha id, sent back as capid together with the typed text.
     */
    private String id;
    private String imageUrl;
    /**
     * Whether a captcha must be solved before an SMS code is sent.
     */
    private boolean needCaptcha;

    public String getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public boolean isNeedCaptcha() {
        return needCaptcha;
    }
}
