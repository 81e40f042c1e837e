/*
 * Lists the supported payment channels, each with a short code, a full and a short display label,
 * and an icon resource. As an enum it is Serializable, which lets PayResultMonitor put it in an
 * intent extra. fromType maps a code back to its channel.
 */
package com.renrirex.pay;

import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;

public enum PayType {
    WeChat("wx", "微信支付", "微信", R.drawable.icon_wechat_pay),
    QQ("qq", "QQ钱包支付", "QQ", R.drawable.icon_qq_pay),
    AliPay("ali", "支付宝支付", "支付宝", R.drawable.icon_ali_pay);

    private String type;
    private String typeName;

    @DrawableRes
    private int typeIcon;
    private String shortTypeName;

    PayType(String type, String typeName, String shortTypeName, @DrawableRes int typeIcon) {
        this.type = type;
        this.typeName = typeName;
        this.typeIcon = typeIcon;
        this.shortTypeName = shortTypeName;
    }

    public String type() {
        return this.type;
    }

    public String typeName() {
        return this.typeName;
    }

    public String shortTypeName() {
        return this.shortTypeName;
    }

    public int typeIcon() {
        return this.typeIcon;
    }

    @Nullable
    public static PayType fromType(String type) {
        for (PayType payType : PayType.values()) {
            if (payType.type.equals(type)) {
                return payType;
            }
        }
        return null;
    }
}
