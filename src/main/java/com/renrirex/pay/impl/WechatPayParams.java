/*
 * Holds the signed fields WeChat needs for a payment request; WechatPay copies each field into a
 * PayReq, turning timeStamp into a string and _package into packageValue.
 */
package com.renrirex.pay.impl;

public final class WechatPayParams {

    /**
     * 应用ID
     */
    String appId;

    /**
     * 商户号
     */
    String partnerId;

    /**
     * 预支付交易会话ID
     */
    String prepayId;

    /**
     * 扩展字段
     */
    String _package;

    /**
     * 随机字符串
     */
    String nonceStr;

    /**
     * 时间戳
     */
    long timeStamp;

    /**
     * 签名
     */
    String sign;
}
