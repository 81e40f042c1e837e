/*
 * Pairs a payment channel with that channel's parameter object in final fields; PayFactory reads
 * payType, and the chosen Pay reads params as its own parameter type.
 */
package com.renrirex.pay;

public final class PayParam<T> {

    public final PayType payType;
    public final T params;

    private PayParam(PayType payType, T params) {
        this.payType = payType;
        this.params = params;
    }

    public static <T> PayParam<T> of(PayType payType, T params) {
        return new PayParam<>(payType, params);
    }
}
