/*
 * Stand-in for the Alibaba Baichuan trade SDK for local runs and tests. show() loads the page's
 * URL into the WebView the caller passes; without a WebView, or for a page with no URL, it
 * reports a failure through the callback. It reports a trade as paid only after a test's own call
 * to completeNextTrade, and sends nothing.
 */
package com.alibaba.baichuan.android.trade;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.page.AlibcBasePage;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;

import java.util.Map;

public final class AlibcTrade {

    private static final int CODE_NOT_AVAILABLE = -1;

    private static boolean nextTradePaid;

    private AlibcTrade() {
    }

    /**
     * Test hook: the next page shown in a WebView reports its trade as paid (on the main thread,
     * after the page was loaded). Used once.
     */
    public static synchronized void completeNextTrade() {
        nextTradePaid = true;
    }

    public static void show(Activity activity, WebView webView, WebViewClient webViewClient,
                            WebChromeClient webChromeClient, AlibcBasePage page,
                            AlibcShowParams showParams, AlibcTaokeParams taokeParams,
                            Map<String, String> exParams, AlibcTradeCallback callback) {
        String url = page == null ? null : page.getUrl();
        if (webView == null || url == null) {
            reportNotAvailable(callback);
            return;
        }
        if (webViewClient != null) {
            webView.setWebViewClient(webViewClient);
        }
        if (webChromeClient != null) {
            webView.setWebChromeClient(webChromeClient);
        }
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(url);
        boolean paid;
        synchronized (AlibcTrade.class) {
            paid = nextTradePaid;
            nextTradePaid = false;
        }
        if (paid && callback != null) {
            new Handler(Looper.getMainLooper()).post(() -> callback.onTradeSuccess(new AlibcTradeResult()));
        }
    }

    public static void show(Activity activity, AlibcBasePage page, AlibcShowParams showParams,
                            AlibcTaokeParams taokeParams, Map<String, String> trackParams,
                            AlibcTradeCallback callback) {
        reportNotAvailable(callback);
    }

    private static void reportNotAvailable(AlibcTradeCallback callback) {
        if (callback != null) {
            callback.onFailure(CODE_NOT_AVAILABLE, "淘宝页面在本地运行中不可用");
        }
    }
}
