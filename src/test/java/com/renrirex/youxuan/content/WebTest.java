/*
 * Drives the app under Robolectric from the home screen into the web page screen and checks what
 * that screen loads and exposes. Both tests reach a page the same way: clickUntilLink taps the
 * home holder's images until one starts a web?url= link, and runner.follow() opens it. The first
 * test checks the query parameters and extra headers the WebView received. It then calls the
 * page's bridge to log in and checks that the reload carries the token. The second test calls the
 * bridge's link methods, then checks that an outside page gets no headers and no bridge, plus a
 * menu whose dialog copies the URL and closes only its own screen.
 */
package com.renrirex.youxuan.content;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.webkit.WebView;

import com.renrirex.service.utils.Environment;
import com.renrirex.youxuan.AppRunner;
import com.renrirex.youxuan.R;
import com.renrirex.youxuan.base.application.MainApplication;
import com.renrirex.youxuan.ui.article.ArticleActivity;
import com.renrirex.youxuan.ui.home.HomeActivity;
import com.renrirex.youxuan.ui.home.viewholder.HomeActivityViewHolder;
import com.renrirex.youxuan.ui.login.LoginActivity;
import com.renrirex.youxuan.ui.web.WebActivity;
import com.renrirex.youxuan.widget.NetworkImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.Map;

import static com.renrirex.youxuan.content.UiFinder.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 11: web pages (baihuo://web?url=) with the app's headers, the androidYX bridge and the "more" menu. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WebTest {
    /**
     * The account the bridge login signs in; its server token is what the reloaded page must
     * carry.
     */
    private static final String PHONE = "13800001111";

    /**
     * Robolectric's shadow of the screen's web_view, which records the last URL, the extra headers
     * and the registered JavaScript interfaces instead of loading anything.
     */
    private static ShadowWebView web(Activity activity) {
        return shadowOf((WebView) activity.findViewById(R.id.web_view));
    }

    /** Calls the page's JavaScript bridge as the page's script would. */
    private static void js(Activity activity, String method, Object... args) throws Exception {
        // The object the screen registered under the name page scripts use; if the screen added
        // none this is null and getClass() below throws.
        Object bridge = web(activity).getJavascriptInterface("androidYX");
        // Calls the first public method with this name and this many parameters; argument types
        // aren't compared.
        for (Method m : bridge.getClass().getMethods()) {
            if (m.getName().equals(method) && m.getParameterCount() == args.length) {
                // Allows the reflective call even when the bridge's class itself isn't public.
                m.setAccessible(true);
                m.invoke(bridge, args);
                // Pumps the app after the call so what the bridge started or reloaded is visible
                // to the next assertion.
                AppRunner.pump();
                return;
            }
        }
        // No method matched: the message is the name that was asked for.
        throw new AssertionError(method);
    }

    /**
     * Robolectric's getNextStartedActivity removes the oldest recorded intent, so each call
     * consumes one and a later call sees the next, or null.
     */
    private static Intent next() {
        return shadowOf(MainApplication.instance()).getNextStartedActivity();
    }

    @Test
    public void homeLinkOpensOwnPageWithHeadersAndBridgeLogin() throws Exception {
        AppRunner runner = new AppRunner();
        HomeActivity home = runner.startHome();
        // clickUntilLink drops the intents of images that open something else, leaving the web
        // link's intent for follow().
        clickUntilLink(views(holder(home, HomeActivityViewHolder.class).itemView, NetworkImageView.class), "web?url=");
        Activity page = runner.follow();
        assertEquals(WebActivity.class, page.getClass());
        String url = web(page).getLastLoadedUrl();
        // The token parameter comes first in the query; the device parameters are added after it.
        assertTrue(url, url.startsWith("https://m.shop.example/activity/34?token"));
        assertTrue(url, url.contains("device=android") && url.contains("device_id=" + Environment.deviceID()));
        Map<String, String> headers = web(page).getLastAdditionalHttpHeaders();
        assertEquals("android", headers.get("device"));
        assertEquals(Environment.deviceID(), headers.get("device_id"));
        // Logged out, the token header must be absent or empty; TextUtils.isEmpty accepts both.
        assertTrue(TextUtils.isEmpty(headers.get("token")));
        // Item 1001 is the menu item the second test finds on an outside page.
        assertNull("no more menu on the app's own pages",
                ((Toolbar) page.findViewById(R.id.toolbar)).getMenu().findItem(1001));
        AppRunner.screenshot(page, "web_own_page");

        // The bridge's login opens the login screen by intent; screen() resolves it whether the
        // intent names a component or relies on a manifest filter.
        js(page, "login");
        assertEquals(LoginActivity.class.getName(), screen(next()));
        // Logging in while the web screen is alive makes it reload with the new token, both as a
        // header and as exactly one token parameter, so the earlier empty one is replaced rather
        // than duplicated.
        AppRunner.login(PHONE);
        AppRunner.pump();
        assertEquals(AppRunner.server().token(PHONE), web(page).getLastAdditionalHttpHeaders().get("token"));
        assertEquals(Collections.singletonList(AppRunner.server().token(PHONE)),
                Uri.parse(web(page).getLastLoadedUrl()).getQueryParameters("token"));
    }

    @Test
    public void bridgeOpensNativeLinksTaobaoFallbackAndOutsidePageMenu() throws Exception {
        AppRunner runner = new AppRunner();
        HomeActivity home = runner.startHome();
        clickUntilLink(views(holder(home, HomeActivityViewHolder.class).itemView, NetworkImageView.class), "web?url=");
        Activity page = runner.follow();

        js(page, "jsOpenNativeUrl", "youxuan://article?id=1");
        assertEquals(ArticleActivity.class.getName(), screen(next()));

        // Taobao isn't installed: the item opens as a web page instead.
        shadowOf(MainApplication.instance()).checkActivities(true);
        String item = "http://127.0.0.1/item/610000001004";
        js(page, "jsOpenTaobaoUrl", "tbopen://m.taobao.example/item?id=610000001004", item);
        Intent fallback = next();
        assertEquals(WebActivity.class.getName(), screen(fallback));
        assertEquals(item, fallback.getStringExtra("url"));
        // Turned off again so later starts aren't checked against the manifest.
        shadowOf(MainApplication.instance()).checkActivities(false);

        // The stub server's address with another path, a page the asserts below treat as outside
        // the app's own pages.
        String outside = AppRunner.server().baseUrl().replace("/api/", "/help.html");
        js(page, "jsOpenNativeUrl", outside);
        Activity other = runner.follow();
        assertEquals(WebActivity.class, other.getClass());
        assertEquals(outside, web(other).getLastLoadedUrl());
        // An outside page gets neither the device headers nor a token.
        assertTrue(web(other).getLastAdditionalHttpHeaders().isEmpty());
        assertNull("no bridge for outside pages", web(other).getJavascriptInterface("androidYX"));
        Toolbar toolbar = other.findViewById(R.id.toolbar);
        assertEquals("更多", toolbar.getMenu().findItem(1001).getTitle());
        // performIdentifierAction runs the item's action as a tap would; getLatestDialog then
        // returns the dialog it showed.
        toolbar.getMenu().performIdentifierAction(1001, 0);
        Dialog more = ShadowDialog.getLatestDialog();
        AppRunner.pump();
        shot(more.getWindow().getDecorView(), "web_more_menu");
        more.findViewById(R.id.webmore_copy_url).performClick();
        ClipboardManager clipboard = (ClipboardManager) other.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copying puts the outside page's address on the clipboard.
        assertEquals(outside, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        more.findViewById(R.id.webmore_close_page).performClick();
        // Closing finishes only the outside screen; the first web screen under it stays open.
        assertTrue(other.isFinishing());
        assertFalse(page.isFinishing());
    }
}
