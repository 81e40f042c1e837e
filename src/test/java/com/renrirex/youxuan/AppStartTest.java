package com.renrirex.youxuan;

import android.app.Activity;

import com.renrirex.service.base.ServiceManager;
import com.renrirex.youxuan.base.application.AppInitialize;
import com.renrirex.youxuan.base.application.MainApplication;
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
        AppRunner runner = new AppRunner();
        for (String name : new String[]{"account", "config", "statistic", "debug", "behavior"}) {
            assertNotNull(name, ServiceManager.instance().getService(name));
        }
        runner.launch(SplashActivity.class, null);
        assertTrue(AppRunner.pumpUntil(() -> AppInitialize.instance().getState() == AppInitialize.InitializeState.Succ));
        assertTrue(AppRunner.pumpUntil(() -> CacheHelper.getInstance().getTabs() != null));
        assertTrue(AppRunner.pumpUntil(() -> AppRunner.server().pushedDeviceId() != null));
        Activity next = runner.follow();
        assertNotNull(next);
        assertEquals(SplashGuideActivity.class, next.getClass());
        System.out.println("guide shows: " + AppRunner.texts(next.getWindow().getDecorView()));
        AppRunner.screenshot(next, "splash_guide");
        assertNotNull(MainApplication.instance().configService().config());
    }
}
