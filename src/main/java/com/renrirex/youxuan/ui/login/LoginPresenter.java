/*
 * Checks phone input and drives the login steps for a view, calling the model and reporting each
 * outcome back through the view. A code request first goes out without a captcha. If it fails,
 * getCaptcha asks whether a captcha is needed, then either shows one or requests the code with
 * empty captcha values. bindPhone picks binding by token or social registration, and login passes
 * straight to the model.
 */
package com.renrirex.youxuan.ui.login;

import android.text.TextUtils;

import com.renrirex.service.bean.User;
import com.renrirex.youxuan.social.login.model.SocialLoginInfo;
import com.renrirex.youxuan.utils.PhoneUtils;

public class LoginPresenter implements LoginConstract.Presenter {

    private LoginConstract.LoginView mView;
    private LoginConstract.Model mModel;

    /**
     * Hands itself to the view here, so the view holds its presenter as soon as it is constructed.
     */
    public LoginPresenter(LoginConstract.LoginView view, LoginConstract.Model loginModel) {
        mView = view;
        mView.setPresenter(this);
        mModel = loginModel;
    }

    @Override
    public void start() {

    }

    @Override
    public void getCaptcha(String phone) {
        // An empty or non-mainland number stops here with a toast, before any request.
        if (TextUtils.isEmpty(phone)) {
            mView.showToast("请输入手机号码");
            return;
        }
        if (!PhoneUtils.validate(PhoneUtils.CountryArea.Mainland, phone)) {
            mView.showToast("请输入正确的手机号码");
            return;
        }
        mModel.getCaptcha(phone, captcha -> {
            if (captcha.isNeedCaptcha()) {
                mView.showCaptcha(captcha, phone);
            } else {
                // No captcha required, so the code is requested with an empty captcha id and
                // content.
                getPhoneCode("", "", phone);
            }
        }, throwable -> mView.showToast(throwable.getMessage()));
    }

    @Override
    public void getPhoneCodeWithoutCaptcha(String phone) {
        mModel.getLoginIdentifyCode(phone, s -> {
            mView.showToast(s);
            mView.startTiming();
        }, throwable -> {
            mView.showToast(throwable.getMessage());
            // A failed direct request reports the error, then retries through the captcha path.
            getCaptcha(phone);
        });
    }

    @Override
    public void getPhoneCode(String captchaId, String captchaContent, String phone) {
        mModel.getLoginIdentifyCode(captchaId, captchaContent, phone, s -> {
            mView.showToast(s);
            // On success the captcha is closed and the countdown starts; on failure a fresh
            // captcha is loaded for another try.
            mView.cancelCaptcha();
            mView.startTiming();
        }, throwable -> {
            mView.showToast(throwable.getMessage());
            mView.refreshCaptcha();
        });
    }

    @Override
    public void bindPhone(String phone, String identifyCode, User oldUser, SocialLoginInfo socialResult) {
        // An existing user's token takes priority over the social result. If both are null, no
        // request is made and neither view callback fires.
        if (oldUser != null) {
            mModel.bindPhone(phone, identifyCode, oldUser.getToken(), userResult -> {
                                // A conflict is checked before a missing user, so a conflicting
                                // result shows the conflict dialog rather than a failure.
                                if (userResult.isConflict()) {
                                    mView.showConfilict();
                                } else if (userResult.getUser() == null) {
                                    mView.loginFailed("绑定手机失败啦～");
                                } else {
                                    mView.loginSuccess(userResult.getUser());
                                }
                            },
                    throwable -> {
                        mView.loginFailed(throwable.getMessage());
                    });
        } else if (socialResult != null) {
            mModel.thirdReg(phone, identifyCode, socialResult,
                    userResult -> {
                        if (userResult.isConflict()) {
                            mView.showConfilict();
                        } else if (userResult.getUser() == null) {
                            mView.loginFailed("登录失败啦～");
                        } else {
                            mView.loginSuccess(userResult.getUser());
                        }
                    },
                    throwable -> {
                        mView.loginFailed(throwable.getMessage());
                    }
            );
        }
    }

    @Override
    public void login(String phone, String identifyCode) {
        mModel.login(phone, identifyCode, user -> mView.loginSuccess(user), throwable -> mView.loginFailed(throwable.getMessage()));
    }
}
