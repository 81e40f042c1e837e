/*
 * Tests the action buttons on the commodity detail screen, which Detail.openFromFeed opens against
 * the stub server. Collecting is checked against the server's favourites for the logged-in user;
 * logged out, the tap only leads to login. The SKU sheet is checked for its stock limits and for
 * buying behind login, which passes the chosen SKU to the order confirmation screen. The other
 * tests cover the photo viewer opened from the banner, and the share dialog's toasts while share
 * apps are missing or installed. The qualifier fixes a 360 by 640 dp screen for layout and
 * screenshots.
 */
package com.renrirex.youxuan.detail;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.renrirex.youxuan.AppRunner;
import com.renrirex.youxuan.R;
import com.renrirex.youxuan.base.application.MainApplication;
import com.renrirex.youxuan.bean.OrderPrepareBody;
import com.renrirex.youxuan.social.share.ui.ShareDialog;
import com.renrirex.youxuan.ui.detail.commodity.CommodityDetailActivity;
import com.renrirex.youxuan.ui.login.LoginActivity;
import com.renrirex.youxuan.ui.order.confirm.ConfirmOrderActivity;
import com.renrirex.youxuan.ui.photo.PhotoViewPagerActivity;
import com.renrirex.youxuan.widget.like.LikeButton;
import com.renrirex.youxuan.widget.optionsDialog.OptionsBottomSheet;
import com.renrirex.youxuan.widget.optionsDialog.OptionsFlowLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 10: collecting, the SKU sheet and buy now, the photo viewer and the share dialog. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class CommodityActionsTest {
    /**
     * PHONE collects items; BUYER logs in halfway through the purchase test.
     */
    private static final String PHONE = "13900010001", BUYER = "13900010002";

    @Test
    public void collectAndUncollectChangeServerFavourites() {
        // Logged in before the screen opens; the user id keys the server's favourites list.
        long user = AppRunner.login(PHONE).getId();
        CommodityDetailActivity detail = Detail.openFromFeed(new AppRunner(), 1002);
        LikeButton like = detail.findViewById(R.id.collect_btn);
        assertFalse(like.isLiked());

        like.performClick();
        // The server's list is polled until the item shows up, then the button must show liked.
        assertTrue(AppRunner.pumpUntil(() -> AppRunner.server().favourites(user).contains(1002L)));
        assertTrue(like.isLiked());
        Detail.shot(detail, "commodity_collected");

        like.performClick();
        // The second click removes the item again and the button returns to unliked.
        assertTrue(AppRunner.pumpUntil(() -> !AppRunner.server().favourites(user).contains(1002L)));
        assertFalse(like.isLiked());
    }

    @Test
    public void loggedOutCollectAsksToLogInAndSellerContactGoesToQq() {
        CommodityDetailActivity detail = Detail.openFromFeed(new AppRunner(), 1002);
        LikeButton like = detail.findViewById(R.id.collect_btn);
        // Logged out, the click leaves the button unliked and starts the login screen instead.
        like.performClick();
        AppRunner.pump();
        assertFalse(like.isLiked());
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());

        detail.findViewById(R.id.contact_sellers_layout).performClick();
        // Confirming copies the item title to the clipboard and starts the chat link checked
        // below, in that order of intents.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("纯棉短袖T恤", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=400-100-2000", next().getDataString());
        detail.findViewById(R.id.toolbar_help).performClick();
        // The help button starts an intent whose URI includes help.html.
        assertTrue(next().toUri(0).contains("help.html"));
    }

    @Test
    public void skuSheetChoosesWithinStockAndBuysBehindLogin() {
        CommodityDetailActivity detail = Detail.openFromFeed(new AppRunner(), 1001);
        detail.findViewById(R.id.buy_button).performClick();
        AppRunner.pump();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet instanceof OptionsBottomSheet && sheet.isShowing());
        View confirm = sheet.findViewById(R.id.confirm_text_view);
        // Confirming with no size chosen only toasts; the sheet stays open.
        confirm.performClick();
        assertEquals("请选择规格", ShadowToast.getTextOfLatestToast());
        assertTrue(sheet.isShowing());

        OptionsFlowLayout options = sheet.findViewById(R.id.optionsLayout);
        View add = sheet.findViewById(R.id.add_iv);
        TextView count = sheet.findViewById(R.id.count_et);
        options.getChildAt(1).performClick(); // M, 35 in stock
        AppRunner.pump();
        // An emptied count becomes 1 on the next tap of add.
        count.setText("");
        add.performClick();
        assertEquals("1", count.getText().toString());
        // Four more taps: 1 + 4 = 5, within M's stock.
        for (int i = 0; i < 4; i++) add.performClick();
        assertEquals("5", count.getText().toString());
        options.getChildAt(2).performClick(); // L, 3 in stock: the count starts again at 1
        AppRunner.pump();
        assertEquals("1", count.getText().toString());
        assertEquals("库存3件", ((TextView) sheet.findViewById(R.id.stock)).getText().toString());
        assertEquals("¥139", ((TextView) sheet.findViewById(R.id.price_tv)).getText().toString());
        // Four taps from 1 would reach 5, but the count stops at L's stock of 3 and add is
        // disabled.
        for (int i = 0; i < 4; i++) add.performClick();
        AppRunner.pump();
        assertEquals("3", count.getText().toString());
        assertFalse(add.isEnabled());
        Detail.shot(sheet, "commodity_sku_sheet");
        // The detail list's selection row repeats the choice and the count.
        assertTrue(AppRunner.texts(detail.findViewById(R.id.recycler_view)).contains("已选 [L 蓝底碎花]，数量 3"));

        Detail.settle(500);
        confirm.performClick();
        AppRunner.pump();
        // Still logged out, confirm opens a fragment tagged LoginPanel on the detail screen and
        // keeps the sheet open.
        assertNotNull(((AppCompatActivity) detail).getSupportFragmentManager().findFragmentByTag("LoginPanel"));
        assertTrue(sheet.isShowing());

        AppRunner.login(BUYER);
        Detail.settle(500);
        confirm.performClick();
        Intent next = next();
        // Logged in, confirm starts order confirmation with the chosen SKU in a parcelable body
        // and closes the sheet; 100103 is the id for the L choice.
        assertEquals(ConfirmOrderActivity.class.getName(), next.getComponent().getClassName());
        OrderPrepareBody body = next.getParcelableExtra("orderPrepareBody");
        assertEquals(100103, body.getSkuId());
        assertFalse(sheet.isShowing());
    }

    @Test
    public void bannerPhotoOpensViewerThatPagesAndClosesOnTap() {
        AppRunner runner = new AppRunner();
        CommodityDetailActivity detail = Detail.openFromFeed(runner, 1001);
        ViewPager banner = detail.findViewById(R.id.viewPager);
        // Only the page whose left edge equals the pager's scroll offset is on screen, so only the
        // photo shown is tapped.
        for (int i = 0; i < banner.getChildCount(); i++) {
            if (banner.getChildAt(i).getLeft() == banner.getScrollX()) banner.getChildAt(i).performClick();
        }
        Activity photos = runner.follow();
        assertTrue(photos instanceof PhotoViewPagerActivity);
        TextView indicator = photos.findViewById(R.id.indicator);
        // The indicator reads page over total: the first of 2 photos, then 2/2 after paging.
        assertEquals("1/2", indicator.getText().toString());
        ViewPager pager = photos.findViewById(R.id.pager);
        pager.setCurrentItem(1);
        assertEquals("2/2", indicator.getText().toString());
        Detail.shot(photos, "commodity_photos");

        View page = pager.getChildAt(0);
        // A down and an up at the same point, 50 ms apart, make a tap, which closes the viewer.
        page.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 10, 10, 0));
        Detail.settle(500);
        assertTrue(photos.isFinishing());
    }

    @Test
    public void shareDialogSharesToQqAndWechatAsTheyAnswer() {
        CommodityDetailActivity detail = Detail.openFromFeed(new AppRunner(), 1001);
        detail.findViewById(R.id.toolbar_share).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ShareDialog);
        AppRunner.pump();
        Detail.shot(dialog, "commodity_share_dialog");
        // The first share app's package isn't installed, so its button closes the dialog and
        // toasts.
        dialog.findViewById(R.id.share_qq_btn).performClick();
        assertFalse(dialog.isShowing());
        AppRunner.pump();
        assertEquals("未安装QQ", ShadowToast.getTextOfLatestToast());

        // Registering that package name with Robolectric's package manager makes the app see the
        // app as installed; with nothing answering, the share reports a cancel.
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        shadowOf(detail.getPackageManager()).installPackage(qq);
        detail.findViewById(R.id.toolbar_share).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.share_qq_btn).performClick();
        AppRunner.pump();
        assertEquals("分享取消", ShadowToast.getTextOfLatestToast());

        detail.findViewById(R.id.toolbar_share).performClick();
        // The other share button asks the user to check its app, whose package stays uninstalled.
        ShadowDialog.getLatestDialog().findViewById(R.id.share_wechat_btn).performClick();
        AppRunner.pump();
        assertEquals("请检查是否安装微信", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Pops the oldest intent Robolectric recorded as started, so each call consumes one.
     */
    private static Intent next() {
        return shadowOf(MainApplication.instance()).getNextStartedActivity();
    }
}
