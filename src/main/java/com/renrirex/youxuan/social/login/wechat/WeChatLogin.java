/*
 * Starts a WeChat authorization request through the WeChat open SDK and tells the user by toast
 * whether the request could be sent. The Fragment overload simply reuses the Context path.
 */
package com.renrirex.youxuan.social.login.wechat;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.renrirex.youxuan.manager.ToastManager;
import com.renrirex.youxuan.social.login.OnSocialLoginResultListener;
import com.renrirex.youxuan.social.login.SocialLogin;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WeChatLogin implements SocialLogin {

    @Override
    public void login(Context context, OnSocialLoginResultListener listener) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", false);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // sendReq returns false when the request cannot be dispatched, and that case shows a toast
        // asking the user to check whether WeChat is installed; otherwise the toast says WeChat is
        // launching.
        boolean result = api.sendReq(req);
        if(!result){
            ToastManager.showToast("请检查是否安装微信");
        }else{
            ToastManager.showToast("正在启动微信");
        }


    }

    @Override
    public void login(Fragment fragment, OnSocialLoginResultListener listener) {
        login(fragment.getContext(), listener);
    }

    @Override
    public void onThirdLoginResult(int requestCode, int resultCode, Intent data) {
    }

}
