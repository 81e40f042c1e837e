/*
 * Tests the debug panel end to end, starting at the home screen: unlocking it with quick taps on
 * the settings toolbar, opening it from a toolbar menu item, and using its controls. The first
 * test switches the API server and follows the app's restart onto a second stub server. Before
 * that restart, newProcess drops the API service held in ApiFactory's static field. The second
 * test reads one request's API log through the panel's file browser and JSON viewer, then clears
 * the logs. The third test covers the link opener, quick login, local storage reset, and the
 * switch that turns debug mode off and restarts.
 */
package com.renrirex.youxuan.debug;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.renrirex.service.debug.DebugService;
import com.renrirex.service.http.HttpConstant;
import com.renrirex.service.utils.Environment;
import com.renrirex.service.utils.LiteLocalStorageManager;
import com.renrirex.youxuan.AppRunner;
import com.renrirex.youxuan.R;
import com.renrirex.youxuan.base.api.ApiFactory;
import com.renrirex.youxuan.base.application.MainApplication;
import com.renrirex.youxuan.ui.article.ArticleActivity;
import com.renrirex.youxuan.ui.debug.DebugPanel;
import com.renrirex.youxuan.ui.debug.fragment.api.DebugApiJSONDataLog;
import com.renrirex.youxuan.ui.debug.fragment.api.DebugApiLogFileBottomDialog;
import com.renrirex.youxuan.ui.debug.fragment.api.DebugApiServiceFragment;
import com.renrirex.youxuan.ui.home.HomeActivity;
import com.renrirex.youxuan.ui.home.viewholder.HomeRankViewHolder;
import com.renrirex.youxuan.ui.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;

import stubserver.ApiStubServer;

import static com.renrirex.youxuan.content.UiFinder.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 13: the debug panel, unlocked on the settings toolbar and opened from the debug menu item. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DebugPanelTest {
    /**
     * The item's id on a toolbar menu once debug mode is on; both the settings screen and the rank
     * screen show it, and it is absent before unlocking.
     */
    private static final int MENU_DEBUG_PANEL = 9652;

    private static DebugService debug() {
        return MainApplication.instance().debugService();
    }

    /**
     * The taps run back to back; Robolectric's clock moves only when the test idles the looper, so
     * they all count as quick taps.
     */
    private static void tap(View view, int times) {
        for (int i = 0; i < times; i++) view.performClick();
    }

    /** From the home screen: 我的, the settings button, then 21 quick taps on the settings toolbar. */
    private static Activity unlockInSettings(AppRunner runner, HomeActivity home) {
        // The label tap reaches the clickable tab holding it through click()'s walk up to a
        // clickable ancestor.
        click(text(home.getWindow().getDecorView(), "我的"));
        home.findViewById(R.id.setting).performClick();
        Activity settings = runner.follow();
        // 21 is the count the first test shows is needed: 20 quick taps don't unlock.
        tap(settings.findViewById(R.id.toolbar), 21);
        AppRunner.pump();
        // The debug service and the Environment flag must both be on.
        assertTrue(debug().isActivated() && Environment.isDebugMode());
        return settings;
    }

    private static DebugPanel openPanel(Activity activity) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // Reading the title first makes a missing item fail here instead of at the tap.
        assertEquals("调试面板", toolbar.getMenu().findItem(MENU_DEBUG_PANEL).getTitle());
        toolbar.getMenu().performIdentifierAction(MENU_DEBUG_PANEL, 0);
        AppRunner.pump();
        // The panel is a support DialogFragment tagged with its class name; null here means the
        // item's action didn't show it.
        return (DebugPanel) ((FragmentActivity) activity).getSupportFragmentManager()
                .findFragmentByTag(DebugPanel.class.getName());
    }

    /**
     * The app ends its process to restart (LKUtil.restartApp); a JVM can't, so this drops what the
     * old process kept: the API service ApiFactory built for the old base URL.
     */
    private static void newProcess() throws ReflectiveOperationException {
        Field service = ApiFactory.class.getDeclaredField("service");
        service.setAccessible(true);
        // For a static field the object passed to set() is ignored, so null works there.
        service.set(null, null);
    }

    private static View window(DialogFragment fragment) {
        // getDialog() is null until the fragment has been shown; the decor view holds all of its
        // content.
        return fragment.getDialog().getWindow().getDecorView();
    }

    @Test
    public void settingsTapsUnlockPanelThatSwitchesServer() throws Exception {
        // A second stub server, apart from AppRunner.server(), for the panel to switch to; the
        // finally block stops it.
        ApiStubServer other = ApiStubServer.start(0);
        try {
            AppRunner runner = new AppRunner();
            HomeActivity home = runner.startHome();
            click(text(home.getWindow().getDecorView(), "我的"));
            home.findViewById(R.id.setting).performClick();
            Activity settings = runner.follow();
            Toolbar toolbar = settings.findViewById(R.id.toolbar);
            assertEquals(null, toolbar.getMenu().findItem(MENU_DEBUG_PANEL));
            // taps more than a second apart start counting again
            tap(toolbar, 20);
            // Idling 1.1 s leaves a gap of over a second, so the first 20 taps no longer count and
            // the next 20 stay one short.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
            tap(toolbar, 20);
            assertFalse(Environment.isDebugMode());
            // The 21st tap inside the window unlocks at once, before any looper run.
            tap(toolbar, 1);
            assertTrue(debug().isActivated() && Environment.isDebugMode());
            AppRunner.pump();

            DebugPanel panel = openPanel(settings);
            View view = window(panel);
            shot(view, "debug_panel");
            assertTrue(AppRunner.texts(view).containsAll(java.util.Arrays.asList("接口服务器", "链接跳转", "关闭开发者模式")));
            EditText host = view.findViewById(R.id.domain_text);
            // The host field starts at the base URL in use, the main stub server's, even though
            // the online option is checked.
            assertEquals(AppRunner.server().baseUrl(), host.getText().toString());
            assertTrue(((RadioButton) view.findViewById(R.id.online)).isChecked());
            // Each option button sets the base URL to a fixed constant; the test button's value
            // also shows in the host field.
            view.findViewById(R.id.test).performClick();
            assertEquals(HttpConstant.API_DEBUG_BASE, debug().apiBaseUrl());
            assertEquals(HttpConstant.API_DEBUG_BASE, host.getText().toString());
            view.findViewById(R.id.online).performClick();
            assertEquals(HttpConstant.API_BASE, debug().apiBaseUrl());
            // Typing a host changes the base URL as the text changes, with no button press.
            host.setText(other.baseUrl());
            assertEquals(other.baseUrl(), debug().apiBaseUrl());

            // Dismissing applies the choice: a toast, then a restart after a delay that the 1.1 s
            // idle covers.
            panel.dismiss();
            AppRunner.pump();
            assertEquals("设置生效，重启应用中...", ShadowToast.getTextOfLatestToast());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
            // Must run before follow(), so that the restarted app builds its API service for the
            // new base URL.
            newProcess();
            Activity restarted = runner.follow();
            assertEquals(SplashActivity.class, restarted.getClass());
            // the restarted app's first request (GET tabs) goes to the new server, as its API log shows
            File tabLogs = new File(debug().apiLogFolder(), "127.0.0.1/api/tabs");
            // The assert fails if pumping never sees a log file appear.
            assertTrue(AppRunner.pumpUntil(() -> tabLogs.list() != null && tabLogs.list().length > 0));
            String log = new String(java.nio.file.Files.readAllBytes(tabLogs.listFiles()[0].toPath()), "UTF-8");
            assertTrue(log, log.contains("\"url\":\"" + other.baseUrl() + "tabs"));
        } finally {
            // Runs even when the test fails, so a later test doesn't keep a service built for the
            // stopped server.
            newProcess();
            other.stop();
        }
    }

    @Test
    public void apiLogOfRankRequestOpensAsJsonAndClears() {
        AppRunner runner = new AppRunner();
        HomeActivity home = runner.startHome();
        // The settings screen is finished once unlocked, so the panel opened later comes from the
        // rank screen's toolbar.
        unlockInSettings(runner, home).finish();
        click(text(home.getWindow().getDecorView(), "首页"));
        // The rank row's hint opens the rank screen, whose column/1 request produces the log read
        // below.
        click(holder(home, HomeRankViewHolder.class).itemView.findViewById(R.id.hint_tv));
        Activity rank = runner.follow();
        File logs = debug().apiLogFolder();
        File columnLogs = new File(logs, "127.0.0.1/api/column/1");
        assertTrue(AppRunner.pumpUntil(() -> columnLogs.list() != null && columnLogs.list().length > 0));

        DebugPanel panel = openPanel(rank);
        click(window(panel).findViewById(R.id.api_log));
        // After the api_log tap the service fragment is the panel's first child fragment, and its
        // own child manager holds the file browser.
        DebugApiServiceFragment service = (DebugApiServiceFragment) panel.getChildFragmentManager().getFragments().get(0);
        DebugApiLogFileBottomDialog browser = (DebugApiLogFileBottomDialog) service.getChildFragmentManager()
                .findFragmentByTag(DebugApiLogFileBottomDialog.class.getName());
        for (String folder : new String[]{"127.0.0.1", "api", "column", "1"}) {
            click(text(window(browser), folder));
        }
        assertEquals("1", ((TextView) window(browser).findViewById(R.id.folder_name)).getText().toString());
        shot(window(browser), "debug_api_log_files");
        // The browser lists files by their names on disk, so the first file in the folder is
        // tapped by its name.
        click(text(window(browser), columnLogs.list()[0]));
        DebugApiJSONDataLog json = (DebugApiJSONDataLog) browser.getChildFragmentManager()
                .findFragmentByTag(DebugApiJSONDataLog.class.getCanonicalName());
        String shown = ((TextView) window(json).findViewById(R.id.json_print_view)).getText().toString();
        // The printed JSON escapes each slash as \/, so the base URL is escaped the same way
        // before searching.
        assertTrue(shown, shown.contains(AppRunner.server().baseUrl().replace("/", "\\/") + "column\\/1\""));
        // Three leading spaces show the output is indented; code 200 and the list title come from
        // the logged response.
        assertTrue(shown, shown.contains("   \"code\": 200") && shown.contains("热销榜"));
        shot(window(json), "debug_api_json");
        ((android.support.v7.app.AlertDialog) json.getDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        // The positive button copies the printed JSON, which must equal the shown text exactly.
        AppRunner.pump();
        ClipboardManager clipboard = (ClipboardManager) rank.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(shown, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        json.dismiss();
        browser.dismiss();
        click(window(panel).findViewById(R.id.clear_api_log));
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        assertTrue(AppRunner.pumpUntil(() -> !logs.exists()));
    }

    @Test
    public void routerDebugLoginClearStorageAndCloseDebugMode() {
        AppRunner runner = new AppRunner();
        HomeActivity home = runner.startHome();
        Activity settings = unlockInSettings(runner, home);
        DebugPanel panel = openPanel(settings);
        View view = window(panel);

        // The label's parent is the row holding the open button and the video_url link input.
        View other = (View) text(view, "其他").getParent();
        // With the input untouched the opened article screen reports a missing article.
        click(other.findViewById(R.id.open));
        Activity missing = runner.follow();
        assertEquals(ArticleActivity.class, missing.getClass());
        assertTrue(AppRunner.pumpUntil(() -> AppRunner.texts(missing.getWindow().getDecorView()).toString().contains("文章不存在")));
        ((EditText) other.findViewById(R.id.video_url)).setText(" youxuan://article?id=1 ");
        click(other.findViewById(R.id.open));
        Activity article = runner.follow();
        assertTrue(AppRunner.pumpUntil(() -> text(article.getWindow().getDecorView(), "夏季连衣裙挑选指南") != null));

        // Quick login signs in the stub server's test user without a login screen.
        click(view.findViewById(R.id.quick_login));
        assertTrue(MainApplication.instance().accountService().isLogin());
        assertEquals("测试用户", MainApplication.instance().accountService().user().getNickName());

        // The flag is stored as false before the reset; once storage is cleared the lookup falls
        // back to the default, true.
        assertFalse(LiteLocalStorageManager.instance().getBoolean("NEED_SHOW_SPLASH_GUIDE_KEY", true));
        click(view.findViewById(R.id.clear_lite_local_storage));
        assertTrue(LiteLocalStorageManager.instance().getBoolean("NEED_SHOW_SPLASH_GUIDE_KEY", true));

        // Closing debug mode turns both flags off and removes the panel; after a delay the app
        // restarts at the splash screen.
        click(view.findViewById(R.id.close_debug_mode));
        assertFalse(debug().isActivated() || Environment.isDebugMode());
        assertFalse(panel.isAdded());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertEquals(SplashActivity.class.getName(), screen(shadowOf(MainApplication.instance()).getNextStartedActivity()));
    }
}
