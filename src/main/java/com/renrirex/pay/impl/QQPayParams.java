package com.renrirex.pay.impl;

/**
 * Each field is copied one-to-one into PayApi by QQPay, with sign becoming sig and signType
 * becoming sigType.
 */
public final class QQPayParams {

    String appId;


    /**
     * 商户订单号
     */
    String serialNumber;

    /**
     * 支付回调
     */
    String callbackScheme;

    /**
     * 订单号
     */
    String tokenId;

    /**
     * 公众账号
     */
    String pubAcc;

    /**
     * 公众账号提示
     */
    String pubAccHint;

    /**
     * 随机码
     */
    String nonce;

    /**
     * 时间戳
     */
    long timeStamp;

    /**
     * 商户号
     */
    String bargainorId;

    /**
     * 加密的请求参数 {@link com.tencent.mobileqq.openpay.data.pay.PayApi#sig}
     */
    String sign;

    /**
     * 签名类型
     */
    String signType;
}
