/*
 * Lists the social channels, each tied to a fixed integer code; getTypeStr and toString give that
 * code as text, for example QQ gives "2".
 */
package com.renrirex.youxuan.social;

public enum SocialType {
    SINA(0),
    WECHAT(1),
    QQ(2),
    WECHATGROUP(3),
    QZONE(4),
    SINACLIENT(5),
    PHONE(6);

    private int type;

    SocialType(int type) {
        this.type = type;
    }

    public String getTypeStr() {
        return String.valueOf(type);
    }

    public int getType() {
        return type;
    }

    @Override
    public String toString() {
        return getTypeStr();
    }
}
