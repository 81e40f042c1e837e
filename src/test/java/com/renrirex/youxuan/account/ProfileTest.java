/*
 * Checks the profile tab once a user is signed in: the user's name and order counts, the share,
 * about, help and Taobao-cart entries, the agent centre that is shown only to agent accounts, and
 * the guide that appears over the home screen the first time. Some tests first set up server state
 * by calling the server's HTTP endpoints directly through post, and then read what the app shows.
 * Activities that the app starts are read either through next, which takes the intent without
 * launching it, or through runner.follow, which launches it. The Taobao test flips a static SDK
 * flag and always sets it back.
 */
package com.renrirex.youxuan.account;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.renrirex.service.utils.LiteLocalStorageManager;
import com.renrirex.youxuan.AppRunner;
import com.renrirex.youxuan.R;
import com.renrirex.youxuan.base.application.MainApplication;
import com.renrirex.youxuan.social.share.ui.ShareDialog;
import com.renrirex.youxuan.ui.home.HomeActivity;
import com.renrirex.youxuan.ui.home.profile.BossActivity;
import com.renrirex.youxuan.ui.order.list.OrderListActivity;
import com.renrirex.youxuan.ui.order.view.OrderCountView;
import com.renrirex.youxuan.ui.setting.AboutActivity;
import com.renrirex.youxuan.ui.splash.SplashActivity;
import com.renrirex.youxuan.ui.web.WebActivity;
import com.renrirex.youxuan.utils.LKUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static com.renrirex.youxuan.AppRunner.*;
import static com.renrirex.youxuan.account.Steps.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Job 6: the profile tab, its entries, the agent centre and the one-time guide. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileTest {
    /**
     * JUnit builds a new runner for each test.
     */
    private final AppRunner runner = new AppRunner();

    /**
     * Sends a raw POST to the server with the user's token in the token header and returns the
     * data object of the JSON reply, so that test data can be made without going through the
     * screens.
     */
    private static JsonObject post(String path, String token, String type, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server().baseUrl() + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("token", token);
        c.setRequestProperty("Content-Type", type);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        // The reply is parsed as UTF-8 JSON, and only its data member is handed back.
        return new JsonParser().parse(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8))
                .getAsJsonObject().getAsJsonObject("data");
    }

    /**
     * Takes the next intent the application started, removing it from the queue, without launching
     * that activity.
     */
    private static Intent next() {
        return shadowOf(MainApplication.instance()).getNextStartedActivity();
    }

    @Test
    public void profileShowsUserAndOrderCountsAndOpensOrders() throws Exception {
        String token = login("13900002001").getToken();
        // A consignee (delivery address) has to exist before quick orders can be placed; its id is
        // taken from the reply.
        long consignee = post("consignees", token, "application/json",
                "{\"name\":\"张三\",\"phone\":\"13900002001\",\"region\":\"北京市\",\"detail\":\"幸福路一号院\"}").get("id").getAsLong();
        // Two unpaid quick orders, so the count expected under the wait-for-payment entry is 2.
        for (int i = 0; i < 2; i++) {
            post("orders/quick", token, "application/x-www-form-urlencoded", "skuId=100101&quantity=1&consigneeId=" + consignee);
        }
        View profile = profile(profileTab(runner));
        // The counts come from the network, so this waits until a 2 shows anywhere on the profile.
        assertTrue(pumpUntil(() -> texts(profile).contains("2")));
        assertTrue(texts(profile).contains("用户2001"));
        // The label's grandparent is the OrderCountView that holds both the count and the click
        // handler.
        OrderCountView waitForPay = (OrderCountView) findByText(profile, "待付款").getParent().getParent();
        assertEquals("2", ((android.widget.TextView) waitForPay.findViewById(R.id.count_tv)).getText().toString());
        // Ordinary users do not see the agent entry; the agent test below checks the opposite
        // case.
        assertEquals(View.GONE, profile.findViewById(R.id.boss_tv).getVisibility());
        screenshot((Activity) profile.getContext(), "profile_order_counts");
        waitForPay.performClick();
        Intent orders = next();
        assertEquals(OrderListActivity.class.getName(), orders.getComponent().getClassName());
        // The wait-for-payment entry opens the order list with the orderState extra set to 10000.
        assertEquals(10000, orders.getIntExtra("orderState", 0));
    }

    @Test
    public void shareAboutAndHelpEntries() {
        HomeActivity home = profileTab(runner);
        View profile = profile(home);
        profile.findViewById(R.id.share).performClick();
        assertTrue(pumpUntil(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof ShareDialog));
        assertTrue(dialog().isShowing());
        // The share dialog is dismissed so later dialog lookups do not find it.
        dialog().dismiss();

        profile.findViewById(R.id.about).performClick();
        Activity about = runner.follow();
        assertEquals(AboutActivity.class, about.getClass());
        // The about screen shows the version name in parentheses.
        assertTrue(texts(root(about)).toString().contains("(1.5.5)"));
        screenshot(about, "about");

        profile.findViewById(R.id.help).performClick();
        Intent help = next();
        assertEquals(WebActivity.class.getName(), help.getComponent().getClassName());
        // Help opens a web page whose URL comes from the app's config service.
        assertEquals(MainApplication.instance().configService().config().getHelpUrl(), help.getStringExtra("url"));
    }

    @Test
    public void taobaoCartSaysWhenTheTradeSdkIsNotInitialised() {
        View profile = profile(profileTab(runner));
        // The SDK flag is static and shared by every test, so finally sets it back even if an
        // assertion fails.
        try {
            LKUtil.setAlibcInitSuccess(false);
            profile.findViewById(R.id.taobao_cart_tv).performClick();
            assertEquals("淘宝未初始化", toast());
        } finally {
            LKUtil.setAlibcInitSuccess(true);
        }
    }

    @Test
    public void agentsReachTheirCentreWithOrdersIncomeAndQqGroups() {
        // This phone belongs to an agent account, and only agents see the boss entry.
        login("13800000001");
        View profile = profile(profileTab(runner));
        assertEquals(View.VISIBLE, profile.findViewById(R.id.boss_tv).getVisibility());
        profile.findViewById(R.id.boss_tv).performClick();
        BossActivity boss = (BossActivity) runner.follow();
        View root = root(boss);
        // Waits for the group member count, which arrives with the centre's data.
        assertTrue(pumpUntil(() -> texts(root).contains("(486人)")));
        assertTrue(texts(root).contains("0单"));
        assertTrue(texts(root).contains("好物推广2群"));
        screenshot(boss, "boss");
        RecyclerView groups = boss.findViewById(R.id.recyclerView);
        groups.getChildAt(0).findViewById(R.id.copy_id_tv).performClick();
        ClipboardManager clipboard = (ClipboardManager) boss.getSystemService(Context.CLIPBOARD_SERVICE);
        // The first group's copy button puts its id on the clipboard.
        assertEquals("600001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void guideShowsOverTheHomeScreenOnlyOnce() {
        // Saving false under this key makes the splash screen start the home activity, which the
        // wait below depends on.
        LiteLocalStorageManager.instance().putBoolean("NEED_SHOW_SPLASH_GUIDE_KEY", false);
        runner.launch(SplashActivity.class, null);
        assertTrue(pumpUntil(() -> shadowOf(MainApplication.instance()).peekNextStartedActivity() != null));
        HomeActivity home = (HomeActivity) runner.follow();
        pump();
        // The guide is added as a single back-stack entry over the home screen.
        assertEquals(1, home.getSupportFragmentManager().getBackStackEntryCount());
        View guide = findByText(root(home), "订单和收藏都在这里");
        screenshot(home, "profile_guide");
        ((View) guide.getParent()).performClick();
        pump();
        assertEquals(0, home.getSupportFragmentManager().getBackStackEntryCount());
        // The default of true means this check fails if the flag was never written.
        assertFalse(LiteLocalStorageManager.instance().getBoolean("HomeProfileGuideDialog", true));
    }
}
