/*
 * Groups the model, presenter and view interfaces of the login screen into one contract. The Model
 * runs the network requests and reports back through success and error callbacks. The Presenter
 * exposes the actions the screen triggers, and LoginView lists the UI updates the presenter can
 * ask for. SimpleLoginView supplies empty bodies so a partial view only has to provide getContext.
 */
package com.renrirex.youxuan.ui.login;

import android.content.Context;

import com.renrirex.service.bean.User;
import com.renrirex.service.bean.UserResult;
import com.renrirex.youxuan.base.mvp.BasePresenter;
import com.renrirex.youxuan.base.mvp.BaseView;
import com.renrirex.youxuan.bean.Captcha;
import com.renrirex.youxuan.social.login.model.SocialLoginInfo;

import rx.Subscription;
import rx.functions.Action1;

public interface LoginConstract {

    interface Model {

        /**
         * Fetches the image captcha for a phone number before a code can be sent.
         */
        void getCaptcha(String phone, Action1<Captcha> captchaAction, Action1<Throwable> throwableAction);

        /**
         * Requests the SMS code with a solved captcha; the three-argument overload skips the
         * captcha.
         */
        void getLoginIdentifyCode(String captchaId, String captchaContent, String phone, Action1<String> captchaAction, Action1<Throwable> throwableAction);

        void getLoginIdentifyCode(String phone, Action1<String> captchaAction, Action1<Throwable> throwableAction);

        /**
         * Binds a phone to an account identified by sign; the result arrives as a UserResult
         * rather than a User.
         */
        void bindPhone(final String phone, final String identifyCode, String sign, Action1<UserResult> userAction, Action1<Throwable> throwableAction);

        void login(String phone, String identifyCode, Action1<User> userAction, Action1<Throwable> throwableAction);

        /**
         * Registers a phone account tied to the given social login info.
         */
        void thirdReg(String phone, String identifyCode, SocialLoginInfo info, Action1<UserResult> userAction, Action1<Throwable> throwableAction);

    }

    interface Presenter extends BasePresenter {

        void getCaptcha(String phone);

        void getPhoneCode(String captchaId, String captchaContent, String phone);

        void getPhoneCodeWithoutCaptcha(String phone);

        /**
         * Takes the social user and info so a third-party login can be tied to a phone number.
         */
        void bindPhone(String phone, String identifyCode, User user, SocialLoginInfo info);

        void login(String phone, String identifyCode);

    }

    interface LoginView extends BaseView<Presenter> {

        void showCaptcha(Captcha captcha, String phone);

        void cancelCaptcha();

        void refreshCaptcha();

        void startTiming();

        void stopTiming();

        /**
         * Receives the seconds left in the resend countdown so the view can show them.
         */
        void resumeTiming(int second);

        Context getContext();

        void loginSuccess(User user);

        void loginFailed(String errMessage);

        void showToast(String msg);

        void showConfilict();
    }

    /**
     * Empty no-op base for views that need only a few callbacks, for example when a non-activity
     * drives the presenter.
     */
    abstract class SimpleLoginView implements LoginView {

        @Override
        public void setPresenter(Presenter presenter) {

        }

        @Override
        public void showViewLoading() {

        }

        @Override
        public void dismissViewLoading() {

        }

        @Override
        public void showViewError(String msg) {

        }

        @Override
        public void addViewSubscription(Subscription subscription) {

        }

        @Override
        public void showCaptcha(Captcha captcha, String phone) {

        }

        @Override
        public void cancelCaptcha() {

        }

        @Override
        public void refreshCaptcha() {

        }

        @Override
        public void startTiming() {

        }

        @Override
        public void stopTiming() {

        }

        @Override
        public void resumeTiming(int second) {

        }

        /**
         * Declared abstract again so each subclass must return a real Context.
         */
        @Override
        public abstract Context getContext();

        @Override
        public void loginSuccess(User user) {

        }

        @Override
        public void loginFailed(String errMessage) {

        }

        @Override
        public void showToast(String msg) {

        }

        @Override
        public void showConfilict() {

        }
    }
}
