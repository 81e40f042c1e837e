/*
 * Signs in with QQ through the Tencent SDK and reports the user as a SocialLoginInfo. login shows
 * a progress dialog, creates the SDK client and starts authorization with this object as callback.
 * The host's activity result, forwarded to onThirdLoginResult, brings the outcome back to
 * onComplete, onError or onCancel. On a successful response onComplete stores the token on the
 * client, fetches the profile and passes the nickname and openid to the listener; the other paths
 * only close the dialog or show a toast.
 */
package com.renrirex.youxuan.social.login.qq;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.renrirex.youxuan.R;
import com.renrirex.youxuan.base.application.MainApplication;
import com.renrirex.youxuan.base.ui.BaseActivity;
import com.renrirex.youxuan.manager.ToastManager;
import com.renrirex.youxuan.social.SocialType;
import com.renrirex.youxuan.social.login.OnSocialLoginResultListener;
import com.renrirex.youxuan.social.login.SocialLogin;
import com.renrirex.youxuan.social.login.model.SocialLoginInfo;
import com.tencent.connect.UserInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

public class QQLogin implements SocialLogin, IUiListener {

    private OnSocialLoginResultListener onThirdLoginResultListener;
    private Tencent mTencent;
    private Context mContext;


    @Override
    public void login(Context context, OnSocialLoginResultListener listener) {
        // A null listener starts nothing. The context must be an Activity, since it is cast for
        // the SDK login.
        if (listener != null) {
            mContext = context;
            if (mContext instanceof BaseActivity) {
                ((BaseActivity) mContext).showProgressDialog(R.string.logining);
            }
            onThirdLoginResultListener = listener;
            // A fresh client is made for each login; onComplete later stores the token on it, so
            // it must be the client that the profile request uses.
            mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", context.getApplicationContext());
            mTencent.login((Activity) context, "all", this);
        }
    }

    @Override
    public void login(Fragment fragment, OnSocialLoginResultListener listener) {
        if (listener != null) {
            mContext = fragment.getContext();
            if (mContext instanceof BaseActivity) {
                ((BaseActivity) mContext).showProgressDialog(R.string.logining);
            }
            onThirdLoginResultListener = listener;
            mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", mContext.getApplicationContext());
            mTencent.login(fragment, "all", this);
        }
    }

    @Override
    public void onThirdLoginResult(int requestCode, int resultCode, Intent data) {
        // The SDK parses the result and calls back onComplete, onError or onCancel on this object.
        Tencent.onActivityResultData(requestCode, resultCode, data, this);
    }

    @Override
    public void onComplete(Object response) {
        try {
            JSONObject result = ((JSONObject) response);
            // A ret of 0 marks success; the token, expiry and openid are set on the client so
            // getQQToken carries them into the profile request.
            if (result.optInt("ret") == 0) {
                // getString throws if a key is missing, and the catch below then ends the flow
                // without a callback.
                String token = result.getString("access_token");
                String expires = result.getString("expires_in");
                final String openID = result.getString("openid");
                mTencent.setOpenId(openID);
                mTencent.setAccessToken(token, expires);

                UserInfo info = new UserInfo(MainApplication.instance(), mTencent.getQQToken());
                info.getUserInfo(new IUiListener() {
                    @Override
                    public void onComplete(Object response) {
                        if (mContext != null && mContext instanceof BaseActivity) {
                            ((BaseActivity) mContext).dismissProgressDialog();
                        }

                        // The openid becomes the unionid; a missing nickname gives an empty name,
                        // since optString defaults to "".
                        String name = ((JSONObject) response).optString("nickname");
                        SocialLoginInfo socialLoginInfo = new SocialLoginInfo(openID, name, SocialType.QQ);
                        onThirdLoginResultListener.onSocialLoginSuccessful(socialLoginInfo);
                    }

                    @Override
                    public void onError(UiError uiError) {
                        if (mContext != null && mContext instanceof BaseActivity) {
                            ((BaseActivity) mContext).dismissProgressDialog();
                        }

                        ToastManager.showToast(uiError.errorMessage);
                    }

                    @Override
                    public void onCancel() {
                        if (mContext != null && mContext instanceof BaseActivity) {
                            ((BaseActivity) mContext).dismissProgressDialog();
                        }

                        ToastManager.showToast("cancel");
                    }
                });
            } else {
                // Nonzero ret: close the dialog only, with no callback.
                if (mContext != null && mContext instanceof BaseActivity) {
                    ((BaseActivity) mContext).dismissProgressDialog();
                }
            }
        } catch (Exception e) { }
    }

    @Override
    public void onError(UiError uiError) {
        // Failure just closes the dialog without a message.
        if (mContext != null && mContext instanceof BaseActivity) {
            ((BaseActivity) mContext).dismissProgressDialog();
        }
    }

    @Override
    public void onCancel() {
        if (mContext != null && mContext instanceof BaseActivity) {
            // Skips dismissing when the activity is already closing.
            if (!((BaseActivity) mContext).isFinishing()) {
                ((BaseActivity) mContext).dismissProgressDialog();
            }
        }
    }
}
