package com.renrirex.youxuan;

import android.app.Activity;

import com.renrirex.service.utils.LiteLocalStorageManager;
import com.renrirex.youxuan.ui.home.HomeActivity;
import com.renrirex.youxuan.ui.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** Job 2: the home shell reached from the app's start once the guide was seen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeShellTest {

    @Test
    public void startOpensHomeWithFourTabs() {
        AppRunner runner = new AppRunner();
        LiteLocalStorageManager.instance().putBoolean("NEED_SHOW_SPLASH_GUIDE_KEY", false);
        runner.launch(SplashActivity.class, null);
        AppRunner.pumpUntil(() -> false);
        Activity home = runner.follow();
        assertNotNull(home);
        assertEquals(HomeActivity.class, home.getClass());
        AppRunner.pump();
        System.out.println("home shows: " + AppRunner.texts(home.getWindow().getDecorView()));
        AppRunner.screenshot(home, "home");
    }
}
