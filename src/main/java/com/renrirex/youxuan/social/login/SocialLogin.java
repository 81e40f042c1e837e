/*
 * Contract for a social login provider: start login from a Context or Fragment, then take the
 * forwarded activity result to finish it.
 */
package com.renrirex.youxuan.social.login;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

public interface SocialLogin {
    void login(Context context, OnSocialLoginResultListener listener);

    void login(Fragment fragment, OnSocialLoginResultListener listener);

    void onThirdLoginResult(int requestCode, int resultCode, Intent data);

}
