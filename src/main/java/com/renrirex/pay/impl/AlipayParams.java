/*
 * Holds the order string that AliPay passes unchanged to the Alipay SDK's payV2.
 */
package com.renrirex.pay.impl;

public final class AlipayParams {

    /**
     * 订单信息
     */
    String orderStr;
}
