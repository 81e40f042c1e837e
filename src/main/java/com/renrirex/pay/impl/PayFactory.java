/*
 * Chooses the Pay implementation for a PayParam according to its payType.
 */
package com.renrirex.pay.impl;

import com.renrirex.pay.PayParam;

public final class PayFactory {

    public static Pay create(PayParam payParam) {
        Pay pay;
        // The raw PayParam lets one switch serve every channel, but each implementation reads
        // params as its own type, so QQ must carry QQPayParams or a ClassCastException occurs in
        // pay. A null payType throws NullPointerException here.
        switch (payParam.payType) {
            case WeChat: {
                pay = new WechatPay(payParam);
                break;
            }
            case QQ: {
                pay = new QQPay(payParam);
                break;
            }
            case AliPay: {
                pay = new AliPay(payParam);
                break;
            }
            // Reached only if a PayType constant has no case above; it then falls back to
            // WechatPay.
            default: {
                pay = new WechatPay(payParam);
                break;
            }
        }
        return pay;
    }
}
