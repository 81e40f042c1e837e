/*
 * Runs social login through a lazily created singleton that maps WECHAT and QQ to their providers.
 * login or bind remembers the screen weakly, picks the provider and starts it with the manager as
 * callback; the host must pass activity results to onActivityResult. On success the result goes to
 * an external listener if one is set; otherwise thirdLogin signs in with the server and either
 * saves the user or opens phone binding.
 */
package com.renrirex.youxuan.social.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.util.Pair;

import com.renrirex.service.bean.User;
import com.renrirex.youxuan.base.api.ApiFactory;
import com.renrirex.youxuan.base.application.AppInitialize;
import com.renrirex.youxuan.base.application.MainApplication;
import com.renrirex.youxuan.base.ui.BaseActivity;
import com.renrirex.youxuan.manager.ToastManager;
import com.renrirex.youxuan.social.SocialType;
import com.renrirex.youxuan.social.login.model.SocialLoginInfo;
import com.renrirex.youxuan.social.login.qq.QQLogin;
import com.renrirex.youxuan.social.login.wechat.WeChatLogin;
import com.renrirex.youxuan.ui.login.BindPhoneActivity;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class SocialLoginManager implements OnSocialLoginResultListener {
    private static SocialLoginManager sThirdLoginManager;

    /**
     * When set, receives successful results instead of the server sign-in in thirdLogin; cleared
     * with removeOnSocialLoginResultListener.
     */
    private OnSocialLoginResultListener mOnSocialLoginResultListener;

    private HashMap<SocialType, SocialLogin> thirdLoginHashMap = new HashMap<>();
    /**
     * Provider picked by the last login or bind; onActivityResult forwards only to it.
     */
    private SocialLogin currentThirdLogin;

    /**
     * Held weakly so the singleton does not keep a closed screen alive; once it is collected, a
     * success with no listener is dropped.
     */
    private WeakReference<Context> mWeakContext;

    private SocialLoginManager() {
        resisterThirdLogin();
    }

    public static SocialLoginManager instance() {
        if (sThirdLoginManager == null) {
            sThirdLoginManager = new SocialLoginManager();
        }
        return sThirdLoginManager;
    }

    private void resisterThirdLogin() {
        thirdLoginHashMap.put(SocialType.WECHAT, new WeChatLogin());
        thirdLoginHashMap.put(SocialType.QQ, new QQLogin());
    }

    /**
     * Types without a provider start nothing, yet the click is still tracked; any type other than
     * QQ gets the second channel label.
     */
    public void login(Context context, SocialType type) {
        mWeakContext = new WeakReference<>(context);
        currentThirdLogin = thirdLoginHashMap.get(type);
        if (currentThirdLogin != null) {
            currentThirdLogin.login(context, this);
        }

        MainApplication.instance().statisticService().trackBusinessEvent("click",
                Pair.create("page", "login"),
                Pair.create("button", "第三方登录"),
                Pair.create("channel", type == SocialType.QQ ? "QQ" : "微信"));
    }

    public void login(Fragment fragment, SocialType type) {
        mWeakContext = new WeakReference<>(fragment.getContext());
        currentThirdLogin = thirdLoginHashMap.get(type);
        if (currentThirdLogin != null) {
            currentThirdLogin.login(fragment, this);
        }
    }

    /**
     * Same provider flow as login, without tracking.
     */
    public void bind(Activity activity, SocialType type) {
        mWeakContext = new WeakReference<>(activity);
        currentThirdLogin = thirdLoginHashMap.get(type);
        if (currentThirdLogin != null) {
            currentThirdLogin.login(activity, this);
        }
    }

    /**
     * Must be called from the host's onActivityResult; without it the provider SDK never delivers
     * the login result.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (currentThirdLogin != null) {
            currentThirdLogin.onThirdLoginResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onSocialLoginSuccessful(SocialLoginInfo result) {
        if (result == null) {
            return;
        }


        if (mOnSocialLoginResultListener != null) {
            mOnSocialLoginResultListener.onSocialLoginSuccessful(result);
        } else {
            if (mWeakContext != null && mWeakContext.get() != null) {
                thirdLogin(mWeakContext.get(), result);
            }
        }
    }

    public void thirdLogin(Context context, SocialLoginInfo result) {
        // Sends the channel code as text (QQ gives "2"), the name and the unionid.
        ApiFactory.instance().thirdLogin(result.getSocialType().getTypeStr(), result.getName(), result.getUnionid())
                .subscribe(userResult -> {
                    // The provider showed a progress dialog when login began; both outcomes close
                    // it here.
                    if (context instanceof BaseActivity) {
                        ((BaseActivity) context).dismissProgressDialog();
                    }

                    User user = userResult.getUser();
                    // No account yet: open phone binding with only the social data; an account
                    // that is not bound opens it with the user as well.
                    if (user == null) {
                        BindPhoneActivity.start(context, result, 1);
                    } else {
                        if (!user.isBind()) {
                            BindPhoneActivity.start(context, user, result, 1);
                        } else {
                            // Bound account: record the channel as its int code, save the user,
                            // refresh the device id and show success.
                            user.setLoginType(result.getSocialType().getType());
                            MainApplication.instance().accountService().saveUser(user);

                            AppInitialize.updateDeviceId(MainApplication.instance(), true);
                            ToastManager.showToast("登录成功");
                        }
                    }
                }, throwable -> {
                    if (context instanceof BaseActivity) {
                        ((BaseActivity) context).dismissProgressDialog();
                    }
                    ToastManager.showToast("登录失败: " + throwable.getMessage());
                });
    }

    public void setOnSocialLoginResultListener(OnSocialLoginResultListener onSocialLoginResultListener) {
        mOnSocialLoginResultListener = onSocialLoginResultListener;
    }

    public void removeOnSocialLoginResultListener() {
        mOnSocialLoginResultListener = null;
    }
}
