/*
 * Stand-in for the QQ wallet SDK for local runs and tests. Its API answers as if QQ were not
 * installed: no API is supported and nothing is paid. Only a test's own call to
 * answerNextPayAsPaid makes the next pay request be supported and accepted (execApi returns true
 * and the request is kept for lastExecutedPayApi); no QQ screen opens and no payment is made. It
 * sends nothing.
 */
package com.tencent.mobileqq.openpay.api;

import android.content.Context;

import com.tencent.mobileqq.openpay.data.pay.PayApi;

public final class OpenApiFactory {

    private static final String API_PAY = "pay";

    private static boolean nextPaid;
    private static PayApi lastExecuted;

    private OpenApiFactory() {
    }

    /** Test hook: the next pay request is supported and accepted as paid. Used once. */
    public static synchronized void answerNextPayAsPaid() {
        nextPaid = true;
    }

    /** Test hook: the last pay request accepted as paid, or null. */
    public static synchronized PayApi lastExecutedPayApi() {
        return lastExecuted;
    }

    public static IOpenApi getInstance(Context context, String appId) {
        return new IOpenApi() {
            @Override
            public boolean isMobileQQSupportApi(String api) {
                synchronized (OpenApiFactory.class) {
                    return nextPaid && API_PAY.equals(api);
                }
            }

            @Override
            public boolean execApi(PayApi api) {
                synchronized (OpenApiFactory.class) {
                    if (!nextPaid || api == null) {
                        return false;
                    }
                    nextPaid = false;
                    lastExecuted = api;
                    return true;
                }
            }
        };
    }
}
