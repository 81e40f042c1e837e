package com.renrirex.youxuan.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Pair;

import com.renrirex.youxuan.bean.ImageLink;
import com.renrirex.youxuan.bean.StatisticRefer;
import com.renrirex.youxuan.manager.ToastManager;
import com.renrirex.youxuan.manager.UpdateManager;
import com.renrirex.youxuan.services.statistic.OnTabStatisticEventListener;

/**
 * Activity 跳转页面
 */
public final class ActivityUtils {
    public static Intent generateAppIntent(String appHost) {
        return generateAppIntent(
                new Uri.Builder()
                        .scheme("baihuo")
                        .authority(appHost)
                        .build());
    }
    public static Intent generateAppIntent(Uri uri){
        Uri appUri;
        if("baihuo".equals(uri.getScheme())){
            appUri = uri;
        }else {
            appUri = new Uri.Builder()
                    .scheme("baihuo")
                    .authority("web")
                    .appendQueryParameter("url", uri.toString())
                    .build();
        }

        return new Intent(Intent.ACTION_VIEW, appUri);
    }

    public static void startActivity(Context context, String host) {
        startActivity(context,generateAppIntent(host));
    }
    public static void startActivity(Context context, Uri uri) {
        startActivity(context,generateAppIntent(uri));
    }

    public static void startActivity(Context context, Intent intent) {
        // The host, Uri and Class overloads all end here, where any failure to start, such as no
        // matching activity, becomes a toast.
        try {
            context.startActivity(intent);
        }catch (Exception e){
            ToastManager.showToast("无法启动activity");
        }
    }

    public static void startActivity(Context context, Class<?> cls) {
        Intent intent = new Intent(context, cls);
        startActivity(context,intent);
    }



    public static void startImageLinkActivity(Context context, ImageLink imageLink, int index,
                                              @Nullable OnTabStatisticEventListener statisticEventListener) {


        // A null URL list falls back to the single URL; LKUtil.hitUrls then reports whether one of
        // them hits and which one.
        String[] singleUrl = new String[]{imageLink.getUrl()};
        String[] urls;
        if(imageLink.getUrls() == null){
            urls = singleUrl;
        }else {
            urls = imageLink.getUrls();
        }

        final Pair<Boolean, String> hit = LKUtil.hitUrls(context, urls);

        if(hit.first){
            Intent intent = new Intent(Intent.ACTION_VIEW, LKUtil.parseUrl(hit.second));
            if(statisticEventListener != null){
                StatisticRefer refer = statisticEventListener.onEvent(
                        String.valueOf(imageLink.getId()),
                        hit.second, index);
                intent.putExtra("statistic_refer", refer);
            }
            context.startActivity(intent);
        } else {
            // When nothing hits, the toast appears only if no update dialog was shown.
            if (!UpdateManager.showVersionUpdateDialog(context,true))
                ToastManager.showToast("当前版本不支持， 去应用市场下载新版本吧~");
        }
    }

    public static void startUrlActivity(Context context, String url, StatisticRefer refer) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, LKUtil.parseUrl(url));
            intent.putExtra("statistic_refer", refer);
            context.startActivity(intent);
        } catch (Exception e) {
            ToastManager.showToast("打开页面失败啦~");
        }
    }

    public static void startTaobaoActivity(Context context, String taobaoUrl, StatisticRefer refer) {
        Intent intent = generateAppIntent("commodity_taobao");
        intent.putExtra("url", taobaoUrl);
        intent.putExtra("statistic_refer", refer);
        context.startActivity(intent);
    }

    public static void startUrlActivity(Context context, String url) {
        // Empty or null URLs are ignored, but unlike the refer overload this one does not catch
        // start failures.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, LKUtil.parseUrl(url));
        context.startActivity(intent);
    }

    public static void startBackUrlActivity(Context context, String backUrl, StatisticRefer refer) {
        Intent intent = new Intent(Intent.ACTION_VIEW, LKUtil.parseUrl(backUrl));
        intent.putExtra("statistic_refer", refer);
        if (!backUrl.equals("youxuan://home")) {
            intent.putExtra("web_back_url", "baihuo://home");
        }
        context.startActivity(intent);
    }

}
