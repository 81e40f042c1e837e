/*
 * Starts a QQ wallet payment. It gets the QQ open API for the app id in Constants and checks that
 * the installed QQ supports the pay API. It then copies QQPayParams into the SDK's PayApi and
 * executes it only if the SDK's own checkParams passes. Either failure shows a toast instead of
 * sending a request.
 */
package com.renrirex.pay.impl;

import android.app.Activity;
import android.widget.Toast;

import com.renrirex.pay.Constants;
import com.renrirex.pay.PayParam;
import com.tencent.mobileqq.openpay.api.IOpenApi;
import com.tencent.mobileqq.openpay.api.OpenApiFactory;
import com.tencent.mobileqq.openpay.data.pay.PayApi;

class QQPay extends Pay<QQPayParams> {

    QQPay(PayParam<QQPayParams> payParam) {
        super(payParam);
    }

    @Override
    public void pay(final Activity activity) {
        IOpenApi openApi = OpenApiFactory.getInstance(activity, Constants.QQ_PAY_APP_ID);

        // "pay" names the API being queried; when this is false, nothing is sent to QQ.
        boolean isSupport = openApi.isMobileQQSupportApi("pay");

        if (!isSupport) {
            Toast.makeText(activity, "当前QQ版本不支持支付", Toast.LENGTH_SHORT).show();
        } else {
            QQPayParams payParams = payParam.params;

            // Field-by-field copy into the SDK request; sign and signType map onto the SDK's sig
            // and sigType fields.
            PayApi payApi = new PayApi();
            payApi.appId = payParams.appId;
            payApi.serialNumber = payParams.serialNumber;
            payApi.callbackScheme = payParams.callbackScheme;
            payApi.tokenId = payParams.tokenId;
            payApi.pubAcc = payParams.pubAcc;
            payApi.pubAccHint = payParams.pubAccHint;
            payApi.nonce = payParams.nonce;
            payApi.timeStamp = payParams.timeStamp;
            payApi.bargainorId = payParams.bargainorId;
            payApi.sig = payParams.sign;
            payApi.sigType = payParams.signType;

            // checkParams is the SDK's validation of the copied fields, so any field left empty or
            // malformed in QQPayParams ends here with the error toast.
            boolean check = payApi.checkParams();

            if (check) {
                openApi.execApi(payApi);
            } else {
                Toast.makeText(activity, "支付参数错误", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
