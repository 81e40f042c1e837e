/*
 * Drives a WebView screen through its view contract. start checks the URL: links on native schemes
 * are handed to other activities and the screen finishes, while any other URL is loaded. Shop-host
 * pages get account and device values appended to the URL as query parameters. Those hosts and one
 * fixed IP host also get the same values as request headers, plus a JavaScript bridge. Through the
 * bridge a page can trigger a login whose listener reruns start once the user is logged in, so
 * onDestroy must unregister that listener.
 */
package com.renrirex.youxuan.ui.web;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.renrirex.service.account.AccountListener;
import com.renrirex.service.account.AccountService;
import com.renrirex.service.bean.User;
import com.renrirex.service.utils.Environment;
import com.renrirex.youxuan.base.application.MainApplication;
import com.renrirex.youxuan.bean.StatisticRefer;
import com.renrirex.youxuan.manager.ToastManager;
import com.renrirex.youxuan.utils.ActivityUtils;
import com.renrirex.youxuan.utils.LKUtil;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class WebPresenter implements WebConstract.Presenter {
    /**
     * Raw URL as received; openWeb and copyUrl pass it on as is, without the parameters parseUrl
     * appends.
     */
    private String mUrl;
    private final WebConstract.View mView;

    public WebPresenter(String url, WebConstract.View view) {
        mUrl = url;
        mView = view;
        mView.setPresenter(this);
    }

    /**
     * 方法描述：校验url后初始化WebView
     */
    @Override
    public void start() {
        // A false result finishes the screen. That covers empty URLs and also baihuo or mqq links
        // that checkUrl has already handed to another activity.
        if (!checkUrl(mUrl)) {
            mView.finishActivity();
        } else {
            mView.setViewTitle("西瓜百货");
            // Only the app's own pages get the bridge; other pages could use it to open screens.
            mView.initWebView(parseUrl(mUrl), parseToken(), isTrustedHost(mUrl) ? new JsInteraction() : null);
        }
    }

    /**
     * description ：唤起第三方APP
     */
    @Override
    public void download(Context context, String url) {
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        context.startActivity(intent);
    }

    /**
     * 方法描述：加载进度回调，100时表示加载完成
     */
    @Override
    public void setProgress(int progress) {
        // Only exactly 100 counts as finished; for example, 42 calls loadUrlProgress(42).
        if (progress == 100) {
            mView.loadUrlFinish();
        } else {
            mView.loadUrlProgress(progress);
        }
    }

    @Override
    public void openTaobaoUrl(Context context, String schemeUrl, String commodityUrl) {
        // If starting the scheme URL throws, for example when no installed app handles it, the
        // commodity URL is opened in WebActivity under the url extra instead.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(schemeUrl));
            context.startActivity(intent);
        } catch (Exception e) {
            Intent intent = new Intent(context, WebActivity.class);
            intent.putExtra("url", commodityUrl);
            context.startActivity(intent);
        }
    }

    @Override
    public void openWeb() {
        // Opens the unmodified mUrl with whatever handles ACTION_VIEW, in its own task because of
        // the NEW_TASK flag.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(mUrl));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mView.openActivity(intent);
    }

    @Override
    public void copyUrl() {
        ClipboardManager clip = (ClipboardManager) mView.getViewContext().getSystemService(mView
                .getViewContext().CLIPBOARD_SERVICE);
        clip.setPrimaryClip(ClipData.newPlainText(null, mUrl));
        ToastManager.showToast("复制成功");
    }

    @Override
    public boolean isSelfUrl() {
        // A null mUrl returns false before any parsing is tried.
        return mUrl != null && isShopHost(mUrl);
    }

    private static String hostOf(String url) {
        // The host is null when the URL has none, such as a relative URI; lower-casing in the root
        // locale lets Shop.Example match.
        String host = Uri.parse(url).getHost();
        return host == null ? null : host.toLowerCase(Locale.ROOT);
    }

    private static boolean isShopHost(String url) {
        String host = hostOf(url);
        // The dot in the suffix test admits subdomains such as m.shop.example but rejects
        // lookalikes such as myshop.example.
        return host != null && (host.equals("shop.example") || host.endsWith(".shop.example"));
    }

    /** The hosts that are given the token and the bridge. */
    private static boolean isTrustedHost(String url) {
        // The fixed IP host gets the headers and the bridge, but unlike the shop host it gets no
        // query parameters from parseUrl.
        return isShopHost(url) || "203.0.113.62".equals(hostOf(url));
    }

    private String parseUrl(String url) {
        String parsed;
        if (isShopHost(url)) {
            Uri uri = Uri.parse(url);
            parsed = uri.buildUpon()
                    .appendQueryParameter("token", MainApplication.instance().accountService().token())
                    .appendQueryParameter("device", "android")
                    .appendQueryParameter("device_id", Environment.deviceID())
                    .appendQueryParameter("app_version", Environment.versionCodeStr())
                    .appendQueryParameter("source", Environment.source())
                    .appendQueryParameter("refererId", mView.getRefer().getReferId())
                    .appendQueryParameter("index", String.valueOf(mView.getRefer().getIndex()))
                    .appendQueryParameter("application", MainApplication.instance().getPackageName())
                    .build()
                    .toString();

        } else {
            parsed = url;
        }
        return parsed;
    }

    private Map<String, String> parseToken() {
        Map<String, String> headers = new HashMap<>();
        // Other hosts get an empty map rather than null.
        if (isTrustedHost(mUrl)) {
            headers.put("token", MainApplication.instance().accountService().token());
            headers.put("device", "android");
            headers.put("device_id", Environment.deviceID());
            headers.put("app_version", Environment.versionCodeStr());
            headers.put("source", Environment.source());
            headers.put("application", MainApplication.instance().getPackageName());
        }
        return headers;
    }

    @Override
    public void onDestroy() {
        // Unregisters the listener that the bridge's login may have registered, so a later login
        // does not rerun start for a closed screen.
        MainApplication.instance().accountService().removeListener(duibaListener);
    }


    private boolean checkUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        // baihuo links open a native screen and reach the final false. mqq links always return
        // false, with a toast if the intent cannot be started. Any other non-empty URL returns
        // true and is loaded.
        if (url.startsWith("baihuo")) {
            Intent baihuoIntent = new Intent(Intent.ACTION_VIEW, LKUtil.parseUrl(url));
            mView.openActivity(baihuoIntent);
        } else if (url.startsWith("mqq")) {
            try {
                Intent intent = new Intent();
                intent.setData(Uri.parse(url));
                mView.openActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
                ToastManager.showToast("QQ版本太低啦～直接QQ号加群吧",Toast.LENGTH_LONG);
            }
            return false;
        } else {
            return true;
        }
        return false;
    }


    /**
     * Handed to the account service by the bridge's login. After a change that leaves the user
     * logged in, start reruns so the page reloads with the current token in both URL and headers.
     */
    AccountListener duibaListener = new AccountListener() {
        @Override
        public void onAccountChanged(AccountService sender, User oldUser) {
            if (sender.isLogin()) {
                start();
            }
        }

        @Override
        public void onProfileChanged(AccountService sender) {
        }
    };

    private class JsInteraction {
        //-----------------------兑吧使用的方法------------------//
        /**
         * js webView交互
         */
        @JavascriptInterface
        public void jsLogin() {
            // Starts login without registering duibaListener, so this presenter does not rerun
            // start afterwards.
            MainApplication.instance().accountService().login(mView.getViewContext());
        }

        @JavascriptInterface
        public void jsOpenTaobaoUrl(String schemeUrl, String commodityUrl) {
            openTaobaoUrl(mView.getViewContext(), schemeUrl, commodityUrl);
        }

        /**
         * 兑吧登录
         */
        @JavascriptInterface
        public void login() {
            MainApplication.instance().accountService().login(mView.getViewContext(), duibaListener);
        }
        //-----------------------兑吧使用的方法结束------------------//

        @JavascriptInterface
        public void jsOpenNativeUrl(String url) {
            // A failure to start the target is caught and shown as a toast instead of reaching the
            // page.
            try {
                ActivityUtils.startUrlActivity(mView.getViewContext(), url);
            } catch (Exception e) {
                e.printStackTrace();
                ToastManager.showToast("打开页面失败啦", Toast.LENGTH_SHORT);
            }
        }

        @JavascriptInterface
        public void jsOpenNativeUrl(String url, String referId, int index) {
            try {
                // The refer ID and index from the page travel to the started screen as a
                // StatisticRefer.
                ActivityUtils.startUrlActivity(mView.getViewContext(), url,
                        new StatisticRefer.Builder()
                                .referId(referId)
                                .index(index)
                                .build());
            } catch (Exception e) {
                e.printStackTrace();
                ToastManager.showToast("打开页面失败啦", Toast.LENGTH_SHORT);
            }
        }
    }


}
