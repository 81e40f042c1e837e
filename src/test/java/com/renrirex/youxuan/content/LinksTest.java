/*
 * Checks that every app link the code or the server data can start resolves, through the manifest,
 * to its expected activity. Each table row pairs a link with a class name relative to the ui
 * package. The link is parsed by LKUtil.parseUrl, wrapped in an ACTION_VIEW intent, and resolved
 * by the package manager. A video link is then checked to show that it neither matches nor starts.
 */
package com.renrirex.youxuan.content;

import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.renrirex.youxuan.AppRunner;
import com.renrirex.youxuan.base.application.MainApplication;
import com.renrirex.youxuan.utils.LKUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

/** Job 11: every baihuo:// and youxuan:// link the app's code or the server's data starts finds its screen. */
@RunWith(RobolectricTestRunner.class)
public class LinksTest {
    /**
     * Prefix joined to each table row's short class name to form the full activity name that
     * resolution must return.
     */
    private static final String UI = "com.renrirex.youxuan.ui.";
    /**
     * Covers both link schemes, plus a plain http URL, which resolves to the web screen.
     */
    private static final String[][] LINKS = {
            {"baihuo://search", "search.SearchActivity"},
            {"baihuo://searchresult", "search.SearchResultActivity"},
            {"baihuo://web?url=http%3A%2F%2F127.0.0.1%2Fhelp.html", "web.WebActivity"},
            {"http://127.0.0.1/item/610000001004", "web.WebActivity"},
            {"baihuo://commodity_taobao", "detail.taobao.CommodityTaobaoActivity"},
            {"baihuo://commoditylist?categoryId=11", "home.categoryInfo.CategoryInfoActivity"},
            {"baihuo://category?parentId=1", "home.secondcategory.CategoryActivity"},
            {"baihuo://home", "home.HomeActivity"},
            {"youxuan://home", "home.HomeActivity"},
            {"youxuan://commodity?id=3001", "detail.commodity.CommodityDetailActivity"},
            {"youxuan://article?id=1", "article.ArticleActivity"},
            {"youxuan://column?id=2", "column.ColumnActivity"},
            {"youxuan://commoditylist", "home.category.CategoryActivity"},
            {"youxuan://orderlist", "order.list.OrderListActivity"},
            {"youxuan://ranklist?id=1", "home.rank.RankListActivity"},
            {"youxuan://tab?tabId=2", "home.selected.SelectedTabActivity"},
            // order items carry these (OrderInfoActivity starts the refund state's url)
            {"youxuan://refundapply?id=1", "order.refund.RefundApplyActivity"},
            {"youxuan://refundinfo?id=1", "order.refund.RefundInfoActivity"},
    };

    @Test
    public void everyStartedLinkResolvesToItsScreen() {
        // The runner is built and discarded; only its constructor runs, before
        // MainApplication.instance() is used.
        new AppRunner();
        for (String[] link : LINKS) {
            Intent intent = new Intent(Intent.ACTION_VIEW, LKUtil.parseUrl(link[0]));
            ResolveInfo info = MainApplication.instance().getPackageManager().resolveActivity(intent, 0);
            // resolveActivity returns null when no activity matches; passing the link as the
            // message names which row failed.
            assertNotNull(link[0], info);
            assertEquals(link[0], UI + link[1], info.activityInfo.name);
        }
        // No screen takes the video link: hitUrls reports no match in its first value, and
        // startUrl returns false instead of starting anything.
        assertFalse(LKUtil.hitUrls(MainApplication.instance(), new String[]{"youxuan://video?id=1"}).first);
        assertFalse(LKUtil.startUrl(MainApplication.instance(), "youxuan://video?id=1"));
    }
}
