/*
 * Stand-in for the Alipay SDK for local runs and tests. payV2 answers at once as if the user
 * cancelled (resultStatus 6001), unless a test's own call to answerNextPayAsPaid makes the next
 * answer paid (resultStatus 9000). No payment is made and it sends nothing.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    private static final String STATUS_PAID = "9000";
    private static final String STATUS_CANCELLED = "6001";

    private static boolean nextPaid;

    public PayTask(Activity activity) {
    }

    /** Test hook: the next payV2 answers paid (9000). Used once. */
    public static synchronized void answerNextPayAsPaid() {
        nextPaid = true;
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        boolean paid;
        synchronized (PayTask.class) {
            paid = nextPaid;
            nextPaid = false;
        }
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", paid ? STATUS_PAID : STATUS_CANCELLED);
        result.put("result", "");
        result.put("memo", paid ? "" : "用户取消");
        return result;
    }
}
