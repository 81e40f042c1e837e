/*
 * Each test opens one product through Detail.openFromFeed and checks the coupon state its detail
 * page shows. Most tests then follow a click into CommodityTaobaoActivity, where finishLoading
 * asserts the URL the WebView was asked for and fires onPageFinished before the title and bars are
 * read. In these tests product 1003 has a valid coupon, 1004 one the server comes to record as
 * expired, and 2002 one with under a day left. The last test switches the app config to the trade
 * SDK, arranges for its next trade to complete and clears tracked events. It then expects a
 * pay_order event and the PAY_ORDER_SUCCESS flag after the page loads.
 */
package com.renrirex.youxuan.detail;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.google.gson.Gson;
import com.renrirex.service.bean.Config;
import com.renrirex.service.utils.LiteLocalStorageManager;
import com.renrirex.youxuan.AppRunner;
import com.renrirex.youxuan.R;
import com.renrirex.youxuan.base.application.MainApplication;
import com.renrirex.youxuan.ui.detail.commodity.CommodityDetailActivity;
import com.renrirex.youxuan.ui.detail.taobao.CommodityTaobaoActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowWebView;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 10: the coupon check and the Taobao page, as a WebView or through the trade SDK. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp")
public class CommodityTaobaoTest {
    /**
     * Base of every expected URL; the product id and the page kind are appended, as in ITEM +
     * "1003/coupon".
     */
    private static final String ITEM = "http://127.0.0.1/item/61000000";

    @Test
    public void validCouponOpensCouponPage() {
        AppRunner runner = new AppRunner();
        CommodityDetailActivity detail = Detail.openFromFeed(runner, 1003);
        Detail.settle(600);
        List<String> texts = AppRunner.texts(detail.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("20元淘宝优惠券") && texts.contains("领券购买"));
        // The server has no expiry recorded for item 1003, so the valid case reported nothing.
        assertFalse(AppRunner.server().couponExpired(1003));
        Detail.shot(detail, "commodity_taobao_item");

        detail.findViewById(R.id.coupon_button).performClick();
        Activity page = runner.follow();
        assertTrue(page instanceof CommodityTaobaoActivity);
        finishLoading(page, ITEM + "1003/coupon");
        assertEquals("淘宝优惠券", page.getTitle().toString());
        // On the coupon page the bottom coupon bar stays hidden; it shows only on the item page,
        // as taobaoDetailOffersItsCoupon checks.
        assertEquals(View.GONE, page.findViewById(R.id.detail_coupon_bottom_bar).getVisibility());
    }

    @Test
    public void expiredCouponIsReportedAndOpensItemPageWithHelp() {
        AppRunner runner = new AppRunner();
        CommodityDetailActivity detail = Detail.openFromFeed(runner, 1004);
        // The detail page reports the expired coupon to the server, and the test waits for that
        // record before reading the texts.
        assertTrue(AppRunner.pumpUntil(() -> AppRunner.server().couponExpired(1004)));
        Detail.settle(600);
        TextView coupon = detail.findViewById(R.id.coupon_button);
        assertTrue(coupon.getText().toString().startsWith("优惠过期啦"));
        // An expired coupon shows a zeroed remaining time.
        assertTrue(AppRunner.texts(detail.getWindow().getDecorView()).contains("剩余时间：00:00:00"));

        coupon.performClick();
        Activity page = runner.follow();
        // The expired coupon leads to the item's detail URL, not the coupon URL, and the help
        // overlay must be visible until the know button is tapped.
        finishLoading(page, ITEM + "1004/detail");
        assertEquals("淘宝商品", page.getTitle().toString());
        View help = page.findViewById(R.id.detail_help_lay);
        assertEquals(View.VISIBLE, help.getVisibility());
        Detail.shot(page, "commodity_taobao_help");
        page.findViewById(R.id.know_btn).performClick();
        assertEquals(View.GONE, help.getVisibility());
    }

    @Test
    public void lastDayCouponCountsDown() {
        CommodityDetailActivity detail = Detail.openFromFeed(new AppRunner(), 2002);
        TextView timer = detail.findViewById(R.id.timer);
        // After the clock moves 3 seconds the regex accepts only 23:59:50 to 23:59:59, so the
        // timer must start under a day and must have ticked.
        Detail.settle(3000);
        assertTrue(timer.getText().toString(), timer.getText().toString().matches("剩余时间: 23:59:5[0-9]"));
    }

    @Test
    public void taobaoDetailOffersItsCoupon() {
        AppRunner runner = new AppRunner();
        CommodityDetailActivity detail = Detail.openFromFeed(runner, 1003);
        detail.findViewById(R.id.intro_taobao_tv).performClick();
        Activity page = runner.follow();
        finishLoading(page, ITEM + "1003/detail");
        View bar = page.findViewById(R.id.detail_coupon_bottom_bar);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals("淘宝商品", page.getTitle().toString());
        Detail.shot(page, "commodity_taobao_detail");

        // The bar's coupon button loads the coupon URL in the same WebView and must hide the bar.
        bar.findViewById(R.id.taobao_coupon_button).performClick();
        finishLoading(page, ITEM + "1003/coupon");
        assertEquals(View.GONE, bar.getVisibility());
    }

    @Test
    public void tradeSdkShowsPageWhenConfigAsksAndReportsPaidTrade() {
        AppRunner runner = new AppRunner();
        CommodityDetailActivity detail = Detail.openFromFeed(runner, 1003);
        // Set after the page opens but before the coupon click, so the click sees useBaichuan
        // true.
        MainApplication.instance().configService().update(new Gson().fromJson("{\"useBaichuan\":true}", Config.class));
        // The trade is set to complete and earlier analytics events are cleared, so a pay_order
        // event found afterwards can only come from this click.
        AlibcTrade.completeNextTrade();
        SensorsDataAPI.clearTrackedEvents();
        detail.findViewById(R.id.coupon_button).performClick();
        Activity page = runner.follow();
        finishLoading(page, ITEM + "1003/coupon");
        assertTrue(SensorsDataAPI.trackedEvents().stream().anyMatch(e -> e.name.equals("pay_order")));
        assertTrue(LiteLocalStorageManager.instance().getBoolean("PAY_ORDER_SUCCESS", false));
    }

    /** Plays the WebView engine: checks the page asked for, then reports it loaded. */
    private static void finishLoading(Activity page, String url) {
        WebView web = page.findViewById(R.id.web_view);
        ShadowWebView shadow = shadowOf(web);
        // getLastLoadedUrl holds only the latest load, so after the bar's coupon button it must be
        // the coupon URL.
        assertEquals(url, shadow.getLastLoadedUrl());
        // Calls the page's own WebViewClient, so its onPageFinished code runs as on a device; the
        // pump then runs what that code posts.
        shadow.getWebViewClient().onPageFinished(web, url);
        AppRunner.pump();
    }
}
