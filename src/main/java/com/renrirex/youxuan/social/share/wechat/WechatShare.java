package com.renrirex.youxuan.social.share.wechat;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.renrirex.youxuan.manager.ToastManager;
import com.renrirex.youxuan.social.share.model.Share;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Shares to a WeChat chat through the WeChat SDK. The result comes back to the app's WeChat entry
 * activity, not to this class.
 */
public class WechatShare {

    private static final String APP_ID = "YOUR_WECHAT_APP_ID";
    /**
     * Side of the square thumbnail, in pixels; WeChat refuses thumbnails over 64 KB.
     */
    private static final int THUMB_SIZE = 120;
    /**
     * Shared images are downloaded at no more than this many pixels a side.
     */
    private static final int IMAGE_MAX_SIZE = 1080;

    /**
     * A message with a url goes out as a web page card, one with only an image as that image, and
     * anything else as text. Images are downloaded first, so those shares are sent once Glide has
     * the bitmap. Without WeChat installed nothing is sent and the user is told so.
     */
    public static void share(Activity activity, Share message) {
        // The application context keeps the activity out of the API object and the image loads.
        Context context = activity.getApplicationContext();
        IWXAPI api = WXAPIFactory.createWXAPI(context, APP_ID, false);
        if (!api.isWXAppInstalled()) {
            ToastManager.showToast("请检查是否安装微信");
            return;
        }
        api.registerApp(APP_ID);

        if (!TextUtils.isEmpty(message.getUrl())) {
            shareWebPage(context, api, message);
        } else if (!TextUtils.isEmpty(message.getImageUrl())) {
            shareImage(context, api, message);
        } else {
            shareText(api, message);
        }
    }

    private static void shareText(IWXAPI api, Share message) {
        WXMediaMessage msg = new WXMediaMessage(new WXTextObject(message.getText()));
        msg.description = message.getText();
        send(api, "text", msg);
    }

    /**
     * The image, when there is one, becomes the card's thumbnail. If it fails to load, the card is
     * sent without a thumbnail.
     */
    private static void shareWebPage(Context context, IWXAPI api, Share message) {
        final WXMediaMessage msg = new WXMediaMessage(new WXWebpageObject(message.getUrl()));
        msg.title = message.getTitle();
        msg.description = message.getText();
        if (TextUtils.isEmpty(message.getImageUrl())) {
            send(api, "webpage", msg);
            return;
        }
        Glide.with(context).load(message.getImageUrl()).asBitmap().centerCrop()
                .into(new SimpleTarget<Bitmap>(THUMB_SIZE, THUMB_SIZE) {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        msg.setThumbImage(resource);
                        send(api, "webpage", msg);
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        send(api, "webpage", msg);
                    }
                });
    }

    private static void shareImage(Context context, IWXAPI api, Share message) {
        Glide.with(context).load(message.getImageUrl()).asBitmap()
                .into(new SimpleTarget<Bitmap>(IMAGE_MAX_SIZE, IMAGE_MAX_SIZE) {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        // Both the image and its thumbnail are encoded here, before Glide can reuse
                        // the bitmap.
                        WXMediaMessage msg = new WXMediaMessage(new WXImageObject(resource));
                        int thumbHeight = Math.max(1, THUMB_SIZE * resource.getHeight() / resource.getWidth());
                        Bitmap thumb = Bitmap.createScaledBitmap(resource, THUMB_SIZE, thumbHeight, true);
                        msg.setThumbImage(thumb);
                        send(api, "img", msg);
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        ToastManager.showToast("图片加载失败，无法分享");
                    }
                });
    }

    /**
     * sendReq is false when the request fails its checks or cannot be handed to WeChat.
     */
    private static void send(IWXAPI api, String type, WXMediaMessage msg) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = type + System.currentTimeMillis();
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        if (!api.sendReq(req)) {
            ToastManager.showToast("分享失败");
        }
    }
}
