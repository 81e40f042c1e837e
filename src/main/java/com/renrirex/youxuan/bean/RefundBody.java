/*
 * Request data for a refund application: a reason, an amount, a description and a retry flag.
 */
package com.renrirex.youxuan.bean;

public class RefundBody {

    private String reason;//申请退款原因
    private double refundFee;//申请退款金额
    private String detail;//退款描述
    private boolean retry;

    /**
     * This factory is the only way to fill the fields, which have no setters or getters; each
     * value is stored as given, without checks.
     */
    public static RefundBody of(String reason, double refundFee,
                                String detail, boolean retry) {
        RefundBody body = new RefundBody();
        body.reason = reason;
        body.refundFee = refundFee;
        body.detail = detail;
        body.retry = retry;
        return body;
    }
}
