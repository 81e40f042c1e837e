/*
 * Stand-in for the Tencent QQ SDK for local runs and tests: the signed-in QQ identity held by a
 * Tencent instance. The nickname is the stand-in's own: what UserInfo answers for a login a test
 * completed (see Tencent.completeNextLogin). It sends nothing.
 */
package com.tencent.connect.auth;

public class QQToken {

    private String openId;
    private String accessToken;
    private String nickname;

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
