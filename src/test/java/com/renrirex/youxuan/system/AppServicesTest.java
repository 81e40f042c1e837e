/*
 * Checks app services end to end against AppRunner's local server: the push registration id is
 * uploaded once even after a failed upload, the update dialog starts a DownloadManager download
 * whose completion broadcast opens the installer, and a too-old version gets an update dialog that
 * stays open after Upgrade. It also checks that page starts, product clicks and login reach the
 * analytics recorders, and that MonkeyInstrumentation, put into the ActivityThread, finishes a top
 * activity that outlived its limit while leaving home alone and turns Wi-Fi back on. The server,
 * the application and the SDK singletons are static and shared between tests, so tests reset any
 * server setting or field they change in finally blocks or before use.
 */
package com.renrirex.youxuan.system;

import android.app.ActivityThread;
import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.renrirex.service.utils.Environment;
import com.renrirex.youxuan.AppRunner;
import com.renrirex.youxuan.base.application.AppInitialize;
import com.renrirex.youxuan.base.application.MainApplication;
import com.renrirex.youxuan.manager.UpdateManager;
import com.renrirex.youxuan.ui.home.HomeActivity;
import com.renrirex.youxuan.ui.home.viewholder.ListViewHolder;
import com.renrirex.youxuan.ui.splash.SplashActivity;
import com.renrirex.youxuan.ui.splash.SplashGuideActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.umeng.analytics.MobclickAgent;
import com.xiaomi.mipush.sdk.MiPushClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Collections;

import test.MonkeyInstrumentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 14: push id upload, update download and install, statistics events, monkey instrumentation. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppServicesTest {

    private final AppRunner runner = new AppRunner();
    private final MainApplication app = (MainApplication) MainApplication.instance();

    /**
     * Counts occurrences instead of testing membership, so a second upload of the same id would
     * show as 2.
     */
    private int uploads(String id) {
        return Collections.frequency(AppRunner.server().pushedDeviceIds(), id);
    }

    @Test
    public void pushIdReachesServerOnceAndAFailedUploadIsRetriedAtTheNextStart() {
        // Robolectric keeps statics between tests; a fresh process starts the SDKs from Idle.
        ReflectionHelpers.setField(AppInitialize.instance(), "state", AppInitialize.InitializeState.Idle);
        // After the reset above, start() registers with the push SDK again; the loop waits until
        // the SDK reports a registration id to look for on the server.
        AppInitialize.instance().start(app);
        assertTrue(AppRunner.pumpUntil(() -> MiPushClient.getRegId(app) != null));
        String id = MiPushClient.getRegId(app);

        // The first start's one upload fails, so the server has recorded nothing for id after that
        // splash has moved on.
        AppRunner.server().failNext("POST device", 1);
        runner.launch(SplashActivity.class, null);
        AppRunner.pumpUntil(() -> runner.follow() != null);
        assertEquals(0, uploads(id));
        // The second start retries and succeeds. On the third start uploads(id) > 0 is already
        // true, so pumpUntil returns at once; the pump() after the loop gives any duplicate upload
        // the time to arrive before the count is checked.
        for (int start = 0; start < 2; start++) {
            runner.launch(SplashActivity.class, null);
            AppRunner.pumpUntil(() -> uploads(id) > 0);
        }
        AppRunner.pump();
        assertEquals(1, uploads(id));
    }

    /** UpdateManager downloads only while the system's download provider is there. */
    private void installDownloadProvider() {
        // Only the package name is set; installing it into the shadow package manager makes that
        // package known to lookups by name.
        PackageInfo downloads = new PackageInfo();
        downloads.packageName = "com.android.providers.downloads";
        shadowOf(app.getPackageManager()).installPackage(downloads);
    }

    @Test
    public void updateDialogDownloadsTheApkAndItsCompletionStartsTheInstaller() {
        installDownloadProvider();
        runner.startHome();
        // The server's config announces version 156, newer than the app, so the home queue shows
        // the update dialog; its positive button starts the download.
        assertTrue(AppRunner.pumpUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRunner.pump();

        // The id DownloadManager gave the update's request, used both to read the queued request
        // back from the shadow and to address completion broadcasts.
        long id = UpdateManager.getApkDownoladId();
        ShadowDownloadManager.ShadowRequest request =
                shadowOf(shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE)).getRequest(id));
        // The APK URL is the server's base URL with "/api/" replaced by "/download/app-156.apk",
        // so a base ending in /api/ gives one ending in /download/app-156.apk; the file goes to
        // the Download directory as youxuan-156.apk.
        assertEquals(AppRunner.server().baseUrl().replace("/api/", "/download/app-156.apk"), request.getUri().toString());
        assertTrue(request.getDestination().getPath().endsWith("/Download/youxuan-156.apk"));
        assertEquals("正在后台下载～", ShadowToast.getTextOfLatestToast());

        // Another download's completion is not the app's update.
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id + 1));
        AppRunner.pump();
        assertNull(shadowOf(app).getNextStartedActivity());
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        AppRunner.pump();
        // The matching completion opens the APK with ACTION_VIEW, the package-archive MIME type
        // and a content URI from the app's provider, with read permission granted so the installer
        // can open the file.
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(Uri.parse("content://com.renrirex.baihuo.provider/downloads/youxuan-156.apk"), install.getData());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void aTooOldVersionGetsAnUpdateDialogThatUpgradeDoesNotClose() {
        installDownloadProvider();
        // The minimum version is reset in finally because the server is shared and every later
        // test would otherwise get this dialog.
        AppRunner.server().setMinVersion(Environment.versionCode());
        try {
            runner.startHome();
            assertTrue(AppRunner.pumpUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog));
        } finally {
            AppRunner.server().setMinVersion(null);
        }
        AlertDialog update = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(AppRunner.texts(update.getWindow().getDecorView()).contains("哎呀，你的app版本太低\n已经不支持辣，赶快去升级吧～"));
        update.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRunner.pump();
        assertEquals("正在后台下载～", ShadowToast.getTextOfLatestToast());
        // Unlike the ordinary update dialog, this one stays showing after Upgrade, so the old
        // version cannot be used past it.
        assertTrue(update.isShowing());
    }

    @Test
    public void productClickAndLoginReachTheAnalyticsStandIns() {
        HomeActivity home = runner.startHome();
        // The home activity's page start is recorded under its class name.
        assertTrue(MobclickAgent.recorded().stream().anyMatch(r -> "onPageStart".equals(r.call)
                && HomeActivity.class.getName().equals(r.name)));
        ListViewHolder product = null;
        // Up to 50 rounds; in each round findProduct scrolls any shown list that holds no product
        // card down by 400 pixels, so later rounds can reach cards loaded below the first screen.
        for (int tries = 0; product == null && tries < 50; tries++) {
            AppRunner.pump();
            product = findProduct(home.getWindow().getDecorView());
        }
        assertNotNull(product);
        java.util.List<String> card = AppRunner.texts(product.itemView);
        // Clearing first makes the click's event the first one tracked, index 0 below.
        SensorsDataAPI.clearTrackedEvents();
        product.itemView.performClick();
        SensorsDataAPI.TrackedEvent click = SensorsDataAPI.trackedEvents().get(0);
        // Either name is accepted for the click event; its item_title must be one of the texts
        // shown on the clicked card.
        assertTrue(click.name, click.name.equals("commodity_click") || click.name.equals("tb_click"));
        assertTrue(card + " " + click.properties, card.contains(click.properties.optString("item_title")));

        AppRunner.login("13900001401");
        // The login event is the last one tracked, and its distinct id is "u:" followed by the
        // server's id for that phone number.
        SensorsDataAPI.TrackedEvent login = SensorsDataAPI.trackedEvents().get(SensorsDataAPI.trackedEvents().size() - 1);
        assertTrue(login.name.equals("login") || login.name.equals("sign_up"));
        assertEquals("u:" + AppRunner.server().userId("13900001401"), login.distinctId);
    }

    /** The first product card in a laid-out list under root, scrolling the lists down to reach one. */
    private static ListViewHolder findProduct(View root) {
        // Only shown lists are searched; when none of a list's children holds a ListViewHolder it
        // is scrolled by 400 pixels for the next round, and its children are still searched below,
        // so product cards in nested lists are found depth first.
        if (root instanceof RecyclerView && root.isShown()) {
            RecyclerView list = (RecyclerView) root;
            for (int i = 0; i < list.getChildCount(); i++) {
                RecyclerView.ViewHolder holder = list.getChildViewHolder(list.getChildAt(i));
                if (holder instanceof ListViewHolder) return (ListViewHolder) holder;
            }
            list.scrollBy(0, 400);
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                ListViewHolder found = findProduct(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void monkeyFinishesTheTopActivityPastItsLimitButNotHomeAndTurnsWifiOn() throws InterruptedException {
        // The instrumentation the manifest declares drives the activities started from here on.
        ActivityThread thread = (ActivityThread) RuntimeEnvironment.getActivityThread();
        // The runner's own instrumentation is kept so finally can put it back; later tests in the
        // same process would otherwise run under the monkey.
        Object robolectrics = ReflectionHelpers.getField(thread, "mInstrumentation");
        MonkeyInstrumentation monkey = new MonkeyInstrumentation();
        ReflectionHelpers.setField(thread, "mInstrumentation", monkey);
        try {
            monkey.callApplicationOnCreate(new Application()); // the app itself is already created
            // Shortens the top activity's allowed lifetime to 1500 ms.
            ReflectionHelpers.setField(monkey, "topActivitySurvivalTime", 1500L);
            HomeActivity home = runner.startHome();
            SplashGuideActivity other = runner.launch(SplashGuideActivity.class, null);
            WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
            // Wi-Fi is switched off so the check after the first idle shows the monkey turned it
            // on.
            wifi.setWifiEnabled(false);

            // Five seconds of looper time do not finish the other activity, but the real 1600 ms
            // sleep past the 1500 ms limit does, so the monkey measures the top activity's age
            // with the wall clock.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            assertFalse(other.isFinishing());
            assertTrue(wifi.isWifiEnabled());
            Thread.sleep(1600);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            assertTrue(other.isFinishing());
            // SplashGuideActivity, the activity launched last, is finished while HomeActivity is
            // not.
            assertFalse(home.isFinishing());
        } finally {
            ReflectionHelpers.setField(thread, "mInstrumentation", robolectrics);
        }
    }
}
