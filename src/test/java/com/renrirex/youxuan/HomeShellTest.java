package com.renrirex.youxuan;

import com.renrirex.youxuan.ui.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Job 2: the home shell reached from the app's start once the guide was seen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeShellTest {

    @Test
    public void startOpensHomeWithFourTabs() {
        HomeActivity home = new AppRunner().startHome();
        assertNotNull(home);
        AppRunner.pump();
        assertTrue(AppRunner.texts(home.getWindow().getDecorView()).containsAll(
                java.util.Arrays.asList("首页", "分类", "收藏", "我的")));
        AppRunner.screenshot(home, "home");
    }
}
