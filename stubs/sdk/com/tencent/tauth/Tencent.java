/*
 * Stand-in for the Tencent QQ SDK for local runs and tests. login and shareToQQ answer on the main
 * thread: an error when QQ is not installed, otherwise a cancel, as if the user backed out. A test
 * may call completeNextLogin so that the next login completes with the given openid, token and
 * nickname. No QQ screen is ever started, so the onActivityResult helpers find nothing. It sends
 * nothing.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.tencent.connect.auth.QQToken;

import org.json.JSONException;
import org.json.JSONObject;

public class Tencent {

    private static final String QQ_PACKAGE = "com.tencent.mobileqq";
    private static final int CODE_NOT_INSTALLED = -1;
    private static final long TEST_LOGIN_EXPIRES_IN = 86400L;

    private static String nextOpenId;
    private static String nextAccessToken;
    private static String nextNickname;

    private final Context context;
    private final QQToken qqToken = new QQToken();

    private Tencent(Context context) {
        this.context = context;
    }

    /**
     * Test hook: the next login on any instance completes with these values; UserInfo then
     * answers the nickname. Used once.
     */
    public static synchronized void completeNextLogin(String openId, String accessToken, String nickname) {
        nextOpenId = openId;
        nextAccessToken = accessToken;
        nextNickname = nickname;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(context);
    }

    public void login(Activity activity, String scope, IUiListener listener) {
        answerLogin(activity, listener);
    }

    public void login(Fragment fragment, String scope, IUiListener listener) {
        answerLogin(fragment.getContext(), listener);
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        final boolean installed = isQQInstalled(activity);
        post(() -> {
            if (installed) {
                listener.onCancel();
            } else {
                listener.onError(new UiError(CODE_NOT_INSTALLED, "未安装QQ"));
            }
        });
    }

    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    public static boolean handleResultData(Intent data, IUiListener listener) {
        return false;
    }

    public void setOpenId(String openId) {
        qqToken.setOpenId(openId);
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        qqToken.setAccessToken(accessToken);
    }

    public QQToken getQQToken() {
        return qqToken;
    }

    private void answerLogin(Context from, final IUiListener listener) {
        final String openId;
        final String accessToken;
        final String nickname;
        synchronized (Tencent.class) {
            openId = nextOpenId;
            accessToken = nextAccessToken;
            nickname = nextNickname;
            nextOpenId = null;
            nextAccessToken = null;
            nextNickname = null;
        }
        final boolean installed = isQQInstalled(from != null ? from : context);
        post(() -> {
            if (openId != null) {
                qqToken.setNickname(nickname);
                try {
                    JSONObject response = new JSONObject();
                    response.put("ret", 0);
                    response.put("openid", openId);
                    response.put("access_token", accessToken);
                    response.put("expires_in", String.valueOf(TEST_LOGIN_EXPIRES_IN));
                    listener.onComplete(response);
                } catch (JSONException e) {
                    listener.onError(new UiError(CODE_NOT_INSTALLED, e.getMessage()));
                }
            } else if (installed) {
                listener.onCancel();
            } else {
                listener.onError(new UiError(CODE_NOT_INSTALLED, "未安装QQ"));
            }
        });
    }

    private static boolean isQQInstalled(Context context) {
        if (context == null) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(QQ_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
