/*
 * Starts the home screen through AppRunner, checks the four bottom tab labels, then switches to
 * the third tab and verifies that the pager position, the tab selection state and the pages'
 * user-visible hints all follow the click. The second half drives the double back to exit: the
 * first back only shows a toast, a back more than two seconds later shows it again, and a third
 * back right after finishes the activity. page() finds an added fragment by class so its
 * visibility hint can be read.
 */
package com.renrirex.youxuan.shell;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.renrirex.youxuan.AppRunner;
import com.renrirex.youxuan.R;
import com.renrirex.youxuan.ui.home.HomeActivity;
import com.renrirex.youxuan.ui.home.HomeSelectedFragment;
import com.renrirex.youxuan.ui.home.collect.HomeCollectFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job 2: the home shell's bottom tabs and its double back to exit. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeTabsTest {

    /**
     * Searches the fragment manager's current list and returns the first fragment that is an
     * instance of cls; it throws AssertionError instead of returning null, so a page that was
     * never added fails the test with its class name.
     */
    private static Fragment page(HomeActivity home, Class<?> cls) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) return f;
        }
        throw new AssertionError(cls + " not added");
    }

    @Test
    public void tabsSwitchPagesAndBackTwiceWithinTwoSecondsExits() throws InterruptedException {
        HomeActivity home = new AppRunner().startHome();
        ViewGroup tabs = home.findViewById(android.R.id.tabs);
        ViewPager pager = home.findViewById(R.id.viewpager);
        // texts(tabs) keeps the children's order, so this also fixes that index 2, clicked below,
        // is the "收藏" tab.
        assertEquals(Arrays.asList("首页", "分类", "收藏", "我的"), AppRunner.texts(tabs));
        assertTrue(tabs.getChildAt(0).isSelected());
        // Only the page the pager shows reports a true hint, so the pair of checks after the
        // switch covers both the new page and the one left behind.
        assertTrue(page(home, HomeSelectedFragment.class).getUserVisibleHint());

        tabs.getChildAt(2).performClick();
        AppRunner.pump();
        assertEquals(2, pager.getCurrentItem());
        assertTrue(tabs.getChildAt(2).isSelected());
        assertFalse(tabs.getChildAt(0).isSelected());
        assertTrue(page(home, HomeCollectFragment.class).getUserVisibleHint());
        assertFalse(page(home, HomeSelectedFragment.class).getUserVisibleHint());
        AppRunner.screenshot(home, "home_collect_tab");

        // The first back only warns; a second one more than two seconds later warns again.
        home.onBackPressed();
        assertEquals(home.getString(R.string.exit_youxuan), ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        // 2100 ms is just past the two-second window, so the next back counts as a new first press
        // and shows a second toast instead of exiting.
        Thread.sleep(2100); // the activity reads the wall clock
        home.onBackPressed();
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(home.isFinishing());
        // This back follows the previous one at once, inside the window, so it finishes the
        // activity; the toast count staying at 2 shows that exiting shows no toast.
        home.onBackPressed();
        assertTrue(home.isFinishing());
        assertEquals(2, ShadowToast.shownToastCount());
    }
}
