/*
 * Tests the home tab. Each test starts HomeActivity through AppRunner, waits until the first
 * page's list passes ten items, and notes how many requests the server had seen so requested()
 * looks only at later ones. The helpers resolve the pager's current page afresh on every call, so
 * list(), page() and firstVisible() follow tab switches. The tests scroll, select tabs, pull to
 * refresh and click texts, then check request paths, texts, positions, visibilities and started
 * intents. The sticky sort bar and the refresh spinner depend on drawing, so frame() draws the
 * window by hand and pull() ends the spinner's animation reflectively.
 */
package com.renrirex.youxuan.home;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.renrirex.youxuan.AppRunner;
import com.renrirex.youxuan.R;
import com.renrirex.youxuan.base.application.MainApplication;
import com.renrirex.youxuan.ui.home.HomeActivity;
import com.renrirex.youxuan.ui.home.HomeSelectedFragment;
import com.renrirex.youxuan.ui.home.rank.RankListActivity;
import com.renrirex.youxuan.ui.home.selected.SelectedTabActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 3: the home tab from the app's start: the fixed tab, the dress tabs and the tab grid. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeTabTest {
    /**
     * Follows activities started from home, as in tabLinkOpensSelectedTabActivity.
     */
    private AppRunner runner;
    private HomeActivity home;
    /**
     * Root view of HomeSelectedFragment; the tab strip, pager, search box and more-tabs button are
     * looked up under it.
     */
    private View tabs;
    /**
     * Size of the server's request log when the window of interest starts; set in startHome and
     * moved forward before the dress-tab pull, so requested ignores earlier calls.
     */
    private int requestsBefore;

    /**
     * Runs before every test; the wait for more than ten items lets the first feed page bind, and
     * settle then runs the remaining animations.
     */
    @Before
    public void startHome() {
        runner = new AppRunner();
        requestsBefore = AppRunner.server().requests().size();
        home = runner.startHome();
        tabs = homeFragment().getView();
        assertTrue(AppRunner.pumpUntil(() -> list().getAdapter().getItemCount() > 10));
        settle();
    }

    @Test
    public void fixedTabShowsBannersGridsRankActivitiesNoteAndFeed() {
        // The first load of tab 1 uses start=0 without a forced refresh; requested matches by
        // prefix because the app adds more query parameters.
        assertTrue(requested("GET /api/tab/1?start=0&forceRefresh=false"));
        List<String> top = AppRunner.texts(list());
        assertTrue(top.toString(), top.containsAll(Arrays.asList("女装", "当季新款", "美妆", "美食", "家居",
                "收纳床品", "热销排行榜 >", "每日坚果", "已售: 1.6万")));
        AppRunner.screenshot(home, "home_tab_fixed");
        scrollUntil(() -> AppRunner.texts(list()).contains("法式碎花连衣裙"));
        List<String> feed = AppRunner.texts(list());
        assertTrue(feed.toString(), feed.containsAll(Arrays.asList("每天10点上新，先领券再下单", "法式碎花连衣裙", "¥129", "2310人已买")));
        // The first parent_lay found in the list must hold four children.
        assertEquals(4, ((ViewGroup) list().findViewById(R.id.parent_lay)).getChildCount());
        AppRunner.screenshot(home, "home_tab_feed");
    }

    @Test
    public void feedPagesOnScrollAndRefreshesOnPull() {
        // Reaching the end needs a second page: start=10 follows a first page of ten items, and 18
        // feed items in all means the second page held eight.
        scrollUntil(() -> AppRunner.texts(list()).contains("没有更多了"));
        assertTrue(requested("GET /api/tab/1?start=10&forceRefresh=false"));
        assertTrue(AppRunner.texts(list()).contains("记忆棉靠垫"));
        assertEquals(18, feedCount());
        AppRunner.screenshot(home, "home_tab_end");

        list().scrollToPosition(0);
        settle();
        assertTrue(AppRunner.texts(list()).contains("当季新款"));
        // pull itself asserts the spinner shows; the forced request is awaited afterwards.
        pull("home_tab_refreshing");
        assertTrue(AppRunner.pumpUntil(() -> requested("GET /api/tab/1?start=0&forceRefresh=true")));
        settle();
        // The first page replaces the two pages shown before the pull.
        assertEquals(10, feedCount());
    }

    @Test
    public void backToTopAndRetappingTheHomeTab() {
        View floatBtn = page().findViewById(R.id.float_btn);
        // At first visible position 12 or more the float button must show; at 6 or more, after a
        // 30-pixel move up, it must be gone.
        scrollUntil(() -> firstVisible() >= 12);
        assertEquals(View.VISIBLE, floatBtn.getVisibility());
        floatBtn.performClick();
        settle();
        assertEquals(0, firstVisible());

        scrollUntil(() -> firstVisible() >= 6);
        list().scrollBy(0, -30);
        assertEquals(View.GONE, floatBtn.getVisibility());
        // Tapping the already selected bottom tab must scroll the current list to the top; after a
        // top tab is picked, it must return the pager to page 0.
        bottomTab("首页").performClick();
        settle();
        assertEquals(0, firstVisible());

        selectTab("美妆");
        // Picking the third tab by name leaves the pager on index 2.
        assertEquals(2, pager().getCurrentItem());
        bottomTab("首页").performClick();
        settle();
        assertEquals(0, pager().getCurrentItem());
    }

    @Test
    public void searchBoxHeadersAndFeedItemsStartTheirTargets() {
        clickText(tabs, "搜索商品名称，领券更优惠");
        // next() takes intents in the order they were started, so each check reads its own click's
        // intent, provided each click starts one.
        assertEquals("baihuo://search", next().getDataString());
        ViewPager banner = list().findViewById(R.id.viewPager);
        // Only the banner page whose left edge matches the pager's scroll position, the one
        // showing, is clicked.
        for (int i = 0; i < banner.getChildCount(); i++) {
            if (banner.getChildAt(i).getLeft() == banner.getScrollX()) banner.getChildAt(i).performClick();
        }
        assertEquals("youxuan://article?id=1", next().getDataString());
        clickText(list(), "美妆");
        assertEquals("baihuo://category?parentId=2", next().getDataString());
        clickText(list(), "每日坚果");
        Intent rank = next();
        assertEquals(RankListActivity.class.getName(), rank.getComponent().getClassName());
        assertEquals(1, rank.getIntExtra("id", 0));
        scrollUntil(() -> AppRunner.texts(list()).contains("法式碎花连衣裙"));
        clickText(list(), "法式碎花连衣裙");
        Intent feed = next();
        assertEquals("youxuan://commodity?id=1001", feed.getDataString());
        // A feed click must also carry a statistic_refer parcelable.
        assertNotNull(feed.getParcelableExtra("statistic_refer"));
    }

    @Test
    public void dressTabShowsHeadersAndSortsItsFeedBothWays() {
        selectTab("女装");
        assertTrue(requested("GET /api/tab/2?start=0&forceRefresh=false"));
        List<String> shown = AppRunner.texts(list());
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("连衣裙", "T恤", "半身裙", "自营女装满99包邮", "综合", "最新")));
        AppRunner.screenshot(home, "home_tab_dress");

        clickText(list(), "最新");
        // Picking the second sort must ask for the feed with sort=1 from the start.
        assertTrue(AppRunner.pumpUntil(() -> requested("GET /api/tab/2/feeds?sort=1&start=0")));
        View sticky = page().findViewById(R.id.stick_sort_view);
        // Scrolling until the sticky sort view shows moves the in-list bar off screen; the sticky
        // bar's second radio button must mirror that choice.
        scrollUntil(() -> sticky.getVisibility() == View.VISIBLE);
        assertEquals(Arrays.asList("雪纺长裙", "法式碎花连衣裙"), feedTitles().subList(0, 2));
        assertTrue(((RadioButton) sticky.findViewById(R.id.radio_second)).isChecked());
        AppRunner.screenshot(home, "home_tab_dress_sorted");
        list().scrollToPosition(0);
        settle();
        // A pull reloads the headers and the feed in the sort that is shown.
        requestsBefore = AppRunner.server().requests().size();
        pull("home_tab_dress_refreshing");
        assertTrue(AppRunner.pumpUntil(() -> requested("GET /api/tab/2?start=0&forceRefresh=true")
                && requested("GET /api/tab/2/feeds?sort=1&start=0")));
        assertFalse(requested("GET /api/tab/2/feeds?sort=0"));
        scrollUntil(() -> sticky.getVisibility() == View.VISIBLE);
        assertEquals(Arrays.asList("雪纺长裙", "法式碎花连衣裙"), feedTitles().subList(0, 2));

        clickText(sticky, "综合");
        assertTrue(AppRunner.pumpUntil(() -> requested("GET /api/tab/2/feeds?sort=0&start=0")));
        settle();
        assertEquals(Arrays.asList("法式碎花连衣裙", "纯棉短袖T恤", "高腰A字半身裙"), feedTitles().subList(0, 3));
        list().scrollToPosition(0);
        settle();
        // The drawn frame lets the sticky bar's decoration run and hide it now that the list is at
        // the top.
        frame();
        assertEquals(View.GONE, sticky.getVisibility());
        assertTrue(((RadioButton) list().findViewById(R.id.radio_first)).isChecked());
    }

    @Test
    public void secondCategoriesExpandPastTwelve() {
        selectTab("家居");
        ViewGroup extend = list().findViewById(R.id.extend_layout);
        // Collapsed, the child at index 11 is the expand entry; opened, indices 11 to 13 hold two
        // more categories and the collapse entry.
        assertEquals("全部分类", text(extend.getChildAt(11)));
        int collapsed = extend.getHeight();
        AppRunner.screenshot(home, "home_tab_categories");
        clickText(extend, "全部分类");
        settle();
        // Opening must make the layout taller and remove the expand entry.
        assertTrue(extend.getHeight() > collapsed);
        assertFalse(AppRunner.texts(extend).contains("全部分类"));
        assertEquals(Arrays.asList("美食", "家居", "收起"), AppRunner.texts(extend).subList(11, 14));
        AppRunner.screenshot(home, "home_tab_categories_open");
        clickText(extend, "收起");
        settle();
        // Collapsing must restore exactly the earlier height.
        assertEquals(collapsed, extend.getHeight());
        assertEquals("全部分类", text(extend.getChildAt(11)));
    }

    @Test
    public void moreTabsGridSelectsATab() {
        tabs.findViewById(R.id.more_tabs).performClick();
        AppRunner.pump();
        // The same popup object is checked again after the second tap, so the app must show that
        // window again rather than a new one.
        PopupWindow popup = shadowOf(MainApplication.instance()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        View grid = popup.getContentView().findViewById(R.id.tab_grid_layout);
        assertEquals(Arrays.asList("精选", "女装", "美妆", "美食", "家居"), AppRunner.texts(grid));
        // Selection in the grid follows the pager: the first cell at the start, the cell at index
        // 3 once that tab is picked.
        assertTrue(((ViewGroup) grid).getChildAt(0).isSelected());
        screenshotWithPopup(popup, "home_tab_grid");
        clickText(grid, "美食");
        settle();
        assertFalse(popup.isShowing());
        assertEquals(3, pager().getCurrentItem());
        // The pager index is 3 while the strip's matching tab sits at index 2, so the two are not
        // numbered alike.
        assertEquals("美食", ((TabLayout) tabs.findViewById(R.id.sliding_tabs)).getTabAt(2).getText());
        assertTrue(((TabLayout) tabs.findViewById(R.id.sliding_tabs)).getTabAt(2).isSelected());
        // The food tab's own list must load, shown by one of its texts appearing.
        assertTrue(AppRunner.pumpUntil(() -> AppRunner.texts(list()).contains("零食第二件半价")));
        tabs.findViewById(R.id.more_tabs).performClick();
        AppRunner.pump();
        assertTrue(popup.isShowing());
        assertFalse(((ViewGroup) grid).getChildAt(0).isSelected());
        assertTrue(((ViewGroup) grid).getChildAt(3).isSelected());
        clickText(popup.getContentView(), "收起");
        assertFalse(popup.isShowing());
    }

    @Test
    public void tabLinkOpensSelectedTabActivity() {
        // Waits until a row with parent_lay is bound, then clicks its third child.
        scrollUntil(() -> list().findViewById(R.id.parent_lay) != null);
        ((ViewGroup) list().findViewById(R.id.parent_lay)).getChildAt(2).performClick();
        Activity tab = runner.follow();
        assertEquals(SelectedTabActivity.class, tab.getClass());
        assertTrue(AppRunner.pumpUntil(() -> AppRunner.texts(tab.getWindow().getDecorView()).contains("全部分类")));
        settle();
        List<String> shown = AppRunner.texts(tab.getWindow().getDecorView());
        // The opened activity must show its own headers, sort bar and feed.
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("家居", "收纳", "床品", "综合", "最新", "桌面收纳盒三件套")));
        AppRunner.screenshot(tab, "selected_tab_activity");
    }

    // ---------------------------------------------------------------- helpers

    private HomeSelectedFragment homeFragment() {
        // Found by type among the activity's fragments; the test fails if no home tab fragment is
        // added.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeSelectedFragment) return (HomeSelectedFragment) f;
        }
        throw new AssertionError("no home tab");
    }

    private ViewPager pager() {
        return tabs.findViewById(R.id.viewpager);
    }

    /** The root view of the home tab's current page. */
    private View page() {
        // Asks the adapter for the item at the current position and takes its view; called anew
        // each time, so it follows page changes.
        return ((Fragment) pager().getAdapter().instantiateItem(pager(), pager().getCurrentItem())).getView();
    }

    private RecyclerView list() {
        // Looked up inside the current page; selectTab checks it for null while a new page has no
        // view yet.
        return page().findViewById(R.id.recyclerView);
    }

    private int firstVisible() {
        return ((LinearLayoutManager) list().getLayoutManager()).findFirstVisibleItemPosition();
    }

    /**
     * Counts positions whose view type has zero in its top byte and is at least 0xF00000. So
     * 0xF00001 counts, while 0x01F00000 and any negative type do not. The tests expect 18 after
     * paging and 10 after a refresh.
     */
    private int feedCount() {
        int count = 0;
        RecyclerView.Adapter<?> adapter = list().getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if ((adapter.getItemViewType(i) & 0xFF000000) == 0 && adapter.getItemViewType(i) >= 0xF00000) count++;
        }
        return count;
    }

    /** Titles of the feed cards on screen, top to bottom and left to right. */
    private List<String> feedTitles() {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list().getChildCount(); i++) {
            // Children without a visible title_tv are skipped; the order is the list's child
            // order.
            TextView title = list().getChildAt(i).findViewById(R.id.title_tv);
            if (title != null && title.getVisibility() == View.VISIBLE) titles.add(title.getText().toString());
        }
        return titles;
    }

    private void scrollUntil(java.util.function.BooleanSupplier condition) {
        // At most 40 steps of 150 pixels, 6000 in all, each followed by a pump and a drawn frame
        // so loads, bindings and the sticky bar update. The final assertion fails the test if the
        // condition never held.
        for (int i = 0; i < 40 && !condition.getAsBoolean(); i++) {
            list().scrollBy(0, 150);
            AppRunner.pump();
            frame();
        }
        settle();
        assertTrue(condition.getAsBoolean());
    }

    private void selectTab(String name) {
        TabLayout strip = tabs.findViewById(R.id.sliding_tabs);
        for (int i = 0; i < strip.getTabCount(); i++) {
            // Selects every tab whose text matches; the wait then needs the new page's list to
            // exist and hold more than four items.
            if (name.equals(strip.getTabAt(i).getText())) strip.getTabAt(i).select();
        }
        assertTrue(AppRunner.pumpUntil(() -> list() != null && list().getAdapter().getItemCount() > 4));
        settle();
    }

    private View bottomTab(String name) {
        // The bottom bar is found by android.R.id.tabs; a child matches when one of its texts
        // equals name.
        ViewGroup bar = home.findViewById(android.R.id.tabs);
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (AppRunner.texts(bar.getChildAt(i)).contains(name)) return bar.getChildAt(i);
        }
        throw new AssertionError(name);
    }

    private static String text(View view) {
        // Joins every text under view with no separator.
        return String.join("", AppRunner.texts(view));
    }

    /** Clicks the nearest clickable view around the visible text. */
    private static void clickText(View root, String text) {
        // Finds the first visible matching text, then climbs to its first clickable ancestor, so a
        // label inside a clickable row clicks the row. settle runs what the click posts.
        View view = find(root, text);
        assertNotNull(text, view);
        while (!view.isClickable()) view = (View) view.getParent();
        view.performClick();
        settle();
    }

    private static View find(View view, String text) {
        // A hidden branch is skipped, so a text matches only when every view from root down to it
        // is VISIBLE; the first match in depth-first order wins.
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Pulls the list down past the spinner's trigger distance and lets go. */
    private void pull(String screenshot) {
        View swipe = page().findViewById(R.id.swipeRefreshLayout);
        // All events share downTime t. Ten moves go at x 160 in 40-pixel steps from y 40 to 400,
        // and the release comes at y 400, 380 pixels below the press at y 20.
        long t = SystemClock.uptimeMillis();
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 160, 20, 0));
        for (int y = 40; y <= 400; y += 40) {
            swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 160, y, 0));
        }
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, 160, 400, 0));
        settle();
        // The spinner must already be refreshing before the reflective call below.
        assertTrue(((SwipeRefreshLayout) swipe).isRefreshing());
        AppRunner.screenshot(home, screenshot);
        // The spinner tells the layout it has reached its place from View.onAnimationEnd, which the
        // framework calls from a drawn frame; Robolectric ends view animations without calling it.
        ViewGroup group = (ViewGroup) swipe;
        // The spinner is whichever of the first two children is not the list.
        View spinner = group.getChildAt(0) == list() ? group.getChildAt(1) : group.getChildAt(0);
        try {
            // onAnimationEnd is protected and declared on View, so it is fetched there and opened
            // with setAccessible; any reflective failure fails the test.
            Method end = View.class.getDeclaredMethod("onAnimationEnd");
            end.setAccessible(true);
            end.invoke(spinner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Whether this test (or the part after requestsBefore) asked the server stand-in for this path and query (the app adds _t and sign). */
    private boolean requested(String request) {
        // Only entries from requestsBefore onward are searched, and a prefix match suffices, so
        // extra query parameters after the given ones still match.
        List<String> all = AppRunner.server().requests();
        return all.subList(requestsBefore, all.size()).stream().anyMatch(r -> r.startsWith(request));
    }

    private static Intent next() {
        // Removes the intent from the shadow's queue; a null intent fails the test.
        Intent intent = shadowOf(MainApplication.instance()).getNextStartedActivity();
        assertNotNull(intent);
        return intent;
    }

    /** Runs animations and pending answers. */
    private static void settle() {
        AppRunner.pump();
        // Moves the main looper's clock 1500 ms with a pump on each side, so work posted by
        // callbacks that ran during the delay also runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        AppRunner.pump();
    }

    /**
     * Draws one frame of the window, as the device does after each scroll; item decorations (the
     * sticky sort bar's) run as the list draws.
     */
    private void frame() {
        View root = home.getWindow().getDecorView();
        // A fresh bitmap the window's size each time; the picture is discarded and only the
        // drawing pass matters.
        root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    private void screenshotWithPopup(PopupWindow popup, String name) {
        View root = home.getWindow().getDecorView();
        // The popup's content has its own root view, so it is drawn onto the home bitmap
        // translated to its on-screen position.
        View content = popup.getContentView().getRootView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        int[] at = new int[2];
        content.getLocationOnScreen(at);
        canvas.translate(at[0], at[1]);
        content.draw(canvas);
        // FileOutputStream creates no folders, so target/screens must already exist; any failure
        // fails the test.
        try (FileOutputStream out = new FileOutputStream("target/screens/" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
