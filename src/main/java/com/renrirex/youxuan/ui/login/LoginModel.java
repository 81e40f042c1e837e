/*
 * Thin network layer for the login contract. Each method forwards its arguments to the matching
 * ApiFactory call and subscribes the caller's success and error actions. No scheduler is set here,
 * so the callbacks run on whatever thread the returned observable uses.
 */
package com.renrirex.youxuan.ui.login;

import com.renrirex.service.bean.User;
import com.renrirex.service.bean.UserResult;
import com.renrirex.youxuan.base.api.ApiFactory;
import com.renrirex.youxuan.bean.Captcha;
import com.renrirex.youxuan.social.login.model.SocialLoginInfo;

import rx.functions.Action1;

public class LoginModel implements LoginConstract.Model {


    @Override
    public void getCaptcha(String phone, Action1<Captcha> captchaAction, Action1<Throwable> throwableAction) {
        ApiFactory.instance().getCaptcha(phone).subscribe(captchaAction, throwableAction);
    }

    @Override
    public void getLoginIdentifyCode(String captchaId, String captchaContent, String phone, Action1<String> captchaAction, Action1<Throwable> throwableAction) {
        ApiFactory.instance().getLoginIdentifyCode(captchaId, captchaContent, phone).subscribe(captchaAction, throwableAction);
    }

    @Override
    public void getLoginIdentifyCode(String phone, Action1<String> captchaAction, Action1<Throwable> throwableAction) {
        ApiFactory.instance().getLoginIdentifyCode(phone).subscribe(captchaAction, throwableAction);
    }

    @Override
    public void bindPhone(String phone, String identifyCode, String sign, Action1<UserResult> userAction, Action1<Throwable> throwableAction) {
        ApiFactory.instance().bindPhone(phone, identifyCode, sign).subscribe(userAction, throwableAction);
    }

    @Override
    public void login(String phone, String identifyCode, Action1<User> userAction, Action1<Throwable> throwableAction) {
        ApiFactory.instance().login(phone, identifyCode).subscribe(userAction, throwableAction);
    }

    @Override
    public void thirdReg(String phone, String identifyCode, SocialLoginInfo info, Action1<UserResult> userAction, Action1<Throwable> throwableAction) {
        // Unpacks the social info into type string, name and unionid, so info must be non-null and
        // carry a social type.
        ApiFactory.instance().thirdReg(phone, identifyCode, info.getSocialType().getTypeStr(), info.getName(), info.getUnionid()).subscribe(userAction, throwableAction);
    }

}
