/*
 * Drives the first run in one Robolectric test: AppRunner points the app at the test server, the
 * splash activity starts, and the main looper is pumped until initialization succeeds, the tabs
 * are cached and the server has received a device id. The test then follows into the guide
 * activity, jumps to the last guide page, clicks it and follows into the home screen. Screens are
 * saved as PNGs along the way.
 */
package com.renrirex.youxuan;

import android.app.Activity;

import com.renrirex.service.base.ServiceManager;
import com.renrirex.youxuan.base.application.AppInitialize;
import android.databinding.DataBindingUtil;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.renrirex.youxuan.base.application.MainApplication;
import com.renrirex.youxuan.databinding.ActivitySplashGuideLayoutBinding;
import com.renrirex.youxuan.ui.home.HomeActivity;
import com.renrirex.youxuan.ui.splash.SplashActivity;
import com.renrirex.youxuan.ui.splash.SplashGuideActivity;
import com.renrirex.youxuan.utils.CacheHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Job 1: the app's start, from MainApplication through the launcher to the first screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    @Test
    public void startRegistersServicesLoadsTabsAndShowsGuideOnFirstRun() {
        // Constructing the runner starts the server on first use and sets the API base URL before
        // any activity can send a request.
        AppRunner runner = new AppRunner();
        // These service names must already be registered by the application before any activity
        // runs.
        for (String name : new String[]{"account", "config", "statistic", "debug", "behavior"}) {
            assertNotNull(name, ServiceManager.instance().getService(name));
        }
        runner.launch(SplashActivity.class, null);
        // pumpUntil gives up after about ten seconds and returns false, so each assertTrue turns a
        // timeout into a test failure.
        assertTrue(AppRunner.pumpUntil(() -> AppInitialize.instance().getState() == AppInitialize.InitializeState.Succ));
        assertTrue(AppRunner.pumpUntil(() -> CacheHelper.getInstance().getTabs() != null));
        assertTrue(AppRunner.pumpUntil(() -> AppRunner.server().pushedDeviceId() != null));
        // Unlike AppRunner.startHome, the guide flag is left unset here, so the splash screen is
        // expected to open the guide.
        Activity next = runner.follow();
        assertNotNull(next);
        assertEquals(SplashGuideActivity.class, next.getClass());
        System.out.println("start: services registered, AppInitialize " + AppInitialize.instance().getState()
                + ", tabs " + CacheHelper.getInstance().getTabs().length + ", push id " + AppRunner.server().pushedDeviceId());
        AppRunner.screenshot(next, "splash_guide");
        assertNotNull(MainApplication.instance().configService().config());

        // the last guide page opens the home screen
        ViewPager pager = ((ActivitySplashGuideLayoutBinding) DataBindingUtil.findBinding(
                ((ViewGroup) next.findViewById(android.R.id.content)).getChildAt(0))).viewPager;
        // Without smooth scrolling the last page is in place after a single pump.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
        AppRunner.pump();
        // The pager may keep neighbouring pages attached, so only children that have a click
        // listener are clicked.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).hasOnClickListeners()) {
                pager.getChildAt(i).performClick();
            }
        }
        Activity home = runner.follow();
        assertEquals(HomeActivity.class, home.getClass());
        // The result is not asserted; this only waits for the home texts to appear before they are
        // printed and drawn.
        AppRunner.pumpUntil(() -> AppRunner.texts(home.getWindow().getDecorView()).contains("我的"));
        System.out.println("home shows: " + AppRunner.texts(home.getWindow().getDecorView()));
        AppRunner.screenshot(home, "start_home");
    }
}
