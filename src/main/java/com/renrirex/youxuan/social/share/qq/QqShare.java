/*
 * Shares a titled link card to QQ through the Tencent SDK, with one static listener that toasts
 * success, the SDK's error message, or cancel. SocialShareManager also reuses this class's package
 * and activity names and passes the listener when forwarding activity results.
 */
package com.renrirex.youxuan.social.share.qq;

import android.app.Activity;
import android.os.Bundle;

import com.renrirex.youxuan.R;
import com.renrirex.youxuan.manager.ToastManager;
import com.renrirex.youxuan.social.share.model.Share;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

public class QqShare {

    public static final String ACTIVITY_NAME = "com.tencent.mobileqq.activity.JumpActivity";
    public static final String APP_ID = "com.tencent.mobileqq";

    /**
     * Kept static so that results forwarded in SocialShareManager.onActivityResult reach the same
     * callbacks that shareToQQ registered.
     */
    public static final IUiListener qqListener = new IUiListener() {
        @Override
        public void onComplete(Object o) {
            ToastManager.showToast("分享成功");
        }

        @Override
        public void onError(UiError uiError) {
            ToastManager.showToast(uiError.errorMessage);
        }

        @Override
        public void onCancel() {
            ToastManager.showToast("分享取消");

        }
    };

    public static void share(Activity activity, Share message) {
        final Bundle params = new Bundle();
        params.putInt("req_type", 1);

        // Each field of the Share message maps onto one SDK bundle key, and the app's own name
        // comes from its string resource.
        params.putString("title", message.getTitle());
        params.putString("summary", message.getText());
        params.putString("targetUrl", message.getUrl());
        params.putString("imageUrl", message.getImageUrl());
        params.putString("appName", activity.getString(R.string.app_name));

        String mAppid = "YOUR_QQ_APP_ID";
        Tencent mTencent = Tencent.createInstance(mAppid, activity);
        mTencent.shareToQQ(activity, params, qqListener);
    }
}
