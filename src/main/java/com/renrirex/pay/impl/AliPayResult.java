package com.renrirex.pay.impl;

import java.util.Map;

/**
 * The result map that Alipay's PayTask.payV2 returns. resultStatus "9000" means paid and "6001"
 * means the user cancelled; every other status is a failure or an unknown state.
 */
public class AliPayResult {
    private static final String STATUS_PAID = "9000";
    private static final String STATUS_CANCELED = "6001";

    private String resultStatus;
    private String result;
    private String memo;

    public AliPayResult(Map<String, String> rawResult) {
        if (rawResult != null) {
            resultStatus = rawResult.get("resultStatus");
            result = rawResult.get("result");
            memo = rawResult.get("memo");
        }
    }

    public boolean isPaySuccessful() {
        return STATUS_PAID.equals(resultStatus);
    }

    public boolean isPayCanceled() {
        return STATUS_CANCELED.equals(resultStatus);
    }
}
