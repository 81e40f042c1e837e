/*
 * Stand-in for the Tencent QQ SDK for local runs and tests. getUserInfo answers the nickname of a
 * login a test completed (Tencent.completeNextLogin), on the main thread; for any other token it
 * reports an error. It sends nothing.
 */
package com.tencent.connect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfo {

    private static final int CODE_NOT_LOGGED_IN = -1;

    private final QQToken token;

    public UserInfo(Context context, QQToken token) {
        this.token = token;
    }

    public void getUserInfo(final IUiListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (token == null || token.getOpenId() == null || token.getAccessToken() == null
                    || token.getNickname() == null) {
                listener.onError(new UiError(CODE_NOT_LOGGED_IN, "QQ未登录"));
                return;
            }
            try {
                JSONObject info = new JSONObject();
                info.put("ret", 0);
                info.put("nickname", token.getNickname());
                listener.onComplete(info);
            } catch (JSONException e) {
                listener.onError(new UiError(CODE_NOT_LOGGED_IN, e.getMessage()));
            }
        });
    }
}
