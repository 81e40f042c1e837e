/*
 * Callback that receives the user data once a social login succeeds.
 */
package com.renrirex.youxuan.social.login;

import com.renrirex.youxuan.social.login.model.SocialLoginInfo;

public interface OnSocialLoginResultListener {
    void onSocialLoginSuccessful(SocialLoginInfo result);
}
