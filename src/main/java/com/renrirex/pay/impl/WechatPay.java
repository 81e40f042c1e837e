/*
 * Starts a WeChat payment by building a PayReq from WechatPayParams and sending it through a
 * WeChat API object created and registered just for this call.
 */
package com.renrirex.pay.impl;

import android.app.Activity;

import com.renrirex.pay.PayParam;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

class WechatPay extends Pay<WechatPayParams> {

    /**
     * Takes a raw PayParam, so the parameter type is checked only when params are read as
     * WechatPayParams.
     */
    WechatPay(PayParam payParam) {
        super(payParam);
    }

    @Override
    public void pay(Activity activity) {
        WechatPayParams weiXinParams = payParam.params;
        // Uses the application context, so the API object does not keep the activity.
        IWXAPI msgApi = WXAPIFactory.createWXAPI(activity.getApplicationContext(), null);
        msgApi.registerApp("YOUR_WECHAT_APP_ID");

        PayReq request = new PayReq();
        request.appId = weiXinParams.appId;
        request.partnerId = weiXinParams.partnerId;
        request.prepayId = weiXinParams.prepayId;
        // The field is named _package because package is a Java keyword; it becomes the request's
        // packageValue.
        request.packageValue = weiXinParams._package;
        request.nonceStr = weiXinParams.nonceStr;
        // PayReq takes the timestamp as text, e.g. 12345 becomes "12345".
        request.timeStamp = String.valueOf(weiXinParams.timeStamp);
        request.sign = weiXinParams.sign;
        msgApi.sendReq(request);
        msgApi.unregisterApp();
    }
}
