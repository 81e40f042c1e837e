/*
 * Drives a web detail screen for a commodity or coupon. It reads its page settings from the
 * launching Intent, then loads the URL either in a plain WebView or through the Baichuan trade
 * SDK, chosen by remote config and SDK init state. Inner web clients record the current URL,
 * report load progress and pick the bottom bar from the URL. The fields read by showTaobaoView and
 * the clients (mPage, mCommodity, mHasCoupon, mPlatform) come from getPageParams, so it should run
 * first. A popup menu offers a help page or opening the current URL in an external browser.
 */
package com.renrirex.youxuan.ui.detail.taobao;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.util.Pair;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.PopupWindow;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.AlibcTradeSDK;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.android.trade.page.AlibcBasePage;
import com.alibaba.baichuan.android.trade.page.AlibcPage;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;
import com.renrirex.service.bean.Config;
import com.renrirex.service.utils.LiteLocalStorageManager;
import com.renrirex.youxuan.R;
import com.renrirex.youxuan.base.application.MainApplication;
import com.renrirex.youxuan.base.statistics.StatWrapper;
import com.renrirex.youxuan.bean.Commodity;
import com.renrirex.youxuan.bean.ListContent;
import com.renrirex.youxuan.bean.StatisticRefer;
import com.renrirex.youxuan.manager.ToastManager;
import com.renrirex.youxuan.services.statistic.CommodityClickEvent;
import com.renrirex.youxuan.ui.web.WebActivity;
import com.renrirex.youxuan.utils.LKUtil;

import java.util.HashMap;

public class CommodityTaobaoPresenter implements CommodityTaobaoConstract.Presenter {

    public static final int COMMODITY_PAGE = 1; // 商品页面
    public static final int COUPON_PAGE = 0; // 优惠券页面

    private static final int COUPON_MAX_CLICK_COUNT = 4;
    private static final int PROGRESS_NOT_SHOW_TEXT = 90;
    private static final int PROGRESS_NOT_SHOW_LOADING = 95; // 进度达到这个数时结束加载进度
    private static final int SCREEN_HEIGHT = MainApplication.instance().getDisplayMetrics().heightPixels;

    private Context mContext;
    private CommodityTaobaoConstract.View mView;
    /**
     * Holds COMMODITY_PAGE or COUPON_PAGE; the Intent extra decides it, and showCouponPage can
     * later switch it to COUPON_PAGE.
     */
    private int mPage;
    private Commodity mCommodity;
    private ListContent mListContent;
    private int mPlatform;
    /**
     * Last URL seen, set by showTaobaoView and updated by the web client as pages load; the "open
     * website" menu item opens it.
     */
    private String mUrl;
    private StatisticRefer mRefer;

    /**
     * Cleared by the first progress or page-finished callback, so the hint text is shown at most
     * once for this presenter.
     */
    private boolean isFirstLoading = true;
    private boolean mHasCoupon;
    private WebViewClient webViewClient;
    private WebChromeClient chromeClient;


    public CommodityTaobaoPresenter(CommodityTaobaoConstract.View view, Context context, StatisticRefer refer) {
        mContext = context;
        mView = view;
        mRefer = refer;
        // Registers itself with the view, so the view can call back as soon as construction ends.
        mView.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void showTaobaoView(Activity activity, WebView webView, String url) {
        mUrl = url;

        // Only the commodity page with a commodity present shows the detail coupon view; coupon
        // pages rely on showBottomView instead.
        if (mPage == COMMODITY_PAGE && mCommodity != null) {
            mView.showDetailCouponView(mCommodity);
        }

        Config config = MainApplication.instance().configService().config();
        // Falls back to the plain WebView when there is no config, when Baichuan is turned off in
        // config, or when the SDK failed to initialise.
        if (config == null || !config.isUseBaichuan() || !LKUtil.isAlibcInitSuccess()) {
            showTaobaoByWeb(webView,url);
        } else {
            showTaobaoByBaichuan(activity, webView, url);
        }
    }

    private void showTaobaoByWeb(WebView webView, String url) {
        // Both clients are created together, so a null pair means first use: settings and clients
        // are installed once. Later calls reuse them and only clear the old page and load the new
        // URL.
        if (webViewClient == null && chromeClient == null){
            webViewClient = new WebViewClient();
            chromeClient = new WebChromeClient();
            webView.setWebViewClient(webViewClient);
            webView.setWebChromeClient(chromeClient);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE,null);
            webView.loadUrl(url);
        }else {
            webView.clearView();
            webView.loadUrl(url);
        }
    }

    /**
     * Opens the page in H5 mode inside the given WebView. It passes new instances of the inner
     * clients, so progress and bottom-bar handling match the plain web path.
     */
    private void showTaobaoByBaichuan(Activity activity, WebView webView, String url) {
        AlibcBasePage alibcBasePage = new AlibcPage(url);
        AlibcTaokeParams taokeParams = new AlibcTaokeParams();
        taokeParams.setPid("YOUR_TAOKE_PID");
        // 打开页面时自动唤起其他APP的控制配置类
        AlibcShowParams alibcShowParams = new AlibcShowParams(OpenType.H5, false);
        HashMap<String, String> exParams = new HashMap<String, String>();

        // 通过百川打开页面
        AlibcTrade.show(activity, webView, new WebViewClient(), new WebChromeClient(), alibcBasePage, alibcShowParams, taokeParams, exParams, new AlibcTradeCallback() {
            @Override
            public void onTradeSuccess(AlibcTradeResult alibcTradeResult) {
                // Event parameters come from the commodity first, otherwise from the list content.
                // With neither, no pay_order event is sent, but paySuccess is still reported.
                Pair[] param = null;
                if (mCommodity != null) {
                    param = CommodityClickEvent.of(mCommodity, mRefer);
                } else if (mListContent != null) {
                    param = CommodityClickEvent.of(mListContent, mRefer);
                }
                if (param != null) {
                    MainApplication.instance().statisticService().trackBusinessEvent("pay_order", param);
                }

                // 付款成功
                MainApplication.instance().behaviorService().paySuccess(mContext);
            }

            @Override
            public void onFailure(int code, String msg) {

            }
        });
    }

    @Override
    public void getPageParams(Intent intent) {
        // Missing extras default to the coupon page, no coupon and platform 1.
        mPage = intent.getIntExtra("page", COUPON_PAGE);
        mHasCoupon = intent.getBooleanExtra("hasCoupon", false);
        mPlatform = intent.getIntExtra("platform", 1);
        mCommodity = intent.getParcelableExtra("commodity");
        mListContent = intent.getParcelableExtra("listContent");
    }

    @Override
    public void showCouponPage() {
        mPage = COUPON_PAGE;
        mView.showOtherBottomView();
    }

    @Override
    public void knowDetailHelp() {
        // The key is the class name plus "know_help". showBottomView reads the same key, so the
        // flag outlasts this screen.
        LiteLocalStorageManager.instance().putBoolean(CommodityTaobaoPresenter.class.getName() + "know_help", true);
        mView.showOtherBottomView();
    }

    private void showHelpPage() {
        // The event label says whether the help came from the commodity page or the coupon page.
        StatWrapper.eventCommodityHelpClick(mPage == CommodityTaobaoPresenter.COMMODITY_PAGE ? "taobao_commodity" : "taobao_coupon");
        Config config = MainApplication.instance().configService().config();
        // Does nothing when there is no config or no help URL is set.
        if (config != null && !TextUtils.isEmpty(config.getHelpUrl())) {
            String url = config.getHelpUrl();
            Intent intent = new Intent(mContext, WebActivity.class);
            intent.putExtra("url", url);
            mContext.startActivity(intent);
        }
    }

    @Override
    public void showHelpMenu(View anchor) {

        View content = LayoutInflater.from(mContext).inflate(R.layout.menu_taobao_web, null, false);
        // The focusable window, outside touch and background drawable together let a tap outside
        // close the popup.
        final PopupWindow popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(mContext.getResources().getDrawable(R.color.translucent));
        popupWindow.showAsDropDown(anchor);

        content.findViewById(R.id.item_help).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showHelpPage();
                popupWindow.dismiss();
            }
        });

        content.findViewById(R.id.item_open_website).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatWrapper.eventTrackCommon("taobaoh5_click");
                try {
                    // Removes "nowake=1" before handing the URL to a browser, so
                    // ".../item?id=5&nowake=1" becomes ".../item?id=5&". A missing browser, or a
                    // null mUrl, throws, and either case ends in the toast.
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(mUrl.replace("nowake=1", "")));
                    mContext.startActivity(browserIntent);
                } catch (Exception e) {
                    ToastManager.showToast("打开失败啦～");
                }
                popupWindow.dismiss();
            }
        });
    }

    @Override
    public void onDestroy() {
        // Tears down the Baichuan SDK when the screen is destroyed.
        AlibcTradeSDK.destory();
    }

    /**
     * The commodity page keeps its bar. Otherwise the bar comes from URL substrings, and "coupon"
     * is checked before "detail", so a URL with both gets the coupon bar.
     */
    private void showBottomView(String url) {
        if (mPage == COMMODITY_PAGE) {
            return;
        }
        if (url.contains("coupon")) {
            mView.showCouponBottomView();
        } else if (url.contains("detail")) {
            boolean knowHelp = LiteLocalStorageManager.instance().getBoolean(CommodityTaobaoPresenter.class.getName() + "know_help", false);
            // Without a coupon, true is passed whatever the flag. With a coupon, it passes true
            // only once the user has acknowledged the help.
            mView.showDetailBottomView(knowHelp || !mHasCoupon);
        } else {
            mView.showOtherBottomView();
        }
    }

    private class WebViewClient extends android.webkit.WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Returning false lets the WebView load every navigation itself.
            return false;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Records the new URL and ends the loading indicator before the WebView follows the
            // link.
            mUrl = url;
            mView.finishLoad();
            return false;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Keeps mUrl on the final URL after redirects, which decides the bottom bar chosen
            // next.
            mUrl = url;
            mView.finishLoad();
            showBottomView(url);
            mView.finishLoad();
            isFirstLoading = false;
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }
    }

    private class WebChromeClient extends android.webkit.WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // For example, progress 96 ends the loading indicator, while 80 is passed on as
            // setLoadProgress(80).
            if (newProgress >= PROGRESS_NOT_SHOW_LOADING) {
                mView.finishLoad();
            } else {
                mView.setLoadProgress(newProgress);
            }

            if (isFirstLoading) {
                // Platform 2 shows the tmall text drawable; any other value shows the taobao one.
                mView.showHintText(mPlatform == 2 ? R.drawable.tmall_text : R.drawable.taobao_text);
                isFirstLoading = false;
            }

        }

        @Override
        public void onReceivedTitle(WebView view, final String title) {
            super.onReceivedTitle(view, title);
        }
    }
}
