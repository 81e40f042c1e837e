/*
 * Runs an Alipay payment off the main thread and reports its outcome. An AsyncTask calls the
 * Alipay SDK's payV2 with the order string in the background and wraps the returned map in
 * AliPayResult. Back on the main thread, onPostExecute maps that result to a PayState and
 * broadcasts it through PayResultMonitor.
 */
package com.renrirex.pay.impl;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.AsyncTask;

import com.alipay.sdk.app.PayTask;
import com.renrirex.pay.PayParam;
import com.renrirex.pay.PayResultMonitor;
import com.renrirex.pay.PayState;
import com.renrirex.pay.PayType;

import java.util.Map;

class AliPay extends Pay<AlipayParams> {

    AliPay(PayParam<AlipayParams> payParam) {
        super(payParam);
    }

    @SuppressLint("StaticFieldLeak")
    @Override
    public void pay(final Activity activity) {
        // The anonymous task holds the activity, which the lint suppression covers; PayTask needs
        // that activity to show the payment screens.
        new AsyncTask<AlipayParams, Void, AliPayResult>() {

            @Override
            protected AliPayResult doInBackground(AlipayParams... params) {

                // A null result from here is later reported as Failed.
                if (params == null || params.length == 0) {
                    return null;
                }

                AlipayParams param = params[0];

                PayTask payTask = new PayTask(activity);
                // payV2 blocks until the user finishes, which is why it runs in doInBackground
                // instead of on the main thread.
                Map<String, String> result = payTask.payV2(param.orderStr, true);
                return new AliPayResult(result);
            }

            @Override
            protected void onPostExecute(AliPayResult payResult) {
                // Order matters: success is tested before cancel, and anything else, including a
                // null result, is reported as Failed, with the raw result attached when one
                // exists.
                if (payResult == null) {
                    PayResultMonitor.notifyPayResult(activity, PayType.AliPay, PayState.Failed, null);
                } else if (payResult.isPaySuccessful()) {
                    PayResultMonitor.notifyPayResult(activity, PayType.AliPay, PayState.Success, payResult);
                } else if (payResult.isPayCanceled()) {
                    PayResultMonitor.notifyPayResult(activity, PayType.AliPay, PayState.Cancled, payResult);
                } else {
                    PayResultMonitor.notifyPayResult(activity, PayType.AliPay, PayState.Failed, payResult);
                }
            }
        }.execute(payParam.params);
    }
}
