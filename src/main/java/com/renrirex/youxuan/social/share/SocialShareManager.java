/*
 * Routes share requests to QQ or WeChat by a type constant. Rich shares go to the per-platform
 * share classes, while text and image shares send an ACTION_SEND intent aimed at a fixed package
 * and activity of the target app. The lazily created singleton holds no state of its own. QQ
 * results coming back to an activity must be passed to onActivityResult so the QQ SDK can deliver
 * them to QqShare's listener.
 */
package com.renrirex.youxuan.social.share;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.renrirex.youxuan.social.share.model.Share;
import com.renrirex.youxuan.social.share.qq.QqShare;
import com.renrirex.youxuan.social.share.wechat.WechatShare;
import com.tencent.tauth.Tencent;

public class SocialShareManager {
    public static final int SHARE_TYPE_QQ = 1;
    public static final int SHARE_TYPE_WECHAT = 2;

    private static SocialShareManager sThirdShareManager;

    /**
     * Creates the single instance on the first call, rechecking inside the class lock so two
     * threads racing that call build only one object.
     */
    public static SocialShareManager instance() {
        if (sThirdShareManager == null) {
            synchronized(SocialShareManager.class) {
                if (sThirdShareManager == null) {
                    sThirdShareManager = new SocialShareManager();
                }
            }
        }
        return sThirdShareManager;
    }

    /**
     * Unknown types fall to the default branch and do nothing.
     */
    public void share(Activity activity, int type, Share shareMessage) {
        switch (type) {
            case SHARE_TYPE_QQ:
                QqShare.share(activity, shareMessage);
                break;
            case SHARE_TYPE_WECHAT:
                WechatShare.share(activity, shareMessage);
                break;
            default:
                break;
        }
    }

    /**
     * For QQ the package comes from QqShare.APP_ID; WeChat uses the same share activity for text
     * as for images. Any other type returns false without starting anything.
     */
    public boolean shareText(Context context, int type, String filePath) {
        switch(type) {
            case SHARE_TYPE_QQ:
                return shareText(context, filePath, QqShare.APP_ID,
                        QqShare.ACTIVITY_NAME);
            case SHARE_TYPE_WECHAT:
                return shareText(context, filePath, "com.tencent.mm",
                        "com.tencent.mm.ui.tools.ShareImgUI");
        }

        return false;
    }

    public boolean shareImage(Context context, int type, Uri fileUri) {
        switch(type) {
            case SHARE_TYPE_QQ:
                return shareImage(context, fileUri, QqShare.APP_ID,
                        QqShare.ACTIVITY_NAME);
            case SHARE_TYPE_WECHAT:
                return shareImage(context, fileUri, "com.tencent.mm",
                        "com.tencent.mm.ui.tools.ShareImgUI");
        }

        return false;
    }

    /**
     * Sends the given string as EXTRA_TEXT, whatever the parameter name says, with an explicit
     * component so no chooser appears. Any exception, such as ActivityNotFoundException when the
     * target app is absent, is swallowed and reported as false.
     */
    private boolean shareText(Context context, String filePath, String appName,
                              String activityName) {
        try {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");

            intent.putExtra(Intent.EXTRA_SUBJECT, "分享");
            intent.putExtra(Intent.EXTRA_TEXT, filePath);
            intent.setComponent(new ComponentName(appName, activityName));
            context.startActivity(intent);
            return true;
        } catch(Exception e) {
        }

        return false;
    }

    /**
     * Same as the text path, but with an image MIME type, the Uri in EXTRA_STREAM, and a fixed
     * subject and text that both read "share".
     */
    private boolean shareImage(Context context, Uri fileUri, String appName,
                               String activityName) {
        try {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/*");

            intent.putExtra(Intent.EXTRA_STREAM, fileUri);
            intent.putExtra(Intent.EXTRA_SUBJECT, "分享");
            intent.putExtra(Intent.EXTRA_TEXT, "分享");
            intent.setComponent(new ComponentName(appName, activityName));
            context.startActivity(intent);
            return true;
        } catch(Exception e) {
        }

        return false;
    }

    /**
     * Only request code 10103 is handled, by handing the data to the QQ SDK with the shared
     * listener so its toast callbacks fire; other codes are ignored.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch(requestCode) {
            case 10103: {
                Tencent.handleResultData(data, QqShare.qqListener);
                break;
            }
        }
    }
}
